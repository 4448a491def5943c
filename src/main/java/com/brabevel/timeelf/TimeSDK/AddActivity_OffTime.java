/*
 * Edits a single off-work alarm of type AlarmType.OffTime: creates a new one, or changes one whose
 * ID arrives in the "alarmID" intent extra. onCreate first binds the views, then loads any stored
 * AlarmBean, fills in defaults and shows the current state in the radio buttons and text fields.
 * onClick and the picker callbacks then update the shared fields mTime, mDate, mPath, mBeforeTime
 * and mMoveType as the user makes choices. The "test" labels preview a move type through MyApp
 * without changing those fields. The title-bar menu calls saveMethod, which validates the fields,
 * writes an AlarmBean through AlarmBeanSqlUtil and closes the screen, sometimes after an ad.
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
 * 闹钟类-下班
 */

public class AddActivity_OffTime extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "AddActivity_DaKa";
    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private TextView mIdEditTime;
    private RoundedImageView mIdEditImg;
    /**
     * Image path for the alarm. An empty value means no image, and onCreate loads it into
     * mIdEditImg only when it is non-empty. It comes from the stored bean or from the cropped
     * bitmap saved in onClick.
     */
    private String mPath = "";
    /**
     * An empty or null value means create mode. saveMethod assigns an ID from TimeUtils.createID()
     * on the first save, so later saves from the same screen reuse that ID.
     */
    private String mAlarmID;
    private String mRemindName;
    /**
     * Display text of the alarm time. It defaults to TimeUtils.getAlarmTimeNow(), and the time
     * picker rewrites it in "H时MM分SS秒" form.
     */
    private String mTime;
    /**
     * onCreate resets this to "0123456" every time, so a saved alarm carries that repeat string
     * whatever value was stored before.
     */
    private String mRemindRepeat;


    private TextView mBtDel;
    private RadioButton mTypeMove;
    private RadioButton mTypeLeftRight;
    private RadioButton mTypeUpDown;
    /**
     * String form of one MoveType constant. It is set by the six type radio buttons and passed
     * unchanged into the saved bean.
     */
    private String mMoveType;
    private RadioButton mTypeHor;
    private RadioButton mTypeVer;
    private TextView mIdEditDate;
    /**
     * Display text of the alarm date. It defaults to TimeUtils.getAlarmDateNow() and is rewritten
     * by the date picker.
     */
    private String mDate;


    private RadioButton mBeforeUser;
    private TextView mTypeLeftRightTest;
    private TextView mTypeMoveTest;
    private TextView mTypeUpTest;
    private TextView mTypeHorTest;
    private TextView mTypeVerTest;
    private RadioButton mTypeSide;
    private TextView mTypeSideTest;
    /**
     * Advance-reminder offset in seconds, since one day is written as 24*60*60 = 86400. Only 0,
     * 86400 and 172800 match preset buttons. Any other value is shown on mBeforeUser as a whole
     * number of days.
     */
    private long mBeforeTime;
    private RadioButton mBefore0Min;
    private RadioButton mBefore1Day;
    private RadioButton mBefore2Day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_offtime);
        // initView has to run before the load block, because that block writes into the views it
        // looks up. setTitle also needs mIdTitleBar to be bound.
        initView();
        setTitle();
        // A missing extra gives null. TextUtils.isEmpty treats null and "" the same, so both lead
        // to create mode.
        mAlarmID = getIntent().getStringExtra("alarmID");
        try {


            if (!TextUtils.isEmpty(mAlarmID)) {
                // If no row matches, alarmBean is null and no field is filled. mBtDel then keeps
                // the visibility from the layout, and mBeforeTime keeps its default of 0.
                AlarmBean alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                if (alarmBean != null) {
                    mPath = alarmBean.getAlarmImg();
                    mRemindName = alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mDate = alarmBean.getAlarmDate();
                    mBeforeTime = alarmBean.getBefore();
                    mBtDel.setVisibility(View.VISIBLE);
                    mMoveType = alarmBean.getMoveType();
                }
            } else {
                mBeforeTime = 0;
                mBtDel.setVisibility(View.GONE);
            }

            mRemindRepeat = "0123456";

            if (!TextUtils.isEmpty(mPath)) {
                Glide.with(this).load(mPath).into(mIdEditImg);
            }
            if (!TextUtils.isEmpty(mRemindName)) {
                mIdEditName.setText(mRemindName);
            }
            // Without these fallbacks, an unchanged new alarm would have no time or date to show
            // or to save.
            if (TextUtils.isEmpty(mTime)) {
                mTime = TimeUtils.getAlarmTimeNow();
            }
            if (TextUtils.isEmpty(mDate)) {
                mDate = TimeUtils.getAlarmDateNow();
            }

            // The default must be set before the equals calls below, which would throw on a null
            // mMoveType.
            if (TextUtils.isEmpty(mMoveType)) {
                mMoveType = MoveType.LeftAndRigh.toString();
            }

            mIdEditTime.setText(mTime);
            mIdEditDate.setText(mDate);

            // When mMoveType equals one of these six constants, exactly one button ends up
            // checked. A stored string that matches none leaves all six unchecked.
            mTypeMove.setChecked(mMoveType.equals(MoveType.Move.toString()));
            mTypeLeftRight.setChecked(mMoveType.equals(MoveType.LeftAndRigh.toString()));
            mTypeUpDown.setChecked(mMoveType.equals(MoveType.UpAndDown.toString()));
            mTypeHor.setChecked(mMoveType.equals(MoveType.HorLED.toString()));
            mTypeVer.setChecked(mMoveType.equals(MoveType.VerLED.toString()));
            mTypeSide.setChecked(mMoveType.equals(MoveType.Side.toString()));


            // Maps the stored offset to a button. For example, 259200 seconds matches no preset,
            // so it goes to the custom branch: 259200/24/60/60 = 3, which gives "提前3天".
            if (mBeforeTime == 0) {
                mBefore0Min.setChecked(true);
            } else if (mBeforeTime == 24 * 60 * 60) {
                mBefore1Day.setChecked(true);
            } else if (mBeforeTime == 2 * 24 * 60 * 60) {
                mBefore2Day.setChecked(true);
            } else {
                mBeforeUser.setChecked(true);
                // Integer division keeps whole days only.
                int day = (int) (mBeforeTime / 24 / 60 / 60);
                mBeforeUser.setText("提前" + day + "天");
            }


        } catch (Exception e) {
            // Any failure while loading only prints the stack trace. The screen stays open with
            // whatever was filled in before the exception.
            e.printStackTrace();
        }

    }

    private void setTitle() {

        // Back closes without saving. The menu item is the only way to reach saveMethod.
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

    private void initView() {
        // Looks up every view and registers this activity as the click listener. Only views
        // registered here reach onClick.
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEditName = (MyEditView) findViewById(R.id.id_edit_name);
        mIdEditTime = (TextView) findViewById(R.id.id_edit_time);
        mIdEditImg = (RoundedImageView) findViewById(R.id.id_edit_img);
        mBtDel = (TextView) findViewById(R.id.bt_del);
        mTypeMove = (RadioButton) findViewById(R.id.type_move);
        mTypeLeftRight = (RadioButton) findViewById(R.id.type_left_right);
        mTypeUpDown = (RadioButton) findViewById(R.id.type_up_down);
        mTypeHor = (RadioButton) findViewById(R.id.type_hor);
        mTypeVer = (RadioButton) findViewById(R.id.type_ver);
        mIdEditDate = (TextView) findViewById(R.id.id_edit_date);
        mBeforeUser = (RadioButton) findViewById(R.id.before_user);


        mIdEditTime.setOnClickListener(this);
        mIdEditDate.setOnClickListener(this);
        mIdEditImg.setOnClickListener(this);
        mBtDel.setOnClickListener(this);

        // Each of these labels previews one move type and does not change the selection.
        mTypeLeftRightTest = (TextView) findViewById(R.id.type_left_right_test);
        mTypeMoveTest = (TextView) findViewById(R.id.type_move_test);
        mTypeUpTest = (TextView) findViewById(R.id.type_up_test);
        mTypeHorTest = (TextView) findViewById(R.id.type_hor_test);
        mTypeVerTest = (TextView) findViewById(R.id.type_ver_test);


        mTypeSide = (RadioButton) findViewById(R.id.type_side);
        mTypeSideTest = (TextView) findViewById(R.id.type_side_test);


        mBefore0Min = (RadioButton) findViewById(R.id.before_0_min);
        mBefore1Day = (RadioButton) findViewById(R.id.before_1_day);
        mBefore2Day = (RadioButton) findViewById(R.id.before_2_day);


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
        // Dispatches on the view ID. Preset and type buttons only record a value. Pickers and
        // dialogs set fields later, in their callbacks. Nothing is saved until saveMethod runs.
        switch (v.getId()) {
            case R.id.before_0_min:
                mBeforeTime = 0;
                break;
            case R.id.before_1_day:
                mBeforeTime = 24 * 60 * 60;
                break;
            case R.id.before_2_day:
                mBeforeTime = 2 * 24 * 60 * 60;
                break;
            case R.id.before_user:
                // Before the dialog opens, the label and the dialog's prefilled text are set from
                // the current offset. For example, 172800 gives 2, which prefills "2".
                int day = (int) (mBeforeTime / 24 / 60 / 60);
                mBeforeUser.setText("提前" + day + "天");
                // The dialog result arrives only through edit(value), so mBeforeTime changes only
                // when the user confirms a value that parses.
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "提前时间", "", "请输入提前时间，单位天", day + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String value) {
                        try {
                            // parseInt accepts only whole numbers, so input like "1.5" shows the
                            // error toast and mBeforeTime keeps its previous value.
                            // The product becomes long at 60L, so a large day count does not wrap
                            // as int.
                            mBeforeTime = Integer.parseInt(value) * 24 * 60L * 60L;
                            // The label is rebuilt from the new offset. For example, input "3"
                            // gives 3*24*60*60 = 259200 seconds, which shows "提前3天".
                            int day = (int) (mBeforeTime / 24 / 60 / 60);
                            mBeforeUser.setText("提前" + day + "天");

                        } catch (Exception e) {
                            ToastUtil.err("输入有误");
                        }

                    }
                });
                break;
            case R.id.bt_del:
                // Deletes by the current ID and closes at once, with no confirmation. In create
                // mode onCreate hides this button.
                AlarmBeanSqlUtil.getInstance().delByID(mAlarmID);
                finish();
                break;
            case R.id.id_edit_time:
                // mTime changes only in the callback, so closing the picker without a result keeps
                // the old time.
                YYSDK.getInstance().choseTime(this, "请选择时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int minute, int second) {
                        // Minute and second are padded to two digits.
                        mTime = String.format("%d时%02d分%02d秒", hour, minute, second);
                        mIdEditTime.setText(mTime);
                    }
                });
                break;
            case R.id.id_edit_date:
                YYSDK.getInstance().choseDate(this, true, true, 0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int year, int monthOfYear, int dayOfMonth) {
                        // Month and day are padded to two digits, so 3 and 7 become "03" and "07".
                        // The year is not padded.
                        mDate = String.format("%d年%02d月%02d日", year, monthOfYear, dayOfMonth);
                        mIdEditDate.setText(mDate);
                    }
                });
                break;

            case R.id.id_edit_img:
                // The image chooser opens only after the permission request succeeds. A denial
                // falls through and does nothing.
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isSuc, String message) {
                        if (isSuc) {
                            // The first returned photo is sent to a square crop. The image is
                            // replaced only when the crop reports success.
                            YYChoseSDK.getInstance(AddActivity_OffTime.this)
                                    .chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            //裁剪
                                            YYCutSDK.getInstance(AddActivity_OffTime.this)
                                                    .cut(
                                                            photos.get(0).path,
                                                            true,
                                                            YYCutSDK.CutShape.Squar,
                                                            new YYCutSDK.OnYYCutListener() {
                                                                @Override
                                                                public void result(boolean isSuc, String path, Bitmap bitmap) {
                                                                    if (isSuc) {
                                                                        // The cropped bitmap is written to a new file named
                                                                        // TimeUtils.createID() + ".png". mPath takes the
                                                                        // returned path, so the next save stores it, and
                                                                        // Glide shows it at once.
                                                                        mPath = ImgUtil.saveBitmapToFiles(bitmap, TimeUtils.createID() + ".png");
                                                                        Glide.with(AddActivity_OffTime.this).load(mPath).into(mIdEditImg);
                                                                    }
                                                                }
                                                            }
                                                    );
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                        }
                    }
                });
                break;
            // The type cases only record the choice, and the checked state is left to the radio
            // buttons. The *_test cases leave mMoveType unchanged.
            case R.id.type_move:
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

            case R.id.type_move_test:
                // Previews the move type as an OffTime alarm through the application instance.
                MyApp.getInstance().test(AlarmType.OffTime, MoveType.Move);
                break;
            case R.id.type_left_right_test:
                MyApp.getInstance().test(AlarmType.OffTime, MoveType.LeftAndRigh);
                break;
            case R.id.type_up_test:
                MyApp.getInstance().test(AlarmType.OffTime, MoveType.UpAndDown);
                break;
            case R.id.type_hor_test:
                MyApp.getInstance().test(AlarmType.OffTime, MoveType.HorLED);
                break;
            case R.id.type_ver_test:
                MyApp.getInstance().test(AlarmType.OffTime, MoveType.VerLED);
                break;
            case R.id.type_side:
                mMoveType = MoveType.Side.toString();
                break;
            case R.id.type_side_test:
                MyApp.getInstance().test(AlarmType.OffTime, MoveType.Side);
                break;
        }
    }


    /**
     * 保存
     */
    private void saveMethod() {

        // Name and time must both be non-empty. On either failure a warning toast is shown and
        // nothing is written.
        mRemindName = mIdEditName.getText();
        if (TextUtils.isEmpty(mRemindName)) {
            ToastUtil.warning("请输入名称！");
            return;
        }
        if (TextUtils.isEmpty(mTime)) {
            ToastUtil.warning("请选择时间！");
            return;
        }
        // A new ID is created only once. After this, the screen saves under the same ID.
        if (TextUtils.isEmpty(mAlarmID)) {
            mAlarmID = TimeUtils.createID();
        }
        // Built positionally: the first argument is null, then ID, name, the OffTime type string,
        // image path, time and date. The offset, move type and repeat string come further on. The
        // remaining arguments are fixed literals, and the last is TimeUtils.getWeek().
        AlarmBean alarmBean = new AlarmBean(
                null,
                mAlarmID,
                mRemindName,
                AlarmType.OffTime.toString(),
                mPath,
                mTime,
                mDate,
                "",
                0,
                0,
                1,
                mBeforeTime,
                "",
                "",
                mMoveType,
                mRemindRepeat,
                false,
                true,
                1,
                1,
                TimeUtils.getWeek()
        );
        // The same add call is used both for a new ID and for one loaded from an existing alarm.
        AlarmBeanSqlUtil.getInstance().add(alarmBean);
        ToastUtil.success("保存成功！");

        // When ADSDK.mIsGDT is set, the screen closes right after saving. Otherwise
        // RandomUtil.getRandomNum(1, 5) is drawn, and only the value 2 shows an ad.
        if (ADSDK.mIsGDT) {
            finish();
        } else {
            //随机弹出广告弹窗
            int randomNum = RandomUtil.getRandomNum(1, 5);
            if (randomNum == 2) {
                ADSDK.getInstance().showAD(AddActivity_OffTime.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuc) {
                        // The screen closes once the ad reports back, whether or not it succeeded.
                        finish();
                    }
                });
            } else {
                finish();
            }
        }




    }
}
