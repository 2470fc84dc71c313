/*
 * Handles taps for edit-profile dialogs by the action code given at construction, ignoring the
 * clicked view. Codes 1, 4 and any unlisted code each dismiss and clear one dialog reference, 2
 * hands off to confirmDiscardOrExit, and 0 and 3 leave for another screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class EditProfileClickListener(val fragment: EditProfileFragment,
                               val action:Int)
    :View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                //navigate settings
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                // Opens the system app-details page named by a package: URI; the result returns to
                // the fragment under request code 3.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                intent.data = uri
                fragment.startActivityForResult(intent, 3)
            }

            1 -> {
                //close delete confirm dialog
                fragment.deleteConfirmDialog?.dismiss()
                fragment.deleteConfirmDialog = null

            }
            2 -> {
                fragment.confirmDiscardOrExit()
            }
            3 -> {
                val viewModel = fragment.editProfileViewModel
                // Without a binding this stores the string "null", because toString on a null
                // receiver yields it.
                viewModel.workAddress = fragment.binding?.etWorkAddress?.text.toString()
                fragment.editProfileViewModel.isLoaded = false
                fragment.editProfileViewModel.hasChanges = true
                fragment.openAddressFragment("Work")
            }
            4 ->{
                fragment.uploadResultDialog?.dismiss()
                fragment.uploadResultDialog=null
            }
            else -> {
                fragment.imageCaptureFailureDialog?.dismiss()
                fragment.imageCaptureFailureDialog = null
            }
        }
    }
}
