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

}
