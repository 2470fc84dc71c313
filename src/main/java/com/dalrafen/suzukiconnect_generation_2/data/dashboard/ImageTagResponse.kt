/*
 * Models the JSON envelope for a vehicle image lookup: a result with data, message and title, plus
 * a list of untyped errors. The image details sit two levels deep, at
 * result.data.vehicleImageData, which holds the updated date, file URL, name and description.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageTagResponse {
    @SerializedName("result")
    @Expose
    var result: Result? = null

    @SerializedName("errors")
    @Expose
    var errors: List<Any>? = null

    class Result {
        @SerializedName("data")
        @Expose
        var data: VehicleImageData? = null

        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

    }

    class VehicleImageData{

        @SerializedName("Vehicle_Image_Data")
        @Expose
        var vehicleImageData: VehicleImageDatum? = null
            /**
             * Gson writes the backing field by reflection, so the private setter does not block
             * parsing, but other code can only read the value.
             */
            private set

    }

    class VehicleImageDatum{
        @SerializedName("UPDATED_DATE")
        @Expose
        var updatedDate: String? = null
            /**
             * Like the other fields here, this is filled only by Gson.
             */
            private set

        @SerializedName("FILE_URL")
        @Expose
        var fileUrl: String? = null
            private set

        @SerializedName("VEHICLE_IMAGE_NAME")
        @Expose
        var vehicleImageName: String? = null
            private set

        @SerializedName("VEHICLE_IMAGE_DESC")
        @Expose
        var vehicleImageDesc: String? = null
            private set


    }
}
