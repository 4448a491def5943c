/*
 * The crop screen. onCreate reads the extras that CropImage packed, decodes the source picture in
 * two passes (bounds first, then a power-of-two downscale) and gives it to CropImageView with the
 * guidelines, shape and ratio. Confirm asks the view for the cropped bitmap and ends through
 * crop(); cancel ends with no data. Any failure while reading or writing goes through
 * finishWithError, so the caller always gets one of three result codes.
 */
package com.brabevel.yycutsdklibrary.CropCore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brabevel.yyviewsdklibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The crop screen that CropImage starts: the picture with the crop window, cancel and confirm.
 * Confirm writes the cropped part as a PNG into the cache and answers RESULT_OK with its Uri; a
 * picture that cannot be read or written answers CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the
 * error.
 */
public class CropImageActivity extends AppCompatActivity {
    /**
     * Longest side a picture is decoded at, so a camera photo fits in memory.
     */
    private static final int MAX_SIDE = 2048;

    private CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._y_crop_image);
        mCropImageView = (CropImageView) findViewById(R.id.id_crop_image_view);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        mCropImageView.setGuidelines((CropImageView.Guidelines) intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES));
        mCropImageView.setCropShape((CropImageView.CropShape) intent.getSerializableExtra(CropImage.EXTRA_SHAPE));
        // If decoding fails, the screen ends with the error before any button is wired.
        try {
            mCropImageView.setImageBitmap(decode(source));
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        // When no ratio extra is present, both values default to 0, which leaves the ratio free.
        mCropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));

        findViewById(R.id.id_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No Intent is attached, so CropImage.getActivityResult returns null for this
                // answer.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.id_crop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private Bitmap decode(Uri source) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size. That stream is used up, so a second one is opened at
        // 899.
        InputStream bounds = getContentResolver().openInputStream(source);
        BitmapFactory.decodeStream(bounds, null, options);
        bounds.close();
        // The size stays at -1 when the content is not a picture the decoder can read.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new Exception("图片无法读取");
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For example, a 4000x3000 photo gives 4000 > 2048, so the sample size goes to 2, and 2000
        // fits; it is decoded at 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        InputStream in = getContentResolver().openInputStream(source);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // The full decode can still fail after the bounds were read.
        if (bitmap == null) {
            throw new Exception("图片无法读取");
        }
        return bitmap;
    }

    private void crop() {
        try {
            // The file name is fixed, so each confirm overwrites the previous crop in the cache.
            File file = new File(getCacheDir(), "yy_cropped.png");
            FileOutputStream out = new FileOutputStream(file);
            mCropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception e) {
        // An Exception is Serializable, which lets it travel in the extra that
        // CropImage.getActivityResult reads.
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        finish();
    }
}
