/*
 * Models the JSON reply that carries alert categories and the vehicles whose alert settings they
 * apply to, and lets the same objects travel between Android components as Parcelables. Gson fills
 * the tree from the reply: Result holds a message, a title and AlertCategoryData, which in turn
 * holds the selected contract, the category list with its alert types, and VEHICLEDATA with
 * primary and secondary vehicle lists. Each vehicle carries its own ALERTSETTINGS object of
 * nullable Int flags. Every Parcelable here pairs a Parcel constructor with writeToParcel, and the
 * two must read and write the same values in the same order and with the same Parcel calls. Nested
 * CREATOR companions let a parent rebuild its children through readParcelable and
 * createTypedArrayList.
 */
package com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

import java.math.BigInteger

/**
 * Top-level wrapper around a Gson reply, with a no-arg primary constructor so that Gson builds it
 * normally and the declared defaults below apply to fields the JSON leaves out. Its Parcel
 * constructor restores only the Result.
 */
class AlertCategoryDetailsResponse() : Parcelable {
    /**
     * Declared lateinit, so it has no value until Gson or the Parcel constructor sets it, and
     * reading it before then throws UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result

    /**
     * Starts as an empty ArrayList, so callers can iterate it without a null check when the reply
     * has no "errors" key. An explicit JSON null would still replace it with null.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error?> = java.util.ArrayList()


    /**
     * Reads a single Parcelable Result using Result's own class loader. If the parcel holds a null
     * entry, the let block is skipped and result stays uninitialised.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readParcelable<Result>(Result::class.java.classLoader)?.let { result = it }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Named CREATOR so that Android's Parcel machinery finds it through reflection when it
     * rebuilds this type from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AlertCategoryDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): AlertCategoryDetailsResponse {
            return AlertCategoryDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<AlertCategoryDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Groups the two vehicle lists of the reply. Both lists are nullable, because Gson leaves them
     * null when their keys are missing.
     */
    class VEHICLEDATA() : Parcelable {
        @Expose
        @SerializedName("PRIMARY_VEHICLE_LIST")
        var pRIMARYVEHICLELIST: List<PRIMARYVEHICLELIST>? = null
        @Expose
        @SerializedName("SECONDARY_VEHICLE_LIST")
        var sECONDARYVEHICLELIST: List<SECONDARYVEHICLELIST>? = null

        /**
         * Reading the companion by class name passes each element type's CREATOR to
         * createTypedArrayList. A count of -1 written for a null list comes back as a null list,
         * so null survives the round trip. The primary list must be read first, matching the write
         * order.
         */
        constructor(parcel: Parcel) : this() {
            pRIMARYVEHICLELIST= parcel.createTypedArrayList(PRIMARYVEHICLELIST);
            sECONDARYVEHICLELIST= parcel.createTypedArrayList(SECONDARYVEHICLELIST);

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeTypedList writes the element count followed by each element's own writeToParcel
         * output, or -1 for a null list, which is what the constructor above expects.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(pRIMARYVEHICLELIST)
            parcel.writeTypedList(sECONDARYVEHICLELIST)

        }

        /**
         * Used by readParcelable or createTypedArrayList calls that rebuild a VEHICLEDATA.
         */
        companion object CREATOR : Parcelable.Creator<VEHICLEDATA> {
            override fun createFromParcel(parcel: Parcel): VEHICLEDATA {
                return VEHICLEDATA(parcel)
            }

            override fun newArray(size: Int): Array<VEHICLEDATA?> {
                return arrayOfNulls(size)
            }
        }



        /**
         * One entry of SECONDARY_VEHICLE_LIST. It holds more fields than PRIMARYVEHICLELIST,
         * namely the customer name and the image URL, and it has its own nested ALERTSETTINGS with
         * a different parcel layout.
         */
        class SECONDARYVEHICLELIST(): Parcelable {
            @Expose
            @SerializedName("CONTRACT_ID")
            var cONTRACTID: BigInteger? = null

            /**
             * Non-null Int that defaults to 0 through the no-arg constructor, so a reply without
             * SELECTED_ID yields 0 rather than null.
             */
            @Expose
            @SerializedName("SELECTED_ID")
            var sELECTEDID: Int = 0

            @Expose
            @SerializedName("P_CUSTOMER_NAME")
            var pCUSTOMERNAME: String? =null

            @Expose
            @SerializedName("VRN")
            var vRN: String? =null

