/*
 * Handles trip plan dialog buttons chosen by type, most of them dismissing discardDialog first.
 * Type 0 leaves edit mode, clears the map overlays and pops the back stack. Type 1 refetches
 * points of interest along the route. Type 2 saves the trip. Any other type closes the pending
 * permission dialog and opens this app's system settings page.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.mapbox.geojson.utils.PolylineUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver

/**
 * Dialog button actions of the trip plan screen, selected by [type].
 */
class TripPlanMenuClickListener(val fragment: TripPlanningGenThreeFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
                fragment.tripPlanningSharedViewModel.tripPlans.observe(
                    fragment.viewLifecycleOwner,
                    ScreenLiveDataObserver(7) { ClearFromEditLambdaCopy(it as TripPlanningData?) }
                )
                fragment.tripPlanningViewModel.editMode = false
                fragment.clearMapOverlays()
                fragment.parentFragmentManager.popBackStackImmediate()
            }
            1 -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
                val type = fragment.tripPlanningViewModel.getTripType()
                // routePoints must hold a value, or the !! throws; the route is encoded as a
                // polyline at precision 6.
                val geoJson = PolylineUtils.encode(fragment.tripPlanningViewModel.routePoints.value!!, 6)
                fragment.fetchPoiAlongRoute(type, geoJson, true)
            }
            2 -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
                // In edit mode the save reuses the name and label already held in
                // tripPlanningData; when that data is null, toString yields the text "null" for
                // both.
                if (fragment.tripPlanningViewModel.editMode) {
                    fragment.tripPlanningViewModel.tripName =
                        fragment.tripPlanningViewModel.tripPlanningData?.trip_name.toString()
                    fragment.tripPlanningViewModel.tripDescription =
                        fragment.tripPlanningViewModel.tripPlanningData?.trip_label.toString()
                    fragment.tripPlanningViewModel.saveTripApi()
                } else {
                    fragment.showSaveTripDialog()
                }
            }
            else -> {
                fragment.pendingDialog?.dismiss()
                fragment.pendingDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", fragment.activity?.getPackageName(), null))
                // The settings screen is opened for a result under request code 102, so any result
                // handling in the fragment has to match that code.
                fragment.startActivityForResult(intent, 102)
            }
        }
    }

}
