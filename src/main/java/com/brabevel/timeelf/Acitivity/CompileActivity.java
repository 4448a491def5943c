/*
 * Edits an existing record handed over through the static DataUtil.recordBean, which must be set
 * before this screen starts. onCreate fills the form from that record. The date dialog and the
 * classification screen work as in the add screen, except that the stored classification replaces
 * the record's own only after ClassifyActivity is opened from here. Saving checks name and date,
 * loads the stored row by the record's old sole, overwrites its fields including a new sole built
 * from name and date, and updates it.
 */
package com.brabevel.timeelf.Acitivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.SQL.RecordBeanSqlUtil;

import java.util.Calendar;

/**
 * @Describe  ---  编辑修改当前记录
 */

public class CompileActivity extends AppCompatActivity implements View.OnClickListener, DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * Reused buffer for the formatted date, cleared and refilled each time the dialog's set button
     * is pressed.
     */
    private StringBuffer date;
    private int year;
    private int month;
    private int day;

    private StringBuffer time;
    private int hour;
    private int minute;

    private ImageView more;
    private ImageView affirm;
    private LinearLayout llDate;
    private TextView tvDate;
    private EditText  mIncident;
    private TextView mClassify;
    private EditText mDescribe;

    private Context context;
    /**
     * The record being edited; its sole is the key used to find the stored row when saving.
     */
    private RecordBean mRecordBean;
    /**
     * Set once ClassifyActivity has been opened from here; until then the record's own
     * classification stays.
     */
    private boolean mClassifyChosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compile_main);

        context = this;
        date = new StringBuffer();
        time = new StringBuffer();

        initView();
        initDateTime();
        // The form shows the shared record's values, but the picker fields still hold today's date
        // from initDateTime, not the record's date.
        mRecordBean = DataUtil.recordBean;
        String time  = mRecordBean.getTime();
        String incident = mRecordBean.getIncident();
        String describe = mRecordBean.getDescribe();
        String classify = mRecordBean.getClassify();

        tvDate.setText(time);
        mIncident.setText(incident);
        mDescribe.setText(describe);
        mClassify.setText(classify);
    }

    /**
     * 初始化控件
     **/
    private void initView() {
        more = (ImageView) findViewById(R.id.id_compile_more);
        affirm = (ImageView) findViewById(R.id.id_compile_affirm);

        llDate = (LinearLayout) findViewById(R.id.id_ll_date);
        tvDate = (TextView) findViewById(R.id.id_tv_date);

        mIncident = (EditText) findViewById(R.id.id_compile_edietext);
        mClassify = (TextView) findViewById(R.id.id_compile_classify);
        mDescribe = (EditText) findViewById(R.id.id_compile_describe);

        //事件监听
        more.setOnClickListener(this);
        affirm.setOnClickListener(this);
        llDate.setOnClickListener(this);
        mClassify.setOnClickListener(this);
    }

    /**
     *  初始化系统时间和日期
     * */
    private void initDateTime() {
        Calendar mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);
        Log.d("CalendarActivity","month:"+month);
        day = mCalendar.get(Calendar.DAY_OF_MONTH);
        hour = mCalendar.get(Calendar.HOUR);
        minute = mCalendar.get(Calendar.MINUTE);
    }

    /**
     * 事件监听
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击更多隐藏页面
            case R.id.id_compile_more:
                finish();
                break;
            //确认保存记录
            case R.id.id_compile_affirm:

                String incident1 = mIncident.getText().toString();
                String date1  = tvDate.getText().toString();
                String classify1 = mClassify.getText().toString();
                String describe1 = mDescribe.getText().toString();

                // Only name and date are checked here; unlike the add screen, an empty
                // classification is still saved.
                if (TextUtils.isEmpty(incident1)){
                    Toast.makeText(context, "请输入事件名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(date1)){
                    Toast.makeText(context, "请选择事件时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The stored row is looked up by the old key before any field changes, since the
                // new key below differs whenever name or date were edited.
                RecordBean recordTag = RecordBeanSqlUtil.getInstance().searchOne(mRecordBean.sole);
                // The key is rebuilt by the same name-plus-date joining as the add screen, so name
                // "a" with date text "b" gives "ab".
                String sole=incident1+date1;
                recordTag.setSole(sole);
                recordTag.setIncident(incident1);
                recordTag.setTime(date1);
                recordTag.setClassify(classify1);
                if (TextUtils.isEmpty(describe1)){
                    recordTag.setDescribe("暂无描述!");
                }else {
                    recordTag.setDescribe(describe1);
                }
                // The row loaded above, now holding the new key and values, is passed to update.
                RecordBeanSqlUtil.getInstance().update(recordTag);

                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.id_compile_classify:
                // The flag is set before leaving so that onResume copies the stored choice when
                // this screen returns.
                mClassifyChosen = true;
                startActivity(new Intent(CompileActivity.this,ClassifyActivity.class));
                break;
            case R.id.id_ll_date:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Same flow as the add screen: the set button formats the year, month and day last
                // written by onDateChanged.
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (date.length() > 0) {
                            date.delete(0, date.length());
                        }

                        // No zero padding.
                        date.append(String.valueOf(year)).append("-")
                                .append(String.valueOf(month + 1)).append("-")
                                .append(day).append("");
                        // This screen has no select icon, so only the date text is updated.
                        tvDate.setText(date);
                        Log.d("CalendarActivity","日期是:"+tvDate.getText());
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                View view = View.inflate(context, R.layout.dialog_date, null);
                DatePicker datePicker  = (DatePicker) view.findViewById(R.id.datePicker);
                dialog.setTitle("设置日期");
                dialog.setView(view);
                // After show, init sets the picker to the stored date and makes this activity
                // receive each change.
                dialog.show();
                //初始化日期监听事件
                datePicker.init(year, month, day, this);
                break;
            default:
                break;
        }
    }
    /**选择日期和时间的响应事件
     *
     * @param view 控件的view
     * @param year 年
     * @param monthOfYear 月（月份的表示需要在本身的基础上+1才是正常的月份如（0-11））
     * @param dayOfMonth 天
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Keeps the picker's values with month zero-based; the dialog's set button adds one when
        // formatting.
        this.year =year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too; the stored choice from DataUtil replaces the classification
        // loaded from the record only after ClassifyActivity was opened from here.
        if (mClassifyChosen) {
            mClassify.setText(DataUtil.getStringData(this));
        }
    }
}
