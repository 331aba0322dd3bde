/*
 * Turns names into pinyin-based index letters and sort strings using pinyin4j. getUpperUserHeader
 * returns one uppercase initial, or "#" when the name is null or empty or its first character has
 * no pinyin. getLowerUserPinyinName converts each character to toneless lowercase pinyin, writing
 * ü as v, passes ASCII letters through, and uses "#" where no reading exists.
 */
package app.util2;

import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {


    public static String getUpperUserHeader(String orgName) {
        if (orgName == null) {
            return "#";
        }
        char[] htmHead = orgName.toCharArray();
        if (htmHead.length <= 0) {
            return "#";
        } else {
            char h = htmHead[0];
            // ASCII letters are returned directly, with lowercase ones uppercased.
            if (h >= 'A' && h <= 'Z') {
                return h + "";
            } else if (h >= 'a' && h <= 'z') {
                return (h + "").toUpperCase(Locale.ROOT);
            } else {
                // Other characters use the default format, which includes tone digits. Only the
                // first reading of a character is used, so a reading "zhang1" yields "Z". Digits
                // and symbols have no reading and give "#".
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(h);
                if (pinyin == null) {
                    return "#";
                } else {
                    if (pinyin.length > 0) {
                        return (pinyin[0].toUpperCase(Locale.getDefault())).charAt(0) + "";
                    } else {
                        return "#";
                    }
                }
            }
        }
    }

    /**
     * Null yields "#". Each character without a reading adds its own "#", so "Ab1" becomes "Ab#".
     * A format error appends one "#" after whatever was already built.
     */
    public static String getLowerUserPinyinName(String name) {
        StringBuilder pinyinName = new StringBuilder();
        if (name != null) {
            HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
            outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            char[] nameChar = name.toCharArray();
            try {
                for (char aNameChar : nameChar) {
                    if (aNameChar >= 'A' && aNameChar <= 'Z') {
                        // toUpperCase leaves an uppercase letter unchanged, so uppercase ASCII
                        // letters stay uppercase in the result.
                        pinyinName.append(("" + aNameChar).toUpperCase(Locale.getDefault()));
                    } else if (aNameChar >= 'a' && aNameChar <= 'z') {
                        pinyinName.append(aNameChar + "");
                    } else {
                        // A character with several readings contributes only its first reading.
                        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(aNameChar, outputFormat);
                        if (pinyin != null && pinyin.length > 0) {
                            pinyinName.append(pinyin[0]);
                        } else {
                            pinyinName.append("#");
                        }
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyinName.append("#");
            }
        } else {
            pinyinName.append("#");
        }
        return pinyinName.toString();
    }
}
