/*
 * Same flow as showStoragePermissionAndOpenGalleryForApi33AndAbove but asks for
 * READ_EXTERNAL_STORAGE: a grant opens the image picker, a plain denial is ignored, and either
 * permanent-denial result shows the permission dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.Manifest
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult

suspend fun ShareTripFragment.showStoragePermissionAndOpenGallery() {
    // Returns without asking when the fragment has no activity.
    val activityRef = activity ?: return
    val result = PermissionHelper.requestPermissionAndAwait(
        activityRef,
        1,
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    )
    when (result) {
        is PermissionResult.PermissionGranted -> openImagePicker()
        is PermissionResult.Denied -> Unit

        is PermissionResult.DeniedPermanently -> showPermissionDialog()
        is PermissionResult.PermissionPermanentlyDenied -> showPermissionDialog()
    }
}
