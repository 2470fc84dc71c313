/*
 * Mirrors location search state into the dashboard fragment. A non-empty query becomes the bottom
 * sheet title and the shared view model's searchQuery. An empty query or a reset shows the
 * no_share_location_address string and sets searchQuery to "". The title is set through null-safe
 * calls, so when binding is null only the view model changes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.location.Address
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener

class DashboardLocationListener(private val fragment: DashboardIGOFF) :
    SearchStateListener {
    /**
     * The results list is never read; only the query decides what is shown.
     */
    override fun onResultsReceived(query: String, results: List<Any>?) {
        if (query.isNotEmpty()) {
            fragment.binding?.footerBinding?.fifthInclude?.bottomSheet?.titleText?.text = query
            fragment.dashboardSharedViewModel.searchQuery=query
        } else {
            fragment.binding?.footerBinding?.fifthInclude?.bottomSheet?.titleText?.text =
                fragment.activity?.resources?.getString(R.string.no_share_location_address)
            fragment.dashboardSharedViewModel.searchQuery=""
        }

    }

    override fun onSearchReset() {
        fragment.binding?.footerBinding?.fifthInclude?.bottomSheet?.titleText?.text = fragment.activity?.resources?.getString(R.string.no_share_location_address)
        fragment.dashboardSharedViewModel.searchQuery=""
    }
}
