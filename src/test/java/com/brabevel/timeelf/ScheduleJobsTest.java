/*
 * Drives the app under Robolectric as a user would. Each test enters through the launcher screen
 * and the agreement dialog into MainActivity, then clicks through the schedule fragment's pager,
 * the add and edit form, the details screen and the floating window. It checks both the views and
 * what IncidentBeanSqlUtil stores. Every helper reads the shared `main` controller, so launch must
 * run first in each test. Each screen a click starts is built from the shadow's next started
 * intent, so the test follows the intent the app actually sent.
 */
package com.brabevel.timeelf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.timeelf.AD.FirstActivity;
import com.brabevel.timeelf.Activity.CalendarsActivity;
import com.brabevel.timeelf.Activity.MainActivity;
import com.brabevel.timeelf.Activity.ParticularsActivity;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgActivity;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The schedule tab's five pages, adding a countdown, its details (delete, edit) and the
 * floating window, each run from the launcher as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    /**
     * The Robolectric application, used for the overlay-permission intent, the window manager and
     * the cache directory that picture() writes to.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch and read by every helper that reaches the schedule fragment or its started
     * intents, so it is null until launch runs.
     */
    private ActivityController<MainActivity> main;

    /**
     * Runs before each test so that counts such as the single stored event after launch start from
     * the same state.
     */
    @Before
    public void fresh() throws Exception {
        TestProcess.fresh();
    }

    /**
     * Hides the floating window after each test so that a window one test shows does not carry
     * into the next.
     */
    @After
    public void closeFloat() {
        YYFloatViewSDK.getInstance().hide();
    }

    @Test
    public void fivePagesListTheEventsOfTheirLabel() {
        launch();
        ViewPager pager = pager();
        // rows() finds a page by comparing these titles, so the count and order checked here are
        // what it relies on.
        assertEquals(5, pager.getAdapter().getCount());
        String[] titles = {"全部", "生活", "工作", "纪念日", "生日"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        // The seeded "2024年" (生活, bg6) shows on 全部 and 生活 with its day count, and nowhere else.
        for (String page : new String[]{"全部", "生活"}) {
            List<View> rows = rows(page);
            assertEquals(1, rows.size());
            assertEquals("2024年", text(rows.get(0), R.id.id_all_title));
            assertEquals("2024-1-1", text(rows.get(0), R.id.id_all_timing));
            // The day count is measured from today, so it is computed rather than fixed: for a
            // date three days past, daysTo gives -3.
            assertEquals(String.valueOf(daysTo(LocalDate.of(2024, 1, 1))), text(rows.get(0), R.id.id_all_number));
            assertNotNull(((ImageView) rows.get(0).findViewById(R.id.id_all_image)).getDrawable());
        }
        // These pages stay empty because the seeded event's label is 生活 only.
        assertEquals(0, rows("工作").size());
        assertEquals(0, rows("纪念日").size());
        assertEquals(0, rows("生日").size());

        // Turning the phone recreates the screen, on this tab and on the style tab.
        main.recreate();
        // Idling the main looper runs the work posted during recreation before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows("全部").size());
        // The second recreate happens with the style tab selected, and the row count after it
        // checks that the schedule pages still list the event.
        main.get().findViewById(R.id.id_timestyle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows("全部").size());
    }

    @Test
    public void addTwoCountdownsAfterAnEmptyTitleIsRefused() throws Exception {
        launch();
        CalendarsActivity add = openAdd();
        assertEquals("添加倒计时", titleOf(add));

        // An empty title: the error toast, nothing stored, the screen stays.
        add.findViewById(R.id.id_calendars_save).performClick();
        // ShadowToast keeps the most recent toast, so this reads the text shown by this save
        // click.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // The one stored row is the seeded event, so the empty title stored nothing.
        assertEquals(1, IncidentBeanSqlUtil.getInstance().searchAll().size());
        assertFalse(add.isFinishing());

        // One with a bundled picture: cell 3 of the strip is bg10.
        LocalDate inTen = LocalDate.now().plusDays(10);
        fill(add, "旅行", inTen, "工作");
        // cell() indexes the strip's inner group, so position 3 is the fourth cell.
        cell(add, 3).performClick();
        add.findViewById(R.id.id_calendars_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the form, which is why openAdd builds a new one for each
        // further event.
        assertTrue(add.isFinishing());

        // One with a picture from the gallery, through the system picker.
        add = openAdd();
        LocalDate inForty = LocalDate.now().plusDays(40);
        fill(add, "妈妈生日", inForty, "生日");
        cell(add, 0).performClick();
        // Cell 0 starts YYImgActivity instead of choosing a bundled picture, and Robolectric does
        // not run that activity, so it is built here from the caught intent.
        Intent relay = shadowOf(add).getNextStartedActivity();
        assertEquals(YYImgActivity.class.getName(), relay.getComponent().getClassName());
        YYImgActivity picker = Robolectric.buildActivity(YYImgActivity.class, relay).setup().get();
        // YYImgActivity in turn asks the system with ACTION_GET_CONTENT, and receiveResult hands
        // back a file URI as the system picker would.
        Intent getContent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(8, 8))));
        // The form's image view already holds a drawable from the returned file before the event
        // is saved.
        assertNotNull(((ImageView) add.findViewById(R.id.id_calendare_image)).getDrawable());
        add.findViewById(R.id.id_calendars_save).performClick();

        // Another with a camera photo from the gallery: each keeps its own picture, and the photo
        // is read cut down to the screen.
        add = openAdd();
        fill(add, "爸爸生日", inForty, "生日");
        cell(add, 0).performClick();
        picker = Robolectric.buildActivity(YYImgActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // 4000 by 3000 is larger than the test display, so the bound checked next can actually
        // fail if the photo is not scaled.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(4000, 3000))));
        // Taking the larger display side keeps the bound the same in either orientation.
        int screen = Math.max(app.getResources().getDisplayMetrics().widthPixels, app.getResources().getDisplayMetrics().heightPixels);
        assertTrue(((ImageView) add.findViewById(R.id.id_calendare_image)).getDrawable().getIntrinsicWidth() <= screen);
        add.findViewById(R.id.id_calendars_save).performClick();

        // One with no picture chosen after those: the picture it shows, bg12.
        add = openAdd();
        fill(add, "春节", inTen, "纪念日");
        add.findViewById(R.id.id_calendars_save).performClick();

        // The test expects insertion order here: index 0 is the seeded event, then 旅行, 妈妈生日, 爸爸生日
        // and 春节.
        List<IncidentBean> all = IncidentBeanSqlUtil.getInstance().searchAll();
        assertEquals(5, all.size());
        // A bundled picture is stored by its name, while the two gallery pictures are stored as
        // file paths that must exist and must differ from each other.
        assertEquals("bg10", all.get(1).getBitmap());
        assertTrue(new File(all.get(2).getBitmap()).exists());
        assertTrue(new File(all.get(3).getBitmap()).exists());
        assertNotEquals(all.get(2).getBitmap(), all.get(3).getBitmap());
        assertEquals("bg12", all.get(4).getBitmap());

        // Pausing and resuming MainActivity is what these checks rely on for the pages to show the
        // newly saved events.
        main.pause().resume();
        assertEquals(5, rows("全部").size());
        View work = rows("工作").get(0);
        assertEquals("旅行", text(work, R.id.id_all_title));
        // The timing is shown without zero padding, as in 2024-1-1 for the seeded event, so the
        // expected text is built from the integer parts.
        assertEquals(inTen.getYear() + "-" + inTen.getMonthValue() + "-" + inTen.getDayOfMonth(), text(work, R.id.id_all_timing));
        // The count equals the days passed to plusDays: 10 here and 40 for the birthdays.
        assertEquals("10", text(work, R.id.id_all_number));
        View birthday = rows("生日").get(0);
        assertEquals("妈妈生日", text(birthday, R.id.id_all_title));
        assertEquals("40", text(birthday, R.id.id_all_number));
        // The first birthday row shows the 8-pixel picture at its own width.
        assertEquals(8, ((ImageView) birthday.findViewById(R.id.id_all_image)).getDrawable().getIntrinsicWidth());
        int photo = ((ImageView) rows("生日").get(1).findViewById(R.id.id_all_image)).getDrawable().getIntrinsicWidth();
        // The second birthday's photo is wider than 8 yet no wider than the screen, so each row
        // kept its own file and the large photo stayed scaled down.
        assertTrue(photo > 8 && photo <= screen);
        // 生活 still holds only the seeded event.
        assertEquals(1, rows("生活").size());
    }

    @Test
    public void detailsThenEditKeepsTheEventThenDeleteAsksFirst() {
        launch();
        // openDetails taps the row's amend view and builds ParticularsActivity from the intent
        // MainActivity started.
        ParticularsActivity details = openDetails("全部", 0);
        assertEquals("2024年", text(details.getWindow().getDecorView(), R.id.id_part_title));
        assertEquals("2024-1-1", text(details.getWindow().getDecorView(), R.id.id_part_timing));
        assertEquals(String.valueOf(daysTo(LocalDate.of(2024, 1, 1))), text(details.getWindow().getDecorView(), R.id.id_part_number));
        assertNotNull(((ImageView) details.findViewById(R.id.id_part_image)).getDrawable());

        // Edit: the form shows the event; a new title alone changes that event and adds none.
        details.findViewById(R.id.id_part_compile).performClick();
        // Tapping edit finishes the details screen, and the edit form is built from the intent
        // that screen started.
        assertTrue(details.isFinishing());
        CalendarsActivity edit = Robolectric.buildActivity(CalendarsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("编辑倒计时", titleOf(edit));
        assertEquals("2024年", ((EditText) edit.findViewById(R.id.id_calendars_edit)).getText().toString());
        // The date and label are searched for anywhere inside their views with texts(), since the
        // exact child holding the text is not fixed here.
        assertTrue(texts(edit.findViewById(R.id.id_calendar_time)).contains("2024-1-1"));
        assertTrue(texts(edit.findViewById(R.id.id_calendar_label)).contains("生活"));
        ((EditText) edit.findViewById(R.id.id_calendars_edit)).setText("新年");
        edit.findViewById(R.id.id_calendars_save).performClick();
        List<IncidentBean> all = IncidentBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("新年", all.get(0).getTitle());
        // The sole key joins title and timing, so renaming turns it into 新年2024-1-1 while the
        // count stays one: the edit replaced the row rather than adding another.
        assertEquals("新年2024-1-1", all.get(0).getSole());
        assertEquals("2024-1-1", all.get(0).getTiming());
        assertEquals("生活", all.get(0).getLabel());
        // Fields the edit did not touch keep their stored values, including the bundled picture
        // name.
        assertEquals("bg6", all.get(0).getBitmap());
        main.pause().resume();
        assertEquals("新年", text(rows("生活").get(0), R.id.id_all_title));

        // Delete: cancel keeps it, confirm removes it from every page.
        details = openDetails("生活", 0);
        details.findViewById(R.id.id_part_delete).performClick();
        // click() finds the dialog button by its text.
        click(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(1, IncidentBeanSqlUtil.getInstance().searchAll().size());
        assertFalse(details.isFinishing());
        // Idling before the second tap lets the main-thread work left by the cancel run first.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.id_part_delete).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        // Confirming deletes the event and finishes the details screen, and the reload after
        // resume leaves no rows on either page.
        assertTrue(details.isFinishing());
        main.pause().resume();
        assertEquals(0, rows("全部").size());
        assertEquals(0, rows("生活").size());
    }

    @Test
    public void floatWindowNeedsTheOverlayPermission() {
        // Without the permission each resume asks for it and shows nothing.
        launch(false);
        // Without the permission, the request is started from the application context, and its
        // data URI names this app's package.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
        assertEquals(0, overlays().size());
        // Tapping the title asks again, and the null that follows shows exactly one more request
        // was queued and nothing else.
        title().performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, overlays().size());

        // With it, the title and each resume show one window of the events; close takes it away.
        ShadowSettings.setCanDrawOverlays(true);
        // The granted permission takes effect on the next request to show the window, here a tap
        // on the title.
        title().performClick();
        assertEquals(1, overlays().size());
        View window = overlays().get(0);
        // The window's text is the title, two spaces, the day count and 天.
        assertEquals("2024年  " + daysTo(LocalDate.of(2024, 1, 1)) + "天", text(window, R.id.id_float_text));
        main.pause().resume();
        // A resume while the window is showing keeps a single window and starts no settings
        // screen.
        assertEquals(1, overlays().size());
        assertNull(shadowOf(app).getNextStartedActivity());
        overlays().get(0).findViewById(R.id.id_float_close).performClick();
        // The close button removes the window from the window manager, so overlays() finds none.
        assertEquals(0, overlays().size());
    }

    @Test
    public void anEventWithTheSameTitleAndDateReplacesTheStoredOne() {
        launch();
        IncidentBean bean = new IncidentBean();
        // The seeded event's sole key is reused so that add meets an existing key.
        String sole = IncidentBeanSqlUtil.getInstance().searchAll().get(0).getSole();
        bean.setSole(sole);
        bean.setTitle("2024年");
        bean.setTiming("2024-1-1");
        bean.setLabel("纪念日");
        bean.setBitmap("bg1");
        IncidentBeanSqlUtil.getInstance().add(bean);
        // An add with an existing sole replaces the row: the count stays one, the label becomes
        // 纪念日, and searchLista for 生活 no longer finds it.
        assertEquals(1, IncidentBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("纪念日", IncidentBeanSqlUtil.getInstance().searchOne(sole).getLabel());
        assertEquals(0, IncidentBeanSqlUtil.getInstance().searchLista("生活").size());
    }

    // ---- the app as a user runs it

    /** The launcher screen, agreement ticked and accepted, then MainActivity on the schedule tab. */
    private void launch() {
        // Granted, so the tab's resumes start no settings screen among the screens a test follows.
        launch(true);
    }

    /**
     * The permission is set before anything starts so that MainActivity's first resume sees it.
     * FirstActivity shows the agreement dialog; ticking the box and pressing the accept button
     * makes it start MainActivity, which is built from that intent. The final idle lets posted
     * work fill the schedule pages.
     */
    private void launch(boolean overlay) {
        ShadowSettings.setCanDrawOverlays(overlay);
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.id_checkbox).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whatever fragment sits in the main frame layout, so callers assume the schedule tab
     * is the one shown.
     */
    private Fragment schedule() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    private ViewPager pager() {
        return schedule().getView().findViewById(R.id.view_pager);
    }

    private View title() {
        return schedule().getView().findViewById(R.id.id_title_bar_title);
    }

    /**
     * Finds the page by title and asks the FragmentPagerAdapter for that page's fragment. It then
     * builds one row per adapter position with getView(p, null, list), so the rows are fresh views
     * rather than the list's on-screen children. An unknown title fails the test with the title as
     * the message.
     */
    private List<View> rows(String page) {
        ViewPager pager = pager();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (page.equals(pager.getAdapter().getPageTitle(i))) {
                ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.id_all_list);
                List<View> rows = new ArrayList<>();
                for (int p = 0; p < list.getAdapter().getCount(); p++) {
                    rows.add(list.getAdapter().getView(p, null, list));
                }
                return rows;
            }
        }
        throw new AssertionError(page);
    }

    private CalendarsActivity openAdd() {
        // The title bar's menu button is what starts CalendarsActivity.
        schedule().getView().findViewById(R.id.id_title_bar_menu).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(CalendarsActivity.class, intent).setup().get();
    }

    private ParticularsActivity openDetails(String page, int row) {
        rows(page).get(row).findViewById(R.id.id_all_amend).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(ParticularsActivity.class, intent).setup().get();
    }

    /** Title, date through the date dialog, label through the bottom list. */
    private void fill(CalendarsActivity add, String title, LocalDate date, String label) {
        ((EditText) add.findViewById(R.id.id_calendars_edit)).setText(title);
        add.findViewById(R.id.id_calendar_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so LocalDate's month value is lowered by one:
        // March, month 3, becomes 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.id_calendar_label).performClick();
        // The label is chosen by its text in the latest dialog, and the idle afterwards lets that
        // choice apply before the caller saves.
        click(ShadowDialog.getLatestDialog(), label);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View cell(CalendarsActivity add, int position) {
        HorizontalListView strip = add.findViewById(R.id.hlv);
        // The strip's first child is the group holding the cells, so position is a cell's index
        // within that group.
        return ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
    }

    private String titleOf(CalendarsActivity activity) {
        return text(activity.findViewById(R.id.id_title_bar), R.id.id_title_bar_title);
    }

    /**
     * Keeps only views that contain the floating text view, so other windows such as dialogs are
     * not counted.
     */
    private List<View> overlays() {
        WindowManager windowManager = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.id_float_text) != null) {
                views.add(view);
            }
        }
        return views;
    }

    private File picture(int width, int height) throws Exception {
        // The file name includes the width, so the 8-pixel and 4000-pixel pictures go to separate
        // files.
        File file = new File(app.getCacheDir(), "picked" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static long daysTo(LocalDate date) {
        // The result is negative for a past date and zero for today.
        return ChronoUnit.DAYS.between(LocalDate.now(), date);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the first view in the dialog whose text matches exactly, fails the test if there is
     * none, and then clicks the nearest ancestor with a click listener.
     */
    private static void click(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // A list row takes the tap for the text in it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Searches depth first in child order and returns the first match, or null when no TextView
     * has exactly this text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of the view and of every descendant, depth first, including empty strings.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