            @Expose
            @SerializedName("BrandCode")
            var brandCode: String? =null

            @Expose
            @SerializedName("FUEL_TYPE")
            var fuelType: String? =null

            @Expose
            @SerializedName("DEVICE_TYPE")
            var deviceType: String? =null

            @Expose
            @SerializedName("vehicle_generic_img_url")
            var vehicleImageUrl:String? =null

            @Expose
            @SerializedName("ALERT_SETTINGS")
            var aLERTSETTINGS: ALERTSETTINGS? = null



            /**
             * Reads values in exactly the order writeToParcel writes them: contract id, selected
             * id, five strings, the image URL, then the nested settings. Adding a field means
             * adding it at the same position in both methods.
             */
            constructor(parcel: Parcel) : this() {
                // readValue returns whatever writeValue tagged, here a Serializable BigInteger.
                // The safe cast turns anything else into null.
                cONTRACTID  = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger?
                sELECTEDID  = parcel.readValue(Int::class.java.classLoader) as Int
                pCUSTOMERNAME  = parcel.readString()
                vRN  = parcel.readString()
                brandCode  = parcel.readString()
                fuelType  = parcel.readString()
                deviceType  = parcel.readString()
                vehicleImageUrl = parcel.readString()
                // The nested settings are read with readParcelable. Inside this class,
                // ALERTSETTINGS resolves to the secondary variant declared below, not the one
                // under PRIMARYVEHICLELIST.
                aLERTSETTINGS  = parcel.readParcelable(ALERTSETTINGS::class.java.classLoader)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Mirrors the constructor's order. writeValue adds a type tag before each value, so
             * readValue can later return the right boxed type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(cONTRACTID!!)
                parcel.writeValue(sELECTEDID)
                parcel.writeString(pCUSTOMERNAME)
                parcel.writeString(vRN)
                parcel.writeString(brandCode)
                parcel.writeString(fuelType)
                parcel.writeString(deviceType)
                parcel.writeString(vehicleImageUrl)
                // writeParcelable writes the class name and then the object, or a null marker, and
                // passes flags on to ALERTSETTINGS.writeToParcel.
                parcel.writeParcelable(aLERTSETTINGS, flags)
            }

            /**
             * Creator for secondary vehicle entries, passed by class name to createTypedArrayList
             * in VEHICLEDATA.
             */
            companion object CREATOR : Parcelable.Creator<SECONDARYVEHICLELIST> {
                override fun createFromParcel(parcel: Parcel): SECONDARYVEHICLELIST {
                    return SECONDARYVEHICLELIST(parcel)
                }

                override fun newArray(size: Int): Array<SECONDARYVEHICLELIST?> {
                    return arrayOfNulls(size)
                }


            }

            /**
             * Per-vehicle alert flags for a secondary vehicle, one nullable Int per JSON key, so a
             * key missing from the reply stays null instead of becoming 0. Its parcel layout is 42
             * tagged values in the order used by the constructor and writeToParcel below.
             */
            class ALERTSETTINGS(): Parcelable {

                @Expose
                @SerializedName("SVT")
                var sVT: Int? = null

                @Expose
                @SerializedName("BCALL")
                var bCALL: Int? = null

                @Expose
                @SerializedName("ECALL")
                var eCALL: Int? = null

                @Expose
                @SerializedName("SBOFF")
                var sBOFF: Int? = null

                @Expose
                @SerializedName("ACIDLE")
                var aCIDLE: Int? = null

                @Expose
                @SerializedName("AC_END")
                var aCEND: Int? = null

                @Expose
                @SerializedName("OSPEED")
                var oSPEED: Int? = null

                @Expose
                @SerializedName("SVT_IG")
                var sVTIG: Int? = null

                @Expose
                @SerializedName("AC_SHDL")
                var aCSHDL: Int? = null

                @Expose
                @SerializedName("CARLOCK")
                var cARLOCK: Int? = null

                @Expose
                @SerializedName("LOWBATT")
                var lOWBATT: Int? = null

                @Expose
                @SerializedName("LOWBATTGEN1")
                var lOWBATTGEN1: Int? = null

                @Expose
                @SerializedName("LOWFUEL")
                var lOWFUEL: Int? = null

                @Expose
                @SerializedName("LOWCNG")
                var lOWCNG: Int? = null

                @Expose
                @SerializedName("AC_START")
                var aCSTART: Int? = null

