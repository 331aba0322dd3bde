package app.ids;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ResourceIds {
    public static int container = R.id.container;
    public static int content = R.id.content;
    public static int contentTab = R.id.content_tab;
    public static int detailLayout = R.id.detail_layout;
    public static int footerText = R.id.footer_text;
    public static int headerText = R.id.header_text;
    public static int imageView = R.id.image_view;
    public static int infoText = R.id.info_text;
    public static int nodataHint = R.id.nodata_hint;
    public static int recyclerView = R.id.recycler_view;
    public static int remarkView = R.id.remark_view;
    public static int rvImageList = R.id.rv_image_list;
    public static int scrollContent = R.id.scroll_content;
    public static int scrollView = R.id.scroll_view;
    public static int subtitleText = R.id.subtitle_text;
    public static int summaryText = R.id.summary_text;
    public static int tabFour = R.id.tab4;
    public static int tabOne = R.id.tab1;
    public static int tabThree = R.id.tab3;
    public static int tabTwo = R.id.tab2;
    public static int titleText = R.id.title_text;
    public static int topBar = R.id.top_bar;
    public static int viewpager = R.id.viewpager;
    public static int whiteSpace = R.id.white_space;
    public static int approveView = R.id.approve_view;
    public static int captionText = R.id.caption_text;
    public static int contentView2 = R.id.content_view2;
    public static int contentView3 = R.id.content_view3;
    public static int descriptionText = R.id.description_text;
    public static int dividerView = R.id.divider_view;
    public static int emptyView = R.id.empty_view;
    public static int icon = R.id.icon;
    public static int iconView = R.id.icon_view;
    public static int labelText = R.id.label_text;
    public static int labelView = R.id.label_view;
    public static int list = R.id.list;
    public static int photo = R.id.photo;
    public static int refreshLayout = R.id.refresh_layout;
    public static int searchView = R.id.search_view;
    public static int statusText = R.id.status_text;
    public static int statusView = R.id.status_view;
    public static int statusView2 = R.id.status_view2;
    public static int tableView = R.id.table_view;
    public static int timeView = R.id.time_view;
    public static int valueText = R.id.value_text;
    public static int alertView = R.id.alert_view;
    public static int btn = R.id.btn;
    public static int btn2 = R.id.btn2;
    public static int btnLayout = R.id.btn_layout;
    public static int containerFrame = R.id.container_frame;
    public static int countView = R.id.count_view;
    public static int stepLayout = R.id.step_layout;
    public static int titleView = R.id.title_view;
    public static int valueView = R.id.value_view;
}
