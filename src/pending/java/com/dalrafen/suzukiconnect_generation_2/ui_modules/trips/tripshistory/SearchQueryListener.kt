package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.widget.SearchView

/**
 * Live search listener that logs the query and drives the adapter filter.
 */
class SearchQueryListener(
    private val adapter: TripHistoryListAdapter
) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit to the SearchView's default handling; filtering happens per
     * keystroke below.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        "onQueryTextChange : newText : $newText".message()
        "searchQuery : queryToSearch : $newText".message()
        // Set before filtering starts so the adapter knows a search is in progress when results
        // are published.
        adapter.isSearchQueryActive = true
        com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripDataFilter().filter(newText)
        // Returning true marks the text change as handled.
        return true
    }
}
