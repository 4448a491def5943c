package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * A picked time: hour 0-23, minute and second 0-59.
 */
public interface OnTimeBack {
    void result(int hour, int minute, int second);
}
