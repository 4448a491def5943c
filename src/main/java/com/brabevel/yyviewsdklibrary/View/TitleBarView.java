package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.R;

/**
 * The top bar of a screen: back on the left, the title in the middle, a menu on the right. The
 * title, the menu's text or icon and whether back shows come from the layout (titleText, menuText,
 * menuImg, showBack); with neither menu text nor icon the menu is hidden.
 */
public class TitleBarView extends LinearLayout {
    private TextView mTitle;
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        String title = typedArray.getString(R.styleable.TitleBarView_titleText);
        String menuText = typedArray.getString(R.styleable.TitleBarView_menuText);
        int menuImg = typedArray.getResourceId(R.styleable.TitleBarView_menuImg, 0);
        boolean showBack = typedArray.getBoolean(R.styleable.TitleBarView_showBack, true);
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout._y_view_title_bar, this, true);
        View back = view.findViewById(R.id.id_title_bar_back);
        mTitle = (TextView) view.findViewById(R.id.id_title_bar_title);
        View menu = view.findViewById(R.id.id_title_bar_menu);
        TextView menuTextView = (TextView) view.findViewById(R.id.id_title_bar_menu_text);
        ImageView menuImgView = (ImageView) view.findViewById(R.id.id_title_bar_menu_img);

        mTitle.setText(title);
        back.setVisibility(showBack ? VISIBLE : INVISIBLE);
        if (!TextUtils.isEmpty(menuText)) {
            menuTextView.setVisibility(VISIBLE);
            menuTextView.setText(menuText);
        }
        if (menuImg != 0) {
            menuImgView.setVisibility(VISIBLE);
            menuImgView.setImageResource(menuImg);
        }
        menu.setVisibility(TextUtils.isEmpty(menuText) && menuImg == 0 ? INVISIBLE : VISIBLE);

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onTitleClick(v);
            }
        });
        // The menu view is handed on, so a caller can attach a popup to it.
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onMenuClick(v);
            }
        });
    }

    /**
     * null shows no title.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
