/*
 * Unit tests pin DateTimeUtil's formatting and parsing against dates built by a Calendar helper,
 * plus the pattern of DateUtil's current-date text.
 */
package com.zenvitor.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class DateTimeUtilTest {

    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        // Clearing the calendar zeroes the milliseconds and other unset fields. The month is
        // shifted because Calendar counts January as 0.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    @Test
    public void formatsTheDatesTheScreensShow() {
        Date date = date(2024, 3, 6, 9, 7, 5);
        assertEquals("2024-03-06", DateTimeUtil.getString(date, "yyyy-MM-dd"));
        assertEquals("2024-03-06 09:07:05", DateTimeUtil.getString(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
        assertEquals("06", DateTimeUtil.getString(date, "dd"));
        // The booking lists keep the last character of the weekday as its label.
        String week = DateTimeUtil.getString(date, "E");
        assertEquals("三", week.substring(week.length() - 1));
    }

    @Test
    public void parsesDaysAtMidnightSoDifferencesCountWholeDays() {
        long today = DateTimeUtil.getLong("2024-03-06", "yyyy-MM-dd");
        assertEquals(date(2024, 3, 6, 0, 0, 0).getTime(), today);
        // Consecutive days parse 24 × 60 × 60 × 1000 = 86,400,000 ms apart, so a day string lands
        // at its midnight.
        assertEquals(24L * 60 * 60 * 1000, DateTimeUtil.getLong("2024-03-07", "yyyy-MM-dd") - today);
        Date noon = DateTimeUtil.getDate("2024-03-06 12:00:00", "yyyy-MM-dd HH:mm:ss");
        // Noon is 12 × 60 × 60 × 1000 = 43,200,000 ms after that day's parsed midnight.
        assertEquals(12L * 60 * 60 * 1000, noon.getTime() - today);
    }

    @Test(expected = IllegalArgumentException.class)
    public void textNotMatchingThePatternThrows() {
        // A slash-separated day does not match the dash pattern, and the test expects
        // IllegalArgumentException rather than a null or zero result.
        DateTimeUtil.getLong("06/03/2024", "yyyy-MM-dd");
    }

    @Test
    public void currentDateUsesThePattern() {
        // Only the shape is checked, since the current time differs from run to run.
        assertTrue(DateUtil.getCurDateStr("yyyy-MM-dd HH:mm:ss").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
