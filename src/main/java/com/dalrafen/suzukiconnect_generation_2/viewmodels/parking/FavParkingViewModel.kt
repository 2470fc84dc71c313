/*
 * Fetches favourites through FavParkingRepository and hands the results to an attached
 * FavoriteListView. Both methods launch in viewModelScope. saveRemoveFavorite first runs the
 * save/remove call, then fetches favourites again so the view receives the changed list. The
 * repository must be assigned before either call, and view callbacks are skipped when no view is
 * attached.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen.FavParkingRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavoriteListView
import kotlinx.coroutines.launch

class FavParkingViewModel(
    preferenceManager: SharedPrefsManager
) : BaseViewModel<FavoriteListView>() {
    /**
     * This is set from outside after construction, so calling either method before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var favParkingRepository: FavParkingRepository
    var favouritesData: ParkingFavoritesResponse.Data? = null

    fun getFavouriteList() {
        viewModelScope.launch {
            when (val response = favParkingRepository.getFavorites()) {
                is ParkingFavoritesResponse -> {
                    getViewInterface()?.let {
                        it.onFavoritesLoaded(response)
                        it.hideProgress()
                    }
                }
                is ErrorResponse -> {
                    // When the first error entry carries code 111035, the view gets neither the
                    // error nor a hideProgress call.
                    if (response.error[0].responseCode != 111035) {
                        getViewInterface()?.let {
                            it.onSaveRemoveError(response)
                            it.hideProgress()
                        }
                    }
                }
            }
        }
    }

    fun saveRemoveFavorite(
        type: Int,
        parkingId: String
    ) {
        // The !! means a view must be attached at call time. Progress is shown before the
        // coroutine starts and hidden only after the reload finishes.
        getViewInterface()!!.showProgress()
        Log.d("ParkingMapPlottingViewModel", "saveRemoveFavorites from AllParkingViewModel()")

        viewModelScope.launch {
            // This runs in the same coroutine, ahead of the reload below.
            favParkingSaveRemoveFavCoroutine(parkingId, this@FavParkingViewModel, type)
            // Reload the favourites so the list shows the change
            val response = favParkingRepository.getFavorites()
            getViewInterface()?.let {
                it.hideProgress()
                // A failed reload is not reported; the view only gets hideProgress.
                if (response is ParkingFavoritesResponse) {
                    it.onFavoritesLoaded(response)
                }
            }
        }
    }

}
