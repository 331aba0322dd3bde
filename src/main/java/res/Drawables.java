package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Drawables {
    public static int collapsed = R.drawable.collapsed;
    public static int expanded = R.drawable.expanded;
    public static int level1_collapsed = R.drawable.level1_collapsed;
    public static int level1_expanded = R.drawable.level1_expanded;
    public static int locate_animation = R.drawable.locate_animation;
    public static int locate_done = R.drawable.locate_done;
}
