/*
 * Carries the body of a create or edit request for a gasoline AC schedule, which Gson serializes
 * under the SerializedName keys. Every field starts null, and Gson leaves null fields out unless
 * it is configured to serialize nulls.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GasolineAcCreateUpdateScheduleRequest {

    @Expose
    @SerializedName("isEdit")
    var isEdit: String? = null

    @Expose
    @SerializedName("reservation_id")
    var reservationId: String? = null

    @Expose
    @SerializedName("temperature")
    var temperature: Float? = null

    @Expose
    @SerializedName("schedule_date")
    var scheduleDate: String? = null

    @Expose
    @SerializedName("schedule_time")
    var scheduleTime: String? = null

    @Expose
    @SerializedName("duration")
    var duration: String? = null

    @Expose
    @SerializedName("selected_days")
    var selectedDays: String? = null

    /**
     * This is the only JSON boolean in the request, while the other on/off flags here are sent as
     * strings.
     */
    @Expose
    @SerializedName("isAllDaySet")
    var isAllDaySet: Boolean? = null

    @Expose
    @SerializedName("isRepeatSelected")
    var isRepeatSelected: String? = null

    @Expose
    @SerializedName("active")
    var active: String? = null

    @Expose
    @SerializedName("acOn_st")
    var acOn_st: String? = null

    @Expose
    @SerializedName("defrosterOn_st")
    var defrosterOn_st: String? = null

    /**
     * The property name differs from the plural JSON key, which the SerializedName sets.
     */
    @Expose
    @SerializedName("options_selected")
    var optionSelected: OptionSelected? = null

    /**
     * This class is nested rather than inner, so it holds no reference to the enclosing request
     * and Gson writes only its three keys inside options_selected.
     */
    class OptionSelected {
        @Expose
        @SerializedName("frontDriverSeatVentilation")
        var frontDriverSeatVentilation: String? = null

        @Expose
        @SerializedName("frontPassengerSeatVentilation")
        var frontPassengerSeatVentilation: String? = null

        @Expose
        @SerializedName("defoggerOn_st")
        var defoggerOn_st: String? = null
    }


}
