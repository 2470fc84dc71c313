package com.dalrafen.suzukiconnect_generation_2.data.triphistory

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import java.math.BigInteger

/**
 * Gson model for the trip history endpoint, holding either a result or a list of errors.
 */
class TripHistoryResponse {

    @SerializedName("result")
    private var result: Result? = null

    /**
     * Gson sets fields by reflection, so an explicit JSON null replaces this empty list with null
     * despite the non-null Kotlin type.
     */
    @SerializedName("errors")
    private var errorData: MutableList<ErrorResponse.Error> = ArrayList()

    fun getError(): MutableList<ErrorResponse.Error> {
        return errorData
    }

    fun getResult(): Result {
        // Throws NullPointerException when the payload had no "result" object or Gson left it
        // null; callers must only call this after a successful parse that includes it.
        return result!!
    }

    fun setError(errorData: MutableList<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {

        @SerializedName("data")
        var data: Data? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("devicetype")
        var devicetype: String? = null

    }



    class Data {

        @SerializedName("VEHICLE_DATA")
        var vehicleList: SettingVehicleData? = null

        @SerializedName("tripHistoryDetails")
        var tripHistoryDetails: MutableList<TripData> = ArrayList()

        /**
         * Nullable unlike the sibling lists, so readers must handle null here even though it
         * starts empty.
         */
        @SerializedName("tripDist")
        var tripDistanceRange: MutableList<TripDistanceRange>? = ArrayList()

        @SerializedName("selected_range")
        var filterSelectedRange: MutableList<SelectedRange> = ArrayList()

        @SerializedName("roleIdsList")
        var roldeIds: MutableList<RoleId> = ArrayList()

        /**
         * Defaults only apply when Gson can run the no-arg constructor; a missing key keeps true,
         * but an explicit JSON null leaves null, hence the nullable type.
         */
        @SerializedName("isFuelAllowed")
        var isFuelAllowed: Boolean? = true

        @SerializedName("isACAllowed")
        var isACAllowed: Boolean = false

        @SerializedName("isHeadLightAllowed")
        var isHeadLightAllowed: Boolean = false

        /**
         * BigInteger keeps large numeric contract ids exact where Long could overflow and Double
         * would lose digits.
         */
        @SerializedName("selectedContractId")
        var selectedContractId: BigInteger? = null

    }


    class TripData {

        @SerializedName("TRIP_ID")
        var tripId: String? = null

        @SerializedName("TRIP_DIST")
        var tripDistance: String? = null

        @SerializedName("trip_time")
        var tripTime: String? = null

        @SerializedName("TRIP_START_LOCATION")
        var tripStartLocation: String? = null

        @SerializedName("TRIP_END_LOCATION")
        var tripEndLocation: String? = null

        @SerializedName("TID")
        var tId: BigInteger? = null

        @SerializedName("TRIP_TRAJ_IMAGE")
        var tripTrajectoryImageUrl: String? = null

        @SerializedName("TRIP_TYPE")
        var tripType: String? = null

        @SerializedName("TRIP_FE")
        var tripFuelEconomy: String? = null

        @SerializedName("TRIP_IMAGE")
        var tripImageUrl: String? = null

        /**
         * Stays 0 when the key is absent, but a JSON null yields null.
         */
        @SerializedName("TRIP_DRIVING_BEH")
        var tripDrivingBehavior: Int? = 0

        @SerializedName("TRIP_LABEL")
        var tripLabel:String? = null

        /**
         * Not a key the server must send; when absent it stays false, so it can carry local
         * selection state per trip.
         */
        @SerializedName("Trip_Checked_State")
        var tripCheckedState:Boolean = false

        @SerializedName("TRIP_LABEL_TYPE")
        var tripLabelType:String? = null
    }

    class VehicleData {

        @SerializedName("PRIMARY_VEHICLE_LIST")
        var primaryVehicleList: ArrayList<VehicleDetails> = ArrayList()

        @SerializedName("SECONDARY_VEHICLE_LIST")
        var secondaryVehicleList: ArrayList<VehicleDetails> = ArrayList()
    }


    class VehicleDetails {

        @SerializedName("vehicle_generic_img_url")
        var vehicleImageUrl: String? = null

        @SerializedName("VRN")
        var vrn: String? = null

        @SerializedName("P_CUSTOMER_NAME")
        var primaryCustomerName: String? = null

        @SerializedName("CONTRACT_ID")
        var contractId: BigInteger? = null

        @SerializedName("BrandCode")
        var brandCode: String? = null
    }

    class TripDistanceRange {

        @SerializedName("max_trip_dist")
        var maximumTripDistance: Float? = null

        @SerializedName("min_trip_dist")
        var minimumTripDistance: Float? = null

    }

    class SelectedRange {

        @SerializedName("selected_range_1")
        var filterSelectedDateRangeText: String? = null

        @SerializedName("selected_range_2")
        var filterSelectedKmRangeText: String? = null

        @SerializedName("CODE_VAL")
        var codeValue: Int? = 0

        @SerializedName("STATUS")
        var status: Int? = 0
    }

    class RoleId {

        @SerializedName("role_id")
        var roleId:Array<Int?>? = arrayOfNulls(0)
    }
}
