package com.brabevel.yyviewsdklibrary;

import android.content.Context;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.ViewTarget;
import com.brabevel.yyviewsdklibrary.Bean.YYTaostBan;
import com.brabevel.yyviewsdklibrary.Dialog.XPopup;
import com.brabevel.yyviewsdklibrary.Dialog.core.AttachPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.core.BasePopupView;
import com.brabevel.yyviewsdklibrary.Dialog.core.ImageViewerPopupView;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnDateBackRange;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSrcViewUpdateListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.SmartGlideImageLoader;
import com.brabevel.yyviewsdklibrary.View.MyButtomView;
import com.brabevel.yyviewsdklibrary.picker.entity.DateEntity;
import com.brabevel.yyviewsdklibrary.picker.widget.DateWheelLayout;
import com.brabevel.yyviewsdklibrary.picker.widget.MonthWheelLayout;
import com.brabevel.yyviewsdklibrary.picker.widget.TimeWheelLayout;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton front for the popup, picker and toast helpers. Toasts go through EventBus so callers
 * need no Context and may post from any thread.
 */
public class YYSDK {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final YYSDK ourInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Glide keeps its request on each view's tag. Giving it a dedicated tag id leaves
        // View.setTag free for app code. Glide refuses a new id once it has used views, so init
        // must run before the first image load, and only on the first init: a second id throws.
        if (this.mContext == null) ViewTarget.setTagId(R.id.glide_tag_id);
        // This context is held for the singleton's whole lifetime and is used for every toast
        // shown through onMessageEvent.
        this.mContext = context;

