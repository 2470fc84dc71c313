/*
 * Applies reverse geocoding results to the fragment. run switches to the main dispatcher and hands
 * the stored results and query to an inner update. That update writes them into the dashboard view
 * model and then refreshes the shown address.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.evtetro.sdk.services.api.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReverseGeoCodingSuccessHandler(
    private val context: VehicleTrackingFragment,
    private val results: List<Place>?,
    private val searchQuery: String?
) {

    /**
     * Applies the reverse geocoding results on the main thread.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ReverseGeoCodingSuccessUpdate(context, results, searchQuery).update()
        }
    }

    private class ReverseGeoCodingSuccessUpdate(
        private val context: VehicleTrackingFragment,
        private val results: List<Place>?,
        private val searchQuery: String?
    ) {

        /**
         * Updates UI dashboard and update reverse geocode address.
         */
        fun update() {
            // Null results and query become an empty list and an empty string in the view model,
            // yet the fragment still receives the raw nulls.
            context.dashboardViewModel?.places = results ?: emptyList()
            context.dashboardViewModel?.searchQuery = searchQuery ?: ""
            context.updateReverseGeocodeAddress(searchQuery, results, true)
        }
    }
}
