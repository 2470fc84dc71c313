/*
 * Request body for starting gasoline climate control immediately; Gson writes each field under its
 * annotated JSON name, and numeric flags default to zero.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcGasolineImmediateRemoteApiRequest {
    /**
     * Null by default, and Gson omits null fields unless serializeNulls is set, so no temperature
     * is sent until assigned.
     */
    @SerializedName("temperature")
    @Expose
    var temperature: Double? = null

    @SerializedName("acRequest")
    @Expose
    var acRequest: Int? = 0

    @SerializedName("defoggerRequest")
    @Expose
    var defoggerRequest: Int? = 0

    @SerializedName("defrosterRequest")
    @Expose
    var defrosterRequest: Int? = 0

    @SerializedName("frontDriverSeatVentilationRequest")
    @Expose
    var frontDriverSeatVentilationRequest: Int? = 0

    @SerializedName("frontPassengerSeatVentilationRequest")
    @Expose
    var frontPassengerSeatVentilationRequest: Int? = 0

    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    /**
     * Serialized under all_off, not the Kotlin property name.
     */
    @SerializedName("all_off")
    @Expose
    var allOff: Int? = 0
}
