package com.brabevel.timeelf.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One countdown event: sole is its key (title plus date text), timing the date ("yyyy-M-d"),
 * label its category (生活/工作/纪念日/生日) and bitmap the picture name ("bg1".."bg12"), or the
 * path of the picture picked from the album.
 */
@Entity
public class IncidentBean {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String sole;
    private String timing;
    private String title;
    private String label;
    private String bitmap;

    public IncidentBean(Long id, String sole, String timing, String title, String label,
            String bitmap) {
        this.id = id;
        this.sole = sole;
        this.timing = timing;
        this.title = title;
        this.label = label;
        this.bitmap = bitmap;
    }

    public IncidentBean() {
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

    public String getTiming() {
        return this.timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
