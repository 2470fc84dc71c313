/*
 * Inner payload of the sign-in response: a message and response code, tokens, optional user,
 * vehicle and dashboard sections, and a list of ContactUsData read from MSILContact.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("tkn")
    var tkn: String? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @SerializedName("USER_DETAILS")
    var user_details: UserDetails? = null

    @SerializedName("VEHICLE_DATA")
    var vehicle_data: VehicleData? = null

    @SerializedName("DASHBOARD_DATA")
    var dashboard_data: DashBoardData? = null

    @SerializedName("MSILContact")
    val contactUsData: List<ContactUsData>? = null


    /**
     * Stays false when PARKING_VIEW_FLAG is absent.
     */
    @SerializedName("PARKING_VIEW_FLAG")
    val parkingViewFlag: Boolean = false
}
