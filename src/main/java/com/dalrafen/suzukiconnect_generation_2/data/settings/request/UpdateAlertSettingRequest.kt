/*
 * Builds the body for an alert settings update as a single UPDATE_ALERT object. That object holds
 * the contract id, a config settings block from the vehicle model, an alert setting from the guest
 * user model, and a valetOverride integer. Properties are named exactly like their uppercase JSON
 * keys.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.request

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertSetting
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData

import java.math.BigInteger

class UpdateAlertSettingRequest {

    @SerializedName("UPDATE_ALERT")
    var UPDATE_ALERT: UpdateAlert? = null

    class UpdateAlert {
        /**
         * BigInteger lets the contract id hold values beyond Long's range, and Gson writes it as a
         * plain JSON number.
         */
        @SerializedName("CONTRACT_ID")
        var CONTRACT_ID: BigInteger? = null

        @SerializedName("CONFIG_SETTINGS")
        var CONFIG_SETTINGS: SettingVehicleData.ConfigSettings?=null

        @SerializedName("ALERT_SETTINGS")
        var ALERT_SETTINGS: AlertSetting?=null

        @SerializedName("valetOverride")
        var valetOverride: Int?=null
    }
}
