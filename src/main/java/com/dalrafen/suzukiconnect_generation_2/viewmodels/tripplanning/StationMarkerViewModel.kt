/*
 * Holds the state of a tapped POI marker on the trip planning map. getPoiTypeLabel reduces the
 * trip data's POI type and the fuel type to one fixed label, getMarkerIcon turns that label into a
 * drawable, and toStopOver turns a nearby search result into a TripPoi. tripPlanningData must be
 * set before asking for a label or icon.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning

import com.mapbox.geojson.Feature
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

class StationMarkerViewModel : BaseViewModel<Any>() {
    var tripPlanningData: TripPlanningData? = null
    var feature: Feature? = null
    var latLng: LatLng? = null
    var selectedLatLng: LatLng? = null
    var selectedPosition: Int? = null
    var fuelType: String = "PETROL"
    var selected: Boolean? = false
    var stopOver: TripPoi? = null
    var nearbyResults:List<NearbyAtlasResult> = arrayListOf()
    // The phone's last location fix, and whether the GPS prompt was already shown for this tap
    var currentLocation: LatLng? = null
    var isGpsDialogShown: Boolean? = false
    fun getPoiTypeLabel(): String {
        // Throws if no trip data or POI type is set.
        val poiType = tripPlanningData?.poiType!!
        // Branches run top to bottom and the first match wins; only the first two ignore case and
        // depend on fuelType, and the fuel branch needs the whole pipe-separated text inside
        // poiType. Example: "Hotel Parking" gives "Hotel", since Hotel is tested before Parking;
        // "Charging Station" on a petrol trip matches nothing and falls to the fuel label.
        return when {
            poiType.contains("Charging Station", true) && fuelType == "EV" -> "Charging Station"
            poiType.contains(
                "Fuel Station | Petrol Pump | Petrol Station",
                ignoreCase = true
            ) && fuelType != "EV" -> "Fuel Station | Petrol Pump | Petrol Station"

            poiType.contains("Hospital") -> "Hospital"
            poiType.contains("Hotel") -> "Hotel"
            poiType.contains("Service Centre") -> "Service Centre"
            poiType.contains("Parking") -> "Parking"
            poiType.contains("Police Station") -> "Police Station"
            poiType.contains("Post Office") -> "Post Office"
            poiType.contains("Pharmacy") -> "Pharmacy"
            poiType.contains("Shopping") -> "Shopping"
            poiType.contains("Bank") -> "Bank"
            poiType.contains("Gas Station") -> "Gas Station"
            poiType.contains("Toilets") -> "Toilets"
            poiType.contains("Self Care") -> "Self Care"
            poiType.contains("Site Seeing") -> "Site Seeing"
            poiType.contains("Sports & Activities") -> "Sports & Activities"
            poiType.contains("Transport") -> "Transport"
            poiType.contains("Restaurant") -> "Restaurant"
            poiType.contains("Entertainment") -> "Entertainment"
            else -> "Fuel Station | Petrol Pump | Petrol Station"
        }
    }

    fun getMarkerIcon(): Int {
        val label = getPoiTypeLabel()
        // Under EV, a label that fell to the fuel default, for example from an unknown poiType,
        // gets the generic location marker, as does every non-station label.
        return when{
            label.contains("Charging Station", ignoreCase = true) && fuelType == "EV"->R.drawable.ic_charging_station_marker
            label.contains("Fuel Station | Petrol Pump | Petrol Station",ignoreCase = true) && fuelType != "EV"->R.drawable.ic_fuel_station_marker
            else -> R.drawable.ic_location_marker
        }
    }

    fun toStopOver(suggestedPOI: NearbyAtlasResult): TripPoi {
        return TripPoi().apply {
            // The id comes from the place name's hash, so results with equal names share an id.
            poiId = suggestedPOI.placeName.hashCode()
            poiName = suggestedPOI.placeName
            poiAddress = suggestedPOI.placeAddress
            // The type follows the trip's fuel type, not anything in the search result.
            poiType = if (fuelType == "EV") {
                StationType.CHARGING_STATION
            } else {
                StationType.FUEL_STATION
            }
            latitude = suggestedPOI.latitude
            longitude = suggestedPOI.longitude
            mobileNumber = suggestedPOI.mobileNo
            email = suggestedPOI.email
            placeId = suggestedPOI.evtetroPin
        }

    }

}
