/*
 * Maps names to layout ints. Five entries are literal numbers, and the rest alias R.layout
 * entries, so these follow the generated resources. The fields are public static but not final, so
 * any code can reassign them. Because they are not compile-time constants, they cannot serve as
 * switch case labels.
 */
package app.res;

public abstract class LayoutIds {
    public static int layoutIdA = 2131427460;
    public static int layoutIdB = 2131427461;
    public static int layoutIdC = 2131427479;
    public static int layoutIdD = 2131427480;
    public static int layoutIdE = 2131428061;
    /**
     * Field names follow the R.layout name in either snake case or camel case; content keeps the
     * name unchanged.
     */
    public static int activity_workflow_list = R.layout.activity_workflow_list;
    public static int activity_workflow_show = R.layout.activity_workflow_show;
    public static int approvalListItem = R.layout.approval_list_item;
    public static int approveStartCustom = R.layout.approve_start_custom;
    public static int cachingDataListFragment = R.layout.caching_data_list_fragment;
    public static int content = R.layout.content;
    public static int gpsAlertLayout = R.layout.gps_alert_layout;
    public static int layout_take_pic_button = R.layout.layout_take_pic_button;
    public static int listItem = R.layout.list_item;
    public static int query_module_view = R.layout.query_module_view;
    public static int select_button = R.layout.select_button;
    public static int submit_button_union = R.layout.submit_button_union;
    public static int take_picture_item = R.layout.take_picture_item;
    public static int take_picture_view = R.layout.take_picture_view;
    public static int toolbar = R.layout.toolbar;
    public static int workflowListItem = R.layout.workflow_list_item;
}
