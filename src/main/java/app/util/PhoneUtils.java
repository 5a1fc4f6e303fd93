/*
 * Masks, spaces and checks 11-digit mobile numbers with regular expressions; null gives an empty
 * string or false.
 */
package app.util;

public class PhoneUtils {

    /**
     * 隐藏中间四位，如 138****8000
     */
    public static String hidePhone(String phone) {
        return phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 按 3-4-4 分段，如 138 0013 8000
     */
    public static String formatPhone(String phone) {
        return phone == null ? "" : phone.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1 $2 $3");
    }

    /**
     * 手机号校验：1 开头的 11 位号码
     */
    public static boolean isValidPhone(String phone) {
        // The second digit must be 3 to 9, so a number starting 12 fails even with eleven digits.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }

}
