/*
 * Fills two rows, 2x1 and 2x2, with one preview per WidgetEnum constant, in declaration order.
 * Each preview is its constant's resShow layout. Tapping a preview stores that constant in the
 * static DataUtil.mWidgetEnum and shows a success toast; nothing is written to a database.
 */
package com.brabevel.timeelf.Frgment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brabevel.timeelf.Enum.WidgetEnum;
import com.brabevel.timeelf.Enum.WidgetGroupEnum;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * 时间样式 页面: shows every widget design of WidgetEnum through its resShow layout, grouped by
 * WidgetGroupEnum. A tap picks the design that the next placed widget stores.
 */
@SuppressLint("ValidFragment")
public class TimestyleFrament extends Fragment {

    private Context mContext;
    private LinearLayout mIdTimestyle2x1;
    private LinearLayout mIdTimestyle2x2;

    @SuppressLint("ValidFragment")
    public TimestyleFrament(Context context) {
        mContext = context;
    }

    /** For the system, which recreates a fragment through this constructor. */
    public TimestyleFrament() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgment_timestyle, null);
        mIdTimestyle2x1 = view.findViewById(R.id.id_timestyle_2x1);
        mIdTimestyle2x2 = view.findViewById(R.id.id_timestyle_2x2);

        for (final WidgetEnum widgetEnum : WidgetEnum.values()) {
            // Size2x1 goes to the 2x1 row, and any other group goes to the 2x2 row.
            LinearLayout group = widgetEnum.getWidgetGroupEnum() == WidgetGroupEnum.Size2x1 ? mIdTimestyle2x1 : mIdTimestyle2x2;
            // Passing the group as parent with attach set to false gives the preview layout params
            // that fit a LinearLayout; addView below attaches it after its listener is set.
            View show = inflater.inflate(widgetEnum.getResShow(), group, false);
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last tap wins: a later selection overwrites the earlier one.
                    DataUtil.mWidgetEnum = widgetEnum;
                    YYSDK.toast(YYSDK.YToastEnum.success, "已选择样式，添加桌面小部件时使用");
                }
            });
            group.addView(show);
        }
        return view;
    }
}
