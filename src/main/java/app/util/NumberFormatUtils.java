/*
 * Formats numbers for display as truncated or ceiling whole numbers, two-decimal truncations,
 * fixed-decimal patterns, comma groups, K/M/B-style abbreviations and whole percentages. No state
 * is kept. new BigDecimal(double) works on the exact binary value, and BigDecimal.valueOf works on
 * the double's shortest decimal string.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberFormatUtils {


    //保留0位小数，向下截断取整，不输出小数部分
    public static String formatPlain(double param) {
        // ROUND_DOWN truncates toward zero, so 3.9 gives "3" and -3.9 gives "-3"; toPlainString
        // still prints 100 as "100" after stripTrailingZeros.
        String re_string = new BigDecimal(param).setScale(0, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();

        return re_string;
    }

    //保留0位小数，向上取整，0.4->1  1.4->2
    public static String formatCeiling(double param) {
        // ROUND_CEILING moves toward positive infinity, so -1.4 gives "-1".
        String re_string = new BigDecimal(param).setScale(0, BigDecimal.ROUND_CEILING).toPlainString();
        return re_string;
    }

    //保留2位小数，向下截断
    public static String formatTwoDecimals(double param) {
        // The general path below would print zero as "0.0", so zero is returned early as "0".
        if (param == 0) {
            return "0";
        }
        // valueOf keeps the decimal as written, so 1.239 becomes 1.23. Converting back to double
        // drops padding zeros, so 1.5 yields "1.5" and 2.0 yields "2.0".
        String re_string = String.valueOf(BigDecimal.valueOf(param).setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
        return re_string;
    }

    //保留2位小数，向下截断,0的话不显示小数点
    public static String formatTwoDecimalsNonZero(double param) {
        if (param == 0) {
            return  "0";
        }
        String re_string = String.valueOf(BigDecimal.valueOf(param).setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
        return re_string;
    }

    //保留1位小数
    public static String format1Decimal(double param) {
        DecimalFormat myformat = new DecimalFormat("0.0");
        // Exactly one decimal is always printed, rounded half-even with the default locale's
        // separator, so 1.25 gives "1.2".
        return myformat.format(param);
    }

    //保留2位小数
    public static String format2Decimal(double param) {
        DecimalFormat myformat = new DecimalFormat("0.00");
        return myformat.format(param);
    }


    //缩写int类型的数值，10万及以上显示K
    public static String abbreviateInt(int param) {

        // Values below 100000, including every negative, are only comma-grouped, so 99999 gives
        // "99,999".
        if (param < 100000) {
            DecimalFormat myformat = new DecimalFormat("###,###,###");
            return myformat.format(param);
        } else {
            // Exact thousands print with no decimals, so 200000 gives "200K". Other values
            // truncate to two places and strip zeros, so 123456 gives "123.45K".
            if (param % 1000 == 0) {
                return new BigDecimal(param / 1000.0).setScale(0, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "K";
            } else {

                return new BigDecimal(param / 1000.0).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()  + "K";
            }
        }
    }

    /**
     * 每隔三位数字用逗号分开
     *
     * @param param
     * @return
     */
    public static String formatGrouped(int param) {
        DecimalFormat myformat = new DecimalFormat("###,###,###");
        return myformat.format(param);
    }

    /**
     * 向下截断，无小数
     */
    public static BigDecimal roundDown(BigDecimal param) {
        // Drops the fraction toward zero, so 12.7 becomes 12 and -12.7 becomes -12.
        return param.setScale(0, BigDecimal.ROUND_DOWN);
    }

    /**
     * 1345.45 --- 1.35K 1234454.45  --- 1.23M
     * 12346465645.45  --- 12.35B
     * 缩写
     */
    public static String abbreviateDecimal(BigDecimal param) {

        //小于1千
        if (param.compareTo(new BigDecimal(1000)) <= -1) {

            // Below 1000, including any negative value, only the integer part is kept, so 999.9
            // gives "999".
            return param.setScale(0, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        } else if (param.compareTo(new BigDecimal(1000000)) <= -1) {//小于1百万
            // Each band divides by its power of 1000 and rounds half-up to two places. So 1345.45
            // / 1000 = 1.34545 gives "1.35K", and 1500000 gives "1.5M" once zeros are stripped.
            return param.divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "K";
        } else if (param.compareTo(new BigDecimal(1000000000)) <= -1) {//小于10亿
            return param.divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "M";
        } else if (param.compareTo(new BigDecimal("1000000000000")) <= -1) {//小于1万亿
            return param.divide(new BigDecimal("1000000000"), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "B";
        } else if (param.compareTo(new BigDecimal("1000000000000000")) <= -1) {//小于1千万亿
            return param.divide(new BigDecimal("1000000000000"), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "T";
        } else if (param.compareTo(new BigDecimal("1000000000000000000")) <= -1) {//小于一百京
            return param.divide(new BigDecimal("1000000000000000"), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "AA";
        } else if (param.compareTo(new BigDecimal("1000000000000000000000")) <= -1) {//小于十万京
            return param.divide(new BigDecimal("1000000000000000000"), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "BB";
        } else if (param.compareTo(new BigDecimal("1000000000000000000000000")) <= -1) {//小于一亿京
            return param.divide(new BigDecimal("1000000000000000000000"), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "CC";
        } else {
            // From 10^24 upward the value comes back unabbreviated, in BigDecimal's own string
            // form.
            return param.toString();
        }

    }

    /**
     * 取百分比
     *
     * @param x     分子
     * @param total 分母
     */
    public static String percentage(int x, int total) {
        String result = "";// 接受百分比的值
        // Float division: x = 1 and total = 3 give 0.333, printed as "33". A total of 0 yields
        // infinity or NaN instead of throwing.
        float temp = (float) x / total;
        NumberFormat nf = NumberFormat.getInstance();
        // NumberFormat rounds half-even, so 1 of 8 (12.5) prints as "12".
        nf.setMaximumFractionDigits(0); // 百分比小数点后的位数
        result = nf.format(temp * 100);

        return result;
    }

    //保留0位小数，向下截断取整，不输出小数部分
    public static String formatPlainString(String param) {
        // Parsing from the string avoids double error, so "12.9" gives "12"; non-numeric text
        // throws NumberFormatException.
        String re_string = new BigDecimal(param).setScale(0, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        return re_string;
    }


    //保留4位小数，向下截断
    public static BigDecimal roundTo4Places(BigDecimal param) {
        // Truncates toward zero, so 1.23456 becomes 1.2345.
        return param.setScale(4, BigDecimal.ROUND_DOWN);
    }


}
