/*
 * Loads the geofence list and runs switch operations on single geofences through
 * GeofenceRepository, then reports each result to the attached GeofenceCallback view.
 * getGeofenceList keeps the last successful response in geofenceListingResponse, and the role
 * checks read only that stored response, so they return false until a list has loaded.
 * operateGeofence sends one GeofenceRequest per call and hands the row position back to the view
 * on success and on error. Map search results from SearchResultCallback are passed straight to the
 * view.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.viewgeofence

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.GeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceListingResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.GeofenceCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchResultCallback
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.math.BigInteger

class ViewGeofenceViewModel(
    preferenceManager: SharedPrefsManager,
    private val geofenceRepository: GeofenceRepository,
    ) : BaseViewModel<GeofenceCallback>(), SearchResultCallback {
    private val logTag = "ViewGeofenceViewModel:--"

    var currentLatLng: LatLng? = null
    /**
     * The methods here never read or write latestLatLng, pendingIds or selectedName.
     */
    var latestLatLng: LatLng? = null
    var geofenceListingResponse: GeofenceListingResponse? = null
    var pendingIds: ArrayList<Int> = ArrayList()
    var selectedName: String? = null

    /**
     * Returns true only when the stored response has a non-empty role_id list containing 1, for
     * example [2, 1]; no response, any null along the chain, or an empty list gives false.
     */
    fun hasAdminRole(): Boolean {
        geofenceListingResponse?.let {
            it.result?.data?.geofence?.role_id?.let {
                if (it.isNotEmpty()) {
                    return it.contains(1)
                }
            }
        }
        return false
    }

    /**
     * True while the admin role (id 1) in the updated role list matches the one this screen loaded.
     */
    fun checkIfPermissionUpdated(dashboardRoleIds: ArrayList<Int>?): Boolean =
        (dashboardRoleIds?.contains(1) == true) == hasAdminRole()

    fun getGeofenceList() {
        viewModelScope.launch {
            // Skips the request if the scope was cancelled before the coroutine started.
            if (isActive) {
                when(val response = geofenceRepository.getGeofenceList()) {
                    is ErrorResponse -> {
                        view?.let {
                            val err = response.error[0]
                            // Error code 111035 is never passed to onListError; every other code,
                            // and a null code, is. Only the first entry of response.error is
                            // checked.
                            if (err.responseCode == null || err.responseCode!! != 111035) {
                                view?.onListFailure(response)
                            }
                        }
                        // Logs the first error message even when no view is attached or the code
                        // is 111035.
                        Log.e("MESSAGE", "${response.error[0].errorMessage} ")
                    }
                    is GeofenceListingResponse -> {
                        // Stored before the view check, so hasAdminRole works even if the view has
                        // detached.
                        geofenceListingResponse = response
                        view?.let {
                            it.hideProgress()
                            if(response.result.data.geofence.latestGPS.isNotEmpty())
                                // latestGPS is read as [latitude, longitude]; a list with one
                                // entry would throw here. currentLatLng keeps its old value when
                                // the list is empty.
                                currentLatLng = LatLng(response.result.data.geofence.latestGPS[0].toDouble(),response.result.data.geofence.latestGPS[1].toDouble())
                            it.onListLoaded(response)
                        }
                    }
                }
            }
        }
    }

    fun operateGeofence(opr: String?,geofenceId: BigInteger,contractId: BigInteger?,position: Int) {
        viewModelScope.launch {
            // Progress is shown before the request; the result branches that reach the view hide
            // it again.
            view?.showLoading(false)
            if (isActive) {

                val gfObj = GeofenceRequest.GEOFENCE().apply {
                    // contract_id is sent as a string, while gf_id keeps its BigInteger value.
                    contract_id = contractId.toString()
                    gf_id = geofenceId
                    this.opr = opr
                }

                val geoFenceRequest = GeofenceRequest().apply {
                    geofence = gfObj
                }
                when (val response = geofenceRepository.updateGeofence(geoFenceRequest)) {
                    is ErrorResponse -> {
                        val err = response.error[0]
                        if (err.responseCode == null || err.responseCode!! != 111035) {
                            view?.let {
                                it.onActionError(response)
                                it.hideProgress()
                                // position and opr are passed back unchanged, so the view knows
                                // which row and which operation failed.
                                it.revertGeofenceStatus(position, opr)
                            }
                        }
                    }
                    is GeofenceListingResponse -> {
                        view?.let {
                            it.hideProgress()
                            // The view gets the same position, opr and geofenceId it asked for,
                            // plus the server response.
                            it.onGeofenceUpdated(position, opr, geofenceId, response)
                        }
                    }
                }
            }
        }
    }

    /**
     * Geocode results are forwarded unchanged and dropped if no view is attached.
     */
    override fun onGeoCodesReceived(geoList: List<GeoCode>?) {
        view?.onGeocodeResult(geoList)
    }

    /**
     * Suggestions are forwarded unchanged and dropped if no view is attached.
     */
    override fun onSuggestionsReceived(eList: ArrayList<ELocation>?) {
        Log.e("MESSAGE", "result : eLocation : $eList")
        view?.onSearchResults(eList)
    }
}
