/*
 * Holds the extra names and codes shared by the caller and CropImageActivity, and a parcelable
 * crop outcome for the result intent; across the parcel the error keeps only its text and comes
 * back as a plain Exception.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Extra names and request code of the crop screen, and the result it sends back.
 */
object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    /**
     * Result code CropImageActivity sets when cropping fails, in place of RESULT_OK.
     */
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204
    const val CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    const val CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS"
    const val CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE"
    const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    /** Result put under [CROP_IMAGE_EXTRA_RESULT]; the error travels as its message only. */
    class ActivityResult(uri: Uri?, error: Exception?) : CropImageView.CropResult(uri, error), Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readString()?.let { Exception(it) }
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
            // Written in the order the parcel constructor reads back; an error without a message
            // sends its toString, since a null string would come back as a success.
            dest.writeString(error?.let { it.message ?: it.toString() })
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel) = ActivityResult(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ActivityResult>(size)
        }
    }
}
