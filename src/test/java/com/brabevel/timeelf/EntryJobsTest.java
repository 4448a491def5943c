/*
 * Robolectric tests that drive the launch screens, the main tabs, the "my" tab and the in-app
 * browser by clicking real views. Each test then checks what followed: the next started intent,
 * the latest toast or dialog, values kept by DataUtil and rows in IncidentBeanSqlUtil. Clicks post
 * work to the main looper, so each helper click is followed by idle() before anything is asserted.
 * Started intents are consumed one at a time through next(), so successive calls check launches in
 * the order they happened.
 */
package com.brabevel.timeelf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevel.timeelf.Activity.ByWebViewActivity;
import com.brabevel.timeelf.Activity.FunctionActivity;
import com.brabevel.timeelf.Activity.MainActivity;
import com.brabevel.timeelf.Activity.PrivacyPolicyActivity;
import com.brabevel.timeelf.Activity.TermsActivity;
import com.brabevel.timeelf.Frgment.MyFrgment;
import com.brabevel.timeelf.Frgment.ScheduleFrgment;
import com.brabevel.timeelf.Frgment.TimestyleFrament;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Application class, the entry screens, the "my" tab and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /**
     * Application context used to read and write the DataUtil values that the screens store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() throws Exception {
        TestProcess.fresh();
        // The schedule tab asks for the overlay permission when it is missing.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Runs every task queued on the main looper; without it, posted click handlers, toasts and
     * fragment changes would not have happened yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the most recently shown dialog and fails the test when none was created or it is
     * already hidden.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Clicks, then lets the posted work run (ButterKnife's click listeners wait for it). */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Clicks a view inside the dialog by id, then runs the posted work, as tap() does.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Pops the next started intent and checks its target class by name; each call consumes one
     * intent, so a second call looks at the following launch.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // Job 1: first launch of the launcher screen, the agreement dialog.
    @Test
    public void firstLaunchAsksForAgreementThenSeedsAndOpensMain() {
        // setup() runs create, start and resume, and by then the first launch has shown the
        // agreement dialog.
        Activity splash = Robolectric.buildActivity(com.brabevel.timeelf.AD.FirstActivity.class).setup().get();
        Dialog dialog = dialog();

        // Unticked: the error toast, the dialog stays and nothing is stored.
        click(dialog, R.id.tv_sure);
        assertEquals("请先勾选阅读用户协和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The first-launch flag is still true, so the unticked tap left it unchanged.
        assertTrue(DataUtil.getFisrtTip(app));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Ticking the box before confirming is what closes the dialog, clears the first-launch
        // flag and stores the defaults checked below.
        click(dialog, R.id.id_checkbox);
        click(dialog, R.id.tv_sure);
        assertFalse(dialog.isShowing());
        assertEquals("生活", DataUtil.getString(app, "label"));
        assertEquals("bg12", DataUtil.getString(app, "picture"));
        assertFalse(DataUtil.getFisrtTip(app));
        // The confirm path stores exactly one incident, checked here by its title and timing
        // strings.
        List<IncidentBean> beans = IncidentBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, beans.size());
        assertEquals("2024年", beans.get(0).getTitle());
        assertEquals("2024-1-1", beans.get(0).getTiming());
        next(splash, MainActivity.class);
        // The launcher closes itself after starting MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelClosesAndTheNextLaunchAsksAgain() {
        Activity splash = Robolectric.buildActivity(com.brabevel.timeelf.AD.FirstActivity.class).setup().get();
        // Cancel finishes the launcher but keeps the first-launch flag, which is why the second
        // build below shows the dialog again.
        click(dialog(), R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        assertTrue(DataUtil.getFisrtTip(app));

        Robolectric.buildActivity(com.brabevel.timeelf.AD.FirstActivity.class).setup();
        dialog();
    }

    @Test
    public void laterLaunchesGoStraightOn() {
        // Clearing the flag beforehand is what makes the launcher skip the dialog.
        DataUtil.setFisrtTip(app, false);
        Activity splash = Robolectric.buildActivity(com.brabevel.timeelf.AD.FirstActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        next(splash, MainActivity.class);
    }

    // Job 2: the agreement and privacy links.
    @Test
    public void agreementLinksOpenThePages() {
        Activity splash = Robolectric.buildActivity(com.brabevel.timeelf.AD.FirstActivity.class).setup().get();
        Dialog dialog = dialog();
        // Each link starts ByWebViewActivity with url and title extras while the dialog stays
        // open, so the second link can still be clicked.
        click(dialog, R.id.tv_server);
        Intent intent = next(splash, ByWebViewActivity.class);
        assertEquals("file:///android_asset/server.html", intent.getStringExtra("url"));
        assertEquals("《服务协议》", intent.getStringExtra("title"));
        click(dialog, R.id.tv_private);
        assertTrue(next(splash, ByWebViewActivity.class).getStringExtra("url").endsWith("/private.html"));
    }

    // Job 3: the bottom bar of MainActivity.
    @Test
    public void bottomBarSwitchesTheTabs() {
        // MyApp's init runs before MainActivity is built, here and in each later test that opens
        // it.
        MyApp.getInstance().init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, navigation.getLabelVisibilityMode());
        // The schedule fragment is the tab shown right after launch.
        assertTrue(shown(main) instanceof ScheduleFrgment);
        // Selecting an item by id goes through the same listener as a tap; idle() and shown() then
        // let the fragment swap complete.
        navigation.setSelectedItemId(R.id.id_timestyle);
        idle();
        assertTrue(shown(main) instanceof TimestyleFrament);
        navigation.setSelectedItemId(R.id.id_my);
        idle();
        assertTrue(shown(main) instanceof MyFrgment);
    }

    /**
     * Executes pending fragment transactions first, so the fragment just committed is the one
     * found in the frame layout.
     */
    private static Fragment shown(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    // Job 4: the "my" tab.
    @Test
    public void myTabActions() {
        MyApp.getInstance().init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_my);
        idle();
        View my = shown(main).getView();
        // The version label reads 1.0, the same text that is appended to the feedback subject
        // below.
        assertEquals("1.0", ((TextView) my.findViewById(R.id.id_versions_name)).getText().toString());

        // Feedback builds an ACTION_SENDTO mailto intent. Its subject is the R.string.bmd text
        // plus the version, and its body carries the device brand and model.
        tap(my.findViewById(R.id.id_my_feedback));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(app.getString(R.string.bmd) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(Build.BRAND) && text.contains(Build.MODEL));

        tap(my.findViewById(R.id.id_my_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));

        // Only checks that the versions entry can be tapped without failing.
        tap(my.findViewById(R.id.id_my_versions));

        assertEquals(View.VISIBLE, my.findViewById(R.id.id_my_support).getVisibility());
        tap(my.findViewById(R.id.id_my_support));
        // The support entry is visible but starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(my.findViewById(R.id.id_my_serve));
        assertEquals("file:///android_asset/server.html", next(main, ByWebViewActivity.class).getStringExtra("url"));
        tap(my.findViewById(R.id.id_my_privacy));
        next(main, ByWebViewActivity.class);

        tap(my.findViewById(R.id.id_my_quit));
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackWithoutAMailAppShowsTheError() {
        MyApp.getInstance().init();
        // With activity checking on, startActivity throws when nothing resolves the intent. That
        // sends feedback down the path that shows the R.string.pnsp toast.
        shadowOf(app).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_my);
        idle();
        tap(shown(main).getView().findViewById(R.id.id_my_feedback));
        assertEquals(app.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    // Job 5: the in-app browser.
    @Test
    public void webViewShowsThePageAndItsMenu() {
        MyApp.getInstance().init();
        Intent intent = new Intent(app, ByWebViewActivity.class)
                .putExtra("title", "《服务协议》").putExtra("url", "file:///android_asset/server.html");
        // The url and title extras decide what the browser loads and what the title bar shows.
        ByWebViewActivity web = Robolectric.buildActivity(ByWebViewActivity.class, intent).setup().get();
        YYWebView webView = web.findViewById(R.id.id_yy_webview);
        assertEquals("file:///android_asset/server.html", shadowOf((WebView) webView).getLastLoadedUrl());
        assertEquals("《服务协议》", ((TextView) web.findViewById(R.id.id_title_bar_title)).getText().toString());

        // Menu entries by position: 0 reloads, 1 toasts the current url, 2 goes back, 3 goes
        // forward, and 4 hands the page to an ACTION_VIEW intent.
        menu(web, 0);
        assertEquals(1, shadowOf((WebView) webView).getReloadInvocations());
        menu(web, 1);
        assertEquals("file:///android_asset/server.html", ShadowToast.getTextOfLatestToast());
        // Two history entries are pushed so that going back and then forward each have somewhere
        // to go.
        shadowOf((WebView) webView).pushEntryToHistory("file:///android_asset/server.html");
        shadowOf((WebView) webView).pushEntryToHistory("file:///android_asset/private.html");
        menu(web, 2);
        assertEquals(1, shadowOf((WebView) webView).getGoBackInvocations());
        menu(web, 3);
        assertEquals(1, shadowOf((WebView) webView).getGoForwardInvocations());
        menu(web, 4);
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // back then forward: the phone's browser gets the page shown now
        assertEquals("file:///android_asset/private.html", browser.getDataString());
    }

    /**
     * Opens the title-bar menu, then taps the entry whose tag equals the position. findViewWithTag
     * compares with equals, so the entries must carry Integer tags 0, 1 and so on.
     */
    private static void menu(Activity activity, int position) {
        tap(activity.findViewById(R.id.id_title_bar_menu));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(position));
    }

    // Job 6: the other entry screens.
    @Test
    public void oldSplashAsksThenOpensMain() {
        // The older splash screen in the Activity package shows its own error toast, and it opens
        // MainActivity only once the box is ticked.
        Activity first = Robolectric.buildActivity(com.brabevel.timeelf.Activity.FirstActivity.class).setup().get();
        Dialog dialog = dialog();
        click(dialog, R.id.tv_sure);
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        click(dialog, R.id.tv_private);
        assertEquals("file:///android_asset/private.html", next(first, ByWebViewActivity.class).getStringExtra("url"));
        click(dialog, R.id.id_checkbox);
        click(dialog, R.id.tv_sure);
        next(first, MainActivity.class);
    }

    @Test
    public void guidanceAsksForConsentOnce() {
        Activity guidance = Robolectric.buildActivity(com.brabevel.timeelf.Activity.GuidanceActivity.class).setup().get();
        Dialog dialog = dialog();
        // Both links start their screens without closing the consent dialog; only consent closes
        // it.
        click(dialog, R.id.id_agreement);
        next(guidance, TermsActivity.class);
        click(dialog, R.id.id_privacy);
        next(guidance, PrivacyPolicyActivity.class);
        click(dialog, R.id.id_consent);
        // Consent sets the user flag that the second guidance screen below reads.
        assertTrue(DataUtil.getuser(app));
        assertFalse(dialog.isShowing());
        next(guidance, MainActivity.class);

        // Clears the latest-dialog record so the null check only sees dialogs from the screen
        // built next.
        ShadowDialog.reset();
        // The guidance screen in the Acitivity package skips the dialog because consent is already
        // stored, and it opens that package's MainActivity.
        guidance = Robolectric.buildActivity(com.brabevel.timeelf.Acitivity.GuidanceActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        next(guidance, com.brabevel.timeelf.Acitivity.MainActivity.class);
    }

    @Test
    public void oldGuidanceDisagreeCloses() {
        Activity guidance = Robolectric.buildActivity(com.brabevel.timeelf.Acitivity.GuidanceActivity.class).setup().get();
        Dialog dialog = dialog();
        click(dialog, R.id.id_privacy);
        next(guidance, PrivacyPolicyActivity.class);
        // Disagree finishes the screen and leaves the user flag false.
        click(dialog, R.id.id_disagree);
        assertTrue(guidance.isFinishing());
        assertFalse(DataUtil.getuser(app));
    }

    @Test
    public void termsPrivacyAndFunctionScreens() {
        // The terms and privacy screens load their asset page into id_terms_webview and finish on
        // id_terms_fin.
        Activity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals("file:///android_asset/server.html",
                shadowOf((WebView) terms.findViewById(R.id.id_terms_webview)).getLastLoadedUrl());
        tap(terms.findViewById(R.id.id_terms_fin));
        assertTrue(terms.isFinishing());

        Activity oldTerms = Robolectric.buildActivity(com.brabevel.timeelf.Acitivity.TermsActivity.class).setup().get();
        assertEquals("file:///android_asset/server.html",
                shadowOf((WebView) oldTerms.findViewById(R.id.id_terms_webview)).getLastLoadedUrl());

        Activity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/private.html",
                shadowOf((WebView) privacy.findViewById(R.id.id_terms_webview)).getLastLoadedUrl());
        tap(privacy.findViewById(R.id.id_terms_fin));
        assertTrue(privacy.isFinishing());

        // FunctionActivity only has to get through setup without finishing.
        ActivityController<FunctionActivity> function = Robolectric.buildActivity(FunctionActivity.class).setup();
        assertFalse(function.get().isFinishing());
    }

    // Rules the jobs rest on.
    @Test
    public void dataUtilDefaultsAndDays() throws Exception {
        // A missing key reads as the empty string.
        assertEquals("", DataUtil.getString(app, "none"));
        // setString takes the value before the key, so "v" is stored under "k".
        DataUtil.setString(app, "v", "k");
        assertEquals("v", DataUtil.getString(app, "k"));
        // Defaults before anything is stored: the first-launch tip is true and user consent is
        // false.
        assertTrue(DataUtil.getFisrtTip(app));
        assertFalse(DataUtil.getuser(app));
        // Dates parse with or without a leading zero on the month, and 30 Jan to 2 Feb counts 3
        // days. A later start gives a negative count, so 31 Mar to 30 Mar is -1.
        assertEquals(3, DataUtil.getDaysBetween(DataUtil.ConverToDate("2024-1-30"), DataUtil.ConverToDate("2024-02-2")));
        assertEquals(-1, DataUtil.getDaysBetween(DataUtil.ConverToDate("2024-3-31"), DataUtil.ConverToDate("2024-3-30")));
    }
}
