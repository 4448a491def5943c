package com.brabevel.timeelf.Bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One floating reminder, table ALARM_BEAN (see AlarmBeanDao). alarmType and moveType hold the
 * names of AlarmType and MoveType, alarmTime is "H时mm分ss秒", alarmDate "yyyy年MM月dd日", before
 * is the lead time in seconds and repeatType the weekday digits (0 = Sunday). A period saved by
 * TimeAddActivity holds only bgColor, and its start and end ("HH:mm:ss") in alarmTime and
 * alarmDate; it has no type and is not enabled, so it shows no window.
 */
@Entity
public class AlarmBean {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String alarmID;
    private String alarmName;
    private String alarmType;
    private String alarmImg;
    private String alarmTime;
    private String alarmDate;
    private String bgColor;
    private int startLeft;
    private int startTop;
    private int alpha;
    private long before;
    private String cityCode;
    private String cityName;
    private String moveType;
    private String repeatType;
    private boolean oldDay;
    private boolean enable;
    private int birthDayMonth;
    private int birthDayDay;
    private String week;

    @Generated
    public AlarmBean(Long id, String alarmID, String alarmName, String alarmType, String alarmImg, String alarmTime, String alarmDate, String bgColor, int startLeft, int startTop, int alpha, long before, String cityCode, String cityName, String moveType, String repeatType, boolean oldDay, boolean enable, int birthDayMonth, int birthDayDay, String week) {
        this.id = id;
        this.alarmID = alarmID;
        this.alarmName = alarmName;
        this.alarmType = alarmType;
        this.alarmImg = alarmImg;
        this.alarmTime = alarmTime;
        this.alarmDate = alarmDate;
        this.bgColor = bgColor;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.alpha = alpha;
        this.before = before;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.moveType = moveType;
        this.repeatType = repeatType;
        this.oldDay = oldDay;
        this.enable = enable;
        this.birthDayMonth = birthDayMonth;
        this.birthDayDay = birthDayDay;
        this.week = week;
    }

    @Generated
    public AlarmBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlarmID() {
        return this.alarmID;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

    public String getAlarmName() {
        return this.alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAlarmType() {
        return this.alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmImg() {
        return this.alarmImg;
    }

    public void setAlarmImg(String alarmImg) {
        this.alarmImg = alarmImg;
    }

    public String getAlarmTime() {
        return this.alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmDate() {
        return this.alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getStartLeft() {
        return this.startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public int getStartTop() {
        return this.startTop;
    }

    public void setStartTop(int startTop) {
        this.startTop = startTop;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public long getBefore() {
        return this.before;
    }

    public void setBefore(long before) {
        this.before = before;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMoveType() {
        return this.moveType;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public String getRepeatType() {
        return this.repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public boolean getOldDay() {
        return this.oldDay;
    }

    public void setOldDay(boolean oldDay) {
        this.oldDay = oldDay;
    }

    public boolean getEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getBirthDayMonth() {
        return this.birthDayMonth;
    }

    public void setBirthDayMonth(int birthDayMonth) {
        this.birthDayMonth = birthDayMonth;
    }

    public int getBirthDayDay() {
        return this.birthDayDay;
    }

    public void setBirthDayDay(int birthDayDay) {
        this.birthDayDay = birthDayDay;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
