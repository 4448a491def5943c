package com.brabevel.timeelf.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.brabevel.timeelf.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures: saved as PNG files in the app's files folder, or carried as Base64 text.
 */
public class ImgUtil {

    /**
     * Saves the bitmap as a PNG named fileName in the app's files folder and returns its path, or
     * "" when it could not be written.
     */
    public static String saveBitmapToFiles(Bitmap bitmap, String fileName) {
        File file = new File(MyApp.getContext().getFilesDir(), fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //bitmap转成Base64字符串（PNG）
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    //Base64字符串转回bitmap，不能解码时为null
    public static Bitmap stringToBitMap(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
