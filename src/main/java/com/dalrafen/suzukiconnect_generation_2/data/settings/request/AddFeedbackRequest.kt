/*
 * Holds one feedback submission for Gson to serialize: rating and category stay null until set,
 * and the comment defaults to empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.request

import com.google.gson.annotations.SerializedName

class AddFeedbackRequest {
    @SerializedName("userRating")
    var userRating: Int? = null

    @SerializedName("categoryId")
    var categoryId: Int? = null

    @SerializedName("userComment")
    var userComment: String = ""
}
