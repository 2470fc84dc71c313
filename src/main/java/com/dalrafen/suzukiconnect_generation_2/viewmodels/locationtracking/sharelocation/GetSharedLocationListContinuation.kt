/*
 * Loads the shared-location list from the repository and hands the result to the ViewModel's
 * callback, if one is attached. A result that is neither a ShareLocationListResponse nor an
 * ErrorResponse, null included, is dropped, and the progress dialog stays up.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse

suspend internal fun getSharedLocationList(vm: LocationSharingViewModel)
{
    val response: Any? = vm.dashBoardRepository.getSharedLocationList()
    when (response)
    {
        is ShareLocationListResponse ->
        {
            if (vm.callback() != null)
            {
                vm.callback()!!.dismissProgressDialog()
                vm.callback()!!.sharedLocationListSuccessResponse(response)
            }
        }

        is ErrorResponse ->
        {
            if (vm.callback() != null)
            {
                vm.callback()!!.dismissProgressDialog()
                // Only the first error's code is read; 111035 stops after hiding progress, with no
                // failure callback.
                if (response.error[0].responseCode == null || response.error[0].responseCode != 111035)
                {
                    vm.callback()!!.sharedLocationListFailureResponse(response)
                }
            }
        }
    }
}
