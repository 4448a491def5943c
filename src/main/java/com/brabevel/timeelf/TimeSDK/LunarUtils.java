package com.brabevel.timeelf.TimeSDK;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Lunar to solar dates through Android's ChineseCalendar.
 */
public class LunarUtils {
    /**
     * ChineseCalendar counts extended years from 2637 BC.
     */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * The solar date {year, month, day} of day/month of lunar year (not a leap month). Month is
     * 1-based. A day past the month's end runs on into the next month.
     */
    public static int[] lunarToSolar(int year, int month, int day) {
        ChineseCalendar chineseCalendar = new ChineseCalendar();
        chineseCalendar.clear();
        chineseCalendar.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        chineseCalendar.set(ChineseCalendar.MONTH, month - 1);
        chineseCalendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        chineseCalendar.set(ChineseCalendar.DAY_OF_MONTH, day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(chineseCalendar.getTimeInMillis());
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
