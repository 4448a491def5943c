/*
 * Collects the same three kinds of entries as the year scan, but for a window of days after now:
 * solar terms, Gregorian and special festivals, and traditional festivals. getInstance initialises
 * SolarTermUtil and DaoLunarCalendar on the first call and scans mDayNum days. A later call with
 * another day count swaps in fresh lists and scans again, while a call with the same count returns
 * the earlier results without rescanning. State lives in static fields shared by every caller, and
 * the getters return the live lists.
 */
package com.brabevel.timeelf.TimeSDK.DaoCore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brabevel.timeelf.TimeSDK.LunarUtils;
import com.brabevel.timeelf.Util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Get LunarCalendar
 * DateSDKDelay.getInstance(this, dayNum).getNewDayList()
 */
public class DateSDKDelay {
    /**
     * Set only on the first call; later context arguments are not used.
     */
    private static Context mContext;
    private static final DateSDKDelay ourInstance = new DateSDKDelay();
    List<GetDateBean> holiday01List = new ArrayList<>();
    List<GetDateBean> holiday02List = new ArrayList<>();
    List<GetDateBean> day24List = new ArrayList<>();
    /**
     * Window length of the last scan, compared in getInstance to decide whether to scan again.
     */
    private static int mDayNum;

    /**
     * @param dayNum number of days after today to scan
     */
    public static DateSDKDelay getInstance(Context context, int dayNum) {
        if (null == mContext) {
            mContext = context;
            mDayNum = dayNum;
            SolarTermUtil.init(mContext);
            DaoLunarCalendar.init(mContext);
            ourInstance.getHoliday();
        } else if (dayNum != mDayNum) {
            // Another day count scans its own range anew.
            mDayNum = dayNum;
            // New list objects rather than clear(), so lists already handed out keep the previous
            // window's entries.
            ourInstance.holiday01List = new ArrayList<>();
            ourInstance.holiday02List = new ArrayList<>();
            ourInstance.day24List = new ArrayList<>();
            ourInstance.getHoliday();
        }
        return ourInstance;
    }

    private DateSDKDelay() {
    }

    private void getHoliday() {
        // Starts at 1, so today itself is not scanned. dayNum 3 covers the points one, two and
        // three 24-hour steps after now, and zero or a negative count leaves the lists empty.
        for (int dayCount = 1; dayCount <= mDayNum; dayCount++) {
            long currentTimeMillis = System.currentTimeMillis();
            // Fixed 24-hour steps. dayCount * 86400 is int math before the long multiply.
            long date = currentTimeMillis + (dayCount * 24 * 3600 * 1000L);
            //取得指定的日期
            Calendar c = Calendar.getInstance();
            //清除所有字段
            c.clear();
            c.setTime(new Date(date));
            // Fields are read in the device's default time zone, and only the date part of each
            // step is used below.
            int year = c.get(Calendar.YEAR);
            //月要加一
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            Log.d("LunarCalendar返回000", mDayNum + "=" + year + ":" + month + ":" + day);

            String CalendarTraditionDay = String.format("%d年%02d月%02d日", year, month, day);
            String SolarTerm2 = DaoLunarCalendar.getSolarTerm(year, month, day);
            // The key, for example 年03月05日 after the year for month 3 and day 5, is parsed to the
            // time used by this day's solar-term and Gregorian entries.
            long mSolarTermLong = TimeUtils.getLongTime(CalendarTraditionDay);
            //--------------24 solar term
            if (!TextUtils.isEmpty(SolarTerm2)) {
                Log.d("LunarCalendar返回24节气", CalendarTraditionDay + ":" + SolarTerm2);
                // The fifth argument is true only for names containing 清明; the sixth is true for
                // every solar term.
                day24List.add(new GetDateBean(SolarTerm2, "", CalendarTraditionDay, mSolarTermLong, SolarTerm2.contains("清明") ? true : false, true, ""));
            }

            //--------------new year
            String festivalGregorian = DaoLunarCalendar.gregorianFestival(month, day);
            if (!TextUtils.isEmpty(festivalGregorian)) {
                Log.d("LunarCalendar获取公历节日", CalendarTraditionDay + ":" + festivalGregorian);
                // Only names containing 元旦, 劳动节 or 国庆节 get true as the fifth argument; special
                // festivals added below always get false.
                if (festivalGregorian.contains("元旦") || festivalGregorian.contains("劳动节") || festivalGregorian.contains("国庆节")) {
                    holiday01List.add(new GetDateBean(festivalGregorian, "", CalendarTraditionDay, mSolarTermLong, true, false, ""));
                } else {
                    holiday01List.add(new GetDateBean(festivalGregorian, "", CalendarTraditionDay, mSolarTermLong, false, false, ""));
                }
            }
            String holiday = DaoLunarCalendar.getSpecialFestival(year, month, day);
            if (!TextUtils.isEmpty(holiday)) {
                Log.d("LunarCalendar传统农历节日11", CalendarTraditionDay + ":" + holiday);
                holiday01List.add(new GetDateBean(holiday, "", CalendarTraditionDay, mSolarTermLong, false, false, ""));
            }
            //--------------old year
            String tradition_festival = DaoLunarCalendar.getTraditionFestival(year, month, day);
            if (!TextUtils.isEmpty(tradition_festival)) {
                // The entry's date comes from lunarToSolar applied to the scanned year, month and
                // day, so its key and time can differ from CalendarTraditionDay.
                int[] solarDay = LunarUtils.lunarToSolar(year, month, day);
                String solarTraditionDay = String.format("%d年%02d月%02d日", solarDay[0], solarDay[1], solarDay[2]);
                long mSolarDayLong = TimeUtils.getLongTime(solarTraditionDay);
                Log.d("LunarCalendar传统农历节日23", CalendarTraditionDay + ":" + tradition_festival + ":" + (mSolarDayLong));
                // 七夕 and 重阳 get false as the fifth argument and every other traditional festival
                // gets true. The sixth argument is always true here.
                if(tradition_festival.contains("七夕")||tradition_festival.contains("重阳")){
                    holiday02List.add(new GetDateBean(tradition_festival, "", solarTraditionDay, mSolarDayLong, false, true, ""));
                }else{
                    holiday02List.add(new GetDateBean(tradition_festival, "", solarTraditionDay, mSolarDayLong, true, true, ""));
                }
            }
        }
    }

    /**
     * Returns the live list. A rescan for another day count replaces this list rather than
     * emptying it.
     */
    public List<GetDateBean> getNewDayList() {
        return holiday01List;
    }

    public List<GetDateBean> getOldeDayList() {
        return holiday02List;
    }

    public List<GetDateBean> getDay24List() {
        return day24List;
    }
}
