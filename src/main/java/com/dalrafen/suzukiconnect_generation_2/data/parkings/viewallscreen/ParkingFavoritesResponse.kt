/*
 * Gson reads "result.data.favouriteParking" into a list of FavoriteParkings, one per entry, and
 * leaves each scalar field null when its key is absent. Each entry mixes nested types from two
 * other responses: its address comes from ParkingLocationResponse and its photo from
 * ParkingBookingsResponse.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen

import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.google.gson.annotations.SerializedName

/**
 * Body of the favourites call: the user's favourite parkings.
 */
class ParkingFavoritesResponse {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("data")
        var data: Data? = null
    }

    class Data {
        /**
         * Starts empty, so when "favouriteParking" is absent, callers iterate an empty list rather
         * than meet null.
         */
        @SerializedName("favouriteParking")
        var favouriteParking: ArrayList<FavoriteParkings> = arrayListOf()
    }

    class FavoriteParkings {
        @SerializedName("parkingIdNumber")
        var parkingIdNumber: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("aggregatorName")
        var aggregatorName: String? = null

        @SerializedName("aggregatorId")
        var aggregatorId: String? = null

        @SerializedName("address")
        var address: ParkingLocationResponse.Address? = null

        @SerializedName("photoData")
        var photoData: ParkingBookingsResponse.PhotoDetailsDto? = null

        @SerializedName("averageRating")
        var averageRating: String? = null

        @SerializedName("isParkPlusBookable")
        var isParkPlusBookable: Boolean? = null
    }
}
