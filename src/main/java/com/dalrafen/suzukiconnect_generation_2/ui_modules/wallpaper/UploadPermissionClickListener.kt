/*
 * Click handler for the permission and exit dialogs, chosen by action code. Code 0 closes the
 * rationale dialog and opens this app's details page in system settings. Code 1 decides whether
 * leaving needs a discard confirmation. Any other value just closes the discard dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class UploadPermissionClickListener(
    val fragment: WallpaperFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                fragment.rationaleDialog?.dismiss()
                fragment.rationaleDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" uri naming this app makes the settings intent open its own details
                // page.
                val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                intent.data = uri
                fragment.startActivity(intent)
            }

            1 -> {
                // Leaving asks for confirmation only when an image is selected and it differs from
                // initialImageUri. Otherwise it navigates back directly.
                val isSelected = fragment.imageUri != null
                val isUploaded = fragment.initialImageUri == fragment.imageUri
                if (isSelected && !isUploaded) fragment.showDiscardDialog()
                else fragment.navigateBack()
            }

            else -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
            }
        }
    }
}
