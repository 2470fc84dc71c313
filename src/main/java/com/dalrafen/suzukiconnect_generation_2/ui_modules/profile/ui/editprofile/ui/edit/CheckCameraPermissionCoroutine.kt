package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.Manifest
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult

/**
 * Asks for the camera permission before a profile photo is taken: granted starts the camera, a
 * permanent denial shows the dialog that leads to the app's settings, a plain denial does nothing.
 */
class CheckCameraPermissionCoroutine(
    private val fragment: EditProfileFragment
) {
    suspend operator fun invoke() {
        // Suspends until the user answers. Both permanent-denial results take the settings path; a
        // plain denial leaves the screen as it was.
        when (PermissionManager.PermissionRequester.requestAndAwait(fragment, 2, Manifest.permission.CAMERA)) {
            is PermissionResult.PermissionGranted -> fragment.launchCamera()
            is PermissionResult.DeniedPermanently, is PermissionResult.PermissionPermanentlyDenied ->
                EditProfileFragment.showCameraPermissionDialog(fragment)
            is PermissionResult.Denied -> {
            }
        }
    }
}
