package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.EditProfileResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.ResendLinkResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse

/**
 * The edit profile screen, as its view model and the profile picture actions sheet drive it: the
 * sheet's three rows (take photo, gallery, delete), the progress, the inline errors and the
 * results of the profile, picture and verification-link requests.
 */
interface EditProfileView {
    fun onLoadingStarted()
    fun onDataLoaded()
    fun onFinish()
    fun hideLoading()
    fun openGallery()
    fun onResendLinkError(errorResponse: ErrorResponse)
    fun onResendLinkSuccess(result: ResendLinkResponse)
    fun onProfileImageError(errorResponse: ErrorResponse)
    fun onEditProfileError(errorResponse: ErrorResponse)
    fun onEditProfileSuccess(result: EditProfileResponse)
    fun onUploadProfileImageSuccess(result: UploadProfileImageResponse)
    fun onDeleteProfileImageSuccess(result: DeleteProfileImageResponse)
    fun onDeleteProfileImageError(errorResponse: ErrorResponse)
    fun onEmailVerificationRequired()
    fun setProgressVisible(show: Boolean)
    fun setSaveEnabled(show: Boolean)
    fun setButtonsEnabled(show: Boolean)
    fun clearCache()
}
