package com.brabevel.timeelf.TimeSDK;

/**
 * EventBus event posted by the live wallpaper (AlarmService) on a double tap: isLeft is true when
 * the tap was on the left half of the screen.
 */
public class DoubleBean {
    private boolean isLeft;

    public DoubleBean(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public boolean isLeft() {
        return isLeft;
    }
}
