/*
 * Screen for adding or editing a countdown event, made of a title, a date, a label from four
 * choices and a background picture. onCreate reads "addition" from preferences and wires either
 * the add handlers (click01) or the edit handlers (click02), at once or after an ad finishes. It
 * then sets the default date fields and fills the horizontal background strip. The date picker,
 * the label menu, the strip and the picture chooser each write their choice to preferences under
 * "time", "label", "picture" or "url". The save handler reads those keys back to build the
 * IncidentBean it adds or updates, and each mode first seeds some of those keys.
 */
package com.brabevel.timeelf.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.Enum.ImgEnum;
import com.brabevel.timeelf.HorizontalListView;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarsActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_calendare_image)
    ImageView mIdCalendareImage;
    @Bind(R.id.id_calendars_edit)
    EditText mIdCalendarsEdit;
    @Bind(R.id.id_calendar_time)
    MyNameDetailView mIdCalendarTime;
    @Bind(R.id.id_calendar_label)
    MyNameDetailView mIdCalendarLabel;
    @Bind(R.id.id_calendar_background)
    MyNameDetailView mIdCalendarBackground;
    @Bind(R.id.hlv)
    HorizontalListView mHlv;
    @Bind(R.id.id_calendars_save)
    TextView mIdCalendarsSave;
    private HorizontalListViewAdapter mHorizontalListViewAdapter;
    /**
     * Path of the last picture picked in chosePic; the same path is also stored under "url".
     */
    private String mImagePath;
    /**
     * Year, month and day hold the date the date picker opens on. They start as today from intData
     * and then hold the last date chosen; month is 0-based, as in Calendar and DatePickerDialog.
     */
    private Integer Year;
    private Integer month;
    private Integer day;
    /**
     * hour and minute are read only by showTime.
     */
    private Integer hour;
    private Integer minute;
    private Integer seconds;
    private Calendar calendar;
    /**
     * Background choices shown in the strip, in ImgEnum declaration order. inView sets this before
     * the adapter is attached, because getCount reads its length.
     */
    private ImgEnum[] imgenum;
    private static final String TAG = "CalendarsActivity";
    /**
     * Last picture key read by judge.
     */
    private String mPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendars);
        // Must come after setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);
        //首要判断用户点击了什么
       final String addition= DataUtil.getString(this, "addition");
        // When mIsGDT is set, the mode is set up at once. Otherwise it is set up in the ad's
        // finish callback whatever isSuccess is, so the handlers may be attached after onCreate
        // has returned.
        if(ADSDK.mIsGDT){
            switch (addition) {
                case "添加倒计时":
                    mIdTitleBar.setTitle("添加倒计时");
                    click01();
                    break;
                case "编辑倒计时":
                    mIdTitleBar.setTitle("编辑倒计时");
                    click02();
                    break;
                default:
                    break;
            }
        }else {
            ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean isSuccess) {
                    switch (addition) {
                        case "添加倒计时":
                            mIdTitleBar.setTitle("添加倒计时");
                            click01();
                            break;
                        case "编辑倒计时":
                            mIdTitleBar.setTitle("编辑倒计时");
                            click02();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // Runs before the ad callback may fire, so the date fields and the strip are ready
        // whichever mode follows. In the mIsGDT path it runs after click01 or click02, neither of
        // which reads these fields.
        intData();
        inView();

    }

    /**
     *
     * 添加倒计时的监听事件
     */
    private void click01() {
        //标题的监听事件
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            // Back closes the screen without saving; title and menu taps do nothing.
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
        //时间的监听事件
        String timeDate= DataUtil.getString(CalendarsActivity.this, "time");
        // Shows whatever date is already stored under "time", which can be one left by earlier use
        // of this screen; save reads the same key.
        mIdCalendarTime.setDetail(timeDate);
        mIdCalendarTime.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                timePickerDealloc();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        // Save reads the picture back from preferences, so it starts as the one shown (the
        // layout's bg12), not one left by an earlier entry.
        DataUtil.setString(CalendarsActivity.this,"bg12","picture");
        //标签的监听事件
        String label=DataUtil.getString(CalendarsActivity.this,"label");
        // The row shows the stored label, so a new entry starts with the last label chosen on this
        // screen.
        mIdCalendarLabel.setDetail(label);
        mIdCalendarLabel.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                showBottomListMenu();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        //保存按钮的监听事件
        mIdCalendarsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title comes from a view. Time, label and picture are read from
                // preferences, so save uses the values the pickers last stored.
                String title=mIdCalendarsEdit.getText().toString();
                // An empty title stops the save with an error toast. A title of only spaces
                // passes, because isEmpty checks only for null or zero length.
                if(TextUtils.isEmpty(title)){
                    YYSDK.toast(YYSDK.YToastEnum.err,"标题不能为空");
                    return;
                }
                String time_date=DataUtil.getString(CalendarsActivity.this,"time");
                String label=DataUtil.getString(CalendarsActivity.this,"label");
                String picture=DataUtil.getString(CalendarsActivity.this,"picture");
                IncidentBean bean=new IncidentBean();
                // The key is the title with the time string appended. Two entries with the same
                // title and day get the same key.
                bean.setSole(title+time_date);
                bean.setTiming(time_date);
                bean.setTitle(title);
                bean.setLabel(label);

                Log.d(TAG, "picture是:"+picture);
               // The twelve built-in names are stored as they are. A key that matches no case
               // leaves setBitmap uncalled on the new bean.
               switch (picture){
                   case "bg1":
                       bean.setBitmap("bg1");

                     break;
                   case "bg2":
                       bean.setBitmap("bg2");
                       break;
                   case "bg3":
                       bean.setBitmap("bg3");
                       break;
                   case "bg4":
                       bean.setBitmap("bg4");
                       break;
                   case "bg5":
                       bean.setBitmap("bg5");
                       break;
                   case "bg6":
                       bean.setBitmap("bg6");
                       break;
                   case "bg7":
                       bean.setBitmap("bg7");
                       break;
                   case "bg8":
                       bean.setBitmap("bg8");
                       break;
                   case "bg9":
                       bean.setBitmap("bg9");
                       break;

                   case "bg10":
                       bean.setBitmap("bg10");
                       break;
                   case "bg11":
                       bean.setBitmap("bg11");
                       break;
                   case "bg12":
                       bean.setBitmap("bg12");
                       break;
                   // For "bg00" the picked file's path is stored as the entry's picture, so each
                   // entry keeps its own.
                   case "bg00":
                       //如果选用本地图片,就传个url
                       String url=DataUtil.getString(CalendarsActivity.this,"url");
                       bean.setBitmap(url);
                       Log.d(TAG, "url是"+url);
                       break;
               }

                IncidentBeanSqlUtil.getInstance().add(bean);
                YYSDK.toast(YYSDK.YToastEnum.success,"保存成功");

                finish();
            }
        });
    }

    /**
     * 编辑倒计时的监听事件
     */
    private void click02(){
        //首先获取bean类
        IncidentBean bean= DataUtil.incidentBean;
        //获取sole,根据sole去修改数据库的数据
        final String sole=bean.getSole();
        // With no key there is no row to look up, so none of the listeners below is attached.
        if(sole==null){
            return;
        }
        //标题
        String title=bean.getTitle();
        //时间
        final String timing=bean.getTiming();
        //标签
        String label=bean.getLabel();
        //背景图片
        String bitmap=bean.getBitmap();
        // Save reads time, label and picture back from preferences, so they start as the event's.
        DataUtil.setString(CalendarsActivity.this,timing,"time");
        DataUtil.setString(CalendarsActivity.this,label,"label");
        // picture may hold a file path rather than a key. In that case save's switch matches no
        // case and the row keeps the path it already has.
        DataUtil.setString(CalendarsActivity.this,bitmap,"picture");
        String url;
        // Needs a non-null bitmap key. Any other value is the path of a picked picture.
        switch (bitmap){
            case "bg1":
                mIdCalendareImage.setImageResource(R.drawable.bg1);
                break;
            case "bg2":
                mIdCalendareImage.setImageResource(R.drawable.bg2);
                break;
            case "bg3":
                mIdCalendareImage.setImageResource(R.drawable.bg3);
                break;
            case "bg4":
                mIdCalendareImage.setImageResource(R.drawable.bg4);
                break;
            case "bg5":
                mIdCalendareImage.setImageResource(R.drawable.bg5);
                break;
            case "bg6":
                mIdCalendareImage.setImageResource(R.drawable.bg6);
                break;
            case "bg7":
                mIdCalendareImage.setImageResource(R.drawable.bg7);
                break;
            case "bg8":
                mIdCalendareImage.setImageResource(R.drawable.bg8);
                break;
            case "bg9":
                mIdCalendareImage.setImageResource(R.drawable.bg9);
                break;

            case "bg10":
                mIdCalendareImage.setImageResource(R.drawable.bg10);
                break;
            case "bg11":
                mIdCalendareImage.setImageResource(R.drawable.bg11);
                break;
            case "bg12":
                mIdCalendareImage.setImageResource(R.drawable.bg12);
                break;
            case "bg00":
                //如果选用本地图片,就传个url
                url=DataUtil.getString(CalendarsActivity.this,"url");
                // Shows the file whose path is stored under "url", which is the last picture
                // picked through chosePic.
                mIdCalendareImage.setImageBitmap(DataUtil.decodeFile(url));
                break;
            default:
                mIdCalendareImage.setImageBitmap(DataUtil.decodeFile(bitmap));
                break;
        }
        //给edittext设置好之前的数据
        mIdCalendarsEdit.setText(title);
        //设置标题的监听事件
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
        //时间的监听事件
        mIdCalendarTime.setDetail(timing);
        mIdCalendarTime.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                timePickerDealloc();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        //标签的监听事件
        mIdCalendarLabel.setDetail(label);
        mIdCalendarLabel.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                showBottomListMenu();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        //保存的监听事件
        mIdCalendarsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title0=mIdCalendarsEdit.getText().toString();
                if(TextUtils.isEmpty(title0)){
                    YYSDK.toast(YYSDK.YToastEnum.err,"标题不能为空");
                    return;
                }
                String time_date=DataUtil.getString(CalendarsActivity.this,"time");
                String label=DataUtil.getString(CalendarsActivity.this,"label");
                String picture=DataUtil.getString(CalendarsActivity.this,"picture");
                // Looks the row up by the key captured when the screen opened, so changing the
                // title or date still finds it. The key is then rebuilt from the new title and
                // date before update.
                IncidentBean bean1=IncidentBeanSqlUtil.getInstance().searchOne(sole);
                bean1.setSole(title0+time_date);
                bean1.setTiming(time_date);
                bean1.setTitle(title0);
                bean1.setLabel(label);

                //background
                switch (picture){
                    case "bg1":
                        bean1.setBitmap("bg1");

                        break;
                    case "bg2":
                        bean1.setBitmap("bg2");
                        break;
                    case "bg3":
                        bean1.setBitmap("bg3");
                        break;
                    case "bg4":
                        bean1.setBitmap("bg4");
                        break;
                    case "bg5":
                        bean1.setBitmap("bg5");
                        break;
                    case "bg6":
                        bean1.setBitmap("bg6");
                        break;
                    case "bg7":
                        bean1.setBitmap("bg7");
                        break;
                    case "bg8":
                        bean1.setBitmap("bg8");
                        break;
                    case "bg9":
                        bean1.setBitmap("bg9");
                        break;

                    case "bg10":
                        bean1.setBitmap("bg10");
                        break;
                    case "bg11":
                        bean1.setBitmap("bg11");
                        break;
                    case "bg12":
                        bean1.setBitmap("bg12");
                        break;
                    case "bg00":
                        //如果选用本地图片,就传个url
                        String url=DataUtil.getString(CalendarsActivity.this,"url");
                        bean1.setBitmap(url);
                        Log.d(TAG, "url是"+url);
                        break;
                }

                IncidentBeanSqlUtil.getInstance().update(bean1);
                YYSDK.toast(YYSDK.YToastEnum.success,"保存成功");

                finish();
            }
        });

    }
    /**
     * 水平listview事件
     */
    private void inView() {
        // Must come before setAdapter, because getCount reads imgenum.
        imgenum = ImgEnum.values();
        mHorizontalListViewAdapter = new HorizontalListViewAdapter();
        mHlv.setAdapter(mHorizontalListViewAdapter);
        // Only logs the position. Choosing a background is handled by each item's own click
        // listener set in getView.
        mHlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                Log.d(TAG, "position01:" + position);

            }
        });
    }


    /**
     * Seeds the date and time fields from the current clock. Calendar.MONTH is 0-based, like the
     * month DatePickerDialog takes, and Calendar.HOUR is the 12-hour field, from 0 to 11.
     */
    private void intData() {
        //获取系统时间
        calendar = Calendar.getInstance();
        //获取年份
        Year=calendar.get(Calendar.YEAR);
        //获取月份
        month=calendar.get(Calendar.MONTH);
        //获取天（几号）
        day=calendar.get(Calendar.DATE);
        //时
        hour=calendar.get(Calendar.HOUR);
        //分
        minute=calendar.get(Calendar.MINUTE);
        //秒
        seconds=calendar.get(Calendar.SECOND);
    }

    /**
     * Feeds the background strip with one item per ImgEnum value, reading the activity's imgenum
     * and preview image directly.
     */
    public class HorizontalListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return 0 + imgenum.length;
        }

        @Override
        public Object getItem(int i) {
            // Exposes no item objects or ids; the strip works from positions only.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflates a new item on every call instead of reusing convertView, so each position
            // builds its own click listener.
            View item = View.inflate(CalendarsActivity.this,
                    R.layout.horizontal_list, null);
            final ImgEnum imgEnum = imgenum[position];
            ImageView add = (ImageView) item.findViewById(R.id.id_horizontal_add);
            TextView addtext = (TextView) item.findViewById(R.id.id_horizontal_text);
            ImageView bg = (ImageView) item.findViewById(R.id.id_horizontal_bg);
            final int img = imgEnum.getImg();
            final String content=imgEnum.getNei();
            bg.setImageResource(img);

            //判定是否为添加图片项
            if (imgEnum.equals(ImgEnum.bg00)) {
                add.setVisibility(View.VISIBLE);
                addtext.setVisibility(View.VISIBLE);
                bg.setVisibility(View.GONE);
            } else {
                add.setVisibility(View.GONE);
                addtext.setVisibility(View.GONE);
                bg.setVisibility(View.VISIBLE);

            }

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 opens the picture chooser. Positions 1 to 12 show the drawables
                    // in reverse order, so 1 shows bg12 and 12 shows bg1. A position above 12
                    // leaves the preview unchanged.
                    switch (position){
                        case 0:
                            chosePic();

                            break;
                        case 1:
                            mIdCalendareImage.setImageResource(R.drawable.bg12);

                            break;
                        case 2:
                            mIdCalendareImage.setImageResource(R.drawable.bg11);
                            break;
                        case 3:
                            mIdCalendareImage.setImageResource(R.drawable.bg10);
                            break;
                        case 4:
                            mIdCalendareImage.setImageResource(R.drawable.bg9);
                            break;
                        case 5:
                            mIdCalendareImage.setImageResource(R.drawable.bg8);
                            break;
                        case 6:
                            mIdCalendareImage.setImageResource(R.drawable.bg7);
                            break;
                        case 7:
                            mIdCalendareImage.setImageResource(R.drawable.bg6);
                            break;
                        case 8:
                            mIdCalendareImage.setImageResource(R.drawable.bg5);
                            break;
                        case 9:
                            mIdCalendareImage.setImageResource(R.drawable.bg4);
                            break;
                        case 10:
                            mIdCalendareImage.setImageResource(R.drawable.bg3);
                            break;
                        case 11:
                            mIdCalendareImage.setImageResource(R.drawable.bg2);
                            break;
                        case 12:
                            mIdCalendareImage.setImageResource(R.drawable.bg1);
                            break;
                    }
                    // Runs after every tap, so "picture" becomes this item's content string before
                    // the chooser opened for position 0 returns. If no picture is then picked,
                    // "url" keeps its earlier value.
                    DataUtil.setString(CalendarsActivity.this,content,"picture");
                }
            });


            return item;
        }
    }


    /**
     * 显示底部菜单（标签）
     * 提供了4个标签
     */
    private  void showBottomListMenu() {
        //创建菜单项
        final String[] items = new String[4];
        items[0] = "生活";
        items[1] = "工作";
        items[2] = "纪念日";
        items[3] = "生日";
        //显示
        YYSDK.getInstance().showBottomListMenu(this, null, items, new OnSelectListener() {
            @Override
            public void onSelect(int index, String context) {
                // Each index stores the same string as the menu item at that index under "label",
                // which save reads back, and sets the row text to match.
                switch (index) {
                    case 0:
                        mIdCalendarLabel.setDetail("生活");
                        DataUtil.setString(CalendarsActivity.this,"生活","label");
                        break;
                    case 1:
                        mIdCalendarLabel.setDetail("工作");
                        DataUtil.setString(CalendarsActivity.this,"工作","label");
                        break;
                    case 2:
                        mIdCalendarLabel.setDetail("纪念日");
                        DataUtil.setString(CalendarsActivity.this,"纪念日","label");
                        break;
                    case 3:
                        mIdCalendarLabel.setDetail("生日");
                        DataUtil.setString(CalendarsActivity.this,"生日","label");
                        break;
                }
            }
        });
    }

    /**
     * 点击上传图片
     */
    private void chosePic() {

        // The listener runs when the chooser returns. Only a true isChosePic updates the path and
        // the preview, and only the first image in the list is used.
        YYImgSDK.getInstance(this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isChosePic, String msg, List<ImageBean> imgs) {
                if(isChosePic){
                    //先缓存
                    mImagePath=imgs.get(0).getImagePath();

                    // Stored under "url" so that save can keep this path when "picture" is "bg00",
                    // and so that click02 can redraw it.
                    DataUtil.setString(CalendarsActivity.this,mImagePath,"url");
                    // Decodes the file cut down to the screen's size.
                    Bitmap bitmap=DataUtil.decodeFile(mImagePath);
                    mIdCalendareImage.setImageBitmap(bitmap);

                }
            }
        });
    }

    /**
     * 判断背景图片加载情况
     */
    private void judge(){
        // Redraws the preview from the stored "picture" key. The switch needs a non-null value,
        // and "bg00" shows bg12 rather than the picked file.
        mPicture=DataUtil.getString(this,"picture");

        switch (mPicture) {
            case "bg1":
                mIdCalendareImage.setImageResource(R.drawable.bg1);

                break;
            case "bg2":
                mIdCalendareImage.setImageResource(R.drawable.bg2);
                break;
            case "bg3":
                mIdCalendareImage.setImageResource(R.drawable.bg3);
                break;
            case "bg4":
                mIdCalendareImage.setImageResource(R.drawable.bg4);
                break;
            case "bg5":
                mIdCalendareImage.setImageResource(R.drawable.bg5);
                break;
            case "bg6":
                mIdCalendareImage.setImageResource(R.drawable.bg6);
                break;
            case "bg7":
                mIdCalendareImage.setImageResource(R.drawable.bg7);
                break;
            case "bg8":
                mIdCalendareImage.setImageResource(R.drawable.bg8);
                break;
            case "bg9":
                mIdCalendareImage.setImageResource(R.drawable.bg9);
                break;

            case "bg10":
                mIdCalendareImage.setImageResource(R.drawable.bg10);
                break;
            case "bg11":
                mIdCalendareImage.setImageResource(R.drawable.bg11);
                break;
            case "bg12":
                mIdCalendareImage.setImageResource(R.drawable.bg12);
                break;
            case "bg00":
                mIdCalendareImage.setImageResource(R.drawable.bg12);

                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void timePickerDealloc() {
        // The dialog opens on Year, month and day, and its callback updates them, so the next
        // opening starts on the date last chosen.
        DatePickerDialog dialog = new DatePickerDialog(CalendarsActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, so 1 is added and no zero padding is used.
                mIdCalendarTime.setDetail(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                Year=year;
                month=monthOfYear;
                day=dayOfMonth;
                // Stored under "time" in the same form as the row shows it. Save reads it into the
                // entry's timing and into its key.
                DataUtil.setString(CalendarsActivity.this,year+"-" + (monthOfYear + 1) + "-" + dayOfMonth,"time");
            }
        },Year, month, day);
        //最早只能选当前时间
        DatePicker datePicker = dialog.getDatePicker();
        //获取当前时间毫秒
        long time = new Date().getTime();
        datePicker.setMinDate(time);

        dialog.show();
    }

    /**
     * Opens a 24-hour time picker at hour and minute. The listener is empty, so the chosen time is
     * neither stored nor shown.
     */
    private void showTime() {
        new TimePickerDialog(CalendarsActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            }
        }, hour, minute, true).show();
    }

}
