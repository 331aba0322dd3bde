package app.mapres;

import com.lorsavio.legwork.R;

/**
 * The map settings that LocateMapFactory reads from resources: the string resource holding the
 * class name of the FormViewCreator that builds the locate map view ("null" for none).
 */
public class MapConfig {
    public static int LOCATE_MAP_CLASS_RES_ID = R.string.locate_map_class;
}
