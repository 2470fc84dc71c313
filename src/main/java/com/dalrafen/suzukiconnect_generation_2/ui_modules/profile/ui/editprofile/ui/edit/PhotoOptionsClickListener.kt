/*
 * Handles taps for profile-photo and address dialogs by the action code given at construction.
 * Code 0 closes the delete confirmation and starts DeleteProfileImageCoroutine, 1 opens the home
 * address screen, 2 closes the discard dialog, and any other code removes the picture locally.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.compressor.clearCompressorCache
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.DeleteProfileImageCoroutine
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PhotoOptionsClickListener(
    val fragment:EditProfileFragment,
    val action:Int
    ):View.OnClickListener {

    override fun onClick(view: View?) {
        when(action){
            0->{
                //delete profile pic
                fragment.deleteConfirmDialog?.dismiss()
                fragment.deleteConfirmDialog = null
                val viewModel = fragment.editProfileViewModel
                viewModel.getNavigator().onFinish()
                // Because it runs in viewModelScope, the deletion keeps going if the fragment goes
                // away and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch { DeleteProfileImageCoroutine(viewModel).execute() }
            }

            1->{
                //navigate to home address
                val viewModel = fragment.editProfileViewModel
                // Takes etEmail's text as the home address; without a binding it stores "null".
                viewModel.homeAddress = fragment.binding?.etEmail?.text.toString()
                fragment.editProfileViewModel.isLoaded = true
                fragment.editProfileViewModel.hasChanges = false
                fragment.openAddressFragment("Home")
            }
            2->{
                //close
                fragment.discardChangesDialog?.dismiss()
                fragment.discardChangesDialog=null
            }

            else->{
                //remove the current profile picture locally
                fragment.deleteImageDialog?.dismiss()
                fragment.deleteImageDialog=null
                // Resets the picture on this device only: the cache, the last changed value, the
                // stored URL and the image view are cleared, the placeholder is shown and the
                // badge is hidden, and no coroutine is started.
                fragment.dashboardActivity.currentScreenTitle = null
                clearCompressorCache(fragment.requireActivity())
                fragment.editProfileViewModel.lastChangedValue = null
                fragment.sharedViewModel.setProfilePicUrl(fragment.preferenceManager,null)
                fragment.binding?.ivEditStart?.setImageDrawable(null)
                fragment.binding?.ivProfilePlaceholder?.visibility = View.VISIBLE
                fragment.binding?.ivProfileBadge?.visibility = View.GONE
            }
        }
    }

}
