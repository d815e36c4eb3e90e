/*
 * Inflates every layout id that R.layout exposes inside a themed AppCompatActivity, and collects
 * each failure as a "name: exception" line instead of stopping at the first one. It then asserts
 * that the failure list is empty and that at least one layout was tried. The activity is themed
 * before setup, and the OUT_OF_BUILD names are skipped.
 */
package com.dratavia;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Every layout of R.layout inflates, with the app's resources and theme (AppTestRunner is the app's Robolectric runner). */
@RunWith(AppTestRunner.class)
public class LayoutsTest {
    /** Layouts of the MoPub-era code that is out of the build: R names them, src/main/res has none. */
    private static final List<String> OUT_OF_BUILD = Arrays.asList("activity_mytarget_native_mopub",
            "activity_yandex_native_content_mopub", "view_ad_inline", "view_ad_inline_admob",
            "view_ad_inline_facebook", "view_ad_inline_facebook_basic", "view_ad_inline_mytarget",
            "view_ad_inline_pangle", "view_ad_inline_yandex");

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup() runs onCreate, or theme attributes that layouts
        // refer to would not resolve against AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        // getFields returns the public static int fields of the generated R.layout class, so
        // field.getInt(null) gives each layout's resource id.
        for (Field field : R.layout.class.getFields()) {
            if (OUT_OF_BUILD.contains(field.getName())) continue;
            try {
                // attached to a parent, so that <merge> layouts inflate too
                activity.getLayoutInflater().inflate(field.getInt(null), new FrameLayout(activity), true);
                inflated++;
            } catch (Exception | Error e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // Guards against an empty pass: if reflection found no fields, or all of them were
        // skipped, an empty failure list alone would prove nothing.
        assertTrue(inflated > 0);
    }
}
