/*
 * Formats a millisecond duration as zero-padded clock text by splitting whole seconds into hours,
 * minutes and seconds. One method keeps only minutes and seconds, and the other shows hours as
 * well. Fractions of a second are truncated, and negative input yields all zeros.
 */
package app.util;

/**
 * @desc: 获取 00:00格式 (mm:ss) 或 00:00:00格式 (时:分:秒)
 */
public class TimeFormatUtil {
    //转换格式
    public static String formatMinuteSecond(long millis) {
        StringBuilder stringBuilder = new StringBuilder();

        int seconds = (int) (millis / 1000);//秒数
        int temp = 0;
        //大于一小时
        if (3600 <= seconds) {
            //转换成小时数
            temp = seconds / 3600;
            //剩余秒数
            seconds = seconds - temp * 3600;
        }
        // The hour count held in temp is overwritten here, so hours are dropped. For example,
        // 3,725,000 ms gives 3725 s; the hour step removes 3600, and the remaining 125 s become
        // temp 2 and seconds 5, so the result is 02:05. Minutes therefore never exceed 59.
        if (60 <= seconds) {
            temp = seconds / 60;
            seconds = seconds - temp * 60;
        } else {
            temp = 0;
        }

        // Negative millis skip both splits: -5000 ms gives temp 0 and seconds -5, and the clamp
        // here turns that into 00:00.
        if (seconds < 0) {
            seconds = 0;
        }

        if (temp < 10) {
            stringBuilder.append("0").append(temp).append(":");
        } else {
            stringBuilder.append(temp).append(":");
        }

        if (seconds < 10) {
            stringBuilder.append("0").append(seconds);
        } else {
            stringBuilder.append(seconds);
        }

        return stringBuilder.toString();
    }

    //00:00:00格式 (时:分:秒)
    public static String formatHourMinuteSecond(long millis) {
        StringBuilder stringBuilder = new StringBuilder();
        int seconds = (int) (millis / 1000);//秒数
        int temp = 0;
        int hour = 0;
        //大于一小时
        if (3600 <= seconds) {
            //转换成小时数
            hour = seconds / 3600;
            //剩余秒数
            seconds = seconds - hour * 3600;
        }
        if (60 <= seconds) {
            temp = seconds / 60;
            seconds = seconds - temp * 60;
        } else {
            temp = 0;
        }

        if (seconds < 0) {
            seconds = 0;
        }

        // Hours are never capped: 3,725,000 ms reads 01:02:05, and 360,000,000 ms (100 h) reads
        // 100:00:00.
        if (hour < 10) {
            stringBuilder.append("0").append(hour).append(":");
        } else {
            stringBuilder.append(hour).append(":");
        }

        if (temp < 10) {
            stringBuilder.append("0").append(temp).append(":");
        } else {
            stringBuilder.append(temp).append(":");
        }

        if (seconds < 10) {
            stringBuilder.append("0").append(seconds);
        } else {
            stringBuilder.append(seconds);
        }

        return stringBuilder.toString();
    }
}
