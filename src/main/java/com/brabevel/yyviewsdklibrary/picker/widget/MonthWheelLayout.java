/*
 * Shows two NumberPicker wheels, month then day, and keeps the day wheel's range in step with the
 * chosen month. setDefaultValue chooses solar or lunar labels and sets both values. After that,
 * each month change runs updateDays through the listener, so the day bounds follow the month
 * before a day is read back. The getters return the wheels' 1-based values whatever labels are
 * shown.
 */
package com.brabevel.yyviewsdklibrary.picker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Month and day wheels of no particular year. Solar: months 1-12 and the month's days (29 in
 * February, a birthday's February may have one). Lunar: 正月 to 腊月 and 初一 to 三十.
 */
public class MonthWheelLayout extends BaseWheelLayout {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    /**
     * Day counts are indexed by month minus one, so month 2 reads index 1 and allows days 1 to 29.
     */
    private static final int[] SOLAR_DAYS = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private NumberPicker mMonthWheel, mDayWheel;
    private boolean isLunar;

    public MonthWheelLayout(Context context) {
        this(context, null);
    }

    public MonthWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMonthWheel = addWheel();
        mDayWheel = addWheel();
        // Refreshes the day bounds on every scroll of the month wheel; moving from month 1 to
        // month 4 caps the days at 30.
        mMonthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        });
    }

    public void setDefaultValue(boolean isLunar, int month, int day) {
        this.isLunar = isLunar;
        setBounds(mMonthWheel, 1, 12);
        if (isLunar) {
            mMonthWheel.setDisplayedValues(LUNAR_MONTHS);
        }
        mMonthWheel.setValue(month);
        // The month is set before updateDays so the bounds come from the new month, and the day is
        // set last so it is placed within them.
        updateDays();
        mDayWheel.setValue(day);
    }

    private void updateDays() {
        if (isLunar) {
            setBounds(mDayWheel, 1, 30);
            mDayWheel.setDisplayedValues(LUNAR_DAYS);
        } else {
            setBounds(mDayWheel, 1, SOLAR_DAYS[mMonthWheel.getValue() - 1]);
        }
    }

    public int getSelectedMonth() {
        return mMonthWheel.getValue();
    }

    public int getSelectedDay() {
        return mDayWheel.getValue();
    }
}
