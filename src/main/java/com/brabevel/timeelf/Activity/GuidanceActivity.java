/*
 * Gate screen that asks for consent before anything else runs. If DataUtil.getuser reports no
 * stored consent, a non-cancelable dialog offers links to the terms and privacy screens plus agree
 * and disagree buttons. Agreeing stores consent and proceeds, while disagreeing closes the
 * activity. Proceeding initialises the application instance, shows an ad through ADSDK, and opens
 * MainActivity and finishes this screen only in the ad callback.
 */
package com.brabevel.timeelf.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.Util.DataUtil;

public class GuidanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruidance_main);

        // Once consent has been saved through setuser, later launches go straight to jump.
        if (!DataUtil.getuser(this)) {
            createDailog(this, R.layout.dialog_permission);
        } else {
            jump();
        }

    }

    /**
     * 跳转
     */
    private void jump() {

        // MyApp's init is called only from here, so it runs only after consent has been given.
        MyApp.getInstance().init();

        // Navigation waits for the ad callback; the enable argument is ignored, so MainActivity
        // opens whatever value it carries.
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean enable) {

                startActivity(new Intent(GuidanceActivity.this, MainActivity.class));
                finish();
            }
        });


    }


    /**
     * Builds and shows the consent dialog from the given layout and returns it. Any exception
     * during setup is printed, and the dialog is returned as far as it got, possibly not shown.
     */
    public Dialog createDailog(Context context, @LayoutRes int res) {

        final Dialog mShareDialog = new Dialog(context);
        try {
            mShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mShareDialog.setContentView(res);
            Window window = mShareDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg_trants0dp);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            // Full-width, content-height window centred on screen; the changed attributes take
            // effect only once passed back through setAttributes.
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wl);


            TextView mTvAgreement = (TextView) mShareDialog.findViewById(R.id.id_agreement);
            TextView mTvPrivacy = (TextView) mShareDialog.findViewById(R.id.id_privacy);
            TextView mTvDisAgree = (TextView) mShareDialog.findViewById(R.id.id_disagree);
            TextView mTvConsent = (TextView) mShareDialog.findViewById(R.id.id_consent);


            mTvAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(GuidanceActivity.this, TermsActivity.class));

                }
            });


            mTvPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GuidanceActivity.this, PrivacyPolicyActivity.class));
                }
            });


            mTvConsent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent is saved before the dialog is dismissed and jump runs, so a later
                    // launch skips the dialog.
                    DataUtil.setuser(GuidanceActivity.this, true);
                    mShareDialog.dismiss();
                    jump();

                }
            });

            mTvDisAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disagreeing stores nothing, so the dialog appears again on the next launch.
                    mShareDialog.dismiss();
                    finish();

                }
            });

            // Back and outside taps cannot close it; the user must pick consent or disagree.
            mShareDialog.setCancelable(false);
            mShareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mShareDialog;
    }
}
