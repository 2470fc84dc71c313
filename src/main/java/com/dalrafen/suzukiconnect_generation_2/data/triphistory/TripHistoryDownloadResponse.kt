/*
 * Gson-mapped download response pairing an error list, empty by default, with an optional Result
 * carrying the file.
 */
package com.dalrafen.suzukiconnect_generation_2.data.triphistory

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

data class TripHistoryDownloadResponse(

    @SerializedName("errors") var errorData : List<ErrorResponse.Error> = arrayListOf(),
    @SerializedName("result") var result: Result? = null
)
