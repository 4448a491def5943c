/*
 * Checks, under Robolectric, that the design picked on the main screen's time-style tab is what a
 * widget provider stores and draws for a newly placed widget id. Before each test, launch()
 * follows the launcher path: it agrees in the first-launch dialog and then builds the activity
 * that dialog starts as the main screen. pick() taps a design's cell on the tab. place() then
 * registers the provider with the shadow AppWidgetManager, binds an id and delivers the update
 * broadcast, so the provider meets that id while the pick is in force. The stored design is read
 * back through MyWidgetBeanSqlUtil, and the drawn views through the shadow manager.
 */
package com.brabevel.timeelf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.TextClock;

import com.brabevel.timeelf.Enum.WidgetEnum;
import com.brabevel.timeelf.SQL.MyWidgetBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Widget.AppWidget2x1;
import com.brabevel.timeelf.Widget.AppWidget2x2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The time-style tab picks a widget design; the widget providers store and draw the
 * placed instances as the launcher's host calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    private Application app;
    private Activity main;
    private AppWidgetManager manager;

    /** From the launcher: agree in the first-launch dialog, then the main screen. */
    @Before
    public void launch() throws Exception {
        // Runs before any click, so a debounce flag left set by an earlier test in the same JVM
        // cannot swallow the taps below.
        TestProcess.fresh();
        app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the package manager's launch intent, not a fixed class,
        // so this follows whatever activity the manifest marks as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.id_checkbox).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Runs the work the sure button posted, so the next activity start is recorded before it
        // is read.
        idle();
        // Robolectric only records the start; the next screen is built here from that recorded
        // intent.
        Intent next = shadowOf(first).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        manager = AppWidgetManager.getInstance(app);
    }

    /**
     * Drains the tasks queued on the main looper; it is called after every click and broadcast so
     * that posted work has run before anything is asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup openTab() {
        main.findViewById(R.id.id_timestyle).performClick();
        idle();
        return main.findViewById(R.id.id_main_framelayout);
    }

    private void pick(WidgetEnum widgetEnum) {
        ViewGroup tab = openTab();
        // Ordinals below 4 are cells 0 to 3 of the 2x1 row; the rest sit in the 2x2 row at ordinal
        // minus 4, so ordinal 6 taps cell 2 there. This depends on the enum order matching the
        // cell order.
        ViewGroup group = tab.findViewById(widgetEnum.ordinal() < 4 ? R.id.id_timestyle_2x1 : R.id.id_timestyle_2x2);
        group.getChildAt(widgetEnum.ordinal() < 4 ? widgetEnum.ordinal() : widgetEnum.ordinal() - 4).performClick();
        idle();
    }

    /** The host binds a new id to the provider and sends it the update broadcast. */
    private int place(Class<?> provider, int id) throws Exception {
        ComponentName component = new ComponentName(app, provider);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        // Installing the provider info and binding the id in the shadow means the provider sees an
        // id the host knows, and getViewFor can later return what it drew.
        ShadowAppWidgetManager shadow = shadowOf(manager);
        shadow.addInstalledProvider(info);
        shadow.bindAppWidgetId(id, component);
        update(component, id);
        return id;
    }

    /** As Android delivers the host's broadcast to a manifest receiver: a new instance, onReceive. */
    private void update(ComponentName component, int id) throws Exception {
        // A new receiver is made through its no-argument constructor on every call, so no state
        // carries over between deliveries except what the app keeps in statics or storage.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(component.getClassName()).newInstance();
        // The broadcast carries only this one id in EXTRA_APPWIDGET_IDS.
        receiver.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        idle();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, counting the root
     * itself, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void timeStyleTabShowsTheNineDesignsAndATapPicksOne() {
        ViewGroup tab = openTab();
        assertEquals(4, ((ViewGroup) tab.findViewById(R.id.id_timestyle_2x1)).getChildCount());
        assertEquals(5, ((ViewGroup) tab.findViewById(R.id.id_timestyle_2x2)).getChildCount());

        pick(WidgetEnum.Size22_Clock03);
        // A tap stores the choice in the shared static DataUtil.mWidgetEnum and shows the
        // confirmation toast.
        assertEquals(WidgetEnum.Size22_Clock03, DataUtil.mWidgetEnum);
        assertEquals("已选择样式，添加桌面小部件时使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placingOneOfEachSizeStoresAndDrawsThePickedDesign() throws Exception {
        // Each pick comes just before its placement, because a new id takes whichever design is
        // picked at the moment it arrives; ids 11 and 12 only need to be distinct.
        pick(WidgetEnum.Size21_Time01);
        int small = place(AppWidget2x1.class, 11);
        pick(WidgetEnum.Size22_Clock03);
        int big = place(AppWidget2x2.class, 12);

        // Each id keeps its own design even though the pick changed between the two placements.
        assertEquals(WidgetEnum.Size21_Time01, MyWidgetBeanSqlUtil.getInstance().searchByID(small).getMWidgetEnum());
        assertEquals(WidgetEnum.Size22_Clock03, MyWidgetBeanSqlUtil.getInstance().searchByID(big).getMWidgetEnum());
        // The drawn designs show the current time and date through the host's own clock views.
        View smallView = shadowOf(manager).getViewFor(small);
        // "HH:mm" is a 24-hour format of hours and minutes.
        assertEquals("HH:mm", find(smallView, TextClock.class).getFormat24Hour().toString());
        View bigView = shadowOf(manager).getViewFor(big);
        assertTrue(find(bigView, AnalogClock.class) != null);
        assertEquals("M月d日 EEEE", find(bigView, TextClock.class).getFormat24Hour().toString());
    }

    @Test
    public void anIdAlreadyStoredKeepsItsDesign() throws Exception {
        pick(WidgetEnum.Size21_Date02);
        int id = place(AppWidget2x1.class, 21);
        // The pick changes before a second update for the same id, which must leave the design
        // already stored.
        pick(WidgetEnum.Size21_Time02);
        update(new ComponentName(app, AppWidget2x1.class), id);
        assertEquals(WidgetEnum.Size21_Date02, MyWidgetBeanSqlUtil.getInstance().searchByID(id).getMWidgetEnum());
    }

    @Test
    public void anIdTheHostDoesNotKnowIsDeletedFromTheStore() throws Exception {
        pick(WidgetEnum.Size22_Clock01);
        // Id 99 was never bound in the shadow manager, so the host does not know it; after the
        // update, nothing is stored for it.
        update(new ComponentName(app, AppWidget2x2.class), 99);
        assertNull(MyWidgetBeanSqlUtil.getInstance().searchByID(99));
    }
}
