/*
 * Request body carrying a single reservation_id, which Gson omits while the field is still null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GasolineAcDeleteScheduleListingRequest {
    @Expose
    @SerializedName("reservation_id")
    var reservationId: String? = null
}
