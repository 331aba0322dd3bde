package app.res2;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StringRes {
    public static int not_updated_yet = R.string.not_updated_yet;
    public static int pull_to_refresh = R.string.pull_to_refresh;
    public static int refreshing = R.string.refreshing;
    public static int release_to_refresh = R.string.release_to_refresh;
    public static int time_error = R.string.time_error;
    public static int updated_at_format = R.string.updated_at_format;
    public static int updated_just_now = R.string.updated_just_now;
}
