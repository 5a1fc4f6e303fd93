/*
 * Formats millisecond timestamps in the default locale and time zone, reads year and month through
 * Calendar, and compares dates by parsing both strings with one yyyy-MM-dd pattern; isToday and
 * isDateToday both compare against today's formatted date.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期格式 yyyy-MM-dd，时间格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long nowTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis) {
        // A new SimpleDateFormat is made on every call, so callers on different threads never
        // share one instance of that non-thread-safe class.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateTimeMinute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static int getCurrentYear() {
        return getYear(currentMillis());
    }

    public static int getYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 月份，1-12
     */
    public static int getMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 两个日期或时间字符串是否同一天，无法解析时为 false
     */
    public static boolean isSameDate(String time1, String time2) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // parse stops after the day field and ignores any trailing text, so a full date-time
            // and a plain date on the same day compare equal. A null or unparsable string lands in
            // the catch and gives false.
            return format.parse(time1).equals(format.parse(time2));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isToday(String date) {
        return isSameDate(date, formatDate(currentMillis()));
    }

    public static boolean isDateToday(String time) {
        return isSameDate(time, formatDate(currentMillis()));
    }

}
