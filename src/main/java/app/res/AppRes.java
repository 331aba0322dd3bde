package app.res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AppRes {
    public static int appName = R.string.app_name;
    public static int customAppName = R.string.custom_app_name;
}
