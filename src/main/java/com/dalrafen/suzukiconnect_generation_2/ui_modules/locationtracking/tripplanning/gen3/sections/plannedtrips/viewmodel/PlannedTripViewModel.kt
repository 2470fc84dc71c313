/*
 * Runs planned-trip load and delete requests through PlannedTripRepository and reports each
 * outcome to the navigator supplied by BaseViewModel. Every callback is made through a null-safe
 * call, so results are dropped when no navigator is set. Both methods apply the same type dispatch
 * to the repository's response.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.viewmodel

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.GetPlannedTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripResponse
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.plannedtrip.PlannedTripRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.navigator.PlannedTripNavigator

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive

/**
 * Each call launches on viewModelScope and stops early when isActive is false, so no callback fires
 * then.
 */
class PlannedTripViewModel( val repository: PlannedTripRepository ) : BaseViewModel<PlannedTripNavigator>() {

    fun getPlannedTripDetail() {

        viewModelScope.launch {

            if( !isActive )
                return@launch

            // The response is dispatched by type: an ErrorResponse goes to onGetTripError, a
            // GetPlannedTripResponse goes to onGetTripSuccess, and a null response produces no
            // callback.
            when (val response = repository.getPlannedTripDetails()) {

                is ErrorResponse -> {

                    if( navigator != null ) {

                        // Only the first entry of the error list is read, so the list must be
                        // non-empty; an error whose first responseCode is 111035 is not reported.
                        if( response.error[ 0 ].responseCode != 111035 )
                            navigator?.onGetTripError( response )
                    }
                }
                is GetPlannedTripResponse -> {
                    // Success is forwarded without inspecting the response contents.
                    navigator?.onGetTripSuccess( response )
                }
                else -> {

                    // Any other non-null response is cast to ErrorResponse and filtered by the
                    // same 111035 rule before it is reported.
                    if( navigator != null && response != null ) {

                        val errorResponse = response as ErrorResponse

                        if( errorResponse.error[ 0 ].responseCode != 111035 )
                            navigator?.onGetTripError( errorResponse )
                    }
                }
            }
        }
    }

    fun deletePlannedTripApi( deleteRequest: DeletePlannedTripRequest ) {

        viewModelScope.launch {

            if( !isActive )
                return@launch

            // Uses the same dispatch as the load path, routed to onDeleteTripError and
            // onDeleteTripSuccess.
            when (val response = repository.deletePlannedTripApi( deleteRequest )) {

                is ErrorResponse -> {

                    if( navigator != null ) {

                        if( response.error[ 0 ].responseCode != 111035 )
                            navigator?.onDeleteTripError( response )
                    }
                }
                is DeletePlannedTripResponse -> {
                    navigator?.onDeleteTripSuccess( response )
                }
                else -> {

                    if( navigator != null && response != null ) {

                        val errorResponse = response as ErrorResponse

                        if( errorResponse.error[ 0 ].responseCode != 111035 )
                            navigator?.onDeleteTripError( errorResponse )
                    }
                }
            }
        }
    }
}
