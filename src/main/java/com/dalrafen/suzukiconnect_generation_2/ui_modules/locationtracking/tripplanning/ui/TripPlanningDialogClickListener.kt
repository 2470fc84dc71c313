/*
 * Click handler for the trip planning dialogs, with the action fixed by the index given at
 * construction. Index 0 discards the trip, 1 searches for stops along the current route, and any
 * other index closes the disclaimer.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.view.View
import com.mapbox.geojson.utils.PolylineUtils

class TripPlanningDialogClickListener(
    private val fragment: TripPlanningFragment,
    private val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (actionIndex) {

            0 -> {
                fragment.discardTripDialog?.dismiss()
                fragment.discardTripDialog = null

                // Overlays are cleared before the back stack is popped immediately, while the
                // fragment still has its map.
                fragment.clearMapOverlays()
                fragment.parentFragmentManager.popBackStackImmediate()
            }

            1 -> {
                fragment.discardTripDialog?.dismiss()
                fragment.discardTripDialog = null
                val vehicleType = fragment.tripPlanningViewModel.getRouteProfile()
                // The route points are encoded as a polyline at precision 6, so they must hold a
                // value; the !! throws if routePoints is empty.
                val encodedPolyline = PolylineUtils.encode(
                    fragment.tripPlanningViewModel.routePoints.value!!, 6
                )
                fragment.getPOIAlongRoute(
                    vehicleType = vehicleType,
                    polyLine = encodedPolyline,
                    shouldHighlight = true
                )
            }

            else -> {
                fragment.disclaimerDialog?.dismiss()
                fragment.disclaimerDialog = null
            }
        }


    }
}
