// Replacement for com.canhub.cropper.CropImageView's options (the served cropper dropped the API
// the app calls): only the guideline modes the builder takes.
package com.canhub.cropper;

/**
 * Unlike the library's CropImageView, which is a view, this class cannot be created; it only holds
 * Guidelines.
 */
public final class CropImageView {

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    private CropImageView() {
    }
}
