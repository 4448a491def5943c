/*
 * Shows one stored event: its title, target time, a background picture and a day count between
 * today and that time. It then offers three actions. The event arrives through the static
 * DataUtil.incidentBean rather than the Intent, so that field has to be set before this screen
 * starts. Close just finishes the screen, edit hands over to CalendarsActivity, and delete asks
 * for confirmation before removing the row by its sole key through IncidentBeanSqlUtil.
 */
package com.brabevel.timeelf.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Date;

public class ParticularsActivity extends BaseActivity {

    private static final String TAG = "ParticularsActivity";

    @Bind(R.id.id_part_fin)
    ImageView mIdPartFin;
    @Bind(R.id.id_part_delete)
    ImageView mIdPartDelete;
    @Bind(R.id.id_part_compile)
    ImageView mIdPartCompile;
    @Bind(R.id.id_part_image)
    ImageView mIdPartImage;
    @Bind(R.id.id_part_title)
    TextView mIdPartTitle;
    @Bind(R.id.id_part_number)
    TextView mIdPartNumber;
    @Bind(R.id.id_part_timing)
    TextView mIdPartTiming;

    /**
     * Kept so the delete confirmation can read the same event's key after inData has run.
     */
    private IncidentBean mIncidentBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particulars);
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // set. It has to come before inData, which writes to those fields.
        ButterKnife.bind(this);
        inData();
    }

    /**
     * 填值
     */
    private void inData() {

        //传过来的关键值
        mIncidentBean = DataUtil.incidentBean;
        // If DataUtil.incidentBean is null, this call throws NullPointerException.
        String title = mIncidentBean.getTitle();
        String timing = mIncidentBean.getTiming();
        String bitmap = mIncidentBean.getBitmap();
        mIdPartTitle.setText(title);
        mIdPartTiming.setText(timing);
        // A switch on a String throws NullPointerException when bitmap is null. "bg1" to "bg12"
        // map to bundled drawables, "bg00" loads the custom image, and any other value is the path
        // of a picked picture.
        switch (bitmap) {
            case "bg12":
                mIdPartImage.setImageResource(R.drawable.bg12);
                break;
            case "bg11":
                mIdPartImage.setImageResource(R.drawable.bg11);
                break;
            case "bg10":
                mIdPartImage.setImageResource(R.drawable.bg10);
                break;
            case "bg9":
                mIdPartImage.setImageResource(R.drawable.bg9);
                break;
            case "bg8":
                mIdPartImage.setImageResource(R.drawable.bg8);
                break;
            case "bg7":
                mIdPartImage.setImageResource(R.drawable.bg7);
                break;
            case "bg6":
                mIdPartImage.setImageResource(R.drawable.bg6);
                break;
            case "bg5":
                mIdPartImage.setImageResource(R.drawable.bg5);
                break;
            case "bg4":
                mIdPartImage.setImageResource(R.drawable.bg4);
                break;
            case "bg3":
                mIdPartImage.setImageResource(R.drawable.bg3);
                break;
            case "bg2":
                mIdPartImage.setImageResource(R.drawable.bg2);
                break;
            case "bg1":
                mIdPartImage.setImageResource(R.drawable.bg1);
                break;
            case "bg00":
                //从保存的路径加载自定义图片
                mIdPartImage.setImageBitmap(DataUtil.decodeFile(DataUtil.getString(this,"url")));
                break;
            default:
                mIdPartImage.setImageBitmap(DataUtil.decodeFile(bitmap));
                break;
        }
        // Today's time string goes through the same DataUtil.ConverToDate as timing. Today is
        // passed first to getDaysBetween and the event's time second.
        String time = DataUtil.getTime();

        try {
            Date d1 = DataUtil.ConverToDate(timing);
            Date d2 = DataUtil.ConverToDate(time);
            long between = DataUtil.getDaysBetween(d2, d1);
            mIdPartNumber.setText(String.valueOf(between));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.id_part_fin, R.id.id_part_delete, R.id.id_part_compile})
    public void onViewClicked(View view) {
        // These ids are the three views given click listeners in ParticularsActivity$$ViewBinder;
        // any other id falls through without effect.
        switch (view.getId()) {
            case R.id.id_part_fin:
                //finish
                finish();
                break;
            case R.id.id_part_delete:
                //对话框①
                showSure();
                break;
            case R.id.id_part_compile:
                // A value is stored through DataUtil.setString, then CalendarsActivity opens and
                // this screen finishes, so Back does not return to the old detail view.
                DataUtil.setString(this, "编辑倒计时","addition");
                Intent intent = new Intent(this, CalendarsActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void showSure(){
        // Confirm deletes the event, and cancel does nothing and leaves the screen open. The two
        // true flags are passed to the YYSDK dialog as given.
        YYSDK.getInstance().showSure(this, "温馨提示","是否要删除当前事件时间","取消","确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                //获取当前的id，然后通过delByID去删除数据
                String sole = mIncidentBean.getSole();
                // The screen finishes right after the delete so it never keeps showing a removed
                // event.
                IncidentBeanSqlUtil.getInstance().delByID(sole);
                finish();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }
}
