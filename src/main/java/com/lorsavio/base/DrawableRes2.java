package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 图片资源样式常量
 *
 */
public abstract class DrawableRes2 {

    /**
     * Drawable resource constants. They are plain static ints, not final, so a runtime assignment
     * affects every later use.
     */
    public static int iconEmpty = 2131231081;
    public static int iconShadow = 2131232072;
    public static int iconDefault = 2131232401;
    public static int iconLoading = 2131232844;
    public static int iconNetwork = 2131233084;
    public static int iconPlaceholder = 2131233097;
    public static int iconClose = 2131233098;
    public static int iconAlert = 2131233182;
    public static int iconError = R.drawable.toast_error;
    public static int iconSuccess = R.drawable.toast_success;
    public static int iconWait = 2131233235;
    public static int iconMenu = 2131233241;
    public static int iconBack = 2131233242;
    public static int iconSearch = 2131233243;
}
