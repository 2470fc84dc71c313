/*
 * Handles a tap on a nearby station result. It turns the result into stop-over data, stores it on
 * the fragment's view model and highlights the matching map marker. It then fills the footer with
 * the station's name, address, fuel or charging icon and call option. Finally it requests a
 * driving route from the view model's last location to the station and hands the reply to
 * DirectionsCallback. Every state change lands on the passed NearbyFlowFragment, its binding or
 * its view model; the handler keeps nothing else.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.evtetro.sdk.services.api.directions.EvtetroDirectionManager
import com.evtetro.sdk.services.api.directions.EvtetroDirections
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult
import com.dalrafen.suzukiconnect_generation_2.R

/**
 * Provides an implementation for handling click events on nearby Points of Interest (POIs).
 * This handler manages the interaction when a user selects a nearby POI,
 * updates the map accordingly, and sets up routing options if necessary.
 */
class NearbyPoiClickHandler(val nearbyFragment: NearbyFlowFragment) : Function1<NearbyAtlasResult, Unit> {

    /**
     * Because the class implements Function1, the handler can be passed wherever a
     * (NearbyAtlasResult) -> Unit is expected and is called with the tapped result.
     */
    override fun invoke(selectedPOI: NearbyAtlasResult){
        Print().message("showFuelChargingStationListAdapter : onItemClick selectedPOI : ${selectedPOI.placeName}")
        val fuelChargingPoi = nearbyFragment.nearbyFlowViewModel.toStopOverData(selectedPOI)
        Print().message("selectMarker : highlightSelectedFuelChargingPOIOnMap : ${fuelChargingPoi.placeId}")
        // If bottomSheetBehavior is null, the sheet state is left as it was.
        nearbyFragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        nearbyFragment.nearbyFlowViewModel.stopOverData = fuelChargingPoi
        // The marker lookup is keyed by placeId. If placeId or markerPlugin is null, marker is
        // null and selectMarker still runs with null.
        val marker = fuelChargingPoi.placeId?.let {
            nearbyFragment.markerPlugin?.getMarker(it)
        }
        nearbyFragment.selectMarker(marker)
        nearbyFragment.tripPlanningNearbyBinding.footerBinding.footerLayout.visibility = View.VISIBLE
        // Only the exact string "EV" selects the charging icon; any other value, including null,
        // gets the fuel icon.
        if(nearbyFragment.nearbyFlowViewModel.fuelType == "EV"){
            nearbyFragment.tripPlanningNearbyBinding.footerBinding.imageTwo.setImageDrawable(nearbyFragment.activity?.resources?.let {
                ResourcesCompat.getDrawable(it, R.drawable.ic_search_charging_icon, nearbyFragment.activity?.theme)
            })
        }else{
            nearbyFragment.tripPlanningNearbyBinding.footerBinding.imageTwo.setImageDrawable(nearbyFragment.activity?.resources?.let {
                ResourcesCompat.getDrawable(it, R.drawable.ic_search_grey_fuel, nearbyFragment.activity?.theme)
            })
        }
        val viewFlipper = nearbyFragment.tripPlanningNearbyBinding.viewFlipper
        // showNext moves one child forward from whatever is currently shown and wraps to the first
        // child after the last. The resulting page therefore depends on the flipper's current
        // child.
        viewFlipper.showNext()
        nearbyFragment.tripPlanningNearbyBinding.footerBinding.footerText.setText(fuelChargingPoi.poiName)
        nearbyFragment.tripPlanningNearbyBinding.footerBinding.valueTwo.setText(fuelChargingPoi.poiAddress)
        // A null or empty number hides the Call entry and leaves mobileNumbers untouched.
        if(fuelChargingPoi.mobileNumber.isNullOrEmpty()){
            nearbyFragment.tripPlanningNearbyBinding.footerBinding.valueOne.visibility = View.GONE
        }else{
            nearbyFragment.mobileNumbers?.clear()
            nearbyFragment.tripPlanningNearbyBinding.footerBinding.valueOne.visibility = View.VISIBLE
            nearbyFragment.tripPlanningNearbyBinding.footerBinding.valueOne.setText("Call")

            // Comma-separated numbers are split and trimmed, so "111, 222" becomes ["111", "222"];
            // a single "111" becomes a one-item list.
            if (fuelChargingPoi.mobileNumber!!.contains(",")){
                Print().message("mobileNumber==11"+fuelChargingPoi.mobileNumber)
                nearbyFragment.mobileNumbers = fuelChargingPoi.mobileNumber!!.split(",").map { it.trim() } as ArrayList<String>
            }
            else{
                Print().message("mobileNumber==00"+fuelChargingPoi.mobileNumber)
                nearbyFragment.mobileNumbers = ArrayList()
                nearbyFragment.mobileNumbers!!.add(fuelChargingPoi.mobileNumber!!)
                Print().message("mobileNumber==33"+fuelChargingPoi.mobileNumber+"size list=="+nearbyFragment.mobileNumbers?.size)
            }
            Print().message("mobileNumber=="+fuelChargingPoi.mobileNumber+"size list=="+nearbyFragment.mobileNumbers?.size)


        }
        // An empty listener still marks the footer as clickable, so taps on it are consumed
        // instead of passing to views beneath.
        nearbyFragment.tripPlanningNearbyBinding.footerBinding.footerLayout.setOnClickListener { }
        val destinationPoi = nearbyFragment.nearbyFlowViewModel.toStopOverData(selectedPOI)
        // lastLocation may be null; in that case, or when the destination lacks coordinates, no
        // route is requested.
        val startLatLng = nearbyFragment.nearbyFlowViewModel.lastLocation
        Print().message("createRouteBtnVehicleAndPOI : startLatLng : $startLatLng"+", end latitude : ${destinationPoi.latitude}, longitude : ${destinationPoi.longitude}")
        // Request a driving route from the start position to the selected POI
        if (startLatLng != null && destinationPoi.latitude != null && destinationPoi.longitude != null) {
            // Point.fromLngLat takes longitude first, so a start at latitude 12.9, longitude 77.6
            // becomes fromLngLat(77.6, 12.9). Steps and alternatives are off, and the full
            // overview geometry is asked for.
            val directions = EvtetroDirections.builder()
                .origin(Point.fromLngLat(startLatLng!!.longitude, startLatLng.latitude))
                .destination(Point.fromLngLat(destinationPoi.longitude!!, destinationPoi.latitude!!))
                .profile("driving")
                .resource("route_adv")
                .steps(false)
                .alternatives(false)
                .overview("full")
                .build()
            val directionsManager = EvtetroDirectionManager.newInstance(directions)
            // The reply goes to a DirectionsCallback built with this fragment and destinationPoi,
            // so it can act on the same screen and stop.
            directionsManager.call(DirectionsCallback(nearbyFragment, destinationPoi))
        }

    }

}
