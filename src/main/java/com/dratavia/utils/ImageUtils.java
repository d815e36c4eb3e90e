/*
 * Builds a new file path under the app's cache directory for one cropped image; it creates the
 * folder but never the file itself.
 */
package com.dratavia.utils;

import android.content.Context;

import java.io.File;

public class ImageUtils {

    /**
     * A file in the app's cache for one crop result, named by the time of the call, so a result the
     * page has not read yet is not overwritten by the next one. The folder is made if missing.
     */
    public static File getCroppedFile(Context context) {
        File dir = new File(context.getCacheDir(), "cropped");
        dir.mkdirs();
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }
}
