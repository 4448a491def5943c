/*
 * Inflates the two-button bar into itself and forwards each button's click, with the tapped button
 * view, to one listener set by the owner; without a listener, clicks do nothing.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.yyviewsdklibrary.R;

/**
 * The cancel and confirm bar of the pickers.
 */
public class MyButtomView extends LinearLayout {
    /**
     * Read on every click, so the listener may be set or replaced at any time after construction.
     */
    private onItemClickListener mOnItemClickListener;

    public MyButtomView(Context context) {
        this(context, null);
    }

    public MyButtomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes inflate return this view, so the lookups below search the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout._y_view_buttom, this, true);
        view.findViewById(R.id.id_bt_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onCancelClick(v);
            }
        });
        view.findViewById(R.id.id_bt_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onSureClick(v);
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Cancel and sure are reported separately; the view passed is the button itself.
     */
    public interface onItemClickListener {
        void onCancelClick(View v);

        void onSureClick(View v);
    }
}
