/*
 * Drives the reminder screens under Robolectric: the type grid, the five add screens, the preview
 * window, the time list with its add screen, and the time-text helpers. Each add screen saves an
 * AlarmBean through AlarmBeanSqlUtil when its title-bar menu is clicked. The floating windows that
 * show reminders are found through Robolectric's window manager shadow and matched by the text of
 * their tv_name view. Setup resets the process, initialises MyApp and grants storage permissions,
 * and every test ends by deleting all stored alarms. Edit screens are reached by passing an
 * existing alarm's ID in the alarmID or timeID extra.
 */
package com.brabevel.timeelf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.icu.util.ChineseCalendar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brabevel.timeelf.Activity.TimeAddActivity;
import com.brabevel.timeelf.Activity.TimeChoseTypeActivity;
import com.brabevel.timeelf.Activity.TimeListActivity;
import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.TimeSDK.AddActivity_Birthday;
import com.brabevel.timeelf.TimeSDK.AddActivity_Dao;
import com.brabevel.timeelf.TimeSDK.AddActivity_Day;
import com.brabevel.timeelf.TimeSDK.AddActivity_OffTime;
import com.brabevel.timeelf.TimeSDK.AddActivity_Work;
import com.brabevel.timeelf.TimeSDK.LunarUtils;
import com.brabevel.timeelf.TimeSDK.MyTextView;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.picker.widget.TimeWheelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminder type list, the five add screens, the floating window and the time list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    /**
     * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000; DAY below is 24 of them, 86,400,000.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    @Before
    public void setUp() throws Exception {
        TestProcess.fresh();
        // MyApp is initialised after the reset so that whatever it sets up sees the fresh state;
        // the tests also call its test method to add a sample alarm.
        MyApp.getInstance().init();
        // The storage permissions are granted up front because the icon test writes a picture file
        // and expects the add screen to copy it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeWindows() {
        // Deletes every stored alarm after each test so that counts and list positions in the next
        // test start from nothing; deleting an alarm also removes its window, as
        // dayScreenAddsEditsAndDeletesAReminder checks.
        AlarmBeanSqlUtil.getInstance().delAll();
    }

    @Test
    public void typeListOpensTheAddScreenOfTheTappedType() {
        TimeChoseTypeActivity activity = Robolectric.buildActivity(TimeChoseTypeActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.id_gridview);
        // The grid holds five reminder types, and position 0 is the countdown type, whose tap
        // opens AddActivity_Dao and closes the grid screen.
        assertEquals(5, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("倒计时", ((TextView) row.findViewById(R.id.id_name)).getText().toString());
        assertEquals("自定义倒计时，到达前自动提醒", ((TextView) row.findViewById(R.id.id_detail)).getText().toString());
        row.performClick();
        assertEquals(AddActivity_Dao.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dayScreenAddsEditsAndDeletesAReminder() {
        // A null ID builds the screen for a new reminder; the first save attempt is made with an
        // empty name and must store nothing.
        AddActivity_Day add = start(AddActivity_Day.class, null);
        menu(add);
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, all().size());

        name(add, "考试");
        // The two-days-before option is stored in seconds: 2 × 86,400 = 172,800.
        add.findViewById(R.id.before_2_day).performClick();
        menu(add);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        AlarmBean bean = all().get(0);
        assertEquals("Day", bean.getAlarmType());
        // The date defaults to today, so the window text says 0 days remain.
        assertEquals(TimeUtils.getAlarmDateNow(), bean.getAlarmDate());
        assertEquals(2 * 86400, bean.getBefore());
        assertEquals("距离：考试，剩余0天", windowText("考试"));

        // Editing: the custom lead time is asked for in days and starts on the stored 2 days.
        AddActivity_Day edit = start(AddActivity_Day.class, bean.getAlarmID());
        assertEquals("考试", ((MyEditView) edit.findViewById(R.id.id_edit_name)).getText());
        edit.findViewById(R.id.before_user).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The custom lead-time dialog is a bare EditText holding days; the stored 172,800 seconds
        // show as 2, and entering 3 stores 3 × 86,400 = 259,200.
        EditText days = (EditText) shadowOf(dialog).getView();
        assertEquals("2", days.getText().toString());
        days.setText("3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        name(edit, "面试");
        menu(edit);
        // The edit rewrites the same row rather than adding a second one, and the window changes
        // to the new name.
        assertEquals(1, all().size());
        assertEquals("面试", all().get(0).getAlarmName());
        assertEquals(3 * 86400, all().get(0).getBefore());
        assertNull(windowText("考试"));
        assertEquals("距离：面试，剩余0天", windowText("面试"));

        AddActivity_Day delete = start(AddActivity_Day.class, bean.getAlarmID());
        // The delete button is shown only when the screen was opened with an existing alarm's ID.
        assertEquals(View.VISIBLE, delete.findViewById(R.id.bt_del).getVisibility());
        delete.findViewById(R.id.bt_del).performClick();
        assertEquals(0, all().size());
        assertNull(windowText("面试"));
        assertTrue(delete.isFinishing());
    }

    @Test
    public void eachOtherAddScreenSavesItsTypeAndShowsItsWindow() {
        AddActivity_Work work = start(AddActivity_Work.class, null);
        name(work, "上班");
        // Each click toggles one day box; clicking cb_7 and cb_6 leaves the repeat type 12345, and
        // the lead time stays at its default of 60.
        work.findViewById(R.id.cb_7).performClick();
        work.findViewById(R.id.cb_6).performClick();
        menu(work);
        AddActivity_Dao dao = start(AddActivity_Dao.class, null);
        assertEquals("倒计时", ((TextView) dao.findViewById(R.id.id_title_bar_title)).getText().toString());
        name(dao, "发布会");
        menu(dao);
        AddActivity_OffTime offTime = start(AddActivity_OffTime.class, null);
        name(offTime, "牛奶");
        menu(offTime);
        AddActivity_Birthday birthday = start(AddActivity_Birthday.class, null);
        name(birthday, "妈妈");
        // Switching the birthday to the lunar calendar turns the default date into 正月初一, which is
        // saved as lunar month 1 with oldDay set.
        birthday.findViewById(R.id.id_check).performClick();
        assertEquals("正月初一", ((TextView) birthday.findViewById(R.id.id_edit_date)).getText().toString());
        menu(birthday);

        // The list comes back in the order the four screens saved, so the indexes below follow
        // work, countdown, expiry and birthday.
        List<AlarmBean> beans = all();
        assertEquals(4, beans.size());
        assertEquals("DaKa", beans.get(0).getAlarmType());
        assertEquals("12345", beans.get(0).getRepeatType());
        assertEquals(60, beans.get(0).getBefore());
        assertEquals("Dao", beans.get(1).getAlarmType());
        assertEquals("OffTime", beans.get(2).getAlarmType());
        assertEquals("BirthDay", beans.get(3).getAlarmType());
        assertTrue(beans.get(3).getOldDay());
        assertEquals(1, beans.get(3).getBirthDayMonth());
        // The clock-in time is now, so the next one is a day away.
        assertTrue(windowText("上班").startsWith("距离：上班，剩余23小时59分"));
        // The countdown was saved with its default time, which by the time the window is read has
        // passed, so it shows the passed-time text.
        assertEquals("发布会，时间已过", windowText("发布会"));
        assertEquals("距离：牛奶过期，剩余0天", windowText("牛奶"));
        assertTrue(windowText("妈妈").startsWith("距离：妈妈生日，剩余"));
    }

    @Test
    public void lunarBirthdayPastThisYearCountsToTheNextLunarDate() {
        // Yesterday's lunar month and day: the window counts to next lunar year's.
        ChineseCalendar lunar = new ChineseCalendar();
        // ICU's ChineseCalendar numbers years from 2637 BC, so EXTENDED_YEAR - 2637 gives the
        // Gregorian number of the lunar year (4661 - 2637 = 2024); one more is next lunar year.
        lunar.setTimeInMillis(System.currentTimeMillis() - DAY);
        int month = lunar.get(ChineseCalendar.MONTH) + 1;
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        int[] next = LunarUtils.lunarToSolar(lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637 + 1, month, day);
        // A lunar date from yesterday has already passed this lunar year, so the expected day
        // count runs from today to that date in next lunar year, converted back to a solar date.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(next[0], next[1], next[2]));

        AddActivity_Birthday birthday = start(AddActivity_Birthday.class, null);
        name(birthday, "奶奶");
        birthday.findViewById(R.id.id_check).performClick();
        birthday.findViewById(R.id.id_edit_date).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // The month-day picker holds two wheels, month first and day second, and each takes the
        // 1-based lunar value.
        ViewGroup wheels = picker.findViewById(R.id.id_month_picker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(month);
        ((NumberPicker) wheels.getChildAt(1)).setValue(day);
        picker.findViewById(R.id.id_bt_sure).performClick();
        menu(birthday);
        assertEquals("距离：奶奶生日，剩余" + days + "天", windowText("奶奶"));
    }

    @Test
    public void iconIsPickedFromTheSystemPickerAndShown() throws Exception {
        AddActivity_Work work = start(AddActivity_Work.class, null);
        work.findViewById(R.id.id_edit_img).performClick();
        Intent relay = shadowOf(work).getNextStartedActivity();
        // The icon tap starts a relay screen named only in the intent; it is built by name from
        // that intent, and in turn asks the system for a picture.
        Activity chose = Robolectric.buildActivity(Class.forName(relay.getComponent().getClassName()).asSubclass(Activity.class), relay).setup().get();
        Intent pick = shadowOf(chose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // An 8 × 8 PNG written to the cache directory stands in for the picked picture, and its
        // file URI is returned as the picker's result.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The copy of the picked picture goes to the cropper, whose square bitmap the screen saves.
        Intent cut = shadowOf(work).getNextStartedActivity();
        // After the result, the work screen starts the cropper with the path of its own copy of
        // the picture in the imgPath extra, and that file must exist.
        assertTrue(new java.io.File(cut.getStringExtra("imgPath")).exists());
        Activity cutter = Robolectric.buildActivity(com.brabevel.yycutsdklibrary.SDK.YYCutSDKActivity.class, cut).setup().get();
        Intent crop = shadowOf(cutter).getNextStartedActivityForResult().intent;
        // The cropper's own request for a crop is answered with the same file, and the saved
        // alarm's image path must point to a file that exists.
        shadowOf(cutter).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        name(work, "喝水");
        menu(work);
        assertTrue(new java.io.File(all().get(0).getAlarmImg()).exists());
    }

    @Test
    public void previewShowsATestWindowThatIsDeletedWhenClosed() {
        AddActivity_Day add = start(AddActivity_Day.class, null);
        // The preview button stores a test alarm under the fixed ID test666 with Side movement and
        // opens its window; closing the window deletes both the window and the row.
        add.findViewById(R.id.type_side_test).performClick();
        AlarmBean test = AlarmBeanSqlUtil.getInstance().searchByID("test666");
        assertEquals("Day", test.getAlarmType());
        assertEquals("Side", test.getMoveType());
        View window = window("倒数日");
        window.findViewById(R.id.id_close).performClick();
        idle();
        assertNull(window("倒数日"));
        assertNull(AlarmBeanSqlUtil.getInstance().searchByID("test666"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void windowCountsDownOnTheTickMovesAndIsDragged() throws Exception {
        long target = System.currentTimeMillis() + 10 * 1000;
        // The time and date are written in the same formats the time-text helpers parse, H时mm分ss秒
        // and yyyy年MM月dd日, ten seconds ahead; the movement type LeftAndRigh makes the window slide
        // sideways on its own.
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, "a1", "会议", "Dao", "",
                new SimpleDateFormat("H时mm分ss秒").format(new Date(target)), new SimpleDateFormat("yyyy年MM月dd日").format(new Date(target)),
                "", 0, 0, 1, 0, "", "", "LeftAndRigh", "0123456", false, true, 1, 1, TimeUtils.getWeek()));
        String text = windowText("会议");
        assertTrue(text.startsWith("距离：会议，剩余0小时0分"));
        // A second later the tick refreshes the time left.
        Thread.sleep(1000);
        // Real sleep lets the clock move on, and idling the looper for one second fires the
        // pending tick that rewrites the remaining time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(text, windowText("会议"));

        View window = window("会议");
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = params.x;
        Thread.sleep(100);
        idle();
        // Without any touch, the window's x position has changed after 100 ms, which shows the
        // sideways movement is running.
        assertNotEquals(x, params.x);
        // A tap pauses it.
        window.performClick();
        Thread.sleep(20);
        idle();
        x = params.x;
        Thread.sleep(100);
        idle();
        // After a tap, x no longer changes over another 100 ms.
        assertEquals(x, params.x);
        // Dragging moves it by the finger's way.
        int y = params.y;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 90, 0));
        // The drag goes from (10, 10) to (60, 90), so the window moves by 60 - 10 = 50 in x and 90
        // - 10 = 80 in y.
        assertEquals(x + 50, params.x);
        assertEquals(y + 80, params.y);

        // Once the time is up the shorter text shows, and the text view is as wide as it.
        Thread.sleep(Math.max(0, target - System.currentTimeMillis()) + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("会议，时间已过", windowText("会议"));
        MyTextView name = window.findViewById(R.id.tv_name);
        int shown = name.getWidth();
        name.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The width the view was laid out with must equal its width measured with no limit, so the
        // shorter text is not drawn in a view sized for the longer one.
        assertEquals(name.getMeasuredWidth(), shown);
        // The text is drawn across the middle of its own view, which sits below the window's top.
        Bitmap drawn = Bitmap.createBitmap(name.getWidth(), name.getHeight(), Bitmap.Config.ARGB_8888);
        name.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight() / 2];
        // Only the upper half of the drawn view is read; some non-transparent pixel there, with
        // the view below the window's top, shows the text is drawn at its middle.
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight() / 2);
        assertTrue(name.getTop() > 0 && java.util.Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
    }

    @Test
    public void timeListOpensTimeAddWhichPicksColourAndTimesAndSaves() {
        TimeListActivity list = Robolectric.buildActivity(TimeListActivity.class).setup().get();
        // The empty view shows until an alarm exists; MyApp.test adds one with the DaKa type and
        // Move movement, and the rebuilt list then has one row.
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_empty).getVisibility());
        MyApp.getInstance().test(com.brabevel.timeelf.TimeSDK.Enum.AlarmType.DaKa, com.brabevel.timeelf.TimeSDK.Enum.MoveType.Move);
        list = Robolectric.buildActivity(TimeListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.id_empty).getVisibility());
        assertEquals(1, ((ListView) list.findViewById(R.id.id_listview)).getAdapter().getCount());
        // On the list screen the title-bar menu opens TimeAddActivity instead of saving.
        menu(list);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TimeAddActivity.class.getName(), intent.getComponent().getClassName());

        TimeAddActivity add = Robolectric.buildActivity(TimeAddActivity.class, intent).setup().get();
        TextView start = add.findViewById(R.id.id_time_start_value);
        // A new period's start time defaults to a time shaped HH:mm:ss.
        assertTrue(start.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        add.findViewById(R.id.id_time_start_layout).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((TimeWheelLayout) picker.findViewById(R.id.id_time_picker)).setDefaultValue(9, 5, 0);
        picker.findViewById(R.id.id_bt_sure).performClick();
        assertEquals("09:05:00", start.getText().toString());
        add.findViewById(R.id.img_colo_layout).performClick();
        // Item 2 of the colour list is #F44336, applied to the colour icon as a SRC_ATOP filter.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#F44336"), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) add.findViewById(R.id.img_color)).getColorFilter());
        add.findViewById(R.id.bt_save).performClick();
        idle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // The period is stored and listed; opened by its ID it shows its values and is rewritten.
        AlarmBean period = all().get(1);
        assertEquals("#F44336", period.getBgColor());
        assertEquals("09:05:00", period.getAlarmTime());
        list = Robolectric.buildActivity(TimeListActivity.class).setup().get();
        assertEquals(2, ((ListView) list.findViewById(R.id.id_listview)).getAdapter().getCount());
        // The timeID extra opens the stored period for editing; the screen shows its saved start
        // time and colour.
        intent = new Intent(RuntimeEnvironment.getApplication(), TimeAddActivity.class).putExtra("timeID", period.getAlarmID());
        TimeAddActivity edit = Robolectric.buildActivity(TimeAddActivity.class, intent).setup().get();
        assertEquals("09:05:00", ((TextView) edit.findViewById(R.id.id_time_start_value)).getText().toString());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#F44336"), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) edit.findViewById(R.id.img_color)).getColorFilter());
        edit.findViewById(R.id.id_time_end_layout).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((TimeWheelLayout) picker.findViewById(R.id.id_time_picker)).setDefaultValue(10, 30, 0);
        picker.findViewById(R.id.id_bt_sure).performClick();
        edit.findViewById(R.id.bt_save).performClick();
        idle();
        // Saving the edit keeps two rows, so the period is rewritten in place; its end time is
        // stored in the alarm-date field as 10:30:00.
        assertEquals(2, all().size());
        assertEquals("09:05:00", all().get(1).getAlarmTime());
        assertEquals("10:30:00", all().get(1).getAlarmDate());
    }

    @Test
    public void timeTextsFollowTheirRules() {
        long now = System.currentTimeMillis();
        SimpleDateFormat date = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat time = new SimpleDateFormat("H时mm分ss秒");
        Date later = new Date(now + DAY + 2 * HOUR + 30 * 1000);
        // One day, two hours and thirty seconds ahead reads as 1 day, 2 hours and 0 minutes,
        // because thirty seconds do not make a whole minute.
        assertTrue(TimeUtils.getDaoTimeString(date.format(later), time.format(later)).startsWith("1天2小时0分"));
        // A time one second in the past on today's date gives the expired text.
        assertTrue(TimeUtils.getDaoTimeString(TimeUtils.getAlarmDateNow(), time.format(new Date(now - 1000))).contains("过期"));
        assertEquals("3天", TimeUtils.getDayTimeString(date.format(new Date(now + 3 * DAY))));
        assertEquals("已过期", TimeUtils.getDayTimeString(date.format(new Date(now - DAY))));
        // A birthday already past this year counts to next year's.
        long yesterday = TimeUtils.parseBirthdayTime(date.format(new Date(now - DAY)));
        // Yesterday's birthday has passed this year, so the count runs to next year's and is at
        // least 364 days.
        assertTrue(Integer.parseInt(TimeUtils.getDayTimeStringBirthday(yesterday).replace("天", "")) >= 364);
        // Thirty minutes and thirty seconds ahead reads as 0 hours and 30 minutes.
        assertTrue(TimeUtils.getWrokTimeString(time.format(new Date(now + 30 * 60 * 1000 + 30 * 1000))).startsWith("0小时30分"));
        // A moment five days in the past gives a delay of 5.
        assertEquals(5, TimeUtils.delayTime(now - 5 * DAY));
        assertEquals("腊月三十", TimeUtils.getDateOld(12, 30));
        assertEquals("八月十五", TimeUtils.getDateOld(8, 15));
        // 2024's lunar new year's day was 10 February.
        assertArrayEquals(new int[]{2024, 2, 10}, LunarUtils.lunarToSolar(2024, 1, 1));
    }

    /**
     * A null ID builds the add screen for a new alarm; otherwise the ID goes in the alarmID extra
     * and the screen opens that alarm for editing or deletion.
     */
    private static <T extends Activity> T start(Class<T> screen, String alarmID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (alarmID != null) {
            intent.putExtra("alarmID", alarmID);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void name(Activity activity, String name) {
        ((MyEditView) activity.findViewById(R.id.id_edit_name)).setText(name);
    }

    /**
     * The title-bar menu saves on the add screens and opens the add screen from the time list;
     * idling afterwards runs the window updates the save posts.
     */
    private static void menu(Activity activity) {
        activity.findViewById(R.id.id_title_bar_menu).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<AlarmBean> all() {
        return AlarmBeanSqlUtil.getInstance().searchAll();
    }

    /**
     * The floating window on screen whose text holds this name, or null.
     */
    private static View window(String name) {
        // Robolectric's window manager shadow records every view added as a window, which is how
        // the floating reminder windows are found without touching the screens.
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        for (View view : shadow.getViews()) {
            View text = view.findViewById(R.id.tv_name);
            // The match is a substring test on tv_name's text, so the first window whose text
            // contains the name is returned, and views without a MyTextView there are skipped.
            if (text instanceof MyTextView && ((MyTextView) text).getText().contains(name)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns null when no window contains the name, which the tests use to check that a deleted
     * or renamed reminder's window is gone.
     */
    private static String windowText(String name) {
        View window = window(name);
        return window == null ? null : ((MyTextView) window.findViewById(R.id.tv_name)).getText();
    }
}
