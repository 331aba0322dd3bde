/*
 * Static helpers that format, parse and compare dates and times as strings, mostly with the
 * patterns "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" in the Chinese locale. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls. The parse helpers differ on
 * failure: some return null, stringToDate and stringToDateTime return the current time, and the
 * ones returning long give 0.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static Locale locale = Locale.CHINA;

    private static void ensureLocale() {
    }


    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        ensureLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return simpleDateFormat.format(date);
    }


    public static String formatTime(int hour, int minute) {
        // Values below 10 get a leading zero, e.g. (9, 5) gives "09:05"; larger values are printed
        // as they are.
        String strHour = (hour < 10 ? "0" + hour : hour) + "";
        String strMinute = (minute < 10 ? "0" + minute : minute) + "";
        return strHour + ":" + strMinute;
    }

    /**
     * 获取指定月份第一天
     */
    public static String getCurrMonthFirstDate(int year, int month) {
        // month is 1-based here and is converted to Calendar's 0-based field; the time of day
        // stays at the current time, but only the date is formatted.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        Date theDate = calendar.getTime();
        theDate = calendar.getTime();

        return format.format(theDate);
    }


    /**
     * 获取指定月份最后一天
     */
    public static String getCurrMonthLastDate(int year, int month) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        int k = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Setting the day to 1 stops a current day such as 31 from rolling a 30-day target month
        // into the next one, so getActualMaximum reads the target month's own length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        k = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, k);
        Date theDate = calendar.getTime();
        return format.format(theDate);
    }


    public static long getDateDiff(Date activity_started_at, Date activity_finished_at) {
        ensureLocale();
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.setTime(activity_started_at);
        // Each instant is shifted by its own zone and DST offsets, which turns it into local
        // wall-clock milliseconds.
        long zoneOffset = (long) calendarStart.get(Calendar.ZONE_OFFSET);
        long dstOffset = (long) calendarStart.get(Calendar.DST_OFFSET);
        long time = activity_started_at.getTime() + zoneOffset + dstOffset;
        calendarEnd.setTime(activity_finished_at);
        zoneOffset = (long) calendarEnd.get(Calendar.ZONE_OFFSET);
        dstOffset = (long) calendarEnd.get(Calendar.DST_OFFSET);
        long time2 = activity_finished_at.getTime() + zoneOffset + dstOffset;
        // Each value is cut to whole minutes before subtracting, so local 10:00:50 to 10:02:10
        // counts as 2 minutes, not 1.
        return (time2 / 60000) - (time / 60000);
    }


    public static String getDateStrWithPattern(long time, String pattern) {
        ensureLocale();
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        return simpleDateFormat.format(date);
    }


    public static Date getDateWithPattern(String str, String pattern) {
        ensureLocale();
        DateFormat format = new SimpleDateFormat(pattern, locale);
        try {
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getFirstSimpDateStr() {
        ensureLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        // Formats today and then replaces the day with "01", which gives the first day of the
        // current month.
        String[] dates = simpleDateFormat.format(new Date()).split("-");
        return dates[0] + "-" + dates[1] + "-01";
    }


    public static Date getFullDate(String str) {
        try {
            ensureLocale();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            return simpleDateFormat.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Splits on ":" and joins the two parts with "-", adding a leading zero to a part whose value
     * is 1 to 9, e.g. "3:15" gives "03-15".
     */
    public static String getMonthAndDay(String strHour) {
        String[] array = strHour.split(":");
        String returnStr = "";
        if (Integer.parseInt(array[0]) > 0 && Integer.parseInt(array[0]) < 10) {
            returnStr += "0" + array[0] + "-";
        } else {
            returnStr += array[0] + "-";
        }

        if (Integer.parseInt(array[1]) > 0 && Integer.parseInt(array[1]) < 10) {
            returnStr += "0" + array[1];
        } else {
            returnStr += array[1];
        }

        return returnStr;
    }


    /**
     * Reads the year and month from "yyyy-MM…" strings and returns the absolute month count
     * between them as a string, whichever comes first; days are ignored.
     */
    public static String getMonthDiff(String NowTme, String EndTime) {
        String[] nowTimes = NowTme.split("-");
        String[] endTimes = EndTime.split("-");
        int nowYear = Integer.parseInt(nowTimes[0]);
        int endYear = Integer.parseInt(endTimes[0]);
        int nowMonth = Integer.parseInt(nowTimes[1]);
        int endMonth = Integer.parseInt(endTimes[1]);

        if (nowYear == endYear) {  //同年

            return (Math.abs(nowMonth - endMonth)) + "";   //返回相差月数
        } else if (nowYear < endYear) {  //当前年份早于结束年份
            if (nowMonth == endMonth) {  //相同月份
                return 12 * (endYear - nowYear) + "";   //不同年相同月 直接   12*年份差
            } else if (nowMonth > endMonth) {  //当前月份大于结束月份
                // Example: month 11 of year Y to month 2 of year Y+2 gives 12 - 11 + 2 = 3, plus 1
                // × 12, which makes 15.
                int monthscount = 12 - nowMonth + endMonth; //(年末月-当前月+结束月)
                int yearscount = endYear - 1 - nowYear;  //年份差-1
                monthscount += yearscount * 12;
                return monthscount + "";
            } else if (nowMonth < endMonth) {  //当前月份小于结束月份
                return 12 * (endYear - nowYear) + (endMonth - nowMonth) + "";   //月份差+相差年份*12
            }
        } else if (nowYear > endYear) {  //当前年份大于结束年份
            if (nowMonth == endMonth) {   //相同月份
                return 12 * (nowYear - endYear) + "";  //相差年份*12
            } else if (nowMonth < endMonth) { //当前月份小于结束月份
                int monthscount = 12 - endMonth + nowMonth; //(年末月-结束月+当前月)
                int yearscount = nowYear - 1 - endYear;  //年份差-1
                monthscount += yearscount * 12;
                return monthscount + "";
            } else if (nowMonth > endMonth) {
                return 12 * (nowYear - endYear) + (nowMonth - endMonth) + "";   //月份差+相差年份*12
            }
        }

        return null;
    }


    public static String getNormalDateStr(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based and is shifted by one; month and day are zero-padded, e.g. (Y, 0,
        // 5) gives "Y-01-05".
        int _month = monthOfYear + 1;

        return year
                + "-"
                + (_month < 10 ? "0" + _month : _month + "")
                + "-"
                + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
    }

    /**
     * A string that does not match the full date-time pattern gives 0, which callers cannot tell
     * apart from the epoch itself.
     */
    public static long getNormalTime(String str) {
        Date date = getFullDate(str);
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }


    public static String getNormalTimeStr(long time) {
        Date dd = new Date(time);

        return formatDate(dd);
    }


    /**
     * Returns the share of the current month reached by today's day number, e.g. day 15 of a
     * 30-day month gives 0.5. Month lengths come from the list of 31-day months, with isLeap
     * deciding February, and the result is rounded through StringUtils.decimalFormat.
     */
    public static float getProgressOfMonth() {
        ensureLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        String dateStr = simpleDateFormat.format(new Date());

        String[] temps = dateStr.split("-");
        String year = temps[0];

        String month = temps[1];
        String day = temps[2];
        float percent;
        boolean is31 = "01".equals(month) || "03".equals(month) || "05".equals(month) || "07".equals(month)
                || "08".equals(month) || "10".equals(month) || "12".equals(month);

        if (is31) {
            percent = NumberUtils.parseFloat(StringUtils.decimalFormat(NumberUtils.parseDouble(day) / 31, 2));
        } else if ("02".equals(month) && isLeap(NumberUtils.parseInt(year))) {
            percent = NumberUtils.parseFloat(StringUtils.decimalFormat(NumberUtils.parseDouble(day) / 29, 1));
        } else if ("02".equals(month) && !isLeap(NumberUtils.parseInt(year))) {
            percent = NumberUtils.parseFloat(StringUtils.decimalFormat(NumberUtils.parseDouble(day) / 28, 1));
        } else {
            percent = NumberUtils.parseFloat(StringUtils.decimalFormat(NumberUtils.parseDouble(day) / 30, 3));
        }

        return percent;
    }


    public static Date getSimDate() {
        return new Date();
    }


    /**
     * Parses the day string, moves it by disDay days (a negative value goes back) and formats it
     * again; Calendar carries across month ends, so day 30 of a 31-day month plus 3 lands on day 2
     * of the next month.
     */
    public static String getSimpDate(String sZt, int disDay) {
        Date date = getSimpDate(sZt);
        Calendar theCa = Calendar.getInstance();
        theCa.setTime(date);
        theCa.add(Calendar.DATE, disDay);
        return getSimpDateStr(theCa.getTime());
    }


    public static String getSimpDateMonth() {
        ensureLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", locale);
        return simpleDateFormat.format(new Date());
    }

    public static String getSimpDateStr() {
        ensureLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        return simpleDateFormat.format(new Date());
    }


    /**
     * Like getNormalTime but for "yyyy-MM-dd" strings: gives midnight of that day in local time,
     * or 0 when the string does not parse.
     */
    public static long getSimpleLongTime(String str) {
        Date date = getSimpDate(str);
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }


    /**
     * Calendar.add clamps the day to the target month's length, so day 31 moved one month into a
     * 30-day month becomes day 30.
     */
    public static String getSimpleMonth(String sZt, int disMonth) {
        Date datept = getSimpDate(sZt);
        Calendar theCa = Calendar.getInstance();
        theCa.setTime(datept);
        theCa.add(Calendar.MONTH, disMonth);
        return getSimpDateStr(theCa.getTime());
    }


    public static String getSysHours() {
        ensureLocale();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", locale);
        return sdf.format(new Date());
    }


    public static String getSysTime() {
        ensureLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return simpleDateFormat.format(new Date());
    }


    /**
     * Formats a span in milliseconds as HH:mm:ss. 360000000 ms is 100 hours, the first value that
     * two hour digits cannot hold, and such spans give "00:00:00". Example: 3725000 ms gives
     * "01:02:05".
     */
    public static String getTimeCount(long shijiancha) {
        if (shijiancha >= 360000000) {
            return "00:00:00";
        }
        long hour = shijiancha / 3600000;
        String hourStr = "0" + hour;
        // Prefixing "0" and keeping the last two characters pads single digits, e.g. 7 becomes
        // "07".
        hourStr = hourStr.substring(hourStr.length() - 2, hourStr.length());

        shijiancha -= hour * 3600000;
        long minute1 = shijiancha / 60000;
        String minute = "0" + minute1;
        minute = minute.substring(minute.length() - 2, minute.length());

        shijiancha -= minute1 * 60000;
        long second = shijiancha / 1000;
        String secondStr = "0" + second;
        secondStr = secondStr.substring(secondStr.length() - 2, secondStr.length());
        return hourStr + ":" + minute + ":" + secondStr;
    }


    /**
     * A year is leap when divisible by 4 but not by 100, or when divisible by 400, e.g. 1900 is
     * not leap and 2000 is.
     */
    public static boolean isLeap(int year) {
        int n = year % 400;
        int m = year % 4;
        int a = year % 100;
        if ((n == 0 && a == 0) || (m == 0 && a != 0)) {
            return true;
        }
        return false;
    }


    /**
     * Unlike getSimpDate, a failed parse here returns the current date and time rather than null.
     */
    public static Date stringToDate(String str) {
        ensureLocale();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date date = new Date();
        try {
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }


    public static Date stringToDateTime(String str) {
        ensureLocale();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        Date date = new Date();
        try {
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }


    public static String getSimpDateStr(Date date) {
        if (date == null) {
            return "";
        }
        ensureLocale();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        return simpleDateFormat.format(date);
    }


    /**
     * Parsing stops at the end of the pattern, so trailing text such as a time is ignored; a null
     * or unparsable string gives null.
     */
    public static Date getSimpDate(String str) {
        try {
            ensureLocale();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            return simpleDateFormat.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
