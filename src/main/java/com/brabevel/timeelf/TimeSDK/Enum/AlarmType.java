/*
 * Lists the five reminder types. Each is tied to a display name, a one-line description, a
 * drawable resource and an AddActivity class. Declaration order sets the order of ordinal() and
 * values(). The setters change the single shared constant for the whole process, so a change shows
 * everywhere that constant is used.
 */
package com.brabevel.timeelf.TimeSDK.Enum;

import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.AddActivity_Birthday;
import com.brabevel.timeelf.TimeSDK.AddActivity_Dao;
import com.brabevel.timeelf.TimeSDK.AddActivity_Day;
import com.brabevel.timeelf.TimeSDK.AddActivity_OffTime;
import com.brabevel.timeelf.TimeSDK.AddActivity_Work;

/**
 * 定时提醒：倒计时，    倒数日，    打卡提醒，    过期提醒，    生日提醒
 */
public enum AlarmType {
    Dao("倒计时", "自定义倒计时，到达前自动提醒", R.drawable.t_dao,AddActivity_Dao.class),
    Day("倒数日", "自定义倒数日，到达前自动提醒", R.drawable.t_day,AddActivity_Day.class),
    DaKa("打卡提醒", "每天上下班，提醒用户打卡", R.drawable.t_daka, AddActivity_Work.class),
    OffTime("过期提醒", "物品快过期，自动提醒",R.drawable.t_offtime,AddActivity_OffTime.class),
    BirthDay("生日提醒", "亲人朋友生日到了，自动提醒",R.drawable.t_birthday,AddActivity_Birthday.class),
    ;

    private String name;
    private String detail;
    private int img;
    /**
     * Holds only the Class object; nothing in this enum starts it.
     */
    private  Class<?> cls;

    private AlarmType(String name, String detail, int img,   Class<?> cls) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
