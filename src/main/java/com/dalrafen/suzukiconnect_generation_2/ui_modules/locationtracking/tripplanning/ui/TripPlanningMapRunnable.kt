/*
 * Does one of two map-screen jobs picked by the index given at construction. Index 0 builds and
 * shows the location permission dialog. Its Allow button uses PermissionDialogClickListener index
 * 2, which opens app settings, and its Deny button uses TripDialogDismissListener index 1, which
 * closes the dialog. Any other index puts the end marker on the map and moves the camera to frame
 * the trip. Both paths read and write the fragment's shared fields, such as permissionDialog,
 * markerPlugin and mapBox.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

class TripPlanningMapRunnable(
    private val fragment: TripPlanningFragment,
    private val actionIndex: Int
) : Runnable {

    @SuppressLint("ResourceType")
    override fun run() {

        when (actionIndex) {

            0 -> {
                // A dialog is built only when none is held, so repeated runs don't stack dialogs;
                // the listeners null this field on close.
                if (fragment.permissionDialog == null) {
                    // Skips the dialog when the fragment has no activity or the activity is
                    // finishing, since a dialog can't be shown on either.
                    if (fragment.activity != null && !(fragment.activity)!!.isFinishing) {
                        val activity = fragment.activity
                        val title = fragment.activity?.resources?.getString(R.string.contact_permission_required_title)
                        val message = fragment.activity?.resources?.getString(R.string.tripplanning_location_permission_message)
                        val positiveTxt = fragment.activity?.resources?.getString(R.string.allow)
                        val positiveListener = PermissionDialogClickListener(fragment, 2)
                        val negativeTxt = fragment.activity?.resources?.getString(R.string.deny)
                        val negativeListener = TripDialogDismissListener(fragment, 1)
                        fragment.permissionDialog = DialogUtils.showTwoButtonDialog(
                            activity,
                            title,
                            message,
                            positiveTxt,
                            positiveListener,
                            negativeTxt,
                            negativeListener
                        )
                        Logger.m(
                            "MESSAGE", "showPermissionRequiredDialog 22 mPermissionDialog : ${fragment.permissionDialog}, activity : ${fragment.activity}, isFinishing : ${
                                fragment.activity?.isFinishing
                            }"
                        )

                        fragment.permissionDialog?.show()

                    }
                }

            }

            else -> {
                val markerLat = fragment.tripPlanningViewModel.endLatLng?.latitude
                val markerLon = fragment.tripPlanningViewModel.endLatLng?.longitude

                Logger.m("MESSAGE", "endMarkerOption : $markerLat, $markerLon,markerPlugin : ${fragment.markerPlugin}")

                // Both coordinates come from endLatLng, so nothing is drawn without an end point
                // or without a map.
                if (markerLat != null && markerLon != null && fragment.mapBox != null) {

                    // place Marker on Map
                    val mapMarker = MarkerOption()
                    mapMarker.icon = BitmapUtils.getBitmapFromDrawable(fragment.activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_marker_trip_stop) })
                    mapMarker.position = LatLng(markerLat, markerLon)
                    // The marker's poiName, title and markerId are fixed strings, so adding it
                    // again reuses "End_Marker" as its id.
                    mapMarker.poiName = "bottom"
                    mapMarker.title = "End_Marker"
                    mapMarker.markerId = "End_Marker"
                    fragment.markerPlugin?.addMarker(mapMarker)


                    // The bounds include the start only when it is set; otherwise they hold just
                    // the end point.
                    val locationList = ArrayList<LatLng>()
                    val startLatLng = fragment.tripPlanningViewModel.startLatLng
                    if (startLatLng != null) {
                        locationList.add(startLatLng)
                    }
                    val endLatLng = fragment.tripPlanningViewModel.endLatLng
                    if (endLatLng != null) {
                        locationList.add(endLatLng)
                    }

                    val bounds = LatLngBounds.Builder()
                    // add the start and end locations to the bounds builder
                    bounds.includes(locationList)
                    val latLngBounds: LatLngBounds = bounds.build()
                    // The first three padding values are 150 and the fourth is half the bottom
                    // layout's height minus 50, so a 600 px layout gives 250 and a layout with no
                    // height yet gives -50.
                    fragment.mapBox?.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBounds,
                            150,
                            150, 150,
                            fragment.tripPlanningBinding.bottomLayout.height / 2 - 50
                        )
                    )
                    // The repaint follows the camera move so the new marker and view are drawn.
                    fragment.mapBox?.triggerRepaint()
                }
            }
        }


    }
}
