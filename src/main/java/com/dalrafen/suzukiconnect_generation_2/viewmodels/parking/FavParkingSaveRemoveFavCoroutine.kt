/*
 * Sends a favourite add or remove for one parking spot through FavParkingViewModel's repository
 * and reports the result to its view. A null parkingId skips the request. The null result then
 * matches neither branch, so no callback and no hideProgress runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse

internal suspend fun favParkingSaveRemoveFavCoroutine(
    parkingId: String?,
    viewModel: FavParkingViewModel,
    actionType: Int
) {

    val saveRemoveFavoriteResponse =
        if (parkingId != null) {
            viewModel.favParkingRepository.saveRemoveFavorites(
                SaveRemoveFavoriteRequest().apply {
                    parkingIdNumber = parkingId
                    this.actionType = actionType
                }
            )
        } else {
            null
        }

    when (saveRemoveFavoriteResponse) {
        is SaveRemoveFavoriteResponse -> {
            if (null != viewModel.view) {
                Log.d("ParkingMapPlottingViewModel", "Sending success response")
                // The result callback runs before hideProgress, and both are skipped when no view
                // is attached.
                viewModel.view?.onSaveRemoveSuccess(saveRemoveFavoriteResponse)
                viewModel.view?.hideProgress()
            }
        }

        is ErrorResponse -> {
            Log.d("ParkingMapPlottingViewModel", "received failure response")
            // Only the first error entry is checked. For code 111035 or a missing view, neither
            // onSaveRemoveError nor hideProgress is called, and a "received failure response" is
            // still logged.
            val responseCode = saveRemoveFavoriteResponse.error[0].responseCode
            // Response code 111035 is not shown to the user
            if ((responseCode == null || responseCode != 111035) && viewModel.view != null) {
                viewModel.view?.onSaveRemoveError(saveRemoveFavoriteResponse)
                viewModel.view?.hideProgress()
            }
        }
    }
}
