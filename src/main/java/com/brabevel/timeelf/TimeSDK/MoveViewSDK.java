/*
 * Shows one stored alarm as a draggable overlay window with its image and a countdown line, and
 * keeps that window drifting across the screen. showView loads the alarm by id, builds the layout
 * params and the view, adds the window and calls move(), whose Timer sends message 123 every 5 ms
 * to a Handler. The Handler shifts the window one pixel in the pattern named by the alarm's move
 * type. While the object is registered with EventBus, each NowTime event re-runs showTimeAndName
 * to refresh the text. The tick handler and the drag listener share mParams, so a drag becomes the
 * animation's new starting point; hide() removes the window, unregisters and stops the timer.
 */
package com.brabevel.timeelf.TimeSDK;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.TimeSDK.Enum.MoveType;
import com.brabevel.timeelf.Util.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance owns at most one overlay window and one timer at a time, because showView calls
 * hide() and move() calls stotTime() before creating new ones.
 */
public class MoveViewSDK {

    private static final String TAG = MoveViewSDK.class.getSimpleName();
    private MyTextView mTvName;
    private AlarmType mAlarmType;

    private Context mContext;
    //布局view
    private View mView;
    //添加view到窗口的关键类
    private WindowManager windowManager;
    /**
     * Position and size of the overlay; both the tick handler and the drag listener write it and
     * push it to the window with updateViewLayout.
     */
    private WindowManager.LayoutParams mParams;

    /**
     * Key of the alarm in AlarmBeanSqlUtil; showView re-reads the bean by it on every call, and
     * getRemindID returns it.
     */
    private String mAlarmID;

    /**
     * Pause flag flipped by a tap on the window; while true the timer is cancelled and the window
     * stays where it is.
     */
    private boolean mIsStop;

    private float mX0;
    private float mY0;
    private TimerTask mTask;
    private Handler mHandler;
    private Timer mTimer;
    /**
     * Read from the bean in showView; it sets both the start position and what each tick does.
     */
    private MoveType mMoveType;
    private AlarmBean mAlarmBean;

