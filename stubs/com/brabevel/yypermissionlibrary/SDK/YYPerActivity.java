// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary), not available:
// an invisible relay screen that asks Android for the permissions in its extra and hands the
// answer to YYPerUtils' listener.
package com.brabevel.yypermissionlibrary.SDK;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class YYPerActivity extends Activity {
    static final String PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isOK = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isOK = false;
            }
        }
        OnPerListener onPerListener = YYPerUtils.sOnPerListener;
        YYPerUtils.sOnPerListener = null;
        if (onPerListener != null) {
            onPerListener.result(isOK, isOK ? "已授权" : "已拒绝");
        }
        finish();
    }
}
