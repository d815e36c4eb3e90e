// Replacement for the photo picker library's ImagePickerActivity (not served). openFilePicker()
// shows a dialog (layout fragment_image_upload_dialog: upload_camera / upload_gallery) offering
// the camera or the gallery, then answers exactly one of the callbacks a subclass overrides:
//  - onCompleted(uris, isFromCamera): gallery = the picked content uris (ACTION_GET_CONTENT, at
//    most maxSelection); camera = the file:// uri of the shot, taken with ACTION_IMAGE_CAPTURE
//    into <cache>/camera/ through the app's FileProvider (authority <package>.fileprovider; the
//    camera app is given the content uri whose last segment is the file's name) and, with
//    setCompressFromCamera(true), re-encoded as a JPEG of at most 2048 px, upright;
//  - onCancelled(isFromCamera): the camera or gallery app returned nothing or could not start;
//  - onDismissDialog(): the dialog was closed without a choice;
//  - onCameraPermissionDenied(): the app declares CAMERA and the user refused it.
// Request codes 7301 (gallery), 7302 (camera) and 7303 (camera permission) are the picker's own.
package com.devpnd.photopicker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.dratavia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ImagePickerActivity extends AppCompatActivity implements PickerStatisticsListener {

    private static final String TAG = "ImagePicker";
    private static final int REQUEST_GALLERY = 7301;
    private static final int REQUEST_CAMERA = 7302;
    private static final int REQUEST_CAMERA_PERMISSION = 7303;
    private static final int MAX_CAMERA_SIDE = 2048;
    private static final String STATE_CAMERA_FILE = "image_picker_camera_file";
    private static final String STATE_COMPRESS = "image_picker_compress";

    private boolean isCameraEnabled = true;
    private boolean compressFromCamera;
    private int maxSelection = 1;
    private PickerStatisticsListener statisticsListener = this;
    private Dialog dialog;
    private File cameraFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may outlive this activity: keep the pending shot across recreation.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path != null ? new File(path) : null;
            compressFromCamera = savedInstanceState.getBoolean(STATE_COMPRESS);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
        }
        outState.putBoolean(STATE_COMPRESS, compressFromCamera);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    public void setIsCameraEnabled(boolean isCameraEnabled) {
        this.isCameraEnabled = isCameraEnabled;
    }

    public void setCompressFromCamera(boolean compressFromCamera) {
        this.compressFromCamera = compressFromCamera;
    }

    /** How many images the gallery may return (at least 1). */
    public void setMaxSelection(int maxSelection) {
        this.maxSelection = Math.max(1, maxSelection);
    }

    public void setStatisticsListener(PickerStatisticsListener listener) {
        statisticsListener = listener != null ? listener : this;
    }

    /** Offers camera (when enabled) or gallery in a dialog. */
    public void openFilePicker() {
        if (dialog != null) {
            return;
        }
        View content = getLayoutInflater().inflate(R.layout.fragment_image_upload_dialog, null);
        View camera = content.findViewById(R.id.upload_camera);
        View gallery = content.findViewById(R.id.upload_gallery);
        camera.setVisibility(isCameraEnabled ? View.VISIBLE : View.GONE);

        final boolean[] chosen = {false};
        Dialog d = new AlertDialog.Builder(this).setView(content).create();
        d.setOnDismissListener(di -> {
            dialog = null;
            if (!chosen[0]) {
                statisticsListener.onPickerEvent("dismissed");
                onDismissDialog();
            }
        });
        camera.setOnClickListener(v -> {
            chosen[0] = true;
            d.dismiss();
            statisticsListener.onPickerEvent("camera");
            startCamera();
        });
        gallery.setOnClickListener(v -> {
            chosen[0] = true;
            d.dismiss();
            statisticsListener.onPickerEvent("gallery");
            startGallery();
        });
        dialog = d;
        d.show();
        statisticsListener.onPickerEvent("dialog_shown");
    }

    public void onCompleted(@NonNull List<? extends Uri> uriList, boolean isFromCamera) {
    }

    public void onCancelled(boolean isFromCamera) {
    }

    public void onDismissDialog() {
    }

    public void onCameraPermissionDenied() {
    }

    @Override
    public void onPickerEvent(String event) {
        Log.d(TAG, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY) {
            List<Uri> uris = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && uris.size() < maxSelection; i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        if (uri != null) uris.add(uri);
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            deliver(uris, false);
        } else if (requestCode == REQUEST_CAMERA) {
            File file = cameraFile;
            cameraFile = null;
            List<Uri> uris = new ArrayList<>();
            if (resultCode == RESULT_OK && file != null && file.length() > 0) {
                if (compressFromCamera) {
                    compress(file);
                }
                uris.add(Uri.fromFile(file));
            } else if (file != null) {
                file.delete();
            }
            deliver(uris, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                statisticsListener.onPickerEvent("cancelled");
                onCameraPermissionDenied();
            }
        }
    }

    private void deliver(List<Uri> uris, boolean isFromCamera) {
        if (uris.isEmpty()) {
            statisticsListener.onPickerEvent("cancelled");
            onCancelled(isFromCamera);
        } else {
            statisticsListener.onPickerEvent("completed");
            onCompleted(uris, isFromCamera);
        }
    }

    private void startGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelection > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no gallery app", e);
            deliver(Collections.emptyList(), false);
        }
    }

    private void startCamera() {
        // With CAMERA in the manifest, ACTION_IMAGE_CAPTURE needs it granted.
        if (declaresCameraPermission()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            launchCamera();
        }
    }

    private void launchCamera() {
        try {
            File dir = new File(getCacheDir(), "camera");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraFile = file;
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | IOException | IllegalArgumentException e) {
            Log.w(TAG, "camera not started", e);
            cameraFile = null;
            deliver(Collections.emptyList(), true);
        }
    }

    private boolean declaresCameraPermission() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (Manifest.permission.CAMERA.equals(p)) return true;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // our own package always exists
        }
        return false;
    }

    /** Rewrites the shot as an upright JPEG whose longer side is at most MAX_CAMERA_SIDE. */
    private static void compress(File file) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_CAMERA_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                return;
            }
            float scale = Math.min(1f, (float) MAX_CAMERA_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            m.postRotate(new ExifInterface(file.getPath()).getRotationDegrees());
            Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 85, os);
            }
        } catch (IOException | RuntimeException e) {
            // the shot stays as the camera wrote it
            Log.w(TAG, "camera shot not compressed", e);
        }
    }
}
