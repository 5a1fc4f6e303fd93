package app.util;

/**
 * 手机号校验：1 开头的 11 位号码
 */
public class PhoneUtils2 {

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }

}
