/*
 * Declares the two callbacks an address search uses to deliver geocoding results and autosuggest
 * places back to a screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode

interface AddressSearchCallback {
    fun onGeoCodeResult(results: List<GeoCode>?)
    fun showSearchResults(searchedPlaces: java.util.ArrayList<ELocation>?)
}
