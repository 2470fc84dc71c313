/*
 * Requests the POST_NOTIFICATIONS runtime permission for a DashBoardViewModel through
 * PermissionManager and suspends the calling coroutine until the outcome arrives.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import android.content.Context
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult

internal suspend fun DashBoardViewModel.checkNotificationPermissionContinuation(context: Context) {
    // The single permission name is spread from an array into the vararg parameter, and
    // requestAndAwait returns a PermissionResult that the when below matches by type.
    PermissionManager.PermissionRequester.requestAndAwait(
        context,
        1,
        *arrayOf("android.permission.POST_NOTIFICATIONS")
    ).let { result ->
        // the result is not acted upon
        when(result) {
            is PermissionResult.Denied -> {

            }
            is PermissionResult.DeniedPermanently -> {

            }
            is PermissionResult.PermissionGranted -> {

            }
            is PermissionResult.PermissionPermanentlyDenied -> {

            }
            else -> {

            }
        }
    }
}
