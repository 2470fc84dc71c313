/*
 * Coroutine block that, on Android 13 (API 33) and later, asks for the notification posting
 * permission for the dashboard fragment and suspends until the user answers. Earlier versions skip
 * the request entirely.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.Manifest
import android.os.Build
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import kotlinx.coroutines.CoroutineScope

class NotificationPermissionCoroutine(val fragment: DashboardFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // POST_NOTIFICATIONS exists only from API 33, so the request sits behind this version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // No action is taken for any of the results.
            when (PermissionManager.PermissionRequester.requestAndAwait(fragment, 1, Manifest.permission.POST_NOTIFICATIONS)) {
                is PermissionResult.PermissionGranted -> {
                }
                is PermissionResult.Denied -> {
                }
                is PermissionResult.PermissionPermanentlyDenied -> {
                }
                is PermissionResult.DeniedPermanently -> {
                }
            }
        }
    }
}
