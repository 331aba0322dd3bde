package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class IdRes {
    public static int backbtn = R.id.backbtn;
    public static int folderImage = R.id.folder_image;
    public static int folderName = R.id.folder_name;
    public static int marker_icon = R.id.marker_icon;
    public static int multiselect_backlayout = R.id.multiselect_backlayout;
    public static int multiselect_btn_confirm = R.id.multiselect_btn_confirm;
    public static int multiselect_list = R.id.multiselect_list;
    public static int multiselect_search_layout = R.id.multiselect_search_layout;
    public static int multiselectlayout = R.id.multiselectlayout;
    public static int work2_Searchedit = R.id.work2_searchedit;
}