                @Expose
                @SerializedName("GEOFENCE")
                var gEOFENCE: Int? = null

                @Expose
                @SerializedName("LIGHT_ON")
                var lIGHTON: Int? = null

                @Expose
                @SerializedName("TOW_AWAY")
                var tOWAWAY: Int? = null

                @Expose
                @SerializedName("TRIP_END")
                var tRIPEND: Int? = null

                @Expose
                @SerializedName("AC_STATUS")
                var aCSTATUS: Int? = null

                @Expose
                @SerializedName("CHARGE_STATUS")
                var cHARGESTATUS: Int? = null

                @Expose
                @SerializedName("CHARGE_ON")
                var cHARGEON: Int? = null

                @Expose
                @SerializedName("CHARGE_OFF")
                var cHARGEOFF: Int? = null

                @Expose
                @SerializedName("TRIP_START")
                var tRIPSTART: Int? = null

                @Expose
                @SerializedName("HAZARD_LIGHT")
                var hAZARDLIGHT: Int? = null

                @Expose
                @SerializedName("PARKING_BRAKE")
                var pARKINGBRAKE: Int? = null

                @Expose
                @SerializedName("BATTERY_STATUS")
                var bATTERY_STATUS: Int? = null

                @Expose
                @SerializedName("ALARM")
                var ALARM: Int? = null

                @Expose
                @SerializedName("VALET")
                var VALET: Int? = null

                @Expose
                @SerializedName("AC_DEFOG")
                var aC_DEFOG: Int? = null

                @Expose
                @SerializedName("AC_DEFROST")
                var aC_DEFROST: Int? = null

                @Expose
                @SerializedName("IMMOBILIZER")
                var iMMOBILIZER: Int? = null

                @Expose
                @SerializedName("LOW_RANGE")
                var lOWRange: Int? = null

                @Expose
                @SerializedName("TRUNKLOCK")
                var TRUNKLOCK: Int? = null

                @Expose
                @SerializedName("POWERWINDOWCLOSE")
                var POWERWINDOWCLOSE: Int? = null

                @Expose
                @SerializedName("HORN")
                var HORN: Int? = null

                @Expose
                @SerializedName("SUN_ROOF")
                var SUN_ROOF: Int? = null

                @Expose
                @SerializedName("BONNET")
                var BONNET: Int? = null

                @Expose
                @SerializedName("REAR_SEAT")
                var REAR_SEAT: Int? = null

                @Expose
                @SerializedName("POWERWINDOWCLOSEFTOG3")
                var POWERWINDOWCLOSEFTOG3: Int? = null

                @Expose
                @SerializedName("PARKING_BRAKE_FTO_G3")
                var PARKING_BRAKE_FTO_G3: Int? = null


                @Expose
                @SerializedName("AC_TEMP_CHECK")
                var aCTEMPCHECK: Int? = null


                @Expose
                @SerializedName("WALLPAPER")
                var wallpaper: Int? = null



