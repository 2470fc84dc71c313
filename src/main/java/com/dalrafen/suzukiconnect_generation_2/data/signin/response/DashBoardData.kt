/*
 * Holds the dashboard payload parsed by Gson: account flags sent as integer markers, a default
 * contract id, role ids, trip status, and a nested UserData with vehicle readings. Every property
 * has an initializer, so the class has a no-argument constructor. Keys missing from the JSON
 * therefore keep these defaults rather than becoming null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class DashBoardData {
    @SerializedName("user_data")
    var user_data: UserData? = null

    @SerializedName("lut")
    var lut: String? = null

    @SerializedName("REMOTE_PIN")
    var REMOTE_PIN: String? = null

    /**
     * Stored as an Int rather than a Boolean; it stays 0 when IS_ACTIVE is absent, and the other
     * flags below work the same way.
     */
    @SerializedName("IS_ACTIVE")
    var isActive: Int? = 0

    @SerializedName("IS_PRIMARY_USER")
    var isPrimaryUser: Int? = 0

    @SerializedName("IS_SECONDARY_USER")
    var isSecondaryUser: Int? = 0

    @SerializedName("DEFAULT_CONTRACT_ID")
    var defaultContractId: BigInteger? = null

    @SerializedName("DEMO_USER")
    var DEMO_USER: Int? = 0

    @SerializedName("FIRST_LOGIN")
    var FIRST_LOGIN: Int? = 0

    @SerializedName("ROLE_ID")
    var roleId: ArrayList<Int> = ArrayList()

    @SerializedName("TRIP_STATUS")
    var tripStatus: String? = null

    class UserData {
        @SerializedName("fuel")
        var fuel: Int? = 0

        @SerializedName("mileage")
        var mileage: Long? = 0

        @SerializedName("drv_km")
        var drv_km: Double? = 0.0

        @SerializedName("door_st")
        var door_st: Int? = 0

        @SerializedName("hzrd_st")
        var hzrd_st: Int? = 0

        @SerializedName("headlight_st")
        var headlight_st: Int? = 0

        @SerializedName("prbrk_st")
        var prbrk_st: Int? = 0

        @SerializedName("msg")
        var msg: String? = null

    }
}
