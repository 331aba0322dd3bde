package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AppStrings {
    public static int app_ref = R.string.app_ref;
    public static int wait_message = R.string.wait_message;
}