                /**
                 * The read order differs from the declaration order above; for example, cHARGEON
                 * and cHARGEOFF are read before tRIPSTART, and cHARGESTATUS after hAZARDLIGHT.
                 * That is correct only because writeToParcel uses the same sequence, so both lists
                 * must be edited together.
                 */
                constructor(parcel: Parcel) : this() {
                    // A null written by writeValue comes back as null, and `as? Int?` keeps it
                    // null. A stored 1 comes back as the boxed Integer 1.
                    sVT =	parcel.readValue(Int::class.java.classLoader) as? Int?
                    bCALL=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    eCALL=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    sBOFF=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aCIDLE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aCEND=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    oSPEED=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    sVTIG=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aCSHDL=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    cARLOCK=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWBATT=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWBATTGEN1=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWFUEL=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWCNG=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aCSTART=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    gEOFENCE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lIGHTON=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    tOWAWAY=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    tRIPEND=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aCSTATUS=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    cHARGEON=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    cHARGEOFF=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    tRIPSTART=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    hAZARDLIGHT=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    cHARGESTATUS=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aCTEMPCHECK=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    pARKINGBRAKE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    bATTERY_STATUS=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    ALARM=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    VALET=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aC_DEFOG=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aC_DEFROST=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    iMMOBILIZER=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWRange =	parcel.readValue(Int::class.java.classLoader) as? Int?
                    TRUNKLOCK=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    POWERWINDOWCLOSE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    HORN=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    SUN_ROOF=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    BONNET=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    REAR_SEAT=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    POWERWINDOWCLOSEFTOG3=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    PARKING_BRAKE_FTO_G3=	parcel.readValue(Int::class.java.classLoader) as? Int?
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Writes 42 values, from sVT through PARKING_BRAKE_FTO_G3, in the same sequence
                 * the Parcel constructor reads them. Swapping two lines here would silently move
                 * values between fields on the reading side.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeValue(sVT)
                    parcel.writeValue(bCALL)
                    parcel.writeValue(eCALL)
                    parcel.writeValue(sBOFF)
                    parcel.writeValue(aCIDLE)
                    parcel.writeValue(aCEND)
                    parcel.writeValue(oSPEED)
                    parcel.writeValue(sVTIG)
                    parcel.writeValue(aCSHDL)
                    parcel.writeValue(cARLOCK)
                    parcel.writeValue(lOWBATT)
                    parcel.writeValue(lOWBATTGEN1)
                    parcel.writeValue(lOWFUEL)
                    parcel.writeValue(lOWCNG)
                    parcel.writeValue(aCSTART)
                    parcel.writeValue(gEOFENCE)
                    parcel.writeValue(lIGHTON)
                    parcel.writeValue(tOWAWAY)
                    parcel.writeValue(tRIPEND)
                    parcel.writeValue(aCSTATUS)
                    parcel.writeValue(cHARGEON)
                    parcel.writeValue(cHARGEOFF)
                    parcel.writeValue(tRIPSTART)
                    parcel.writeValue(hAZARDLIGHT)
                    parcel.writeValue(cHARGESTATUS)
                    parcel.writeValue(aCTEMPCHECK)
                    parcel.writeValue(pARKINGBRAKE)
                    parcel.writeValue(bATTERY_STATUS)
                    parcel.writeValue(ALARM)
                    parcel.writeValue(VALET)
                    parcel.writeValue(aC_DEFOG)
                    parcel.writeValue(aC_DEFROST)
                    parcel.writeValue(iMMOBILIZER)
                    parcel.writeValue(lOWRange)
                    parcel.writeValue(TRUNKLOCK)
                    parcel.writeValue(POWERWINDOWCLOSE)
                    parcel.writeValue(HORN)
                    parcel.writeValue(SUN_ROOF)
                    parcel.writeValue(BONNET)
                    parcel.writeValue(REAR_SEAT)
                    parcel.writeValue(POWERWINDOWCLOSEFTOG3)
                    parcel.writeValue(PARKING_BRAKE_FTO_G3)

                }

                /**
                 * Creator for the secondary settings, used by readParcelable in
                 * SECONDARYVEHICLELIST.
                 */
                companion object CREATOR : Parcelable.Creator<ALERTSETTINGS> {
                    override fun createFromParcel(parcel: Parcel): ALERTSETTINGS {
                        return ALERTSETTINGS(parcel)
                    }

                    override fun newArray(size: Int): Array<ALERTSETTINGS?> {
                        return arrayOfNulls(size)
                    }


                }
            }
        }


        /**
         * One entry of PRIMARY_VEHICLE_LIST. It has the same contract, selection, VRN, brand, fuel
         * and device fields as the secondary entry, but no customer name, and its settings type is
         * the ALERTSETTINGS nested inside this class.
         */
        class PRIMARYVEHICLELIST(): Parcelable {
            @Expose
            @SerializedName("CONTRACT_ID")
            var cONTRACTID: BigInteger? = null

            /**
             * Like the secondary entry, it defaults to 0 through the no-arg constructor when the
             * key is absent.
             */
            @Expose
            @SerializedName("SELECTED_ID")
            var sELECTEDID: Int = 0

            @SerializedName("vehicle_generic_img_url")
            var vehicleImageUrl:String? = null


            @Expose
            @SerializedName("VRN")
            var vRN: String? =null

            /**
             * Resolves to PRIMARYVEHICLELIST.ALERTSETTINGS, so code that copies settings between
             * primary and secondary entries has to map field by field, because the two classes are
             * unrelated types.
             */
            @Expose
            @SerializedName("ALERT_SETTINGS")
            var aLERTSETTINGS: ALERTSETTINGS? = null

            @Expose
            @SerializedName("BrandCode")
            var brandCode: String? =null

