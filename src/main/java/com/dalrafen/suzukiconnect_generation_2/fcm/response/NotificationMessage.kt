/*
 * Holds one push message payload, filled by Gson from the JSON keys named in each SerializedName
 * annotation. Every field is mutable and nullable except the two flags and the role list. Those
 * start as false and empty, so a missing key leaves that default in place. No member reads or
 * checks the values, so callers must handle nulls themselves.
 */
package com.dalrafen.suzukiconnect_generation_2.fcm.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class NotificationMessage {
    @SerializedName("vrn")
    var vrn: String? = null

    @SerializedName("address")
    var address: String? = null

    /**
     * A BigInteger keeps contract numbers that exceed the Long range without losing digits.
     */
    @SerializedName("contract_id")
    var contractId: BigInteger? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("alert_id")
    var alertId: Int? = null

    /**
     * The key role_id fills this single value, while the separate key roleId fills roleIdList
     * below.
     */
    @SerializedName("role_id")
    var roleId: Int? = null

    @SerializedName("deviceType")
    var deviceType: String? = null

    @SerializedName("fuelType")
    var fuelType: String? = null

    @SerializedName("orderId")
    var orderId: Int? = null


    @SerializedName("alert_msg")
    var alertMessage: String? = null

    @SerializedName("alert_title")
    var alertTitle: String? = null


    @SerializedName("isForegroundNotification")
    var isForegroundNotification: Boolean = false

    @SerializedName("messageDate")
    var messageDate: String? = null

    @SerializedName("messageTag")
    var messageTag: String? = null

    @SerializedName("action_type")
    var actionType: String? = null

    @SerializedName("roleId")
    var roleIdList: ArrayList<Int> = ArrayList()


    /**
     * The JSON key is silent; when it is absent the flag stays false.
     */
    @SerializedName("silent")
    var isSilentNotification: Boolean = false


    @SerializedName("remoteOps")
    var remoteOps: String? = null

    @SerializedName("trackingStatus")
    var trackingStatus: Boolean? = null

    @SerializedName("isSuccess")
    var isSuccess: Int? = null

    @SerializedName("resultTitle")
    var resultTitle: String? = null

    @SerializedName("resultString")
    var resultString: String? = null

    @SerializedName("chargeType")
    var chargeType: String? = null

}
