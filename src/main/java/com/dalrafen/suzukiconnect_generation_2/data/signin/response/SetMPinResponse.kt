/*
 * Gson-mapped model for the set-MPIN reply: a required result holding a title, a message and a
 * Data payload, plus an error list.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class SetMPinResponse {
	/**
	 * Because this is lateinit, a reply with no result key leaves it unset, and reading it then
	 * throws UninitializedPropertyAccessException instead of returning null.
	 */
	@SerializedName("result")
	lateinit var result: Result

	@SerializedName("errors")
	var error: List<ErrorResponse.Error> = arrayListOf()

	class Data {
		@SerializedName("contract_Id")
		var contractId: String? = null

		@SerializedName("RPIN")
		var RPIN: Int? = null

		@SerializedName("responseCode")
		var responseCode: Int? = null

		@SerializedName("msg")
		var msg: String? = null
	}

	class Result {

		@SerializedName("title")
		lateinit var title: String

		@SerializedName("message")
		lateinit var message: String

		@SerializedName("data")
		lateinit var data: Data
	}
}
