package com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.nearbyflow

import com.mapbox.geojson.Feature
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.nearby.EvtetroNearby
import com.evtetro.sdk.services.api.nearby.EvtetroNearbyManager
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResponse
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

    /** True until the screen's first suggestion fetch; the camera-idle fetch runs only then. */
    var isOpeningFirstTime = true
    /** The screen's last network check, set by the screen. */
    var isInternetAvailable = false
    /** Receives the stations getSuggestedPOIList finds; set by the screen. */
    var poiCallback: OnResponseCallback<NearbyAtlasResponse>? = null

    /**
     * Searches the fuel or charging stations around [lastLocation] (radius as the alert's nearby
     * search: driving range in km, else 100 km); a first fetch ([isRefresh] false) clears
     * isOpeningFirstTime.
     */
    fun getSuggestedPOIList(isRefresh: Boolean) {
        val location = lastLocation ?: return
        if (!isRefresh) isOpeningFirstTime = false
        val range = selectedPoiIndex ?: 0
        val nearby = EvtetroNearbyManager.newInstance(
            EvtetroNearby.builder().setLocation(location.latitude, location.longitude)
                .keyword(if (fuelType == "EV") "maruti ev" else "Petrol Pump")
                .radius(if (fuelType != "CNG" && range > 0) range * 1000 else 100000).build()
        )
        poiCallback?.let { nearby.call(it) }
    }

}
