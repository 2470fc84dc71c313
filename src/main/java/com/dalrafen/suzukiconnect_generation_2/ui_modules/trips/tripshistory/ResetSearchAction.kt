package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.view.View

/**
 * Shows the search cursor and hides the filter layout and the download button.
 */
class ResetSearchAction(
    private val holder: TripHistoryListAdapter.SearchHeaderViewHolder
) : () -> Unit {
    /**
     * Hides the filter layout and download button, which ResultsVisibilityAction shows again.
     */
    override fun invoke() {
        holder.searchEditText.isCursorVisible = true
        holder.filterLayout.visibility = View.GONE
        holder.downloadButton.visibility = View.GONE
    }
}
