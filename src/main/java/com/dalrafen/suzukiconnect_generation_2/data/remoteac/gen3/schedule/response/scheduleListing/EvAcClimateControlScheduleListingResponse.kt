/*
 * The top-level Gson model of the schedule listing response, holding a list of error strings and
 * the result.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing

import com.google.gson.annotations.SerializedName

data class EvAcClimateControlScheduleListingResponse(

	@field:SerializedName("errors")
	var errors: ArrayList<String> = ArrayList(),

	@field:SerializedName("result")
	var result: Result? = Result()
)
