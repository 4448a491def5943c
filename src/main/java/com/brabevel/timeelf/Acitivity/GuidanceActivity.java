/*
 * Start screen that gates the app on a one-time consent. DataUtil.getuser reports whether consent
 * was stored; if it was, jump runs at once. Otherwise a dialog that cannot be cancelled offers
 * links to the terms and privacy screens plus consent and disagree buttons. Consent stores the
 * flag, dismisses the dialog and calls jump, which initialises MyApp and replaces this screen with
 * MainActivity; disagree dismisses and finishes without initialising.
 */
package com.brabevel.timeelf.Acitivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.timeelf.Activity.PrivacyPolicyActivity;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;

/**
 * @Describe  --- 引导页,启动时初始化软件数据信息
 */

public class GuidanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruidance_main);
        //判断是否是第一次启动，根据需求跳转界面
        if (!DataUtil.getuser(this)){
            // The returned dialog is not kept; its own listeners hold everything they need.
            createDailog(this, R.layout.dialog_permission);
        }else {
            jump();
        }
    }

    /**
     * 启动初始化软件数据,并且跳转页面
     * */
    private void jump() {
        // MyApp is initialised here, so it runs only after consent, whether given now or on an
        // earlier launch.
        MyApp.getInstance().init();
        final Intent intent = new Intent(GuidanceActivity.this,MainActivity.class);
        startActivity(intent);
        // Finishing removes the start screen, so going back from MainActivity does not land here.
        finish();
    }

    /**
     * 公约弹窗条款说明页面
     * */
    public Dialog createDailog(Context context, @LayoutRes int layoutId) {
        Dialog dialog = new Dialog(context);
        // Any exception while building the dialog is caught and printed, and the dialog object is
        // returned either way.
        try {
            // The title feature must be requested before setContentView, or the window rejects it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();

            //软键盘状态保持不变
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg_trants0dp);
            // The window is centred, full width and as tall as its content.
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            TextView agreement = (TextView) dialog.findViewById(R.id.id_agreement);
            TextView privacy = (TextView) dialog.findViewById(R.id.id_privacy);
            TextView disagree = (TextView) dialog.findViewById(R.id.id_disagree);
            TextView consent = (TextView) dialog.findViewById(R.id.id_consent);


            agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到用户服务协议
                    Intent intent  = new Intent(GuidanceActivity.this,TermsActivity.class);
                    // The terms screen opens over this one; the dialog is still there when the
                    // user comes back.
                    startActivity(intent);
                }
            });

            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到隐私政策条款
                    Intent intent  = new Intent(GuidanceActivity.this,PrivacyPolicyActivity.class);
                    startActivity(intent);
                }
            });

            //同意
            consent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored before jump, so later launches skip the dialog and go
                    // straight to jump.
                    DataUtil.setuser(GuidanceActivity.this,true);
                    dialog.dismiss();
                    //确认跳转
                    jump();
                }
            });

            //不同意
            disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

            // Back and outside taps cannot close it; the user must pick consent or disagree.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


}
