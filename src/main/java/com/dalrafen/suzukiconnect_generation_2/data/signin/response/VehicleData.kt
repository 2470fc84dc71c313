/*
 * Gson-mapped pair of vehicle arrays, primary and secondary, each decoded into its own entry
 * class. Both entry types hold a contract id, VIN variants, VRN and an image URL. Secondary
 * entries also hold invitation, relation and remote PIN fields, while primary entries hold
 * validation and DCM fields.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class VehicleData {

	/**
	 * The list starts empty, so a missing key gives no vehicles rather than null, and callers can
	 * iterate without a null check.
	 */
	@SerializedName("PRIMARY_VEHICLE_LIST")
	var primary_vehicle_list = arrayListOf<PrimaryVehicleList>()

	@SerializedName("SECONDARY_VEHICLE_LIST")
	var secondary_vehicle_list = arrayListOf<SecondaryVehicleList>()

	class PrimaryVehicleList {
		@SerializedName("BrandCode")
		var brandCode: String? = null

		@SerializedName("CONTRACT_ID")
		var CONTRACT_ID: BigInteger? = null

		@SerializedName("VEHICLE_STATUS")
		var VEHICLE_STATUS: String? = null

		@SerializedName("VIN")
		var VIN: String? = null

		@SerializedName("VRN")
		var VRN: String? = null

		@SerializedName("maskedVin")
		var maskedVin: String? = null

		@SerializedName("displayVin")
		var displayVin: String? = null

		@SerializedName("VIN_GEN")
		var VinGen: String? = null

		@SerializedName("vehicle_generic_img_url")
		var vehicleImageUrl: String? = null

		@SerializedName("MOBILE_NO")
		var MOBILE_NO: Long? = 0

		@SerializedName("VEHICLE_VALIDATED")
		var VEHICLE_VALIDATED: Int? = 0

		// A Long holds a 15-digit IMEI with room to spare, since its limit has 19 digits. Any
		// leading zero is lost because the value is read as a number.
		@SerializedName("DCM_IMEI")
		var DCM_IMEI: Long? = 0

		@SerializedName("DCM_STATUS")
		var DCM_STATUS: String? = null
	}

	class SecondaryVehicleList {
		@SerializedName("BrandCode")
		var brandCode: String? = null

		@SerializedName("PROFILE_PIC")
		var PROFILE_PIC: String? = null

		@SerializedName("IS_REGISTERED")
		var IS_REGISTERED: Int? = 0

		@SerializedName("IS_VERIFIED")
		var IS_VERIFIED: Int? = 0

		/**
		 * Contract ids are BigInteger in both entry types and in UserDetails.DEFAULT_CONTRACT_ID,
		 * so they can be compared with equals across these models.
		 */
		@SerializedName("CONTRACT_ID")
		var CONTRACT_ID: BigInteger? = null

		@SerializedName("VIN")
		var VIN: String? = null

		@SerializedName("VRN")
		var VRN: String? = null

		@SerializedName("maskedVin")
		var maskedVin: String? = null

		@SerializedName("displayVin")
		var displayVin: String? = null

		@SerializedName("VIN_GEN")
		var VinGen: String? = null

		@SerializedName("vehicle_generic_img_url")
		var vehicleImageUrl: String? = null

		@SerializedName("RELATION")
		var RELATION: String? = null

		@SerializedName("INVITED_NAME")
		var INVITED_NAME: String? = null

		@SerializedName("INVITED_EMAIL_ID")
		var INVITED_EMAIL_ID: String? = null

		@SerializedName("INVITED_MOBILE_NUMBER")
		var INVITED_MOBILE_NUMBER: Long? = 0

		@SerializedName("INVITED_UNIQUE_ID")
		var INVITED_UNIQUE_ID: BigInteger? = null

		@SerializedName("P_CUSTOMER_NAME")
		var P_CUSTOMER_NAME: String? = null

		@SerializedName("SIGNED_UP_NAME")
		var SIGNED_UP_NAME: String? = null

		/**
		 * This is read as an Int here, while UserDetails keeps REMOTE_PIN as a String. A
		 * non-numeric value makes Gson throw during parsing, and leading zeros are dropped.
		 */
		@SerializedName("REMOTE_PIN")
		var REMOTE_PIN: Int? = 0
	}
}
