/*
 * Holds a year, month and day built only through target, which stores them as given.
 */
package com.brabevel.yyviewsdklibrary.picker.entity;

import java.io.Serializable;

/**
 * A date for the wheels; month runs from 1 to 12.
 */
public class DateEntity implements Serializable {
    private int year;
    private int month;
    private int day;

    /**
     * Values are not checked, so a day past the month's end is kept as is.
     */
    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
