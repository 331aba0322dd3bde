package app.res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class DrawableRes2 {
    public static int ic_list_clock = R.drawable.ic_list_clock;
    public static int ic_list_distance = R.drawable.ic_list_distance;
}
