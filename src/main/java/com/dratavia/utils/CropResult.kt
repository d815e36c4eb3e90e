package com.dratavia.utils

import android.net.Uri

/**
 * The outcome of the crop screen: the cropped image's uri, or null when the crop failed or the
 * result held no image.
 */
class CropResult(val uri: Uri?)
