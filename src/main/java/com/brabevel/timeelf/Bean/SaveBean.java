/*
 * Holds one saved entry as a plain greenDAO entity: fifteen fields, a constructor that takes them
 * in column order, and a getter and setter for each field. SaveBeanDao copies the fields into and
 * out of SAVE_BEAN rows by position. Field order, constructor order and the DAO's Properties
 * indexes must therefore stay aligned.
 */
package com.brabevel.timeelf.Bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A saved list entry (birthday or countdown), kept in table SAVE_BEAN. type holds an
 * AlarmType.toString(); saveID is unique, so adding an entry with a stored saveID replaces it.
 */
@Entity
public class SaveBean {
    /**
     * Null until the row is first inserted; SaveBeanDao then writes the new row id back here, and
     * updates and deletes by key depend on it.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * SaveBeanSqlUtil.delByID and searchByID compare against this value, and two entries with the
     * same saveID cannot both be stored.
     */
    @Unique
    private String saveID;
    private String name;
    private String type;
    private String detail;
    private String date;
    /**
     * Stored in a NOT NULL column, like every primitive field here; if it is never set, it is
     * stored as 0.
     */
    private long time;
    /**
     * Booleans are stored as 1 or 0 and read back as true for any nonzero value.
     */
    private boolean oldDay;
    private boolean isTop;
    private String img;
    /**
     * Sort key for SaveBeanSqlUtil.searchAllByType; when two entries have equal values, their
     * relative order is left to the database.
     */
    private int sortNum;
    private boolean isRemind;
    private boolean enable;
    private String remark;
    private boolean hasDone;

    /**
     * Parameter order matches the column indexes in SaveBeanDao.readEntity, from offset 0 for id
     * up to 14 for hasDone. If either order changes alone, values of the same type are swapped
     * without any error.
     */
    public SaveBean(Long id, String saveID, String name, String type, String detail, String date,
            long time, boolean oldDay, boolean isTop, String img, int sortNum, boolean isRemind,
            boolean enable, String remark, boolean hasDone) {
        this.id = id;
        this.saveID = saveID;
        this.name = name;
        this.type = type;
        this.detail = detail;
        this.date = date;
        this.time = time;
        this.oldDay = oldDay;
        this.isTop = isTop;
        this.img = img;
        this.sortNum = sortNum;
        this.isRemind = isRemind;
        this.enable = enable;
        this.remark = remark;
        this.hasDone = hasDone;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSaveID() {
        return this.saveID;
    }

    public void setSaveID(String saveID) {
        this.saveID = saveID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getOldDay() {
        return this.oldDay;
    }

    public void setOldDay(boolean oldDay) {
        this.oldDay = oldDay;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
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

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean getHasDone() {
        return this.hasDone;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }

}
