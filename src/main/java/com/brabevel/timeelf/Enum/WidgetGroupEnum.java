package com.brabevel.timeelf.Enum;

/**
 * 小部件的尺寸分组
 */
public enum WidgetGroupEnum {
    /**
     * 2x1 (日期、横长方形时钟)
     */
    Size2x1,
    /**
     * 2x2 (正方形时钟)
     */
    Size2x2
}
