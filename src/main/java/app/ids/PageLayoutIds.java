package app.ids;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class PageLayoutIds {
    public static int listPage = R.layout.list_page;
    public static int noticeDetail = R.layout.notice_detail;
    public static int tabPager = R.layout.tab_pager;
    public static int detail = R.layout.detail;
    public static int form = R.layout.form;
    public static int iconText = R.layout.icon_text;
    public static int module = R.layout.module;
    public static int refreshList = R.layout.refresh_list;
    public static int searchList = R.layout.search_list;
    public static int summary = R.layout.summary;
}
