/*
 * Shows one ImageView tinted with the color of a ColorEnum and faded by a saved alpha percent. The
 * enum value travels in the arguments Bundle, is read back in onCreateView, and is applied with
 * the alpha in onResume. Because of this, each return to the screen picks up changed settings.
 * setAlapha lets the holder refresh only the alpha while the view exists.
 */
package com.brabevel.timeelf.TimeSDK.Enum;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 按 ColorEnum 显示颜色背景的 Fragment
 */
public class ColorFragment extends Fragment {
    private static final String TAG = "ColorFragment";
    private Context mContext;
    private ColorEnum mColorEnum;
    ImageView mImgColorBg;

    public ColorFragment() {
    }

    /**
     * Leaves both mColorEnum and the arguments unset.
     */
    public ColorFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * mColorEnum must be set before onResume; the switch there throws on null. It is kept in the
     * arguments too, which a fragment the system recreates gets back.
     */
    public ColorFragment(Context mContext, ColorEnum color) {
        this.mContext = mContext;
        this.mColorEnum = color;
        Bundle bundle = new Bundle();
        bundle.putSerializable("ColorEnum", color);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_color, null);
        mImgColorBg = (ImageView) view.findViewById(R.id.img_color_bg);
        // The arguments take precedence over the field. This matters when the system recreates the
        // fragment through the no-argument constructor.
        if (getArguments() != null) {
            mColorEnum = (ColorEnum) getArguments().getSerializable("ColorEnum");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // colorEdit ignores its resource and parses the saved edit color string instead.
        // Color.parseColor throws IllegalArgumentException on a string it cannot read.
        switch (mColorEnum) {
            case colorEdit:
                int editColorInt = Color.parseColor(DataUtil.getEditColor(MyApp.getContext()));
                mImgColorBg.setColorFilter(editColorInt);
                break;
            default:
                // Other constants resolve their color resource id to an ARGB int for the tint.
                mImgColorBg.setColorFilter(getResources().getColor(mColorEnum.getColor()));
                break;

        }
        //	设置alpha:保存的百分比值换算为 0~1
        int alpah = DataUtil.getAlpah(MyApp.getContext());
        DecimalFormat decimalFormat=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String alphaText=decimalFormat.format(alpah/100f);//format 返回的是字符串
        // The string uses a point as decimal separator whatever the locale, as Float.parseFloat
        // needs.
        mImgColorBg.setAlpha(Float.parseFloat(alphaText));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing before onCreateView has set mImgColorBg. Any exception, such as a parse
     * failure, is printed and swallowed, and the alpha stays unchanged.
     */
    public void setAlapha() {
        try {
            if (mImgColorBg != null) {
                //	设置alpha:保存的百分比值换算为 0~1
                int alpah = DataUtil.getAlpah(MyApp.getContext());
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足2位.
                String alphaText = decimalFormat.format(alpah / 100f);//format 返回的是字符串
                mImgColorBg.setAlpha(Float.parseFloat(alphaText));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