            @Expose
            @SerializedName("FUEL_TYPE")
            var fuelType: String? =null

            @Expose
            @SerializedName("DEVICE_TYPE")
            var deviceType: String? =null

            /**
             * Here the nested settings are read right after the VRN, before brand, fuel and device
             * type. This matches writeToParcel's sequence, not the declaration order.
             */
            constructor(parcel: Parcel) : this() {
                cONTRACTID  = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger?
                sELECTEDID  = parcel.readValue(Int::class.java.classLoader) as Int
                vRN  = parcel.readString()
                // Uses this class's ALERTSETTINGS class loader; a null marker in the parcel leaves
                // aLERTSETTINGS null.
                aLERTSETTINGS  = parcel.readParcelable(ALERTSETTINGS::class.java.classLoader)
                brandCode  = parcel.readString()
                fuelType  = parcel.readString()
                deviceType  = parcel.readString()

            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Its sequence (contract id, selected id, VRN, settings, brand, fuel, device) is the
             * exact contract the Parcel constructor relies on.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(cONTRACTID!!)
                parcel.writeValue(sELECTEDID)
                parcel.writeString(vRN)
                parcel.writeParcelable(aLERTSETTINGS, flags)
                parcel.writeString(brandCode)
                parcel.writeString(fuelType)
                parcel.writeString(deviceType)
            }

            /**
             * Creator for primary vehicle entries, passed by class name to createTypedArrayList in
             * VEHICLEDATA.
             */
            companion object CREATOR : Parcelable.Creator<PRIMARYVEHICLELIST> {
                override fun createFromParcel(parcel: Parcel): PRIMARYVEHICLELIST {
                    return PRIMARYVEHICLELIST(parcel)
                }

                override fun newArray(size: Int): Array<PRIMARYVEHICLELIST?> {
                    return arrayOfNulls(size)
                }


            }

            /**
             * Alert flags for a primary vehicle. It uses the same JSON keys as the secondary
             * ALERTSETTINGS, but the properties are declared in a different order, and its parcel
             * layout is a separate 33-value sequence ending with wallpaper. A parcel written by
             * one settings class therefore cannot be read by the other.
             */
            class ALERTSETTINGS(): Parcelable {

                @Expose
                @SerializedName("AC_END")
                var aCEND: Int? = null

                @Expose
                @SerializedName("AC_SHDL")
                var aCSHDL: Int? = null

                @Expose
                @SerializedName("AC_START")
                var aCSTART: Int? = null

                @Expose
                @SerializedName("AC_STATUS")
                var aCSTATUS: Int? = null

                @Expose
                @SerializedName("AC_TEMP_CHECK")
                var aCTEMPCHECK: Int? = null

                @Expose
                @SerializedName("CHARGE_OFF")
                var cHARGEOFF: Int? = null

                @Expose
                @SerializedName("CHARGE_ON")
                var cHARGEON: Int? = null

                @Expose
                @SerializedName("CHARGE_STATUS")
                var cHARGESTATUS: Int? = null

                @Expose
                @SerializedName("LOWBATT")
                var lOWBATT: Int? = null

                @Expose
                @SerializedName("LOWBATTGEN1")
                var lOWBATTGEN1: Int? = null

                @Expose
                @SerializedName("SVT")
                var sVT: Int? = null

                @Expose
                @SerializedName("BCALL")
                var bCALL: Int? = null

                @Expose
                @SerializedName("ECALL")
                var eCALL: Int? = null

                @Expose
                @SerializedName("SBOFF")
                var sBOFF: Int? = null

                @Expose
                @SerializedName("ACIDLE")
                var aCIDLE: Int? = null

                @Expose
                @SerializedName("OSPEED")
                var oSPEED: Int? = null

                @Expose
                @SerializedName("SVT_IG")
                var sVTIG: Int? = null


                @Expose
                @SerializedName("CARLOCK")
                var cARLOCK: Int? = null


                @Expose
                @SerializedName("LOWFUEL")
                var lOWFUEL: Int? = null

                @Expose
                @SerializedName("LOWCNG")
                var lOWCNG: Int? = null

                @Expose
                @SerializedName("GEOFENCE")
                var gEOFENCE: Int? = null

                @Expose
                @SerializedName("LIGHT_ON")
                var lIGHTON: Int? = null

                @Expose
                @SerializedName("TOW_AWAY")
                var tOWAWAY: Int? = null

