package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview

import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse
import com.dalrafen.suzukiconnect_generation_2.repository.tripoverview.TripOverviewRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewCallbacks

import androidx.lifecycle.viewModelScope
import java.math.BigInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** * @class: TripOverviewViewModel
 * @description : Holds the trip overview state and runs the trip overview API calls.
 * @details : The results are posted to the TripOverviewCallbacks.
 */
class TripOverviewViewModel(val tripOverviewRepository: TripOverviewRepository) :
    BaseViewModel<TripOverviewCallbacks>() {
    /**
     * These fields are read by the coroutine classes when they run, not when they are created, so
     * they must be set before the matching call.
     */
    var tripId: BigInteger? = null
    var tripType: String? = null
    var contractId: BigInteger? = null
    var tripOverviewResponse: TripOverviewResponse? = null
    var tripName : String? = null
    var profileImageUrl: String? = null
    var tripLabel : String? = null
    var tripLabelType : String? = null
    var tripDetail : String? = null
    var pendingFlag : Boolean? = null
    /**
     * Starts as an empty string, not null.
     */
    var searchQuery : String = ""

    /** The upload or label request in flight, cancelled before a new one starts. */
    var currentUploadJob: Job? = null

    /** Runs one API call of this screen in the view model's scope. */
    private fun executeUseCase(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }


    /**
     * Each call starts a separate use case, so repeated calls can run at the same time and report
     * to the callbacks in any order.
     */
    fun uploadTripProfileImage(uploadProfileImageResponse: Int) {
        executeUseCase {
            UploadTripProfileImageCoroutine(this, uploadProfileImageResponse).invoke()
        }
    }

    /**
     * The argument is forwarded unchanged to the repository as the delete parameter.
     */
    fun deleteTripProfileImage(deleteProfileImage: Int){
        executeUseCase {
            DeleteTripProfileImageCoroutine(this, deleteProfileImage).invoke()
        }
    }

    fun getTripOverview() {
        executeUseCase {
            GetTripOverviewCoroutine(this).invoke()
        }
    }

    fun updateTripLabel() {
        executeUseCase {
            UpdateTripLabelCoroutine(this).invoke()
        }
    }
}
