/*
 * Creates or edits one birthday record: the user types a name, picks a date and picks then crops a
 * picture, and the save button writes a SaveBean of type AlarmType.BirthDay through
 * SaveBeanSqlUtil and closes the screen. The fields mPath, mSaveID, mSaveName and mDate carry the
 * state. onResume copies them into the views, and in edit mode it first loads them from the stored
 * record. The date picker and crop callbacks update them, and the save click reads them. When
 * ADSDK.mIsGDT is false, a random draw can route the close through an interstitial ad first.
 */
package com.brabevel.timeelf.TimeSDK;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.Activity.BaseActivity;
import com.brabevel.timeelf.Bean.SaveBean;
import com.brabevel.timeelf.Bean.SaveBeanSqlUtil;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.Util.ImgUtil;
import com.brabevel.timeelf.Util.RandomUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

/**
 * Screen that creates or edits one birthday entry. A "saveID" extra switches it to edit mode, and
 * that record is loaded on the first resume.
 */
public class BirthDayAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The view references are null until initView runs in onCreate, and every listener and
     * onResume depends on them.
     */
    TitleBarView mIdTitleBar;
    MyEditView mIdEditName;
    TextView mIdEditDate;
    RoundedImageView mIdEditImg;
    TextView mBtSave;
    /*内部变量*/
    private String mPath = "";
    /**
     * This is null when the screen opens without the extra. It stays null until save, which then
     * makes a fresh ID.
     */
    private String mSaveID;
    /**
     * Besides holding the name, a non-null value marks the record as already loaded, so later
     * resumes do not overwrite the fields. The save click also sets it from the edit field.
     */
    private String mSaveName;
    /**
     * The text is built by the date picker callback, for example year Y, month 3, day 7 gives
     * "Y年03月07日". Save turns it into a long with TimeUtils.getLongTime.
     */
    private String mDate;//日期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_add);
        initView();
        setTitle();
        // This is read once here and acted on in the first onResume, which runs after onCreate.
        mSaveID = getIntent().getStringExtra("saveID");
    }

    @Override
    public void onResume() {
        super.onResume();

        // With an ID set, the stored image, name and date fill the fields once, so a picture picked
        // and cropped in the screens started from here, and a name typed before, are kept when this
        // screen resumes.
        if(!TextUtils.isEmpty(mSaveID) && mSaveName == null){
            // The record is fetched by its saveID and its image path, name and date replace the
            // in-memory values.
            SaveBean bean = SaveBeanSqlUtil.getInstance().searchByID(mSaveID);
             mPath = bean.getImg();
             mSaveName = bean.getName();
             mDate = bean.getDate();
            //名称
            mIdEditName.setText(mSaveName);
        }
        //头像
        if(!TextUtils.isEmpty(mPath)){
            Glide.with(this).load(mPath).into(mIdEditImg);
        }


        //日期
        if(TextUtils.isEmpty(mDate)){
            // Without a stored or picked date, the text from TimeUtils.getCurrentYear is used. So
            // the empty-date check on save fails only if that call returns empty text.
            mDate = TimeUtils.getCurrentYear();
        }
        mIdEditDate.setText(mDate);
    }

    /**
     * 顶部title信息事件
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

            }
        });
    }

    /**
     * 封装查找View
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditName = findViewById(R.id.id_edit_name);
        mIdEditDate = findViewById(R.id.id_edit_date);
        mIdEditImg = findViewById(R.id.id_edit_img);
        mBtSave = findViewById(R.id.bt_save);


        mIdEditDate.setOnClickListener(this);
        mIdEditImg.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }

    /**
     * 子控件事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_save: {
                // Reading the name here also makes mSaveName non-null, so a resume after a failed
                // check does not reload the stored record over the user's edits.
                mSaveName = mIdEditName.getText();
                if(TextUtils.isEmpty(mSaveName)){
                    ToastUtil.warning("请输入名称！");
                    return;
                }
                if(TextUtils.isEmpty(mDate)){
                    ToastUtil.warning("请选择日期！");
                    return;
                }

                // In edit mode the existing ID is kept, so the same key goes to add. A new record
                // gets a fresh ID from TimeUtils.createID.
                if(TextUtils.isEmpty(mSaveID)){
                    mSaveID = TimeUtils.createID();
                }

                // The stored long time is derived from the date text as it stands, so it matches
                // the format built in the picker callback.
                long time = TimeUtils.getLongTime(mDate);

                // The count of all saved records, of every type, is taken before this one is
                // added.
                SaveBeanSqlUtil.getInstance().add(new SaveBean(null,mSaveID,mSaveName, AlarmType.BirthDay.toString(),"",mDate,time,
                        false,false,mPath,SaveBeanSqlUtil.getInstance().searchAll().size(),false,true,null,false));

                ToastUtil.success("保存成功！");
                //插屏广告
                if(ADSDK.mIsGDT){
                    finish();
                }else{
                    // Only when the draw equals 2 is the ad shown. finish then waits for the ad
                    // callback and runs whether or not the ad completed.
                    int random = RandomUtil.getRandomNum(1, 5);
                    if (random == 2) {
                        ADSDK.getInstance().showAD(BirthDayAddActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean complete) {
                                finish();
                            }
                        });
                    }else{
                        finish();
                    }
                }
            }
            break;
            //日期
            case R.id.id_edit_date:{
                // The callback replaces both mDate and the label, so the next save uses the newly
                // picked date.
                YYSDK.getInstance().choseDate(this, true,true,0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int year, int month, int day) {
                        // Month and day are zero-padded to two digits. This exact text is what
                        // gets stored and later converted on save.
                        mDate = String.format("%d年%02d月%02d日",year,month,day);
                        mIdEditDate.setText(mDate);
                    }
                });
            }
            break;
            //图片
            case R.id.id_edit_img: {
                // The picker opens only after the storage permission is granted. On denial the
                // callback does nothing and the old picture stays.
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isOk,String message) {
                        if(isOk) {
                            // One photo is requested, and the first entry of the result is passed
                            // to the cropper with a square shape.
                            YYChoseSDK.getInstance(BirthDayAddActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> pathList, boolean isOriginalImage) {
                                    //照片剪裁
                                    YYCutSDK.getInstance(BirthDayAddActivity.this).cut(pathList.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                        @Override
                                        public void result(boolean isOk, String msg, Bitmap destBitmap) {
                                            if (isOk) {
                                                // The cropped bitmap is written to a new file named
                                                // from a fresh ID plus ".png", and mPath then points
                                                // to it. If the crop fails, mPath and the shown
                                                // picture stay as they were.
                                                mPath = ImgUtil.saveBitmapToFiles(destBitmap,TimeUtils.createID()+".png");
                                                Glide.with(BirthDayAddActivity.this).load(mPath).into(mIdEditImg);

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
            }
            break;
        }

    }
}
