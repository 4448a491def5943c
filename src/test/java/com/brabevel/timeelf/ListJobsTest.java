package com.brabevel.timeelf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.timeelf.Bean.SaveBean;
import com.brabevel.timeelf.Bean.SaveBeanSqlUtil;
import com.brabevel.timeelf.Bean.ToDoDetailBean;
import com.brabevel.timeelf.Bean.TodoBean;
import com.brabevel.timeelf.Bean.TodoBeanSqlUtil;
import com.brabevel.timeelf.TimeSDK.AlarmService;
import com.brabevel.timeelf.TimeSDK.BirthDayAddActivity;
import com.brabevel.timeelf.TimeSDK.BirthDayListActivity;
import com.brabevel.timeelf.TimeSDK.DaoListActivity;
import com.brabevel.timeelf.TimeSDK.DoubleBean;
import com.brabevel.timeelf.TimeSDK.DoubleUtils;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.TimeSDK.Enum.ColorEnum;
import com.brabevel.timeelf.TimeSDK.Enum.ColorFragment;
import com.brabevel.timeelf.TimeSDK.TodoListActivity;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.ImgUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.MyListView;
import com.brabevel.yyviewsdklibrary.picker.entity.DateEntity;
import com.brabevel.yyviewsdklibrary.picker.widget.DateWheelLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The saved birthdays, countdowns and to-dos, the live wallpaper and the colour swatches.
 */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    @Before
    public void setUp() throws Exception {
        TestProcess.fresh();
        MyApp.getInstance().init();
    }

    @Test
    public void birthdayListOpensAddEditsAndDeletes() {
        // With nothing stored, the empty hint shows, and tapping it opens the add screen.
        BirthDayListActivity empty = Robolectric.buildActivity(BirthDayListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.id_empty).getVisibility());
        empty.findViewById(R.id.id_empty_name).performClick();
        assertStarted(empty, BirthDayAddActivity.class);

        // Two stored birthdays give three adapter rows, and the last row carries the add button.
        saveBean("b1", "妈妈", AlarmType.BirthDay, TimeUtils.getCurrentYear());
        saveBean("b2", "爸爸", AlarmType.BirthDay, TimeUtils.getCurrentYear());
        BirthDayListActivity list = Robolectric.buildActivity(BirthDayListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.id_listview);
        assertEquals(3, listView.getAdapter().getCount());
        View first = row(listView, 0);
        assertEquals("妈妈", text(first, R.id.id_name));
        assertEquals("1天", text(first, R.id.id_day));
        row(listView, 2).findViewById(R.id.bt_add).performClick();
        assertStarted(list, BirthDayAddActivity.class);
        list.findViewById(R.id.id_title_bar_menu).performClick();
        assertStarted(list, BirthDayAddActivity.class);

        // A row tap opens the bottom menu: entry 0 opens the add screen with that row's saveID,
        // and entry 1 deletes the row.
        first.performClick();
        bottomMenu(0);
        assertEquals("b1", assertStarted(list, BirthDayAddActivity.class).getStringExtra("saveID"));

        first.performClick();
        bottomMenu(1);
        // After one delete, one birthday stays stored and the adapter drops to two rows, so the
        // list's own data updates, not only the store.
        assertEquals(1, SaveBeanSqlUtil.getInstance().searchAllByType(AlarmType.BirthDay, true).size());
        assertEquals(2, listView.getAdapter().getCount());
        row(listView, 0).performClick();
        bottomMenu(1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_empty).getVisibility());

        // The key is set true first so that back's clearing of it before finishing can be seen.
        prefs().edit().putBoolean("ShowStateEnumBirthDay", true).commit();
        list.findViewById(R.id.id_title_bar_back).performClick();
        assertFalse(prefs().getBoolean("ShowStateEnumBirthDay", true));
        assertTrue(list.isFinishing());
    }

    @Test
    public void birthdayAddSavesANewEntryAndSavesOverAnOpenedOne() {
        BirthDayAddActivity add = Robolectric.buildActivity(BirthDayAddActivity.class).setup().get();
        // A new entry's date field starts with the TimeUtils.getCurrentYear() text.
        assertEquals(TimeUtils.getCurrentYear(), text(add.getWindow().getDecorView(), R.id.id_edit_date));
        add.findViewById(R.id.bt_save).performClick();
        // Saving without a name only shows a toast and stores nothing.
        assertEquals("请输入名称！", toast());
        assertEquals(0, SaveBeanSqlUtil.getInstance().searchAll().size());

        add.findViewById(R.id.id_edit_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The range ends on 1 January of the current year and the default is 5 March of last year,
        // so the chosen date lies inside the range whatever day the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        ((DateWheelLayout) picker.findViewById(R.id.id_date_picker_start)).setRange(DateEntity.target(year - 9, 1, 1),
                DateEntity.target(year + 1, 1, 1), DateEntity.target(year, 3, 5));
        picker.findViewById(R.id.id_bt_sure).performClick();
        ((MyEditView) add.findViewById(R.id.id_edit_name)).setText("妈妈");
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("保存成功！", toast());
        assertTrue(add.isFinishing());
        SaveBean saved = SaveBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("BirthDay", saved.getType());
        // The date is stored as year, zero-padded month and zero-padded day, so month 3 and day 5
        // give 03月05日. The stored time is that text converted by TimeUtils.getLongTime.
        assertEquals(year + "年03月05日", saved.getDate());
        assertEquals(TimeUtils.getLongTime(saved.getDate()), saved.getTime());

        // Opening with a saveID edits that record: saving replaces the name and keeps the same id
        // and a single row.
        BirthDayAddActivity edit = Robolectric.buildActivity(BirthDayAddActivity.class,
                new Intent().putExtra("saveID", saved.getSaveID())).setup().get();
        MyEditView name = edit.findViewById(R.id.id_edit_name);
        assertEquals("妈妈", name.getText());
        name.setText("外婆");
        edit.findViewById(R.id.bt_save).performClick();
        List<SaveBean> all = SaveBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("外婆", all.get(0).getName());
        assertEquals(saved.getSaveID(), all.get(0).getSaveID());
    }

    @Test
    public void birthdayPictureAndTypedNameAreKeptWhenTheCropReturns() throws Exception {
        // Storage permissions are granted up front so that the picture tap goes straight into the
        // picking flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        saveBean("b1", "妈妈", AlarmType.BirthDay, TimeUtils.getCurrentYear());
        ActivityController<BirthDayAddActivity> controller = Robolectric.buildActivity(BirthDayAddActivity.class,
                new Intent().putExtra("saveID", "b1")).setup();
        BirthDayAddActivity edit = controller.get();
        ((MyEditView) edit.findViewById(R.id.id_edit_name)).setText("外婆");
        edit.findViewById(R.id.id_edit_img).performClick();
        // The picture tap starts a relay screen, which in turn starts a picker for a result. The
        // test answers that request with a file Uri of an 8x8 PNG written to the cache folder.
        Intent relay = shadowOf(edit).getNextStartedActivity();
        Activity chose = startScreen(relay);
        Intent pick = shadowOf(chose).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A returned picture goes on to the cropper screen rather than being saved directly.
        assertEquals("com.brabevel.yycutsdklibrary.SDK.YYCutSDKActivity",
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // The cropper answers while it is in front; the screen resumes when it closes.
        controller.pause();
        YYCutSDK.mOnYYCutListener.result(true, "裁剪成功", bitmap);
        controller.resume();
        edit.findViewById(R.id.bt_save).performClick();
        // The name typed before the crop survives the pause and resume, and the cropped bitmap is
        // saved to a file whose path is stored as the image.
        assertEquals("外婆", SaveBeanSqlUtil.getInstance().searchByID("b1").getName());
        String img = SaveBeanSqlUtil.getInstance().searchByID("b1").getImg();
        assertTrue(new File(img).exists());
    }

    @Test
    public void daoListDeletesAndShowsTheEmptyHint() {
        // Deleting the countdown leaves the birthday stored and brings back the empty hint.
        saveBean("d1", "考试", AlarmType.Dao, TimeUtils.getCurrentYear());
        saveBean("b1", "妈妈", AlarmType.BirthDay, TimeUtils.getCurrentYear());
        DaoListActivity list = Robolectric.buildActivity(DaoListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.id_listview);
        assertEquals(2, listView.getAdapter().getCount());
        View first = row(listView, 0);
        assertEquals("考试", text(first, R.id.id_name));
        first.performClick();
        bottomMenu(1);
        assertEquals(0, SaveBeanSqlUtil.getInstance().searchAllByType(AlarmType.Dao, true).size());
        assertEquals(1, SaveBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.id_empty).getVisibility());

        // Back clears ShowStateEnumDao the same way the birthday list clears its own key.
        prefs().edit().putBoolean("ShowStateEnumDao", true).commit();
        list.findViewById(R.id.id_title_bar_back).performClick();
        assertFalse(prefs().getBoolean("ShowStateEnumDao", true));
    }

    @Test
    public void todoAddSubItemDoneAndExpandSurviveReopening() {
        TodoListActivity todo = Robolectric.buildActivity(TodoListActivity.class).setup().get();
        assertEquals(View.VISIBLE, todo.findViewById(R.id.id_empty_layout).getVisibility());
        // The title-bar menu opens EditDialogUtil's text dialog, and confirming it adds a to-do.
        todo.findViewById(R.id.id_title_bar_menu).performClick();
        type("买菜");
        assertEquals("添加成功！", toast());
        ListView listView = todo.findViewById(R.id.id_listview);
        View row = row(listView, 0);
        assertEquals("买菜", text(row, R.id.id_text));
        // With no sub-items, the expand control is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.id_expan).getVisibility());

        // After a sub-item is added through id_add, one tap on id_main_layout and one on expand of
        // a freshly built row leave the stored to-do done and expanded, with that sub-item.
        row.findViewById(R.id.id_add).performClick();
        type("鸡蛋");
        row.findViewById(R.id.id_main_layout).performClick();
        row(listView, 0).findViewById(R.id.id_expan).performClick();

        TodoBean stored = TodoBeanSqlUtil.getInstance().searchAll().get(0);
        assertTrue(stored.getHasDone());
        assertTrue(stored.getIsExpan());
        assertEquals("鸡蛋", stored.getActionList().get(0).getName());

        TodoListActivity reopened = Robolectric.buildActivity(TodoListActivity.class).setup().get();
        View again = row((ListView) reopened.findViewById(R.id.id_listview), 0);
        // A done to-do shows the check image and a strikethrough span over its text, checked
        // across its first two characters.
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_checked).getVisibility());
        assertTrue(((Spanned) ((TextView) again.findViewById(R.id.id_text)).getText())
                .getSpans(0, 2, StrikethroughSpan.class).length > 0);
        MyListView second = again.findViewById(R.id.id_second_listview);
        assertEquals(View.VISIBLE, second.getVisibility());
        View sub = row(second, 0);
        assertEquals("鸡蛋", text(sub, R.id.id_text));
        // Tapping a sub-item marks that sub-item done in the stored action list.
        sub.findViewById(R.id.id_main_layout).performClick();
        assertTrue(TodoBeanSqlUtil.getInstance().searchAll().get(0).getActionList().get(0).isHasDone());

        // Tapping expand again collapses the sub-list and stores the collapsed state.
        again.findViewById(R.id.id_expan).performClick();
        assertEquals(View.GONE, second.getVisibility());
        assertFalse(TodoBeanSqlUtil.getInstance().searchAll().get(0).getIsExpan());
    }

    @Test
    public void todoAndSubItemEditAndDeleteThroughTheMenus() {
        List<ToDoDetailBean> subs = new ArrayList<>();
        subs.add(new ToDoDetailBean("鸡蛋", TimeUtils.getCurrentTime(), "", true));
        subs.add(new ToDoDetailBean("牛奶", TimeUtils.getCurrentTime(), "", false));
        // One to-do with two sub-items is stored before the screen opens.
        TodoBeanSqlUtil.getInstance().add(new TodoBean(null, "t1", "买菜", "买菜", "", "", "", "", "", 0,
                TimeUtils.getCurrentTime(), true, true, false, false, true, subs));
        TodoListActivity todo = Robolectric.buildActivity(TodoListActivity.class).setup().get();
        ListView listView = todo.findViewById(R.id.id_listview);
        View row = row(listView, 0);
        MyListView second = row.findViewById(R.id.id_second_listview);

        // id_more on a sub-item opens the to-do menu: entry 0 edits in a dialog prefilled with the
        // current name, and entry 1 deletes.
        row(second, 0).findViewById(R.id.id_more).performClick();
        menu(0);
        assertEquals("鸡蛋", dialogText());
        type("鸭蛋");
        ToDoDetailBean edited = TodoBeanSqlUtil.getInstance().searchAll().get(0).getActionList().get(0);
        assertEquals("鸭蛋", edited.getName());
        // After the rename, the sub-item reads as not done.
        assertFalse(edited.isHasDone());
        row(second, 1).findViewById(R.id.id_more).performClick();
        menu(1);
        assertEquals(1, TodoBeanSqlUtil.getInstance().searchAll().get(0).getActionList().size());

        // The same menu on the to-do itself renames it, after which it reads as not done, and
        // deletes it with a success toast.
        row.findViewById(R.id.id_more).performClick();
        menu(0);
        type("买水果");
        TodoBean stored = TodoBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("买水果", stored.getTodoName());
        assertFalse(stored.getHasDone());

        row.findViewById(R.id.id_more).performClick();
        menu(1);
        assertEquals("删除成功！", toast());
        assertEquals(0, TodoBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, todo.findViewById(R.id.id_empty_layout).getVisibility());
        // The deleted row does not stay on screen.
        assertEquals(0, listView.getAdapter().getCount());
        TodoListActivity reopened = Robolectric.buildActivity(TodoListActivity.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.id_empty_layout).getVisibility());
    }

    /**
     * DoubleBean events received while this test instance is registered on the default EventBus.
     */
    private final List<DoubleBean> posted = new ArrayList<>();

    /**
     * EventBus calls this on the posting thread by default, so events arrive in the order the taps
     * post them.
     */
    @Subscribe
    public void onDouble(DoubleBean bean) {
        posted.add(bean);
    }

    @Test
    public void wallpaperDoubleTapPostsTheHalfTapped() throws Exception {
        AlarmService service = Robolectric.setupService(AlarmService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        EventBus.getDefault().register(this);
        try {
            // Two quick taps at x 10 make one pair on the left half.
            tap(engine, 10);
            tap(engine, 10);
            // A third quick tap only starts a new pair.
            tap(engine, 10);
            // The service times taps by the wall clock; past 300 ms a tap starts a new pair.
            Thread.sleep(400);
            // Two taps near the right edge make a pair on the right half, so exactly two events
            // are posted, left first.
            tap(engine, MyApp.mWidth - 10);
            tap(engine, MyApp.mWidth - 10);
        } finally {
            // Unregistering in finally keeps the bus from holding this instance if a tap throws.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(2, posted.size());
        assertTrue(posted.get(0).isLeft());
        assertFalse(posted.get(1).isLeft());

        // Opening the live wallpaper starts a chooser that wraps the SET_WALLPAPER action.
        DoubleUtils.getInstance().open(RuntimeEnvironment.getApplication());
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("android.intent.action.SET_WALLPAPER",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void wallpaperWithoutImagePermissionAsksOnlyWhenNothingIsCached() throws Exception {
        WallpaperService.Engine engine = Robolectric.setupService(AlarmService.class).onCreateEngine();
        // Becoming visible without storage permission starts a relay screen that asks for it. A
        // denied answer to request code 1 shows the missing-permission toast.
        engine.onVisibilityChanged(true);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity relay = startScreen(ask);
        relay.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("缺少必要权限", toast());
        // Clears the started intents so the null check below only sees launches from the next
        // visibility change.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // With a bitmap cached as a string in DataUtil, becoming visible again starts nothing.
        DataUtil.setSaveBitmap(RuntimeEnvironment.getApplication(),
                ImgUtil.bitmapToString(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void colorFragmentShowsTheSwatchAtTheSavedAlpha() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // A preset colour and the edit swatch: the preset is tinted with its colour resource at
        // full alpha, and the edit swatch with opaque black.
        ColorFragment swatch = new ColorFragment(host, ColorEnum.color3);
        ColorFragment edit = new ColorFragment(host, ColorEnum.colorEdit);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, swatch).add(android.R.id.content, edit).commitNow();
        ImageView swatchImg = swatch.getView().findViewById(R.id.img_color_bg);
        assertEquals(new PorterDuffColorFilter(host.getResources().getColor(R.color.scolor03), PorterDuff.Mode.SRC_ATOP),
                swatchImg.getColorFilter());
        assertEquals(1f, swatchImg.getAlpha(), 0.001f);
        ImageView editImg = edit.getView().findViewById(R.id.img_color_bg);
        assertEquals(new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.SRC_ATOP), editImg.getColorFilter());

        // On a phone whose language writes a decimal comma.
        Locale locale = Locale.getDefault();
        // German writes decimals with a comma, and the alpha must still come out right from the
        // stored int.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Alpah is stored as a percentage, so 40 gives an image alpha of 0.4.
            prefs().edit().putInt("Alpah", 40).commit();
            swatch.setAlapha();
            assertEquals(0.4f, swatchImg.getAlpha(), 0.001f);
            // Turning the phone recreates the fragments; each keeps its swatch.
            controller.recreate();
            // After recreation, the first fragment in the manager is the rebuilt preset swatch,
            // and it keeps both its tint and its alpha.
            ImageView again = controller.get().getSupportFragmentManager().getFragments().get(0)
                    .getView().findViewById(R.id.img_color_bg);
            assertEquals(swatchImg.getColorFilter(), again.getColorFilter());
            assertEquals(0.4f, again.getAlpha(), 0.001f);
        } finally {
            // Restores the default locale so later tests format numbers as before.
            Locale.setDefault(locale);
        }
    }

    /**
     * Sends a wallpaper tap command at x, with y fixed at 100.
     */
    private static void tap(WallpaperService.Engine engine, int x) {
        engine.onCommand(WallpaperManager.COMMAND_TAP, x, 100, 0, null, false);
    }

    /**
     * Stores a SaveBean of the given type and date. The argument after the time is the number of
     * beans already stored, so successive calls pass 0, 1 and so on.
     */
    private static void saveBean(String id, String name, AlarmType type, String date) {
        SaveBeanSqlUtil.getInstance().add(new SaveBean(null, id, name, type.toString(), "", date,
                TimeUtils.getLongTime(date), false, false, "", SaveBeanSqlUtil.getInstance().searchAll().size(),
                false, true, null, false));
    }

    /**
     * Builds the activity named by the intent's component, passing it that same intent, and runs
     * it through setup.
     */
    private static Activity startScreen(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Pops the next started intent and checks its target class by name.
     */
    private static Intent assertStarted(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds a new row view for the position without a recycled view, so clicks reach the
     * listeners set in getView; it is not the view attached to the list.
     */
    private static View row(ListView listView, int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the bottom list that a list row's tap opens. */
    private static void bottomMenu(int which) {
        // Rows are picked by child index inside id_popup_list of the latest dialog.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.id_popup_list);
        rows.getChildAt(which).performClick();
        idle();
    }

    /** Taps an entry of the to-do menus (LayoutDialogUtil's bottom menu). */
    private static void menu(int which) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.id_menu_layout);
        items.getChildAt(which).performClick();
        idle();
    }

    /**
     * Reads the custom view of the latest AlertDialog, which has to be the text dialog's EditText.
     */
    private static String dialogText() {
        return ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
    }

    /** Types into EditDialogUtil's dialog and confirms. */
    private static void type(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // The positive button commits the typed text, and idle() then runs the posted save.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String toast() {
        // Idles first so that a toast posted after a click has been shown.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The preferences file named DataUtil, where the screens write the keys these tests check.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
