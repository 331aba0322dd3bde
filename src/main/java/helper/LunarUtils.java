package helper;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 农历、公历转换
 */
public class LunarUtils {

    /**
     * 农历转公历
     *
     * @param lunarDate     农历日期，格式yyyyMMdd
     * @param leapMonthFlag 是否闰月
     * @return 公历日期，格式yyyyMMdd
     */
    public static String lunarToSolar(String lunarDate, boolean leapMonthFlag) {
        int year = Integer.parseInt(lunarDate.substring(0, 4));
        int month = Integer.parseInt(lunarDate.substring(4, 6));
        int day = Integer.parseInt(lunarDate.substring(6, 8));
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        // 农历纪年从公元前2637年起算
        calendar.set(ChineseCalendar.EXTENDED_YEAR, year + 2637);
        calendar.set(ChineseCalendar.MONTH, month - 1);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, leapMonthFlag ? 1 : 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(calendar.getTimeInMillis()));
    }
}
