/*
 * Handles the trip plan screen's dialog buttons, chosen by type. Each branch first dismisses its
 * dialog and clears the fragment's reference to it, so a later null check can build a fresh
 * dialog. Types 1 and 3 then leave edit mode: 1 shows the planned trips in the parent map fragment
 * and 3 pops the back stack. Type 2 refetches points of interest along the current route.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import android.view.View
import com.mapbox.geojson.utils.PolylineUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui.PlannedTripFragment

/**
 * Dialog button actions of the trip plan screen, selected by [type].
 */
class TripPlanDialogClickListener(val fragment: TripPlanningGenThreeFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            1 -> {
                fragment.successDialog?.dismiss()
                fragment.successDialog = null
                // The observer is tied to the view lifecycle owner, so LiveData drops it when the
                // fragment's view is destroyed; it is registered before editMode is cleared.
                fragment.tripPlanningSharedViewModel.tripPlans.observe(
                    fragment.viewLifecycleOwner,
                    ScreenLiveDataObserver(6) { ClearFromEditLambda(it as TripPlanningData?) }
                )
                fragment.tripPlanningViewModel.editMode = false
                fragment.parentMapFragment?.showChildFragment(
                    PlannedTripFragment(),
                    PlannedTripFragment::class.java.canonicalName
                )
            }
            2 -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
                val type = fragment.tripPlanningViewModel.getTripType()
                // Encodes the route as a polyline at precision 6; routePoints must hold a value,
                // or the !! throws.
                val geoJson = PolylineUtils.encode(fragment.tripPlanningViewModel.routePoints.value!!, 6)
                fragment.fetchPoiAlongRoute(type, geoJson, true)
            }
            3 -> {
                fragment.successDialog?.dismiss()
                fragment.successDialog = null
                fragment.tripPlanningSharedViewModel.tripPlans.observe(
                    fragment.viewLifecycleOwner,
                    ScreenLiveDataObserver(8) { ClearFromEditAction(it as TripPlanningData?) }
                )
                fragment.tripPlanningViewModel.editMode = false
                fragment.parentFragmentManager.popBackStackImmediate()
            }
            else -> {
                fragment.secondaryDialog?.dismiss()
                fragment.secondaryDialog = null
            }
        }
    }
}
