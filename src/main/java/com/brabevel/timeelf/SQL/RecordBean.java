package com.brabevel.timeelf.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One time record: sole is its key (name plus date text), incident the name, time the date
 * ("yyyy-M-d"), classify its classification (事件/生活/工作) and describe the description.
 * sole is public: the record screens read it as a field.
 */
@Entity
public class RecordBean {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    public String sole;
    private String incident;
    private String time;
    private String classify;
    private String describe;

    public RecordBean(Long id, String sole, String incident, String time, String classify,
            String describe) {
        this.id = id;
        this.sole = sole;
        this.incident = incident;
        this.time = time;
        this.classify = classify;
        this.describe = describe;
    }

    public RecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSole() {
        return this.sole;
    }

    public void setSole(String sole) {
        this.sole = sole;
    }

    public String getIncident() {
        return this.incident;
    }

    public void setIncident(String incident) {
        this.incident = incident;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClassify() {
        return this.classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
