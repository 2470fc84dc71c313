package com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.nearbyflow

import com.mapbox.geojson.Feature
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ItemSelectionListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

class NearbyFlowViewModel : BaseViewModel<ItemSelectionListener>() {


    var lastLocation: LatLng? = null
    var suggestedPois: List<NearbyAtlasResult> = ArrayList()
    var fuelType: String = "PETROL" // default
    var stopOverData: TripPoi? = null
    var selectedFeature: Feature? = null
    var selectedPoiIndex: Int? = null
    var destinationLocation: LatLng? = null
    var isSearching: Boolean? = false
    var selectedPlaceName: String? = null

    /** Set while the turn-on-GPS prompt is showing, so it is asked for once. */
    var isGPSDialogShown: Boolean? = false

    /**
     * The id is the hash of the place name, so two places with the same name share an id, and a
     * null name gives 0.
     */
    fun toStopOverData(suggestedPOI: NearbyAtlasResult): TripPoi {
        println("getStopOverData : suggestedPOI : " + suggestedPOI.placeName)
        val st = TripPoi()
        st.poiId = suggestedPOI.placeName.hashCode()
        st.poiName = suggestedPOI.placeName
        st.poiAddress = suggestedPOI.placeAddress
        // Only the exact string "EV" yields a charging station; any other value, including the
        // default "PETROL", yields a fuel station.
        if (fuelType == "EV") {
            st.poiType = StationType.CHARGING_STATION
        } else {
            st.poiType = StationType.FUEL_STATION
        }
        st.latitude = suggestedPOI.latitude
        st.longitude = suggestedPOI.longitude
        st.mobileNumber = suggestedPOI.mobileNo
        st.email = suggestedPOI.email
        st.placeId = suggestedPOI.evtetroPin
        return st
    }

}
