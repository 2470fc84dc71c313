/*
 * Suspend function object that makes the dashboard fragment refresh its car-state UI; the scope
 * argument goes unused.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import kotlinx.coroutines.CoroutineScope

class CarStateAlertSuspendLambda(
    private val fragment: DashboardIGOFF
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshCarStateUi()
    }
}
