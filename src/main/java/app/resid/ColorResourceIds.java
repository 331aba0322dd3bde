package app.resid;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ColorResourceIds {
    public static int appFlag = R.string.app_flag;
    public static int appFlavor = R.string.app_flavor;
    public static int appType = R.string.app_type;
    public static int app_theme = R.string.app_theme;
    public static int clientCode = R.string.client_code;
    public static int colorAppName = R.string.color_app_name;
    public static int colorIdE = R.string.color_id_e;
    public static int locatingText = R.string.locating_text;
    public static int secondPackage = R.string.second_package;
    public static int themeName = R.string.theme_name;
    public static int versionDialogTitle = R.string.version_dialog_title;
}
