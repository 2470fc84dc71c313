package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.detailscreen

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsRequest_V2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.parking.detailscreen.ParkingDetailRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailsCallback
import java.math.BigInteger
import kotlinx.coroutines.launch

/**
 * View model for the parking detail screen; it builds detail and favourite requests and reports
 * results through the ParkingDetailsCallback view.
 */
class ParkingDetailViewModel(preferenceManager: SharedPrefsManager) :
    BaseViewModel<ParkingDetailsCallback>() {
    /**
     * Must be assigned before either API method runs; a coroutine touching it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parkingDetailRepository: ParkingDetailRepository
    var favouriteInProgress = false
    fun getParkingDetailsV2ApiData(
        selectedParking: ParkingFavoritesResponse.FavoriteParkings,
        startDate: String,
        endDate: String,
        contractId: BigInteger,
        ) {
        // Runs before the coroutine starts, so it takes effect before any network call;
        // showProgress is called only after a result reaches the view.
        view().hideProgress()
        viewModelScope.launch() {
            val request = ParkingDetailsRequest_V2(
                fromLatitude = selectedParking.address?.latitude.toString(),
                fromLongitude = selectedParking.address?.longitude?.toString(),
                fromDate = startDate,
                fromTime = endDate,
                parkingId = selectedParking.parkingIdNumber,
                parking_name = selectedParking.name,
                toLatitude = selectedParking.address?.latitude?.toString(),
                toLongitude = selectedParking.address?.longitude?.toString(),
                aggregatorParkingId = selectedParking.aggregatorName,
                1,
                contractId = contractId,
            )
            // The repository returns either a details response or an ErrorResponse; any other
            // result is ignored and the view gets no callback.
            val parkingDetailsResponse = parkingDetailRepository.getParkingDetailsV2Data(request)
            if (parkingDetailsResponse is ParkingDetailsResponseV2) {
                view()?.run {
                    Log.d("ParkingMapPlottingViewModel", "ParkingDetailsResponse")
                    onDetailsLoaded(parkingDetailsResponse)
                    showProgress()
                }
            } else if (parkingDetailsResponse is ErrorResponse) {
                Log.d("ParkingMapPlottingViewModel", "received failure ParkingDetailsResponse")
                // Response code 111035 gets no error callback
                if (parkingDetailsResponse.error[0].responseCode != 111035) {
                    view()?.run {
                        showDetailsError(parkingDetailsResponse)
                        showProgress()
                    }
                }
            }
        }
    }

    fun callSaveOrRemoveFavouriteApi(
        parkingId: String?,
        actionType: Int
    ) {
        viewModelScope.launch {
            // A null parkingId skips the request entirely, leaving the response null so neither
            // branch below runs.
            val savingFavoriteResponse = parkingId?.let { id ->
                val saveRemoveFavoriteRequest = SaveRemoveFavoriteRequest()
                saveRemoveFavoriteRequest.parkingIdNumber = id
                saveRemoveFavoriteRequest.actionType = actionType
                parkingDetailRepository.saveRemoveFavorites(saveRemoveFavoriteRequest)
            }
            if (savingFavoriteResponse is SaveRemoveFavoriteResponse) {
                view()?.run {
                    Log.d("ParkingMapPlottingViewModel", "Sending success response")
                    onFavoriteSaved(savingFavoriteResponse)
                    showProgress()
                }
            } else if (savingFavoriteResponse is ErrorResponse) {
                Log.d("ParkingMapPlottingViewModel", "received failure response")
                // Response code 111035 gets no error callback
                if (savingFavoriteResponse.error[0].responseCode != 111035) {
                    view()?.run {
                        showError(savingFavoriteResponse)
                        showProgress()
                    }
                }
            }
        }
    }
}
