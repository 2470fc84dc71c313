/*
 * Declares the callbacks a geofence screen receives: list load success or failure, per-row updates
 * and action errors, a status revert keyed by the same position and operation as
 * onGeofenceUpdated, place search, geocoding, picked and saved locations, and loading and progress
 * display.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceListingResponse
import java.math.BigInteger

interface GeofenceCallback {
    /**
     * operation tells which change finished on the row at position, and updatedGeofence carries the
     * list as it stands after that change.
     */
    fun onGeofenceUpdated(position: Int, operation: String?, geofenceId: BigInteger, updatedGeofence: GeofenceListingResponse)
    fun onListLoaded(updatedGeofence: GeofenceListingResponse)
    fun onListFailure(errorResponse: ErrorResponse)
    fun onActionError(errorResponse: ErrorResponse)
    fun revertGeofenceStatus(position: Int, operation: String?)
    fun hideProgress()
    fun onSearchResults(list: ArrayList<ELocation>?)
    fun onLocationPicked(location: LatLng?)
    fun showLoading(hideContent: Boolean)
    fun onLocationSaved(geofenceId: Long, lastDateTime: String?)
    fun onGeocodeResult(response: List<GeoCode>?)
}
