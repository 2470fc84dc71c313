/*
 * Deletes a shared location and loads the shared-location list for a contract, each in a coroutine
 * on viewModelScope, and passes the outcome to the attached ShareLocationView through upstream.
 * Both methods branch on the type the repository returns. A success type goes to the view's
 * success callback. An ErrorResponse goes to the error callback unless its first error's response
 * code is 111035, in which case nothing is shown. If upstream is null, results are dropped.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsharelocation

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.DeleteLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.tripsharelocation.TripShareLocationRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.ShareLocationView
import kotlinx.coroutines.launch
import java.math.BigInteger

class TripShareLocationViewModel(
    preferenceManager: SharedPrefsManager,
    private val shareLocationRepository: TripShareLocationRepository
) : BaseViewModel<ShareLocationView>() {

    fun deleteSharedLocation(deleteLocationRequest: DeleteLocationRequest) {
        viewModelScope.launch {
            when (val response = shareLocationRepository.deleteSharedLocation(deleteLocationRequest)) {
                is BaseResponse -> {
                    // Progress is hidden on both the success and the error branch of a delete, so
                    // the view leaves its loading state either way.
                    upstream?.hideProgress()
                    upstream?.showDeleteSuccess(response)
                }

                is ErrorResponse -> {
                    upstream?.let {
                        it.hideProgress()
                        // Only the first entry of the error list is read, so the list must hold at
                        // least one ErrorResponse.Error.
                        val responseCode = (response.error[0] as ErrorResponse.Error).responseCode
                        // A null code counts as an ordinary error. For example, 111035 shows
                        // nothing, while 500 or null calls showDeleteError.
                        if (responseCode == null || responseCode != 111035) {
                            it.showDeleteError(response)
                        }
                    }
                }
            }
        }
    }

    /**
     * contractId is the path of the request, so it must be set; a null one throws.
     */
    fun getTripSharedLocationList(contractId: BigInteger?) {
        viewModelScope.launch {
            when (val response = shareLocationRepository.getTripSharedLocationList(contractId!!)) {
                is TripShareLocationListResponse -> {
                    // The list path makes no hideProgress call on either branch.
                    upstream?.showLocations(response)
                }

                is ErrorResponse -> {
                    upstream?.let {
                        val responseCode = (response.error[0] as ErrorResponse.Error).responseCode
                        if (responseCode == null || responseCode != 111035) {
                            it.showError(response)
                        }
                    }
                }
            }
        }
    }
}
