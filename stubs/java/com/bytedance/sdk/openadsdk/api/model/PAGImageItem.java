/*
 * Stand-in for the Pangle SDK's PAGImageItem (com.bytedance.sdk.openadsdk.api.model), not the
 * real SDK.
 */
package com.bytedance.sdk.openadsdk.api.model;

public class PAGImageItem {
    private final String imageUrl;

    public PAGImageItem(int height, int width, String imageUrl) {
        // Height and width are dropped here, while Pangle's image item also returns them.
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
