/*
 * Declares the callbacks for a single remote AC schedule screen: update and delete results, each
 * with its own error callback, a generic onSuccess taking a BaseResponse, a general error,
 * progress show and hide, and retry.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete.DeleteAcEvScduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse

interface RemoteAcScheduleNavigator {
    fun showProgress()
    fun hideProgress()
    fun onRetry()
    fun onScheduleUpdated(response: AcEvScduleUpdateResponse)
    fun onUpdateError(error: ErrorResponse)
    fun onScheduleDeleted(response: DeleteAcEvScduleDeleteResponse)
    fun onDeleteError(error: ErrorResponse)
    fun onSuccess(response: BaseResponse)
    fun onGeneralError(error: ErrorResponse)

}
