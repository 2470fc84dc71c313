/*
 * Holds the infotainment screen state and loads a vehicle's infotainment details in a coroutine
 * bound to viewModelScope, which is cancelled when the view model is cleared. A
 * GetInfotainmentResponse is stored in infotainmentData and passed to onInfotainmentLoaded. An
 * ErrorResponse goes to onWallpaperError unless its first error has code 111035. The wallpaper
 * download extension uses the same repository and navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.Data
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.GetInfotainmentResponse
import com.dalrafen.suzukiconnect_generation_2.repository.infotainment.InfotainmentRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentNavigator
import java.math.BigInteger
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive

class InfotainmentSettingViewModel(val repository: InfotainmentRepository) :
    BaseViewModel<InfotainmentNavigator>() {

    val tag = InfotainmentSettingViewModel::class.java.canonicalName

    var selectedItems = ArrayList<Int>()

    /**
     * Only getInfotainmentDetails sets this, and only when the load succeeds while a navigator is
     * attached. In every other case it keeps its previous value.
     */
    var infotainmentData: Data? = null
    fun getInfotainmentDetails(vehicleId: BigInteger) {
        viewModelScope.launch {
            val thisVMTag = tag
            // Leaves before the request when isActive reports false for this scope.
            if (!isActive) {
                return@launch
            }

            val response = repository.getInfotainmentDetails(vehicleId)

            // Every branch first checks getNavigator, so a result that arrives with no navigator
            // attached is dropped without a callback and without being stored.
            if (response is ErrorResponse) {
                if (getNavigator() != null) {
                    val code = response.error[0].responseCode
                    if (code != null && code == 111035) {
                    } else {
                        getNavigator().onWallpaperError(response)
                    }

                }
            } else if (response is GetInfotainmentResponse) {
                if (getNavigator() != null) {
                    infotainmentData = response.data
                    getNavigator().onInfotainmentLoaded(response)
                }
            } else {
                // A null response reaches this branch and is ignored.
                if (getNavigator() != null && response != null) {
                    val errorResponse = response as ErrorResponse
                    val code = errorResponse.error[0].responseCode
                    if (code != null && code == 111035) {
                    } else {
                        getNavigator().onWallpaperError(errorResponse)
                    }
                }
            }
        }
    }
}
