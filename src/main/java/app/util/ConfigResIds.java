package app.util;

import com.lorsavio.legwork.R;

/**
 * 配置相关资源id
 */
abstract public class ConfigResIds {

    /**
     * 配置文件id
     */
    public static int configFileResId = R.raw.config;

}
