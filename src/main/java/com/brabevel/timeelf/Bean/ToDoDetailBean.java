package com.brabevel.timeelf.Bean;

/**
 * One sub-item of a to-do. It has no table of its own: TodoBean keeps its list as JSON.
 */
public class ToDoDetailBean {
    private String name;
    private String time;
    private String detail;
    private boolean hasDone;

    public ToDoDetailBean(String name, String time, String detail, boolean hasDone) {
        this.name = name;
        this.time = time;
        this.detail = detail;
        this.hasDone = hasDone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public boolean isHasDone() {
        return hasDone;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }
}
