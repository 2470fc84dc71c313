/*
 * Requests WRITE_EXTERNAL_STORAGE again and suspends until a result arrives, with no Android
 * version check. The result only picks which empty branch runs, so the request itself is the
 * call's only effect.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import android.Manifest
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult

class WriteFilePermissionRecheck(
    private val fragment: ProfileDetailsFragment
) {
    suspend operator fun invoke() {
        val writePermissionResult = PermissionManager.PermissionRequester.requestAndAwait(
            fragment,
            1,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Every listed result leads to no action, and the caller gets no outcome back.
        when (writePermissionResult) {
            is PermissionResult.PermissionGranted -> {
                /* Permission granted */
            }
            is PermissionResult.Denied, is PermissionResult.DeniedPermanently, is PermissionResult.PermissionPermanentlyDenied -> {
                /* Permission denied or permanently denied */
            }
        }
    }
}
