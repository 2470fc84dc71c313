/*
 * Smaller callback set for loading progress, refresh and schedule errors, where the error may be
 * null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

interface ScheduleErrorListener {

    fun onLoadStarted()
    fun onLoadFinished()
    fun onRefresh()
    fun onScheduleError(error: ErrorResponse?)
}
