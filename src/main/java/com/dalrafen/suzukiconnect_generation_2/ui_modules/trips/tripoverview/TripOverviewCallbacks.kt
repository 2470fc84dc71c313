/*
 * Declares what the trip overview must handle: picture choices from the edit sheet, picture upload
 * and delete results, trip overview and label results, and the end of loading. Each request result
 * comes as a success method paired with an ErrorResponse method.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelResponse

interface TripOverviewCallbacks {
    /**
     * EditProfilePictureSheet calls this from its gallery label and then dismisses itself.
     */
    fun onSelectFromGallery()
    fun onTakePhotoSelected()
    fun onProfileImageUploaded(response: UploadProfileImageResponse)
    /**
     * The sheet calls this from its delete label, which it shows only when showDelete is true.
     */
    fun onDeleteProfileImage()
    fun onImageSelectionCleared()
    fun onDialogDismissed()
    fun onProfileImageUploadError(error: ErrorResponse)

    // Trip overview
    fun onTripOverviewLoaded(response: TripOverviewResponse)
    fun onTripOverviewError(error: ErrorResponse)

    // Trip label
    fun onTripLabelUpdated(response: UpdateTripLabelResponse)
    fun onTripLabelError(error: ErrorResponse)

    // Profile image deletion
    fun onProfileImageDeleted(response: DeleteProfileImageResponse)
    fun onProfileImageDeleteError(error: ErrorResponse)

    // Loader visibility
    fun onLoadingFinished()
}
