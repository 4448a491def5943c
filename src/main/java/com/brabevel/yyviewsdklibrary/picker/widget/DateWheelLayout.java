package com.brabevel.yyviewsdklibrary.picker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.brabevel.yyviewsdklibrary.picker.entity.DateEntity;

import java.util.Calendar;

/**
 * Year, month and day wheels between two dates. Turning the year or the month narrows the wheels
 * after it to the days that exist and lie in the range.
 */
public class DateWheelLayout extends BaseWheelLayout {
    private NumberPicker mYearWheel, mMonthWheel, mDayWheel;
    private DateEntity mStart, mEnd;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mYearWheel = addWheel();
        mMonthWheel = addWheel();
        mDayWheel = addWheel();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == mYearWheel) {
                    updateMonths();
                }
                updateDays();
            }
        };
        mYearWheel.setOnValueChangedListener(onChange);
        mMonthWheel.setOnValueChangedListener(onChange);
    }

    /**
     * The wheels run from start to end and start on defaultValue (kept inside the range).
     */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        mStart = start;
        mEnd = end;
        // NumberPicker wraps a value past its bounds, so a default outside the range starts on its nearest end.
        if (key(defaultValue) < key(start)) {
            defaultValue = start;
        } else if (key(defaultValue) > key(end)) {
            defaultValue = end;
        }
        setBounds(mYearWheel, start.getYear(), end.getYear());
        mYearWheel.setValue(defaultValue.getYear());
        updateMonths();
        mMonthWheel.setValue(defaultValue.getMonth());
        updateDays();
        mDayWheel.setValue(defaultValue.getDay());
    }

    private static int key(DateEntity date) {
        return date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
    }

    private void updateMonths() {
        int year = mYearWheel.getValue();
        setBounds(mMonthWheel, year == mStart.getYear() ? mStart.getMonth() : 1,
                year == mEnd.getYear() ? mEnd.getMonth() : 12);
    }

    private void updateDays() {
        int year = mYearWheel.getValue();
        int month = mMonthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setBounds(mDayWheel, year == mStart.getYear() && month == mStart.getMonth() ? mStart.getDay() : 1,
                year == mEnd.getYear() && month == mEnd.getMonth() ? mEnd.getDay() : maxDay);
    }

    public int getSelectedYear() {
        return mYearWheel.getValue();
    }

    public int getSelectedMonth() {
        return mMonthWheel.getValue();
    }

    public int getSelectedDay() {
        return mDayWheel.getValue();
    }
}
