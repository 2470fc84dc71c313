/*
 * Wraps the package-level Data payload with a message and a title, each null when absent.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName

class Result {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("title")
    var title: String? = null
}
