/*
 * Mutable static int fields that name layouts by role (activity, list item, dialog, toolbar, empty
 * view, network error, content input); most come from R.layout, listItemLayout is a literal int,
 * and none is final.
 */
package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 布局样式的常量
 *
 */
public abstract class LayoutRes {

    public static int activityLayout = R.layout.dialog_number_input;
    public static int listItemLayout = 2131427531;
    public static int dialogLayout = R.layout.dialog_loading;
    public static int toolbarLayout = R.layout.dialog_message;
    public static int emptyViewLayout = R.layout.dialog_loading_icon;
    public static int networkErrorLayout = R.layout.dialog_loading_message;
    public static int contentInputLayout = R.layout.dialog_content_input;
}
