/*
 * Shows one confirmation dialog at a time through a single shared instance. Each call closes any
 * tip still on screen, then builds a new dialog from the layout and fills in the title, the text
 * and an optional icon. Tapping the confirm button runs the caller's callback and then closes the
 * dialog.
 */
package com.brabevel.timeelf.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.timeelf.R;

public class ShowTipUtil {

    /**
     * Holds the current tip between calls so the next call can close it.
     */
    private Dialog mDailog;

    private static final ShowTipUtil ourInstance = new ShowTipUtil();

    public static ShowTipUtil getInstance() {
        return ourInstance;
    }

    private ShowTipUtil() {
    }

    public void showSureTip(Context mcontext, String title, String content, int resid, final onSureClickListener sureClickListener) {

        // Closes a tip that is still showing, so two never stack.
        if (mDailog != null && mDailog.isShowing()) {
            mDailog.dismiss();
        }
        mDailog = LayoutDialogUtil.createSysDailog(mcontext, R.layout.dialog_sure_tip);
        // Back presses and outside taps don't close it; only the confirm button or a later call
        // does.
        mDailog.setCancelable(false);
        TextView mtvTitle = mDailog.findViewById(R.id.tv_title);
        ImageView mImgIcon = mDailog.findViewById(R.id.id_img);
        TextView mtvContent = mDailog.findViewById(R.id.tv_content);
        TextView mtvSure = mDailog.findViewById(R.id.tv_sure);
        mtvTitle.setText(title);
        mtvContent.setText(content);
        // -1 means no icon
        if(resid==-1){
            mImgIcon.setVisibility(View.GONE);
        }else{
            mImgIcon.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(resid).into(mImgIcon);
        }
        // The callback runs before the dialog closes.
        mtvSure.setOnClickListener(v -> {
            sureClickListener.sure();
            mDailog.dismiss();
            // Dropped once closed, so the singleton keeps neither the tip nor its screen.
            mDailog = null;
        });
    }

    public interface onSureClickListener {
        void sure();
    }
}
