/*
 * Mutable static int references for the translucent, fullscreen and dialog styles; fullscreenStyle
 * is a literal int.
 */
package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 样式常量
 *
 */
public abstract class StyleRes2 {
    public static int translucentStyle = R.style.TranslucentDialog;
    public static int fullscreenStyle = 2131820820;
    public static int dialogStyle = R.style.LoadingDialogStyle;
}
