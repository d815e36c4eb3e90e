/*
 * Runs the app under Robolectric to look at its first screen. main optionally switches on native
 * graphics, runs the start test through JUnitCore and exits 0 or 1 on the result. The test starts
 * the ApiServer through TestHost, launches the package's launcher activity and follows one routed
 * startActivity if there is one. It then prints the visible texts and writes a PNG of the decor
 * view. The server is started before any activity setup, so the app's first network calls already
 * go to it.
 */
package com.dratavia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/**
 * "Start" the app with Robolectric as its host: the API server replacement on 127.0.0.1, the App pointed
 * at it as the Settings screen does, then the launcher activity and the screen it routes to; prints the
 * visible texts and saves a PNG of the window. Not a test of the normal run (its name matches no surefire
 * include); run with: mvn -q test-compile exec:exec@start   (or: mvn -q test -Dtest=Start)
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    public static void main(String[] args) {
        // Real drawing for the screenshot needs Robolectric's native graphics, which has no Linux Arm build.
        if (!(System.getProperty("os.name").startsWith("Linux") && System.getProperty("os.arch").equals("aarch64"))) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(Start.class);
        // Only the traces are printed; the exit code is what a calling build step checks.
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ApiServer server = TestHost.startServer();
        System.out.println("API server: " + server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names its activity by class name; asSubclass throws ClassCastException
        // at once if that class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        TestHost.idleFor(500); // let posted work (network replies, coroutines, Glide) finish
        System.out.println("application: " + app.getClass().getName() + ", activity: " + cls.getName());
        // getNextStartedActivity returns an intent the launcher started during setup or the idle
        // wait; only one hop is followed, so a second redirect would not be shown.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) { // the launcher routes on: show the screen it opened
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            TestHost.idleFor(500);
            System.out.println("routed to: " + cls.getName());
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root, "");

        // Width and height are the ones laid out during setup under the @Config qualifiers; a zero
        // size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output path comes from the "screenshot" system property, or target/screenshot.png
        // under the working directory; mkdirs creates any missing parent folders.
        File png = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        // The server is stopped only when every step before succeeded; an exception earlier skips
        // this call.
        server.stop();
    }

    /**
     * Walks the tree depth first and skips a whole subtree when a view is not VISIBLE. It prints
     * the text of each TextView, including subclasses such as Button, when that text is not empty,
     * indenting one space per level.
     */
    private static void printTexts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent + " ");
        }
    }
}
