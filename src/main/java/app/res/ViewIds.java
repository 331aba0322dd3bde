/*
 * Maps names to view id ints. The first twenty-eight entries are literal numbers and the rest
 * alias R.id entries. The fields are public static but not final, so any code may reassign them.
 * Because they are not compile-time constants, switch statements cannot use them as case labels.
 */
package app.res;

public abstract class ViewIds {
    /**
     * viewIdA through viewIdZ, followed by viewIdAltA and viewIdAltB, are literal values that do
     * not follow regenerated R.id values.
     */
    public static int viewIdA = 2131230882;
    public static int viewIdB = 2131230884;
    public static int viewIdC = 2131230885;
    public static int viewIdD = 2131230887;
    public static int viewIdE = 2131230891;
    public static int viewIdF = 2131230923;
    public static int viewIdG = 2131230927;
    public static int viewIdH = 2131230928;
    public static int viewIdI = 2131230976;
    public static int viewIdJ = 2131231036;
    public static int viewIdK = 2131231058;
    public static int viewIdL = 2131231506;
    public static int viewIdM = 2131231946;
    public static int viewIdN = 2131231947;
    public static int viewIdO = 2131231995;
    public static int viewIdP = 2131232332;
    public static int viewIdQ = 2131232621;
    public static int viewIdR = 2131232622;
    public static int viewIdS = 2131232992;
    public static int viewIdT = 2131232996;
    public static int viewIdU = 2131232997;
    public static int viewIdV = 2131233013;
    public static int viewIdW = 2131233015;
    public static int viewIdX = 2131233016;
    public static int viewIdY = 2131233019;
    public static int viewIdZ = 2131233028;
    public static int viewIdAltA = 2131233031;
    public static int viewIdAltB = 2131233033;
    /**
     * From here on, each field reads its current R.id value when the class initializes.
     */
    public static int titleTxt = R.id.title_txt;
    public static int actionButton = R.id.action_button;
    public static int actionLayout = R.id.action_layout;
    public static int approvalActor = R.id.approval_actor;
    public static int approvalComment = R.id.approval_comment;
    public static int approvalStatus = R.id.approval_status;
    public static int approvalTime = R.id.approval_time;
    public static int backView = R.id.back_view;
    public static int barcode_search_layout = R.id.barcode_search_layout;
    public static int bizInfoLayout = R.id.biz_info_layout;
    public static int btn_take_pic = R.id.btn_take_pic;
    /**
     * The field name and the R.id name differ: button reads R.id.btn_text. Search for btn_text to
     * find where it is used in layouts.
     */
    public static int button = R.id.btn_text;
    public static int camera_btn = R.id.camera_btn;
    public static int commentView = R.id.comment_view;
    public static int contentLayout = R.id.content_layout;
    public static int dataListView = R.id.data_list_view;
    public static int filter_forms_frame = R.id.filter_forms_frame;
    /**
     * firstImage reads R.id.btn_back, so its field name does not match its resource name.
     */
    public static int firstImage = R.id.btn_back;
    public static int gpsAlertCheckBox = R.id.gps_alert_check_box;
    public static int imgs_show_view = R.id.imgs_show_view;
    public static int item_img = R.id.item_img;
    public static int nameView = R.id.name_view;
    /**
     * secondImage reads R.id.btn_temp, another field whose name differs from its resource name.
     */
    public static int secondImage = R.id.btn_temp;
    public static int shortcutBtnTag = R.id.shortcut_btn_tag;
    public static int shortcutButton = R.id.shortcut_button;
    public static int statusView = R.id.status_view;
    public static int subProcessImage = R.id.sub_process_image;
    public static int submit_union_left = R.id.submit_union_left;
    public static int submit_union_right = R.id.submit_union_right;
    public static int taskActor = R.id.task_actor;
    public static int taskItemLayout = R.id.task_item_layout;
    public static int taskOriginator = R.id.task_originator;
    public static int taskStatus = R.id.task_status;
    public static int taskTime = R.id.task_time;
    public static int taskTitle = R.id.task_title;
    public static int timeView = R.id.time_view;
    public static int tipsText = R.id.tips_text;
    /**
     * title and titleView are distinct ids (R.id.title and R.id.title_view), and titleTxt above is
     * a third one.
     */
    public static int title = R.id.title;
    public static int titleView = R.id.title_view;
    public static int workflow_date_layout = R.id.workflow_date_layout;
    /**
     * The workflow_list_ fields keep snake case names that match their R.id names one to one.
     */
    public static int workflow_list_back = R.id.workflow_list_back;
    public static int workflow_list_barcode = R.id.workflow_list_barcode;
    public static int workflow_list_btn = R.id.workflow_list_btn;
    public static int workflow_list_edit = R.id.workflow_list_edit;
    public static int workflow_list_end = R.id.workflow_list_end;
    public static int workflow_list_list = R.id.workflow_list_list;
    public static int workflow_list_refresh = R.id.workflow_list_refresh;
    public static int workflow_list_secondary = R.id.workflow_list_secondary;
    public static int workflow_list_start = R.id.workflow_list_start;
    public static int workflow_list_title = R.id.workflow_list_title;
    public static int workflow_list_value = R.id.workflow_list_value;
}
