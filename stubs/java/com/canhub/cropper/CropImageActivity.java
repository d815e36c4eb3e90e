// Replacement for com.canhub.cropper.CropImageActivity (the served cropper's screen takes other
// options). It shows nothing: it crops the source image, turned upright by its EXIF orientation,
// to the largest centred rectangle of the requested aspect ratio (the whole image when the ratio
// is not fixed), writes it as JPEG to the output uri and finishes with RESULT_OK and that uri, or
// with CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the exception (see CropImage).
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    /** Larger sources are decoded subsampled, to keep the bitmap within memory. */
    private static final int MAX_DECODE_SIDE = 4096;
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Bundle options = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        try {
            if (source == null) {
                throw new IllegalArgumentException("no source image");
            }
            Uri output = options.getParcelable(CropImage.OPTION_OUTPUT_URI);
            if (output == null) {
                output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            }
            Bitmap upright = decodeUpright(source);
            // In the library the user moves the crop window; here the rectangle is always the one
            // cropCentred computes. For example, a 4000x3000 image at 1:1 gives the 3000x3000
            // square starting at x 500, y 0.
            Bitmap cropped = options.getBoolean(CropImage.OPTION_FIX_ASPECT_RATIO)
                    ? cropCentred(upright, options.getInt(CropImage.OPTION_ASPECT_RATIO_X, 1), options.getInt(CropImage.OPTION_ASPECT_RATIO_Y, 1))
                    : upright;
            try (OutputStream os = openOutput(output)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    throw new IOException("cannot encode the cropped image");
                }
            }
            // The library answers RESULT_CANCELED when the user backs out of its crop screen; this
            // one has no user step, so it only ever finishes with RESULT_OK or the error code.
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, output));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, e));
        }
        finish();
    }

    /** The largest rectangle of ratio x:y centred in the bitmap. */
    static Bitmap cropCentred(Bitmap bitmap, int x, int y) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw;
        int ch;
        if ((long) w * y > (long) h * x) {
            ch = h;
            cw = Math.max(1, (int) ((long) h * x / y));
        } else {
            cw = w;
            ch = Math.max(1, (int) ((long) w * y / x));
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private Bitmap decodeUpright(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = openInput(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int rotation;
        try (InputStream in = openInput(source)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        }
        if (rotation == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("cannot open " + uri);
        }
        return out;
    }
}
