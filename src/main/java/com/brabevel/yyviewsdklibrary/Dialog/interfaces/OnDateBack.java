package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * A picked date; month runs from 1 to 12.
 */
public interface OnDateBack {
    void result(int year, int month, int day);
}
