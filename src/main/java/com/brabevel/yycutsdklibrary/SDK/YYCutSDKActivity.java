/*
 * Acts as an invisible go-between: it turns the extras sent by YYCutSDK into a CropImage request,
 * and when the crop result arrives it decodes the cropped image or reads the error and hands it to
 * the static listener in YYCutSDK. It closes itself after any activity result.
 */
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.brabevel.yycutsdklibrary.CropCore.CropImage;
import com.brabevel.yycutsdklibrary.CropCore.CropImageView;

import java.io.File;
import java.io.InputStream;

public class YYCutSDKActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touches pass through this window, since it sets no content of its own.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Only a fresh start launches the crop; after recreation the crop screen is already open
        // and its result still comes to onActivityResult.
        if (savedInstanceState == null) {
            // 新建Activity
            resloveIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives the new request here and launches another crop.
        resloveIntent(intent);
    }

    private void resloveIntent(Intent intent) {
        String imgPath = intent.getStringExtra("imgPath");
        // Missing extras default to guidelines on, rectangle and free ratio; imgPath has no
        // default, and a null path makes new File throw.
        boolean isShowLine = intent.getBooleanExtra("isShowLine", true);
        boolean isOval = intent.getBooleanExtra("isOval", false);
        boolean isSquare = intent.getBooleanExtra("isSquare", false);

        Uri uri = Uri.fromFile(new File(imgPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(YYCutSDKActivity.this, getPackageName() + ".fileprovider",new File(imgPath));
        }
        CropImage.ActivityBuilder builder = CropImage.activity(uri)
                .setGuidelines(isShowLine ? CropImageView.Guidelines.ON : CropImageView.Guidelines.OFF);
        if (isOval){
            builder.setCropShape(CropImageView.CropShape.OVAL);
            builder.setAspectRatio(1,1);
        }else {
            builder.setCropShape(CropImageView.CropShape.RECTANGLE);
            if (isSquare){
                builder.setAspectRatio(1,1);
            }
        }
        // The crop screen answers in onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        builder.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 裁剪页面的请求码
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try{
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // Any other result code, such as a cancel, calls no listener; the activity just
                // finishes.
                if (resultCode == RESULT_OK) {
                    if (YYCutSDK.mOnYYCutListener != null){
                        InputStream in = getContentResolver().openInputStream(result.getUri());
                        Bitmap cropBitmap = BitmapFactory.decodeStream(in);
                        in.close();

                        YYCutSDK.mOnYYCutListener.result(true, "裁剪成功", cropBitmap);
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // 裁剪出错
                    if (YYCutSDK.mOnYYCutListener != null){
                        Exception error = result.getError();
                        // Prefixing "" turns a null message into the text "null".
                        YYCutSDK.mOnYYCutListener.result(false, "" + error.getMessage(), null);
                    }

                }
            }catch (Exception e){
                // Failures while reading or decoding are reported as a failed result, if a
                // listener is set.
                e.printStackTrace();
                if (YYCutSDK.mOnYYCutListener != null)
                    YYCutSDK.mOnYYCutListener.result(false, "" + e.getMessage(), null);
            }catch (Throwable e){
                // Errors that are not Exceptions still close the activity before propagating.
                finish();
                throw e;
            }
        }
        // Reached for any request code, so every result returns control to the caller.
        finish();
    }
}
