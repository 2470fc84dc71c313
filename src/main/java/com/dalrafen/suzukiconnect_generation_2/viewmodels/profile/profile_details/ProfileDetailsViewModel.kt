package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details

import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsCallbacks

import java.math.BigInteger

/**
 * View model for the profile details screen
 *
 * @property repository        Reference to [ProfileRepository]
 * @property preferenceManager Reference to [SharedPrefsManager]
 *
 * @constructor Initializes the above properties
 */
class ProfileDetailsViewModel(
    internal val repository: ProfileRepository,
    internal val preferenceManager: SharedPrefsManager
) : BaseViewModel<ProfileDetailsCallbacks>() {

    /**
     * Must be assigned before getProfileData is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleData: VehicleDetailsResponse.ProfileData

    /**
     * Used for logging error and exception messages.
     */
     internal val tag = ProfileDetailsViewModel::class.java.canonicalName

    /**
     * Stays null until set; while null, the refresh and download jobs send no request.
     */
    internal var contractId: BigInteger? = null

    fun getProfileData(): VehicleDetailsResponse.ProfileData {
        return vehicleData
    }
}
