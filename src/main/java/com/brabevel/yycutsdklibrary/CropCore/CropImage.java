/*
 * Packs a crop request into an Intent and reads back the crop screen's answer. activity(uri) gives
 * a builder, whose setters choose guidelines, shape and ratio and return the builder for chaining;
 * start() launches CropImageActivity with request code 203. The extra keys are package-private
 * constants that CropImageActivity reads, so both sides always use the same names. In
 * onActivityResult the caller passes the returned Intent to getActivityResult, which wraps its
 * data Uri and error extra.
 */
package com.brabevel.yycutsdklibrary.CropCore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen (CropImageActivity) and reads its result. The screen answers
 * RESULT_OK with the cropped picture's Uri, CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error,
 * or RESULT_CANCELED.
 */
public final class CropImage {
    /**
     * 裁剪页面的请求码
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * 裁剪出错
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * The crop screen reads these same constants, so renaming a value here changes both sides
     * together.
     */
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_SHAPE = "CROP_IMAGE_EXTRA_SHAPE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The crop screen's answer; null for no data (a cancel).
     */
    public static ActivityResult getActivityResult(Intent data) {
        // A cancel is answered without an Intent, so data is null here.
        if (data == null) {
            return null;
        }
        // An OK answer has a data Uri and no error extra, giving a null error; an error answer has
        // the error extra and no Uri, giving a null Uri.
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        /**
         * Used when the caller sets nothing: guidelines on and a rectangular window.
         */
        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON;
        private CropImageView.CropShape mCropShape = CropImageView.CropShape.RECTANGLE;
        /**
         * 0 leaves the ratio free.
         */
        private int mAspectX = 0;
        private int mAspectY = 0;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mCropShape = cropShape;
            return this;
        }

        /**
         * For example, 16 and 9 keep the window at 16:9. CropImageView fixes the ratio only when
         * both values are above zero.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectX = aspectRatioX;
            mAspectY = aspectRatioY;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            // The Uri is passed as a Parcelable and the two enums as Serializables, which the crop
            // screen casts back.
            intent.putExtra(EXTRA_SOURCE, mSource);
            intent.putExtra(EXTRA_GUIDELINES, mGuidelines);
            intent.putExtra(EXTRA_SHAPE, mCropShape);
            intent.putExtra(EXTRA_ASPECT_X, mAspectX);
            intent.putExtra(EXTRA_ASPECT_Y, mAspectY);
            // The source may be a FileProvider Uri, which the screen reads under this grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }

        public void start(Activity activity) {
            // The caller checks for this request code in onActivityResult before calling
            // getActivityResult.
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;
        private final Exception mError;

        /**
         * Package-private, so results are made only by getActivityResult.
         */
        ActivityResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        /**
         * The cropped picture (a PNG file).
         */
        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }
}
