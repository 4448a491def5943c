/*
 * Lets the user create, edit or delete a date-type reminder and store it in the alarm table
 * through AlarmBeanSqlUtil. onCreate reads an optional "alarmID" extra. When a stored AlarmBean is
 * found, its image path, name, time, date, lead time and move type are copied into the fields; any
 * field still blank then gets a default, and the widgets are set to match. Click handlers and
 * picker callbacks change those same fields in place, and nothing is written until the title bar's
 * menu button runs saveMethod. saveMethod checks the name and time, builds one AlarmBean from the
 * fields, then closes the screen, sometimes after showing an ad.
 */
package com.brabevel.timeelf.TimeSDK;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

/**
 * 日期类提醒增删改
 */
public class AddActivity_Day extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddActivity_DaKa";

    //goBack标题
    private TitleBarView mIdTitleBar;

    //名字
    private MyEditView mIdEditName;
    //选择时间
    private TextView mIdEditTime;
    //图标
    private RoundedImageView mIdEditImg;
    //删除
    private TextView mBtDel;
    //飞字
    private RadioButton mTypeMove;
    //左右
    private RadioButton mTypeLeftRight;
    //上下
    private RadioButton mTypeUpDown;
    //水平
    private RadioButton mTypeHor;
    //垂直
    private RadioButton mTypeVer;
    //选择日期
    private TextView mIdEditDate;
    //测试
    private TextView mTypeLeftRightTest;
    private TextView mTypeMoveTest;
    private TextView mTypeUpTest;
    private TextView mTypeHorTest;
    private TextView mTypeVerTest;
    //两侧
    private RadioButton mTypeSide;
    private TextView mTypeSideTest;

    /**
     * Path of the reminder image; empty means no image, and Glide loads it only when non-empty. It
     * comes either from the loaded bean or from a freshly cropped picture, and it is saved as it
     * stands.
     */
    private String mPath = "";
    private String mRemindName;//闹钟名字
    private String mTime;//闹钟 时 分 秒
    private String mDate;//活动时间(年月日)
    /**
     * Set to "0123456" on every open, so the repeat value of a loaded bean is never read and this
     * fixed string is what gets saved.
     */
    private String mRemindRepeat;//重复
    private String mAlarmID;//内部ID
    /**
     * Holds the toString() of one MoveType. It defaults to LeftAndRigh when blank and is written
     * into the bean on save.
     */
    private String mMoveType;//移动动画类型

    /**
     * Lead-time presets; onCreate checks the one matching mBeforeTime, or the custom button when
     * none matches.
     */
    private RadioButton mBefore0Min;
    private RadioButton mBefore1Day;
    private RadioButton mBefore2Day;
    private RadioButton mBeforeUser;
    /**
     * Lead time in seconds, one day being 60 * 60 * 24 = 86400. The presets set 0, 86400 and
     * 172800, and the custom button sets whole days times 86400.
     */
    private long mBeforeTime;
    /**
     * The reminder type stored with the bean and passed to every preview call.
     */
    protected AlarmType mAlarmType = AlarmType.Day;//AddActivity_Dao: Dao

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_day);
        // initView must run first, because setTitle and the loading below both use the view fields
        // it fills.
        initView();
        setTitle();
        // A null or empty ID means a new reminder. A non-empty ID is also the one saveMethod
        // reuses when it writes the record.
        mAlarmID = getIntent().getStringExtra("alarmID");
        try {
            if (!TextUtils.isEmpty(mAlarmID)) {//传入ID不为空  查询ID对应的数据  显示数据
                AlarmBean alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                // If an ID was given but no bean matches, the fields stay blank and take the
                // defaults below. saving later writes a record under the passed ID.
                if (alarmBean != null) {
                    mPath = alarmBean.getAlarmImg();
                    mRemindName = alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mDate = alarmBean.getAlarmDate();
                    mBeforeTime = alarmBean.getBefore();
                    // The delete button is made visible only here, for a record that was actually
                    // found.
                    mBtDel.setVisibility(View.VISIBLE);
                    mMoveType = alarmBean.getMoveType();
                }
            } else {//传入ID 为空  新增
                // A new reminder starts with no lead time and with the delete button hidden.
                mBeforeTime = 0;
                mBtDel.setVisibility(View.GONE);
            }
            //设置默认
            mRemindRepeat = "0123456";
            if (!TextUtils.isEmpty(mPath)) {
                Glide.with(this).load(mPath).into(mIdEditImg);
            }
            if (!TextUtils.isEmpty(mRemindName)) {
                mIdEditName.setText(mRemindName);
            }
            // The defaults below fill only blanks, so a loaded value is kept and a new reminder
            // starts at the current time and date from TimeUtils.
            if (TextUtils.isEmpty(mTime)) {
                mTime = TimeUtils.getAlarmTimeNow();
            }
            if (TextUtils.isEmpty(mDate)) {
                mDate = TimeUtils.getAlarmDateNow();
            }
            if (TextUtils.isEmpty(mMoveType)) {
                mMoveType = MoveType.LeftAndRigh.toString();
            }

            // Both labels show the strings exactly as stored, in the same format the pickers
            // produce.
            mIdEditTime.setText(mTime);
            mIdEditDate.setText(mDate);

            //移动动画类型
            mTypeMove.setChecked(mMoveType.equals(MoveType.Move.toString()));
            mTypeLeftRight.setChecked(mMoveType.equals(MoveType.LeftAndRigh.toString()));
            mTypeUpDown.setChecked(mMoveType.equals(MoveType.UpAndDown.toString()));
            mTypeHor.setChecked(mMoveType.equals(MoveType.HorLED.toString()));
            mTypeVer.setChecked(mMoveType.equals(MoveType.VerLED.toString()));
            mTypeSide.setChecked(mMoveType.equals(MoveType.Side.toString()));

            // Maps the stored seconds back to a button: 0 checks the 0-minute one, 86400 the
            // one-day one, 172800 the two-day one, and any other value the custom one, labelled in
            // whole days. For example, 259200 / 24 / 60 / 60 = 3 gives "提前3天", and 90000 truncates
            // to 1.
            if (mBeforeTime == 0) {
                mBefore0Min.setChecked(true);
            } else if (mBeforeTime == (1 * 60 * 60 * 24)) {
                mBefore1Day.setChecked(true);
            } else if (mBeforeTime == (2 * 60 * 60 * 24)) {
                mBefore2Day.setChecked(true);
            } else {
                mBeforeUser.setChecked(true);
                int before = (int) (mBeforeTime / 24 / 60 / 60);
                mBeforeUser.setText("提前" + before + "天");
            }


        } catch (Exception e) {
            // Any exception while filling the form is only printed, so the widgets not yet reached
            // keep their layout state.
            e.printStackTrace();
        }
    }

    //标题设置
    private void setTitle() {
        // Back closes the screen without saving; the menu button is the only path to saveMethod.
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
     * 初始化控件
     */
    private void initView() {
        //goBack标题
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        //名字
        mIdEditName = (MyEditView) findViewById(R.id.id_edit_name);
        //选择时间
        mIdEditTime = (TextView) findViewById(R.id.id_edit_time);
        //图标
        mIdEditImg = (RoundedImageView) findViewById(R.id.id_edit_img);
        //删除
        mBtDel = (TextView) findViewById(R.id.bt_del);
        //飞字
        mTypeMove = (RadioButton) findViewById(R.id.type_move);
        //左右
        mTypeLeftRight = (RadioButton) findViewById(R.id.type_left_right);
        //上下
        mTypeUpDown = (RadioButton) findViewById(R.id.type_up_down);
        //水平
        mTypeHor = (RadioButton) findViewById(R.id.type_hor);
        //垂直
        mTypeVer = (RadioButton) findViewById(R.id.type_ver);
        //选择日期
        mIdEditDate = (TextView) findViewById(R.id.id_edit_date);
        //提前自定义
        mBeforeUser = (RadioButton) findViewById(R.id.before_user);

        //选择器
        mIdEditTime.setOnClickListener(this);
        //选择器
        mIdEditDate.setOnClickListener(this);
        //选择器
        mIdEditImg.setOnClickListener(this);


        //删除
        mBtDel.setOnClickListener(this);
        //测试
        mTypeLeftRightTest = (TextView) findViewById(R.id.type_left_right_test);
        // The preview labels share the same listener. Their clicks run previews and do not change
        // mMoveType.
        mTypeMoveTest = (TextView) findViewById(R.id.type_move_test);
        mTypeUpTest = (TextView) findViewById(R.id.type_up_test);
        mTypeHorTest = (TextView) findViewById(R.id.type_hor_test);
        mTypeVerTest = (TextView) findViewById(R.id.type_ver_test);
        //两侧
        mTypeSide = (RadioButton) findViewById(R.id.type_side);
        mTypeSideTest = (TextView) findViewById(R.id.type_side_test);

        mBefore0Min = (RadioButton) findViewById(R.id.before_0_min);
        mBefore1Day = (RadioButton) findViewById(R.id.before_1_day);
        mBefore2Day = (RadioButton) findViewById(R.id.before_2_day);

        // All of these share onClick, which tells them apart by view ID. mIdEditName gets no
        // listener; its text is read only when saving.
        mBefore0Min.setOnClickListener(this);
        mBefore1Day.setOnClickListener(this);
        mBefore2Day.setOnClickListener(this);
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

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_edit_time://选择时间
                // The callback replaces mTime and the label together. The new value reaches
                // storage only when saveMethod runs.
                YYSDK.getInstance().choseTime(this, "请选择时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int h, int m, int s) {
                        // Minutes and seconds are zero-padded. The string is stored exactly as
                        // shown.
                        mTime = String.format("%d时%02d分%02d秒", h, m, s);
                        mIdEditTime.setText(mTime);
                    }
                });
                break;
            case R.id.id_edit_date://选择日期
                // Same pattern as the time picker: the callback sets mDate and its label, and the
                // database is untouched until save.
                YYSDK.getInstance().choseDate(this, true, true, 0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int y, int m, int d) {
                        // Month and day are zero-padded.
                        mDate = String.format("%d年%02d月%02d日", y, m, d);
                        mIdEditDate.setText(mDate);
                    }
                });
                break;
            case R.id.id_edit_img://编辑图片
                // Storage permission is requested first. Only when it is granted does the photo
                // picker open, and the first photo in its result goes to a square crop.
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isOk, String msg) {
                        if (isOk) {
                            YYChoseSDK.getInstance(AddActivity_Day.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> list, boolean isOrigin) {
                                    YYCutSDK.getInstance(AddActivity_Day.this).cut(list.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                        @Override
                                        public void result(boolean isSuccess, String path, Bitmap bitmap) {
                                            // Only a successful crop replaces mPath. The bitmap is
                                            // written to a file named with a new ID plus ".png",
                                            // and the returned path is shown at once, though it is
                                            // stored only when the reminder is saved.
                                            if (isSuccess) {
                                                mPath = ImgUtil.saveBitmapToFiles(bitmap, TimeUtils.createID() + ".png");
                                                Glide.with(AddActivity_Day.this).load(mPath).into(mIdEditImg);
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
            case R.id.bt_del://删除
                // Deletes the record under mAlarmID right away, with no confirmation, then closes;
                // any unsaved edits on the form are dropped.
                AlarmBeanSqlUtil.getInstance().delByID(mAlarmID);
                finish();
                break;

            case R.id.type_hor://水平
                // Radio clicks only record the chosen type. Previewing is done by the separate
                // test labels below.
                mMoveType = MoveType.HorLED.toString();
                break;
            case R.id.type_left_right://左右
                mMoveType = MoveType.LeftAndRigh.toString();
                break;
            case R.id.type_up_down://上下
                mMoveType = MoveType.UpAndDown.toString();
                break;
            case R.id.type_ver://垂直
                mMoveType = MoveType.VerLED.toString();
                break;
            case R.id.type_move://飞字
                mMoveType = MoveType.Move.toString();
                break;
            case R.id.type_side://两侧
                mMoveType = MoveType.Side.toString();
                break;

            case R.id.type_hor_test://测
                // Plays a preview for this reminder type with a fixed move type, leaving mMoveType
                // as it is.
                MyApp.getInstance().test(mAlarmType
                        , MoveType.HorLED);
                break;
            case R.id.type_left_right_test://测
                MyApp.getInstance().test(mAlarmType
                        , MoveType.LeftAndRigh);
                break;
            case R.id.type_up_test://测
                MyApp.getInstance().test(mAlarmType
                        , MoveType.UpAndDown);
                break;
            case R.id.type_ver_test://测
                MyApp.getInstance().test(mAlarmType
                        , MoveType.VerLED);
                break;
            case R.id.type_move_test://测
                MyApp.getInstance().test(mAlarmType
                        , MoveType.Move);
                break;
            case R.id.type_side_test://测
                MyApp.getInstance().test(mAlarmType
                        , MoveType.Side);
                break;

            case R.id.before_0_min:
                // Preset lead times in seconds: 0, 86400 for one day and 172800 for two days.
                mBeforeTime = (1 * 60 * 60 * 24 * 0);
                break;
            case R.id.before_1_day:
                mBeforeTime = (1 * 60 * 60 * 24 * 1);
                break;
            case R.id.before_2_day:
                mBeforeTime = (1 * 60 * 60 * 24 * 2);
                break;
            case R.id.before_user:

                // Before the dialog opens, the label is reset to the current lead time in whole
                // days, and that number prefills the input; for example, 172800 seconds gives 2.
                // The click itself changes mBeforeTime only inside the dialog callback, so the
                // custom button can be checked while the value is still a preset.
                int before = (int) (mBeforeTime / 24 / 60 / 60);
                mBeforeUser.setText("提前" + before + "天");
                EditDialogUtil.getInstance().edit(AddActivity_Day.this, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "提前时间", "", "请输入提前时间，单位天", before + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String edit) {
                        try {
                            // Only whole numbers parse. An entry like "1.5" goes to the catch and
                            // leaves mBeforeTime unchanged. The long literals make the remaining
                            // multiplication long.
                            mBeforeTime = Integer.parseInt(edit) * 24 * 60L * 60L;
                            // Worked example: input "3" gives 3 * 24 * 60 * 60 = 259200 seconds,
                            // which divides back to 3 for the label.
                            int day = (int) (mBeforeTime / 24 / 60 / 60);
                            mBeforeUser.setText("提前" + day + "天");
                        } catch (Exception e) {
                            ToastUtil.err("输入有误");
                        }

                    }
                });
                break;
        }
    }


    //保存操作
    private void saveMethod() {
        // The name is read from the edit view only at save time. An empty name stops here with a
        // warning, with nothing saved and the screen left open.
        mRemindName = mIdEditName.getText();
        if (TextUtils.isEmpty(mRemindName)) {
            ToastUtil.warning("请输入名称！");
            return;
        }
        // Each check returns at the first failure, so no record is written and the screen stays
        // open until the input is corrected.
        if (TextUtils.isEmpty(mTime)) {
            ToastUtil.warning("请选择时间！");
            return;
        }
        // A new reminder gets its ID only here, on its first save. An edited one keeps the passed
        // ID, and the same add call is used in both cases.
        if (TextUtils.isEmpty(mAlarmID)) {//没有ID  需要生成
            mAlarmID = TimeUtils.createID();
        }
        //保存数据
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null
                , mAlarmID
                , mRemindName
                , mAlarmType.toString()
                , mPath
                , mTime
                , mDate
                , ""
                , 0
                , 0
                , 1
                , mBeforeTime
                , ""
                , ""
                , mMoveType
                , mRemindRepeat
                , false
                , true
                , 1
                , 1
                , TimeUtils.getWeek()));
        ToastUtil.success("保存成功！");
        // When ADSDK.mIsGDT is true, the screen closes right away. Otherwise
        // RandomUtil.getRandomNum(1, 5) is drawn, and only a result of 2 shows an ad before
        // closing.
        if (ADSDK.mIsGDT) {
            finish();
        }else{
            int random = RandomUtil.getRandomNum(1, 5);
            if (random == 2) {
                ADSDK.getInstance().showAD(AddActivity_Day.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isShow) {
                        // The screen closes in the ad callback whether or not the ad was actually
                        // shown.
                        finish();
                    }
                });
            } else {
                finish();
            }
        }

    }
}
