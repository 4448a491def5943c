/*
 * Builds three NumberPicker wheels for hour, minute and second, with fixed bounds and one shared
 * zero-padding formatter. setDefaultValue places the values and the getters read them back as
 * plain ints.
 */
package com.brabevel.yyviewsdklibrary.picker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Hour (0-23), minute and second (0-59) wheels, shown with two digits.
 */
public class TimeWheelLayout extends BaseWheelLayout {
    private NumberPicker mHourWheel, mMinuteWheel, mSecondWheel;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Pads single digits with a leading zero, so the value 7 is shown as 07 while the wheel's
        // value stays 7.
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        };
        mHourWheel = addWheel();
        mMinuteWheel = addWheel();
        mSecondWheel = addWheel();
        setBounds(mHourWheel, 0, 23);
        setBounds(mMinuteWheel, 0, 59);
        setBounds(mSecondWheel, 0, 59);
        mHourWheel.setFormatter(twoDigits);
        mMinuteWheel.setFormatter(twoDigits);
        mSecondWheel.setFormatter(twoDigits);
    }

    /**
     * The three wheels are independent; nothing ties the minute or second to the hour.
     */
    public void setDefaultValue(int hour, int minute, int second) {
        mHourWheel.setValue(hour);
        mMinuteWheel.setValue(minute);
        mSecondWheel.setValue(second);
    }

    public int getSelectedHour() {
        return mHourWheel.getValue();
    }

    public int getSelectedMinute() {
        return mMinuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return mSecondWheel.getValue();
    }
}
