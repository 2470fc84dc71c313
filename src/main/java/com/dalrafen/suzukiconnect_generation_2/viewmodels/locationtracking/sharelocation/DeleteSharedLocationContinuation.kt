package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.DeleteLocationRequest

/**
 * Sends one delete request and reports the result through the callback. With no callback attached,
 * the result is dropped and progress is never hidden. Any other response type is ignored.
 */
suspend internal fun deleteSharedLocation(
    vm: LocationSharingViewModel,
    requestData: DeleteLocationRequest
)
{
    val response: Any? = vm.dashBoardRepository.deleteSharedLocation(requestData)
    when (response)
    {
        is BaseResponse ->
        {
            if (vm.callback() != null)
            {
                vm.callback()!!.dismissProgressDialog()
                vm.callback()!!.deleteLocationSuccessResponse(response)
            }
        }

        is ErrorResponse ->
        {
            if (vm.callback() != null)
            {
                vm.callback()!!.dismissProgressDialog()
                // Code 111035 only hides progress and calls no error handler. A null code or any
                // other code reaches deleteLocationFailureResponse. Only the first error is read, so the list must
                // not be empty.
                if (response.error[0].responseCode == null || response.error[0].responseCode != 111035)
                {
                    vm.callback()!!.deleteLocationFailureResponse(response)
                }
            }
        }
    }
}
