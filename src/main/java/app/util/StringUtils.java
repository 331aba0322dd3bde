/*
 * Groups independent static string helpers: cutting and counting text, formatting numbers,
 * building and encoding URLs, MD5 and random ids, parsing key/value strings into maps, joining
 * values with commas, and doubling single quotes in SQL values. The methods call one another only
 * in short chains: decimalFormat goes through decimalFormatByMode, parseParams(String) delegates
 * with a comma, both parse methods use isEmpty to skip blank input, and the array forms of
 * handleSqlvalue loop over the string form. No state is shared.
 */
package app.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 将最后5位传递出去
     */
    public static String cutStringTo5(String textParam) {
        // Keeps only the last five characters, so "abcdefg" becomes "cdefg"; shorter input comes
        // back unchanged.
        if (textParam.length() <= 5) {
            return textParam;
        }
        return textParam.substring(textParam.length() - 5, textParam.length());
    }

    /**
     * 保留小数的四舍五入
     *
     * @param amountDouble
     * @param n
     * @return
     */
    public static String decimalFormat(double amountDouble, int n) {
        // HALF_UP rounds ties away from zero, so 1.5 with n = 0 gives "2".
        return decimalFormatByMode(amountDouble, n, RoundingMode.HALF_UP);
    }

    /**
     * 保留小数的舍取法,自定义舍取法@link{RoundingMode}
     *
     * @param amountDouble
     * @param n
     * @param roundingMode
     * @return
     */
    public static String decimalFormatByMode(double amountDouble, int n, RoundingMode roundingMode) {
        // The no-argument constructor uses the default locale's symbols, so the decimal separator
        // follows that locale.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setRoundingMode(roundingMode);
        //生成形如"0.00"的格式，小数位数为n
        StringBuilder stars = new StringBuilder();
        // For n = 2 the loop builds "0.00"; for n of 0 or less the pattern stays "0" and the value
        // is rounded to a whole number.
        stars.append("0");
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                stars.append(".");
            }
            stars.append("0");
        }
        decimalFormat.applyPattern(stars.toString());
        return decimalFormat.format(amountDouble);
    }

    /**
     * 主要针对url含有中文的情况
     * 对特殊字段进行转义(对url中的中文进行编码)
     *
     * @param src
     * @param charset
     * @return
     */
    public static String encodeUrl(String src, String charset) {
        // Matches runs of CJK unified ideographs, and only those runs are percent-encoded, so
        // ASCII, spaces and reserved characters pass through as they are.
        Pattern patternWChar = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher matcherWChar = patternWChar.matcher(src);
        StringBuffer sbWChar = new StringBuffer();
        try {
            while (matcherWChar.find()) {
                String itemWChar = matcherWChar.group(0);
                matcherWChar.appendReplacement(sbWChar, URLEncoder.encode(itemWChar, charset));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        matcherWChar.appendTail(sbWChar);
        return sbWChar.toString();
    }

    /**
     * 将ascll值小于32或等于127(DEL)的字符替换为空格
     *
     * @param src
     * @return
     */
    public static String filterAscll(String src) {
        if (src == null || src.length() <= 0) {
            return "";
        }
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Tab, newline and other control characters, and DEL, become spaces, so the length
            // never changes.
            if (chars[i] < 32 || chars[i] == 127) {
                chars[i] = ' ';
            }
        }

        return new String(chars);
    }

    /**
     * 获取string转成md5
     *
     * @param keyStr
     * @return
     */
    public static String getMD5Str(String keyStr) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            byte[] btInput = keyStr.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // Each digest byte yields two characters, high nibble first, so the 16-byte MD5 result
            // becomes 32 uppercase hex digits; the 0xf mask keeps the shifted index in range for
            // negative bytes.
            for (byte byte0 : md) { // 0xf是十六进制形式的15，而byte是8位的，前4位全0相与还是0
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 无符号右移
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成随机字符
     */
    public static String getRandomUUID() {
        String uuid = UUID.randomUUID().toString();
        // Removing the four hyphens leaves 32 uppercase hex characters.
        return uuid.replace("-", "").toUpperCase();
    }

    /**
     * 获取时间串，不含前7位
     *
     * @param timeMillis
     * @return
     */
    public static String getTimestampSix(long timeMillis) {
        String temp = String.valueOf(timeMillis);
        // A 13-digit millisecond value keeps its last 6 digits; a value with fewer than 7 digits
        // makes substring throw.
        String secondSix = temp.substring(7);
        return secondSix;
    }

    /**
     * 获取字数，非单字节字符按2个计算，空内容返回-1
     *
     * @param content
     * @return
     */
    public static int getWordCountRegex(String content) {
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        //用正则表达式将非单字节字符替换为两个字符
        int length = content.toString().replaceAll("[^\\x00-\\xff]", "**").length();
        return length;
    }

    /**
     * 转义SQL值中的单引号
     *
     * @param srcSql
     * @return
     */
    @Deprecated
    public static String handleSqlvalue(String srcSql) {
        if (srcSql == null) {
            return null;
        }
        try {
            // Each single quote is doubled, so O'Neil becomes O''Neil.
            srcSql = srcSql.replace("'", "''");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return srcSql;
    }

    /**
     * 判断输入的内容为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Besides null and blank text, the word "null" in any case and the text "点击选择" after
        // trimming also count as empty.
        if (str == null) {
            return true;
        }
        if ("".equals(str) || "null".equalsIgnoreCase(str)) {
            return true;
        }
        str = str.trim();
        if ("".equals(str) || "null".equalsIgnoreCase(str) || "点击选择".equals(str)) {
            return true;
        }
        return false;
    }

    public static String joinListValue(List<String> list) {

        StringBuffer sb = new StringBuffer();
        // Each element gets a trailing comma and the last one is cut below, so ["a","b"] gives
        // "a,b" and an empty list gives "".
        for (String element : list) {
            sb.append(element + ",");
        }

        String str = sb.toString();// 去掉后面一个逗号
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static String joinMapValue(Map<String, String> map) {

        StringBuffer sb = new StringBuffer();
        // The order follows the map's own iteration, which for a HashMap is not insertion order.
        Collection<String> values = map.values();
        for (String value : values) {
            sb.append(value + ",");
        }

        String str = sb.toString();// 去掉后面一个逗号
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 拼接url串
     * http://abc,http://host, /sys/android/123
     */
    public static String joinUrl(String... args) {
        if (args == null || args.length == 0) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        // A leading slash is stripped and a trailing one is added where missing, so each part ends
        // with exactly one separator.
        for (String arg : args) {
            if (arg != null && arg.startsWith("/")) {
                arg = arg.substring(1);
            }
            url.append(arg);
            if (arg != null && !arg.endsWith("/")) {
                url.append("/");
            }
        }

        url.deleteCharAt(url.length() - 1);
        return url.toString();
    }

    /**
     * 常规参数解析
     *
     * @param str
     * @return
     * @link #parseParams(String, String)
     */
    public static Map<String, String> parseParams(String str) {
        return parseParams(str, ",");
    }

    /**
     * 形如a=b 且 a = b & x=y 解析成 map
     *
     * @param str
     * @return
     */
    public static Map<String, String> parseParams2(String str) {
        Map<String, String> map = new HashMap<String, String>();
        boolean emptyFlag = StringUtils.isEmpty(str);
        try {
            if (!emptyFlag) {
                // Splits on "&" and each part on "=", so "a=1&b=2" gives {a=1, b=2}; a part with
                // no value throws, is caught, and the map keeps the pairs read before it.
                if (!str.contains("&")) {
                    String[] partArray = str.split("=");
                    map.put(partArray[0], partArray[1]);
                }
                else {
                    String[] partsArray = str.split("&");
                    for (String e : partsArray) {
                        String[] elem = e.split("=");
                        map.put(elem[0], elem[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 请求url拼接参数
     *
     * @param params
     * @return
     */
    public static String parseUrlParams(JSONObject params) {
        StringBuilder url = new StringBuilder();
        // Each parameter becomes name=value followed by "&", and a null value becomes an empty
        // one, so {a:1, b:null} gives "?a=1&b="; an empty object gives "" with no question mark.
        for (String paramName : params.keySet()) {
            String paramValue = params.getString(paramName);
            if (paramValue == null) {
                paramValue = "";
            }
            url.append(paramName).append("=").append(paramValue).append("&");
        }
        if (url.length() > 0) {
            url.deleteCharAt(url.length() - 1);
            url.insert(0, "?");
        }
        return url.toString();
    }

    /**
     * 区分后台返回的0和1或者"true""false"
     * 因为有些后台返回的是0,1有些返回的是true,false
     */
    public static boolean transBooleanStr(String boolStr) {
        // Covers both encodings: "1" and "0" map directly, and anything else goes through
        // Boolean.parseBoolean, so "TRUE" is true while null or "yes" is false.
        if ("1".equals(boolStr)) {
            return true;
        }
        if ("0".equals(boolStr)) {
            return false;
        }
        return Boolean.parseBoolean(boolStr);
    }

    public static String decimalFormat(String amountStr, int n) {
        try {
            // Text that is not a number, or null, prints the error and yields null instead of a
            // formatted string.
            double amountDouble = Double.parseDouble(amountStr);
            return decimalFormat(amountDouble, n);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static public Map<String, String> parseParams(String str, String splitParam) {
        Map<String, String> map = new HashMap<String, String>();
        boolean emptyFlag = StringUtils.isEmpty(str);
        try {
            if (!emptyFlag) {
                // Without the separator, the whole string is read as one key:value pair; split
                // treats splitParam as a regular expression, while contains treats it as plain
                // text.
                if (!str.contains(splitParam)) {
                    String[] partArray = str.split(":");
                    map.put(partArray[0], partArray[1]);
                }
                else {
                    String[] partsArray = str.split(splitParam);
                    for (String e : partsArray) {
                        // Only the first two fields of each part are used, so "a:1:2" stores a=1;
                        // a part with no colon throws and ends parsing, keeping the pairs read so
                        // far.
                        String[] elem = e.split(":");
                        map.put(elem[0], elem[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 转义SQL值中的单引号
     *
     * @param srcSqls
     * @return
     */
    @Deprecated
    public static String[] handleSqlvalue(String[] srcSqls) {
        if (srcSqls == null) {
            return null;
        }
        try {
            String[] dstSqls = new String[srcSqls.length];
            for (int i = 0; i < srcSqls.length; i++) {
                // Null entries stay null, because the string form returns null for them.
                dstSqls[i] = StringUtils.handleSqlvalue(srcSqls[i]);
            }
            return dstSqls;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public static Object[] handleSqlvalue(Object[] srcSqls) {
        if (srcSqls == null) {
            return null;
        }
        try {
            Object[] dstSqls = new Object[srcSqls.length];
            for (int i = 0; i < srcSqls.length; i++) {
                // Unlike the String[] form, null entries become empty strings, and other objects
                // are escaped through their toString.
                dstSqls[i] = (srcSqls[i] != null) ? StringUtils.handleSqlvalue(srcSqls[i].toString()) : "";
            }
            return dstSqls;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
