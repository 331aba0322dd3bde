package app.util;

import com.lorsavio.legwork.R;

/**
 * 应用内相关资源id
 *
 */
abstract public class AppResIds {

    /**
     * 默认资源id
     */
    public static int defaultResId = R.string.ok;
}
