/*
 * Adds step to each char code, truncated to 16 bits, so 'a' shifted by 1 gives 'b' and a shift of
 * -1 undoes it.
 */
package app.util;

/**
 * 字符平移：每个字符的编码加上 step
 */
public class CharShifter {

    public static String shift(String text, int step) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append((char) (text.charAt(i) + step));
        }
        return sb.toString();
    }

}
