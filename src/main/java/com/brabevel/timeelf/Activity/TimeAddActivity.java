/*
 * Screen for creating or editing one time period that has a colour, a start and an end, each held
 * as a string field. onCreate fills in defaults. When an AlarmBean is found for the intent's
 * timeID, onCreate replaces the defaults with that bean's stored values and shows them. Tapping
 * the colour or time rows opens pickers whose callbacks update both the field and its view. Save
 * copies the fields into the bean, hands it to AlarmBeanSqlUtil's add and finishes, sometimes
 * after an ad.
 */
package com.brabevel.timeelf.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.RandomUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeAddActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    ImageView mImgColor;
    LinearLayout mImgColoLayout;
    TextView mIdTimeStartValue;
    LinearLayout mIdTimeStartLayout;
    TextView mIdTimeEndValue;
    LinearLayout mIdTimeEndLayout;
    TextView mBtSave;

    /**
     * A colour string such as #7C4EFD, plus start and end texts in HH:mm:ss form once picked; save
     * and the views read all three.
     */
    private String mColor, mTimeStart, mTimeEnd;
    /**
     * Taken from the launching intent's "timeID" extra; it is null when the intent carries none.
     */
    private String mTimeID;
    private AlarmBean mAlarmBean;//编辑的时候

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_add);
        // initView must come first, because init and the lines below dereference the views it
        // binds.
        initView();
        init();
        mColor = "#7C4EFD";
        // Start and end share the same TimeUtils.getAlarmTime default until the user picks one or
        // a stored bean overrides it.
        mTimeStart = TimeUtils.getAlarmTime();
        mTimeEnd = TimeUtils.getAlarmTime();
        mTimeID = getIntent().getStringExtra("timeID");
        mAlarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mTimeID);
        // An opened period shows its stored colour, start and end.
        if (mAlarmBean != null) {
            mColor = mAlarmBean.getBgColor();
            mTimeStart = mAlarmBean.getAlarmTime();
            mTimeEnd = mAlarmBean.getAlarmDate();
        }
        mIdTimeStartValue.setText(mTimeStart);
        mIdTimeEndValue.setText(mTimeEnd);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so any
        // stored bgColor must be a valid colour such as #RRGGBB.
        mImgColor.setColorFilter(Color.parseColor(mColor));
    }

    private void init() {
        // Only the back tap does anything; menu and title taps are left empty.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 将HH:mm:ss格式字符串时间转成毫秒
     */
    public long parseTime(String time) {
        // The pattern holds only time of day, so the date part defaults to 1970-01-01 in the
        // default time zone. A new formatter per call keeps it unshared, since SimpleDateFormat
        // is not thread-safe.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        // Under a UTC default zone, 01:00:00 gives 3600000; other zones shift the result by their
        // offset. A failed parse prints the trace and returns 0, which looks the same as midnight
        // UTC.
        long temp = 0l;
        try {
            temp = df.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mImgColor = (ImageView) findViewById(R.id.img_color);
        mImgColoLayout = (LinearLayout) findViewById(R.id.img_colo_layout);
        mIdTimeStartValue = (TextView) findViewById(R.id.id_time_start_value);
        mIdTimeStartLayout = (LinearLayout) findViewById(R.id.id_time_start_layout);
        mIdTimeEndValue = (TextView) findViewById(R.id.id_time_end_value);
        mIdTimeEndLayout = (LinearLayout) findViewById(R.id.id_time_end_layout);
        mBtSave = (TextView) findViewById(R.id.bt_save);
        mImgColoLayout.setOnClickListener(this);
        mIdTimeStartLayout.setOnClickListener(this);
        mIdTimeEndLayout.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_colo_layout:
                // The current colour seeds the picker. The callback's type is ignored, and the
                // returned string is stored and parsed again, so it must be a form
                // Color.parseColor accepts.
                YYColorPickerSDK.getInstance().choseColor(this, Color.parseColor(mColor), true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int type, String color) {
                        mColor = color;
                        mImgColor.setColorFilter(Color.parseColor(mColor));
                    }
                });
                break;
            case R.id.id_time_start_layout:
                YYSDK.getInstance().choseTime(this, "开始时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int min, int second) {
                        // Zero padding keeps the HH:mm:ss form parseTime expects.
                        mTimeStart = String.format("%02d:%02d:%02d", hour, min, second);
                        mIdTimeStartValue.setText(mTimeStart);
                    }
                });
                break;
            case R.id.id_time_end_layout:
                YYSDK.getInstance().choseTime(this, "结束时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int min, int second) {
                        // The padding matches the start time: picking 9, 5, 0 gives 09:05:00.
                        mTimeEnd = String.format("%02d:%02d:%02d", hour, min, second);
                        mIdTimeEndValue.setText(mTimeEnd);
                    }
                });
                break;
            case R.id.bt_save:
                // A new period gets its own ID; an opened one is written over itself.
                if (mAlarmBean == null) {
                    mAlarmBean = new AlarmBean();
                    mAlarmBean.setAlarmID(TimeUtils.createID());
                }
                mAlarmBean.setBgColor(mColor);
                mAlarmBean.setAlarmTime(mTimeStart);
                // The end time is kept in the bean's alarmDate field, the same field onCreate
                // reads it back from.
                mAlarmBean.setAlarmDate(mTimeEnd);
                // One add call serves both cases; an edited bean keeps the ID it was loaded with.
                AlarmBeanSqlUtil.getInstance().add(mAlarmBean);
                ToastUtil.success("保存成功！");
                // When ADSDK.mIsGDT is set, the screen closes at once; otherwise a draw from
                // RandomUtil.getRandomNum(1, 5) decides whether an ad comes first.
                if (ADSDK.mIsGDT) {
                    finish();
                } else {
                    int type = RandomUtil.getRandomNum(1, 5);
                    // An ad is shown only when the draw is 2, and finish then waits for the ad
                    // listener whatever its success flag; any other value finishes at once.
                    if (type == 2) {
                        ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean success) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
                break;
        }
    }
}
