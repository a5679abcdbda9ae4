/*
 * Tests MPDateUtils: month counts between date strings, day-only comparisons, moving a date by one
 * day, parse and format failures, and building a daily cron expression.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class MPDateUtilsTest {

    /**
     * Parses a minute-precision string, so each test can set the hour and check that it is
     * ignored.
     */
    private static Date day(String str) {
        return MPDateUtils.stringToDate(str, "yyyy-MM-dd HH:mm");
    }

    @Test
    void monthsBetweenCountYearsAndEmptyDates() {
        // Only the months count, not the days: November 2025 to February 2026 is 12 × 1 + 2 − 11 =
        // 3.
        assertEquals(3, MPDateUtils.monthNumBetweenTwoDate("2025-11-30", "2026-02-01"));
        // An empty string, or the text "null", gives -1 rather than a count.
        assertEquals(-1, MPDateUtils.monthNumBetweenTwoDate("", "2026-02-01"));
        assertEquals(-1, MPDateUtils.monthNumBetweenTwoDate("2025-11-30", "null"));
    }

    @Test
    void compareAndRangeLookAtTheDayOnly() throws Exception {
        Date begin = day("2026-03-01 23:00");
        Date end = day("2026-03-10 01:00");
        // End is 01:00 on the 10th, but 22:00 on the same day is still inside. The range is
        // compared by calendar day, not by time.
        assertTrue(MPDateUtils.compareDateIn(begin, end, day("2026-03-10 22:00")));
        assertFalse(MPDateUtils.compareDateIn(begin, end, day("2026-02-28 23:59")));
        // Different hours on the same day compare as 0, and an earlier day compares as -1.
        assertEquals(0, MPDateUtils.compareTo(day("2026-03-01 01:00"), begin));
        assertEquals(-1, MPDateUtils.compareTo(begin, end));
    }

    @Test
    void addAndMinusADayCrossMonthEnds() {
        assertEquals("2026-02-01 12:00", MPDateUtils.dateToString(MPDateUtils.addOneDay(day("2026-01-31 12:00")), "yyyy-MM-dd HH:mm"));
        assertEquals("2026-02-28 12:00", MPDateUtils.dateToString(MPDateUtils.minusOneDay(day("2026-03-01 12:00")), "yyyy-MM-dd HH:mm"));
    }

    @Test
    void badDateStringGivesNull() {
        assertNull(MPDateUtils.stringToDate("31/01/2026", "yyyy-MM-dd"));
        // A null date formats to an empty string, while a string that cannot be parsed comes back
        // as null.
        assertEquals("", MPDateUtils.dateToString((Date) null, "yyyy-MM-dd"));
    }

    @Test
    void cronExpressionTakesTheHourOfTheHalfDay() {
        // The arguments are half-day, AM hour, PM hour, minute and second. AM picks "8" and PM
        // picks "20". The expected string keeps its trailing space.
        assertEquals("0 30 8 * * ? ", MPDateUtils.getConExpression("AM", "8", "20", "30", "0"));
        assertEquals("0 30 20 * * ? ", MPDateUtils.getConExpression("PM", "8", "20", "30", "0"));
    }
}
