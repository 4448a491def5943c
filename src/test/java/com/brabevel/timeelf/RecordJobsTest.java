/*
 * Drives the record screens under Robolectric. Each test first passes the guidance screen's
 * consent dialog into the main screen, then adds records through the calendar screens and reads
 * them back through RecordBeanSqlUtil. It also walks the list, details, edit, delete,
 * classification, countdown and date-difference screens. Screens hand work on through started
 * intents, which the tests capture and replay by building the next activity themselves, and
 * through DataUtil's static recordBean and apart fields and its stored classification text. The
 * add helper keeps the order a save needs: name, date dialog, classification screen, resume, then
 * confirm.
 */
package com.brabevel.timeelf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brabevel.timeelf.Acitivity.ClassifyActivity;
import com.brabevel.timeelf.Acitivity.CompileActivity;
import com.brabevel.timeelf.Acitivity.ParticularsActivity;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.SQL.RecordBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record screens of package Acitivity and their copies in Activity, each started as
 * Android starts a declared screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /**
     * The main screen reached through the consent flow in enter;
     * mainScreenHasTheRecordsTabAndTheMyTab uses it, and
     * recordsTabListsRecordsWithDaysApartAndATapOpensTheDetails replaces it with a recreated
     * instance.
     */
    private Activity main;

    /** Acitivity.GuidanceActivity: consent in dialog_permission, then Acitivity.MainActivity. */
    @Before
    public void enter() throws Exception {
        // Runs before every test; the tests that count records expect zero or exactly the rows
        // they add, so they depend on this reset leaving the record store empty.
        TestProcess.fresh();
        Activity guidance = Robolectric.buildActivity(com.brabevel.timeelf.Acitivity.GuidanceActivity.class).setup().get();
        // The consent button sits in the dialog the guidance screen shows during setup, so it is
        // reached through the latest dialog rather than through the activity's views.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_consent).performClick();
        // The consent click may post work to the main looper; idling runs it so that the next
        // started intent exists when it is read.
        idle();
        Intent next = shadowOf(guidance).getNextStartedActivity();
        assertEquals(com.brabevel.timeelf.Acitivity.MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the captured intent, rather than from a new one, gives it the
        // same extras the guidance screen sent.
        main = Robolectric.buildActivity(com.brabevel.timeelf.Acitivity.MainActivity.class, next).setup().get();
    }

    /**
     * Runs every task already queued on the paused main looper; clicks that post work need this
     * before their effects can be asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a screen with a default intent and takes it through create, start and resume; it
     * suits screens that read their input from static fields rather than extras.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Name, a date through the date dialog, a classification through ClassifyActivity, save. */
    private void add(ActivityController<? extends Activity> controller, String name, int year, int month, int day, int classify) {
        // The controller is passed in, not the activity, because the classification step below
        // needs to pause and resume this same screen.
        Activity screen = controller.get();
        ((EditText) screen.findViewById(R.id.id_calendar_edietext)).setText(name);
        // The date row opens an AlertDialog holding a DatePicker; its month is zero-based, so
        // month 0 with day 5 in 2030 is saved as 2030-1-5.
        screen.findViewById(R.id.ll_date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Tapping the classification row only starts ClassifyActivity; the test checks that intent
        // and builds that screen itself, then taps the radio button whose id was passed in.
        screen.findViewById(R.id.id_calendar_classify).performClick();
        Intent classifyIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), classifyIntent.getComponent().getClassName());
        Robolectric.buildActivity(ClassifyActivity.class, classifyIntent).setup().get().findViewById(classify).performClick();
        // Pausing and resuming the calendar screen stands for coming back from ClassifyActivity;
        // the classifications asserted in bothCalendarScreensAddARecord only arrive through this
        // step.
        controller.pause().resume();
        // Confirming is the last step; the record's key is the name followed by the date, for
        // example 读书2030-1-5.
        screen.findViewById(R.id.id_calender_affirm).performClick();
        idle();
    }

    /**
     * Formats today shifted by the given days as year-month-day without zero padding, the form the
     * screens store; ten days after 2 January 2030 gives 2030-1-12.
     */
    private static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds a record with the same key rule the screens use, name followed by date, so that
     * searchOne can find it; for example 旅行 and 2030-5-1 give 旅行2030-5-1.
     */
    private static RecordBean record(String name, String date) {
        RecordBean bean = new RecordBean();
        bean.setSole(name + date);
        bean.setIncident(name);
        bean.setTime(date);
        bean.setClassify("生活");
        bean.setDescribe("暂无描述!");
        return bean;
    }

    @Test
    public void mainScreenHasTheRecordsTabAndTheMyTab() {
        assertTrue(main.findViewById(R.id.id_time_list) != null);
        main.findViewById(R.id.id_my).performClick();
        idle();
        assertTrue(main.findViewById(R.id.id_my_quit) != null);
    }

    @Test
    public void bothCalendarScreensAddARecord() {
        ActivityController<com.brabevel.timeelf.Acitivity.CalendarActivity> older = Robolectric.buildActivity(com.brabevel.timeelf.Acitivity.CalendarActivity.class).setup();
        // Year 2030, month 0 and day 5 are stored as 2030-1-5, which is why searchOne below looks
        // for 读书2030-1-5.
        add(older, "读书", 2030, 0, 5, R.id.id_classify_work);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(older.get().isFinishing());

        ActivityController<com.brabevel.timeelf.Activity.CalendarActivity> newer = Robolectric.buildActivity(com.brabevel.timeelf.Activity.CalendarActivity.class).setup();
        ((EditText) newer.get().findViewById(R.id.id_calendar_describe)).setText("每天五公里");
        // Month 11 is December, so this record's key is 跑步2031-12-24.
        add(newer, "跑步", 2031, 11, 24, R.id.id_classify_live);

        RecordBean first = RecordBeanSqlUtil.getInstance().searchOne("读书2030-1-5");
        assertEquals("2030-1-5", first.getTime());
        assertEquals("工作", first.getClassify());
        assertEquals("暂无描述!", first.getDescribe());
        RecordBean second = RecordBeanSqlUtil.getInstance().searchOne("跑步2031-12-24");
        assertEquals("生活", second.getClassify());
        assertEquals("每天五公里", second.getDescribe());
        // Exactly two rows means neither screen saved twice and neither save replaced the other.
        assertEquals(2, RecordBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void anEmptyNameSavesNothing() {
        Activity screen = start(com.brabevel.timeelf.Acitivity.CalendarActivity.class);
        screen.findViewById(R.id.id_calender_affirm).performClick();
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
        assertEquals(0, RecordBeanSqlUtil.getInstance().searchAll().size());
        // A rejected save keeps the screen open, unlike a successful save, which finishes it.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void recordsTabListsRecordsWithDaysApartAndATapOpensTheDetails() {
        RecordBeanSqlUtil.getInstance().add(record("旅行", inDays(10)));
        RecordBeanSqlUtil.getInstance().add(record("考试", inDays(-3)));
        // Turning the phone recreates the screen.
        main = Robolectric.buildActivity(com.brabevel.timeelf.Acitivity.MainActivity.class).setup().recreate().get();
        ListView list = main.findViewById(R.id.id_time_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 holds the record three days in the past; its days-apart text is negative, -3, and
        // is not clamped to zero.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("考试", ((TextView) row.findViewById(R.id.id_time_incident)).getText().toString());
        assertEquals("-3", ((TextView) row.findViewById(R.id.id_time_apart)).getText().toString());

        // Tapping a row hands the record and its days-apart text to the details screen through
        // DataUtil's static fields, and then starts ParticularsActivity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.id_time_item).performClick();
        assertEquals("旅行", DataUtil.recordBean.getIncident());
        assertEquals("10", DataUtil.apart);
        assertEquals(ParticularsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsShowARecordEditItAndDeleteIt() {
        RecordBeanSqlUtil.getInstance().add(record("旅行", "2030-5-1"));
        // ParticularsActivity reads its record and days-apart text from DataUtil rather than from
        // its intent, so these fields are set by hand here in place of a list tap.
        DataUtil.recordBean = RecordBeanSqlUtil.getInstance().searchAll().get(0);
        DataUtil.apart = "42";
        Activity details = start(ParticularsActivity.class);
        assertEquals("旅行", ((TextView) details.findViewById(R.id.id_part_incident)).getText().toString());
        assertEquals("2030-5-1", ((TextView) details.findViewById(R.id.id_part_time)).getText().toString());
        assertEquals("42", ((TextView) details.findViewById(R.id.id_part_apart)).getText().toString());

        details.findViewById(R.id.id_part_compile).performClick();
        assertEquals(CompileActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // CompileActivity is built with a default intent because it also reads the record from
        // DataUtil.recordBean.
        Activity compile = start(CompileActivity.class);
        assertEquals("旅行", ((EditText) compile.findViewById(R.id.id_compile_edietext)).getText().toString());
        ((EditText) compile.findViewById(R.id.id_compile_edietext)).setText("远行");
        // Renaming changes the key: the old key 旅行2030-5-1 disappears and 远行2030-5-1 takes its
        // place.
        compile.findViewById(R.id.id_compile_affirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertNull(RecordBeanSqlUtil.getInstance().searchOne("旅行2030-5-1"));
        assertEquals("远行", RecordBeanSqlUtil.getInstance().searchOne("远行2030-5-1").getIncident());
        // No classification chosen: the record keeps its own, not the stored choice (事件).
        assertEquals("生活", RecordBeanSqlUtil.getInstance().searchOne("远行2030-5-1").getClassify());

        // Runs the work left queued by the edit before the details screen's delete button is used.
        idle();
        details.findViewById(R.id.id_part_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete button only opens a confirmation dialog; the row goes only after the dialog's
        // confirm button is clicked, and the details screen then finishes.
        dialog.findViewById(R.id.id_delete_confirm).performClick();
        assertEquals(0, RecordBeanSqlUtil.getInstance().searchAll().size());
        assertTrue(details.isFinishing());
        idle();
    }

    @Test
    public void classifyScreenChecksTheStoredChoiceAndKeepsANewOne() {
        // The classification is kept as stored text in the application's storage; ClassifyActivity
        // checks the radio button that matches it when it opens.
        DataUtil.setStringData(RuntimeEnvironment.getApplication(), "生活");
        Activity classify = start(ClassifyActivity.class);
        assertTrue(((RadioButton) classify.findViewById(R.id.id_classify_live)).isChecked());
        // Tapping another button writes that button's label back to the same storage, replacing 生活
        // with 事件.
        classify.findViewById(R.id.id_classify_incident).performClick();
        assertEquals("事件", DataUtil.getStringData(classify));
        idle();
    }

    @Test
    public void testScreensCountDownEverySecond() throws Exception {
        // Both countdown screens are run through the same checks, the one in package Acitivity and
        // the one in package Activity.
        for (Class<? extends Activity> screen : new Class[]{com.brabevel.timeelf.Acitivity.TestActivity.class, com.brabevel.timeelf.Activity.TestActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity test = controller.get();
            // A real sleep lets wall-clock time pass, so the timer has something to count; idle
            // then runs what it posted to the main looper.
            Thread.sleep(1500);
            idle();
            assertEquals("23", ((TextView) test.findViewById(R.id.days_tv)).getText().toString());
            assertEquals("11", ((TextView) test.findViewById(R.id.hours_tv)).getText().toString());
            assertEquals("56", ((TextView) test.findViewById(R.id.minutes_tv)).getText().toString());
            assertEquals("30", ((TextView) test.findViewById(R.id.seconds_tv)).getText().toString());
            // Closing the screen stops the timer.
            controller.pause().stop().destroy();
            // After destroy, a further second of sleep and idling must leave the seconds text at
            // 30; a timer still running would have changed it.
            Thread.sleep(1500);
            idle();
            assertEquals("30", ((TextView) test.findViewById(R.id.seconds_tv)).getText().toString());
        }
    }

    @Test
    public void exerciseScreensShowThePickedDatesAndTheDaysBetween() throws Exception {
        // Both copies of the exercise screen must show the same texts and the same result for the
        // same dates.
        for (Class<? extends Activity> screen : new Class[]{com.brabevel.timeelf.Acitivity.TexerciseActivitys.class, com.brabevel.timeelf.Activity.TexerciseActivitys.class}) {
            Activity exercise = start(screen);
            exercise.findViewById(R.id.btnChoose1Date).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The DatePickerDialog month is zero-based, so 2022, 1, 5 is shown as 2022-2-5.
            dialog.updateDate(2022, 1, 5);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("开始时间：2022-2-5", ((TextView) exercise.findViewById(R.id.text1)).getText().toString());
            exercise.findViewById(R.id.btnChoose2Date).performClick();
            dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The second dialog is confirmed without a change, so the 2022-2-20 asserted next is
            // the date it opens with.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("结束时间：2022-2-20", ((TextView) exercise.findViewById(R.id.text2)).getText().toString());

            exercise.findViewById(R.id.btnDaysAty).performClick();
            // From 5 to 20 February 2022 is 20 - 5 = 15 days.
            assertEquals("日期间隔为：15天", ((TextView) exercise.findViewById(R.id.days)).getText().toString());
        }
    }
}
