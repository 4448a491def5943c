// Stand-in for the maker's picture picker (com.brabevel.imgsdklibrary), not available:
// an invisible relay screen that opens the system picker (ACTION_GET_CONTENT), copies the picked
// picture into the app's files and hands its path to YYImgSDK's listener.
package com.brabevel.imgsdklibrary.PhotoSDK;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brabevel.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class YYImgActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<ImageBean> imgs = new ArrayList<>();
        String msg = "取消选择";
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                imgs.add(new ImageBean(copy(data.getData())));
                msg = "选择成功";
            } catch (Exception e) {
                e.printStackTrace();
                msg = "读取图片失败";
            }
        }
        YYImgSDK.OnPicListener onPicListener = YYImgSDK.sOnPicListener;
        YYImgSDK.sOnPicListener = null;
        if (onPicListener != null) {
            onPicListener.result(!imgs.isEmpty(), msg, imgs);
        }
        finish();
    }

    /** Copies the picture behind the uri into files/yyimg and returns the copy's path. */
    private String copy(Uri uri) throws Exception {
        File dir = new File(getFilesDir(), "yyimg");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
