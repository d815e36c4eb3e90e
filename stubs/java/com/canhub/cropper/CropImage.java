// Replacement for com.canhub.cropper.CropImage (the served cropper dropped CropImage.activity and
// its builder). CropImage.activity(source)...start(activity) starts CropImageActivity for request
// code CROP_IMAGE_ACTIVITY_REQUEST_CODE (203). It answers RESULT_OK with the output uri in extra
// CROP_IMAGE_EXTRA_RESULT, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE (204) with the exception in
// extra CROP_IMAGE_EXTRA_ERROR; getActivityResult(data) reads either.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    static final String OPTION_ASPECT_RATIO_X = "aspectRatioX";
    static final String OPTION_ASPECT_RATIO_Y = "aspectRatioY";
    static final String OPTION_FIX_ASPECT_RATIO = "fixAspectRatio";
    static final String OPTION_OUTPUT_URI = "outputUri";
    static final String OPTION_GUIDELINES = "guidelines";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The crop result in data, or null when data holds none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || !(data.hasExtra(CROP_IMAGE_EXTRA_RESULT) || data.hasExtra(CROP_IMAGE_EXTRA_ERROR))) {
            return null;
        }
        // Only the output uri and the exception come back, so this result lacks what the library's
        // ActivityResult also reports, such as the original uri, the crop rectangle and the
        // rotation.
        return new ActivityResult(data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final Bundle options = new Bundle();

        ActivityBuilder(Uri source) {
            this.source = source;
            options.putInt(OPTION_ASPECT_RATIO_X, 1);
            options.putInt(OPTION_ASPECT_RATIO_Y, 1);
            options.putString(OPTION_GUIDELINES, CropImageView.Guidelines.ON_TOUCH.name());
        }

        /**
         * The library's setAspectRatio also sets the fixed-ratio flag to true; this stub leaves
         * that flag alone, so the ratio is applied only after setFixAspectRatio(true).
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            if (aspectRatioX <= 0 || aspectRatioY <= 0) {
                throw new IllegalArgumentException("aspect ratio must be positive");
            }
            options.putInt(OPTION_ASPECT_RATIO_X, aspectRatioX);
            options.putInt(OPTION_ASPECT_RATIO_Y, aspectRatioY);
            return this;
        }

        /** Without an output uri the crop is written to a new file in the app's cache. */
        public ActivityBuilder setOutputUri(Uri outputUri) {
            options.putParcelable(OPTION_OUTPUT_URI, outputUri);
            return this;
        }

        /** Without a fixed ratio the whole (upright) image is kept. */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean(OPTION_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        /** Kept with the options; this crop screen shows no overlay to draw them on. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putString(OPTION_GUIDELINES, guidelines.name());
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(CROP_IMAGE_EXTRA_SOURCE, source)
                    .putExtra(CROP_IMAGE_EXTRA_OPTIONS, new Bundle(options));
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uriContent;
        private final Exception error;

        ActivityResult(Uri uriContent, Exception error) {
            this.uriContent = uriContent;
            this.error = error;
        }

        /** The cropped image, or null when the crop failed. */
        public Uri getUriContent() {
            return uriContent;
        }

        public Exception getError() {
            return error;
        }
    }
}
