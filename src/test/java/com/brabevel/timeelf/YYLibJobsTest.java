/*
 * Exercises the app's UI library through the app's own screens under Robolectric: typed toasts,
 * confirm and list popups, input and custom dialogs, time, date and month wheels, custom views,
 * and the pick-and-crop flow. Before each test, fresh() resets a library static and the app
 * object's init() runs. The helpers share one rhythm: an action is a click, the main looper is
 * then idled so posted work runs, and the newest dialog from ShadowDialog is inspected. Chains of
 * screens (picker, cut, crop) are built by hand from the intents each screen records, and results
 * are passed back with receiveResult, because Robolectric records starts rather than running them.
 * Outcomes are read back through the SQL utilities, DataUtil preferences or toast text.
 */
package com.brabevel.timeelf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brabevel.timeelf.Activity.ByWebViewActivity;
import com.brabevel.timeelf.Activity.CalendarsActivity;
import com.brabevel.timeelf.Activity.ParticularsActivity;
import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.TimeSDK.AddActivity_Birthday;
import com.brabevel.timeelf.TimeSDK.AddActivity_Day;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yycutsdklibrary.CropCore.CropImage;
import com.brabevel.yycutsdklibrary.CropCore.CropImageActivity;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDKActivity;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgActivity;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.MyListView;
import com.brabevel.yyviewsdklibrary.View.MyMarkView;
import com.brabevel.yyviewsdklibrary.View.MyPerssionView;
import com.brabevel.yyviewsdklibrary.View.MySearchView;
import com.brabevel.yyviewsdklibrary.View.MyTitleView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The maker's UI library (toasts, popups, pickers, views, the cropper) through the app's
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class YYLibJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() throws Exception {
        TestProcess.fresh();
        // The screens below are built directly rather than through a launch, so the app object's
        // init runs here first.
        MyApp.getInstance().init();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails at once unless a dialog exists and is still showing, so it must be called before that
     * dialog is dismissed.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps the row of a list popup that shows text.
     */
    private static void clickText(View root, String text) {
        View row = find(root, text);
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // The text must match exactly; if two rows share a text, the first in pre-order wins.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The wheels are the layout's direct children in order; in id_time_picker, index 0 is the
     * hour, 1 the minute and 2 the second, since setting 8, 5 and 0 yields "8时05分00秒".
     */
    private static NumberPicker wheel(Dialog dialog, int layoutId, int index) {
        return (NumberPicker) ((ViewGroup) dialog.findViewById(layoutId)).getChildAt(index);
    }

    // Job 1: toasts of each type, from any thread.
    @Test
    public void toastsShowTheirTypeFromAnyThread() throws Exception {
        // The warning toast is raised on a background thread that has no looper, to show that the
        // library hands it to the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.warning("请输入名称！");
            }
        });
        thread.start();
        // join makes sure the toast has been handed over before idle() runs the main looper that
        // shows it.
        thread.join();
        idle();
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());
        // The type shows as the background colour: #FFA900 for a warning here, #388E3C for a
        // success below.
        assertEquals(Color.parseColor("#FFA900"), background(ShadowToast.getLatestToast().getView()));

        YYSDK.toast(YYSDK.YToastEnum.success, "保存成功！");
        idle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#388E3C"), background(ShadowToast.getLatestToast().getView()));
    }

    private static int background(View toastView) {
        // Expects the toast view's background to be a GradientDrawable and reads the default
        // colour of its ColorStateList.
        return ((GradientDrawable) toastView.getBackground()).getColor().getDefaultColor();
    }

    // Job 2: the confirm box deletes an event only on confirm.
    @Test
    public void sureBoxDeletesOnlyOnConfirm() {
        IncidentBean bean = new IncidentBean();
        bean.setSole("s1");
        bean.setTitle("考试");
        bean.setTiming("2030-1-1");
        bean.setLabel("生活");
        bean.setBitmap("bg1");
        IncidentBeanSqlUtil.getInstance().add(bean);
        // The stored bean also becomes DataUtil.incidentBean, the current event that the details
        // screen opens with.
        DataUtil.incidentBean = bean;
        ParticularsActivity screen = Robolectric.buildActivity(ParticularsActivity.class).setup().get();

        click(screen.getWindow().getDecorView(), R.id.id_part_delete);
        Dialog box = dialog();
        assertEquals("是否要删除当前事件时间", ((TextView) box.findViewById(R.id.id_popup_content)).getText().toString());
        // Cancel closes the box and leaves the one stored event in place.
        click(box.getWindow().getDecorView(), R.id.id_popup_cancel);
        assertFalse(box.isShowing());
        assertEquals(1, IncidentBeanSqlUtil.getInstance().searchAll().size());

        click(screen.getWindow().getDecorView(), R.id.id_part_delete);
        box = dialog();
        // Confirm closes the box, deletes the event and finishes the screen, so the table ends up
        // empty.
        click(box.getWindow().getDecorView(), R.id.id_popup_confirm);
        assertFalse(box.isShowing());
        assertTrue(IncidentBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertTrue(screen.isFinishing());
    }

    // Job 2: the web screen's menu is a list attached under the title bar's menu.
    @Test
    public void popupMenuAttachedToTheTitleBar() {
        // The "url" extra is what comes back later as the toast text after "复制链接" is tapped.
        Intent intent = new Intent(app, ByWebViewActivity.class)
                .putExtra("title", "《服务协议》").putExtra("url", "file:///android_asset/server.html");
        ByWebViewActivity web = Robolectric.buildActivity(ByWebViewActivity.class, intent).setup().get();
        View menu = web.findViewById(R.id.id_title_bar_menu);
        menu.performClick();
        idle();
        Dialog popup = dialog();
        // The popup's content frame holds the list container as its first child, and that
        // container's first child is the part moved by translationY.
        View list = ((ViewGroup) popup.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        View content = ((ViewGroup) list).getChildAt(0);
        int[] at = new int[2];
        menu.getLocationOnScreen(at);
        // The list must start at or below the menu's bottom edge on screen, meaning its y offset
        // is at least the menu's top plus its height.
        assertTrue(content.getTranslationY() >= at[1] + menu.getHeight());
        clickText(popup.getWindow().getDecorView(), "复制链接");
        assertFalse(popup.isShowing());
        assertEquals("file:///android_asset/server.html", ShadowToast.getTextOfLatestToast());
    }

    // Job 2: the label menu at the bottom of the countdown form.
    @Test
    public void bottomListSetsTheLabel() {
        // Stored before the activity is built, so the value is already present when the form
        // starts.
        DataUtil.setString(app, "添加倒计时", "addition");
        CalendarsActivity form = Robolectric.buildActivity(CalendarsActivity.class).setup().get();
        click(form.getWindow().getDecorView(), R.id.id_calendar_label);
        Dialog menu = dialog();
        clickText(menu.getWindow().getDecorView(), "工作");
        assertFalse(menu.isShowing());
        // The chosen label lands in two places: the "label" preference and the detail text of the
        // label row.
        assertEquals("工作", DataUtil.getString(app, "label"));
        assertEquals("工作", ((TextView) form.findViewById(R.id.id_calendar_label).findViewById(R.id.id_detail)).getText().toString());
    }

    // Job 2: the popups the app does not call: checked bottom list, input box, custom layout.
    @Test
    public void checkedListInputAndCustomLayout() {
        Activity screen = Robolectric.buildActivity(AddActivity_Day.class).setup().get();
        final int[] chosen = {-1};
        // Index 1 is preselected, so "工作" gets the check mark; the callback receives the tapped
        // position, 0 for "生活".
        YYSDK.getInstance().showBottomListMenuByChose(screen, "标签", new String[]{"生活", "工作"}, 1, (position, text) -> chosen[0] = position);
        View list = dialog().getWindow().getDecorView();
        // The check mark is a sibling of the row's text, so it is found through the text's parent.
        assertEquals(View.VISIBLE, ((View) find(list, "工作").getParent()).findViewById(R.id.id_popup_item_check).getVisibility());
        assertEquals(View.GONE, ((View) find(list, "生活").getParent()).findViewById(R.id.id_popup_item_check).getVisibility());
        clickText(list, "生活");
        assertEquals(0, chosen[0]);

        final String[] typed = {null};
        // "默认" is prefilled in the field, and the callback receives whatever the field holds when
        // confirm is tapped.
        YYSDK.getInstance().showEdit(screen, "名称", "请输入名称", "默认", text -> typed[0] = text);
        Dialog edit = dialog();
        TextView input = edit.findViewById(R.id.id_popup_edit);
        assertEquals("默认", input.getText().toString());
        input.setText("生日");
        click(edit.getWindow().getDecorView(), R.id.id_popup_confirm);
        assertEquals("生日", typed[0]);

        final View[] root = {null};
        // The library inflates the layout and hands back its XDialog and root view, so the caller
        // decides how the dialog closes; here a tap on the root dismisses it.
        YYSDK.getInstance().showDefine(screen, false, true, R.layout._y_popup_loading, (xDialog, view) -> {
            root[0] = view;
            view.setOnClickListener(v -> xDialog.dismiss());
        });
        Dialog custom = dialog();
        assertNotNull(custom.findViewById(R.id.id_popup_title));
        root[0].performClick();
        assertFalse(custom.isShowing());

        // The attached custom layout lies under the view, full width; its XDialog closes it.
        View bar = screen.findViewById(R.id.id_title_bar);
        YYSDK.getInstance().showDefineAttachBottom(screen, bar, true, R.layout._y_popup_loading, (xDialog, view) -> root[0] = view);
        idle();
        Dialog attached = dialog();
        // The view passed back is the library's centerPopupContainer wrapping the layout, not the
        // layout root, and it is offset to the bar's bottom on screen, within half a pixel.
        assertEquals(R.id.centerPopupContainer, root[0].getId());
        assertNotNull(root[0].findViewById(R.id.id_popup_title));
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        assertEquals(at[1] + bar.getHeight(), root[0].getTranslationY(), 0.5f);
        attached.dismiss();

        YYSDK.getInstance().showLoading(screen, "加载中");
        Dialog loading = dialog();
        assertEquals("加载中", ((TextView) loading.findViewById(R.id.id_popup_title)).getText().toString());
        loading.dismiss();

        // Opens the viewer with a null first argument and a drawable resource; a tap on its
        // PhotoView closes it.
        YYSDK.getInstance().showBigImg(screen, null, R.drawable.bg1, true);
        idle();
        Dialog viewer = dialog();
        View picture = find(viewer.getWindow().getDecorView(), v -> v instanceof PhotoView);
        assertNotNull(picture);
        picture.performClick();
        assertFalse(viewer.isShowing());
    }

    // Job 3: time and date wheels fill the reminder form, which the title bar's menu saves.
    @Test
    public void timeAndDatePickersFillTheSavedReminder() {
        AddActivity_Day form = Robolectric.buildActivity(AddActivity_Day.class).setup().get();
        View root = form.getWindow().getDecorView();
        ((MyEditView) form.findViewById(R.id.id_edit_name)).setText("考试");

        click(root, R.id.id_edit_time);
        Dialog time = dialog();
        assertEquals("请选择时间", ((TextView) time.findViewById(R.id.id_chose_title)).getText().toString());
        wheel(time, R.id.id_time_picker, 0).setValue(8);
        wheel(time, R.id.id_time_picker, 1).setValue(5);
        wheel(time, R.id.id_time_picker, 2).setValue(0);
        click(time.getWindow().getDecorView(), R.id.id_bt_sure);
        assertFalse(time.isShowing());
        // The hour is not padded, but minutes and seconds are padded to two digits: 8, 5, 0 reads
        // "8时05分00秒".
        assertEquals("8时05分00秒", ((TextView) form.findViewById(R.id.id_edit_time)).getText().toString());

        click(root, R.id.id_edit_time);
        time = dialog();
        wheel(time, R.id.id_time_picker, 0).setValue(20);
        // Cancel leaves the field as it was, even though the hour wheel was moved to 20.
        click(time.getWindow().getDecorView(), R.id.id_bt_cancel);
        assertFalse(time.isShowing());
        assertEquals("8时05分00秒", ((TextView) form.findViewById(R.id.id_edit_time)).getText().toString());

        // The date wheels run from 1 January ten years ago to today.
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        click(root, R.id.id_edit_date);
        Dialog date = dialog();
        // Within the current year, the month and day wheels stop at today, so their maximums are
        // this month and today's date.
        assertEquals(year - 10, wheel(date, R.id.id_date_picker_start, 0).getMinValue());
        assertEquals(year, wheel(date, R.id.id_date_picker_start, 0).getMaxValue());
        assertEquals(month, wheel(date, R.id.id_date_picker_start, 1).getMaxValue());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), wheel(date, R.id.id_date_picker_start, 2).getMaxValue());
        wheel(date, R.id.id_date_picker_start, 2).setValue(1);
        click(date.getWindow().getDecorView(), R.id.id_bt_sure);
        // Day 1 of this month, in the "%d年%02d月%02d日" form; month 3 would read "03月01日".
        String picked = String.format("%d年%02d月%02d日", year, month, 1);
        assertEquals(picked, ((TextView) form.findViewById(R.id.id_edit_date)).getText().toString());
        // A default two years past the range starts the wheels on its nearest end, today.
        YYSDK.getInstance().choseDate(form, true, true, year + 2, month, 1, null);
        date = dialog();
        assertEquals(year, wheel(date, R.id.id_date_picker_start, 0).getValue());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), wheel(date, R.id.id_date_picker_start, 2).getValue());
        date.dismiss();

        // The title bar's menu saves the form. The first stored reminder holds the name, the
        // confirmed time and the picked date, not the discarded values.
        click(root, R.id.id_title_bar_menu);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        AlarmBean saved = AlarmBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("考试", saved.getAlarmName());
        assertEquals("8时05分00秒", saved.getAlarmTime());
        assertEquals(picked, saved.getAlarmDate());
    }

    // Job 3: the birthday's month and day, lunar when the box is ticked.
    @Test
    public void monthPickerLunarOrSolar() {
        AddActivity_Birthday form = Robolectric.buildActivity(AddActivity_Birthday.class).setup().get();
        View root = form.getWindow().getDecorView();
        // Ticking the box switches the next month picker to lunar: its twelfth month name is "腊月",
        // and days run to 30.
        click(root, R.id.id_check);
        click(root, R.id.id_edit_date);
        Dialog lunar = dialog();
        assertEquals("腊月", wheel(lunar, R.id.id_month_picker, 0).getDisplayedValues()[11]);
        assertEquals(30, wheel(lunar, R.id.id_month_picker, 1).getMaxValue());
        wheel(lunar, R.id.id_month_picker, 0).setValue(1);
        wheel(lunar, R.id.id_month_picker, 1).setValue(15);
        click(lunar.getWindow().getDecorView(), R.id.id_bt_sure);
        // Lunar month 1 and day 15 must read exactly as TimeUtils.getDateOld formats them.
        assertEquals(TimeUtils.getDateOld(1, 15), ((TextView) form.findViewById(R.id.id_edit_date)).getText().toString());

        // A solar February keeps its 29th, whatever the year.
        final int[] picked = new int[3];
        // With lunar off, the month wheel has no displayed names and February allows the 29th. The
        // year handed to the callback is the current one, although 0 was passed in.
        YYSDK.getInstance().choseMonth(form, false, true, true, 0, 2, 29, (y, m, d) -> {
            picked[0] = y;
            picked[1] = m;
            picked[2] = d;
        });
        Dialog solar = dialog();
        assertNull(wheel(solar, R.id.id_month_picker, 0).getDisplayedValues());
        assertEquals(29, wheel(solar, R.id.id_month_picker, 1).getMaxValue());
        click(solar.getWindow().getDecorView(), R.id.id_bt_sure);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picked[0]);
        assertEquals(2, picked[1]);
        assertEquals(29, picked[2]);
    }

    // Job 4: the title bar from the layout, its back; the present views inflate with their attributes.
    @Test
    public void titleBarAndTheLibraryViews() {
        AddActivity_Day form = Robolectric.buildActivity(AddActivity_Day.class).setup().get();
        assertEquals("倒数日", ((TextView) form.findViewById(R.id.id_title_bar_title)).getText().toString());
        assertEquals("保存", ((TextView) form.findViewById(R.id.id_title_bar_menu_text)).getText().toString());
        click(form.getWindow().getDecorView(), R.id.id_title_bar_back);
        assertTrue(form.isFinishing());

        MyListView list = new MyListView(form);
        list.setAdapter(new ArrayAdapter<>(form, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c", "d", "e"}));
        // With an unspecified height, the list measures tall enough for all five rows instead of a
        // scrolling window, so it is at least five rows high.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View row = list.getAdapter().getView(0, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(list.getMeasuredHeight() >= 5 * row.getMeasuredHeight());

        // Each view is given built attributes and must show them: a name and a visible "no" mark,
        // a title text, and a visible search button.
        MyPerssionView permission = new MyPerssionView(form, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.perName, "存储").addAttribute(R.attr.showNo, "true").build());
        assertEquals("存储", ((TextView) permission.findViewById(R.id.id_view_per_name)).getText().toString());
        assertEquals(View.VISIBLE, permission.findViewById(R.id.id_view_per_no).getVisibility());
        MyTitleView title = new MyTitleView(form, Robolectric.buildAttributeSet().addAttribute(R.attr.title_text, "标题").build());
        assertEquals("标题", ((TextView) title.findViewById(R.id.id_ll_title)).getText().toString());
        MySearchView search = new MySearchView(form, Robolectric.buildAttributeSet().addAttribute(R.attr.yyShowBt, "true").build());
        assertEquals(View.VISIBLE, search.findViewById(R.id.bt_search).getVisibility());
        MyMarkView mark = new MyMarkView(form, Robolectric.buildAttributeSet().addAttribute(R.attr.isShowButton, "true").build());
        // Laying out and drawing the mark view with its buttons shown is only expected to finish
        // without an exception.
        mark.layout(0, 0, 400, 400);
        mark.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));

        // With its buttons hidden, a tap at the top left is no confirm.
        final Rect[] confirmed = {null};
        MyMarkView hidden = new MyMarkView(form, Robolectric.buildAttributeSet().addAttribute(R.attr.isTouchAble, "true").build());
        hidden.setmOnClickListener(new MyMarkView.onClickListener() {
            public void onCancel() {
            }

            public void onConfirm(Rect rect) {
                confirmed[0] = rect;
            }

            public void onTouch() {
            }
        });
        hidden.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        hidden.layout(0, 0, 400, 400);
        // A down and an up at (5, 5), 10 ms apart, form a tap in the top-left corner; with no
        // buttons shown, onConfirm must stay uncalled.
        hidden.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        hidden.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(confirmed[0]);
    }

    // Job 5: the reminder's picture is picked, cut square and kept.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureIsCutSquare() throws Exception {
        // Storage permissions are granted in the shadow application first, so permission checks
        // along the flow pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 300 by 200 PNG in the cache directory is the source picture.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AddActivity_Day form = Robolectric.buildActivity(AddActivity_Day.class).setup().get();
        click(form.getWindow().getDecorView(), R.id.id_edit_img);
        Activity chose = Robolectric.buildActivity(YYImgActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The picker screen's own recorded request is answered as a gallery would answer it, with
        // the file's Uri.
        shadowOf(chose).receiveResult(shadowOf(chose).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        // After that result, the next screen the form records is the cut screen, built here from
        // its intent.
        Activity cut = Robolectric.buildActivity(YYCutSDKActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(cut).getNextStartedActivityForResult();
        // The cut screen starts the crop screen with the library's request code, the code its
        // result handling is keyed to.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        Intent cropIntent = started.intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        click(crop.getWindow().getDecorView(), R.id.id_crop_sure);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen's OK result is passed back to the cut screen, which then finishes.
        shadowOf(cut).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(cut.isFinishing());

        // Exactly one PNG is kept in the files directory, square at 180 pixels each way, which
        // matches neither side of the 300 by 200 source.
        File[] kept = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, kept.length);
        Bitmap square = BitmapFactory.decodeFile(kept[0].getPath());
        assertEquals(180, square.getWidth());
        assertEquals(180, square.getHeight());
    }

    // Job 5: a file that is no picture ends the cut with result 204 and its message.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadablePictureFailsTheCut() throws Exception {
        File notPicture = new File(app.getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(notPicture)) {
            // The bytes are plain text, so the file cannot be decoded even though its name ends in
            // .png.
            out.write("no picture".getBytes());
        }
        AddActivity_Day form = Robolectric.buildActivity(AddActivity_Day.class).setup().get();
        final Object[] answer = new Object[3];
        // The cut is started directly from a path; the callback receives a success flag, a message
        // and a bitmap.
        YYCutSDK.getInstance(form).cut(notPicture.getPath(), true, YYCutSDK.CutShape.Squar, (ok, message, bitmap) -> {
            answer[0] = ok;
            answer[1] = message;
            answer[2] = bitmap;
        });
        Activity cut = Robolectric.buildActivity(YYCutSDKActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        Intent cropIntent = shadowOf(cut).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The crop screen gives up while it is being set up, finishing with the library's error
        // result code.
        assertTrue(crop.isFinishing());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        // Passing that result back to the cut screen reports failure to the callback, with the
        // message "图片无法读取" and no bitmap.
        shadowOf(cut).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(false, answer[0]);
        assertEquals("图片无法读取", answer[1]);
        assertNull(answer[2]);
    }
}
