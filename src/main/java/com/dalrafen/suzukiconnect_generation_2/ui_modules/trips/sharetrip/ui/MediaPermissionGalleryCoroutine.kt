/*
 * Asks for READ_MEDIA_IMAGES and suspends until the answer arrives. A grant opens the image
 * picker, a plain denial does nothing, and either permanent-denial result shows the permission
 * dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.Manifest
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult

suspend fun ShareTripFragment.showStoragePermissionAndOpenGalleryForApi33AndAbove() {
    // Returns without asking when the fragment has no activity.
    val activityRef = activity ?: return
    val result = PermissionHelper.requestPermissionAndAwait(
        activityRef,
        1,
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    )
    when (result) {
        is PermissionResult.PermissionGranted -> openImagePicker()
        is PermissionResult.Denied -> Unit

        is PermissionResult.DeniedPermanently -> showPermissionDialog()
        is PermissionResult.PermissionPermanentlyDenied -> showPermissionDialog()
    }
}
