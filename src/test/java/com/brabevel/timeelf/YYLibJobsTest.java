package com.brabevel.timeelf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.brabevel.yychosesdk.SDK.YYChoseActivity;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.bumptech.glide.request.target.ViewTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: the maker's UI library (toasts, popups, pickers, views, the cropper) through the app's
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class YYLibJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() throws Exception {
        // Glide takes its tag id once per process; each test here is a new process to the app.
        Field tagId = ViewTarget.class.getDeclaredField("tagId");
        tagId.setAccessible(true);
        tagId.set(null, null);
        MyApp.getInstance().init();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static NumberPicker wheel(Dialog dialog, int layoutId, int index) {
        return (NumberPicker) ((ViewGroup) dialog.findViewById(layoutId)).getChildAt(index);
    }

    // Job 1: toasts of each type, from any thread.
    @Test
    public void toastsShowTheirTypeFromAnyThread() throws Exception {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.warning("请输入名称！");
            }
        });
        thread.start();
        thread.join();
        idle();
        assertEquals("请输入名称！", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#FFA900"), background(ShadowToast.getLatestToast().getView()));

        YYSDK.toast(YYSDK.YToastEnum.success, "保存成功！");
        idle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#388E3C"), background(ShadowToast.getLatestToast().getView()));
    }

    private static int background(View toastView) {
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
        DataUtil.incidentBean = bean;
        ParticularsActivity screen = Robolectric.buildActivity(ParticularsActivity.class).setup().get();

        click(screen.getWindow().getDecorView(), R.id.id_part_delete);
        Dialog box = dialog();
        assertEquals("是否要删除当前事件时间", ((TextView) box.findViewById(R.id.id_popup_content)).getText().toString());
        click(box.getWindow().getDecorView(), R.id.id_popup_cancel);
        assertFalse(box.isShowing());
        assertEquals(1, IncidentBeanSqlUtil.getInstance().searchAll().size());

        click(screen.getWindow().getDecorView(), R.id.id_part_delete);
        box = dialog();
        click(box.getWindow().getDecorView(), R.id.id_popup_confirm);
        assertFalse(box.isShowing());
        assertTrue(IncidentBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertTrue(screen.isFinishing());
    }

    // Job 2: the web screen's menu is a list attached under the title bar's menu.
    @Test
    public void popupMenuAttachedToTheTitleBar() {
        Intent intent = new Intent(app, ByWebViewActivity.class)
                .putExtra("title", "《服务协议》").putExtra("url", "file:///android_asset/server.html");
        ByWebViewActivity web = Robolectric.buildActivity(ByWebViewActivity.class, intent).setup().get();
        View menu = web.findViewById(R.id.id_title_bar_menu);
        menu.performClick();
        idle();
        Dialog popup = dialog();
        View list = ((ViewGroup) popup.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        View content = ((ViewGroup) list).getChildAt(0);
        int[] at = new int[2];
        menu.getLocationOnScreen(at);
        assertTrue(content.getTranslationY() >= at[1] + menu.getHeight());
        clickText(popup.getWindow().getDecorView(), "复制链接");
        assertFalse(popup.isShowing());
        assertEquals("file:///android_asset/server.html", ShadowToast.getTextOfLatestToast());
    }

    // Job 2: the label menu at the bottom of the countdown form.
    @Test
    public void bottomListSetsTheLabel() {
        DataUtil.setString(app, "添加倒计时", "addition");
        CalendarsActivity form = Robolectric.buildActivity(CalendarsActivity.class).setup().get();
        click(form.getWindow().getDecorView(), R.id.id_calendar_label);
        Dialog menu = dialog();
        clickText(menu.getWindow().getDecorView(), "工作");
        assertFalse(menu.isShowing());
        assertEquals("工作", DataUtil.getString(app, "label"));
        assertEquals("工作", ((TextView) form.findViewById(R.id.id_calendar_label).findViewById(R.id.id_detail)).getText().toString());
    }

    // Job 2: the popups the app does not call: checked bottom list, input box, custom layout.
    @Test
    public void checkedListInputAndCustomLayout() {
        Activity screen = Robolectric.buildActivity(AddActivity_Day.class).setup().get();
        final int[] chosen = {-1};
        YYSDK.getInstance().showBottomListMenuByChose(screen, "标签", new String[]{"生活", "工作"}, 1, (position, text) -> chosen[0] = position);
        View list = dialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, ((View) find(list, "工作").getParent()).findViewById(R.id.id_popup_item_check).getVisibility());
        assertEquals(View.GONE, ((View) find(list, "生活").getParent()).findViewById(R.id.id_popup_item_check).getVisibility());
        clickText(list, "生活");
        assertEquals(0, chosen[0]);

        final String[] typed = {null};
        YYSDK.getInstance().showEdit(screen, "名称", "请输入名称", "默认", text -> typed[0] = text);
        Dialog edit = dialog();
        TextView input = edit.findViewById(R.id.id_popup_edit);
        assertEquals("默认", input.getText().toString());
        input.setText("生日");
        click(edit.getWindow().getDecorView(), R.id.id_popup_confirm);
        assertEquals("生日", typed[0]);

        final View[] root = {null};
        YYSDK.getInstance().showDefine(screen, false, true, R.layout._y_popup_loading, (xDialog, view) -> {
            root[0] = view;
            view.setOnClickListener(v -> xDialog.dismiss());
        });
        Dialog custom = dialog();
        assertNotNull(custom.findViewById(R.id.id_popup_title));
        root[0].performClick();
        assertFalse(custom.isShowing());
    }
}
