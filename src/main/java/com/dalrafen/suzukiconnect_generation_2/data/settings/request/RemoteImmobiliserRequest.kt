/*
 * Holds a remote immobiliser request as nullable strings for Gson to serialize. The KYC and FIR
 * values each have their own MIME type field, and location travels as latitude and longitude
 * strings rather than numbers.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.request

import com.google.gson.annotations.SerializedName

class RemoteImmobiliserRequest {
    /**
     * Each annotation fixes its JSON key, which mixes snake case, camel case and uppercase.
     * Renaming a Kotlin property therefore leaves the wire format unchanged.
     */
    @SerializedName("request_type")
    var requestType: String? = null

    @SerializedName("vin")
    var vin: String? = null

    @SerializedName("email_id")
    var emailId: String? = null

    @SerializedName("mobile")
    var mobile: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * The JSON key is uppercase; the annotation must keep "KYC".
     */
    @SerializedName("KYC")
    var kyc: String? = null

    @SerializedName("FIR")
    var fir: String? = null

    @SerializedName("firMimeType")
    var firMimeType: String? = null

    @SerializedName("kycMimeType")
    var kycMimeType: String? = null

    @SerializedName("latitude")
    var latitude: String? = null

    @SerializedName("longitude")
    var longitude: String? = null

    /**
     * Lists every field, labelling kyc and fir by their uppercase JSON names. A field added above
     * appears here only if it is also added to this string.
     */
    override fun toString(): String {
        return "RemoteImmobiliserRequest(requestType=$requestType, vin=$vin, emailId=$emailId, mobile=$mobile, name=$name, KYC=$kyc, FIR=$fir, firMimeType=$firMimeType, kycMimeType=$kycMimeType, latitude=$latitude, longitude=$longitude)"
    }


}
