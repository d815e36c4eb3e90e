/*
 * Tests that the page's file input goes through the app's picker dialog and that the page's
 * callback gets exactly one answer per request. setUp signs in, starts MainActivity, clears the
 * activities it started and opens a chooser whose callback records every answer. Each test then
 * clicks a dialog button through choose, feeds results back with receiveResult, and reads
 * chooser.answers. On the camera path the shot's result only starts the crop screen, and the
 * answer comes from the crop's result, which crop() replays by building that screen and passing
 * its result back. Cancels, dismissals, refusals and failed crops are all expected to answer null.
 */
package com.dratavia.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import apiserver.ApiServer;

/** The page's file input goes through the picker (gallery, or camera and a 3:4 crop). */
@RunWith(AppTestRunner.class)
public class FileUploadTest {
    private ApiServer server;
    private MainActivity activity;
    /**
     * Records every value the activity passes to the page's file callback, nulls included, so its
     * size shows how often the activity answered.
     */
    private MainHost.Chooser chooser;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        MainHost.login(server);
        activity = MainHost.start(null).get();
        // Cleared so that getNextStartedActivityForResult in choose sees only what the picker
        // starts, not what launched while the activity came up.
        shadowOf(activity).clearNextStartedActivities();
        chooser = new MainHost.Chooser();
        // A true return means the app took the callback and will answer it; the picker dialog it
        // opens is the one choose reads.
        assertTrue(shadowOf(activity.webView).getWebChromeClient()
                .onShowFileChooser(activity.webView, chooser, null));
    }

    @After
    public void tearDown() {
        // A fresh server per test keeps one test's records from reaching the next.
        server.stop();
    }

    /** Picks camera or gallery in the picker's dialog; returns the request it started. */
    private ShadowActivity.IntentForResult choose(int button) {
        // The latest dialog is the one opened by the last onShowFileChooser, so tests reopen the
        // chooser before choosing again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void galleryPickGoesToThePage() {
        ShadowActivity.IntentForResult pick = choose(R.id.upload_gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked content URI comes back as the result's data, and the page receives it
        // unchanged as a one-element array.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, chooser.answers.size());
        assertArrayEquals(new Uri[]{picked}, chooser.answers.get(0));
    }

    /** A 4:3 camera shot is cropped to 3:4 by the crop screen, and the cropped file is answered. */
    @Test
    public void cameraShotIsCroppedThreeToFour() throws Exception {
        // Granted up front so the camera button starts the capture at once instead of first asking
        // for the permission, as it does in cancelDismissAndDenialAnswerNull.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult shot = choose(R.id.upload_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture writes to an output URI the app chose; its last path segment names the file
        // in the cache's camera folder, which is where the test writes the shot.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(new File(activity.getCacheDir(), "camera"), output.getLastPathSegment());
        // A 400×300 landscape bitmap is the shot; cropping it to 3:4 keeps the full 300 px height
        // and takes 300 × 3 / 4 = 225 px of width, the sizes checked at the end.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (OutputStream os = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // A capture result carries no data, because the image is already in the output file.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertTrue(chooser.answers.isEmpty()); // not before the crop

        Intent crop = crop();
        Uri cropped = chooser.answers.get(0)[0];
        // The answer is the crop's own output URI from its options bundle, so the page gets the
        // cropped file, not the original shot.
        assertEquals(crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS).getParcelable("outputUri"), cropped);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding reads the width and height without allocating pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(cropped.getPath())) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(225, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
    }

    /** Runs the crop screen the camera path started and hands its result back; returns its intent. */
    private Intent crop() {
        // The camera path starts the crop for result with the library's request code; anything
        // else started here fails the assertion.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        // Building CropImageActivity with the started intent runs the crop inside the test; its
        // result code and intent are then handed to MainActivity as if that screen had finished.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return started.intent;
    }

    /** A failed crop (here: the shot's file is gone) or a crop result without an image answer null. */
    @Test
    public void cropErrorOrNoImageAnswersNull() {
        // No file exists at this path, so the crop screen cannot load it and reports a failure.
        Uri missing = Uri.fromFile(new File(activity.getCacheDir(), "missing.jpg"));
        // Called directly with the missing file, which starts the crop screen that crop() then
        // runs.
        activity.onCompleted(Collections.singletonList(missing), true);
        crop();
        assertEquals(1, chooser.answers.size());

        // A second chooser request, so the callback can be answered again.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, chooser, null);
        activity.onCompleted(Collections.singletonList(missing), true);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An OK result whose intent carries no image also answers null.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals(2, chooser.answers.size());
        assertNull(chooser.answers.get(0));
        assertNull(chooser.answers.get(1));
    }

    /** A cancelled gallery, a dismissed dialog or a refused camera each answer null; a toast tells of the refusal. */
    @Test
    public void cancelDismissAndDenialAnswerNull() {
        ShadowActivity.IntentForResult pick = choose(R.id.upload_gallery);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Runs what the cancel posted to the main looper, so its answer is recorded before the
        // chooser is reopened.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, chooser, null);
        // Dismissing the dialog without a choice answers null as well.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, chooser, null);
        // Without the camera permission the button asks for it instead of starting a capture; the
        // denial is delivered directly below.
        choose(R.id.upload_camera);
        activity.onRequestPermissionsResult(7303, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_camera_denied), ShadowToast.getTextOfLatestToast());

        // Three requests give three null answers: none answered twice and none left without an
        // answer.
        assertEquals(3, chooser.answers.size());
        for (Uri[] answer : chooser.answers) assertNull(answer);
    }
}
