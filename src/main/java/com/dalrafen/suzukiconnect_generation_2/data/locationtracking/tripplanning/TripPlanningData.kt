/*
 * Holds the state of one planned trip in mutable properties: identity and labels, start point, a
 * picked location, route and distance, stopovers, and vehicle range and fuel details. Every
 * property starts as null, false or an empty list, so callers can fill it in over several steps.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning

import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

class TripPlanningData {
    var trip_id:Int?=null
    var trip_name:String?=null
    var trip_label: String?=null
    var start_title:String?=null
    var end_title:String?=null
    var start_address:String?=null
    var start_lat:Double?=null
    var start_long:Double?=null
    var routeDistance:Double?=null
    var deviceType:String?=null
    var tripStartLocationPoi: String?=null
    var tripStartLocationAddress: String?= null
    var eLocation: ELocation? = null
    var distance: MutableList<Int> = mutableListOf()
    var svtDetailsData: SVTDetailsResponse.Result.SVTDetailsData?=null
    var drivingRangeEvFuel: Int?=null
    var stopOverList:MutableList<TripPoi> = mutableListOf()
    var tripRoute: DirectionsRoute? = null
    var fromEdit: Boolean = false
    var fuelType: String?=null
    var poiType: String?=null

    override fun toString(): String {
        // Joins only some of the properties with spaces. Ids, names, titles and start coordinates
        // are left out, and null values print as the text null.
        return "$eLocation $svtDetailsData $tripStartLocationAddress $routeDistance  $distance $drivingRangeEvFuel $stopOverList $tripRoute $fuelType  $poiType $deviceType"
    }
}
