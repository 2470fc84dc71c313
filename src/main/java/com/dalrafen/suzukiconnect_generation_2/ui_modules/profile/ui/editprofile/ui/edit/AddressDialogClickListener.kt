/*
 * Handles taps for edit-profile dialogs by the action code fixed at construction, not by the
 * clicked view: 0 dismisses and clears permissionDialog, 1 discards edits, and any other code
 * dismisses apiErrorDialog but keeps the reference.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.view.View

class AddressDialogClickListener(
    val fragment: EditProfileFragment,
    val action:Int
    ):View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0->{
                //cancel
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog=null
            }
            1->{
                fragment.discardChangesDialog?.dismiss()
                fragment.discardChangesDialog=null
                // Copies the home and work addresses from the loaded profile details into
                // profileName and profileEmail; a null anywhere in the chain stores null.
                val data = fragment.editProfileViewModel.profileDetails
                val homeAddress = data?.result?.profileData?.userDetails?.homeLocationAddress
                fragment.sharedViewModel.profileName.value = homeAddress
                val workAddress = fragment.editProfileViewModel.profileDetails?.result?.profileData?.userDetails?.workLocationAddress
                fragment.sharedViewModel.profileEmail.value = workAddress
                fragment.navigateBack()
            }
            else->{
                //ok
            fragment.apiErrorDialog?.dismiss()
            }
        }
    }

}
