/*
 * Handles the result of one place lookup for the dashboard's GPS slot at index 1. Either outcome
 * makes that slot's icon and label visible and then sets the fragment's location1Desc text. The
 * text is the found title, or the not-available string when there is no result. Every view access
 * goes through ?., so a missing binding, view or icon skips that step instead of throwing.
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
 * Shows the first GPS slot's place label; it touches index 1 of gpsIcons, gpsLabels and gpsList
 * only, so each array and the list need at least two entries.
 */
class ReverseGeocodeSlot1Callback(
    val gpsIcons: Array<ImageView?>,
    val gpsLabels: Array<TextView?>,
    val dashboardFragment: DashboardIgOnFragment,
    val gpsList: List<DashBoardResponse.GPS>
) : SearchStateListener {

    override fun onResultsReceived(
        title: String,
        results: List<Any>?
    ) {
        // Only the title is shown. A 30-character title becomes its first 22 characters plus
        // "...", 25 in all.
        gpsIcons[1]?.visibility = View.VISIBLE
        gpsLabels[1]?.visibility = View.VISIBLE

        // Labels longer than 25 characters are cut and end with "..."
        dashboardFragment.binding?.location1Desc?.text =
            if (title.length > 25) title.substring(0, 22) + "..." else title
    }

    /**
     * Shown when the lookup gives no result: the slot stays visible with a "location not
     * available" label, cut to 22 characters plus "..." past 25.
     */
    override fun onSearchReset() {
        // Reading gpsList[1] throws if the list has fewer than two entries.
        Utility.log("Reverse Failure11lat=" + gpsList[1].latitude + "long=" + gpsList[1].longitude)
        gpsIcons[1]?.visibility = View.VISIBLE
        gpsLabels[1]?.visibility = View.VISIBLE
        // With no activity, the right side is null and the label is cleared rather than keeping
        // old text.
        dashboardFragment.binding?.location1Desc?.text =
            dashboardFragment.activity?.resources?.getString(R.string.location_not_available_text)?.let {
                if (it.length > 25) it.substring(0, 25 - 3) + "..." else it
            }
    }
}