                @Expose
                @SerializedName("TRIP_END")
                var tRIPEND: Int? = null

                @Expose
                @SerializedName("TRIP_START")
                var tRIPSTART: Int? = null

                @Expose
                @SerializedName("HAZARD_LIGHT")
                var hAZARDLIGHT: Int? = null

                @Expose
                @SerializedName("PARKING_BRAKE")
                var pARKINGBRAKE: Int? = null

                @Expose
                @SerializedName("BATTERY_STATUS")
                var bATTERY_STATUS: Int? = null

                @Expose
                @SerializedName("ALARM")
                var ALARM: Int? = null

                @Expose
                @SerializedName("VALET")
                var VALET: Int? = null

                @Expose
                @SerializedName("AC_DEFOG")
                var aC_DEFOG: Int? = null

                @Expose
                @SerializedName("AC_DEFROST")
                var aC_DEFROST: Int? = null

                /**
                 * Spelled IMMOBILIZER here but iMMOBILIZER in the secondary class, so code that
                 * handles both classes must use each class's own property name even though the
                 * JSON key is the same.
                 */
                @Expose
                @SerializedName("IMMOBILIZER")
                var IMMOBILIZER: Int? = null

                @Expose
                @SerializedName("LOW_RANGE")
                var lOWRange: Int? = null

                @Expose
                @SerializedName("TRUNKLOCK")
                var TRUNKLOCK: Int? = null

                @Expose
                @SerializedName("POWERWINDOWCLOSE")
                var POWERWINDOWCLOSE: Int? = null

                @Expose
                @SerializedName("HORN")
                var HORN: Int? = null

                @Expose
                @SerializedName("SUN_ROOF")
                var SUN_ROOF: Int? = null

                @Expose
                @SerializedName("BONNET")
                var BONNET: Int? = null

                @Expose
                @SerializedName("REAR_SEAT")
                var REAR_SEAT: Int? = null

                @Expose
                @SerializedName("POWERWINDOWCLOSEFTOG3")
                var POWERWINDOWCLOSEFTOG3: Int? = null

                @Expose
                @SerializedName("PARKING_BRAKE_FTO_G3")
                var PARKING_BRAKE_FTO_G3: Int? = null

                /**
                 * The last property, and also the last value in this class's parcel layout, so new
                 * values appended to the layout go after it in both methods.
                 */
                @Expose
                @SerializedName("WALLPAPER")
                var wallpaper: Int? = null


                /**
                 * Reads 33 tagged values in the same order writeToParcel writes them, from sVT to
                 * wallpaper. Keep both methods in step when adding or removing a flag.
                 */
                constructor(parcel: Parcel) : this() {
                    // Each safe cast yields null both for a written null and for a tag that is not
                    // an Integer.
                    sVT =	parcel.readValue(Int::class.java.classLoader) as? Int?
                    bCALL=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    eCALL=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    sBOFF=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aCIDLE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    oSPEED=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    sVTIG=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    cARLOCK=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWFUEL=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWCNG=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    gEOFENCE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lIGHTON=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    tOWAWAY=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    tRIPEND=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    tRIPSTART=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    hAZARDLIGHT=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    pARKINGBRAKE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    bATTERY_STATUS=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    ALARM=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    VALET=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aC_DEFOG=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    aC_DEFROST=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    IMMOBILIZER=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    lOWRange =	parcel.readValue(Int::class.java.classLoader) as? Int?
                    TRUNKLOCK=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    POWERWINDOWCLOSE=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    HORN=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    SUN_ROOF=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    BONNET=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    REAR_SEAT=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    POWERWINDOWCLOSEFTOG3=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    PARKING_BRAKE_FTO_G3=	parcel.readValue(Int::class.java.classLoader) as? Int?
                    wallpaper =	parcel.readValue(Int::class.java.classLoader) as? Int?
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Each writeValue writes a type tag and then the boxed Int, or a null tag. This
                 * keeps nullability intact: a null flag stays null after reading instead of
                 * turning into 0.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeValue(sVT)
                    parcel.writeValue(bCALL)
                    parcel.writeValue(eCALL)
                    parcel.writeValue(sBOFF)
                    parcel.writeValue(aCIDLE)
                    parcel.writeValue(oSPEED)
                    parcel.writeValue(sVTIG)
                    parcel.writeValue(cARLOCK)
                    parcel.writeValue(lOWFUEL)
                    parcel.writeValue(lOWCNG)
                    parcel.writeValue(gEOFENCE)
                    parcel.writeValue(lIGHTON)
                    parcel.writeValue(tOWAWAY)
                    parcel.writeValue(tRIPEND)
                    parcel.writeValue(tRIPSTART)
                    parcel.writeValue(hAZARDLIGHT)
                    parcel.writeValue(pARKINGBRAKE)
                    parcel.writeValue(bATTERY_STATUS)
                    parcel.writeValue(ALARM)
                    parcel.writeValue(VALET)
                    parcel.writeValue(aC_DEFOG)
                    parcel.writeValue(aC_DEFROST)
                    parcel.writeValue(IMMOBILIZER)
                    parcel.writeValue(lOWRange)
                    parcel.writeValue(TRUNKLOCK)
                    parcel.writeValue(POWERWINDOWCLOSE)
                    parcel.writeValue(HORN)
                    parcel.writeValue(SUN_ROOF)
                    parcel.writeValue(BONNET)
                    parcel.writeValue(REAR_SEAT)
                    parcel.writeValue(POWERWINDOWCLOSEFTOG3)
                    parcel.writeValue(PARKING_BRAKE_FTO_G3)
                    parcel.writeValue(wallpaper)
                }

