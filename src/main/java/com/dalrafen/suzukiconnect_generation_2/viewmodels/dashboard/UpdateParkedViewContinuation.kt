/*
 * Forwards the parked view value from the caller's request to the repository and routes the result
 * to the view: errors go to onSecondaryError and other base responses go to onPinSaved.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.UpdateParkedViewRequest

// Sends the parked view value to the server and reports the outcome to the view.
internal suspend fun DashBoardViewModel.runUpdateParkedView(request: UpdateParkedViewRequest) {
    val parkedViweValue = request.parkedViweValue
    // A fresh request carries only parkedViweValue, so no other field set on the caller's request
    // is sent.
    val request2 = UpdateParkedViewRequest()
    request2.parkedViweValue = parkedViweValue



    val result = dashboardRepository.updateParkedView(request2)
    Log.i("MESSAGE", "updateParkedView : result : $result")
    // ErrorResponse is tested first, so an error reaches onSecondaryError even if it also matches
    // BaseResponse.
    when (result) {
        is ErrorResponse -> view!!.onSecondaryError(result)

        is BaseResponse -> view!!.onPinSaved(result)
        else -> {
            result?.let { view!!.onSecondaryError(it as ErrorResponse) }
        }
    }

}
