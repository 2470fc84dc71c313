/*
 * Gson model of one alert entry. The SerializedName keys bind upper-case JSON fields to properties
 * of the same name. The String fields start null and the Int fields start at 0.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

import com.google.gson.annotations.SerializedName

class Alert {
    @SerializedName("ALERT_CODE")
    var ALERT_CODE: String? = null

    @SerializedName("ALERT_DESC")
    var ALERT_DESC: String? = null

    @SerializedName("DEVICE_TYPE")
    var DEVICE_TYPE: String? = null

    @SerializedName("IS_CONFIGURABLE")
    var IS_CONFIGURABLE: String? = null

    @SerializedName("VEHICLE_TYPE")
    var VEHICLE_TYPE: String? = null

    /**
     * An explicit JSON null still sets these nullable Ints to null; the 0 stays only when the key
     * is missing.
     */
    @SerializedName("OPTNL")
    var OPTNL: Int? = 0

    @SerializedName("ALERT_TYPE_ID")
    var ALERT_TYPE_ID: Int? = 0

    @SerializedName("DEFAULT_SETTING_GUEST")
    var DEFAULT_SETTING_GUEST: Int? = 0

    @SerializedName("CNG_SUPPORT")
    var CNG_SUPPORT: Int? = 0
}
