/*
 * Mutable static int fields that name text by role (app name, network error, retry, cancel, ok,
 * confirm, loading); each is taken from an R.string constant and can be reassigned at runtime.
 */
package com.lorsavio.base;

import com.lorsavio.legwork.R;

/**
 * 文字常量
 *
 */
public abstract class StringRes {

    public static int appName = R.string.app_name;
    public static int networkErrorText = R.string.loading_dialog_style;
    public static int retryText = R.string.loading_fixed_message;
    public static int cancelText = R.string.alert_title;
    public static int okText = R.string.ok;
    public static int confirmText = R.string.cancel;
    public static int loadingText = R.string.sd_root_folder;
}
