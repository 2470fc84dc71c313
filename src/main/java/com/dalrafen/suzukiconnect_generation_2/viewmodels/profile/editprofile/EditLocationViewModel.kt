/*
 * Forwards address-search results to the attached AddressSearchCallback view. Geocode lists and
 * autosuggest location lists arrive through the SearchResultCallback methods and go straight to
 * the matching view method. Null lists are passed along as they are, and with no view attached the
 * results are dropped.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile

import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchResultCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.AddressSearchCallback
import android.util.Log

class EditLocationViewModel(preferenceManager: SharedPrefsManager) :
    BaseViewModel<AddressSearchCallback>(), SearchResultCallback {
    override fun onGeoCodesReceived(geoCodes: List<GeoCode>?) {
        // Geocode results are passed on unchanged.
        view?.onGeoCodeResult(geoCodes)
    }

    /**
     * Logs the suggestions and then forwards them. The null-checked view call means suggestions
     * that arrive with no view attached are lost, not queued.
     */
    override fun onSuggestionsReceived(suggestions: ArrayList<ELocation>?) {
        Log.d("MESSAGE", "result : eLocation : $suggestions")
        view?.showSearchResults(suggestions)
    }

}
