/*
 * Carries the crop settings to CropImageActivity as a parcelable; the defaults are no fixed ratio
 * at 1:1, a rectangle shape and no size limit, and validate checks the ratio sides and the max
 * sizes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop

import android.os.Parcel
import android.os.Parcelable

/**
 * Settings handed to [CropImageActivity] under "CROP_IMAGE_EXTRA_OPTIONS".
 * A max size of 0 leaves the cropped image at full size.
 */
class CropImageOptions() : Parcelable {
    var guidelines = CropImageView.Guidelines.ON_TOUCH
    var cropShape = CropImageView.CropShape.RECTANGLE
    var fixAspectRatio = false
    var aspectRatioX = 1
    var aspectRatioY = 1
    var maxCropResultWidth = 0
    var maxCropResultHeight = 0

    constructor(parcel: Parcel) : this() {
        // Reads the fields in exactly the order writeToParcel writes them; the enums travel by
        // ordinal, so reordering their constants changes what a parcel means, and an out-of-range
        // ordinal throws.
        guidelines = CropImageView.Guidelines.values()[parcel.readInt()]
        cropShape = CropImageView.CropShape.values()[parcel.readInt()]
        fixAspectRatio = parcel.readInt() != 0
        aspectRatioX = parcel.readInt()
        aspectRatioY = parcel.readInt()
        maxCropResultWidth = parcel.readInt()
        maxCropResultHeight = parcel.readInt()
    }

    /** Throws when a fixed aspect ratio has a side that is not positive, or a max size is negative. */
    fun validate() {
        // Ratio sides are checked only when the ratio is fixed, since CropImageActivity uses them
        // only then.
        require(!fixAspectRatio || (aspectRatioX > 0 && aspectRatioY > 0)) { "Cannot set aspect ratio value to a number less than or equal to 0." }
        require(maxCropResultWidth >= 0 && maxCropResultHeight >= 0) { "Cannot set max crop result size to a negative number." }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(guidelines.ordinal)
        dest.writeInt(cropShape.ordinal)
        // The boolean travels as 1 or 0 and is read back as true for any non-zero value.
        dest.writeInt(if (fixAspectRatio) 1 else 0)
        dest.writeInt(aspectRatioX)
        dest.writeInt(aspectRatioY)
        dest.writeInt(maxCropResultWidth)
        dest.writeInt(maxCropResultHeight)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CropImageOptions> {
        override fun createFromParcel(parcel: Parcel) = CropImageOptions(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CropImageOptions>(size)
    }
}
