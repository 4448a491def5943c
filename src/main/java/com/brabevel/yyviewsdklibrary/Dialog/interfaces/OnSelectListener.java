package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * A tapped row of a list popup: its position and its text.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
