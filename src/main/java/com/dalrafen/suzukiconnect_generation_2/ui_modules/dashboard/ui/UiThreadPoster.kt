package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import java.util.TimerTask

/**
 * Moves BackButtonEnabler from the timer thread onto the UI thread of the given activity.
 */
class UiThreadPoster(private val activity: DashBoardActivity) : TimerTask() {
    override fun run() {
        // Runs BackButtonEnabler on the UI thread.
        activity.runOnUiThread(BackButtonEnabler)
    }
}
