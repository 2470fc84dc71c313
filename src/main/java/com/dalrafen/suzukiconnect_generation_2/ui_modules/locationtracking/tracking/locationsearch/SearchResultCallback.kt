/*
 * Receives results from AutoSuggestCallback and GeoCodeCallback; both pass null when a request
 * fails or returns no body.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch

import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode

interface SearchResultCallback {
    fun onSuggestionsReceived(suggestions : ArrayList<ELocation>?)
    fun onGeoCodesReceived(geoCodes: List<GeoCode>?)
}