                /**
                 * Creator for the primary settings, used by readParcelable in PRIMARYVEHICLELIST.
                 */
                companion object CREATOR : Parcelable.Creator<ALERTSETTINGS> {
                    override fun createFromParcel(parcel: Parcel): ALERTSETTINGS {
                        return ALERTSETTINGS(parcel)
                    }

                    override fun newArray(size: Int): Array<ALERTSETTINGS?> {
                        return arrayOfNulls(size)
                    }
                }




            }
        }

    }


    /**
     * Holds the "result" object of the reply. All three properties are lateinit, so they stay
     * unset until Gson or the Parcel constructor assigns them.
     */
    class Result() : Parcelable {
        /**
         * Gson sets lateinit properties through reflection like ordinary fields; if the reply has
         * no "data" key, this stays unset and any read throws.
         */
        @SerializedName("data")
        lateinit var alertCategoryData: AlertCategoryData

        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String


        /**
         * Reads message, then title, then the data object, in the order writeToParcel writes them
         * rather than the declaration order. Each let block skips the assignment when the parcel
         * holds null, which leaves that property uninitialised.
         */
        constructor(parcel: Parcel) : this() {
            parcel.readString()?.let { message = it }
            parcel.readString()?.let { title = it }
            parcel.readParcelable<AlertCategoryData>(AlertCategoryData::class.java.classLoader)?.let { alertCategoryData = it }

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The message and title are written before the nested data, and that order is part of the
         * format the Parcel constructor reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            parcel.writeString(title)
            parcel.writeParcelable(alertCategoryData, flags)
        }

        /**
         * Creator used by the top-level Parcel constructor when it calls readParcelable for
         * Result.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Payload under "data": the vehicle lists, the contract that is currently selected, and
         * the list of alert categories. All are nullable, because the reply may omit any of them.
         */
        class AlertCategoryData() : Parcelable {
            /**
             * Refers to the VEHICLEDATA class declared at the top level of the response, which is
             * reachable here because Result is nested in the same outer class.
             */
            @Expose
            @SerializedName("VEHICLE_DATA")
            var vEHICLEDATA: VEHICLEDATA? = null

            /**
             * Gson parses the JSON number straight into a BigInteger, so ids longer than a Long
             * are kept without loss.
             */
            @Expose
            @SerializedName("selectedContractId")
            var selectedContractId: BigInteger? = null

            @Expose
            @SerializedName("alertCategoryDetails")
            var alertCategoryDetails: List<AlertCategoryDetail>? = null

            /**
             * Reads the contract id and then the category list. createTypedArrayList with
             * AlertCategoryDetail's CREATOR turns a -1 count back into a null list.
             */
            constructor(parcel: Parcel) : this() {
                selectedContractId  = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger?
                alertCategoryDetails  = parcel.createTypedArrayList(AlertCategoryDetail);
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * writeValue stores the BigInteger as a Serializable; readValue in the constructor
             * returns it, and the safe cast restores the type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(selectedContractId!!)
                parcel.writeTypedList(alertCategoryDetails)
            }

