package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * Body of the charge-on command: the command's status and the remarks the charge-now screen shows.
 */
class ChargeOnResponse {

    /**
     * Gson fills these by their JSON names; a field absent from the body stays null.
     */
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("status")
        var status: String? = null

        @SerializedName("remarks")
        var remarks: String? = null
    }
}
