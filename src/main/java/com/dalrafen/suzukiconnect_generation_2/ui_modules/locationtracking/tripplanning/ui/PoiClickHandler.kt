/*
 * Reacts to a tap on a nearby fuel or charging station. It converts the result to a stop-over
 * through the fragment's view model and stores it. It then highlights the station's marker, fills
 * the footer with name, address, icon and phone numbers, and flips the view. Whether or not the
 * binding exists, it then asks the directions service for a driving route from the view model's
 * position to the station. The response goes to RouteResponseCallback together with the
 * destination.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.view.View
import com.mapbox.geojson.Point
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtetro.sdk.services.api.directions.EvtetroDirectionManager
import com.evtetro.sdk.services.api.directions.EvtetroDirections
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult
import com.dalrafen.suzukiconnect_generation_2.R

/**
 * Handles a click on a fuel/charging station list item: highlights the POI on the map,
 * fills the footer with its details and requests a route from the vehicle to the POI.
 */
class PoiClickHandler(private val fragment: TripPlanningNearbyFragment) : (NearbyAtlasResult) -> Unit {
    override fun invoke(selectedPOI: NearbyAtlasResult) {
        Logger.m("MESSAGE", "showFuelChargingStationListAdapter : onItemClick selectedPOI : ${selectedPOI.placeName}")
        // The converted stop-over supplies the placeId, name, address and phone number used by the
        // UI below.
        val tripData = fragment.nearbyViewModel.toStopOver(selectedPOI)

        // Footer and marker updates are skipped when the view binding is gone, but the route
        // request further down still runs.
        fragment.binding?.let { binding ->
            Logger.m("MESSAGE", "selectMarker : highlightSelectedFuelChargingPOIOnMap : ${tripData.placeId}")
            fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            fragment.nearbyViewModel.stopOver = tripData

            // A stop-over without a placeId yields a null marker, which is still passed to
            // selectMarker.
            val poiMarker = tripData.placeId?.let { fragment.markerPlugin?.getMarker(it) }
            fragment.selectMarker(poiMarker)
            binding.footerBinding.footerLayout.setVisibility(View.VISIBLE)
            // Label matches are case-insensitive substring checks. The charging icon needs
            // Charging Station plus the fuel type EV. The fuel icon needs the whole literal text,
            // pipes included, plus a fuel type other than EV. Anything else shows the cab icon.
            if (fragment.nearbyViewModel.getPoiTypeLabel().contains("Charging Station", true) &&
                fragment.nearbyViewModel.fuelType.equals("EV")) {
                binding.footerBinding.imageTwo.setImageResource(R.drawable.ic_search_charging_icon)
            } else if (fragment.nearbyViewModel.getPoiTypeLabel().contains("Fuel Station | Petrol Pump | Petrol Station", true) &&
                !fragment.nearbyViewModel.fuelType.equals("EV")) {
                binding.footerBinding.imageTwo.setImageResource(R.drawable.ic_search_grey_fuel)
            } else {
                binding.footerBinding.imageTwo.setImageResource(R.drawable.ic_cab_booking)
            }
            // Advances the view flipper to its next child.
            binding.viewFlipper.showNext()
            binding.footerBinding.footerText.setText(tripData.poiName)
            binding.footerBinding.valueTwo.setText(tripData.poiAddress)

            // A null or empty number hides the phone field and leaves callNumbers as it was.
            if (tripData.mobileNumber.isNullOrEmpty()) {
                binding.footerBinding.valueOne.setVisibility(View.GONE)
            } else {
                // The previous station's numbers are cleared before the new ones are set.
                fragment.callNumbers?.clear()
                binding.footerBinding.valueOne.setVisibility(View.VISIBLE)
                binding.footerBinding.valueOne.setText(tripData.mobileNumber)
                // A comma-separated value is split and trimmed, so "111, 222" becomes the two
                // entries 111 and 222.
                if (tripData.mobileNumber!!.contains(",")) {
                    Logger.m("MESSAGE", "mobileNumber==11" + tripData.mobileNumber)
                    var number = tripData.mobileNumber!!
                    fragment.callNumbers = number.split(",").map { it.trim() } as ArrayList<String>
                } else {
                    Logger.m("MESSAGE", "mobileNumber==00" + tripData.mobileNumber)
                    var number = tripData.mobileNumber!!
                    // A single number gets a fresh list that holds only that number.
                    fragment.callNumbers = arrayListOf()
                    fragment.callNumbers?.add(number)
                    Logger.m("MESSAGE", "mobileNumber==33" + tripData.mobileNumber + "size list==" + fragment.callNumbers?.size)
                }
            }

        }

        // The POI is converted again for the route destination rather than reusing tripData.
        val end = fragment.nearbyViewModel.toStopOver(selectedPOI)
        Logger.m("MESSAGE", "createRouteBtnVehicleAndPOI : startLatLng : ${fragment.nearbyViewModel.latLng}, end latitude : ${end.latitude}, longitude : ${end.longitude}")
        // Routing needs both the vehicle position and the station coordinates; if any of them is
        // null, no request is made.
        if (fragment.nearbyViewModel.latLng != null && end.latitude != null && end.longitude != null) {
            // Point.fromLngLat takes longitude first, so each pair is passed as longitude, then
            // latitude. The request asks for one driving route with full overview geometry and no
            // turn steps.
            val manager = EvtetroDirectionManager.newInstance(
                EvtetroDirections.builder()
                    .origin(
                        Point.fromLngLat(
                            fragment.nearbyViewModel.latLng?.longitude!!,
                            fragment.nearbyViewModel.latLng?.latitude!!
                        )
                    )
                    .destination(Point.fromLngLat(end.longitude!!, end.latitude!!))
                    .profile("driving")
                    .resource("route_adv")
                    .steps(false)
                    .alternatives(false)
                    .overview("full")
                    .build()
            )
            // The call is asynchronous; the callback receives the fragment and the destination so
            // it can act on the result.
            manager.call(
                RouteResponseCallback(
                    fragment,
                    end
                )
            )
        }
    }
}
