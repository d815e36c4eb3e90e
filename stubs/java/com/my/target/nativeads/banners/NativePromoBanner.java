/*
 * Stand-in for the myTarget SDK's NativePromoBanner (com.my.target.nativeads.banners), not the
 * real SDK. Its texts come from the slot id: "Title <slotId>", "Description <slotId>",
 * "Domain <slotId>", "Advertising <slotId>"; icon and image are small solid-colour bitmaps.
 */
package com.my.target.nativeads.banners;

import android.graphics.Bitmap;

import com.my.target.common.models.ImageData;

public class NativePromoBanner {
    private static final int IMAGE_COLOR = 0xFF607D8B;

    private final String slotId;
    private final ImageData icon;
    private final ImageData image;

    /** Stand-in only: the stand-in's NativeAd builds its banner from the slot id. */
    public NativePromoBanner(String slotId) {
        this.slotId = slotId;
        // Icon and image are always present and already decoded, where the real banner's images
        // come from URLs.
        icon = new ImageData(solidBitmap(8, 8));
        image = new ImageData(solidBitmap(16, 9));
    }

    public String getTitle() {
        return "Title " + slotId;
    }

    public String getDescription() {
        return "Description " + slotId;
    }

    public String getDomain() {
        return "Domain " + slotId;
    }

    public String getAdvertisingLabel() {
        return "Advertising " + slotId;
    }

    public ImageData getIcon() {
        return icon;
    }

    public ImageData getImage() {
        return image;
    }

    private static Bitmap solidBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(IMAGE_COLOR);
        return bitmap;
    }
}
