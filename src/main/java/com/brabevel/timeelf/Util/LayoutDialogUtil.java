/*
 * Builds Dialogs from layout resources. createDailog and createSysDailog run the same steps: no
 * title bar, the layout as content, dialog_bg as background, centred and sized to its content,
 * then shown. createSysDailog also makes the window a system overlay, with the type chosen by API
 * level. buttomMenuListDialog takes either of these already-shown dialogs, moves it to the bottom
 * at full width, and fills its id_menu_layout with one item_buttom_menu row per MenuBean. The two
 * factories are static, while the menu is reached through getInstance.
 */
package com.brabevel.timeelf.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.timeelf.R;

import java.util.List;

/**
 * Dialogs made from a layout. Each dialog is already shown when returned.
 */
public class LayoutDialogUtil {
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * A centred dialog sized to its layout.
     */
    public static Dialog createDailog(Context context, @LayoutRes int resLayout) {
        Dialog dialog = new Dialog(context);
        try {
            // Must come before setContentView, because Android refuses a window feature once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(resLayout);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width and height written into lp take effect only when they are handed back
            // here.
            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            // A failure at any step is only printed, and the dialog is still returned, whether it
            // was shown or not.
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * The same dialog in a system overlay window, so it can show over other apps and from a
     * service; it needs the overlay permission.
     */
    public static Dialog createSysDailog(Context context, @LayoutRes int resLayout) {
        Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(resLayout);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            // From API 26 on, an app's overlay window must use TYPE_APPLICATION_OVERLAY, and
            // TYPE_PHONE is kept for older systems.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * A menu at the bottom of the screen, one row per bean. A tap closes it and hands the row's
     * index to the listener.
     */
    public void buttomMenuListDialog(Context context, List<MenuBean> list, final EditDialogUtil.OnMenuClickListener listener, boolean isSys) {
        // Either factory returns the dialog already shown, centred and sized to its content; the
        // lines below then change its placement while it is on screen.
        final Dialog dialog = isSys ? createSysDailog(context, R.layout.dialog_buttom_menu) : createDailog(context, R.layout.dialog_buttom_menu);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Only the width is widened, so the height stays sized to the rows.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        LinearLayout layout = dialog.findViewById(R.id.id_menu_layout);
        for (int i = 0; i < list.size(); i++) {
            // Each row's listener keeps its own copy of the index; the third row, for example,
            // reports 2.
            final int which = i;
            MenuBean menuBean = list.get(i);
            // The row is inflated against layout without being attached, so its own layout
            // parameters apply, and it is added below once filled in.
            View item = LayoutInflater.from(context).inflate(R.layout.item_buttom_menu, layout, false);
            ImageView img = item.findViewById(R.id.id_menu_img);
            TextView name = item.findViewById(R.id.id_menu_name);
            img.setImageResource(menuBean.getImg());
            name.setText(menuBean.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed before the listener runs, so the listener can open
                    // another dialog without this one staying on screen.
                    dialog.dismiss();
                    listener.click(which);
                }
            });
            layout.addView(item);
        }
    }

    /**
     * One menu row: img is a drawable resource id shown by setImageResource, and name is the row's
     * label.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
