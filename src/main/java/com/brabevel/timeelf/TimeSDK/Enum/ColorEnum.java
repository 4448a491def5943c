/*
 * Pairs each background choice with a label and a color resource id. ColorFragment tints with that
 * resource, except for colorEdit, whose color it reads from DataUtil instead.
 */
package com.brabevel.timeelf.TimeSDK.Enum;

import com.brabevel.timeelf.R;

public enum ColorEnum {
    /**
     * All seven palette entries carry the same label; only the resource id tells them apart.
     */
    color1("浅绿色",R.color.scolor01),
    color2("浅绿色",R.color.scolor02),
    color3("浅绿色",R.color.scolor03),
    color4("浅绿色",R.color.scolor04),
    color5("浅绿色",R.color.scolor05),
    color6("浅绿色",R.color.scolor06),
    color7("浅绿色",R.color.scolor07),
    colorEdit("编辑",R.color.colorAccent);

    private String name;
    private int color;

    private ColorEnum(String name, int color){
        this.name = name ;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
