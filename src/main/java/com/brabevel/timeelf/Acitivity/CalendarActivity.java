/*
 * Collects a new time record (name, date, classification and description) and saves it through
 * RecordBeanSqlUtil. The date fields start at today's values from initDateTime. onDateChanged
 * updates them while the picker dialog is open, and the dialog's set button formats them into
 * tvDate. onResume reads the classification text back from DataUtil each time, so a choice made in
 * ClassifyActivity shows when that screen closes. Saving checks name, date and classification in
 * that order, stops with a toast at the first empty one, and otherwise adds the record and
 * finishes.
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
 * @Describe  --- 添加时光记录 --- date弹框实现,添加Event事件记录逻辑判断
 */

public class CalendarActivity extends AppCompatActivity implements View.OnClickListener, DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * Reused buffer for the formatted date text, cleared and refilled each time the dialog's set
     * button is pressed.
     */
    private StringBuffer date;
    /**
     * Date shown in and picked from the dialog; month is zero-based as Calendar and DatePicker
     * give it, so 0 is January.
     */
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
    private EditText  incident;
    private TextView classify;
    private EditText describe;
    private ImageView select;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_main);

        context = this;
        // The buffers must exist before any click, since the date dialog's set button appends to
        // date.
        date = new StringBuffer();
        time = new StringBuffer();

        // initView must run after setContentView, because findViewById only searches the layout
        // already set.
        initView();
        initDateTime();
    }

    /**
     * 初始化控件
     **/
    private void initView() {
        more = (ImageView) findViewById(R.id.id_calender_more);
        affirm = (ImageView) findViewById(R.id.id_calender_affirm);

        llDate = (LinearLayout) findViewById(R.id.ll_date);
        tvDate = (TextView) findViewById(R.id.tv_date);

        incident = (EditText) findViewById(R.id.id_calendar_edietext);
        classify = (TextView) findViewById(R.id.id_calendar_classify);
        describe = (EditText) findViewById(R.id.id_calendar_describe);
        select = (ImageView) findViewById(R.id.id_calendar_select);

        //事件监听
        more.setOnClickListener(this);
        affirm.setOnClickListener(this);
        llDate.setOnClickListener(this);
        classify.setOnClickListener(this);
    }

    /**
     *  初始化系统时间和日期
     * */
    private void initDateTime() {
        Calendar mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 here; the dialog later shows it as 3
        // after adding one.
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
            case R.id.id_calender_more:
                finish();
                break;
            //确认保存记录
            case R.id.id_calender_affirm:
                // All four fields are read as text first; in this class tvDate gets its text only
                // from the date dialog's set button.
                String incident1 = incident.getText().toString();
                String date1  = tvDate.getText().toString();
                String classify1 = classify.getText().toString();
                String describe1 = describe.getText().toString();
                // Checks run in the order name, date, classification; the first empty one shows
                // its toast and returns without saving anything.
                if (TextUtils.isEmpty(incident1)){
                    Toast.makeText(context, "请输入事件名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(date1)){
                    Toast.makeText(context, "请选择事件时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The classification text is whatever onResume last copied from DataUtil.
                if (TextUtils.isEmpty(classify1)){
                    Toast.makeText(context, "请选择事件分类", Toast.LENGTH_SHORT).show();
                    return;
                }

                RecordBean recordTag = new RecordBean();
                // The key is name and date joined with no separator, so the same name on the same
                // date gives the same sole.
                String sole=incident1+date1;
                recordTag.setSole(sole);
                recordTag.setIncident(incident1);
                recordTag.setTime(date1);
                recordTag.setClassify(classify1);
                // An empty description is stored as a fixed placeholder text rather than an empty
                // string.
                if (TextUtils.isEmpty(describe1)){
                    recordTag.setDescribe("暂无描述!");
                }else {
                    recordTag.setDescribe(describe1);
                }
                // The RecordBeanSqlUtil singleton does the insert; the screen shows the toast and
                // closes straight after the call.
                RecordBeanSqlUtil.getInstance().add(recordTag);

                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.id_calendar_classify:
                // Opens the classification screen; the choice it stores comes back through
                // onResume when this screen is in front again.
                startActivity(new Intent(CalendarActivity.this,ClassifyActivity.class));
                break;
            case R.id.ll_date:
                // The picker starts from the year, month and day fields, and each change writes
                // back into them through onDateChanged. The set button therefore formats the last
                // picked date, while cancel leaves the fields changed but tvDate untouched.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Emptying the buffer first keeps only one date in it when the dialog is
                        // used more than once.
                        if (date.length() > 0) {
                            date.delete(0, date.length());
                        }

                        // No zero padding.
                        date.append(String.valueOf(year)).append("-")
                                .append(String.valueOf(month + 1)).append("-")
                                .append(day).append("");
                        // Month is stored zero-based, so a month field of 2 appears as 3 in this
                        // text.
                        tvDate.setText(date);
                        Log.d("CalendarActivity","日期是:"+tvDate.getText());
                        // Once a date is set, the select icon next to it is hidden.
                        select.setVisibility(View.GONE);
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
                // After show, the init call below sets the picker to the stored date and registers
                // this activity to receive each change.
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
        // Keeps the picker's values with month still zero-based; the dialog's set button reads
        // them when pressed.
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
        // Runs after onCreate and on each return from another screen, so the classification text
        // always shows what DataUtil holds at that moment.
        classify.setText(DataUtil.getStringData(this));
    }
}
