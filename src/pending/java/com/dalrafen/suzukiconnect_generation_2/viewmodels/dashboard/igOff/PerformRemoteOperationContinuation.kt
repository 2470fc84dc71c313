package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOff

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.RemoteOperationResponse

// Runs the given remote operation and reports the outcome to the view and to analytics.
internal suspend fun RemoteOperationPresenter.runPerformRemoteOperation(
    remoteOperation: String,
) {
    // The view is told of the start before the call, so it hears of it even if no result follows.
    view?.onRemoteOperationStarted()
    val randKey = preferenceManager.getStringPref("r_key", "")
    val response = dashBoardRepository.remoteOperation(remoteOperation, randKey)
    when (response) {

        is RemoteOperationResponse -> {
            // With no view attached, neither analytics nor the callback run, not even the success
            // event.
            view?.let {
                dispatchRemoteOperation(
                    this,
                    remoteOperation,
                    "success"
                )
                it.onRemoteOperationSuccess(response)
            }
        }

        is ErrorResponse -> {

            view?.let {
                // Code 111035 ends the call with no analytics and no error callback. An empty
                // error list throws here.
                if ((response.error[0] as ErrorResponse.Error).responseCode == 111035) {
                    return
                }
                // Code 111087 still reaches the view but is left out of the failure analytics.
                if ((response.error[0] as ErrorResponse.Error).responseCode != 111087) {
                    dispatchRemoteOperation(
                        this,
                        remoteOperation,
                        "failure"
                    )
                }
                it.onRemoteOperationError(response)
            }
        }

    }
}
