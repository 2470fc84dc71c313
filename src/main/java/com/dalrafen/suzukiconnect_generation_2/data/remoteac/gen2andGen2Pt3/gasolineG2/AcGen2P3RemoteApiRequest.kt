/*
 * Request body for a remote AC command that Gson serializes into an "action" object of integer
 * flags plus an optional temperature.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcGen2P3RemoteApiRequest {
    @SerializedName("action")
    var action: Action? = null

    @Expose
    @SerializedName("temperature")
    var temperature: Double? = null

    /**
     * Each flag starts at 0, so a new Action sends every flag as 0 unless the caller changes it.
     */
    class Action {

        @SerializedName("ac_on")
        @Expose
        var acOn: Int? = 0

        @SerializedName("defogger_on")
        @Expose
        var defoggerOn: Int? = 0

        @SerializedName("defroster_on")
        @Expose
        var defrosterOn: Int? = 0

        @SerializedName("seatVentilation_frontDriver_on")
        @Expose
        var seatVentilationFrontDriverOn: Int? = 0

        @SerializedName("seatVentilation_frontPassenger_on")
        @Expose
        var seatVentilationFrontPassengerOn: Int? = 0

        @SerializedName("all_off")
        @Expose
        var allOff: Int? = 0

    }
}
