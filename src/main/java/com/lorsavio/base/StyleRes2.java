package com.lorsavio.base;

/**
 * 样式常量
 *
 */
public abstract class StyleRes2 {
    /**
     * Style resource constants, not final, so a runtime assignment affects every later use.
     */
    public static int translucentStyle = 2131820801;
    public static int fullscreenStyle = 2131820820;
    public static int dialogStyle = 2131821315;
}
