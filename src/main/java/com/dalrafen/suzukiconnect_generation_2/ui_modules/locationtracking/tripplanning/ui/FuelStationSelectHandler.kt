/*
 * Handles a tap on a suggested fuel or charging station. It turns the SuggestedPOI into a TripPoi,
 * stores it as the view model's stopOver, restyles that POI's map marker and switches the trip
 * planning screen to a footer describing the station. The view model's fuelType decides both the
 * TripPoi type and which icon the footer shows. The marker is looked up through the markerPlugin
 * by the POI's evtetroPin, so only a marker added under that same id has its icon changed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtetro.sdk.maps.utils.BitmapUtils
import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI
import com.dalrafen.suzukiconnect_generation_2.R

/**
 * Passed where a (SuggestedPOI) -> Unit callback is expected, so each item click calls invoke once
 * with the chosen POI.
 */
class FuelStationSelectHandler(private val fragment: TripPlanningFragment) : (SuggestedPOI) -> Unit {
    override fun invoke(suggestedPOI: SuggestedPOI) {
        Logger.i(
            "showFuelChargingStationListAdapter : onItemClick suggestedPOI : " + suggestedPOI.evtetroPin
        )

        val viewModel = fragment.tripPlanningViewModel

        Logger.i(
            "getStopOverData : suggestedPOI : " + suggestedPOI.poi
        )

        val stopOver = TripPoi().apply {
            // Taken from the hashCode of the name string, so two POIs with equal names get equal
            // ids.
            poiId = suggestedPOI.poi.hashCode()
            poiName = suggestedPOI.poi
            poiAddress = suggestedPOI.address
            // Only the exact value "EV" gives a charging station. Any other value, including a
            // different case such as "ev", gives a fuel station.
            poiType = if (viewModel.fuelType == "EV") {
                StationType.CHARGING_STATION
            } else {
                StationType.FUEL_STATION
            }
            latitude = suggestedPOI.latitude
            longitude = suggestedPOI.longitude
            mobileNumber = suggestedPOI.telNo
            website = suggestedPOI.website
            email = suggestedPOI.email
            // The marker lookup below uses the evtetroPin as its key, so it has to match the id the
            // POI markers were added under.
            placeId = suggestedPOI.evtetroPin
            fromNav = true
            distanceFromStart = suggestedPOI.distance
        }

        Logger.i(
            "selectMarker : highlightSelectedFuelChargingPOIOnMap : ${stopOver.placeId}"
        )

        // The sheet is collapsed and stopOver is set whether or not a matching marker exists
        // below.
        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        viewModel.stopOver = stopOver
        val markerData = stopOver.placeId?.let { placeId -> fragment.markerPlugin?.getMarker(placeId) }
        Logger.i(
            "selectMarker : markerData : ${markerData?.title}"
        )

        // With no marker under that id, the icon is left unchanged, but the footer is still filled
        // in.
        if (markerData != null) {
            fragment.markerPlugin?.updateMarker(
                markerData,
                BitmapUtils.getBitmapFromDrawable(fragment.activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_marker_star_fuel
                    )
                })!!,
                true
            )
        }

        fragment.tripPlanningBinding.apply {
            loadingState.footerLayout.visibility = View.VISIBLE
            // Advances the flipper by one child on each selection, showing the child after the
            // current one.
            viewFlipper.showNext()
            Logger.i(
                "highlightSelectedFuelChargingPOIOnMap" + stopOver.poiType
            )

            loadingState.footerText.text = stopOver.poiName
            // Removes every "unnamed road," match regardless of case. For example, "Unnamed Road,
            // Main Street" becomes " Main Street", keeping the leading space.
            val formattedAddress =
                if (stopOver.poiAddress?.contains("unnamed road,", ignoreCase = true) == true)
                    stopOver.poiAddress!!.replace(
                        "unnamed road,", "", ignoreCase = true
                    ) else stopOver.poiAddress
            Logger.i(
                "createFormattedAddress : addressToFormat : " + stopOver.poiAddress + ", formattedAddress : " + formattedAddress
            )
            loadingState.valueTwo.text = formattedAddress.toString()
            loadingState.valueOne.text = stopOver.mobileNumber
            // Both branches hide itemBinding1 and set cardTwo's top margin to dp_50; only the
            // drawable put in imageTwo differs. The margin is applied only when the fragment has a
            // context.
            if (viewModel.fuelType == "EV") {
                loadingState.itemBinding1.root.visibility = View.GONE
                loadingState.imageTwo.setImageDrawable(
                    fragment.activity?.resources?.getDrawable(
                        R.drawable.ic_search_charging_icon,
                        fragment.activity?.theme
                    )
                )
                val params = loadingState.cardTwo.layoutParams as ViewGroup.MarginLayoutParams
                fragment.context?.resources?.let { resources ->
                    params.topMargin = resources.getDimension(R.dimen.dp_50).toInt()
                    loadingState.cardTwo.layoutParams = params
                }
            } else {
                loadingState.itemBinding1.root.visibility = View.GONE
                loadingState.imageTwo.setImageDrawable(
                    fragment.activity?.resources?.getDrawable(
                        R.drawable.ic_search_grey_fuel,
                        fragment.activity?.theme
                    )
                )
                val params = loadingState.cardTwo.layoutParams as ViewGroup.MarginLayoutParams
                fragment.context?.resources?.let { resources ->
                    params.topMargin = resources.getDimension(R.dimen.dp_50).toInt()
                    loadingState.cardTwo.layoutParams = params
                }
            }
        }

    }
}
