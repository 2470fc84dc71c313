/*
 * Coroutine block that hides the dashboard state layout via the static binding, doing nothing when
 * binding is null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

class DashBoardSuccessHideProgressCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DashboardFragment.binding?.stateLayout?.visibility = View.GONE
    }
}
