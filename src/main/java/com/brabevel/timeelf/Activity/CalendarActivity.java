/*
 * Screen for adding a calendar event: the user enters a name, picks a date through a DatePicker
 * dialog, picks a classification on another screen and may write a description. The picker
 * callback updates the year, month and day fields, and the dialog's confirm button formats them
 * into the date buffer and the date label. On confirm, name, date and classification must be
 * non-empty; then, depending on ADSDK.mIsGDT, a RecordBean is saved directly or the values go to
 * DialogUtil.advertisingDialog, and the screen closes either way. The classification label is
 * reloaded from DataUtil.getStringData on each onResume.
 */
package com.brabevel.timeelf.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.Acitivity.ClassifyActivity;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.SQL.RecordBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.DialogUtil;

import java.util.Calendar;

/**
 * 日历添加
 */

public class CalendarActivity extends BaseActivity implements View.OnClickListener, DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    private Context context;
    private RelativeLayout back;
    private ImageView more, affirm;
    private EditText incident;// 提示事件名称
    private TextView tvDate, classify;
    private EditText describe;
    private ImageView select;
    private LinearLayout llDate;
    /**
     * Currently picked date; month is zero-based as Calendar and DatePicker report it, so one is
     * added when it is formatted.
     */
    private int year, month, day;

    /**
     * date is cleared and rebuilt each time the date dialog is confirmed, and it becomes the label
     * text.
     */
    private StringBuffer date, time;
    private int hour;
    private int minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_main);
        context = this;

        date = new StringBuffer();// 保存日期
        time = new StringBuffer();// 保存时间

        // Seeds the fields with today's date, which the date dialog uses as its starting value.
        initView();
        initDateTime();
    }

    private void initView() {
        more = (ImageView) findViewById(R.id.id_calender_more);
        affirm = (ImageView) findViewById(R.id.id_calender_affirm);
        llDate = (LinearLayout) findViewById(R.id.ll_date);
        tvDate = (TextView) findViewById(R.id.tv_date);
        incident = (EditText) findViewById(R.id.id_calendar_edietext);
        classify = (TextView) findViewById(R.id.id_calendar_classify);// 分区
        describe = (EditText) findViewById(R.id.id_calendar_describe);// 描述
        select = (ImageView) findViewById(R.id.id_calendar_select);
        back = (RelativeLayout) findViewById(R.id.id_calender_back);

        more.setOnClickListener(this);
        affirm.setOnClickListener(this);
        llDate.setOnClickListener(this);
        classify.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * 获取当前时间
     */
    private void initDateTime() {
        // Today in the default time zone; month ranges 0 to 11, so March gives 2.
        final Calendar c = Calendar.getInstance();// 当前的日历
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        Log.d("CalendarActivity", "month:" + month);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR);
        minute = c.get(Calendar.MINUTE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_calender_more:
                finish();
                break;

            case R.id.id_calender_affirm:
                // The date is read from the label, not from the year, month and day fields.
                String incidents = incident.getText().toString();
                String dates = tvDate.getText().toString();
                String classifys = classify.getText().toString();
                String describes = describe.getText().toString();

                // Checks run in this order and stop at the first empty value, so only one toast
                // shows; the description is optional.
                if (TextUtils.isEmpty(incidents)) {
                    Toast.makeText(context, "请输入事件名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(dates)) {
                    Toast.makeText(context, "请选择事件时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(classifys)) {
                    Toast.makeText(context, "请选择事件分类", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Branch chosen by the static ADSDK.mIsGDT flag. When set, the record is stored
                // here; otherwise the raw values, including a possibly empty description, go to
                // DialogUtil.advertisingDialog.
                if (ADSDK.mIsGDT) {
                    RecordBean bean = new RecordBean();
                    // The sole key is the name text followed directly by the date text, so two
                    // events with the same name and date text get the same key.
                    bean.setSole(incidents + dates);
                    bean.setIncident(incidents);
                    bean.setTime(dates);
                    bean.setClassify(classifys);
                    // An empty description is replaced by a fixed placeholder before saving.
                    if (TextUtils.isEmpty(describes)) {
                        bean.setDescribe("暂无描述!");
                    } else {
                        bean.setDescribe(describes);
                    }

                    RecordBeanSqlUtil.getInstance().add(bean);
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    DialogUtil.advertisingDialog(context, incidents, dates, classifys, describes);
                }
                // Runs after either branch, so the screen closes after the save as well as after
                // the dialog call.
                finish();
                break;
            case R.id.id_calendar_classify:
                // The classification label is reloaded in onResume when this screen comes back to
                // the front.
                startActivity(new Intent(CalendarActivity.this, ClassifyActivity.class));
                break;
            case R.id.ll_date://设置日期

                // The positive button formats whatever year, month and day hold when it is
                // pressed, and onDateChanged keeps those fields in step with the picker.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the buffer so each confirm replaces the date instead of appending
                        // to the previous one.
                        if (date.length() > 0) {
                            date.delete(0, date.length());
                        }

                        // There is no zero padding.
                        date.append(String.valueOf(year)).append("-").append(month + 1).append("-").append(day).append("");
                        // The buffer now holds year, month + 1 and day joined by hyphens, e.g.
                        // month index 2 is written as 3; this label text is what the confirm check
                        // reads later.
                        tvDate.setText(date);
                        Log.d("CalendarActivity", "日期是:" + tvDate.getText());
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
                // The buttons are set on the builder before create, while the custom date layout
                // is attached to the created dialog.
                AlertDialog dialog = builder.create();

                View view = View.inflate(context, R.layout.dialog_date, null);
                DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
                dialog.setTitle("设置日期");
                dialog.setView(view);
                // The picker is initialised after show with the stored date and this activity as
                // listener. It opens on the last date changed in the picker, even if that dialog
                // was cancelled, or on today's date.
                dialog.show();
                // 初始化日期监听事件
                datePicker.init(year, month, day, this);
                break;
        }

    }


    // 监听日期的变化

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

        // Stores the picker's values unformatted, with monthOfYear zero-based; nothing changes on
        // screen until the dialog's confirm button runs.
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;

    }

    // 监听时间的变化
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including after ClassifyActivity closes; an empty result makes the
        // confirm check stop with a toast.
        classify.setText(DataUtil.getStringData(this));
    }
}
