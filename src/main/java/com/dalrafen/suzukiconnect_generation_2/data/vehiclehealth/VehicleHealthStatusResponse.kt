/*
 * Mirrors a JSON vehicle health reply through Gson's SerializedName keys, nesting from the
 * response through Result and Data down to a list of health status entries. Each entry splits into
 * categories of health items and into contact details. Every field is a var and all but JOB_STATUS
 * are nullable, so absent keys arrive as null and readers must check each level.
 */
package com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth

import com.google.gson.annotations.SerializedName

data class VehicleHealthStatusResponse(
    @SerializedName("errors") var errors: List<Any>?,
    @SerializedName("result") var result: Result?
) {

    data class Result(
        @SerializedName("message") var message: String?,
        @SerializedName("title") var title: String?,
        @SerializedName("data") var data: Data?
    ) {

        data class Data(
            @SerializedName("VRN") var vRN: String?,
            @SerializedName("VEHICLE_MODEL") var vEHICLEMODEL: String?,
            @SerializedName("VEHICLE_HEALTH_STATUS") var vEHICLEHEALTHSTATUS: List<VEHICLEHEALTHSTATUS>?,
            @SerializedName("JOB_STATUS") var jobStatus: Boolean
        ) {

            data class VEHICLEHEALTHSTATUS(
                @SerializedName("healthStatus") var healthStatus: Int?,
                @SerializedName("lastUpdatedTime") var lastUpdatedTime: String?,
                @SerializedName("drivableAdvice") var drivableAdvice: String?,
                @SerializedName("List") var list: List<HealthData>?,
                @SerializedName("contactDetails") var contactDetails: List<ContactDetails>?
            ) {

                data class HealthData(
                    @SerializedName("GroupCode") var groupCode: String?,
                    @SerializedName("GroupDisplayOrder") var groupDisplayOrder: Int?,
                    @SerializedName("CategoryName") var categoryName: String?,
                    @SerializedName("isHealthy") var isHealthy: Boolean?,
                    @SerializedName("List") var itemList: List<HealthItem>?
                ) {

                    data class HealthItem(
                        @SerializedName("ItemCode") var itemCode: String?,
                        @SerializedName("Name") var name: String?,
                        @SerializedName("ItemDisplayOrder") var itemDisplayOrder: Int?,
                        @SerializedName("isHealthy") var isHealthy: Boolean?,
                        @SerializedName("Explanationofproblem") var explanationOfProblem: String?,
                        @SerializedName("Resolutionofproblem") var resolutionOfProblem: String?
                    )
                }

                data class ContactDetails(
                    @SerializedName("vehicleType") var vehicleType: String?,
                    @SerializedName("contactNos") var contactNos: List<String>?,
                    @SerializedName("contactMail") var contactMail: String?
                )
            }
        }
    }
}
