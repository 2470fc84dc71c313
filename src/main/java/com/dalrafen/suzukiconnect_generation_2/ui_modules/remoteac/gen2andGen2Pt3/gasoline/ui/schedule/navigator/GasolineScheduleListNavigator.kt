/*
 * Declares the callbacks a gasoline schedule list screen receives. They cover back navigation, the
 * start and end of loading, and a success or error callback for each of listing, deleting and
 * updating a schedule. Each success callback carries its own typed response, while every error
 * callback takes an ErrorResponse. An implementer must supply all nine methods, since none has a
 * default body.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2.GasolineAcDeleteScheduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.GasolineAcClimateControlScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse

interface GasolineScheduleListNavigator {
    fun onNavigateBack()
    fun onScheduleListLoaded(response: GasolineAcClimateControlScheduleListingResponse)
    fun onListError(error: ErrorResponse)
    fun onLoadStarted();
    fun onLoadFinished()
    fun onDeleteError(error: ErrorResponse)
    fun onDeleteScheduleSuccess(response: GasolineAcDeleteScheduleDeleteResponse)
    fun onUpdateError(error: ErrorResponse)
    fun onUpdateScheduleSuccess(response: AcGasolineScheduleUpdateResponse)
}
