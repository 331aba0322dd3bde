package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StringRes2 {
    public static int bt_back_string = R.string.bt_back_string;
    public static int folder_name = R.string.folder_name;
    public static int selected_string = R.string.selected_string;
    public static int sure_string = R.string.sure_string;
}
