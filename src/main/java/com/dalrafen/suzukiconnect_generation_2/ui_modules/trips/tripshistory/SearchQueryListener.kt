/*
 * Sends every text change in the trips search box to the adapter's filter and marks the search as
 * active. Submitting adds nothing of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import android.widget.SearchView

/**
 * Live search listener that logs the query and drives the adapter filter.
 */
class SearchQueryListener(
    private val adapter: TripHistoryListAdapter
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView itself.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        "onQueryTextChange : newText : $newText".logMsg()
        "searchQuery : queryToSearch : $newText".logMsg()
        // This is set before filtering so that the header rebind after publishResults requests
        // focus on the search view and picks the search-specific empty message.
        adapter.isSearchQueryActive = true
        adapter.filter.filter(newText)
        return true
    }
}
