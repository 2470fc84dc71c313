/*
 * Holds the trip-sharing screen's state in public mutable fields and sends one share-link request
 * through ShareTripRepository on viewModelScope. Callers fill the fields and assign the repository
 * before calling shareTripLink. Each handled result first tells the navigator the share is
 * cancelled, then passes on the outcome. An error whose first entry carries response code 111035
 * stops after the cancel call. Results that are neither a ShareLocationResponse nor an
 * ErrorResponse produce no navigator call at all.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.sharetrip

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.sharetrip.ShareTripLinkRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.sharetrip.ShareTripRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripNavigator
import kotlinx.coroutines.launch
import java.math.BigInteger

class ShareTripViewModel(
    preferenceManager: SharedPrefsManager
) : BaseViewModel<ShareTripNavigator>() {

    /**
     * Must be assigned before shareTripLink runs. Reading it earlier throws
     * UninitializedPropertyAccessException inside the launched coroutine.
     */
    lateinit var shareTripRepository: ShareTripRepository

    var tripId: String? = null
    var tripName: String? = null
    var tripCode: String? = null

    var pageIndex: Int = 1
    var pageSize: Int = 1

    var tripNumber: BigInteger? = null

    var startDate: String? = null
    var endDate: String? = null

    var origin: String? = null
    var destination: String? = null

    var recipient: String? = null
    var shareId: BigInteger? = null


    var tripStatistics = ArrayList<TripOverviewResponse.TripStatistics>()
    var participantEmails = ArrayList<String>()
    /**
     * Nullable but starts as true, so readers must handle null only after someone sets it.
     */
    var isEnabled:Boolean? = true
    var firstSwitchState = 0
    var shareMode = 0


    fun shareTripLink(shareTripLinkRequest: ShareTripLinkRequest){

        viewModelScope.launch {
            val result = shareTripRepository.shareTripLink(shareTripLinkRequest)

            when {
                result is ShareLocationResponse -> {

                    // onShareCancelled is called before onShareLocationSuccess, so the navigator
                    // closes the share state before it gets the result.
                    callback.onShareCancelled()

                    callback.onShareLocationSuccess(result)
                }
                result is ErrorResponse -> {
                    callback.onShareCancelled()

                    val errorResponse = result

                    // Expects at least one entry in the error list. Only the first entry's
                    // responseCode decides whether the error is forwarded.
                    val responseCode =
                        (errorResponse.error[0] as ErrorResponse.Error).responseCode
                    // Response code 111035 is not passed on to the view
                    if (responseCode == null || responseCode != 111035) {
                        // For example, code 111035 gives only onShareCancelled, while null or any
                        // other code, such as 400, also reaches onShareLocationError.
                        callback.onShareLocationError(errorResponse)
                    }
                }
            }
        }
    }

}
