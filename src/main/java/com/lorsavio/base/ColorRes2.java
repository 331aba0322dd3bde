package com.lorsavio.base;

/**
 * 颜色样式的常量
 *
 */
public abstract class ColorRes2 {


    /**
     * Applied once per activity, on its first onResume.
     */
    public static int statusBarColor = 2131034436;
}
