package com.brabevel.yyviewsdklibrary.Dialog.enums;

/**
 * How a popup's content comes in.
 */
public enum PopupAnimation {
    TranslateFromTop
}
