/*
 * Turns the suggested POI the user picked into a TripPoi, stores it as the selected stop, swaps
 * its map marker icon and fills the POI details panel. The TripPoi is built first because the
 * marker lookup uses its placeId and the panel reads its fields. The fuel type decides both the
 * station type and the panel icon.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi
import com.evtetro.sdk.maps.utils.BitmapUtils

class PoiSelectionHandler(private val fragment: TripPlanningGenThreeFragment) : (SuggestedPOI) -> Unit {
    override fun invoke(selectedPoi: SuggestedPOI) {
        val viewModel = fragment.tripPlanningViewModel
        val searchPOIModel: TripPoi = TripPoi().apply {
            // The id comes from the hashCode of the POI name, so two POIs with the same name get
            // the same id.
            poiId = selectedPoi.poi.hashCode()
            poiName = selectedPoi.poi
            poiAddress = selectedPoi.address
            // Any fuel type other than exactly "EV" gives a fuel station.
            poiType = if (viewModel.fuelType == "EV") {
                StationType.CHARGING_STATION
            } else {
                StationType.FUEL_STATION
            }
            latitude = selectedPoi.latitude
            longitude = selectedPoi.longitude
            mobileNumber = selectedPoi.telNo
            website = selectedPoi.website
            email = selectedPoi.email
            placeId = selectedPoi.evtetroPin
            fromNav = true
            distanceFromStart = selectedPoi.distance
        }
        // Collapses the secondary bottom sheet before the selection changes.
        fragment.bottomSheetBehaviorSecondary?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        viewModel.selectedStop = searchPOIModel
        // With no placeId, or no marker for it, the map is left as it is.
        val marker = searchPOIModel.placeId?.let { fragment.mapOverlayManager?.getMarker(it) }
        if (marker != null) {
            // Redraws the found marker with the destination icon taken from the activity; the !!
            // needs a non-null bitmap.
            fragment.mapOverlayManager?.updateMarker(
                marker, BitmapUtils.getBitmapFromDrawable(
                    fragment.activity?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_destination_marker
                        )
                    }
                )!!, true
            )
        }

        fragment.binding?.let { bind ->
            bind.poiDetailsLayout.apply {
                footerLayout.visibility = View.VISIBLE
                // showNext moves the animator to its next child on every selection, so the child
                // shown depends on which one was showing before.
                bind.viewAnimator.showNext()
                footerText.text = searchPOIModel.poiName
                var location = searchPOIModel.poiAddress
                // Removes every "unnamed road," match regardless of case; for example, "Unnamed
                // Road, Pune" becomes " Pune" with the leading space kept.
                if (!location.isNullOrEmpty() && location.contains("unnamed road,", true)) {
                    location = location.replace("unnamed road,", "", true)
                }
                valueTwo.text = location.toString()
                valueOne.text = searchPOIModel.mobileNumber

                var flag: Boolean = viewModel.fuelType == "EV"
                val img: ImageView = imageTwo
                val car: View = cardTwo
                val motor: View = cardOne

                // Both branches hide cardTwo and push cardOne down by dp_50. They differ only in
                // the icon: charging for EV, fuel otherwise.
                if (flag) {
                    car.visibility = View.GONE
                    img.setImageDrawable(fragment.activity?.resources?.getDrawable(R.drawable.ic_search_charging_icon,fragment.activity?.theme))
                    val layoutParams = motor.layoutParams as ViewGroup.MarginLayoutParams
                    // The margin is changed only while the fragment still has a context.
                    fragment.context?.resources?.let {
                        layoutParams.topMargin = it.getDimension(R.dimen.dp_50).toInt()
                        motor.layoutParams = layoutParams
                    }

                }
                else {

                    car.visibility = View.GONE
                    img.setImageDrawable(fragment.activity?.resources?.getDrawable(R.drawable.ic_search_grey_fuel,fragment.activity?.theme))
                    val layoutParams = motor.layoutParams as ViewGroup.MarginLayoutParams
                    fragment.context?.resources?.let {
                        layoutParams.topMargin = it.getDimension(R.dimen.dp_50).toInt()
                        motor.layoutParams = layoutParams
                    }

                }
            }
        }
    }
}