    public MoveViewSDK(Context context, String id){
        mContext = context;
        mAlarmID = id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onMessageEvent(NowTime nowTime) {
        // Runs on the main thread for each NowTime event and redraws only the text; position and
        // timer are left alone. Registration happens in showView only after the bean and type it
        // reads are loaded.
        showTimeAndName();
    }


    public String getRemindID(){
        return mAlarmID;
    }



    /**
     * Rebuilds the overlay from the stored alarm. It calls hide() first, so calling it twice never
     * stacks two windows or two timers. Any exception, including addView being refused, is
     * logged. In that case no window is shown, and hide() undoes the EventBus registration.
     */
    public void showView(){
        hide();
        try{
            // The bean, type and move type are loaded again on each call, so edits to the stored
            // alarm appear on the next showView.
            mAlarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
            mAlarmType = AlarmUtil.getAlarmType(mAlarmBean.getAlarmType());
            mMoveType = AlarmUtil.getMoveType(mAlarmBean.getMoveType());
            // EventBus throws if the same subscriber registers twice, hence the check, even though
            // hide() has normally unregistered already.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // new Handler() binds to the looper of the thread running showView, so showView must
            // run on a thread with a looper. The timer thread only sends message 123, and every
            // window update then happens on that looper's thread. The direction fields below live
            // in this handler, so they survive a pause but start fresh on each showView.
            mHandler = new Handler(){
                private boolean mMoveLeft;
                private boolean mMoveUp;
                private int snakeState = 0; //0 向右, 1 向下, 2 向左, 3 向上

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The windowManager check turns ticks that were still queued when hide() ran
                    // into no-ops.
                    if(msg.what==123&&windowManager!=null) {
                        // Each tick moves the window 1 px, and a tick comes every 5 ms, so about
                        // 200 px per second. Move has no case, so its ticks only re-apply the
                        // current position.
                        switch (mMoveType) {
                            // Starts moving right, since mMoveLeft begins false. With a screen
                            // width of 1080 and a view 200 wide, it turns at x = 880 and turns
                            // back at x = 0.
                            case LeftAndRigh:
                                if (mMoveLeft) {//向左
                                    mParams.x = mParams.x - 1;
                                    if (mParams.x <= 0 ) {
                                        mMoveLeft = false;
                                    }
                                } else {//向右
                                    mParams.x = mParams.x + 1;
                                    if (mParams.x + mView.getWidth() >= MyApp.mWidth) {
                                        mMoveLeft = true;
                                    }
                                }
                                break;
                            // Starts moving down and turns when the view's bottom edge reaches
                            // MyApp.mHeight, then again when y reaches 0.
                            case UpAndDown:
                                if (mMoveUp) {//向上
                                    mParams.y = mParams.y - 1;
                                    if (mParams.y <= 0) {
                                        mMoveUp = false;
                                    }
                                } else {//向下
                                    mParams.y = mParams.y + 1;
                                    if (mParams.y + mView.getHeight() >= MyApp.mHeight) {
                                        mMoveUp = true;
                                    }
                                }
                                break;

                            case HorLED:
                                //向右 从左到右（如字幕黑白机）
                                mParams.x = mParams.x + 1;
                                // A drag can put x past the width, so any x from the width on
                                // wraps. Jumping to minus the view width makes the view re-enter
                                // from behind the left edge.
                                if (mParams.x >= MyApp.mWidth) {
                                    mParams.x = -1 * mView.getWidth();
                                }

                                break;

                            case VerLED:
                                //向下 从上到下（如字幕黑白机）
                                mParams.y = mParams.y + 1;
                                // Same wrap as HorLED on the vertical axis: with a screen height
                                // of 2000 and a view 100 high, y reaching 2000 jumps to -100.
                                if (mParams.y >= MyApp.mHeight) {
                                    mParams.y = -1 * mView.getHeight();
                                }
                                break;
                            case Side:
                                // Walks the edges clockwise: right along the top, down the right
                                // side, left along the bottom, up the left side, changing state
                                // when the view touches each edge.
                                if (snakeState == 0) {
                                    mParams.x = mParams.x + 1;
                                    if (mParams.x + mView.getWidth() >= MyApp.mWidth) {
                                        snakeState = 1;
                                    }
                                } else if (snakeState == 1) {
                                    mParams.y = mParams.y + 1;
                                    if (mParams.y + mView.getHeight() >= MyApp.mHeight) {
                                        snakeState = 2;
                                    }
                                } else if (snakeState == 2) {
                                    mParams.x = mParams.x - 1;
                                    if (mParams.x <= 0) {
                                        snakeState = 3;
                                    }
                                } else if (snakeState == 3) {
                                    mParams.y = mParams.y - 1;
                                    if (mParams.y <= 0) {
                                        snakeState = 0;
                                    }
                                }
                                break;
                        }
                        // Applied on every tick, including Move ticks, which change nothing.
                        windowManager.updateViewLayout(mView, mParams);
                    }
                }
            };



            windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
            mParams = new WindowManager.LayoutParams();
            // 设置type系统提示型窗口，一般都在应用程序窗口之上.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                // From API 26, apps cannot add windows of the older system types.
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                // TYPE_SYSTEM_OVERLAY windows get no touches, so tap, drag and close would not work.
                mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            mParams.format = PixelFormat.RGBA_8888;
            // 设置Window flag
            mParams.flags =
                    //  窗口以外的触摸事件传给后面的窗口
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            //  不获取焦点
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            //  允许窗口超出屏幕范围
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            Point outSize = new Point();
            // API 17 以上
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(outSize);
            }
            mParams.gravity = Gravity.LEFT | Gravity.TOP; //以屏幕左上角为原点
            //初始位置
            switch (mMoveType) {
                case Move:
                    // Move starts with the view's top-left corner at screen centre.
                    mParams.x = MyApp.mWidth /2 ;
                    mParams.y = MyApp.mHeight /2 ;
                    break;
                // Animated types start at the top-left corner, which the bounce and Side modes
                // treat as a valid edge position.
                default:
                    mParams.x = 0;
                    mParams.y = 0;
                    break;
            }
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;//悬浮窗口宽度
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//悬浮窗口高度


            //     获取浮动窗口视图所在布局
            mView = View.inflate(mContext, R.layout.float_view, null);
            // 浮动窗口按钮
            RoundedImageView mFloatView = mView.findViewById(R.id.id_img);
            mTvName = mView.findViewById(R.id.tv_name);

            // A custom image path stored on the alarm wins; otherwise the type's default image is
            // loaded. Both loads go through the app-wide context rather than mContext.
            String alarmImg = mAlarmBean.getAlarmImg();
            if (!TextUtils.isEmpty(alarmImg)) {
                Glide.with(MyApp.getContext()).load(alarmImg).into(mFloatView);
            } else {
                Glide.with(MyApp.getContext()).load(mAlarmType.getImg()).into(mFloatView);
            }
            // Fills the text before the window is added, so the first frame already shows the
            // countdown.
            showTimeAndName();

            //  浮动窗口的点击监听：暂停或继续移动
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips between paused and moving. Resuming goes through move(), which
                    // builds a new timer, while the handler keeps its direction state.
                    mIsStop = !mIsStop;
                    if (mIsStop) {
                        stotTime();
                    } else {
                        move();
                    }
                }
            });

            //  浮动窗口的触屏监听：拖动
            mView.setOnTouchListener(new View.OnTouchListener() {
                float lastX, lastY;
                int newX, newY;
                float changeX,changeY;


                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:

                            // 获取相对屏幕的坐标，即以屏幕左上角为原点
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                             // Only the change since the previous event is applied, and
                             // lastX/lastY are then moved on. A down at rawX 100 followed by a
                             // move to 130, with x at 50, gives x = 80 and lastX = 130.
                             changeX = event.getRawX() - lastX;
                             changeY= event.getRawY() - lastY;
                             newX = (int) (mParams.x + changeX);
                             newY = (int) (mParams.y + changeY);
                            //更新浮动窗口位置参数



                            mParams.x = newX;

                            mParams.y = newY;

                            //获取相对屏幕的坐标，即以屏幕左上角为原点
                            lastX = event.getRawX();
                            lastY = event.getRawY();


                            windowManager.updateViewLayout(mView, mParams); //刷新显示
                            break;
                        default:
                            return false;
                    }
                    // Returning false leaves the event to the view's own handling, which is how
                    // the click listener still receives taps.
                    return false;
                }

            });
            //  浮动窗口的关闭点击监听
            View viewClose = mView.findViewById(R.id.id_close);
            viewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    // The id test666 belongs to a test alarm, which is removed from storage when
                    // its overlay is closed.
                    if (mAlarmID.equals("test666")) {
                        //删除测试提醒
                        AlarmBeanSqlUtil.getInstance().delByID("test666");
                    }
                }
            });
            // Added only after the view, text and listeners are set up. If this throws, the catch
            // below runs hide() and move() is never reached.
            windowManager.addView(mView, mParams); //添加到窗口
            // A new window moves, so a pause of the one before is over.
            mIsStop = false;
           // move() needs mHandler, which was created earlier in this method.
           move();
        }catch (Exception e){
            e.printStackTrace();
            hide();
        }

    }

    /**
     * Builds the text line from mAlarmBean according to mAlarmType, turning the stored date or
     * time into a remaining-time string through TimeUtils. Types without a case leave the text
     * unchanged.
     */
    private void showTimeAndName() {

        AlarmBean alarmBean = mAlarmBean;
        switch (mAlarmType) {
            case BirthDay://过生日
                int birthDayMonth = alarmBean.getBirthDayMonth();
                int birthDayDay = alarmBean.getBirthDayDay();
                String birthDateShowText;
                int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                if (alarmBean.getOldDay()) {
                    // The next lunar birthday: last lunar year's may still fall early this year,
                    // else this or next lunar year's, the first that is not past. %02d pads
                    // month and day so that parseBirthdayTime gets a fixed-width string.
                    Calendar now = Calendar.getInstance();
                    // Dates are compared as year*10000 + month*100 + day, so March 5 of year Y
                    // becomes Y*10000 + 305 and sorts below any later date.
                    int today = nowYear * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
                    int[] solarDate = LunarUtils.lunarToSolar(nowYear - 1, birthDayMonth, birthDayDay);
                    // If last lunar year's birthday converts to a date before today, the loop
                    // converts this lunar year's, then next year's if that one has also passed. It
                    // stops at the first date that is today or later.
                    for (int year = nowYear; solarDate[0] * 10000 + solarDate[1] * 100 + solarDate[2] < today; year++) {
                        solarDate = LunarUtils.lunarToSolar(year, birthDayMonth, birthDayDay);
                    }
                    birthDateShowText = String.format("%d年%02d月%02d日", solarDate[0], solarDate[1], solarDate[2]);
                } else {
                    // A solar birthday always uses the current year, even when that day has
                    // already passed this year.
                    birthDateShowText = String.format("%d年%02d月%02d日", nowYear, birthDayMonth, birthDayDay);
                }
                long birthdayTime = TimeUtils.parseBirthdayTime(birthDateShowText);
                String dayTimeString = TimeUtils.getDayTimeStringBirthday(birthdayTime);
                mTvName.setText("距离：" + alarmBean.getAlarmName() + "生日，剩余" + dayTimeString);
                break;
            case Dao://时间倒计时
                String daoTimeString = TimeUtils.getDaoTimeString(alarmBean.getAlarmDate(), alarmBean.getAlarmTime());
                // getDaoTimeString marks a target that has passed with 过期, which switches to the
                // time-passed text.
                if (daoTimeString.contains("过期")) {
                    mTvName.setText(alarmBean.getAlarmName() + "，时间已过");
                } else {
                    mTvName.setText("距离：" + alarmBean.getAlarmName() + "，剩余" + daoTimeString);
                }
                break;
            case Day://一天
                String dayString = TimeUtils.getDayTimeString(alarmBean.getAlarmDate());
                mTvName.setText("距离：" + alarmBean.getAlarmName() + "，剩余" + dayString);
                break;
            case DaKa: {
                String wrokTimeString = TimeUtils.getWrokTimeString(alarmBean.getAlarmTime());
                mTvName.setText("距离：" + alarmBean.getAlarmName() + "，剩余" + wrokTimeString);

            }
            break;
            case OffTime://过期
                String offTimeString = TimeUtils.getDayTimeString(alarmBean.getAlarmDate());
                mTvName.setText("距离：" + alarmBean.getAlarmName() + "过期，剩余" + offTimeString);
                break;
        }
    }
    /**
     * Cancels any running timer first, so repeated taps or calls never leave two timers driving
     * the window.
     */
    public void move(){
        stotTime();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(123);
            }
        };
        // First tick after 5 ms, then every 5 ms. mHandler must already be set by showView, or the
        // timer thread fails on the first tick.
        mTimer.schedule(mTask, 5, 5);
    }
    /**
     * 停止计时器
     */
    private void stotTime() {
        // Safe to call when nothing is scheduled: both fields are null-checked and cleared, so
        // move() and hide() can call it freely.
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }catch (Exception e){
            throw  new RuntimeException(e);
        }
    }
    //移除悬浮窗，再停止移动
    public void hide(){
        if(windowManager!=null){
            try {
                // removeViewImmediate detaches the view synchronously. If the window was never
                // added, as after a failed addView, the exception is only logged.
                windowManager.removeViewImmediate(mView);
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Cleared in finally so a second hide() skips removal, and the handler ignores any
                // later tick.
                mView = null;
                windowManager = null;
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stopped last; any ticks already queued are dropped by the handler's windowManager check.
        stotTime();
    }
}
