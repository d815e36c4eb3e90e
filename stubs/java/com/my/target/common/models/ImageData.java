/*
 * Stand-in for the myTarget SDK's ImageData (com.my.target.common.models), not the real SDK:
 * an image that is already loaded.
 */
package com.my.target.common.models;

import android.graphics.Bitmap;

public class ImageData {
    private final Bitmap bitmap;

    /** Stand-in only: the stand-in's banners make their images already loaded. */
    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
