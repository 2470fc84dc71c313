package com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import java.math.BigInteger

/**
 * Gson model for the alert history call. Gson sets fields by reflection, so the defaults declared
 * here only hold for keys missing from the JSON.
 */
class AlertHistoryResponse {
    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

    @SerializedName("result")
    private var result: Result? = null

    fun getError(): List<ErrorResponse.Error> {
        return errorData
    }

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    /**
     * Throws if the response carried no "result" object, for example when only errors came back.
     * Check getError() first, or keep the call behind a success check.
     */
    fun getResult(): Result {
        return result!!
    }

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {
        @SerializedName("data")
        var alertCategoryData: AlertHistoryData? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("message")
        private var message: String? = null

        /**
         * Both getters throw when the key was absent or null in the JSON; there is no fallback
         * text.
         */
        fun getTitle(): String {
            return title!!
        }

        /**
         * The parameter is named message but it sets the title.
         */
        fun setTitle(message: String) {
            title = message
        }

        fun getMessage(): String {
            return message!!
        }

        fun setMessage(message: String) {
            this.message = message
        }
    }

    class AlertHistoryData {
        @Expose
        @SerializedName("VEHICLE_DATA")
        var vEHICLEDATA: VEHICLEDATA? = null

        @Expose
        @SerializedName("selectedContractId")
        var selectedContractId: BigInteger? = null

        @Expose
        @SerializedName("alertCategoryDetails")
        var alertCategoryDetails: MutableList<AlertCategoryDetail>? = null

        @Expose
        @SerializedName("alertHistoryDetails")
        var alertHistoryDetails: MutableList<AlertHistoryDetail>? = null

        /**
         * Callers can read this list but not replace it; only Gson fills it, by reflection.
         */
        @Expose
        @SerializedName("infotainmentAppDetails")
        var infotainmentAppDetails: List<InfotainmentAppDetail>? = null
            private set


        class AlertHistoryDetail {
            @Expose
            @SerializedName("ALERT_TYPE_ID")
            var aLERTTYPEID: String? = null

            @Expose
            @SerializedName("ALERT_DATE")
            var aLERTDATE: String? = null

            /**
             * Coordinates are nullable, so an alert with no location has no position. Check for
             * null before building a map point.
             */
            @Expose
            @SerializedName("LATITUDE")
            var lATITUDE: Double? = null

            @Expose
            @SerializedName("LONGITUDE")
            var lONGITUDE: Double? = null

            @Expose
            @SerializedName("ATTRIBUTE_NAME")
            var aTTRIBUTENAME: String? = null

            @Expose
            @SerializedName("ATTRIBUTE_VALUE")
            var aTTRIBUTEVALUE: ATTRIBUTEVALUE? = null

            /**
             * UI state only, not part of the JSON. The default applies only when Gson builds the
             * object through this no-argument constructor, so these flags hold their defaults
             * until the screen changes them.
             */
            var expanded: Boolean? = false

            var opened: Boolean? = true

            class ATTRIBUTEVALUE {
                @Expose
                @SerializedName("address")
                var address: String? = null

                @Expose
                @SerializedName("userType")
                var userType: List<String>? = null

                @Expose
                @SerializedName("locationLink")
                var locationLink: String? = null

                @Expose
                @SerializedName("message")
                var message: String? = null

                @Expose
                @SerializedName("title")
                var title: String? = null

                @Expose
                @SerializedName("redirectUrl")
                var redirectUrl: String? = null
            }
        }

        class AlertCategoryDetail() : Parcelable {
            @Expose
            @SerializedName("ALERT_CATEGORY")
            var aLERTCATEGORY: String? = null

            @Expose
            @SerializedName("ALERT_CATEGORY_ID")
            var aLERTCATEGORYID: Int? = null

            @Expose
            @SerializedName("NOTIFICATION_FEED_DISPLAY")
            var nOTIFICATIONFEEDDISPLAY: Int? = null

            @Expose
            @SerializedName("ALERT_TYPE_LIST")
            var aLERTTYPELIST: List<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>? = null

