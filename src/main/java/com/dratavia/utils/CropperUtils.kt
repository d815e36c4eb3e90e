/*
 * Turns the cropper library's result intent into a CropResult carrying the cropped image's content
 * uri.
 */
package com.dratavia.utils

import android.content.Intent

import com.canhub.cropper.CropImage

/**
 * Reads the crop screen's result intent. A result without a cropped image gives a CropResult whose
 * uri is null.
 */
fun getCropperResult(data: Intent): CropResult {
    return CropResult(CropImage.getActivityResult(data)?.uriContent)
}
