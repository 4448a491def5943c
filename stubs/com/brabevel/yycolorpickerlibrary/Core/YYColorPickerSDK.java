// Stand-in for the maker's colour picker library (com.brabevel.yycolorpickerlibrary): a dialog
// listing colours, each drawn in its colour; a tap hands back the colour as "#RRGGBB".
package com.brabevel.yycolorpickerlibrary.Core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class YYColorPickerSDK {
    private static final YYColorPickerSDK ourInstance = new YYColorPickerSDK();
    private static final String[] COLORS = {"#7C4EFD", "#F44336", "#E91E63", "#FF9800", "#FFEB3B",
            "#4CAF50", "#009688", "#03A9F4", "#3F51B5", "#795548", "#9E9E9E", "#000000"};

    public static YYColorPickerSDK getInstance() {
        return ourInstance;
    }

    private YYColorPickerSDK() {
    }

    public interface OnColorListener {
        /**
         * @param type  always 0
         * @param color the chosen colour, "#RRGGBB"
         */
        void result(int type, String color);
    }

    /**
     * @param color     the current colour, listed first
     * @param showAlpha not used: the colours are opaque
     */
    public void choseColor(Context context, int color, boolean showAlpha, final OnColorListener onColorListener) {
        final String[] colors = new String[COLORS.length + 1];
        colors[0] = String.format("#%06X", color & 0xFFFFFF);
        System.arraycopy(COLORS, 0, colors, 1, COLORS.length);
        CharSequence[] items = new CharSequence[colors.length];
        for (int i = 0; i < colors.length; i++) {
            SpannableString item = new SpannableString("■■■  " + colors[i]);
            item.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            items[i] = item;
        }
        new AlertDialog.Builder(context)
                .setTitle("选择颜色")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onColorListener.result(0, colors[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
