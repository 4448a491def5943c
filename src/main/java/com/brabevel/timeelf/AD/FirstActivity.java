/*
 * Runs the launch screen. DataUtil's first-launch flag chooses the path: if it is set, a
 * non-cancelable agreement dialog must be accepted first; otherwise the screen goes straight on.
 * Both paths call MyApp.getInstance().init() and then first00. first00 asks ADSDK to show an ad
 * and, whatever result comes back, opens MainActivity and finishes this screen.
 */
package com.brabevel.timeelf.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevel.timeelf.Activity.MainActivity;
import com.brabevel.timeelf.Activity.ByWebViewActivity;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanSqlUtil;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * 启动屏  广告处理
 */
public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    /**
     * Shared by both link listeners; each click replaces it with a new intent for
     * ByWebViewActivity carrying title and url extras.
     */
    private Intent mIntent;
    /**
     * Stays null when the first-launch flag is false.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
        setContentView(R.layout.activity_splash);
        showTip();
    }




    private void showTip() {
        if (DataUtil.getFisrtTip(FirstActivity.this)) {
            if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
            mDialog = createDailog(this, R.layout.dialog_xy_agreement);
            // Back presses and outside touches can't dismiss it, so only the cancel and sure
            // buttons close it.
            mDialog.setCancelable(false);
            final TextView id_content = (TextView) mDialog.findViewById(R.id.id_content);
            TextView tv_server = (TextView) mDialog.findViewById(R.id.tv_server);
            TextView tv_private = (TextView) mDialog.findViewById(R.id.tv_private);
            TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
            final CheckBox checkbox = (CheckBox) mDialog.findViewById(R.id.id_checkbox);
            id_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            tv_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, ByWebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    mIntent.putExtra("url", "file:///android_asset/server.html");
                    startActivity(mIntent);
                }
            });
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, ByWebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", "https://www.vendor.example/download/timeelf/private.html");
                    startActivity(mIntent);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining skips init, ads and MainActivity and leaves the flag set, so the
                    // dialog returns on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the checkbox ticked, only an error toast shows; the dialog stays
                    // open and nothing is saved.
                    if (!checkbox.isChecked()) {
                        YYSDK.toast(YYSDK.YToastEnum.err,"请先勾选阅读用户协和隐私政策");
                        return;
                    }
                    // Clearing the flag sends later launches to the else branch.
                    DataUtil.setFisrtTip(FirstActivity.this, false);
                    DataUtil.setString(FirstActivity.this, "生活", "label");
                    DataUtil.setString(FirstActivity.this, "bg12", "picture");
                    MyApp.getInstance().init();//在这里初始化一下
                    // Seeds one incident with a fixed title, label and background and a sole value
                    // built from a fixed prefix plus TimeUtils.getTimeformattwo().
                    IncidentBean incidentBean = new IncidentBean();
                    incidentBean.setSole("2024年" + TimeUtils.getTimeformattwo());
                    incidentBean.setTiming("2024-1-1");
                    incidentBean.setTitle("2024年");
                    incidentBean.setLabel("生活");
                    incidentBean.setBitmap("bg6");
                    IncidentBeanSqlUtil.getInstance().add(incidentBean);
                    mDialog.dismiss();
                    first00();
                }
            });

        } else {
            MyApp.getInstance().init();
            first00();
        }
    }


    private void first00() {
        ADSDK.getInstance().showAD(FirstActivity.this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean b) {
                // The boolean is ignored, so every ad outcome ends in MainActivity.
                jumMain();
            }
        });
    }

    private void jumMain() {
        startActivity(new Intent(this,MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back does nothing while this activity has focus.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns an untitled, centred, wrap-content dialog that is already shown, so callers can find
     * its views at once. If any step throws, the trace is printed and the partly set up dialog is
     * still returned.
     */
    public Dialog createDailog(Context mContext, @LayoutRes int resLayout) {
        Dialog dialog = new Dialog(mContext);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(resLayout);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
