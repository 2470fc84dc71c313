/*
 * Sends a schedule create or update request through the repository, keyed by the stored "r_key"
 * preference, then reports the result to the navigator. Each branch first calls onLoadFinished. A
 * success goes to onUpdateScheduleSuccess, while failures are reported through onDeleteError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse

internal suspend fun GasolineClimateControlScheduleViewModel.updateChargeScheduleCoroutine(
    request: GasolineAcCreateUpdateScheduleRequest
) {
    // The key defaults to an empty string, so a missing preference still gives a non-null value
    // for the !! check.
    val resp = gasolineClimateControlScheduleRepository.updateEvAcScheduleList(
        preferenceManager.getStringPref(
            "r_key",
            ""
        )!!, request
    )
    when (resp) {
        is ErrorResponse -> {
            navigator!!.onLoadFinished()
            // Only the first entry of the error list decides whether the error is shown.
            val code = resp.error[0].responseCode
            // Error code 111035 is not reported to the navigator
            if (code != 111035 && navigator != null) navigator!!.onDeleteError(resp)
        }

        is AcGasolineScheduleUpdateResponse -> {
            navigator!!.onLoadFinished()
            if (navigator != null) navigator!!.onUpdateScheduleSuccess(resp)
        }

        else -> {
            navigator!!.onLoadFinished()
            if (resp != null) {
                val errorResponse = resp as ErrorResponse
                val code = errorResponse.error[0].responseCode
                if (code != 111035 && navigator != null) navigator!!.onDeleteError(errorResponse)
            }
        }
    }
}
