/*
 * Shows a title beside a coloured line, both coloured from XML attributes, and lets the title text
 * be changed later.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.R;

public class MyTitleView  extends LinearLayout{

    private TextView mTitle;
    private View mLine;
    public MyTitleView(Context context) {
        this(context, null);
    }

    public MyTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.MyTitleView);

        String title =typedArray.getString(R.styleable.MyTitleView_title_text);
        // Defaults are a black title and the accent colour for the line.
        int titleColor=typedArray.getColor(R.styleable.MyTitleView_title_color,Color.BLACK);
        int lineColor=typedArray.getColor(R.styleable.MyTitleView_line_color,context.getResources().getColor(R.color.colorAccent));
        typedArray.recycle();

        View view= LayoutInflater.from(context).inflate(R.layout.view_line_title,this,true);
        mTitle=(TextView) view.findViewById(R.id.id_ll_title);
        mLine=view.findViewById(R.id.id_ll_view);

        mLine.setBackgroundColor(lineColor);
        mTitle.setTextColor(titleColor);
        // A missing title attribute gives null, which leaves the TextView empty.
        mTitle.setText(title);

    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle (String title){
        // A null title clears the displayed text.
        if (mTitle!=null)
            mTitle.setText(title);
    }
}
