/*
 * Lists each widget kind the app offers and ties it to a size group and two layouts.
 * AppWidgetUtils inflates resWidget into RemoteViews for the home-screen instance, and resShow is
 * a second layout returned by getResShow. The kinds are grouped as two 2x1 dates, two 2x1 times
 * and five 2x2 clocks. Because enum constants are shared, a setter call changes that kind for
 * every user in the process.
 */
package com.brabevel.timeelf.Enum;

import com.brabevel.timeelf.R;

/**
 * 各个widget的id，与图片
 */
public enum WidgetEnum {
    /**
     * 日期组件
     */
    Size21_Date01(WidgetGroupEnum.Size2x1, R.layout._item_base_2x1_date01_widget, R.layout._item_base_2x1_date01),
    Size21_Date02(WidgetGroupEnum.Size2x1, R.layout._item_base_2x1_date02_widget, R.layout._item_base_2x1_date02),

    /**
     * 时钟-横长方形
     */
    Size21_Time01(WidgetGroupEnum.Size2x1, R.layout._item_base_2x1_time01_widget, R.layout._item_base_2x1_time01),
    Size21_Time02(WidgetGroupEnum.Size2x1, R.layout._item_base_2x1_time02_widget, R.layout._item_base_2x1_time02),


    /**
     * 时钟-正方形
     */
    Size22_Clock01(WidgetGroupEnum.Size2x2, R.layout._item_base_2x2_clock01_widget, R.layout._item_base_2x2_clock01),
    Size22_Clock02(WidgetGroupEnum.Size2x2, R.layout._item_base_2x2_clock02_widget, R.layout._item_base_2x2_clock02),
    Size22_Clock03(WidgetGroupEnum.Size2x2, R.layout._item_base_2x2_clock03_widget, R.layout._item_base_2x2_clock03),
    Size22_Clock04(WidgetGroupEnum.Size2x2, R.layout._item_base_2x2_clock04_widget, R.layout._item_base_2x2_clock04),
    /**
     * A new kind goes before the semicolon and needs its group plus both layouts.
     */
    Size22_Clock05(WidgetGroupEnum.Size2x2, R.layout._item_base_2x2_clock05_widget, R.layout._item_base_2x2_clock05),;


    private WidgetGroupEnum mWidgetGroupEnum;

    /**
     * Passed to the RemoteViews constructor, so it must be a layout that RemoteViews can inflate.
     */
    private int resWidget;

    private int resShow;


    public WidgetGroupEnum getWidgetGroupEnum() {
        return mWidgetGroupEnum;
    }

    /**
     * Changes the group on the shared constant itself, not on a copy.
     */
    public void setWidgetGroupEnum(WidgetGroupEnum mWidgetGroupEnum) {
        this.mWidgetGroupEnum = mWidgetGroupEnum;
    }

    public int getResWidget() {
        return resWidget;
    }

    public void setResWidget(int resWidget) {
        this.resWidget = resWidget;
    }

    public int getResShow() {
        return resShow;
    }

    public void setResShow(int resShow) {
        this.resShow = resShow;
    }


    WidgetEnum(WidgetGroupEnum mWidgetGroupEnum, int resWidget, int resShow) {
        this.mWidgetGroupEnum = mWidgetGroupEnum;
        this.resWidget = resWidget;
        this.resShow = resShow;
    }
}
