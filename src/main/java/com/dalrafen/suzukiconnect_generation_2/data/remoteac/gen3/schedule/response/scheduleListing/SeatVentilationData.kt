package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing

import com.google.gson.annotations.SerializedName

/**
 * Both flags stay null when the server omits them, which is distinct from an explicit false.
 * Serializable, so that DataScheduleListingGasoline can write it into a parcel.
 */
data class SeatVentilationData(

	@field:SerializedName("isDriverSeatVentillationAllowed")
	var isDriverSeatVentillationAllowed: Boolean? = null,

	@field:SerializedName("isPassengerSeatVentillationAllowed")
	var isPassengerSeatVentillationAllowed: Boolean? = null
) : java.io.Serializable
