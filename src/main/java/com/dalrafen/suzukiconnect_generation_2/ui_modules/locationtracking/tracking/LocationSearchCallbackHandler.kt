/*
 * Forwards search events to the fragment's updateReverseGeocodeAddress, always with a false flag;
 * a reset sends no query or places.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.evtetro.sdk.services.api.Place
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener

class LocationSearchCallbackHandler(private val context: VehicleTrackingFragment) :
    SearchStateListener {

    override fun onSearchReset() {
        context.updateReverseGeocodeAddress(null, null, false)
    }

    override fun onResultsReceived(query: String, places: List<Any>?) {
        // Items that are not Place are dropped, and a null list stays null.
        context.updateReverseGeocodeAddress(query, places?.filterIsInstance<Place>(), false)
    }
}
