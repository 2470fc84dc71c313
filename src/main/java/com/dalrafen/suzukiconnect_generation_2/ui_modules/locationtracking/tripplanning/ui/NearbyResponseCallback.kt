/*
 * Receives nearby-POI search replies from either a Retrofit call or the Evtetro callback and
 * passes the outcome to TripPlanningNearbyFragment. A non-empty list of suggested locations is
 * shown both as a list and as map markers. Parking searches open the parking map instead, and
 * error codes, failures or missing bodies show the no-results toast.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NearbyResponseCallback(private val drivingRangeRef: kotlin.jvm.internal.Ref.IntRef, private val owner: TripPlanningNearbyFragment) :
    Callback<NearbyAtlasResponse>, OnResponseCallback<NearbyAtlasResponse> {

    override fun onResponse(call: Call<NearbyAtlasResponse>, response: Response<NearbyAtlasResponse>) {
        "getNearbyPOI : request : ${call.request()}, header : ${response.headers()}".logMsg("MESSAGE")
        "getNearbyPOI : response : ${response.body()?.getExplaintion()}, response code : ${response.code()} drivingRange : ${drivingRangeRef.element}".logMsg("MESSAGE")
        if (response.code() == 200) {
            if (response.body() != null) {
                // A parking request opens the parking map instead of listing results. The match is
                // case sensitive, and a null poiType never matches.
                if (owner.nearbyViewModel.tripPlanningData?.poiType.equals("Parking", false)) {
                    owner.openParkingMap()
                } else {
                    val nearByList = response.body()?.getSuggestedLocations()
                    "getNearbyPOI : nearByList : $nearByList, ${nearByList?.size}".logMsg("MESSAGE")
                    // A null or empty list shows nothing at all, not even the no-results toast
                    // that a missing body gets.
                    if (nearByList?.isNotEmpty() == true) {
                        owner.showPoiList(nearByList)
                        owner.createPoiMarkers(nearByList)
                    }
                }
            } else {
                owner.showNoResultsToast()
            }
        } else {
            owner.showNoResultsToast()
        }
    }

    /**
     * This path has no status code and no parking check, so any non-null reply goes straight to
     * listing.
     */
    override fun onSuccess(t: NearbyAtlasResponse?) {
        if (t != null) {
            val nearByList = t.getSuggestedLocations()
            "getNearbyPOI : nearByList : $nearByList, ${nearByList?.size}".logMsg("MESSAGE")
            if (nearByList?.isNotEmpty() == true) {
                owner.showPoiList(nearByList)
                owner.createPoiMarkers(nearByList)
            }
        } else {
            owner.showNoResultsToast()
        }
    }

    override fun onError(code: Int, message: String?) {
        owner.showNoResultsToast()
    }

    /**
     * On a network failure a parking search still opens the parking map, and the no-results toast
     * is shown in either case.
     */
    override fun onFailure(call: Call<NearbyAtlasResponse>, throwable: Throwable) {
        if (owner.nearbyViewModel.tripPlanningData?.poiType.equals("Parking", false)) {
            owner.openParkingMap()
        }
        owner.showNoResultsToast()
    }
}
