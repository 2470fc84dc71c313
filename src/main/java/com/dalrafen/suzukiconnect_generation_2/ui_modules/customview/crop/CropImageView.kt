package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop

import android.net.Uri

/**
 * Names of the crop settings and the crop result; the cropping itself is done by [CropImageActivity].
 */
class CropImageView {

    /** Whether guide lines are drawn over the crop window. */
    enum class Guidelines { OFF, ON_TOUCH, ON }

    /** Shape of the cropped image. */
    enum class CropShape { RECTANGLE, OVAL }

    /** Outcome of a crop: the written image, or the error that stopped it. */
    open class CropResult(val uri: Uri?, val error: Exception?) {
        /**
         * Success is judged by the error alone, not by whether there is a uri.
         */
        val isSuccessful: Boolean get() = error == null
    }
}
