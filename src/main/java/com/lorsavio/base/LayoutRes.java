package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 布局样式的常量
 *
 */
public abstract class LayoutRes {

    /**
     * Layout resource constants, not final, so a runtime assignment affects every later use.
     */
    public static int activityLayout = 2131427504;
    public static int listItemLayout = 2131427531;
    public static int dialogLayout = 2131427766;
    public static int toolbarLayout = 2131427938;
    public static int emptyViewLayout = 2131427939;
    public static int networkErrorLayout = 2131427941;
    public static int contentInputLayout = R.layout.dialog_content_input;
}
