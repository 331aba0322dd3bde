package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ResourceIds {
    public static int approvalLayout = R.id.approval_layout;
    public static int approvedTab = R.id.approved_tab;
    public static int approverText = R.id.approver_text;
    public static int approverView = R.id.approver_view;
    public static int bottomImage = R.id.bottom_image;
    public static int cancelBtn = R.id.cancel_btn;
    public static int ccTab = R.id.cc_tab;
    public static int ccView = R.id.cc_view;
    public static int centerImage = R.id.center_image;
    public static int create_date = R.id.create_date;
    public static int create_date_label = R.id.create_date_label;
    public static int delete = R.id.delete;
    public static int empty_view = R.id.empty_view;
    public static int end_date = R.id.end_date;
    public static int end_date_layout = R.id.end_date_layout;
    public static int fragmentContainer = R.id.fragment_container;
    public static int item_user_avatar = R.id.item_user_avatar;
    public static int item_user_mobile = R.id.item_user_mobile;
    public static int item_user_name = R.id.item_user_name;
    public static int label = R.id.label;
    public static int list_view = R.id.list_view;
    public static int name = R.id.name;
    public static int passBtn = R.id.pass_btn;
    public static int pendingTab = R.id.pending_tab;
    public static int portrait = R.id.portrait;
    public static int promoter_icon = R.id.promoter_icon;
    public static int promoter_name = R.id.promoter_name;
    public static int radioGroup = R.id.radio_group;
    public static int recyclerView = R.id.recycler_view;
    public static int refresh_layout = R.id.refresh_layout;
    public static int rejectBtn = R.id.reject_btn;
    public static int rejectedTab = R.id.rejected_tab;
    public static int remarkText = R.id.remark_text;
    public static int remarkView = R.id.remark_view;
    public static int search_layout = R.id.search_layout;
    public static int state = R.id.state;
    public static int stateText = R.id.state_text;
    public static int subject = R.id.subject;
    public static int submitBtn = R.id.submit_btn;
    public static int task_list = R.id.task_list;
    public static int timeText = R.id.time_text;
    public static int topBar = R.id.top_bar;
    public static int topImage = R.id.top_image;
    public static int tv_problem_flow_emp_name = R.id.tv_problem_flow_emp_name;
    public static int tv_problem_flow_initiator = R.id.tv_problem_flow_initiator;
    public static int tv_problem_flow_remark = R.id.tv_problem_flow_remark;
    public static int tv_problem_flow_time = R.id.tv_problem_flow_time;
    public static int userList = R.id.user_list;
    public static int viewPager = R.id.view_pager;
}
