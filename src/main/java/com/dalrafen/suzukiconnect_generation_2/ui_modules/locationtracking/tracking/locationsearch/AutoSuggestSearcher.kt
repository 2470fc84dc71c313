/*
 * Starts one asynchronous autosuggest request per call. It builds the query, optionally centred on
 * a location, and routes the reply through a new AutoSuggestCallback to the given listener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch

import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.autosuggest.EvtetroAutoSuggest
import com.evtetro.sdk.services.api.autosuggest.EvtetroAutosuggestManager

object AutoSuggestSearcher {

    //queries auto-suggest results, biased to the given location when present
    @Synchronized
    fun searchSuggestions(
        searchString: String, searchedResultListener: SearchResultCallback, lng: LatLng?
    ) {
        // When lng is null, setLocation receives null latitude and longitude.
        val autoSuggestManager: EvtetroAutosuggestManager = EvtetroAutosuggestManager.newInstance(
            EvtetroAutoSuggest.builder()
                .query(searchString)
                .setLocation(lng?.latitude, lng?.longitude)
                .build()
        )
        autoSuggestManager.call(AutoSuggestCallback(searchedResultListener))
    }

}
