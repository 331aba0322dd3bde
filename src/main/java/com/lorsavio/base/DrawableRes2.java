/*
 * Mutable static int fields that name icons by purpose; the values come from generated R constants
 * or from literal ints, and since none is final, any of them can be reassigned at runtime before
 * use.
 */
package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 图片资源样式常量
 *
 */
public abstract class DrawableRes2 {

    public static int iconEmpty = R.id.ok_txt;
    public static int iconShadow = R.id.minus_txt;
    public static int iconDefault = R.id.number_edit;
    public static int iconLoading = R.id.content_edit;
    public static int iconNetwork = R.id.title_txt;
    public static int iconPlaceholder = R.id.plus_txt;
    public static int iconClose = 2131233098;
    public static int iconAlert = 2131233182;
    /**
     * Only these two fields reference R.drawable entries.
     */
    public static int iconError = R.drawable.toast_error;
    public static int iconSuccess = R.drawable.toast_success;
    public static int iconWait = 2131233235;
    public static int iconMenu = 2131233241;
    public static int iconBack = 2131233242;
    public static int iconSearch = R.id.cancel_txt;
}
