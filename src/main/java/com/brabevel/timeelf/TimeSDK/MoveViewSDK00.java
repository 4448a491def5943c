/*
 * Shows one alarm as a floating overlay window holding its image and a live countdown text, and
 * can slide that window around the screen. showView looks the alarm up by ID, builds the window at
 * the top-left (or at the centre for Move), subscribes to EventBus so each NowTime event refreshes
 * the text, and calls move. move runs a Timer whose task posts message 123 to a Handler, which
 * shifts the window one pixel per tick according to the alarm's move type. A tap pauses or resumes
 * that timer and a drag moves the window. hide removes the window, the subscription and the timer,
 * and showView calls hide first, so a second call replaces the earlier window.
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

public class MoveViewSDK00 {
    private static final String TAG = "MoveViewSDK";
    /**
     * Loaded again on each showView from the stored alarm; the tick handler and showTimeAndName
     * read these, so they must be set before the timer starts or an event arrives.
     */
    private AlarmBean mAlarmBean;
    private AlarmType mAlarmType;
    private MoveType mMoveType;
    private WindowManager windowManager;
    private View mView;
    /**
     * Position and flags of the overlay. The tick handler, the drag listener and showView all
     * write x and y here, and a change takes effect only through updateViewLayout.
     */
    private WindowManager.LayoutParams mParams;
    private float mX0, mY0;
    private Timer mTimer;
    private Handler mHandler;
    private TimerTask mTask;
    /**
     * True while a tap has paused movement; the next tap flips it back and restarts the timer.
     */
    private boolean mIsStop;
    private Context mContext;
    private MyTextView mTvName;
    private String mAlarmID;

    /**
     * Only stores the context and alarm ID; nothing is read from the database or shown until
     * showView.
     */
    public MoveViewSDK00(Context mContext, String mAlarmID) {
        this.mContext = mContext;
        this.mAlarmID = mAlarmID;

    }

    /**
     * Runs on the main thread for each posted NowTime event while registered, which is between
     * showView and hide, so the countdown text is rebuilt each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowTime event) {
        showTimeAndName();
    }

    /**
     * Returns the alarm ID given to the constructor, so callers can match this window to an alarm.
     */
    public String getRemindID() {
        return mAlarmID;
    }

    /**
     * Builds a fresh window from the alarm's current stored data after removing any earlier one.
     * An exception anywhere while building is printed, and the catch then leaves nothing shown.
     */
    public void showView() {
        hide();
        try {
            mAlarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
            mAlarmType = AlarmUtil.getAlarmType(mAlarmBean.getAlarmType());
            mMoveType = AlarmUtil.getMoveType(mAlarmBean.getMoveType());
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Created on the thread that calls showView, so ticks from the Timer's own thread go
            // through this thread's looper before they touch the window. The direction flags and
            // snakeState live in this handler and start fresh with each showView.
            mHandler = new Handler() {
                private boolean mMoveUp;
                private boolean mMoveLeft;
                private int snakeState = 0;

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Each tick moves the window one pixel; with the 5 ms period set in move, that
                    // is at most about 200 pixels a second.
                    if (msg.what == 123) {
                        // After hide clears windowManager, any ticks still queued are dropped
                        // here.
                        if (windowManager != null) {
                            // Move has no case, so for it the ticks leave the position as it is
                            // and only a drag moves the window.
                            switch (mMoveType) {
                                case LeftAndRigh:
                                    // Bounces 1 px per tick between 0 and screen width minus view
                                    // width.
                                    if (mMoveLeft) {
                                        mParams.x = mParams.x - 1;
                                        if (mParams.x <= 0) {
                                            mMoveLeft = false;
                                        }
                                    } else {
                                        mParams.x = mParams.x + 1;
                                        if (mParams.x + mView.getWidth() >= MyApp.mWidth) {
                                            mMoveLeft = true;
                                        }
                                    }
                                    break;
                                // Same bounce as the horizontal case, along y between 0 and screen
                                // height minus view height.
                                case UpAndDown:
                                    if (mMoveUp) {
                                        mParams.y = mParams.y - 1;
                                        if (mParams.y <= 0) {
                                            mMoveUp = false;
                                        }
                                    } else {
                                        mParams.y = mParams.y + 1;
                                        if (mParams.y + mView.getHeight() >= MyApp.mHeight) {
                                            mMoveUp = true;
                                        }
                                    }
                                    break;
                                case HorLED:
                                    // Scrolls right only. When x reaches the screen width (or a drag
                                    // put it past), it restarts at minus the view width, so the view
                                    // enters again from the left edge.
                                    mParams.x = mParams.x + 1;
                                    if (mParams.x >= MyApp.mWidth) {
                                        mParams.x = -1 * mView.getWidth();
                                    }
                                    break;
                                // Vertical counterpart of HorLED: moves down, then restarts at
                                // minus the view height once y reaches the screen height.
                                case VerLED:
                                    mParams.y = mParams.y + 1;
                                    if (mParams.y >= MyApp.mHeight) {
                                        mParams.y = -1 * mView.getHeight();
                                    }
                                    break;
                                // Runs clockwise round the screen edges: right along the top, down
                                // the right side, left along the bottom, up the left side, then
                                // again. Each leg ends when the view touches that edge; e.g. with
                                // a 200 px wide view on a 1080 px wide screen, state 0 runs until
                                // x is 880, then y starts to grow.
                                case Side:
                                    if (snakeState == 0) {
                                        //右
                                        mParams.x = mParams.x + 1;
                                        if (mParams.x + mView.getWidth() >= MyApp.mWidth) {
                                            snakeState = 1;
                                        }
                                    } else if (snakeState == 1) {
                                        //下
                                        mParams.y = mParams.y + 1;
                                        if (mParams.y + mView.getHeight() >= MyApp.mHeight) {
                                            snakeState = 2;
                                        }
                                    } else if (snakeState == 2) {
                                        //左
                                        mParams.x = mParams.x - 1;
                                        if (mParams.x <= 0) {
                                            snakeState = 3;
                                        }
                                    } else if (snakeState == 3) {
                                        //上
                                        mParams.y = mParams.y - 1;
                                        if (mParams.y <= 0) {
                                            snakeState = 0;
                                        }
                                    }
                                    break;
                            }
                            // Pushes the new position to the window for every move type, including
                            // Move, which has no case above.
                            windowManager.updateViewLayout(mView, mParams);
                        }
                    }
                }
            };
            windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            mParams = new WindowManager.LayoutParams();
            // From Android O, overlays over other apps must use TYPE_APPLICATION_OVERLAY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                // TYPE_SYSTEM_OVERLAY windows get no touches, so tap, drag and close would not work.
                mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            mParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input stays with what is underneath; not touch modal, so
            // touches outside the view reach other windows; no limits, so the window may sit
            // partly off screen, as the LED wrap-around needs.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            }
            // Top-left gravity makes x and y offsets from the screen's top-left corner, which the
            // handler's bounds checks against 0, MyApp.mWidth and MyApp.mHeight assume.
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
            mParams.x = 0;
            mParams.y = 0;
            switch (mMoveType) {
                case Move:
                    // Move starts with the view's top-left corner at the screen centre; every
                    // other type starts in the corner.
                    mParams.x = MyApp.mWidth / 2;
                    mParams.y = MyApp.mHeight / 2;
                    break;
                default:
                    mParams.x = 0;
                    mParams.y = 0;
                    break;
            }
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mView = View.inflate(mContext, R.layout.float_view, null);
            RoundedImageView img = mView.findViewById(R.id.id_img);
            mTvName = mView.findViewById(R.id.tv_name);

            // The alarm's own image wins; an empty or null path falls back to the default image of
            // its alarm type.
            String alarmImg = mAlarmBean.getAlarmImg();
            if (!TextUtils.isEmpty(alarmImg)) {
                Glide.with(MyApp.getContext()).load(alarmImg).into(img);
            } else {
                Glide.with(MyApp.getContext()).load(mAlarmType.getImg()).into(img);
            }
            // Fills the text once now; later updates come only from NowTime events.
            showTimeAndName();
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap toggles between paused and moving; resuming through move builds a new
                    // timer.
                    mIsStop = !mIsStop;
                    if (mIsStop) {
                        stotTime();
                    } else {
                        move();
                    }
                }
            });
            // Returning false keeps the view's own touch handling, so taps still reach the click
            // listener.
            mView.setOnTouchListener(new View.OnTouchListener() {
                float lastX, lastY;
                int newX, newY;
                float changeX, changeY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves the window by how far the finger went since the last event in
                            // screen coordinates; raw values stay steady while the view moves
                            // under the finger. E.g. a raw x going from 300 to 312 adds 12 to
                            // mParams.x.
                            changeX = event.getRawX() - lastX;
                            changeY = event.getRawY() - lastY;
                            newX = (int) (mParams.x + changeX);
                            newY = (int) (mParams.y + changeY);
                            mParams.x = newX;
                            mParams.y = newY;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            windowManager.updateViewLayout(mView, mParams);
                            break;
                    }
                    return false;
                }
            });
            View viewClose = mView.findViewById(R.id.id_close);
            viewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                    // Besides hiding, the stored alarm is deleted when its ID is the literal
                    // test666.
                    if (mAlarmID.equals("test666")) {
                        AlarmBeanSqlUtil.getInstance().delByID("test666");
                    }
                }
            });

            windowManager.addView(mView, mParams);
            // A new window moves, so a pause of the one before is over.
            mIsStop = false;
            move();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is shown, so the registration and timer are undone too.
            hide();
        }
    }

    /**
     * Builds the label from TimeUtils helpers for the alarm's type. It reads mAlarmBean,
     * mAlarmType and mTvName, so it may only run after showView has set them; a type with no case
     * here leaves the text unchanged.
     */
    private void showTimeAndName() {
        switch (mAlarmType) {
            case Dao:
                String daoTimeString = TimeUtils.getDaoTimeString(mAlarmBean.getAlarmDate(), mAlarmBean.getAlarmTime());
                // A Dao countdown containing 过期 means the moment has passed, so a fixed past-time
                // message replaces the remaining time.
                if (daoTimeString.contains("过期")) {
                    mTvName.setText(mAlarmBean.getAlarmName() + "，时间已过");
                } else {
                    mTvName.setText("距离：" + mAlarmBean.getAlarmName() + "，剩余" + daoTimeString);
                }
                break;
            case OffTime:
                String offTimeString = TimeUtils.getDayTimeString(mAlarmBean.getAlarmDate());
                mTvName.setText("距离：" + mAlarmBean.getAlarmName() + "过期，剩余" + offTimeString);
                break;
            case Day:
                String dayString = TimeUtils.getDayTimeString(mAlarmBean.getAlarmDate());
                mTvName.setText("距离：" + mAlarmBean.getAlarmName() + "，剩余" + dayString);
                break;
            case BirthDay:
                int month = mAlarmBean.getBirthDayMonth();
                int day = mAlarmBean.getBirthDayDay();
                // The birthday is placed in the current calendar year. For a lunar birthday
                // (getOldDay true), that year's lunar month and day are first converted to a solar
                // date, which may change the year as well. Both paths give the year, 年, a
                // two-digit month, 月, a two-digit day and 日 (month 3, day 7 gives 03月07日), which
                // parseBirthdayTime then reads.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                String birthday;
                if (mAlarmBean.getOldDay()) {
                    int[] solarDate = LunarUtils.lunarToSolar(year, month, day);
                    year = solarDate[0];
                    month = solarDate[1];
                    day = solarDate[2];
                    birthday = String.format("%d年%02d月%02d日", year, month, day);
                } else {
                    birthday = String.format("%d年%02d月%02d日", year, month, day);
                }
                long birthdayTime = TimeUtils.parseBirthdayTime(birthday);
                String birthdayTimeString = TimeUtils.getDayTimeStringBirthday(birthdayTime);
                mTvName.setText("距离：" + mAlarmBean.getAlarmName() + "生日，剩余" + birthdayTimeString);
                break;

            case DaKa:
                String wrokTimeString = TimeUtils.getWrokTimeString(mAlarmBean.getAlarmTime());
                mTvName.setText("距离：" + mAlarmBean.getAlarmName() + "，剩余" + wrokTimeString);
                break;
        }
    }

    /**
     * Starts automatic motion and needs mHandler from showView. Stopping any earlier timer first
     * keeps at most one timer ticking per instance. The first tick comes after 5 ms, then one
     * every 5 ms, and each only posts a message.
     */
    public void move() {
        stotTime();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(123);
            }
        };
        mTimer.schedule(mTask, 5, 5);
    }

    /**
     * Cancels the task and the timer and clears both, so a call before move or a second call does
     * nothing.
     */
    private void stotTime() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes the window, drops the EventBus subscription and stops the timer. Each step checks
     * its own state, so repeated calls are harmless. The view and window manager are cleared even
     * if removal throws, and that null windowManager is how the tick handler and later hides know
     * nothing is shown.
     */
    public void hide() {
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(mView);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mView = null;
                windowManager = null;
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stotTime();
    }
}
