/*
 * Gson body holding only reservation_id; left null, default Gson writes an empty object.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EvAcDeleteScheduleListingRequest {



    @SerializedName("reservation_id")
    @Expose
     var reservationId: String? = null

}
