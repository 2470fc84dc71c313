/*
 * Holds profile, sign-in, guest-invite and geofence data in LiveData fields, so screens that get
 * the same ViewModel instance can read and observe one copy. Callers set most fields directly. Two
 * setters add side effects: one also saves the profile picture URL to shared preferences, and the
 * other logs the sign-in data before publishing it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceSharedData
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import android.util.Log

class SharedProfileViewModel:ViewModel() {
    val profileDetails = MutableLiveData<ProfileDetailsResponse?>()
    val guestUserDetails = MutableLiveData<VehicleDetailsResponse.GuestUserDetails?>()
    val profileData = MutableLiveData<VehicleDetailsResponse.ProfileData?>()
    val signInData = MutableLiveData<SignInResponse?>()
    val inviteGuestData = MutableLiveData<InviteGuestUserResponse?>()
    /**
     * This is a plain var, not LiveData, so changing it does not notify any observer.
     */
    var hasLoaded = false
    val profilePicUrl = MutableLiveData<String?>()
    val profileName = MutableLiveData<String>()
    val profileEmail = MutableLiveData<String>()
    val geofenceData = MutableLiveData<GeofenceData>()
    val createGeofenceData = MutableLiveData<CreateGeofenceSharedData>()

    fun setProfilePicUrl(sharedPrefsManager: SharedPrefsManager, url:String?){
        // Saves the URL under the "profile_url" key before publishing it, so the stored value
        // matches what observers receive. A null url is handed to the prefs manager unchanged.
        sharedPrefsManager.putStringPref("profile_url",url)
        // Assigning value dispatches to active observers right away and must happen on the main
        // thread; from a background thread LiveData requires postValue.
        profilePicUrl.value = url
        Log.i("MESSAGE", "setProfilePicUrl onViewCreated Edit Profile : url : profileImageUrl : ${profilePicUrl.value}")
    }

    fun setSignInData(signInData: SignInResponse?){
        Log.i("MESSAGE", "SharedViewmodel : setSignInData : "+signInData)
        this.signInData.value = signInData
    }

}
