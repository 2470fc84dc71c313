/*
 * Gson-mapped result with message and title text plus an optional Data file payload.
 */
package com.dalrafen.suzukiconnect_generation_2.data.triphistory

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message") var message: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("data") var data: Data? = null
)
