/*
 * Declares the callbacks a gasoline schedule screen receives for back navigation, the start and
 * end of loading, a fetch result or fetch error, and the success or error of updating and deleting
 * a schedule.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2.GasolineAcDeleteScheduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse

interface GasolineScheduleNavigator {
    fun onNavigateBack()
    /**
     * The fetch result arrives as the base response type, so an implementer must narrow it to read
     * any schedule-specific fields.
     */
    fun onResponse(response: BaseResponse)
    fun onFetchError(error: ErrorResponse)
    fun onLoadStarted();
    fun onLoadFinished()
    fun onUpdateScheduleSuccess(response: AcGasolineScheduleUpdateResponse)
    fun onUpdateError(error: ErrorResponse)
    fun onDeleteScheduleSuccess(response: GasolineAcDeleteScheduleDeleteResponse)
    fun onDeleteError(error: ErrorResponse)
}
