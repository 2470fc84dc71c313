/*
 * Gson-mapped request body for a climate schedule, carrying date, time, duration, temperature,
 * repeat days and on/off flags under the JSON keys named in each @SerializedName. Seat and
 * defogger choices go in a nested options_selected object.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EvAcCreateUpdateScheduleRequest {

    /**
     * Written as a nested JSON object; left null, default Gson output leaves the key out.
     */
    @SerializedName("options_selected")
    @Expose
    var optionSelected: OptionSelected? = null

    /**
     * Holds the three option values as strings, so callers set the exact text sent.
     */
    class OptionSelected {

        @SerializedName("defoggerOn_st")
        @Expose
        var defoggerOn_st: String? = null

        @SerializedName("frontPassengerSeatVentilation")
        @Expose
        var frontPassengerSeatVentilation: String? = null

        @SerializedName("frontDriverSeatVentilation")
        @Expose
        var frontDriverSeatVentilation: String? = null

    }

    @SerializedName("acOn_st")
    @Expose
    var acOn_st: String? = null

    @SerializedName("active")
    @Expose
    var active: String? = null

    @SerializedName("defrosterOn_st")
    @Expose
    var defrosterOn_st: String? = null

    @SerializedName("duration")
    @Expose
    var duration: String? = null

    @SerializedName("reservation_id")
    @Expose
    var reservationId: String? = null

    @SerializedName("schedule_date")
    @Expose
    var scheduleDate: String? = null

    @SerializedName("schedule_time")
    @Expose
    var scheduleTime: String? = null

    @SerializedName("temperature")
    @Expose
    var temperature: String? = null

    /**
     * Like the other flags except isAllDaySet, this is a string, so JSON gets quoted text rather
     * than a boolean.
     */
    @SerializedName("isRepeatSelected")
    @Expose
    var isRepeatSelected: String? = null

    @SerializedName("selected_days")
    @Expose
    var selectedDays: String? = null

    @SerializedName("isEdit")
    @Expose
    var isEdit: String? = null

    /**
     * The only Boolean field, written as a JSON true or false literal.
     */
    @SerializedName("isAllDaySet")
    @Expose
    var isAllDaySet: Boolean? = null
}
