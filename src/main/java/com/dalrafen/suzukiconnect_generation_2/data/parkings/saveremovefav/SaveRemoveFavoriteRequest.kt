/*
 * Request body naming a parking id and an integer action type; Gson leaves null fields out unless
 * serializeNulls is on.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveRemoveFavoriteRequest {

    @SerializedName("actionType")
    @Expose
    var actionType: Int? = null

    @SerializedName("parkingIdNumber")
    @Expose
    var parkingIdNumber: String? = null
}
