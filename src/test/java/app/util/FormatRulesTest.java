/*
 * Fixes NumberFormatUtils and TimeFormatUtil outputs at their boundaries: where abbreviations
 * switch unit, how digits past two decimals are handled, and how millisecond durations split into
 * fields.
 */
package app.util;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** The number and time formats that the game's texts show. */
public class FormatRulesTest {

    @Test
    public void abbreviateDecimalSwitchesUnitAtEachThousandfold() {
        // Below 1000 the fraction is cut, so 999.99 gives 999. Above it, two decimals are rounded,
        // so 1.34545K gives 1.35K, and trailing zeros vanish, as in 1T.
        assertEquals("999", NumberFormatUtils.abbreviateDecimal(new BigDecimal("999.99")));
        assertEquals("1.35K", NumberFormatUtils.abbreviateDecimal(new BigDecimal("1345.45")));
        assertEquals("1.23M", NumberFormatUtils.abbreviateDecimal(new BigDecimal("1234454.45")));
        assertEquals("12.35B", NumberFormatUtils.abbreviateDecimal(new BigDecimal("12346465645.45")));
        assertEquals("1T", NumberFormatUtils.abbreviateDecimal(new BigDecimal("1000000000000")));
    }

    @Test
    public void abbreviateIntGroupsBelowOneHundredThousandAndCutsAbove() {
        assertEquals("99,999", NumberFormatUtils.abbreviateInt(99999));
        assertEquals("100K", NumberFormatUtils.abbreviateInt(100000));
        // 123456 / 1000 = 123.456 is cut to 123.45K rather than rounded to 123.46K, unlike
        // abbreviateDecimal.
        assertEquals("123.45K", NumberFormatUtils.abbreviateInt(123456));
    }

    @Test
    public void minuteSecondDropsWholeHoursAndClampsNegatives() {
        // 3725000 ms is 1 h 2 min 5 s; the hour is dropped, leaving 02:05.
        assertEquals("02:05", TimeFormatUtil.formatMinuteSecond(3725000));
        // 59999 ms is cut to 59 s rather than rounded up to a minute.
        assertEquals("00:59", TimeFormatUtil.formatMinuteSecond(59999));
        assertEquals("00:00", TimeFormatUtil.formatMinuteSecond(-5000));
    }

    @Test
    public void hourMinuteSecondIsNotCappedAtOneDay() {
        // 90000000 ms is 25 hours and shows as 25, not wrapped to 01.
        assertEquals("25:00:00", TimeFormatUtil.formatHourMinuteSecond(90000000));
        assertEquals("01:02:05", TimeFormatUtil.formatHourMinuteSecond(3725000));
    }
}
