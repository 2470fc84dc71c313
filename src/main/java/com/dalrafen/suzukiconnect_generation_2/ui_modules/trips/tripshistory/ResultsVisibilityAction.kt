/*
 * The adapter hands this action, together with ResetSearchAction, to a KeyboardVisibilityListener
 * on the search field. It reveals the filter layout and decides the download button from the
 * adapter's state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.view.View

/**
 * Shows the filter layout and decides the download-button visibility from the
 * trip distance ranges.
 */
class ResultsVisibilityAction(
    private val holder: TripHistoryListAdapter.SearchHeaderViewHolder,
    private val adapter: TripHistoryListAdapter
) : () -> Unit {
    override fun invoke() {
        // The cursor is hidden only for an empty field, so typed text keeps it visible.
        if (holder.searchEditText.text.length == 0) {
            holder.searchEditText.isCursorVisible = false
        }
        holder.filterLayout.visibility = View.VISIBLE

        // The button ends visible only when the state is active and the button was either already
        // visible or tripDistanceRange holds entries. An inactive state always hides it.
        if (!adapter.tripsData.isActive) {
            holder.downloadButton.visibility = View.GONE
        }
        if (!(holder.downloadButton.visibility == View.VISIBLE)) {
            if (adapter.tripsData.isActive) {
                if (adapter.tripsData.data.tripDistanceRange.isNullOrEmpty().not()) {
                    holder.downloadButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
