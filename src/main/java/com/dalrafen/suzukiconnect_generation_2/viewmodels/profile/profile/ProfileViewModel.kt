/*
 * Loads the user's profile and arranges its vehicles for display. getProfileDetails fetches from
 * the repository on viewModelScope, passes the response to the view, and then splits the secondary
 * vehicles into verified and unverified lists published through LiveData. getSortedVehicleLiveData
 * merges the other, secondary and primary lists and moves any vehicle with the selected contract
 * to the front. Both the split and the sort read profileDetails, not the fetched result. Session
 * and guest-code checks are launched here on viewModelScope and carried out by separate coroutine
 * functions.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileCallbacks
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest

class ProfileViewModel(val repository: ProfileRepository, val preferenceManager: SharedPrefsManager) :
    BaseViewModel<ProfileCallbacks>() {

    var profileDetails: ProfileDetailsResponse? = null
    val TAG = ProfileViewModel::class.java.canonicalName
    private val allVehicles = arrayListOf<ProfileVehicleDetails.VehicleData>()
    val primaryVehicles = arrayListOf<ProfileVehicleDetails.PrimaryVehicleData>()
    val otherVehicles = arrayListOf<ProfileVehicleDetails.PrimaryVehicleData>()
    val secondaryVehicles = arrayListOf<ProfileVehicleDetails.SecondaryVehicleData>()
    /**
     * Receives the same list instance as secondaryVehicles, so a later clear of that field also
     * empties the list already posted here.
     */
    val verifiedSecondaryLiveData = MutableLiveData<List<ProfileVehicleDetails.SecondaryVehicleData>>()
    private val unverifiedSecondaryUsers = arrayListOf<ProfileVehicleDetails.SecondaryVehicleData>()
    val unverifiedSecondaryLiveData = MutableLiveData<List<ProfileVehicleDetails.SecondaryVehicleData>>()
    private val sortedVehicles = arrayListOf<ProfileVehicleDetails.VehicleData>()
    val vehicleLiveData = MutableLiveData<List<ProfileVehicleDetails.VehicleData>>()


    fun getProfileDetails() {
        viewModelScope.launch {
            // Skips the request if the scope was cancelled before the coroutine started.
            if (!isActive) return@launch
            val result = repository.getProfileDetails()
            Log.d("MESSAGE", "getProfileDetails : result : $result : isActive : $isActive")
            when (result) {
                is ErrorResponse -> {
                    // responses with code 111035 are not passed to the view
                    if (result.error[0].responseCode != 111035) {
                        // Assumes the error list has at least one entry; error[0] throws on an
                        // empty list.
                        view?.onProfileRequestError(result)
                    }
                }

                is ProfileDetailsResponse -> {
                    // sortVerifiedUnverifiedSecondaryUsers reads profileDetails, so that field
                    // must hold the response by the time onProfileDetailsLoaded returns. The split
                    // is skipped entirely while no view is attached.
                    if (view != null) {
                        view?.onProfileDetailsLoaded(result)
                        sortVerifiedUnverifiedSecondaryUsers()
                    }
                }

                else -> {
                    // A null result is ignored. Any other result is cast to ErrorResponse and
                    // filtered by code, as in the branch above.
                    if (result != null) {
                        result as ErrorResponse
                        if (result.error[0].responseCode != 111035) {
                            view?.onProfileRequestError(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders vehicles as other, then secondary, then primary, and moves each vehicle whose
     * contractId equals the selected one to index 0. Example: other [O1], secondary [S1], primary
     * [P1 selected] gives [P1, O1, S1]. If several vehicles match, the last match in the combined
     * order ends up first.
     */
    fun getSortedVehicleLiveData(): List<ProfileVehicleDetails.VehicleData> {
        sortedVehicles.clear()
        // Two lists are kept in step. sortedVehicles is posted to vehicleLiveData and cleared on
        // the next call, while vehicles is a fresh list returned to the caller.
        val vehicles = arrayListOf<ProfileVehicleDetails.VehicleData>()
        val combinedVehicles = otherVehicles + (secondaryVehicles + primaryVehicles)
        sortedVehicles.addAll(combinedVehicles)
        vehicles.addAll(combinedVehicles)
        // A null selected id matches only vehicles whose contractId is also null.
        val selectedContractId = profileDetails?.result?.profileData?.userDetails?.selectedContractId
        for (it in combinedVehicles) {
            Log.d("MESSAGE", "getSortedVehicleLiveData it :$it , size : ${combinedVehicles.size}")
            // A VehicleData of neither subtype keeps its position in the merged order.
            when (it) {
                is ProfileVehicleDetails.PrimaryVehicleData -> {
                    if (it.contractId == selectedContractId) {
                        sortedVehicles.remove(it)
                        sortedVehicles.add(0, it)
                        vehicles.remove(it)
                        vehicles.add(0, it)
                    }
                }

                is ProfileVehicleDetails.SecondaryVehicleData -> {
                    if (it.contractId == selectedContractId) {
                        sortedVehicles.remove(it)
                        sortedVehicles.add(0, it)
                        vehicles.remove(it)
                        vehicles.add(0, it)
                    }
                }
            }
        }
        vehicleLiveData.value = sortedVehicles

        return vehicles
    }

    /**
     * Rebuilds both secondary lists from profileDetails and posts them. Throws
     * NullPointerException if any link up to secondaryVehicleDetails is null.
     */
    fun sortVerifiedUnverifiedSecondaryUsers() {
        secondaryVehicles.clear()
        unverifiedSecondaryUsers.clear()
        profileDetails?.result?.profileData?.vehicleDetails?.secondaryVehicleDetails!!.forEach {
            // Only isVerified == 1 counts as verified; 0, null or any other value goes to the
            // unverified list.
            if (it.isVerified == 1) secondaryVehicles.add(it) else unverifiedSecondaryUsers.add(it)
        }
        Log.d("MESSAGE", "sortVerifiedUnverifiedSecondaryUsers verifiedSecUsersDetails :$secondaryVehicles , size : ${secondaryVehicles.size}")
        verifiedSecondaryLiveData.value = secondaryVehicles
        unverifiedSecondaryLiveData.value = unverifiedSecondaryUsers
    }

    /**
     * Builds a ValidateUserSessionCoroutine for this view model and invokes it at once. Because it
     * runs in viewModelScope, the work is cancelled when the view model is cleared.
     */
    fun validateUserSession(request: ValidateUserSessionRequest) {
        viewModelScope.launch { ValidateUserSessionCoroutine(this@ProfileViewModel, request)() }
    }

    /** Sends the guest's answer to an invite; the result reaches onGuestCodeReceived. */
    fun validateGuestCode(request: GuestCodeRequest) {
        // Runs validateGuest in viewModelScope, so an unfinished request is cancelled when the
        // view model is cleared.
        viewModelScope.launch { validateGuest(request) }
    }
}
