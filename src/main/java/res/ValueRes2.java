package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ValueRes2 {
    public static int checkbox_imgview_imageview = R.id.checkbox_imgview_imageview;
    public static int checkbox_imgview_position = R.id.checkbox_imgview_position;
    public static int checkbox_selected = R.id.checkbox_selected;
    public static int container = R.id.container;
    public static int gridView = R.id.grid_view;
    public static int imgview_cover = R.id.imgview_cover;
    public static int listView = R.id.list_view;
    public static int rightBtn = R.id.right_btn;
    public static int titleText = R.id.title_text;
    public static int topImageBtn = R.id.top_image_btn;
}
