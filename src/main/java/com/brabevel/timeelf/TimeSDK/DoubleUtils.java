/*
 * Wraps WallpaperManager in one shared instance. It can check whether the current live wallpaper
 * comes from a given package, open a screen for setting a wallpaper, and clear the wallpaper. On
 * older Android versions the open call points the live-wallpaper picker at the AlarmService
 * component. On Android 14 and later it shows a general wallpaper chooser instead. Exceptions in
 * each method are printed and not passed to the caller.
 */
package com.brabevel.timeelf.TimeSDK;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brabevel.timeelf.MyApp;

import java.io.IOException;

public class DoubleUtils {
    private static final DoubleUtils ourInstance = new DoubleUtils();

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    private DoubleUtils() {
    }

    /**
     * Returns true only when a live wallpaper is set and its package equals pkg. A static
     * wallpaper gives null info and returns false, and so does any exception.
     */
    public boolean isRunning(Context context, String pkg) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(pkg)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开壁纸
     */
    public void open( Context context) {
        // From API 34 a chooser over ACTION_SET_WALLPAPER is shown. FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity context start it. Older versions open the live-wallpaper change screen
        // aimed at AlarmService, and a failed start is only printed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Intent intent = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), "选择壁纸");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else  {
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, AlarmService.class));
                //调用
                context.startActivity(intent);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * This clears the wallpaper through the application context. An IOException is printed and
     * ignored.
     */
    public void stop(){
        try {
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
