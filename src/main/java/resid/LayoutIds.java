package resid;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class LayoutIds {
    public static int CONTENT_LAYOUT_RESID = R.layout.content_layout_resid;
    public static int CONTENT_NAVI_LAYOUT_RESID = R.layout.content_navi_layout_resid;
    public static int activity_inspect_resultscan = R.layout.activity_inspect_resultscan;
    public static int activity_inspect_tasklist = R.layout.activity_inspect_tasklist;
    public static int item_inspect_result = R.layout.item_inspect_result;
    public static int rest_report_dialog = R.layout.rest_report_dialog;
    public static int showSubmitInfo = R.layout.show_submit_info;
    public static int submitInfoItem = R.layout.submit_info_item;
    public static int sysSupport = R.layout.sys_support;
    public static int userInfo = R.layout.user_info;
}
