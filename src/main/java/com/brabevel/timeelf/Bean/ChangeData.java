package com.brabevel.timeelf.Bean;

/**
 * EventBus event posted by AlarmBeanSqlUtil after every write to the reminders.
 */
public class ChangeData {
    private boolean change;

    public ChangeData(boolean change) {
        this.change = change;
    }
}
