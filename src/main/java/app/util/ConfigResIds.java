package app.util;

/**
 * 配置相关资源id
 */
abstract public class ConfigResIds {

    /**
     * 配置文件id
     */
    public static int configFileResId = 2131689474;

}
