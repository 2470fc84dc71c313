/*
 * Gson model of one geofence sent in a create request, with fields for label, type, notification
 * schedule, time window, centre coordinates, radius, notify days and polygon points.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class Geofence {
    @SerializedName("opr")
    var operation: String? = null

    @SerializedName("gf_id")
    var geofenceId: BigInteger? = null

    @SerializedName("contract_id")
    var contractId: String? = null

    @SerializedName("gf_label")
    var geofenceLabel: String? = null

    @SerializedName("gf_type")
    var geofenceType: String? = null

    @SerializedName("geo_loc")
    var geofenceLocation: String? = null

    @SerializedName("notify_rpt")
    var notifyRpt: String? = null

    /**
     * These numeric fields default to zero rather than null, so Gson writes 0 when they are left
     * unset.
     */
    @SerializedName("notify_start")
    var notifyStart: Int? = 0

    @SerializedName("notify_end")
    var notifyEnd: Int? = 0

    @SerializedName("time_start")
    var timeStart: String? = null

    @SerializedName("time_end")
    var timeEnd: String? = null

    @SerializedName("c_lat")
    var centerLat: Double? = 0.0

    @SerializedName("c_lon")
    var centerLong: Double? = 0.0

    @SerializedName("c_radius")
    var circleRadius: Int? = 0

    @SerializedName("notify_days")
    var notifyDays: List<Int>? = ArrayList()

    /**
     * This list of Double lists has a non-null type and starts empty, so Gson writes an empty
     * array when no points are added.
     */
    @SerializedName("GPS_POLY")
    var polygonPoints: List<List<Double>> = ArrayList()

}
