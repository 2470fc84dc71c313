/*
 * Wraps the listing payload with message and title strings; data starts as an empty Data unless
 * the JSON sets it.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing

import com.google.gson.annotations.SerializedName

data class Result(

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("data")
	var data: Data? = Data()
)
