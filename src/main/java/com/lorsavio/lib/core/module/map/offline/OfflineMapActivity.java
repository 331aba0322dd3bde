package com.lorsavio.lib.core.module.map.offline;

/**
 * The offline map screen under the name that the settings, the menu and the route map open: the
 * tabs of all maps and downloaded maps.
 */
public class OfflineMapActivity extends MapOfflineTabActivity {
}
