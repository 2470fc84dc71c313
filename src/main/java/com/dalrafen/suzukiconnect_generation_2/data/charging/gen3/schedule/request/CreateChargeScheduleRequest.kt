/*
 * Models a charge schedule request for Gson: an operation type, a schedule id and a nested
 * schedule. Every field is nullable and starts as null, so Gson leaves unset fields out unless
 * serializeNulls is on. @Expose only matters when Gson is built to exclude fields that lack it.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateChargeScheduleRequest {

    @SerializedName("Schedule")
    @Expose
    var schedule: Schedule? = null

    @SerializedName("operation_type")
    @Expose
    var operationType: Int? = null

    @SerializedName("schedule_id")
    @Expose
    var scheduleId: String? = null

    /**
     * Times are plain strings and enabled is an Int, so their format is set by whoever fills them.
     */
    class Schedule {
        @SerializedName("enabled")
        @Expose
        var enabled: Int? = null

        @SerializedName("notify_days")
        @Expose
        var notifyDays: ArrayList<Int>? = null

        @SerializedName("time_end")
        @Expose
        var timeEnd: String? = null

        @SerializedName("time_start")
        @Expose
        var timeStart: String? = null

    }
}
