/*
 * Runs a CVI status check through the injected repository in viewModelScope and logs every result.
 * It calls the listener's onSuccessResponse only when the result is a BaseResponse that is not an
 * ErrorResponse.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.repository.servermaintenance.ServerMaintenanceRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceListener
import javax.inject.Inject
import kotlinx.coroutines.launch

class ServerMaintenanceViewModel @Inject constructor() :
    BaseViewModel<ServerMaintenanceListener>() {

    /**
     * Field-injected and lateinit, so injection must happen before checkCviStatus is called.
     */
    @Inject
    lateinit var serverMaintenanceRepository: ServerMaintenanceRepository

    fun checkCviStatus() {
        viewModelScope.launch {
            val result = serverMaintenanceRepository.checkCviStatus()

            Log.i("MESSAGE", " checkCviStatus : $result")

            // Errors and any other result type end after the log with no callback.
            if (result !is ErrorResponse && result is BaseResponse) {
                if (getListener() != null) {
                    Log.i("MESSAGE", " checkCviStatus 01: $result")
                    getListener()!!.onSuccessResponse()
                }
            }
        }
    }


}
