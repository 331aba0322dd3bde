package com.lorsavio.base;

/**
 * 动画资源常量
 *
 */
public abstract class AnimRes {

    /**
     * Used by BaseActivity.back() as the enter and exit transition animations.
     */
    public static int enterAnim = 2130772025;
    public static int exitAnim = 2130772026;
}
