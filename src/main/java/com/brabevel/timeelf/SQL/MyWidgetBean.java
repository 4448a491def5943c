/*
 * Entity that greenDAO maps to the MY_WIDGET_BEAN table, with a nested converter that stores the
 * widget design enum as text and turns it back into the constant when read.
 */
package com.brabevel.timeelf.SQL;

import com.brabevel.timeelf.Enum.WidgetEnum;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * One placed home-screen widget: appWidgetId is the host's id of the instance, mWidgetEnum the
 * design it shows and time when it was placed. The widgets store "" in name and data.
 */
@Entity
public class MyWidgetBean {
    @Id(autoincrement = true)
    private Long id;
    /**
     * A primitive int, so its column is NOT NULL and an unset value is stored as 0.
     */
    private int appWidgetId;
    private String name;
    /**
     * The column holds the constant's name as TEXT, produced and read by WidgetEnumConverter.
     */
    @Convert(converter = WidgetEnumConverter.class, columnType = String.class)
    private WidgetEnum mWidgetEnum;
    private String data;
    private String time;

    public MyWidgetBean(Long id, int appWidgetId, String name, WidgetEnum mWidgetEnum, String data,
            String time) {
        this.id = id;
        this.appWidgetId = appWidgetId;
        this.name = name;
        this.mWidgetEnum = mWidgetEnum;
        this.data = data;
        this.time = time;
    }

    public MyWidgetBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAppWidgetId() {
        return this.appWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WidgetEnum getMWidgetEnum() {
        return this.mWidgetEnum;
    }

    public void setMWidgetEnum(WidgetEnum mWidgetEnum) {
        this.mWidgetEnum = mWidgetEnum;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The design is stored by its constant's name.
     */
    public static class WidgetEnumConverter implements PropertyConverter<WidgetEnum, String> {
        @Override
        public WidgetEnum convertToEntityProperty(String databaseValue) {
            // valueOf throws IllegalArgumentException when the stored text is not the name of a
            // current constant, for example after a constant is renamed, so stored names must keep
            // matching existing constants.
            return WidgetEnum.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(WidgetEnum entityProperty) {
            // Writes name(), the exact text valueOf reads back, so the two directions round-trip.
            return entityProperty.name();
        }
    }
}
