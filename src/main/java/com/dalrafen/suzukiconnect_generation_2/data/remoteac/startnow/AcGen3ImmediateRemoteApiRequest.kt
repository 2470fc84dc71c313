/*
 * Holds the body of an immediate remote climate request; Gson writes each field under its
 * @SerializedName key, so the Kotlin property names can change without changing the JSON.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcGen3ImmediateRemoteApiRequest {

    /**
     * Starts null, and default Gson settings leave null fields out, so temperature is sent only
     * once a caller sets it, while every Int field below starts at 0 and is written.
     */
    @SerializedName("temperature")
    @Expose
    var temperature:Double?=null

    @SerializedName("acRequest")
    @Expose
    var acRequest:Int?=0

    @SerializedName("defoggerRequest")
    @Expose
    var defoggerRequest:Int?=0

    @SerializedName("defrosterRequest")
    @Expose
    var defrosterRequest:Int?=0

    @SerializedName("frontDriverSeatVentilationRequest")
    @Expose
    var frontDriverSeatVentilationRequest:Int?=0

    @SerializedName("frontPassengerSeatVentilationRequest")
    @Expose
    var frontPassengerSeatVentilationRequest:Int?=0

    @SerializedName("duration")
    @Expose
    var duration:Int?=0

    @SerializedName("userPreferedSettings")
    @Expose
    var userPreferedSettings:Int?=0
}
