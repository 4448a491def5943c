/*
 * Runs the launch flow behind a full-screen splash layout. While DataUtil.getFisrtTip reports
 * true, it first shows an agreement dialog that cannot be cancelled; its two links open
 * ByWebViewActivity with a title and a page under ADSDK.HOST. Agreeing requires the checkbox and
 * clears that flag. After that, as on the path where the flag is already false, it calls MyApp's
 * init and then shows the splash ad through first00. Whatever the ad reports, jumMain starts
 * MainActivity and finishes this screen; declining finishes it without init.
 */
package com.brabevel.timeelf.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.LayoutDialogUtil;

/**
 * 应用主入口
 */

public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    private Intent mIntent;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws; the fullscreen
        // flag then lets the splash cover the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        //首先显示提示内容
        showTip();
    }

    /**
     * 首次使用显示的提示内容
     */
    private void showTip() {
        if (DataUtil.getFisrtTip(this)) {
            // A dialog still showing from an earlier call is dismissed before the field is
            // replaced, so it cannot be left orphaned on screen.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_xy_agreement);
            // With cancelling off, Back and outside taps cannot close it, so the cancel and agree
            // buttons are the only exits.
            mDialog.setCancelable(false);
            TextView idContent = mDialog.findViewById(R.id.id_content);
            TextView tvServer = mDialog.findViewById(R.id.tv_server);
            TextView tvPrivate = mDialog.findViewById(R.id.tv_private);
            TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tvSure = mDialog.findViewById(R.id.tv_sure);
            CheckBox idCheckbox = mDialog.findViewById(R.id.id_checkbox);
            idContent.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            tvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both link listeners share mIntent, and each click overwrites it before
                    // starting the page.
                    mIntent = new Intent(FirstActivity.this, ByWebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            tvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, ByWebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Leaving here skips MyApp's init and the ad, so nothing they set up runs.
                    FirstActivity.this.finish();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!idCheckbox.isChecked()) {
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The flag is cleared only after the checkbox check passed, so a refused
                        // or unchecked dialog is shown again next time.
                        DataUtil.setFisrtTip(FirstActivity.this, false);
                        MyApp.getInstance().init();
                        mDialog.dismiss();
                        first00();
                    }
                }
            });
        } else {
            // Init runs on both paths before the ad; here the dialog is skipped entirely.
            MyApp.getInstance().init();
            first00();
        }
    }

    /**
     * 显示开屏广告，结束后进入主界面
     */
    private void first00() {
        // The listener ignores its success value, so a failed or skipped ad still leads to the
        // main screen.
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean success) {
                jumMain();
            }
        });
    }

    private void jumMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    /**
     * 按键监听，屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys; every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
