// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary), not available:
// it hands on to Android's permission state and request (through the relay screen YYPerActivity)
// and, for the overlay, to Settings.canDrawOverlays and the overlay settings screen.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class YYPerUtils {

    private static final String[] SD = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] IMAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The listener of the request now on screen; YYPerActivity answers it. */
    static OnPerListener sOnPerListener;

    /**
     * Storage permission. When it is missing, the purpose text is shown first and the request
     * follows a tap on 去授权.
     */
    public static void sdMIThree(final Activity activity, String purpose, final OnPerListener onPerListener) {
        if (has(activity, SD)) {
            onPerListener.result(true, "已授权");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(purpose)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPerListener.result(false, "已拒绝");
                    }
                })
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(activity, SD, onPerListener);
                    }
                })
                .show();
    }

    /** Whether the pictures may be read. */
    public static boolean hasImage() {
        return has(getContext(), IMAGE);
    }

    /** Asks for reading the pictures, with no screen of the caller. */
    public static void image(OnPerListener onPerListener) {
        Context context = getContext();
        if (has(context, IMAGE)) {
            onPerListener.result(true, "已授权");
            return;
        }
        request(context, IMAGE, onPerListener);
    }

    /** Whether the app may show windows over other apps (the overlay permission). */
    public static boolean hasOp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(getContext());
    }

    /** Opens the system screen where the user grants the overlay permission. */
    public static void openOp() {
        Context context = getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean has(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Context context, String[] permissions, OnPerListener onPerListener) {
        sOnPerListener = onPerListener;
        Intent intent = new Intent(context, YYPerActivity.class);
        intent.putExtra(YYPerActivity.PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The library is called without a Context, so it uses the running application's. */
    private static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
