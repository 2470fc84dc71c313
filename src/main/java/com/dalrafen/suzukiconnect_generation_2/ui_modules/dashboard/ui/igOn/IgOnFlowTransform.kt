/*
 * Suspending error hook for a flow that reads the thrown error's localized message and returns
 * without emitting anything.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import kotlinx.coroutines.flow.FlowCollector

class IgOnFlowTransform {
    suspend fun onError(
        collector: FlowCollector<*>,
        error: Throwable
    ) {
        error.localizedMessage
    }
}
