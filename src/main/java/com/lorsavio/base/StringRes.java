package com.lorsavio.base;

/**
 * 文字常量
 *
 */
public abstract class StringRes {

    /**
     * String resource constants, not final, so a runtime assignment affects every later use.
     */
    public static int appName = 2131755039;
    public static int networkErrorText = 2131755083;
    public static int retryText = 2131755084;
    public static int cancelText = 2131755085;
    public static int okText = 2131755227;
    public static int confirmText = 2131755248;
    public static int loadingText = 2131755249;
}
