package app.res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ResourceIds {
    public static int commitView = R.id.commit_view;
    public static int fragmentContainer = R.id.fragment_container;
    public static int remarkView = R.id.remark_view;
    public static int topBar = R.id.top_bar;
    public static int userOperateView = R.id.user_operate_view;
}
