package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AppRes {
    public static int appName = R.string.app_name;
    public static int customerVersion = R.string.customer_version;
    public static int logincover = R.string.logincover;
    public static int storageDirName = R.string.storage_dir_name;
    public static int storageUnavailableHint = R.string.storage_unavailable_hint;
}
