/*
 * Runs one of two map-side jobs, chosen by type. Type 0 shows the location permission dialog,
 * guarded by the fragment's pendingDialog field so that a second run while the dialog is open does
 * nothing. Its allow button goes to TripPlanMenuClickListener type 3, which opens this app's
 * settings page, and its deny button goes to TripPlanDismissClickListener type 4. Any other type
 * places the end marker at lastLocation and moves the camera to frame the current and last
 * locations.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

/**
 * Type 0 shows the location permission dialog; any other type adds the end marker and fits the camera to the trip.
 */
class TripPlanMapTask(val fragment: TripPlanningGenThreeFragment, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // A dialog is built only when none is pending and the activity is attached and not
                // finishing.
                if (fragment.pendingDialog == null && fragment.activity != null) {
                    if (!fragment.activity?.isFinishing!!) {
                        val activity = fragment.activity
                        val title = fragment.activity?.resources?.getString(R.string.contact_permission_required_title)
                        val message = fragment.activity?.resources?.getString(R.string.tripplanning_location_permission_message)
                        val allowText = fragment.activity?.resources?.getString(R.string.allow)
                        val allowListener = TripPlanMenuClickListener(fragment, 3)
                        val denyText = fragment.activity?.resources?.getString(R.string.deny)
                        val dialog = DialogUtils.showTwoButtonDialog(
                            activity,
                            title, message, allowText, allowListener, denyText,
                            TripPlanDismissClickListener(fragment, 4)
                        )
                        // The dialog is stored before it is shown, so the pendingDialog check
                        // above skips a second run and the dismiss listeners can clear it.
                        fragment.pendingDialog = dialog
                        dialog.show()
                    }
                }
            }
            else -> {
                val latitude = fragment.tripPlanningViewModel.lastLocation?.latitude
                val longitude = fragment.tripPlanningViewModel.lastLocation?.longitude
                // Without lastLocation or a map, no marker is placed and the camera is not moved.
                if (latitude != null && longitude != null && fragment.mapboxMap != null) {
                    val markerOption = MarkerOption()
                    val activity = fragment.activity
                    // If the fragment has no activity, null is passed in place of the red marker
                    // drawable.
                    markerOption.icon = BitmapUtils.getBitmapFromDrawable(
                        if (activity != null) {
                            ContextCompat.getDrawable(activity, R.drawable.ic_map_red_marker_new)
                        } else {
                            null
                        }
                    )
                    markerOption.position = LatLng(latitude, longitude)
                    markerOption.poiName = "bottom"
                    markerOption.title = "End_Marker"
                    markerOption.markerId = "End_Marker"
                    fragment.mapOverlayManager?.addMarker(markerOption)
                    val points = ArrayList<LatLng>()
                    // The bounds cover the current location and the end point. Either may be
                    // missing (the start is cleared once the screen stops), and then nothing is framed.
                    fragment.tripPlanningViewModel.currentLocation?.let { points.add(it) }
                    fragment.tripPlanningViewModel.lastLocation?.let { points.add(it) }
                    val cameraPosition = LatLngBounds.Builder()
                    cameraPosition.includes(points)
                    val binding = fragment.binding
                    // A size above 1 means both locations were present; a missing binding also
                    // skips the camera move.
                    if (binding != null && points.size > 1) {
                        val latLngBounds = cameraPosition.build()
                        // The offset is half the toolbar height minus 50, using integer division:
                        // a 301 px toolbar gives 150 - 50 = 100, and a toolbar under 100 px gives
                        // a negative value.
                        val verticalOffset =
                            ((binding.bottomSheetLayout.toolbar.root.getHeight()) / 2) - 50
                        fragment.mapboxMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBounds,
                                150,
                                150,
                                150,
                                verticalOffset
                            )
                        )
                        fragment.mapboxMap?.triggerRepaint()
                    }
                }
            }
        }
    }

}
