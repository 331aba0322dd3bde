/*
 * Holds the two animation references that BaseActivity.back() passes to overridePendingTransition.
 */
package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 动画资源常量
 *
 */
public abstract class AnimRes {

    public static int enterAnim = R.anim.activity_enter;
    public static int exitAnim = R.anim.activity_exit;
}
