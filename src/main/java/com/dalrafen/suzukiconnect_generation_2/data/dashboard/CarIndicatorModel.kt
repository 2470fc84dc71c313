/*
 * Pairs a dashboard indicator's name with its status, which Gson maps from the indicator_name and
 * status keys.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarIndicatorModel (
    @SerializedName("indicator_name")
    @Expose
    var indicatorName: String?,

    @SerializedName("status")
    @Expose
    var indicatorStatus: String?,
)
