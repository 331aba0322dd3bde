/*
 * Maps form cell ids to the paths of their JSON form definitions through a fixed table filled once
 * when the class loads.
 */
package com.lorsavio.lib.configuration.util;

import java.util.HashMap;

public class ConfigFormPathMgr {

    private static HashMap<String, String> path = new HashMap<String, String>();

    static {
        path.put("yj_store_detail_new_line", "form/gdyj/yj_store_detail_new_line.json");
        path.put("yj_store_detail_mgr_line", "form/gdyj/yj_store_detail_mgr_line.json");
        path.put("yj_store_detail_unlocate_new_line", "form/gdyj/yj_store_detail_unlocate_new_line.json");
        path.put("yj_store_detail_unlocate_mgr_line", "form/gdyj/yj_store_detail_unlocate_mgr_line.json");
        path.put("yj_store_update_line", "form/gdyj/yj_store_update_line.json");
        path.put("yj_store_update_new_line", "form/gdyj/yj_store_update_new_line.json");
        path.put("yj_store_update_mgr_line", "form/gdyj/yj_store_update_mgr_line.json");
    }

    /**
     * Returns null for an id that is not in the table.
     */
    public static String getFormPath(String cellId) {
        return path.get(cellId);
    }
}
