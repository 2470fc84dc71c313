/*
 * Deletes a charge schedule through the list view model's repository, passing the stored "r_key"
 * preference along with the request, and reports the outcome to the navigator. In every branch
 * where a navigator is attached, onLoadStarted is called before the result callback. The screen
 * therefore gets that call even when nothing else follows.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleDelete.DeleteChargeScheduleListingResponse

class DeleteChargeScheduleCoroutine(
    private val viewModel: ChargingScheduleListViewModel,
    private val request: CreateChargeScheduleRequest
) {

    suspend fun execute() {

        // The !! applies to the preference read and throws NullPointerException if getStringPref
        // yields null.
        val response = viewModel.chargeScheduleListRepository.deleteChargeScheduleList(viewModel.preferenceManager.getStringPref("r_key","")!!,request)

        val navigator = viewModel.navigator

        when (response) {
            is ErrorResponse -> {
                navigator?.let {
                    it.onLoadStarted()
                    it.onDeleteError(response)
                }
            }

            is DeleteChargeScheduleListingResponse -> {

                navigator?.let {
                    it.onLoadStarted()
                    it.onScheduleDeleted(response)
                }
            }

            else -> {
                // A null response still triggers onLoadStarted but no error callback, while other
                // values are cast to ErrorResponse and filtered by the code of their first error.
                navigator?.let {
                    it.onLoadStarted()
                    if (response != null) {
                        val errorCode = response as ErrorResponse
                        // error code 111035 is not passed on to the screen
                        if(errorCode.error[0].responseCode != 111035) {
                            it.onDeleteError(errorCode)
                        }
                    }

                }
            }
        }
    }
}