        // EventBus throws if the same subscriber registers twice. This check lets init be called
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With queueing off, a new toast cancels the one on screen, so a burst of calls shows only
        // the latest message.
        Toasty.Config.getInstance()
                .allowQueue(false)
                .apply();
    }

    /**
     * 公用toast 事件
     *
     * @param ban
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YYTaostBan ban) {
        // Delivered on the main thread because of ThreadMode.MAIN, so posting from a background
        // thread is allowed. There is no default branch: every YToastEnum value must keep a case
        // here or its toasts are silently dropped.
        String msg = ban.getMsg();
        switch (ban.getYToastEnum()) {
            case normal:
                Toasty.normal(mContext, msg, Toast.LENGTH_SHORT).show();
                break;
            case info:
                Toasty.info(mContext, msg, Toast.LENGTH_SHORT).show();
                break;
            case warn:
                Toasty.warning(mContext, msg, Toast.LENGTH_SHORT).show();
                break;
            case err:
                Toasty.error(mContext, msg, Toast.LENGTH_SHORT).show();
                break;
            case success:
                Toasty.success(mContext, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 列表弹窗
     *
     * @param context             上下文
     * @param text                显示的条目文字
     * @param icon                显示的条目图标，正常情况下尺寸宽高最好不超过24dp(如设置则需要text等长)
     * @param attachedView        被绑定的view
     * @param onBottomItemSelecte Click的条目接口回调
     */
    public AttachPopupView showPopup(Context context, String[] text, int[] icon, View attachedView, OnSelectListener onBottomItemSelecte) {
        // When icons are given, the icon array should be as long as the text array so each entry
        // gets an icon.
        AttachPopupView view = new XPopup.Builder(context)
                .hasShadowBg(true)
                .isClickThrough(true)
                .isDestroyOnDismiss(true)
                .atView(attachedView)
                .asAttachList(text, icon, onBottomItemSelecte, 0, 0)
                .setContentGravity(Gravity.CENTER_VERTICAL);

        // Shown here already; the returned view is for the caller to dismiss or keep a handle on.
        view.show();
        return view;
    }

    /**
     * 显示确定提示框
     *
     * @param context                  上下文
     * @param title                    标题
     * @param content                  内容
     * @param cancelTxt                取消按钮显示文字
     * @param sureTxt                  确定按钮文字
     * @param isClickOtherCanCancelTag false 点击外部不积能取消弹窗，true点击外部可以取消弹窗
     * @param hasCancelBtn             true显示取消按钮    false隐藏取消按钮
     * @param confirmListener          确定监听
     * @param cancelListener           取消按钮
     */
    public BasePopupView showSure(Context context, String title, String content, String cancelTxt, String sureTxt, boolean isClickOtherCanCancelTag, boolean hasCancelBtn, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        // Touching outside closes the box only when isClickOtherCanCancelTag is true. hasCancelBtn
        // decides whether the cancel button is shown.
        BasePopupView popupView = new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(isClickOtherCanCancelTag)
                .asConfirm(title, content, hasCancelBtn, cancelTxt, sureTxt, confirmListener, cancelListener, false);
        popupView.show();
        return popupView;
    }

    /**
     * 编辑弹窗
     *
     * @param context         上下文
     * @param title           标题
     * @param content         内容
     * @param nullDefaultTips 默认内容
     * @param confirmListener 确定监听
     */
    public BasePopupView showEdit(Context context, String title, String content, String nullDefaultTips, OnInputConfirmListener confirmListener) {
        return new XPopup.Builder(context)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .autoOpenSoftInput(true) //弹出时，自动显示输入法
                .isDarkTheme(false)
                .isViewMode(true)
                .asInputConfirm(
                        title,
                        "",
                        nullDefaultTips,
                        content,
                        confirmListener)
                .show(); //显示弹窗
    }

    /**
     * 列表弹窗 黑白
     *
     * @param context        context
     * @param title          显示标题
     * @param text           显示的条目文字
     * @param onSelectListen Click的条目接口回调
     */
    public BasePopupView showBottomListMenu(Context context, String title, String[] text, OnSelectListener onSelectListen) {
        return new XPopup.Builder(context)
                .isDarkTheme(false)
                .hasShadowBg(true)
                .asBottomList(title, text, onSelectListen).show();
    }

    /**
     * 列表弹窗 选中模式
     *
     * @param context        context
     * @param title          显示标题
     * @param text           显示的条目文字
     * @param initChoseIndex 初始选中的index
     * @param onSelectListen Click的条目接口回调
     */
    public BasePopupView showBottomListMenuByChose(Context context, String title, String[] text, int initChoseIndex, OnSelectListener onSelectListen) {
        return new XPopup.Builder(context)
                .isDarkTheme(false)
                .hasShadowBg(true)
                .asBottomList(title, text, null, initChoseIndex, onSelectListen).show();
    }

    /**
     * 查看单个图片
     *
     * @param context      context
     * @param srcImg       初始的ImageView
     * @param viewBigUrls  大图url
     * @param isFullScreen 是否全屏显示
     */
    public BasePopupView showBigImg(Context context, ImageView srcImg, Object viewBigUrls, boolean isFullScreen) {
        return new XPopup.Builder(context)
                .asImageViewer(srcImg, viewBigUrls, isFullScreen, new SmartGlideImageLoader())
                .show();
    }

    /**
     * 显示大图列表
     *
     * @param context              context
     * @param srcImg               初始的imageview
     * @param bigImgCollections    大图集合list
     * @param initBigViewShowIndex 初始显示位置
     * @param isFullScreen         是否全屏显示
     */
    public BasePopupView showBigImgList(Context context, ImageView srcImg, List<Object> bigImgCollections, int initBigViewShowIndex, boolean isFullScreen) {
        return new XPopup.Builder(context)
                .asImageViewer(srcImg, initBigViewShowIndex, bigImgCollections, true
                        , false, -1, -1, -1,
                        isFullScreen,
                        Color.BLACK, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                /**
                                 * 图片页面滑动了  可以再次更新成新的ImageView引用
                                 */
                            }
                        }, new SmartGlideImageLoader()//加载库（使用的glide）
                        , null)
                .show();
    }

    /**
     * 加载状态框
     *
     * @param context
     * @param title   显示在框下面的文字
     */
    public BasePopupView showLoading(Context context, String title) {
        return new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isDarkTheme(true)
                .isViewMode(false)
                .asLoading(title).show();
    }

    /**
     * 自定义布局的居中弹出或者底部弹出
     *
     * @param context       当前页页面context
     * @param isCenter      true--居中显示  false---底部显示
     * @param isDismissable 点击是否可以消失 true--可以消失
     *                      false---不可以消失
     * @param layoutID      自定义样式的layout文件id
     * @param backChose     条目点击接口监听
     */
    public void showDefine(Context context, boolean isCenter, boolean isDismissable, int layoutID, OnViewBack backChose) {
        // isCenter true maps to CENTER and false to BOTTOM. The same mapping is used by the date
        // pickers.
        XPopup.showDefine(context, isCenter == true ? XPopup.DirecEnum.CENTER : XPopup.DirecEnum.BOTTOM, isDismissable, layoutID, backChose);
    }

    /**
     * 底部自定义弹窗
     * @param context
     * @param attachedView 围绕的view
     * @param isDismissable 点击是否可以消失 true--可以消失
     *                      false---不可以消失
     * @param layoutID      自定义样式的条目layout文件id
     * @param backChose     条目点击接口监听
     */
    public void showDefineAttachBottom(Context context, View attachedView, boolean isDismissable, int layoutID, OnViewBack backChose) {
        XPopup.showDefineAttachBottom(context, attachedView, isDismissable, layoutID, backChose);
    }

    /**
     * 全局使用的toast
     *
     * @param typeEnum 提示的类型
     *                 subType：
     *                 normal,info,warn,err,success
     * @param msg      显示的提示内容
     */
    public static void toast(YToastEnum typeEnum, String msg) {
        // The toast is delivered only if init has registered the singleton with EventBus. Before
        // that, the post reaches no subscriber and nothing is shown.
        EventBus.getDefault().post(new YYTaostBan(typeEnum, msg));
    }

    /**
     * 选择一个日期范围 从十年前的1月1日到今天
     *
     * @param context       上下文
     * @param isCenter      true--居中显示  false---底部显示
     * @param isDismissable 点击是否可以消失 true--可以消失
     *                      false---不可以消失
     * @param year          开始日期默认显示的年
     * @param month         开始日期默认显示的月
     * @param day           开始日期默认显示的日
     * @param year01        结束日期默认显示的年
     * @param month01       结束日期默认显示的月
     * @param day01         结束日期默认显示的日
     * @param onDateBack    完成页面的监听返回
     */
    public void choseDateRange(Context context, boolean isCenter, boolean isDismissable, int year, int month, int day, int year01, int month01, int day01, OnDateBackRange onDateBack) {
        XPopup.showDefine(context, isCenter == true ? XPopup.DirecEnum.CENTER : XPopup.DirecEnum.BOTTOM, isDismissable, R.layout._y_chose_date_range, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                MyButtomView myBottom = view.findViewById(R.id.id_my_bottom);
                DateWheelLayout dateWheelLayoutStart = view.findViewById(R.id.id_date_picker_start);
                DateWheelLayout dateWheelLayoutEnd = view.findViewById(R.id.id_date_picker_end);
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so it is shifted to the 1 to 12 range DateEntity
                // uses.
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Selectable range runs from 1 January ten years back to today.
                DateEntity startValue = DateEntity.target(currentYear - 10, 1, 1);
                DateEntity endValue = DateEntity.target(currentYear, currentMonth, currentDay);
                DateEntity startDefault = DateEntity.target(currentYear, currentMonth, currentDay);
                // Month and day are 1-based, so 0 means "not given". All three parts must be
                // non-zero, otherwise the wheel starts on today.
                if (year != 0 && month != 0 && day != 0) {
                    startDefault = DateEntity.target(year, month, day);
                }
                DateEntity endDefault = DateEntity.target(currentYear, currentMonth, currentDay);
                // Same rule for the end wheel: any zero part falls back to today.
                if (year01 != 0 && month01 != 0 && day01 != 0) {
                    endDefault = DateEntity.target(year01, month01, day01);
                }

                // Both wheels get the same bounds and are not linked. The callback may therefore
                // receive an end date earlier than the start date.
                dateWheelLayoutStart.setRange(startValue, endValue, startDefault);
                dateWheelLayoutEnd.setRange(startValue, endValue, endDefault);
                myBottom.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View v) {
                        xDialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View v) {
                        // A null listener is allowed; the dialog still closes.
                        if (onDateBack != null) {
                            onDateBack.result(dateWheelLayoutStart.getSelectedYear(), dateWheelLayoutStart.getSelectedMonth(), dateWheelLayoutStart.getSelectedDay(),
                                    dateWheelLayoutEnd.getSelectedYear(), dateWheelLayoutEnd.getSelectedMonth(), dateWheelLayoutEnd.getSelectedDay()
                            );
                        }
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 选择一个日期 从十年前的1月1日到今天
     *
     * @param context       上下文
     * @param isCenter      true--居中显示  false---底部显示
     * @param isDismissable 点击是否可以消失 true--可以消失
     *                      false---不可以消失
     * @param year          默认显示的年
     * @param month         默认显示的月
     * @param day           默认显示的日
     * @param onDateBack    完成页面的监听返回
     */
    public void choseDate(Context context, boolean isCenter, boolean isDismissable, int year, int month, int day, OnDateBack onDateBack) {
        XPopup.showDefine(context, isCenter == true ? XPopup.DirecEnum.CENTER : XPopup.DirecEnum.BOTTOM, isDismissable, R.layout._y_chose_date_one, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                MyButtomView myBottom = view.findViewById(R.id.id_my_bottom);
                DateWheelLayout dateWheelLayoutStart = view.findViewById(R.id.id_date_picker_start);
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Same bounds as choseDateRange: 1 January ten years back up to today, with today
                // as the fallback default.
                DateEntity startValue = DateEntity.target(currentYear - 10, 1, 1);
                DateEntity endValue = DateEntity.target(currentYear, currentMonth, currentDay);
                DateEntity startDefault = DateEntity.target(currentYear, currentMonth, currentDay);
                // A zero in year, month or day keeps today as the initial selection.
                if (year != 0 && month != 0 && day != 0) {
                    startDefault = DateEntity.target(year, month, day);
                }

                dateWheelLayoutStart.setRange(startValue, endValue, startDefault);
                myBottom.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View v) {
                        xDialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View v) {
                        // A null listener is allowed; the dialog still closes on confirm.
                        if (onDateBack != null) {
                            onDateBack.result(dateWheelLayoutStart.getSelectedYear(), dateWheelLayoutStart.getSelectedMonth(), dateWheelLayoutStart.getSelectedDay()
                            );
                        }
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 选择一个时间 时、分、秒
     *
     * @param context       上下文
     * @param title         标题
     * @param isCenter      true--居中显示  false---底部显示
     * @param isDismissable 点击是否可以消失 true--可以消失
     *                      false---不可以消失
     * @param hour          默认显示的时
     * @param minute        默认显示的分
     * @param second        默认显示的秒
     * @param onTimeBack    完成页面的监听返回
     */
    public void choseTime(Context context, String title, boolean isCenter, boolean isDismissable, int hour, int minute, int second, OnTimeBack onTimeBack) {
        XPopup.showDefine(context, isCenter == true ? XPopup.DirecEnum.CENTER : XPopup.DirecEnum.BOTTOM, isDismissable, R.layout._y_chose_time, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                MyButtomView myBottom = view.findViewById(R.id.id_my_bottom);
                TextView titleView = view.findViewById(R.id.id_chose_title);
                TimeWheelLayout timeWheelLayout = view.findViewById(R.id.id_time_picker);
                titleView.setText(title);
                // 0:00:00 means "not given", as every caller passes it: the wheel then starts on
                // the current time.
                if (hour == 0 && minute == 0 && second == 0) {
                    Calendar calendar = Calendar.getInstance();
                    timeWheelLayout.setDefaultValue(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                } else {
                    timeWheelLayout.setDefaultValue(hour, minute, second);
                }
                myBottom.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View v) {
                        xDialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View v) {
                        // A null listener is allowed; the dialog still closes on confirm.
                        if (onTimeBack != null) {
                            onTimeBack.result(timeWheelLayout.getSelectedHour(), timeWheelLayout.getSelectedMinute(), timeWheelLayout.getSelectedSecond());
                        }
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 选择一个月、日 公历或农历（不含年）
     *
     * @param context       上下文
     * @param isLunar       true--农历  false---公历
     * @param isCenter      true--居中显示  false---底部显示
     * @param isDismissable 点击是否可以消失 true--可以消失
     *                      false---不可以消失
     * @param year          返回的年（0为今年）
     * @param month         默认显示的月
     * @param day           默认显示的日
     * @param onDateBack    完成页面的监听返回
     */
    public void choseMonth(Context context, boolean isLunar, boolean isCenter, boolean isDismissable, int year, int month, int day, OnDateBack onDateBack) {
        XPopup.showDefine(context, isCenter == true ? XPopup.DirecEnum.CENTER : XPopup.DirecEnum.BOTTOM, isDismissable, R.layout._y_chose_month, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                MyButtomView myBottom = view.findViewById(R.id.id_my_bottom);
                MonthWheelLayout monthWheelLayout = view.findViewById(R.id.id_month_picker);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // A zero month or day starts the wheels on today, in the chosen calendar.
                if (month != 0 && day != 0) {
                    monthWheelLayout.setDefaultValue(isLunar, month, day);
                } else if (isLunar) {
                    ChineseCalendar chineseCalendar = new ChineseCalendar();
                    monthWheelLayout.setDefaultValue(true, chineseCalendar.get(ChineseCalendar.MONTH) + 1, chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH));
                } else {
                    Calendar calendar = Calendar.getInstance();
                    monthWheelLayout.setDefaultValue(false, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                }
                myBottom.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View v) {
                        xDialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View v) {
                        // The wheels have no year: the given one goes back, or this year.
                        if (onDateBack != null) {
                            onDateBack.result(year != 0 ? year : currentYear, monthWheelLayout.getSelectedMonth(), monthWheelLayout.getSelectedDay());
                        }
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The constant names are matched case by case in onMessageEvent, so adding one needs a
     * matching case there.
     */
    public enum YToastEnum {
        normal, info, warn, err, success;
    }
}
