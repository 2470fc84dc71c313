/*
 * Handles reverse-geocode search outcomes for the ignition-on dashboard. On results it shows the
 * first GPS icon and label and writes the result title into the fragment's location text. On reset
 * it does the same with the location-not-available string and prints the first GPS point's
 * coordinates.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment.Companion.INITIAL_STATE
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener

// Custom listener implementation
class ReverseGeocodeCallback(
    private val gpsIcons: Array<ImageView?>,
    private val gpsLabels: Array<TextView?>,
    private val fragment: DashboardIgOnFragment,
    private val gpsList: List<DashBoardResponse.GPS>,
) : SearchStateListener {


    /**
     * Both callbacks index INITIAL_STATE (0), so gpsIcons and gpsLabels need at least one element;
     * null entries and a null binding are skipped.
     */
    override fun onResultsReceived(title: String, results: List<Any>?) {
        gpsIcons[INITIAL_STATE]?.visibility = View.VISIBLE
        gpsLabels[INITIAL_STATE]?.visibility = View.VISIBLE
        fragment.binding?.locationText?.text = title
    }

    override fun onSearchReset() {
        println("Reverse Failure00lat=" + gpsList?.get(0)?.latitude.toString() + "long=" + gpsList?.get(0)?.longitude.toString())
        gpsIcons[INITIAL_STATE]?.visibility = View.VISIBLE
        gpsLabels[INITIAL_STATE]?.visibility = View.VISIBLE
        fragment.binding?.locationText?.text=fragment.activity?.resources?.getString(R.string.location_not_available_text)
    }
}
