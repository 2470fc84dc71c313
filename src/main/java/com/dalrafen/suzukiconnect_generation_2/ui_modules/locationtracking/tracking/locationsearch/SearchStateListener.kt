/*
 * Callbacks for when a query's results arrive and for when the search is reset.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch

interface SearchStateListener {
    fun onResultsReceived(query: String, results: List<Any>?)
    fun onSearchReset()
}
