/*
 * Holds the delete reply's message, title and transaction id, each nullable and null by default.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleDelete

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("transaction_id")
    var transaction_id: String? = null,
)
