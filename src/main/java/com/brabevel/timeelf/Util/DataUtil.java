package com.brabevel.timeelf.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.brabevel.timeelf.Enum.WidgetEnum;
import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Values kept in the app's preferences, and beans handed from one screen to the next.
 */
public class DataUtil {
    private static final String SP_NAME = "DataUtil";

    /**
     * The incident opened in ParticularsActivity.
     */
    public static IncidentBean incidentBean;
    /**
     * The record opened in the record app's ParticularsActivity and CompileActivity.
     */
    public static RecordBean recordBean;
    public static String apart;
    /**
     * The design the next placed widget stores.
     */
    public static WidgetEnum mWidgetEnum = WidgetEnum.Size21_Date01;

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void setString(Context context, String value, String key) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * Whether the consent dialog of GuidanceActivity has been agreed to.
     */
    public static boolean getuser(Context context) {
        return getSp(context).getBoolean("user", false);
    }

    public static void setuser(Context context, boolean user) {
        getSp(context).edit().putBoolean("user", user).apply();
    }

    /**
     * True until the agreement dialog of the first launch has been agreed to.
     */
    public static boolean getFisrtTip(Context context) {
        return getSp(context).getBoolean("FisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean fisrtTip) {
        getSp(context).edit().putBoolean("FisrtTip", fisrtTip).apply();
    }

    /**
     * The chosen classification: 事件, 生活 or 工作.
     */
    public static String getStringData(Context context) {
        return getSp(context).getString("StringData", "事件");
    }

    public static void setStringData(Context context, String stringData) {
        getSp(context).edit().putString("StringData", stringData).apply();
    }

    /**
     * The edited colour, as Color.parseColor reads it.
     */
    public static String getEditColor(Context context) {
        return getSp(context).getString("EditColor", "#000000");
    }

    /**
     * The alpha as a percentage, 0 to 100.
     */
    public static int getAlpah(Context context) {
        return getSp(context).getInt("Alpah", 100);
    }

    public static void setShowStateEnum(Context context, AlarmType alarmType, boolean show) {
        getSp(context).edit().putBoolean("ShowStateEnum" + alarmType.toString(), show).apply();
    }

    /**
     * The cached wallpaper as a string, "" when none is saved.
     */
    public static String getSaveBitmap(Context context) {
        return getSp(context).getString("SaveBitmap", "");
    }

    public static void setSaveBitmap(Context context, String bitmap) {
        getSp(context).edit().putString("SaveBitmap", bitmap).apply();
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Reads a yyyy-MM-dd date; months and days may have one digit.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
    }

    /**
     * Days from one date to the other, negative when the second is earlier.
     */
    public static long getDaysBetween(Date from, Date to) {
        return Math.round((to.getTime() - from.getTime()) / (1000d * 60 * 60 * 24));
    }

    /**
     * Reads a picture file halved until its longer side fits the screen's, so a camera photo
     * neither runs out of memory nor is too large to draw. Null when the file can't be read.
     */
    public static Bitmap decodeFile(String path) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int side = Math.max(metrics.widthPixels, metrics.heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > side) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
