package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Layouts {
    public static int activity_register = R.layout.activity_register;
    public static int dept_tree_item = R.layout.dept_tree_item;
    public static int locate_frame_view = R.layout.locate_frame_view;
}
