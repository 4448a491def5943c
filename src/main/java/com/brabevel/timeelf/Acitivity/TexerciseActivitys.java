/*
 * The two fallback Dates are parsed once in onCreate. Each picker callback keeps its own display
 * string and Date. The interval button passes either the picked Date or the fallback to
 * DataUtil.getDaysBetween and shows the result as text.
 */
package com.brabevel.timeelf.Acitivity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Two date pickers show chosen dates as text. The interval button reports days between the picked
 * dates, today and mDefaultEndDate until they are picked.
 */
public class TexerciseActivitys extends AppCompatActivity {

    public Button btnChoose1Date;
    public Button btnChoose2Date;
    /**
     * SimpleDateFormat parses leniently by default, so this string yields 3 March 2022: 2022 is
     * not a leap year, and day 31 of February rolls 3 days into March.
     */
    public String mDefaultEndDate = "2022-02-31";
    String theDate1;
    String theDate2;
    Date date1;
    Date date2;
    long between;
    private Date mDate1;
    private Date mDate2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        // If a parse fails, the trace is printed and any fallback Date not yet set stays null; the
        // screen still opens.
        try {
            // DataUtil.getTime() must start with a yyyy-MM-dd date, because parse reads from the
            // start of the string.
            mDate1 = ConverToDate(DataUtil.getTime());
            mDate2 = ConverToDate(mDefaultEndDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnChoose1Date = (Button) findViewById(R.id.btnChoose1Date);
        btnChoose1Date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on year 2022, month index 1, day 10; month indexes are
                // zero-based, so that is 10 February 2022.
                new DatePickerDialog(TexerciseActivitys.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence +1. There is no zero padding.
                        theDate1 = String.format("%d-%d-%d", year,
                                monthOfYear + 1, dayOfMonth);
                        // Example: picking 5 March 2022 gives monthOfYear 2, so theDate1 is
                        // "2022-3-5" and date1 is new Date(122, 2, 5), midnight local time on that
                        // day.
                        Log.d("TexerciseActivitys", "选择的时间是:" + theDate1);
                        System.out.println(theDate1);
                        ((TextView) findViewById(R.id.text1)).setText("开始时间："
                                + theDate1);
                        // This Date constructor counts years from 1900 and months from 0, so the
                        // picker month passes through unchanged.
                        date1 = new Date(year-1900,monthOfYear,dayOfMonth);
                    }
                }, 2022, 1, 10).show();
            }
        });

        btnChoose2Date = (Button) findViewById(R.id.btnChoose2Date);
        btnChoose2Date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Works like the first picker but for the end date; it opens on 20 February 2022
                // and fills text2 and date2.
                new DatePickerDialog(TexerciseActivitys.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        theDate2 = String.format("%d-%d-%d", year,
                                monthOfYear + 1, dayOfMonth);
                        System.out.println(theDate2);
                        ((TextView) findViewById(R.id.text2)).setText("结束时间："
                                + theDate2);
                        date2 = new Date(year-1900,monthOfYear,dayOfMonth);
                    }
                }, 2022, 1, 20).show();
            }
        });
        findViewById(R.id.btnDaysAty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the picked dates date1/date2; one not picked yet falls back to the date
                // parsed in onCreate.
                between = DataUtil.getDaysBetween(date1 != null ? date1 : mDate1, date2 != null ? date2 : mDate2);
                ((TextView) findViewById(R.id.days)).setText("日期间隔为：" + between + "天");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs DataUtil.getTime() each time the screen comes to the front.
        Log.d("TexerciseActivitys", "今天是" + DataUtil.getTime());
    }
    /**
     * Builds a new SimpleDateFormat on each call and parses in the default time zone, so the Date
     * is local midnight; text without a leading yyyy-MM-dd date throws ParseException.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(strDate);
    }

}
