package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * Start and end dates of choseDateRange; months run from 1 to 12.
 */
public interface OnDateBackRange {
    void result(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);
}
