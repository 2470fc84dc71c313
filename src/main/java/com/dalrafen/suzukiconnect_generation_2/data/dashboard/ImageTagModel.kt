/*
 * Wraps one optional integer image tag, which Gson maps to and from the image_tag key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageTagModel() {
    @SerializedName("image_tag")
    @Expose
    var imageTag: Int? = null

}
