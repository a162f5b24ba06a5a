/*
 * Reads the current date and time from the default Calendar, and gives month lengths under
 * Gregorian leap-year rules.
 */
package com.welrator.chuangcom.view.calendarview.utils;

import java.util.Calendar;

/**
 * 公历日期工具
 */
public class SolarUtil {

    /**
     * 当前时间
     *
     * @return {year, month (1-12), day, hour (0-23), minute}
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added to return 1..12.
        return new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)};
    }

    /**
     * 某月的天数
     *
     * @param month 1-12
     */
    public static int getMonthDays(int year, int month) {
        switch (month) {
            case 2:
                // Leap years divide by 4 but not by 100, unless by 400: 2000 gives 29 days, 1900
                // gives 28.
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Every other value, including ones outside 1..12, falls through to 31.
                return 31;
        }
    }
}
