/*
 * Creates or edits a birthday reminder and saves it through AlarmBeanSqlUtil. onCreate finds the
 * views, wires the title bar, and reads the "alarmID" extra. With an ID, it loads the stored bean
 * into the fields; without one, it fills in defaults. onClick keeps the fields in step with the
 * widgets: the move type, the seconds of advance notice, the mOldDay flag and the date, time and
 * image. Nothing is stored until the title-bar menu calls saveMethod. The delete button is the
 * exception: it removes the record at once. After a save, the screen closes, sometimes after an
 * ad.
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
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

/**
 * 功能 :生日提醒界面
 */
public class AddActivity_Birthday extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddActivity_DaKa";

    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private TextView mIdEditTime, mTypeLeftRightTest, mTypeMoveTest, mTypeUpTest, mTypeHorTest, mTypeVerTest;
    private RadioButton mTypeLeftRight, mTypeUpDown, mTypeHor, mTypeVer, mTypeMove, mTypeSide, mBefore0Min, mBefore1Day, mBefore2Day, mBeforeUser;
    private TextView mTypeSideTest;
    /**
     * Starts empty, so the Glide load in onCreate is skipped until a stored bean or a cropped
     * picture supplies a file path.
     */
    private String mPath = "";
    private RoundedImageView mIdEditImg;

    private TextView mBtDel;

    /**
     * mAlarmID stays null for a new reminder until saveMethod assigns one. mTime holds the
     * displayed time text, such as "8时05分00秒" from the picker.
     */
    private String mAlarmID, mTime;

    /**
     * mMoveType holds the toString of a MoveType constant and is compared with equals to check the
     * matching radio button. mRemindRepeat is set to "0123456" on every load.
     */
    private String mRemindName, mMoveType, mRemindRepeat;
    /**
     * Month and day stay 0 until a bean supplies them. onCreate treats the pair 0/0 as unset and
     * replaces it with 1/1.
     */
    private int mBirthDayDay;
    private int mBirthDayMonth;
    private TextView mIdEditDate;
    /**
     * Chooses the date text: the output of TimeUtils.getDateOld when true, or the "%02d月%02d日"
     * format when false. The id_check click keeps it equal to the checkbox.
     */
    private boolean mOldDay;
    private CheckBox mIdCheck;
    /**
     * Advance notice in seconds, either 0, 86400, 172800 or a custom whole number of days times
     * 86400.
     */
    private long mBeforeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_birthday);
        // initView must run before setTitle and before the loading block below, since both
        // dereference view fields that it assigns.
        initView();
        setTitle();
        mAlarmID = getIntent().getStringExtra("alarmID");
        try {
            // A non-empty "alarmID" extra means editing. If no bean matches the ID, the fields
            // keep their defaults and the fallbacks below fill them in.
            if (!TextUtils.isEmpty(mAlarmID)) {
                //当传入了ID进来的是编辑
                AlarmBean alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                if (alarmBean != null) {
                    //数据库存在，就获取详细信息
                    mPath = alarmBean.getAlarmImg();
                    mRemindName = alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mBirthDayMonth = alarmBean.getBirthDayMonth();
                    mBirthDayDay = alarmBean.getBirthDayDay();
                    mBeforeTime = alarmBean.getBefore();
                    mBtDel.setVisibility(View.VISIBLE);
                    mMoveType = alarmBean.getMoveType();
                    mOldDay = alarmBean.getOldDay();
                }
            } else {
                //新建的
                mBeforeTime = 0;
                mBtDel.setVisibility(View.GONE);
                mOldDay = false;
            }
            // Repeat is fixed to "0123456" whatever the stored bean held, and saveMethod writes
            // this value back.
            mRemindRepeat = "0123456";
            // The checkbox mirrors mOldDay here, but it is cleared again below if the date turns
            // out to be unset.
            mIdCheck.setChecked(mOldDay);

            if (!TextUtils.isEmpty(mPath)) {
                Glide.with(this).load(mPath).into(mIdEditImg);
            }
            if (!TextUtils.isEmpty(mRemindName)) {
                mIdEditName.setText(mRemindName);
            }
            if (TextUtils.isEmpty(mTime)) {
                // A missing time becomes the current time from TimeUtils.getAlarmTimeNow, so
                // saveMethod's empty-time check normally passes.
                mTime = TimeUtils.getAlarmTimeNow();
            }
            // For a new reminder, 0/0 becomes 1/1, which shows as "01月01日" while mOldDay is false.
            if (mBirthDayMonth == 0 && mBirthDayDay == 0) {
                mBirthDayMonth = 1;
                mBirthDayDay = 1;
                mIdCheck.setChecked(false);
            }
            if (TextUtils.isEmpty(mMoveType)) {
                // With no stored move type, LeftAndRigh is preselected, and that is what gets
                // saved unless the user picks another.
                mMoveType = MoveType.LeftAndRigh.toString();
            }
            mIdEditTime.setText(mTime);

            if (mOldDay) {
                String dateOld = TimeUtils.getDateOld(mBirthDayMonth, mBirthDayDay);
                mIdEditDate.setText(dateOld);
            } else {
                mIdEditDate.setText(String.format("%02d月%02d日", mBirthDayMonth, mBirthDayDay));
            }

            // Each radio is checked only if mMoveType equals its constant, so exactly one is
            // checked when mMoveType is one of these six values.
            mTypeMove.setChecked(mMoveType.equals(MoveType.Move.toString()));
            mTypeLeftRight.setChecked(mMoveType.equals(MoveType.LeftAndRigh.toString()));
            mTypeUpDown.setChecked(mMoveType.equals(MoveType.UpAndDown.toString()));
            mTypeHor.setChecked(mMoveType.equals(MoveType.HorLED.toString()));
            mTypeVer.setChecked(mMoveType.equals(MoveType.VerLED.toString()));
            mTypeSide.setChecked(mMoveType.equals(MoveType.Side.toString()));

            // mBeforeTime is in seconds: 86400 is one day and 172800 is two. Any other value
            // selects the custom button, labelled with whole days rounded down.
            if (mBeforeTime == 0) {
                mBefore0Min.setChecked(true);
            } else if (mBeforeTime == 86400L) {
                mBefore1Day.setChecked(true);
            } else if (mBeforeTime == 172800L) {
                mBefore2Day.setChecked(true);
            } else {
                mBeforeUser.setChecked(true);
                // For example, 259200 seconds gives 3 and the label "提前3天", while 3600 gives 0 and
                // "提前0天".
                int day = (int) (mBeforeTime / 24 / 60 / 60);
                mBeforeUser.setText("提前" + day + "天");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitle() {
        // Back closes without saving, the menu item saves, and a title tap does nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {

            @Override
            public void onBackClick(View backView) {
                finish();
            }

            @Override
            public void onTitleClick(View titleView) {
            }

            @Override
            public void onMenuClick(View menuView) {
                saveMethod();
            }

        });
    }


    /**
     * Registers this activity as the click listener for every interactive view, so onClick
     * dispatches on the view id.
     */
    private void initView() {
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

        mIdCheck = (CheckBox) findViewById(R.id.id_check);
        mIdCheck.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Radio buttons only update fields, and the *_test views call MyApp.test with
        // AlarmType.BirthDay and one move type. Only bt_del changes stored data from here.
        switch (view.getId()) {
            case R.id.type_side_test:
                MyApp.getInstance().test(AlarmType.BirthDay, MoveType.Side);
                break;
            case R.id.type_side:
                mMoveType = MoveType.Side.toString();
                break;
            case R.id.before_0_min:
                mBeforeTime = 0;
                break;
            case R.id.before_1_day:
                mBeforeTime = 86400L;
                break;
            case R.id.before_2_day:
                mBeforeTime = 172800L;
                break;
            case R.id.before_user:
                // Refreshes the label from the current value and prefills the dialog with the same
                // whole-day count, such as "2" for 172800.
                int day = (int) (mBeforeTime / 24 / 60 / 60);
                mBeforeUser.setText("提前" + day + "天");
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "提前时间", "", "请输入提前时间，单位天", day + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String value) {
                        try {
                            // The input is whole days turned into seconds; the L operands make the
                            // product a long. A decimal such as "1.5" makes parseInt throw, so the
                            // toast shows and mBeforeTime keeps its old value.
                            mBeforeTime = Integer.parseInt(value) * 24 * 60L * 60L;
                            int day = (int) (mBeforeTime / 24 / 60 / 60);
                            mBeforeUser.setText("提前" + day + "天");
                        } catch (Exception e) {
                            ToastUtil.err("输入有误");
                        }
                    }
                });
                break;
            case R.id.id_check:
                // The assignment inside the condition stores the checkbox state in mOldDay. The
                // date text is then redrawn from the same month and day in the chosen style.
                if (mOldDay = mIdCheck.isChecked()) {
                    String dateOld = TimeUtils.getDateOld(mBirthDayMonth, mBirthDayDay);
                    mIdEditDate.setText(dateOld);
                } else {
                    mIdEditDate.setText(String.format("%02d月%02d日", mBirthDayMonth, mBirthDayDay));
                }
                break;
            case R.id.id_edit_time:
                // The callback formats the hour without padding and the minutes and seconds to two
                // digits: h=8, m=5, s=0 gives "8时05分00秒".
                YYSDK.getInstance().choseTime(this, "请选择时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int h, int m, int s) {
                        mTime = String.format("%d时%02d分%02d秒", h, m, s);
                        mIdEditTime.setText(mTime);
                    }
                });

                break;
            case R.id.id_edit_date:

                // The picker receives the checkbox state. The year in the result is ignored, so
                // only the month and day are kept.
                YYSDK.getInstance().choseMonth(this, mIdCheck.isChecked(), true, true, 0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int y, int m, int d) {
                        mBirthDayMonth = m;
                        mBirthDayDay = d;
                        // Uses mOldDay, which the id_check case keeps equal to the checkbox, so
                        // the text matches the style chosen there.
                        if (mOldDay) {
                            String dateOld = TimeUtils.getDateOld(mBirthDayMonth, mBirthDayDay);
                            mIdEditDate.setText(dateOld);
                        } else {
                            mIdEditDate.setText(String.format("%02d月%02d日", mBirthDayMonth, mBirthDayDay));
                        }
                    }
                });
                break;
            case R.id.bt_del:
                //执行删除
                AlarmBeanSqlUtil.getInstance().delByID(mAlarmID);
                finish();
                break;
            case R.id.id_edit_img:
                // The chain runs in order: storage permission, then the picker, then a square crop
                // of the first selected photo, then the bitmap is saved as a PNG named with a new
                // ID and shown.
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isOk, String msg) {
                        //左：权限申请状态（true成功、false失败），右：回调信息
                        if (isOk) {
                            YYChoseSDK.getInstance(AddActivity_Birthday.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    YYCutSDK.getInstance(AddActivity_Birthday.this).cut(photos.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                        @Override
                                        public void result(boolean isok, String info, Bitmap bitmap) {
                                            if (isok) {
                                                // mPath changes only when the crop succeeds, so a
                                                // failed or cancelled crop keeps the previous image.
                                                mPath = ImgUtil.saveBitmapToFiles(bitmap, TimeUtils.createID() + ".png");
                                                Glide.with(AddActivity_Birthday.this).load(mPath).into(mIdEditImg);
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
                MyApp.getInstance().test(AlarmType.BirthDay, MoveType.Move);
                break;
            case R.id.type_up_test:
                MyApp.getInstance().test(AlarmType.BirthDay, MoveType.UpAndDown);
                break;
            case R.id.type_left_right_test:
                MyApp.getInstance().test(AlarmType.BirthDay, MoveType.LeftAndRigh);
                break;
            case R.id.type_hor_test:
                MyApp.getInstance().test(AlarmType.BirthDay, MoveType.HorLED);
                break;
            case R.id.type_ver_test:
                MyApp.getInstance().test(AlarmType.BirthDay, MoveType.VerLED);
                break;
        }
    }


    /**
     * Checks the name and time, creates an ID if needed, and writes the bean with
     * AlarmBeanSqlUtil.add. It then closes either at once or after an ad.
     */
    private void saveMethod() {
        //获取输入的标题和时间
        mRemindName = mIdEditName.getText();
        // An empty name stops the save with a warning, and the screen stays open with its fields
        // unchanged.
        if (TextUtils.isEmpty(mRemindName)) {
            ToastUtil.warning("请输入名称！");
            return;
        }
        if (TextUtils.isEmpty(mTime)) {
            ToastUtil.warning("请选择时间！");
            return;
        }

        // A new reminder gets its ID here, so a second save from the same screen reuses that ID
        // instead of creating another.
        if (TextUtils.isEmpty(mAlarmID)) {
            mAlarmID = TimeUtils.createID();
        }

        // Alongside this screen's fields, the bean takes the current date from
        // TimeUtils.getAlarmDateNow and the value of TimeUtils.getWeek.
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, mAlarmID, mRemindName, AlarmType.BirthDay.toString(), mPath, mTime, TimeUtils.getAlarmDateNow(), "", 0, 0, 1,mBeforeTime, "",  "", mMoveType, mRemindRepeat, mOldDay, true, mBirthDayMonth, mBirthDayDay
                , TimeUtils.getWeek()
        ));
        ToastUtil.success("保存成功！");
        // When ADSDK.mIsGDT is set, the screen closes at once with no ad.
        if(ADSDK.mIsGDT){
            finish();
        }else {
            // An ad is shown only when RandomUtil.getRandomNum(1, 5) returns 2, and every other
            // result closes the screen directly.
            int randomNum = RandomUtil.getRandomNum(1, 5);
            if(randomNum==2){
                ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        // Closes whether or not the ad succeeded, so the save flow always ends
                        // with finish.
                        finish();
                    }
                });
            }else {
                finish();
            }
        }

    }
}
