package com.brabevel.yyviewsdklibrary.Dialog.enums;

/**
 * Forces an attached popup to the left or right of its target.
 */
public enum PopupPosition {
    Left, Right
}
