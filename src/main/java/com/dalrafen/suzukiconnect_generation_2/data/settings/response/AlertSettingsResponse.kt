/*
 * Models the alert settings reply. Its result holds vehicle settings, the selected contract id and
 * a list of alerts, alongside an errors list that defaults to empty. Title, message and data are
 * lateinit, so each must be present in the JSON before it is read.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData

import java.math.BigInteger

class AlertSettingsResponse {
    @SerializedName("result")
    lateinit var result: Result

    /**
     * The JvmName annotations expose these accessors to Java as getError and setError, while
     * Kotlin code still uses errorData.
     */
    @SerializedName("errors")
    @get:JvmName("getError")
    @set:JvmName("setError")
    var errorData: List<ErrorResponse.Error> = mutableListOf()

    class Result {
        @SerializedName("data")
        lateinit var data: Data
        @SerializedName("title")
        lateinit var title: String
        @SerializedName("message")
        lateinit var message: String
    }

    class Data {

        @SerializedName("VEHICLE_DATA")
        var vehicleList: SettingVehicleData? = null

        @SerializedName("selectedContractId")
        var selectedContractId: BigInteger? = null

        /**
         * Defaults to an empty list, so a reply without ALERT_DETAILS yields no alerts instead of
         * null.
         */
        @SerializedName("ALERT_DETAILS")
        var alertList: ArrayList<Alert> = arrayListOf()
    }

}
