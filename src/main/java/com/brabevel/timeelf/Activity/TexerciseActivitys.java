/*
 * Lets the user pick a start date and an end date with two DatePickerDialogs and shows each
 * choice. A third button shows the day count between them from DataUtil.getDaysBetween. Before any
 * pick, the start falls back to today and the end to mDefaultEndDate, both parsed in onCreate. The
 * picks are kept in date1 and date2 as local-midnight Dates, while theDate1 and theDate2 hold only
 * display text.
 */
package com.brabevel.timeelf.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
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

public class TexerciseActivitys extends BaseActivity {
    public Button btnChoose1Date ;
    public Button btnChoose2Date;
    public String mDefaultEndDate = "2022-02-31";
    long between;
    Date date1;
    Date date2;
    String theDate1;
    String theDate2;

    private Date mDate1;
    private Date mDate2;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
         // If either parse throws, the stack trace is printed and that fallback stays null.
         try {
             mDate1 = ConverToDate(DataUtil.getTime());
             // SimpleDateFormat is lenient by default, so a day number past the end of the month
             // rolls over into the next month instead of failing.
             mDate2 = ConverToDate(mDefaultEndDate);
         } catch (Exception e) {
             e.printStackTrace();
         }

         btnChoose1Date = (Button) this.findViewById(R.id.btnChoose1Date);
        btnChoose1Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(TexerciseActivitys.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                         // The month is 0-based, hence +1 for display. %d adds no zero padding.
                         theDate1 = String.format("%d-%d-%d", year, month + 1, dayOfMonth);
                         Log.d("TexerciseActivitys", "选择的时间是:" + theDate1);
                        System.out.println(theDate1);
                        TextView tvStart = TexerciseActivitys.this.findViewById(R.id.text1);
                        tvStart.setText("开始时间："+theDate1);
                         // The deprecated Date constructor counts years from 1900 and months from
                         // 0. The preset values 2022, 1, 10 become Date(122, 1, 10), the tenth of
                         // February at local midnight.
                         date1 = new Date(year-1900, month, dayOfMonth);
                    }
                }, 2022, 1, 10).show();
            }
        });
        btnChoose2Date = (Button) this.findViewById(R.id.btnChoose2Date);
        btnChoose2Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(TexerciseActivitys.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        theDate2 = String.format("%d-%d-%d", year, month + 1, dayOfMonth);
                        System.out.println(theDate2);
                        TextView tvEnd = TexerciseActivitys.this.findViewById(R.id.text2);
                        tvEnd.setText("结束时间："+theDate2);
                         // This uses the same conversion as the start date; the end picker opens
                         // on the 20th.
                         date2 = new Date(year-1900, month, dayOfMonth);
                    }
                }, 2022, 1, 20).show();
            }
        });
         this.findViewById(R.id.btnDaysAty).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The count uses the picker results date1 and date2; one not picked yet falls
                 // back to mDate1 (today) or mDate2 (from mDefaultEndDate).
                 between = DataUtil.getDaysBetween(date1 != null ? date1 : mDate1, date2 != null ? date2 : mDate2);
                 TextView tvDays = TexerciseActivitys.this.findViewById(R.id.days);
                 tvDays.setText("日期间隔为："+between+"天");
             }
         });
    }

    //将字符串转为时间日期
     public static Date ConverToDate(String stringDate) throws Exception {
         // Only the yyyy-MM-dd prefix is read. DateFormat.parse(String) stops at the end of the
         // match, so trailing text such as a time is ignored.
         DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
         return df.parse(stringDate);
     }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs today's date each time the screen comes back to the foreground.
        Log.d("TexerciseActivitys", "今天是" + DataUtil.getTime());
    }
}
