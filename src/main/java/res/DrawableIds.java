package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class DrawableIds {
    public static int addUser = R.drawable.add_user;
    public static int defaultPortrait = R.drawable.default_portrait;
    public static int default_avatar = R.drawable.default_avatar;
    public static int processNode = R.drawable.process_node;
    public static int processNodeLast = R.drawable.process_node_last;
}
