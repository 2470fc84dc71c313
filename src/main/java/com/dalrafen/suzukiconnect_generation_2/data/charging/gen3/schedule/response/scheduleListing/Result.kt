/*
 * Holds the listing reply's message and title and its data, which starts as an empty Data, so with
 * no data the flags read 0 and the other fields null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("data")
    var data: Data? = Data()
)
