/*
 * Gson-mapped sign-in reply with access and refresh tokens, a required result object and an error
 * list; a missing errors key leaves the list empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class SignInResponse {

	@SerializedName("access_token")
	var tkn: String? = null

	@SerializedName("refresh_token")
	var refreshToken: String? = null

	@SerializedName("result")
	lateinit var result: Result

	@SerializedName("errors")
	var error: List<ErrorResponse.Error> = arrayListOf()
}