            /**
             * Fields are read in exactly the order writeToParcel writes them: string, boxed Int,
             * boxed Int, typed list. Reordering either side, or adding a field to only one, shifts
             * every later read onto the wrong bytes.
             */
            constructor(parcel: Parcel) : this() {
                aLERTCATEGORY = parcel.readString()
                // readValue pairs with writeValue, which tags each value with its type, so a null
                // ID survives the round trip as null instead of becoming 0. Switching to readInt
                // would need a matching writeInt and would lose the null.
                aLERTCATEGORYID = parcel.readValue(Int::class.java.classLoader) as? Int
                nOTIFICATIONFEEDDISPLAY = parcel.readValue(Int::class.java.classLoader) as? Int
                // createTypedArrayList relies on ALERTTYPELIST's own CREATOR, and it returns null
                // when writeTypedList was given a null list, so an absent list stays absent.
                aLERTTYPELIST =
                    parcel.createTypedArrayList(AlertCategoryDetailsResponse.Result.ALERTTYPELIST)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(aLERTCATEGORY)
                parcel.writeValue(aLERTCATEGORYID)
                parcel.writeValue(nOTIFICATIONFEEDDISPLAY)
                // The list elements must themselves be Parcelable; each is written through its own
                // writeToParcel, so changes there alter this parcel's layout too.
                parcel.writeTypedList(aLERTTYPELIST)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android finds the creator by reflection on a static field named CREATOR, so the
             * companion must keep that name.
             */
            companion object CREATOR : Parcelable.Creator<AlertCategoryDetail> {
                override fun createFromParcel(parcel: Parcel): AlertCategoryDetail {
                    return AlertCategoryDetail(parcel)
                }

                override fun newArray(size: Int): Array<AlertCategoryDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class InfotainmentAppDetail {
            @Expose
            @SerializedName("androidPackageName")
            var androidPackageName: String? = null

            @Expose
            @SerializedName("iosUrl")
            var iosUrl: String? = null

            @Expose
            @SerializedName("iosScheme")
            var iosScheme: String? = null

            @Expose
            @SerializedName("appName")
            var appName: String? = null

            @Expose
            @SerializedName("appDescription")
            var appDescription: String? = null

            @Expose
            @SerializedName("alertTypeId")
            var alertTypeId: Int? = null
        }

        class VEHICLEDATA {
            @Expose
            @SerializedName("PRIMARY_VEHICLE_LIST")
            var pRIMARYVEHICLELIST: List<PRIMARYVEHICLELIST>? = null

            @Expose
            @SerializedName("SECONDARY_VEHICLE_LIST")
            var sECONDARYVEHICLELIST: List<SECONDARYVEHICLELIST>? = null

            class PRIMARYVEHICLELIST {
                @Expose
                @SerializedName("VRN")
                var vRN: String? = null

                @Expose
                @SerializedName("CONTRACT_ID")
                var cONTRACTID: BigInteger? = null

                /**
                 * A non-null Int that starts at 0, so a missing SELECTED_ID reads as 0 and cannot
                 * be told apart from an explicit 0.
                 */
                @Expose
                @SerializedName("SELECTED_ID")
                var sELECTEDID: Int = 0

                @Expose
                @SerializedName("BrandCode")
                var brandCode: String? = null

                @Expose
                @SerializedName("vehicle_generic_img_url")
                var vehicleImageUrl: String? = null

                @Expose
                @SerializedName("ALERT_SETTINGS")
                var aLERTSETTINGS: ALERTSETTINGS? = null

                @Expose
                @SerializedName("CONFIG_SETTINGS")
                var configSettings: SettingVehicleData.ConfigSettings? = null
                    private set

                /**
                 * Each flag is a nullable Int straight from the JSON. Null means the key was
                 * absent; the meaning of each number is not fixed here.
                 */
                class ALERTSETTINGS {
                    @Expose
                    @SerializedName("BCALL")
                    var bCALL: Int? = null

                    @Expose
                    @SerializedName("ECALL")
                    var eCALL: Int? = null

                    @Expose
                    @SerializedName("IMMOBILIZER")
                    var iMMOBILIZER: Int? = null

                    @Expose
                    @SerializedName("CARLOCK")
                    var cARLOCK: Int? = null

                    @Expose
                    @SerializedName("SBOFF")
                    var sBOFF: Int? = null

                    @Expose
                    @SerializedName("HAZARD_LIGHT")
                    var hAZARDLIGHT: Int? = null

                    @Expose
                    @SerializedName("LIGHT_ON")
                    var lIGHTON: Int? = null

                    @Expose
                    @SerializedName("LOW_RANGE")
                    var lOWRange: Int? = null

                    @Expose
                    @SerializedName("LOWFUEL")
                    var lOWFUEL: Int? = null

                    @Expose
                    @SerializedName("GEOFENCE")
                    var gEOFENCE: Int? = null

                    @Expose
                    @SerializedName("TOW_AWAY")
                    var tOWAWAY: Int? = null

                    @Expose
                    @SerializedName("PARKING_BRAKE")
                    var pARKINGBRAKE: Int? = null

                    @Expose
                    @SerializedName("ACIDLE")
                    var aCIDLE: Int? = null

                    @Expose
                    @SerializedName("OSPEED")
                    var oSPEED: Int? = null

                    @Expose
                    @SerializedName("TRIP_START")
                    var tRIPSTART: Int? = null

                    @Expose
                    @SerializedName("TRIP_END")
                    var tRIPEND: Int? = null

                    @Expose
                    @SerializedName("SVT")
                    var sVT: Int? = null

                    @Expose
                    @SerializedName("SVT_IG")
                    var sVTIG: Int? = null

                    @Expose
                    @SerializedName("LOWCNG")
                    var lOWCNG: Int? = null
                }
            }

            /**
             * Shares most keys with the primary list but is kept as a separate type. Changes to
             * the keys or to ALERTSETTINGS have to be made in both classes.
             */
            class SECONDARYVEHICLELIST {

                @Expose
                @SerializedName("VRN")
                var vRN: String? = null

                @Expose
                @SerializedName("SELECTED_ID")
                var sELECTEDID: Int = 0

                @Expose
                @SerializedName("CONTRACT_ID")
                var cONTRACTID: BigInteger? = null

                @Expose
                @SerializedName("P_CUSTOMER_NAME")
                var pCUSTOMERNAME: String? = null

                @Expose
                @SerializedName("BrandCode")
                var brandCode: String? = null

                @Expose
                @SerializedName("ALERT_SETTINGS")
                var aLERTSETTINGS: ALERTSETTINGS? = null

                /**
                 * Private with no accessor, so it gets parsed but nothing outside this class can
                 * read it.
                 */
                @Expose
                @SerializedName("CONFIG_SETTINGS")
                private var configSettings: SettingVehicleData.ConfigSettings? = null

                /**
                 * Unlike the primary version, every setter here except lOWCNG is private, so
                 * outside code can read these flags but cannot change them.
                 */
                class ALERTSETTINGS {
                    @Expose
                    @SerializedName("BCALL")
                    var bCALL: Int? = null
                        private set

                    @Expose
                    @SerializedName("ECALL")
                    var eCALL: Int? = null
                        private set

                    @Expose
                    @SerializedName("IMMOBILIZER")
                    var iMMOBILIZER: Int? = null
                        private set

                    @Expose
                    @SerializedName("CARLOCK")
                    var cARLOCK: Int? = null
                        private set

                    @Expose
                    @SerializedName("SBOFF")
                    var sBOFF: Int? = null
                        private set

                    @Expose
                    @SerializedName("HAZARD_LIGHT")
                    var hAZARDLIGHT: Int? = null
                        private set

                    @Expose
                    @SerializedName("LIGHT_ON")
                    var lIGHTON: Int? = null
                        private set

                    @Expose
                    @SerializedName("LOW_RANGE")
                    var lOWRange: Int? = null
                        private set

                    @Expose
                    @SerializedName("LOWFUEL")
                    var lOWFUEL: Int? = null
                        private set

                    @Expose
                    @SerializedName("GEOFENCE")
                    var gEOFENCE: Int? = null
                        private set

                    @Expose
                    @SerializedName("TOW_AWAY")
                    var tOWAWAY: Int? = null
                        private set

                    @Expose
                    @SerializedName("PARKING_BRAKE")
                    var pARKINGBRAKE: Int? = null
                        private set

                    @Expose
                    @SerializedName("ACIDLE")
                    var aCIDLE: Int? = null
                        private set

                    @Expose
                    @SerializedName("OSPEED")
                    var oSPEED: Int? = null
                        private set

                    @Expose
                    @SerializedName("TRIP_START")
                    var tRIPSTART: Int? = null
                        private set

                    @Expose
                    @SerializedName("TRIP_END")
                    var tRIPEND: Int? = null
                        private set

                    @Expose
                    @SerializedName("SVT")
                    var sVT: Int? = null
                        private set

                    @Expose
                    @SerializedName("SVT_IG")
                    var sVTIG: Int? = null
                        private set

                    @Expose
                    @SerializedName("LOWCNG")
                    var lOWCNG: Int? = null
                }
            }
        }
    }
}
