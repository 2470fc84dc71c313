/*
 * Gson-mapped user profile, one flat object whose JSON keys must match the server's upper-case
 * keys exactly as spelled. Flag fields start at 0, so a missing key reads as 0. Text, location and
 * id fields start as null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class UserDetails {
	@SerializedName("PROFILE_PIC")
	var PROFILE_PIC: String? = null

	/**
	 * Int flags start at 0, not null. A missing key keeps the 0, but an explicit JSON null
	 * replaces it with null, so callers must handle both 0 and null.
	 */
	@SerializedName("IS_VERIFIED")
	var IS_VERIFIED: Int?=0

	@SerializedName("IS_REGISTERED")
	var IS_REGISTERED: Int? = 0

	@SerializedName("MOBILE_NO")
	var MOBILE_NO: Long? = 0

	@SerializedName("IS_PRIMARY_USER")
	var IS_PRIMARY_USER: Int? = 0

	@SerializedName("IS_SECONDARY_USER")
	var IS_SECONDARY_USER: Int? = 0

	@SerializedName("DEMO_USER")
	var DEMO_USER: Int? = 0

	@SerializedName("FIRST_LOGIN")
	var FIRST_LOGIN: Int? = 0

	@SerializedName("IS_ACTIVE")
	var IS_ACTIVE: Int? = 0

	@SerializedName("EMAIL_VERIFIED")
	var EMAIL_VERIFIED: Int? = 0

	@SerializedName("image_tag")
	var imageTag: Int? = null

	@SerializedName("demoModeTeaserLink")
	var demoModeTeaserLink: String? = null

	/**
	 * BigInteger lets contract ids go past the Long range, and Gson reads the JSON number into it
	 * without rounding.
	 */
	@SerializedName("DEFAULT_CONTRACT_ID")
	var DEFAULT_CONTRACT_ID: BigInteger? = null

	@SerializedName("DEFAULT_VIN")
	var DEFAULT_VIN: String? = null

	@SerializedName("SIGNED_UP_NAME")
	var SIGNED_UP_NAME: String? = null

	@SerializedName("REMOTE_PIN")
	var REMOTE_PIN: String? = null

	@SerializedName("DOB")
	var DOB: String? = null

	@SerializedName("GENDER")
	var GENDER: String? = null

	@SerializedName("EMAIL_ID")
	var EMAIL_ID: String? = null

	@SerializedName("CUSTOMER_NAME")
	var CUSTOMER_NAME: String? = null

	/**
	 * Coordinates are kept as strings, so callers must parse them before doing any numeric work.
	 */
	@SerializedName("HOME_LOCATION_LONG")
	var HOME_LOCATION_LONG: String? = null

	@SerializedName("HOME_LOCATION_LAT")
	var HOME_LOCATION_LAT: String? = null

	@SerializedName("HOME_LOCATION_ADDR")
	var HOME_LOCATION_ADDR: String? = null

	@SerializedName("OFCC_LOCATION_ADDR")
	var OFCC_LOCATION_ADDR: String? = null

	@SerializedName("OFFC_LOCATION_LAT")
	var OFFC_LOCATION_LAT: String? = null

	@SerializedName("OFFC_LOCATION_LONG")
	var OFFC_LOCATION_LONG: String? = null

	@SerializedName("RELATION")
	var RELATION: String? = null

	@SerializedName("INVITED_NAME")
	var INVITED_NAME: String? = null

	@SerializedName("INVITED_EMAIL_ID")
	var INVITED_EMAIL_ID: String? = null

	@SerializedName("INVITED_MOBILE_NUMBER")
	var INVITED_MOBILE_NUMBER: Long? = 0

	@SerializedName("MPIN_SUPPORTED")
	var MPIN_SUPPORTED: Int? = null

	/**
	 * RoleId wraps the role_id number list, which stays empty when the key is missing.
	 */
	class RoleId {
		@SerializedName("role_id")
		var roleId: List<Int> = arrayListOf()
	}
}
