package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.UploadProfileImageCoroutine
import java.io.File

/**
 * Uploads the cropped and compressed profile picture [file]: the view model takes its path, the
 * loading dialog shows, and the upload's outcome reaches the screen through the view model.
 */
class SetImageCoroutine(
    private val fragment: EditProfileFragment,
    private val file: File
) {
    suspend operator fun invoke() {
        val viewModel = fragment.editProfileViewModel
        // Set before the upload starts, since the upload gets only the view model and takes the
        // path from it.
        viewModel.lastChangedValue = file.absolutePath
        // The loading dialog shows before the upload suspends.
        fragment.onFinish()
        UploadProfileImageCoroutine(viewModel).execute()
    }
}
