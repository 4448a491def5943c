/*
 * Builds, once per process, three lists of dated entries for the current calendar year: solar
 * terms, Gregorian and special festivals, and traditional festivals. getInstance stores the first
 * Context, initialises SolarTermUtil and DaoLunarCalendar with it, then runs getHoliday, which
 * walks every day of the year and asks DaoLunarCalendar what falls on it. Later calls return the
 * same instance and the lists built on the first call, so the year is fixed at that moment. The
 * getters hand back the live lists, so all callers share them.
 */
package com.brabevel.timeelf.TimeSDK.DaoCore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brabevel.timeelf.TimeSDK.LunarUtils;
import com.brabevel.timeelf.Util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Get LunarCalendar
 * DateSDK.getInstance(this).getNewDayList()
 */
public class DateSDK {
    /**
     * Set on the first call that passes a non-null context; after that, the context argument of
     * getInstance is not used.
     */
    private static Context mContext;
    private static final DateSDK ourInstance = new DateSDK();

    List<GetDateBean> holiday01List = new ArrayList<>();
    List<GetDateBean> holiday02List = new ArrayList<>();
    List<GetDateBean> day24List = new ArrayList<>();

    public static DateSDK getInstance(Context context) {
        // The null check makes the init steps and the scan run only once. Both init calls must
        // come before getHoliday, which queries DaoLunarCalendar.
        if (null == mContext) {
            mContext = context;
            SolarTermUtil.init(mContext);
            DaoLunarCalendar.init(mContext);
            ourInstance.getHoliday();
        }
        return ourInstance;
    }

    private DateSDK() {
    }

    private void getHoliday() {
        //1. 取得系统时间
        Calendar cal1 = Calendar.getInstance();
        // Only the year current at first use is scanned; the lists are not rebuilt when the year
        // changes.
        int year1 = cal1.get(Calendar.YEAR);
        //2. 取得指定年份12个月的每一天
        for (int monthCount = 1; monthCount < 13; monthCount++) {
            //------------取得指定月的最大天数
            Calendar c1 = Calendar.getInstance();
            // clear() drops the current time fields so getActualMaximum sees only the chosen year
            // and month. MONTH is zero-based, so monthCount 2 sets 1 and yields 28 or 29 days
            // depending on the year.
            c1.clear();
            c1.set(Calendar.YEAR, year1);
            c1.set(Calendar.MONTH, monthCount - 1);
            int daysOfMonth = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
            int day = c1.get(Calendar.DAY_OF_WEEK);

            //-------------打印当前 月头
            System.out.printf("\t\t\t%d年%d月\n\n", year1, monthCount);
            System.out.print("日\t一\t二\t三\t四\t五\t六\n");

            for (int dayCount = 1; dayCount <= daysOfMonth; dayCount++) {
                //XXX年XX月XX日
                String YYYYmmdd = String.format("%d年%02d月%02d日", year1, monthCount, dayCount);
                //24 solar term
                String SolarTerm2 = DaoLunarCalendar.getSolarTerm(year1, monthCount, dayCount);
                // The same key, with month and day padded to two digits (month 3, day 5 gives
                // 年03月05日), is parsed to the time used by this day's solar-term and Gregorian
                // entries.
                long mSolarTermLong = TimeUtils.getLongTime(YYYYmmdd);
                //--------------24 solar term
                if (!TextUtils.isEmpty(SolarTerm2)) {
                    Log.d("LunarCalendar返回24节气", YYYYmmdd + ":" + SolarTerm2);
                    // The fifth constructor argument is true only for a term whose name contains
                    // 清明; the sixth is true for every solar term.
                    day24List.add(new GetDateBean(SolarTerm2, "", YYYYmmdd, mSolarTermLong, SolarTerm2.contains("清明") ? true : false, true, ""));
                }

                //--------------new year
                String festivalGregorian = DaoLunarCalendar.gregorianFestival(monthCount, dayCount);
                if (!TextUtils.isEmpty(festivalGregorian)) {
                    Log.d("LunarCalendar获取公历节日", YYYYmmdd + ":" + festivalGregorian);
                    // Only names containing 元旦, 劳动节 or 国庆节 get true as the fifth argument. One day
                    // can add both a Gregorian and a special festival entry.
                    if (festivalGregorian.contains("元旦") || festivalGregorian.contains("劳动节") || festivalGregorian.contains("国庆节")) {
                        holiday01List.add(new GetDateBean(festivalGregorian, "", YYYYmmdd, mSolarTermLong, true, false, ""));
                    } else {
                        holiday01List.add(new GetDateBean(festivalGregorian, "", YYYYmmdd, mSolarTermLong, false, false, ""));
                    }
                }
                String holiday = DaoLunarCalendar.getSpecialFestival(year1, monthCount, dayCount);
                if (!TextUtils.isEmpty(holiday)) {
                    holiday01List.add(new GetDateBean(holiday, "", YYYYmmdd, mSolarTermLong, false, false, ""));
                }
                //--------------old year
                String tradition_festival = DaoLunarCalendar.getTraditionFestival(year1, monthCount, dayCount);
                if (!TextUtils.isEmpty(tradition_festival)) {
                    // Traditional festivals are stored under the date and time returned by
                    // LunarUtils.lunarToSolar for the loop's year, month and day. Names with 七夕 or
                    // 重阳 get false as the fifth argument, and all others get true.
                    int[] solarDay = LunarUtils.lunarToSolar(year1, monthCount, dayCount);
                    String solarYYYYmmdd = String.format("%d年%02d月%02d日", solarDay[0], solarDay[1], solarDay[2]);
                    long mSolarDayLong = TimeUtils.getLongTime(solarYYYYmmdd);
                    Log.d("LunarCalendar传统农历节日23", YYYYmmdd + ":" + tradition_festival + ":" + (mSolarDayLong));
                    if (tradition_festival.contains("七夕") || tradition_festival.contains("重阳")) {
                        holiday02List.add(new GetDateBean(tradition_festival, "", solarYYYYmmdd, mSolarDayLong, false, true, ""));
                    } else {
                        holiday02List.add(new GetDateBean(tradition_festival, "", solarYYYYmmdd, mSolarDayLong, true, true, ""));
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, holding Gregorian and special festivals in scan order.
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
