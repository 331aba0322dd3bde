package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class DrawableRes2 {
    public static int b = R.drawable.table_row_bg_all;
    public static int buttonBackground = R.drawable.button_background;
    public static int c = R.drawable.table_row_bg_bottom;
    public static int chartBackground = R.drawable.chart_background;
    public static int chart_background = R.drawable.chart_background;
    public static int d = R.drawable.table_row_bg_center;
    public static int dialog_icon = R.drawable.dialog_icon;
    public static int e = R.drawable.table_row_bg_top;
    public static int f = R.drawable.workflow_button_bg;
    public static int h = R.drawable.default_image;
    public static int iconCollapsed = R.drawable.icon_collapsed;
    public static int iconExpanded = R.drawable.icon_expanded;
    public static int o = R.drawable.list_clock_icon;
    public static int p = R.drawable.list_distance_icon;
    public static int row_bg_bottom = R.drawable.row_bg_bottom;
    public static int row_bg_center = R.drawable.row_bg_center;
    public static int row_bg_top = R.drawable.row_bg_top;
}
