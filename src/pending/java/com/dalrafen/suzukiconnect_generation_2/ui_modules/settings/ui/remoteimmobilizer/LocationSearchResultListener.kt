package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener

class LocationSearchResultListener(
    val fragment: ActivateImmobilizationFragment
) : SearchStateListener {

    override fun onResultsReceived(
        originalSearchText: String?,
        searchResults: List<*>?
    ) {
        fragment.updateReverseGeoCodeAddress(searchResults, originalSearchText)
    }

    override fun onSearchReset() {
        // A reset is passed on as null results and text, so the fragment has to accept nulls for
        // both.
        fragment.updateReverseGeoCodeAddress(null, null)
    }

}
