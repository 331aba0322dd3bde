/*
 * Holds the status bar color reference that BaseActivity.initStatusBar applies.
 */
package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 颜色样式的常量
 *
 */
public abstract class ColorRes2 {


    public static int statusBarColor = R.color.status_bar_color;
}
