/*
 * Sends a downloaded invoice once writing is allowed. On Android 10 (Q) and later it goes straight
 * to the fragment's sendInvoiceIfOnline, while older versions first request WRITE_EXTERNAL_STORAGE
 * and suspend until a result arrives.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details

import android.Manifest
import android.os.Build
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.response.DownloadInvoiceResponse
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult

class WriteFilePermissionCheck(
    private val fragment: ProfileDetailsFragment,
    private val response: DownloadInvoiceResponse
) {
    suspend operator fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) fragment.sendInvoiceIfOnline(response)
        else {
            // This request suspends, so invoke has to run inside a coroutine.
            val writePermissionResult = PermissionManager.PermissionRequester.requestAndAwait(
                fragment,
                1,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            // Only a grant sends the invoice; any denial ends quietly, with nothing shown to the
            // user.
            when (writePermissionResult) {
                is PermissionResult.PermissionGranted -> fragment.sendInvoiceIfOnline(response)
                is PermissionResult.Denied, is PermissionResult.DeniedPermanently, is PermissionResult.PermissionPermanentlyDenied -> {
                    // Nothing is done when the permission is not granted
                }
            }
        }

    }
}
