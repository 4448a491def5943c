/*
 * Names six window movement styles, each with a display label; setName changes the shared constant
 * for the whole process.
 */
package com.brabevel.timeelf.TimeSDK.Enum;

/**
 * O(∩_∩)O：
 * 自由移动窗口、
 * 左右摆动、
 * 上下摆动、
 * 水平弹幕、
 * 上下弹幕、
 * 边缘移动
 */
public enum  MoveType{
    Move("自由移动窗口"),
    LeftAndRigh("左右摆动"),
    UpAndDown("上下摆动"),
    HorLED("水平弹幕"),
    VerLED("上下弹幕"),
    Side("边缘移动")
    ;
    private String name;

    private MoveType(String name){
        this.name = name ;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
