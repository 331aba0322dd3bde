package res.base;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ViewIds {
    public static int itemAction = R.id.item_action;
    public static int itemComment = R.id.item_comment;
    public static int itemContainer = R.id.item_container;
    public static int itemStatus = R.id.item_status;
    public static int itemTime = R.id.item_time;
    public static int itemTitle = R.id.item_title;
}
