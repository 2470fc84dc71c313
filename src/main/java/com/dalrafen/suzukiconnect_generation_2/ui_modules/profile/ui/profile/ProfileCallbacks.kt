/*
 * Declares the callback contract a profile screen implements: abstract hooks for progress, profile
 * loading, emergency contacts, session, guest codes, vehicles and profile updates. It also
 * supplies default methods that map the names used by click dispatchers onto those hooks. The
 * defaults hold no state; each one forwards its arguments to a single abstract hook.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.EmergencyContactDetails
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import java.math.BigInteger

interface ProfileCallbacks {
    // Progress
    fun showProgress()
    fun hideProgress()
    // Profile Details
    fun onProfileRequestError(errorDetails: ErrorResponse)
    fun onProfileDetailsLoaded(response: ProfileDetailsResponse)
    // Emergency Contact
    fun onEmergencyContactsLoaded(uid: BigInteger)
    fun onEmergencyContactAdded(uid: BigInteger?, accountId: BigInteger?, serviceCode: String?, emailId: String?)
    fun onContactVerificationRequested(uid: BigInteger?, accountId: BigInteger?, emailId: String?)
    fun onEmergencyContactSaved(emergencyContactDetails: EmergencyContactDetails?)
    // Session
    fun onSessionValidated(response: ValidateUserSessionResponse, uid: BigInteger?)
    // Guest
    fun onGuestCodeReceived(response: GuestCodeResponse)
    // Vehicle
    fun onVehicleListLoaded(accountId: BigInteger, vehicleList: ArrayList<String?>?)
    // Profile Update
    fun onProfileUpdateRequested(serviceCode: String?, emailId: String?, macAddress: String?, accountId: BigInteger?)
    fun onUserIdReceived(uid: BigInteger)
    fun onRequestError(errorDetails: ErrorResponse)
    fun observeSecondaryVehicles()

    /*
     * The names the shared click dispatchers (vehicle cards, guest invites, emergency contacts)
     * call these callbacks by.
     */
    fun onVehicleClicked(uid: BigInteger) = onUserIdReceived(uid)
    fun onVehicleSelected(uid: BigInteger) = onUserIdReceived(uid)
    /**
     * The guest numbers are copied into a new ArrayList<String?> because Kotlin's
     * ArrayList<String> is not an ArrayList<String?>. The caller's list is not handed on.
     */
    fun onGuestUsersClick(accountId: BigInteger, guestNumbers: ArrayList<String>) =
        onVehicleListLoaded(accountId, ArrayList<String?>(guestNumbers))
    fun onGuestUsersClicked(accountId: BigInteger, guestNumbers: ArrayList<String>) =
        onVehicleListLoaded(accountId, ArrayList<String?>(guestNumbers))
    /**
     * The name argument is passed on in the emailId position of onContactVerificationRequested.
     */
    fun onGuestClick(uid: BigInteger?, accountId: BigInteger?, name: String?) =
        onContactVerificationRequested(uid, accountId, name)
    /**
     * Arguments pass by position, so name fills serviceCode and vin fills emailId of
     * onEmergencyContactAdded.
     */
    fun onSecondaryVehicleClick(uid: BigInteger?, accountId: BigInteger?, name: String?, vin: String?) =
        onEmergencyContactAdded(uid, accountId, name, vin)
    /**
     * A tapped contact goes straight to onEmergencyContactSaved, including a null one.
     */
    fun onEmergencyContactClicked(contact: EmergencyContactDetails?) = onEmergencyContactSaved(contact)
}
