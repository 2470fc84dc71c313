/*
 * Declares the callbacks that drive a remote AC schedule list screen: the listing, update and
 * delete results, separate error callbacks for delete and list failures plus a general one,
 * progress show and hide, and retry.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete.DeleteAcEvScduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.EvAcClimateControlScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse

interface RemoteAcScheduleListNavigator {
    fun onScheduleListed(response: EvAcClimateControlScheduleListingResponse)
    fun showProgress()
    fun hideProgress()
    fun onRetry()
    /**
     * Update results arrive here, but this interface has no update-specific error callback.
     */
    fun onScheduleUpdated(response: AcEvScduleUpdateResponse)
    fun onScheduleDeleted(response: DeleteAcEvScduleDeleteResponse)
    fun onDeleteError(error: ErrorResponse)
    fun onListError(error: ErrorResponse)
    fun onGeneralError(error: ErrorResponse)

}
