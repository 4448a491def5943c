/*
 * Shows the app's personal page, a list of rows that send feedback mail, share a store link, check
 * for upgrades, show an ad, open the service agreement or privacy policy in a web view, and quit
 * the app. onCreateView inflates the layout, binds the annotated fields, shows or hides the ad row
 * according to a flag of the ad SDK, and fills in the version name. The click handler then
 * dispatches on the view id. mContext is set only by the one-argument constructor and is the
 * Context used for the version lookups, the ad call and the web view intents.
 */
package com.brabevel.timeelf.Frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.Activity.ByWebViewActivity;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.PhoneUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

@SuppressLint("ValidFragment")
public class MyFrgment extends Fragment {
    @Bind(R.id.id_set_portrait)
    RoundedImageView mIdSetPortrait;
    @Bind(R.id.id_my_relatvie)
    RelativeLayout mIdMyRelatvie;
    @Bind(R.id.id_my_feedback)
    LinearLayout mIdMyFeedback;
    @Bind(R.id.id_my_share)
    LinearLayout mIdMyShare;
    @Bind(R.id.id_my_versions)
    LinearLayout mIdMyVersions;
    @Bind(R.id.id_my_support)
    LinearLayout mIdMySupport;
    @Bind(R.id.id_my_serve)
    LinearLayout mIdMyServe;
    @Bind(R.id.id_my_privacy)
    LinearLayout mIdMyPrivacy;
    @Bind(R.id.id_my_quit)
    Button mIdMyQuit;
    @Bind(R.id.id_versions_name)
    TextView mIdVersionsName;
    private String mAppVersionName;
    private Activity mActivity;//activity获取宿主，方便操作

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity is set here and nowhere else, and it is not cleared on detach.
        mActivity = activity;
    }

    //方便其他类调用，该方法容易引起空指针异常！！！
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Package name that isQQ looks for among the installed packages.
     */
    public final static String PACKAGENAME_QQ = "com.tencent.mobileqq";
    private Context mContext;

    @SuppressLint("ValidFragment")
    public MyFrgment(Context context) {
        mContext = context;
    }

    @SuppressLint("ValidFragment")
    public MyFrgment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // resolved against the container. The fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.frgment_my, null);
        ButterKnife.bind(this, view);
        // audit and the setText below read bound fields, so both must come after bind; called
        // earlier, the fields would still be null.
        audit();
        // getAppVersionName returns null on failure, and TextView shows null as empty text.
        mIdVersionsName.setText(getAppVersionName(mContext));
        return view;
    }

    private void audit() {
        Log.d("MyFrgment", "ADSDK.mIsGDT:" + ADSDK.mIsGDT);
        // When the ad SDK's mIsGDT flag is set, the support row, whose click shows an ad, is taken
        // out of the layout with GONE rather than only made invisible.
        if (ADSDK.mIsGDT) {
            mIdMySupport.setVisibility(View.GONE);
        } else {
            mIdMySupport.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder's unbind; they stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    private Intent mIntent;

    @OnClick({R.id.id_my_feedback, R.id.id_my_share, R.id.id_my_versions, R.id.id_my_support, R.id.id_my_serve, R.id.id_my_privacy, R.id.id_my_quit})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this handler, and each one matches exactly one
        // case.
        switch (view.getId()) {
            case R.id.id_my_feedback:
                sendMail();
                break;
            case R.id.id_my_share:
                shareapk();
                break;
            case R.id.id_my_versions:
                // Asks the Bugly upgrade module to check for a newer version; that library handles
                // the outcome, not this screen.
                Beta.checkUpgrade();
                break;
            case R.id.id_my_support:
                // The ad's finish callback is empty, so whether the ad showed has no effect on
                // this screen.
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean result) {

                    }
                });

                break;
            case R.id.id_my_serve:
                // ByWebViewActivity receives its page title and address as the "title" and "url"
                // extras. The agreement loads from the app's assets, the privacy policy from the
                // web.
                mIntent = new Intent(mContext, ByWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_my_privacy:
                mIntent = new Intent(mContext, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "https://www.app-maker.example/download/timeelf/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_my_quit:
                MyApp.getInstance().exit();
                break;
        }
    }

    /**
     * Scans every installed package, fetched with no extra flags, and returns true at the first
     * one whose name equals PACKAGENAME_QQ. A null list gives false.
     */
    public static boolean isQQ(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals(PACKAGENAME_QQ)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void shareapk() {
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the store
        // link. createChooser makes the system ask for a target each time instead of using a
        // remembered default.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=时间精灵");
        share_intent.setType("text/plain");
        startActivity(Intent.createChooser(share_intent, "分享到"));
    }


    /**
     * Reads versionName from the app's own PackageInfo. Any exception, such as a failed lookup or
     * a null context, is logged and turned into null, so callers must accept null.
     */
    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;
    }

    /**
     * 意见反馈：发送邮件
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto: URI limits the targets to mail apps. The body lists the
            // phone brand and model from PhoneUtil, each after a string resource, and the subject
            // ends with the version name.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String text = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(data);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.err, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * Does the same lookup as getAppVersionName, but through mContext and with an empty string on
     * an exception, so on failure the mail subject carries no version text.
     */
    private String getVersion() {
        String version = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
