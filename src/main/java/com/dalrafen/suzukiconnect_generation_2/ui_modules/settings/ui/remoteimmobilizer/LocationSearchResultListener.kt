/*
 * Passes search results and resets to ActivateImmobilizationFragment.updateReverseGeoCodeAddress;
 * a reset sends null for both the results and the search text.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import com.evtetro.sdk.services.api.Place
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener

class LocationSearchResultListener(
    val fragment: ActivateImmobilizationFragment
) : SearchStateListener {

    override fun onResultsReceived(
        originalSearchText: String,
        searchResults: List<Any>?
    ) {
        // The cast is unchecked, so the list elements are not verified as Place here.
        @Suppress("UNCHECKED_CAST")
        ActivateImmobilizationFragment.updateReverseGeoCodeAddress(fragment, searchResults as List<Place>?, originalSearchText)
    }

    override fun onSearchReset() {
        ActivateImmobilizationFragment.updateReverseGeoCodeAddress(fragment, null, null)
    }

}
