/*
 * Delete outcome with a title, a message and a list of strings, each null if its key is missing.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip

import com.google.gson.annotations.SerializedName

class Result {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<String>? = null
}
