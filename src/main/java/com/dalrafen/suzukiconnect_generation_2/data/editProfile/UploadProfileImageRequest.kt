/*
 * Wraps the image to upload in one field sent as imageFile.
 */
package com.dalrafen.suzukiconnect_generation_2.data.editProfile

import com.google.gson.annotations.SerializedName

class UploadProfileImageRequest {
    @SerializedName("imageFile")
    var imageFile: String? = null
}
