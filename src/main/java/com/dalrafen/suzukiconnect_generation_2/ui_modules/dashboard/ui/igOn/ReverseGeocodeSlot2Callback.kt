/*
 * Handles one place lookup result for the GPS slot at index 2 and writes location2Desc. Success
 * and failure both reveal the slot's icon and label before the text is set. On failure the
 * coordinates are logged first and then the not-available string is shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import com.dalrafen.suzukiconnect_generation_2.util.Utility
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener

/**
 * Same as slot 1 but for index 2, so each array and gpsList need at least three entries.
 */
class ReverseGeocodeSlot2Callback(
    val gpsIcons: Array<ImageView?>,
    val gpsLabels: Array<TextView?>,
    val dashboardFragment: DashboardIgOnFragment,
    val gpsList: List<DashBoardResponse.GPS>
) : SearchStateListener {

    override fun onResultsReceived(
        title: String,
        results: List<Any>?
    ) {
        // A 25-character title is shown whole; a 26-character title gives its first 22 characters
        // plus "...".
        gpsIcons[2]?.visibility = View.VISIBLE
        gpsLabels[2]?.visibility = View.VISIBLE
        // Labels longer than 25 characters are cut and end with "..."
        dashboardFragment.binding?.location2Desc?.text =
            if (title.length > 25) title.substring(0, 22) + "..." else title
    }

    /**
     * No result: shows the "location not available" text, cut to 22 characters plus "..." past 25.
     */
    override fun onSearchReset() {
        // Reading gpsList[2] throws if the list has fewer than three entries.
        Utility.log("Reverse Failure22lat=" + gpsList[2].latitude + "long=" + gpsList[2].longitude)
        gpsIcons[2]?.visibility = View.VISIBLE
        gpsLabels[2]?.visibility = View.VISIBLE
        // A null activity or resources makes the text null, which clears the label.
        dashboardFragment.binding?.location2Desc?.text =
            dashboardFragment.activity?.resources?.getString(R.string.location_not_available_text)?.let {
                // 25 - 3 = 22 leaves room for the three dots, so the cut text is exactly 25
                // characters.
                if (it.length > 25) it.substring(0, 25 - 3) + "..." else it
            }
    }
}
