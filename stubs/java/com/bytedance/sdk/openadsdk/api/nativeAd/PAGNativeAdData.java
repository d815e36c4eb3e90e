/*
 * Stand-in for the Pangle SDK's PAGNativeAdData (com.bytedance.sdk.openadsdk.api), not the real
 * SDK. Texts come from the slot id: "Title <slotId>", "Description <slotId>",
 * "Button <slotId>"; the icon is a one-pixel PNG given as a data URL, so loading it needs no
 * network.
 */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.model.PAGImageItem;

public final class PAGNativeAdData {
    private static final String ICON_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYsO8oAARVAjQQjkT9AAAAAElFTkSuQmCC";

    private final String slotId;

    PAGNativeAdData(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Title " + slotId;
    }

    public String getDescription() {
        return "Description " + slotId;
    }

    public String getButtonText() {
        return "Button " + slotId;
    }

    public PAGImageItem getIcon() {
        return new PAGImageItem(1, 1, ICON_URL);
    }
}
