/*
 * Creates or edits one alarm of the DaKa type. onCreate reads the "alarmID" extra, loads that
 * record (or defaults for a new one) into fields, and mirrors those fields into the widgets. Click
 * handlers then change the fields as the user picks a time, an image, a motion type, a lead time
 * and weekdays. Nothing is stored until the title-bar menu calls saveMethod, which validates the
 * fields, rebuilds the repeat string from the checkboxes and writes an AlarmBean through
 * AlarmBeanSqlUtil. initView must run before any widget is touched, because every step after it
 * uses the bound views.
 */
package com.brabevel.timeelf.TimeSDK;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.Activity.BaseActivity;
import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.TimeSDK.Enum.MoveType;
import com.brabevel.timeelf.Util.EditDialogUtil;
import com.brabevel.timeelf.Util.ImgUtil;
import com.brabevel.timeelf.Util.RandomUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

public class AddActivity_Work extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddActivity_DaKa";
    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private TextView mIdEditTime;
    private RoundedImageView mIdEditImg;
    private TextView mBtDel;
    /**
     * Null or empty means a new alarm; saveMethod assigns a fresh id here the first time it stores
     * one.
     */
    private String mAlarmID;

    /**
     * Path of the chosen image file; the empty string means no image, and Glide is then never
     * asked to load it.
     */
    private String mPath = "";
    private String mRemindName;
    /**
     * Holds the toString() of the selected MoveType, set on load and on each motion radio button
     * click, and saved as is.
     */
    private String mMoveType;
    private String mRemindRepeat;
    /**
     * Lead time in seconds, set from the record, the preset buttons or the custom dialog, and
     * saved as is.
     */
    private long mBeforeTime;
    /**
     * Alarm time text as saved; the picker writes it in the hour, minute, second format shown in
     * onClick.
     */
    private String mTime;
    private RadioButton mTypeMove, mTypeLeftRight, mTypeUpDown, mTypeHor, mTypeVer,mTypeSide;
    private RadioButton mBefore0Min, mBefore1Min,  mBefore5Min, mBeforeUser;
    private CheckBox mCb7, mCb1, mCb2, mCb3, mCb4, mCb5, mCb6;
    private TextView mTypeLeftRightTest, mTypeMoveTest, mTypeUpTest, mTypeHorTest, mTypeVerTest,mTypeSideTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work);
        // Views must be bound first, because both branches below set mBtDel's visibility and later
        // steps set the checkboxes and radio buttons.
        initView();
        setTitle();
        mAlarmID = getIntent().getStringExtra("alarmID");
        try {
            if (!TextUtils.isEmpty(mAlarmID)) {
                // If no record has this id, every field stays at its initial value; the defaults
                // further down then fill repeat, time and motion type, while mBeforeTime stays 0
                // and the delete button keeps its layout visibility.
                AlarmBean alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                if (alarmBean != null) {
                    mPath = alarmBean.getAlarmImg();
                    mRemindName = alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mBeforeTime = alarmBean.getBefore();
                    mBtDel.setVisibility(View.VISIBLE);
                    mMoveType = alarmBean.getMoveType();
                    mRemindRepeat = alarmBean.getRepeatType();
                }
            } else {
                // A new alarm starts with a 60 second lead and repeats on all seven days.
                mBeforeTime = 60;
                mBtDel.setVisibility(View.GONE);
                mRemindRepeat = "0123456";
            }
            // Also covers a stored record whose repeat string is null or empty, so it is shown as
            // repeating every day.
            if (TextUtils.isEmpty(mRemindRepeat))
                mRemindRepeat = "0123456";
            // Repeat string rule: the digit 0 is Sunday (mCb7) and 1 to 6 are Monday to Saturday.
            // Only the presence of each digit matters.
            mCb7.setChecked(mRemindRepeat.contains("0"));
            mCb1.setChecked(mRemindRepeat.contains("1"));
            mCb2.setChecked(mRemindRepeat.contains("2"));
            mCb3.setChecked(mRemindRepeat.contains("3"));
            mCb4.setChecked(mRemindRepeat.contains("4"));
            mCb5.setChecked(mRemindRepeat.contains("5"));
            mCb6.setChecked(mRemindRepeat.contains("6"));
            if (!TextUtils.isEmpty(mPath))
                Glide.with(this).load(mPath).into(mIdEditImg);
            if (!TextUtils.isEmpty(mRemindName)) {
                mIdEditName.setText(mRemindName);
            }
            // A new alarm, or a record with no time, starts at the time TimeUtils.getAlarmTimeNow
            // reports.
            if (TextUtils.isEmpty(mTime)) {
                mTime = TimeUtils.getAlarmTimeNow();
            }
            if (TextUtils.isEmpty(mMoveType)) {
                mMoveType = MoveType.LeftAndRigh.toString();
            }
            mIdEditTime.setText(mTime);

            // mMoveType equals at most one of these six strings, so at most one button is checked;
            // an unknown stored value checks none and is saved back unchanged unless the user
            // picks one.
            mTypeMove.setChecked(mMoveType.equals(MoveType.Move.toString()));
            mTypeLeftRight.setChecked(mMoveType.equals(MoveType.LeftAndRigh.toString()));
            mTypeUpDown.setChecked(mMoveType.equals(MoveType.UpAndDown.toString()));
            mTypeHor.setChecked(mMoveType.equals(MoveType.HorLED.toString()));
            mTypeVer.setChecked(mMoveType.equals(MoveType.VerLED.toString()));
            mTypeSide.setChecked(mMoveType.equals(MoveType.Side.toString()));

            // mBeforeTime is in seconds. Only 0, 60 and 300 match a preset button, and any other
            // value selects the custom button. Its label shows seconds below 60 and otherwise
            // whole minutes rounded down.
            if (mBeforeTime == 0) {
                // Example: a stored 90 checks the custom button and labels it with 90 / 60 = 1
                // minute, while a stored 45 labels it with 45 seconds.
                mBefore0Min.setChecked(true);
            } else if (mBeforeTime == 60) {
                mBefore1Min.setChecked(true);
            }  else if (mBeforeTime == 5 * 60) {
                mBefore5Min.setChecked(true);
            } else {
                mBeforeUser.setChecked(true);
                if (mBeforeTime < 60) {
                    mBeforeUser.setText("提前" + mBeforeTime + "秒");
                } else {
                    int minute = (int) (mBeforeTime / 60);
                    mBeforeUser.setText("提前" + minute + "分钟");
                }
            }
        } catch (Exception e) {
            // An exception anywhere above skips the remaining setup, so the later widgets keep
            // their layout defaults.
            e.printStackTrace();
        }
    }

    /**
     * Back closes the screen without saving, and the menu item is the only path to saveMethod.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                saveMethod();
            }
        });
    }

    /**
     * The radio buttons report clicks here so the chosen values go straight into fields. The
     * weekday checkboxes also get this listener, but onClick has no case for them, and saveMethod
     * reads their checked state instead.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);

        mIdEditName = findViewById(R.id.id_edit_name);
        mIdEditTime = findViewById(R.id.id_edit_time);
        mIdEditImg = findViewById(R.id.id_edit_img);
        mBtDel = findViewById(R.id.bt_del);
        mTypeMove = findViewById(R.id.type_move);
        mTypeLeftRight = findViewById(R.id.type_left_right);
        mTypeUpDown = findViewById(R.id.type_up_down);
        mTypeHor = findViewById(R.id.type_hor);
        mTypeVer = findViewById(R.id.type_ver);
        mBefore1Min = findViewById(R.id.before_1_min);
        mBefore5Min = findViewById(R.id.before_5_min);
        mBeforeUser = findViewById(R.id.before_user);
        mIdEditTime.setOnClickListener(this);
        mIdEditImg.setOnClickListener(this);
        mBtDel.setOnClickListener(this);

        mTypeLeftRightTest = findViewById(R.id.type_left_right_test);
        mTypeMoveTest = findViewById(R.id.type_move_test);
        mTypeUpTest = findViewById(R.id.type_up_test);
        mTypeHorTest = findViewById(R.id.type_hor_test);
        mTypeVerTest = findViewById(R.id.type_ver_test);
        mTypeSide = findViewById(R.id.type_side);
        mTypeSideTest = findViewById(R.id.type_side_test);

        mBefore0Min = findViewById(R.id.before_0_min);
        mBefore0Min.setOnClickListener(this);
        mBefore1Min.setOnClickListener(this);
        mBefore5Min.setOnClickListener(this);
        mBeforeUser.setOnClickListener(this);
        mTypeMove.setOnClickListener(this);
        mTypeLeftRight.setOnClickListener(this);
        mTypeUpDown.setOnClickListener(this);
        mTypeHor.setOnClickListener(this);
        mTypeVer.setOnClickListener(this);
        mTypeSide.setOnClickListener(this);
        mTypeMoveTest.setOnClickListener(this);
        mTypeLeftRightTest.setOnClickListener(this);
        mTypeUpTest.setOnClickListener(this);
        mTypeHorTest.setOnClickListener(this);
        mTypeVerTest.setOnClickListener(this);
        mTypeSideTest.setOnClickListener(this);
        mCb7 = findViewById(R.id.cb_7); // 周日
        mCb1 = findViewById(R.id.cb_1); // 周一
        mCb2 = findViewById(R.id.cb_2); // 周二
        mCb3 = findViewById(R.id.cb_3); // 周三
        mCb4 = findViewById(R.id.cb_4); // 周四
        mCb5 = findViewById(R.id.cb_5); // 周五
        mCb6 = findViewById(R.id.cb_6); // 周六
        mCb7.setOnClickListener(this);
        mCb1.setOnClickListener(this);
        mCb2.setOnClickListener(this);
        mCb3.setOnClickListener(this);
        mCb4.setOnClickListener(this);
        mCb5.setOnClickListener(this);
        mCb6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_edit_time:
                YYSDK.getInstance().choseTime(this, "请选择时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int minute, int second) {
                        // Hours are not zero-padded but minutes and seconds are. This string is
                        // the time that gets saved.
                        mTime = String.format("%d时%02d分%02d秒", hour, minute, second);
                        // The picker result replaces the time both in the field that gets saved
                        // and in the label.
                        mIdEditTime.setText(mTime);
                    }
                });
                break;
            case R.id.id_edit_img:
                // 选择图片
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            YYChoseSDK.getInstance(AddActivity_Work.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> pathList, boolean isFull) {
                                    // Only the first returned photo is used.
                                    YYCutSDK.getInstance(AddActivity_Work.this).cut(pathList.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                        @Override
                                        public void result(boolean isCut, String path, Bitmap bitmap) {
                                            if (isCut) {
                                                // 保存图片
                                                mPath = ImgUtil.saveBitmapToFiles(bitmap, TimeUtils.createID() + ".png");
                                                Glide.with(AddActivity_Work.this).load(mPath).into(mIdEditImg);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;
            case R.id.bt_del:
                // Runs with the id of the record being edited; for a new alarm onCreate hides this
                // button.
                AlarmBeanSqlUtil.getInstance().delByID(mAlarmID);
                finish();
                break;
            case R.id.before_0_min:
                // The three presets set seconds directly: 0, 60 and 300.
                mBeforeTime = 0;
                break;
            case R.id.before_1_min:
                mBeforeTime = 60;
                break;
            case R.id.before_5_min:
                mBeforeTime = 5 * 60;
                break;
            case R.id.before_user:
                // Refreshes the custom label from the current value before the dialog opens, and
                // the dialog is prefilled with that value in seconds.
                if (mBeforeTime < 60) {
                    mBeforeUser.setText("提前" + mBeforeTime + "秒");
                } else {
                    int minute = (int) (mBeforeTime / 60);
                    mBeforeUser.setText("提前" + minute + "分钟");
                }
                EditDialogUtil.getInstance().edit(AddActivity_Work.this,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        "提前时间", "", "请输入提前时间，单位秒", mBeforeTime + "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String changeInfo) {
                                try {
                                    // Input that Integer.parseInt rejects, such as an empty string
                                    // or "1.5", lands in the catch below, shows the error toast
                                    // and leaves mBeforeTime unchanged.
                                    mBeforeTime = Integer.parseInt(changeInfo);
                                    if (mBeforeTime < 60) {
                                        mBeforeUser.setText("提前" + mBeforeTime + "秒");
                                    } else {
                                        int minute = (int) (mBeforeTime / 60);
                                        mBeforeUser.setText("提前" + minute + "分钟");
                                    }
                                } catch (Exception e) {
                                    ToastUtil.err("输入有误");
                                }
                            }
                        });
                break;
            case R.id.type_move:
                // The six motion cases only change the value to be saved; the radio buttons
                // themselves track which one is checked.
                mMoveType = MoveType.Move.toString();
                break;
            case R.id.type_left_right:
                mMoveType = MoveType.LeftAndRigh.toString();
                break;
            case R.id.type_up_down:
                mMoveType = MoveType.UpAndDown.toString();
                break;
            case R.id.type_hor:
                mMoveType = MoveType.HorLED.toString();
                break;
            case R.id.type_ver:
                mMoveType = MoveType.VerLED.toString();
                break;
            case R.id.type_side:
                mMoveType = MoveType.Side.toString();
                break;
            case R.id.type_left_right_test:
                // The six test cases preview a motion type for the DaKa alarm type and leave the
                // saved selection unchanged.
                MyApp.getInstance().test(AlarmType.DaKa, MoveType.LeftAndRigh);
                break;
            case R.id.type_move_test:
                MyApp.getInstance().test(AlarmType.DaKa, MoveType.Move);
                break;
            case R.id.type_up_test:
                MyApp.getInstance().test(AlarmType.DaKa, MoveType.UpAndDown);
                break;
            case R.id.type_hor_test:
                MyApp.getInstance().test(AlarmType.DaKa, MoveType.HorLED);
                break;
            case R.id.type_ver_test:
                MyApp.getInstance().test(AlarmType.DaKa, MoveType.VerLED);
                break;
            case R.id.type_side_test:
                MyApp.getInstance().test(AlarmType.DaKa, MoveType.Side);
        }
    }

    /**
     * Returns with a warning toast, without writing, when the name or the time is empty; otherwise
     * it stores the record and closes the screen.
     */
    private void saveMethod() {
        mRemindName = mIdEditName.getText();
        if (TextUtils.isEmpty(mRemindName)) {
            ToastUtil.warning("请输入名称！");
            return;
        }
        if (TextUtils.isEmpty(mTime)) {
            ToastUtil.warning("请选择时间！");
            return;
        }
        if (TextUtils.isEmpty(mAlarmID)) {
            // Stored in the field, so the id created for a new alarm is the one used in the record
            // below.
            mAlarmID = TimeUtils.createID();
        }
        // 重复
        StringBuffer stringBuffer = new StringBuffer();
        if (mCb7.isChecked()) {
            stringBuffer.append("0");
        }
        if (mCb1.isChecked()) {
            stringBuffer.append("1");
        }
        if (mCb2.isChecked()) {
            stringBuffer.append("2");
        }
        if (mCb3.isChecked()) {
            stringBuffer.append("3");
        }
        if (mCb4.isChecked()) {
            stringBuffer.append("4");
        }
        if (mCb5.isChecked()) {
            stringBuffer.append("5");
        }
        if (mCb6.isChecked()) {
            stringBuffer.append("6");
        }
        mRemindRepeat = stringBuffer.toString();
        // The record is written with the DaKa type, the gathered fields and TimeUtils.getWeek() as
        // its last argument.
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, mAlarmID, mRemindName, AlarmType.DaKa.toString(),
                mPath, mTime, "", "", 0, 0, 1, mBeforeTime, "",
                "", mMoveType, mRemindRepeat, false, true, 1, 1,
                TimeUtils.getWeek()));
        ToastUtil.success("保存成功！");
        // When ADSDK.mIsGDT is set the screen closes at once. Otherwise an ad is shown before
        // closing only when getRandomNum(1, 5) returns 2, and the screen closes in the ad callback
        // whatever its result.
        if (ADSDK.mIsGDT) {
            finish();
        } else {
            int random = RandomUtil.getRandomNum(1, 5);
            if (random == 2) {
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }
}
