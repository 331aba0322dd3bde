package app.util;

/**
 * 应用内相关资源id
 *
 */
abstract public class AppResIds {

    /**
     * 默认资源id
     */
    public static int defaultResId = 2131755227;
}