            /**
             * Creator used by Result's Parcel constructor to rebuild the data object.
             */
            companion object CREATOR : Parcelable.Creator<AlertCategoryData> {
                override fun createFromParcel(parcel: Parcel): AlertCategoryData {
                    return AlertCategoryData(parcel)
                }

                override fun newArray(size: Int): Array<AlertCategoryData?> {
                    return arrayOfNulls(size)
                }
            }
        }


        /**
         * One alert category: its name, id, feed display value and the alert types it contains.
         */
        class AlertCategoryDetail() : Parcelable {
            @Expose
            @SerializedName("ALERT_CATEGORY")
            var aLERTCATEGORY: String? = null

            /**
             * The nested list is typed with ALERTTYPELIST from Result's scope; each element
             * rebuilds itself through that class's CREATOR.
             */
            @Expose
            @SerializedName("ALERT_TYPE_LIST")
            var aLERTTYPELIST: List<ALERTTYPELIST>? = null

            @Expose
            @SerializedName("ALERT_CATEGORY_ID")
            var aLERTCATEGORYID: Int? = null

            @Expose
            @SerializedName("NOTIFICATION_FEED_DISPLAY")
            var nOTIFICATIONFEEDDISPLAY: Int? = null

            /**
             * The parcel order here is category name, id, feed display value and then the type
             * list, which differs from the declaration order but matches writeToParcel.
             */
            constructor(parcel: Parcel) : this() {
                aLERTCATEGORY  = parcel.readString()
                aLERTCATEGORYID  = parcel.readValue(Int::class.java.classLoader) as? Int?
                nOTIFICATIONFEEDDISPLAY  = parcel.readValue(Int::class.java.classLoader) as? Int?
                aLERTTYPELIST = parcel.createTypedArrayList(ALERTTYPELIST);
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The string and the two tagged Ints come first, and the typed list comes last with
             * its count prefix, which is exactly the order the Parcel constructor reads them in.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(aLERTCATEGORY)
                parcel.writeValue(aLERTCATEGORYID)
                parcel.writeValue(nOTIFICATIONFEEDDISPLAY)
                parcel.writeTypedList(aLERTTYPELIST)
            }

            /**
             * Creator passed by class name to createTypedArrayList in AlertCategoryData.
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


        /**
         * One alert type inside a category: numeric id, description, code, selection value, and a
         * client-side alertSetting that also travels in the parcel.
         */
        class ALERTTYPELIST() : Parcelable {
            @Expose
            @SerializedName("ALERT_TYPE_ID")
            var aLERTTYPEID: Int? = null

            @Expose
            @SerializedName("ALERT_DESC")
            var aLERTDESC: String? = null

            @Expose
            @SerializedName("ALERT_CODE")
            var aLERTCODE: String? = null

            /**
             * Defaults to 0 through the no-arg constructor, so a missing key gives 0. An explicit
             * JSON null, or a null read from a parcel, still makes it null.
             */
            @Expose
            @SerializedName("ALERT_SELECTED_ID")
            var aLERTSELECTEDID: Int? = 0

            var alertSetting:Int? = null

            /**
             * Reads five values in write order: the id, two strings, the selected id, then
             * alertSetting. Each Int goes through readValue so that a stored null stays null.
             */
            constructor(parcel: Parcel) : this() {
                aLERTTYPEID = parcel.readValue(Int::class.java.classLoader) as? Int
                aLERTDESC = parcel.readString()
                aLERTCODE = parcel.readString()
                aLERTSELECTEDID = parcel.readValue(Int::class.java.classLoader) as? Int
                alertSetting =parcel.readValue(Int::class.java.classLoader) as? Int


            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the same five values in the same sequence as the Parcel constructor.
             * alertSetting is last, so a new field can be appended after it in both methods.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(aLERTTYPEID)
                parcel.writeString(aLERTDESC)
                parcel.writeString(aLERTCODE)
                parcel.writeValue(aLERTSELECTEDID)
                parcel.writeValue(alertSetting)
            }

            /**
             * Creator passed to createTypedArrayList in AlertCategoryDetail to rebuild each alert
             * type.
             */
            companion object CREATOR : Parcelable.Creator<ALERTTYPELIST> {
                override fun createFromParcel(parcel: Parcel): ALERTTYPELIST {
                    return ALERTTYPELIST(parcel)
                }

                override fun newArray(size: Int): Array<ALERTTYPELIST?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }


}
