/*
 * Sends a share-location request through the repository and reports the outcome to the ViewModel's
 * callback. A ShareLocationResponse or an ErrorResponse first records the request's shTypeId
 * through saveShareType, tagged "success" or "failure", then dismisses progress and calls the
 * matching handler. Any other result, null included, does nothing at all.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.ShareLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse

suspend internal fun shareLocationDetails(
    vm: LocationSharingViewModel,
    requestData: ShareLocationRequest
)
{
    val response: Any? = vm.dashBoardRepository.shareLocationDetails(requestData)
    when (response)
    {
        is ShareLocationResponse ->
        {
            // With no callback attached nothing is saved, so the share type is recorded only while
            // a screen is listening.
            if (vm.callback() != null)
            {
                // saveShareType
                vm.saveShareType(requestData.shTypeId, "success")
                vm.callback()!!.dismissProgressDialog()
                vm.callback()!!.shareLocationSuccessResponse(response)
            }
        }

        is ErrorResponse ->
        {
            if (vm.callback() != null)
            {
                // saveShareType
                vm.saveShareType(requestData.shTypeId, "failure")
                vm.callback()!!.dismissProgressDialog()
                if (response.error[0].responseCode == null || response.error[0].responseCode != 111035)
                {
                    vm.callback()!!.shareLocationFailureResponse(response)
                }
            }
        }
    }
}
