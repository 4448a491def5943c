package com.brabevel.timeelf.Bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.converter.PropertyConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A to-do with its sub-items (actionList), kept in table TODO_BEAN. todoID is unique, and the
 * sub-items are stored as JSON in one column.
 */
@Entity
public class TodoBean {
    /**
     * Null until the row is inserted, and then set to the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String todoID;
    private String todoName;
    private String todoDetail;
    private String todoImg;
    private String todoDate;
    private String remindTime;
    private String repeatType;
    private String bgColor;
    /**
     * Primitive fields cannot hold null, so an unset level reads as 0 and an unset flag as false.
     */
    private int level;
    private String time;
    private boolean hasDone;
    private boolean isExpan;
    private boolean isTop;
    private boolean isRemind;
    private boolean enable;
    /**
     * columnType String makes the column hold the converter's JSON output rather than the list
     * itself.
     */
    @Convert(converter = ActionListConverter.class, columnType = String.class)
    private List<ToDoDetailBean> actionList;

    public TodoBean(Long id, String todoID, String todoName, String todoDetail, String todoImg,
            String todoDate, String remindTime, String repeatType, String bgColor, int level,
            String time, boolean hasDone, boolean isExpan, boolean isTop, boolean isRemind,
            boolean enable, List<ToDoDetailBean> actionList) {
        this.id = id;
        this.todoID = todoID;
        this.todoName = todoName;
        this.todoDetail = todoDetail;
        this.todoImg = todoImg;
        this.todoDate = todoDate;
        this.remindTime = remindTime;
        this.repeatType = repeatType;
        this.bgColor = bgColor;
        this.level = level;
        this.time = time;
        this.hasDone = hasDone;
        this.isExpan = isExpan;
        this.isTop = isTop;
        this.isRemind = isRemind;
        this.enable = enable;
        this.actionList = actionList;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTodoID() {
        return this.todoID;
    }

    public void setTodoID(String todoID) {
        this.todoID = todoID;
    }

    public String getTodoName() {
        return this.todoName;
    }

    public void setTodoName(String todoName) {
        this.todoName = todoName;
    }

    public String getTodoDetail() {
        return this.todoDetail;
    }

    public void setTodoDetail(String todoDetail) {
        this.todoDetail = todoDetail;
    }

    public String getTodoImg() {
        return this.todoImg;
    }

    public void setTodoImg(String todoImg) {
        this.todoImg = todoImg;
    }

    public String getTodoDate() {
        return this.todoDate;
    }

    public void setTodoDate(String todoDate) {
        this.todoDate = todoDate;
    }

    public String getRemindTime() {
        return this.remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRepeatType() {
        return this.repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getHasDone() {
        return this.hasDone;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }

    public boolean getIsExpan() {
        return this.isExpan;
    }

    public void setIsExpan(boolean isExpan) {
        this.isExpan = isExpan;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getIsRemind() {
        return this.isRemind;
    }

    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

    public boolean getEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it are changing this
     * entity's list directly.
     */
    public List<ToDoDetailBean> getActionList() {
        return this.actionList;
    }

    public void setActionList(List<ToDoDetailBean> actionList) {
        this.actionList = actionList;
    }

    /**
     * Keeps the sub-items as one JSON text column.
     */
    public static class ActionListConverter implements PropertyConverter<List<ToDoDetailBean>, String> {
        @Override
        public List<ToDoDetailBean> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<ToDoDetailBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ToDoDetailBean> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }
}
