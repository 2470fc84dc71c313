/*
 * Shows the signed-in user's profile: name, picture, the vehicles the user holds, vehicles shared
 * with the user, and emergency contacts. Taps open other screens by replacing
 * R.id.fragment_container and adding a back-stack entry. On resume, if the device is online, the
 * fragment asks profileViewModel.getProfileDetails(). The view model answers through the
 * ProfileCallbacks methods. onProfileDetailsLoaded stores the response, splits the vehicles,
 * starts sorting and observeSecondaryVehicles, then fills the views. The fragment is the view
 * model's navigator from onCreateView to onDestroyView, and LiveData observers are tied to
 * viewLifecycleOwner. The emergency dialog sits in the companion object, so every instance shares
 * it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.facebook.shimmer.ShimmerFrameLayout
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionRequest
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.EmergencyContactDetails
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ScrollListBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui.EmergencyContactFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.InviteGuestUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.EmergencyContactAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.GuestInviteAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.VehicleInfoAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadRoundedImage
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile.ProfileViewModel
import java.io.File
import java.math.BigInteger
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * A simple [Fragment] subclass.
 */
class ProfileFragment : BaseFragment<ScrollListBinding?, ProfileViewModel?>(),
    Injectable,
    ProfileCallbacks,
    View.OnClickListener,
    DashBoardActivity.DashBoardCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Data-bound root for fragment_profile. It is set in onCreateView and reset to null in
     * onDestroyView, so every access goes through a safe call and must tolerate a missing view.
     */
    var binding: ScrollListBinding? = null

    /**
     * Injected but not read in this class; the view model is taken from the profileViewModel field
     * instead.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Adapter for the completeness info popup. It is rebuilt on every tap of complete_profile_iv,
     * so it never keeps rows from an earlier profile.
     */
    lateinit var mProfileParametersAdapter: ProfileParametersAdapter

    /**
     * Deny-confirmation dialog. While it is non-null, onContactVerificationRequested opens no
     * second one. onDestroyView dismisses it and clears it.
     */
    var denyDialog: Dialog? = null

    /**
     * Popup that lists the profile fields. onPause and onDestroyView dismiss and clear it only
     * when it is showing.
     */
    var infoPopup: PopupWindow? = null

    /**
     * Host activity, cast in onAttach. A host that is not a DashBoardActivity makes that cast
     * throw. Toolbar setup and the alert listener registration depend on it.
     */
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * The instance the layout is bound to in onCreateView, and the one that receives this fragment
     * as navigator.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    /**
     * Activity-scoped and assigned in onViewCreated. onSessionValidated wipes its cached dashboard
     * data when the user switches to another contract.
     */
    lateinit var dashboardSharedViewModel: DashboardViewModel

    /**
     * Activity-scoped. It carries the loaded profile to EditProfileFragment and holds the picture
     * URL that this fragment observes.
     */
    lateinit var sharedViewModel: SharedProfileViewModel

    /**
     * Activity-scoped trip and alert view models. This class uses them only to drop cached
     * responses on a contract switch.
     */
    lateinit var tripsSharedViewModel: TripHistoryViewModel
    lateinit var alertHistorySharedViewModel: AlertNotificationViewModel

    /**
     * Holds contract_id, key_jwt_token and the show_emergency_popup flag, which this fragment
     * reads and writes.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    /**
     * Handed to the attach listener's onFragmentDetached so it can tell which fragment went away.
     */
    val TAG: String? = ProfileFragment::class.java.canonicalName


    /**
     * URL that onProfileDetailsLoaded loads into imageSix with Glide. When it is null, imageSix
     * and imageTwo are hidden and imageSeven is shown instead.
     */
    var imageUrl: String? = null
    /**
     * Read by onProfileRequestError. While it is true, no profile error dialog is opened.
     */
    var isErrorShown = false

    /**
     * Becomes non-null once onCreateView has added a connectivity listener. onDestroyView then
     * clears the registry's listeners.
     */
    var loadingHelper: ListenerRegistry? = null

    /**
     * Loading indicator requested through ProfileCallbacks, using the shared progress dialog and
     * the standard loading text.
     */
    override fun showProgress() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Each profile load calls this. Old observers are removed first so repeated calls do not stack
     * duplicate handlers. The body is skipped when there is no view, because viewLifecycleOwner is
     * unavailable then.
     */
    override fun observeSecondaryVehicles() {
        if (view != null) {
            profileViewModel.unverifiedSecondaryLiveData.removeObservers(viewLifecycleOwner)
            profileViewModel.verifiedSecondaryLiveData.removeObservers(viewLifecycleOwner)
            // Each emission redraws the secondary-vehicle area. A list of exactly one entry gets
            // the single card layoutFive. Zero or several entries use the horizontal listTwo; an
            // empty list gets an empty adapter and the textThree header is hidden.
            profileViewModel.unverifiedSecondaryLiveData
                .observe(viewLifecycleOwner) { secondaryVehicleData ->
                    dismissProgressDialog()
                    // The textThree header shows only when at least one entry exists.
                    if (secondaryVehicleData.isNotEmpty()) {
                        binding?.textThree?.visibility = View.VISIBLE
                    } else {
                        binding?.textThree?.visibility = View.GONE
                    }
                    // Size 1 is the only case that uses the dedicated card. Its clicks are wired
                    // directly to this entry.
                    if (secondaryVehicleData.size == 1) {
                        binding?.layoutFive?.visibility = View.VISIBLE
                        binding?.listTwo?.visibility = View.GONE

                        val guestData = secondaryVehicleData[0]
                        // Only the first word of the owner's name is shown, shortened when too long
                        var fullName = guestData.pCustomerName?.split(" ")!![0]
                        fullName = if (fullName.contains(" ")) {
                            fullName.split(" ")[0]
                        } else {
                            fullName
                        }
                        // Caps the shown name at 25 characters. Example: a 30-character first word
                        // becomes its first 22 characters plus "...", which is exactly 25.
                        if (fullName.length > 25) fullName =
                            fullName.substring(0, 22) + "..."


                        // A null URL, or one whose text is empty, falls back to the default
                        // drawable rather than attempting a load.
                        if (guestData.vehicleImageUrl != null && guestData.vehicleImageUrl.toString().isNotEmpty()) {
                            binding?.imageThree?.let {
                                loadRoundedImage(
                                    requireContext(), it,
                                    guestData.vehicleImageUrl!!
                                )
                            }
                        } else {
                            // Uses the default profile drawable when an activity is attached;
                            // otherwise the image is cleared with null.
                            binding?.imageThree?.setImageDrawable(
                                if (activity != null && activity!!
                                        .resources != null
                                ) activity!!.resources.getDrawable(
                                    R.drawable.connect_screen_profile_default,
                                    activity?.theme
                                ) else null
                            )
                        }
                        // guest_invite_text is filled positionally: brand code first, then the
                        // shortened name. The template must keep that argument order.
                        binding?.textFour?.text = String.format(
                            getString(R.string.guest_invite_text), guestData.brandCode, fullName
                        )

                        // textTwo and textTitle each get a listener that carries the same entry
                        // and shortened name. Both listeners call back into this fragment.
                        binding?.textTwo?.setOnClickListener(
                            MultiClickListener(
                                this@ProfileFragment,
                                guestData,
                                fullName
                            )
                        )
                        binding?.textTitle?.setOnClickListener(
                            TripPlanActionClickListener(
                                this@ProfileFragment,
                                guestData,
                                fullName,
                                1
                            )
                        )
                    } else {
                        // Several entries (or none) hide the single card and use the scrolling
                        // list.
                        binding?.layoutFive?.visibility = View.GONE
                        binding?.listTwo?.visibility = View.VISIBLE
                        // A new layout manager and adapter are made on every emission, so the list
                        // is replaced wholesale rather than updated.
                        val layoutManager =
                            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        val recyclerView = binding?.listTwo
                        if (activity != null) {
                            // The adapter receives the view model's navigator, which onCreateView
                            // set to this fragment, so item actions reach the ProfileCallbacks
                            // methods.
                            val guestInviteAdapter = GuestInviteAdapter(
                                secondaryVehicleData,
                                activity!!, profileViewModel.navigator()
                            )
                            recyclerView?.layoutManager = layoutManager
                            recyclerView?.adapter = guestInviteAdapter
                        }
                    }
                }

            // Each emission of the verified list re-subscribes vehicleLiveData. The old observer
            // is removed first, so only one SortedVehicleListObserver stays active at a time.
            profileViewModel.verifiedSecondaryLiveData
                .observe(viewLifecycleOwner) {
                    dismissProgressDialog()
                    // Called before the observer is attached; its return value is not used here.
                    profileViewModel.getSortedVehicleLiveData()
                    val sortedVehicleListObserver = SortedVehicleListObserver(this)
                    profileViewModel.vehicleLiveData.removeObservers(viewLifecycleOwner)
                    profileViewModel.vehicleLiveData
                        .observe(viewLifecycleOwner) { sortedVehicleListObserver(it) }
                }
        }
    }

    /**
     * Asks the user to confirm denying an invitation. "Yes" goes to MultiActionClickListener with
     * both ids, and "no" goes to ProfileDialogClickListener. Nothing opens while an earlier deny
     * dialog exists or the activity is finishing.
     */
    override fun onContactVerificationRequested(
        invitedId: BigInteger?,
        contractId: BigInteger?,
        name: String?
    ) {
        if (denyDialog == null && activity != null && !activity!!.isFinishing) {
            // context!! throws when the fragment is detached. A null name is formatted as the text
            // "null".
            val message = String.format(
                context?.resources?.getString(R.string.deny_confirmation_message)!!,
                name
            )
            denyDialog = DialogUtils.showTwoButtonDialog(
                activity,
                resources.getString(R.string.deny_confirmation_title),
                message,
                resources.getString(R.string.yes),
                MultiActionClickListener(this, contractId, invitedId, 5),
                resources.getString(R.string.no),
                ProfileDialogClickListener(this, 1)
            )
            denyDialog!!.show()
        }
    }

    /**
     * Builds a session-validation request for the chosen contract. The response type it leads to
     * is handled by onSessionValidated.
     */
    override fun onEmergencyContactsLoaded(contractId: BigInteger) {
        val request = ValidateUserSessionRequest()
        request.contract_id = contractId
        profileViewModel.validateUserSession(request)
    }

    override fun onRetry() {
    }

    /**
     * Any alert runs onPause and then onResume. The popup is dismissed, any open emergency dialog
     * is closed, the dashboard listener is re-added, and the profile reloads when online.
     */
    override fun onAlertReceived(
        code: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
        onPause()
        onResume()
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    /**
     * Same pause-and-resume cycle as onAlertReceived, so the screen refreshes after a dismissal.
     */
    override fun onDismiss() {
        onPause()
        onResume()
    }

    /**
     * Switches the app to the validated contract: it stores the contract id and the returned
     * token, then shows a fresh DashboardFragment.
     */
    override fun onSessionValidated(response: ValidateUserSessionResponse, contractId: BigInteger?) {
        // The default is "", so a missing stored contract always counts as a switch. Example:
        // stored "12" and new 34 clears the caches; stored "34" and new 34 keeps them. A null
        // contractId compares as "null".
        val prefContractId = preferenceManager.getStringPref("contract_id", "")

        // A different vehicle was selected, so the cached data of the shared view models is dropped
        if (!prefContractId.equals(contractId.toString(), false)) {
            dashboardSharedViewModel.dashboardResponse.value = null
            tripsSharedViewModel.tripHistoryResponse = null
            alertHistorySharedViewModel.alertData = null
            dashboardSharedViewModel.svtDetails = null
            dashboardSharedViewModel.places = emptyList()
            dashboardSharedViewModel.searchQuery = ""
            dashboardSharedViewModel.chargingIconLayer = null
        }
        // Written after the comparison, so the next validation compares against this contract.
        preferenceManager.putStringPref(
            "contract_id",
            contractId.toString()
        )
        preferenceManager.putStringPref(
            "key_jwt_token",
            response.result.data.tkn
        )
        // A new DashboardFragment with empty arguments is handed to the activity.
        dashboardActivity.replaceOrShowFragment(
            DashboardFragment().apply {
                arguments = Bundle()
            },
            DashboardFragment::class.java.canonicalName,
            true
        )
    }

    /**
     * Opens GuestCodeFragment in accept mode. The string keys are the contract the target screen
     * reads. A null contractId or invitedId reaches it as "null" or a missing value respectively.
     */
    override fun onEmergencyContactAdded(
        invitedId: BigInteger?,
        contractId: BigInteger?,
        name: String?,
        vin: String?
    ) {
        val fragment: Fragment = GuestCodeFragment()
        fragment.arguments = Bundle()
        fragment.arguments = Bundle().apply {
            putString("Is Accept", "1")
            putString("Contract Id", contractId.toString())
            putString("Guest Code Caller Screen", "ProfileFragment")
            putString("Invited Name", name)
            putString("VIN GEN", vin)
            putString("Invite Id", invitedId?.toString())
        }
        // When the fragment is detached, activity is null and no navigation happens.
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack("GuestCodeFragment")
            fragmentTransaction.replace(R.id.fragment_container, fragment, "GuestCodeFragment")
            fragmentTransaction.commit()
        }
    }

    /**
     * Opens EmergencyContactFragment. onClick passes a blank entry with a null id to add a
     * contact; list items pass existing ones. A null argument, null mobile number or null relation
     * throws through the !! calls.
     */
    override fun onEmergencyContactSaved(emergencyContactDetails: EmergencyContactDetails?) {
        val fragment: Fragment = EmergencyContactFragment()
        fragment.arguments = Bundle()
        fragment.arguments = Bundle().apply {
            // The "Invite Id" key is left out for a contact that has no id yet.
            if (emergencyContactDetails?.invitedUniqueId != null) {
                putString(
                    "Invite Id",
                    emergencyContactDetails?.invitedUniqueId?.toString()
                )
            }
            putString("Invited Name", emergencyContactDetails?.invitedName)
            putString("Email Id", emergencyContactDetails?.invitedEmailId)
            putLong(
                "Invited Mobile Number",
                emergencyContactDetails?.invitedMobileNumber!!
            )
            putString(
                "Invited Relation",
                emergencyContactDetails?.invitedRelation!!
            )
            // Contract id and mobile number come from the last loaded profile. Before any load
            // they reach the target as the text "null".
            putString(
                "Contract Id",
                profileViewModel.profileDetails?.result?.profileData?.userDetails?.contractId.toString()
            )
            putString(
                "Invalid Invite Number",
                profileViewModel.profileDetails?.result?.profileData?.userDetails?.mobileNo.toString()
            )
        }
        // The transaction is tagged, so the new screen can later be found by that tag.
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack("EmergencyContactFragment")
            fragmentTransaction.replace(R.id.fragment_container, fragment, "EmergencyContactFragment")
            fragmentTransaction.commit()
        }
    }

    /**
     * Logs a Vin_Visited event carrying the clicked flag and contract id, then opens
     * ProfileDetailsFragment for that contract.
     */
    override fun onUserIdReceived(contractId: BigInteger) {
        val analyticsAttributes =
            mutableMapOf("car_number_clicked" to "1")
        analyticsAttributes["contract_id"] = contractId.toString()
        Analytics.logEvent("Vin_Visited", analyticsAttributes)
        val fragment: Fragment = ProfileDetailsFragment()
        fragment.arguments = Bundle()
        fragment.arguments = Bundle().apply {
            putString("ContractId", contractId.toString())
        }
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Uses the open transition and allows reordering. The fragment is added without a tag,
            // so it cannot be looked up by tag afterwards.
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.setReorderingAllowed(true)
            fragmentTransaction.addToBackStack("ProfileDetailsFragment")
            fragmentTransaction.replace(R.id.fragment_container, fragment, null)
            fragmentTransaction.commit()
        }
    }

    /**
     * Opens InviteGuestUserFragment with the contract, the numbers it received, and the user's own
     * mobile number under "Invalid Invite Number".
     */
    override fun onVehicleListLoaded(
        contractId: BigInteger,
        invalidMobileNoSet: ArrayList<String?>?
    ) {
        val fragment: Fragment = InviteGuestUserFragment()
        fragment.arguments = Bundle()
        fragment.arguments = Bundle().apply {
            putString("Contract Id", contractId.toString())
            putStringArrayList(
                "Invalid Invite Number List",
                invalidMobileNoSet
            )
            putString(
                "Invalid Invite Number",
                profileViewModel.profileDetails?.result?.profileData?.userDetails?.mobileNo.toString()
            )
        }
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack("InviteGuestUserFragment")
            fragmentTransaction.replace(R.id.fragment_container, fragment, "InviteGuestUserFragment")
            fragmentTransaction.commit()
        }
    }

    /**
     * Opens VerifyVinFragment with the raw VIN plus its display and masked forms, and marks this
     * screen as the caller.
     */
    override fun onProfileUpdateRequested(
        vin: String?,
        userVin: String?,
        maskedVIN: String?,
        contractId: BigInteger?
    ) {
        val fragment: Fragment = VerifyVinFragment()
        fragment.arguments = Bundle()
        fragment.arguments = Bundle().apply {
            putString("Vin Caller Screen", "ProfileFragment")
            putString("Contract Id", contractId.toString())
            putString("VIN GEN", vin)
            putString("displayVin", userVin)
            putString("maskedVin", maskedVIN)
        }
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.setReorderingAllowed(true)
            fragmentTransaction.addToBackStack("VerifyVinFragment")
            fragmentTransaction.replace(R.id.fragment_container, fragment, null)
            fragmentTransaction.commit()
        }
    }

    /**
     * Shows the first error's title and message. Both buttons only close the dialog. The vehicle
     * list is then rebuilt from the sorted data. When the error list is empty or the activity is
     * gone, only the progress dialog is dismissed.
     */
    override fun onRequestError(callback: ErrorResponse) {
        dismissProgressDialog()
        if (activity != null && !activity!!.isFinishing && !callback.error.isEmpty()) {
            // Replaces whatever the shared companion dialog held, without checking for an open
            // one.
            emergencyDialog = DialogUtils.showTwoButtonDialog(
                activity,
                callback.error[0].errorTitle, callback.error[0].errorMessage,
                getString(R.string.okay),
                { emergencyDialog?.dismiss(); emergencyDialog = null },
                null,
                { emergencyDialog?.dismiss(); emergencyDialog = null }
            )
            emergencyDialog!!.show()
            setupVehicleList(
                profileViewModel.getSortedVehicleLiveData()
            )
        }
    }

    /**
     * Reloads the profile unless the response's Logout flag is "1". The reload also requires an
     * attached activity and a connected network.
     */
    override fun onGuestCodeReceived(response: GuestCodeResponse) {
        dismissProgressDialog()
        if (response.result.data.Logout != "1" && activity != null) {
            if (NetworkChecker.SingletonProvider.getInstance(activity!!)?.isConnected() == true) {
                profileViewModel.getProfileDetails()
            }
        }
    }

    /**
     * Stays silent when isErrorShown is set, the error list is empty, the first response code is
     * 111035, or an emergency dialog is already open.
     */
    override fun onProfileRequestError(callback: ErrorResponse) {
        dismissProgressDialog()
        if (!isErrorShown && !callback.error.isEmpty()) {
            if (callback.error[0].responseCode != 111035) {
                if (emergencyDialog == null && activity != null && !activity!!.isFinishing) {
                    emergencyDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        callback.error[0].errorTitle, callback.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        { emergencyDialog?.dismiss(); emergencyDialog = null }
                    )
                    emergencyDialog!!.show()
                }
            }
        }
    }

    /**
     * Main render step after a successful load. Order matters: loading UI ends, the response is
     * stored, vehicles are split and sorted, and only then are the views filled from the stored
     * data.
     */
    override fun onProfileDetailsLoaded(profileDetailsResponse: ProfileDetailsResponse) {
        // Ends the loading state: the shimmer stops, layoutFour hides and the scroll content
        // appears.
        binding?.viewOne?.apply {
            val shimmerFrameLayout =
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
            shimmerFrameLayout?.stopShimmer()
        }
        binding?.layoutFour?.visibility = View.GONE

        if (binding?.scrollContent != null) {
            binding?.scrollContent?.visibility = View.VISIBLE
        }

        // Stored first because every later step, and other callbacks, read the profile from the
        // view model rather than from the argument.
        profileViewModel.profileDetails = profileDetailsResponse
        profileViewModel.secondaryVehicles.clear()
        profileViewModel.primaryVehicles.clear()
        /** Splitting the primary vehicle details into verified and unverified vehicles **/
        for (vehicle in profileViewModel.profileDetails
            ?.result?.profileData?.vehicleDetails?.primaryVehicleDetails!!) {
            // A vehicleValidated value other than 1, including null, sends the vehicle to
            // otherVehicles. Example: flags [1, 0, null] give one primary and two others. A null
            // primaryVehicleDetails throws at the loop's !!.
            if (vehicle.vehicleValidated == null || vehicle.vehicleValidated != 1) {
                profileViewModel.otherVehicles.add(vehicle)

            } else {
                profileViewModel.primaryVehicles.add(vehicle)
            }
        }
        // The split lists must be filled before sorting and before observeSecondaryVehicles observes the results.
        profileViewModel.sortVerifiedUnverifiedSecondaryUsers()
        // Goes through the navigator, which is this fragment while it is attached, so
        // secondary-vehicle observers are set after sorting.
        if (profileViewModel.navigator() != null) {
            profileViewModel.navigator().observeSecondaryVehicles()
        }
        // Publishes the picture URL to the shared view model, whose observer was registered in
        // onViewCreated.
        sharedViewModel.setProfilePicUrl(
            preferenceManager,
            profileViewModel.profileDetails?.result?.profileData?.userDetails?.profilePicUrl
        )
        val imageToSet = imageUrl
        // A null URL takes the placeholder branch. Any non-null URL, even an empty one, is loaded.
        // The cache key is the file name before "?": ".../pic.jpg?t=1" and "?t=2" both key as
        // "pic.jpg", so the disk cache is reused. Loading times out after 30000 ms.
        if (context != null && !TextUtils.isEmpty(imageToSet) || imageToSet != null) {
            activity?.let {
                binding?.let { binding ->
                    Glide.with(it)
                        .load(imageToSet)
                        .signature(
                            ObjectKey(
                                File(imageToSet!!).name
                                    .split("?")[0]
                            )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.IMMEDIATE)
                        .skipMemoryCache(false)
                        .timeout(30000)
                        .listener(ProfileImageLoadListener(binding, imageToSet))
                        .into(binding.imageSix)
                }
            }
        } else {
            binding?.imageSix?.visibility = View.GONE
            binding?.imageSeven?.visibility = View.VISIBLE
            binding?.imageTwo?.visibility = View.GONE
        }
        // Taps on imageFour go to onClick, where the view's id picks the action.
        binding?.imageFour?.setOnClickListener(this)
        /* Emergency Popup Code Start */
        val show_emergency_popup: Boolean = preferenceManager.getBooleanPref(
            "show_emergency_popup"
        )!!
        // The popup needs four things: the preference flag is set, the emergency contact list has
        // size 0 (a null list does not count), at least one primary vehicle exists, and the
        // activity is alive. A missing preference value throws at the !!.
        if (show_emergency_popup) {
            val emcontactdetailsNodata = profileViewModel.profileDetails
                ?.result?.profileData?.emergencyContactDetails?.size == 0
            if (emcontactdetailsNodata) {
                val dataSize = profileViewModel.profileDetails
                    ?.result?.profileData?.vehicleDetails?.primaryVehicleDetails?.size!!
                if (dataSize > 0 && activity != null && !activity!!.isFinishing) {
                    val buttonListener = ProfileDialogClickListener(this, 0)
                    val closeListener = View.OnClickListener { emergencyDialog?.dismiss(); emergencyDialog = null }
                    // A hand-built dialog: full width, wrapped height, transparent background and
                    // no title.
                    val dialog = Dialog(activity!!)
                    if (dialog.window != null) {
                        dialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        dialog.window!!.setFlags(2, 3)
                    }
                    dialog.setContentView(R.layout.emergency_popup_dialog)
                    dialog.findViewById<ConstraintLayout>(R.id.button_lyt)
                        .setOnClickListener(buttonListener)
                    dialog.findViewById<ImageView>(R.id.close_iv)
                        .setOnClickListener(closeListener)
                    // Back and outside taps cannot close it; only the close icon or the action
                    // button can.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    // Kept in the companion so onResume, onDestroyView and other listeners can
                    // dismiss it.
                    emergencyDialog = dialog
                    dialog.setCanceledOnTouchOutside(false)
                    // The popup is only shown while this screen is the visible fragment
                    if (activity?.supportFragmentManager
                            ?.findFragmentById(R.id.fragment_container) is ProfileFragment
                    ) {
                        // The flag is cleared only when the popup is really shown, so it appears
                        // once. If it is not shown, the dialog is dropped and the next load tries
                        // again.
                        preferenceManager.putBooleanPref(
                            "show_emergency_popup", false
                        )
                        emergencyDialog?.show()
                    } else {
                        emergencyDialog?.dismiss()
                        emergencyDialog = null
                    }
                }
            }
        }
        /* Emergency Popup Code End */binding?.textFive?.visibility = View.VISIBLE
        // Shows the customer name and makes textFive visible.
        binding?.textSix?.text =
            profileViewModel.profileDetails?.result?.profileData?.userDetails?.customerName


        // The emergency contact section appears only for users with at least one primary vehicle.
        // The count includes unvalidated vehicles.
        if (profileViewModel.profileDetails
                ?.result?.profileData?.vehicleDetails?.primaryVehicleDetails?.size!! > 0
        ) {
            binding?.layoutOne?.visibility = View.VISIBLE
            val emergencyContactDetails =
                profileViewModel.profileDetails?.result?.profileData?.emergencyContactDetails
            // A null contact list throws here. An empty list shows emptyContactsView instead of
            // the list.
            if (emergencyContactDetails?.isNotEmpty()!!) {
                binding?.emptyContactsView?.visibility = View.GONE
                binding?.imageOne?.visibility = View.VISIBLE
                binding?.listOne?.visibility = View.VISIBLE
                binding?.layoutThree?.visibility = View.VISIBLE
                if (activity != null) {
                    val layoutManager = LinearLayoutManager(activity)
                    val recyclerView = binding?.listOne
                    val emergencyContactAdapter =
                        EmergencyContactAdapter(
                            emergencyContactDetails!!, activity!!,
                            this
                        )
                    recyclerView?.layoutManager = layoutManager
                    recyclerView?.adapter = emergencyContactAdapter
                }
                // Having any contact permanently turns off the first-time popup.
                preferenceManager.putBooleanPref(
                    "show_emergency_popup", false
                )
                // Hides the add button once five contacts exist. Example: 4 contacts keep it
                // visible; 5 hide it.
                if (emergencyContactDetails!!.size >= 5) {
                    binding?.imageOne?.visibility = View.GONE
                }
            } else {
                binding?.imageOne?.visibility = View.GONE
                binding?.layoutThree?.visibility = View.GONE
                binding?.listOne?.visibility = View.GONE
                binding?.emptyContactsView?.visibility = View.VISIBLE
            }
        } else {
            binding?.layoutOne?.visibility = View.GONE
        }


        // isProfileComplete throws if user details are absent. That cannot happen here, because
        // the loop above already required the profile.
        if (isProfileComplete) {
            binding?.textOne?.setText(R.string.profile_completed_text)
        } else {
            binding?.textOne?.setText(R.string.complete_profile_text)
        }


    }

    /**
     * Injection runs before super.onAttach so injected fields are ready when the base class runs.
     * The cast fails for any host other than DashBoardActivity.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this
        )
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        if (listener != null) listener!!.onFragmentAttached()
    }

    /**
     * Routes taps from the views registered in onCreateView and onProfileDetailsLoaded, chosen by
     * view id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.retry_button_no_view -> profileViewModel.getProfileDetails()
            R.id.edit_profile -> {
                // Hands the last loaded profile to the edit screen through the shared view model.
                // Before the first load nothing is handed over.
                if (profileViewModel.profileDetails != null) sharedViewModel.profileDetails.value =
                    profileViewModel.profileDetails!!
                val fragment2 = EditProfileFragment()
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    fragmentTransaction.setReorderingAllowed(true)
                    fragmentTransaction.addToBackStack("EditProfileFragment")
                    fragmentTransaction.replace(
                        R.id.fragment_container, fragment2,
                        null
                    )
                    fragmentTransaction.commit()
                }
            }

            // Both add buttons build a blank contact with a null id. Its 0 mobile number and empty
            // relation pass the !! checks in onEmergencyContactSaved, which then opens the add
            // form.
            R.id.add_contact_btn, R.id.add_emergency_contact -> {
                val emergencyContactDetails = EmergencyContactDetails()
                emergencyContactDetails.invitedUniqueId = null
                emergencyContactDetails.invitedName = ""
                emergencyContactDetails.invitedRelation = ""
                emergencyContactDetails.invitedEmailId = ""
                emergencyContactDetails.invitedMobileNumber = 0L
                onEmergencyContactSaved(emergencyContactDetails)
            }

            // Builds a 192 by 288 dp popup that lists the seven profile fields. The adapter gets
            // the user details so it can mark each field.
            R.id.complete_profile_iv -> {
                val inflater =
                    context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popUpLayout = inflater.inflate(R.layout.profile_info_popup, null, false)
                val parameterList =
                    popUpLayout.findViewById<View>(R.id.profile_details_list_rv) as RecyclerView
                val display = activity?.windowManager?.defaultDisplay!!
                val x = Point()
                display.getSize(x)
                val parametersMessage =
                    arrayOf<String?>(
                        "Full Name", "Email Address",
                        "Mobile Number", "Photo",
                        "Gender", "Date of Birth", "Address"
                    )
                if (activity != null) {
                    mProfileParametersAdapter = ProfileParametersAdapter(
                        activity!!,
                        profileViewModel.profileDetails?.result?.profileData?.userDetails
                    )
                    val linearLayoutManager = LinearLayoutManager(activity)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    parameterList.layoutManager = linearLayoutManager
                    // requireNoNulls cannot fail, since the array holds only literals.
                    mProfileParametersAdapter.mParametersList = parametersMessage.requireNoNulls()
                    mProfileParametersAdapter.notifyDataSetChanged()
                    parameterList.adapter = mProfileParametersAdapter
                }
                // context!! throws when the fragment is detached.
                val width = Utility.dpToPx(192F, context!!)
                val height = Utility.dpToPx(288F, context!!)
                infoPopup = PopupWindow(popUpLayout, width, height, true)
                infoPopup!!.setBackgroundDrawable(
                    resources.getDrawable(
                        R.drawable.ic_info_popover, activity
                            ?.theme
                    )
                )
                infoPopup?.isFocusable = true
                infoPopup?.isOutsideTouchable = true
                // Offsets the popup from the icon by view.x plus 30 px when the profile is
                // complete, minus 30 px otherwise. Example: view.x 100 gives 130 or 70.
                if (isProfileComplete) {
                    infoPopup?.showAsDropDown(
                        view, view.x
                            .toInt() + 30, 0, Gravity.END
                    )
                } else {
                    infoPopup?.showAsDropDown(
                        view, view.x.toInt()
                                - 30, 0, Gravity.END
                    )
                }
            }
        }
    }

    /**
     * The profile is complete only with a name, a verified email, a mobile number, a photo, a
     * gender, a date of birth, and a home or work address. Example: with only a work address it
     * still passes. Before the profile loads, or with a null name, the !! throws.
     */
    val isProfileComplete: Boolean
        get() {
            val userDetails = profileViewModel.profileDetails?.result?.profileData?.userDetails
            val isNameEmpty = userDetails?.customerName?.let { it.length == 0 }
            if (isNameEmpty!!) return false
            val emailVerified = userDetails!!.emailVerified
            // Only the value 0 counts as unverified; any other value passes.
            if (emailVerified == 0) return false
            // The mobile number is checked through its text, so only a value whose text is empty
            // fails here.
            if (userDetails.mobileNo.toString().isEmpty()
            ) return false
            else if (userDetails.profilePicUrl.isNullOrEmpty())
                return false
            else if (userDetails.gender.isNullOrEmpty()) return false
            else if (userDetails.dob.isNullOrEmpty()) return false
            else if (userDetails.homeLocationAddress.isNullOrEmpty() &&
                userDetails.workLocationAddress.isNullOrEmpty()
            ) return false
            return true
        }


    /**
     * On this screen only the settings action stays visible; every other toolbar action is hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = true
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Creates the view. It sets pan input mode, names the Evtetra view, binds the view model,
     * becomes the navigator, wires click listeners, sets the toolbar and registers a connectivity
     * listener. If binding fails, a plain inflated layout is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "Profile"
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate<ScrollListBinding?>(
            inflater, R.layout.fragment_profile, container, false
        )
        // Makes profileViewModel available to the layout's binding expressions.
        binding?.setVariable(3, profileViewModel)
        profileViewModel.setNavigator(this)
        binding?.buttonAction?.setOnClickListener(this)
        binding?.bottomButtonLayout?.button?.setOnClickListener(this)
        binding?.imageOne?.setOnClickListener(this)
        binding?.imageFive?.setOnClickListener(this)
        configureToolbar()
        // Stores the registry object itself, which marks that a listener was added and must be
        // cleared on teardown.
        loadingHelper = ListenerRegistry
        ListenerRegistry.addListener(ProfileConnectivityListener(this))
        return if (binding != null) binding!!.root else inflater.inflate(
            R.layout.fragment_profile, container, false
        )
    }

    /**
     * Releases everything tied to the view: unbinds, dismisses the dialogs and popup, removes
     * observers, drops the navigator and unregisters listeners. It runs before
     * super.onDestroyView, while viewLifecycleOwner is still available.
     */
    override fun onDestroyView() {

        if (binding != null) {
            binding!!.unbind()
        }
        binding = null
        if (denyDialog != null) {
            denyDialog!!.dismiss()
        }
        denyDialog = null
        if (emergencyDialog != null) {
            emergencyDialog!!.dismiss()
        }
        emergencyDialog = null
        if (infoPopup != null && infoPopup!!.isShowing) {
            infoPopup?.dismiss()
            infoPopup = null
        }
        // Removes each observer this fragment added, so no callback runs against a null binding.
        sharedViewModel.profilePicUrl.removeObservers(viewLifecycleOwner)
        profileViewModel.verifiedSecondaryLiveData.removeObservers(viewLifecycleOwner)
        profileViewModel.unverifiedSecondaryLiveData.removeObservers(viewLifecycleOwner)
        profileViewModel.vehicleLiveData.removeObservers(viewLifecycleOwner)
        profileViewModel.setNavigator(null)
        if (loadingHelper != null) {
            // Clears every listener in the registry, not only the one this fragment added.
            ListenerRegistry.clearListeners()
        }
        dashboardActivity.removeListener(this)
        if (listener != null) listener!!.onFragmentDetached(TAG)
        super.onDestroyView()
    }

    /**
     * Sends the detach notice again. The listener can get it both here and from onDestroyView.
     */
    override fun onDetach() {
        if (listener != null) listener!!.onFragmentDetached(TAG)
        super.onDetach()
    }

    /**
     * While the fragment is not in the foreground, the info popup is closed and dashboard
     * callbacks stop.
     */
    override fun onPause() {
        super.onPause()

        if (infoPopup != null && infoPopup!!.isShowing) {
            infoPopup?.dismiss()
            infoPopup = null
        }

        dashboardActivity.removeListener(this)
    }

    /**
     * Each resume re-applies the toolbar, closes any open emergency dialog and re-adds the
     * dashboard listener. When online, it starts the shimmer and reloads the profile; offline, the
     * screen keeps its current content.
     */
    override fun onResume() {
        configureToolbar()
        super.onResume()
        if (emergencyDialog == null && activity != null && !activity!!.isFinishing) {
        } else {
            emergencyDialog?.dismiss()
            emergencyDialog = null
        }
        dashboardActivity.addListener(this)
        if (activity != null) {
            if (NetworkChecker.SingletonProvider.getInstance(activity!!)?.isConnected() == true) {
                // Show the shimmer while the profile details load
                binding?.viewOne?.apply {
                    val shimmerFrameLayout =
                        findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                    shimmerFrameLayout?.startShimmer()
                }
                profileViewModel.getProfileDetails()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Gets the activity-scoped view models and throws without an activity. It observes the picture
     * URL and scrolls scrollContent to the offset of its own top.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dashboardSharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(DashboardViewModel::class.java) as DashboardViewModel
        sharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(SharedProfileViewModel::class.java) as SharedProfileViewModel
        tripsSharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(TripHistoryViewModel::class.java) as TripHistoryViewModel
        sharedViewModel.profilePicUrl
            .observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        alertHistorySharedViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(AlertNotificationViewModel::class.java) as AlertNotificationViewModel
        if (binding != null && binding!!.scrollContent != null) {
            val position = binding!!.scrollContent.top
            binding?.scrollContent?.smoothScrollTo(0, position)
        }
    }

    /**
     * Positions the toolbar title and hides the header icons. The title is centered vertically
     * with a left margin of one eighth of the screen width; for example, 1080 px gives 135 px.
     * Without an activity the title's layout params become null.
     */
    fun configureToolbar() {
        // Resetting the view Margins
        val toolbarBinding = DashBoardActivity.binding?.includedBinding
        val layoutRootView =
            toolbarBinding?.contentView?.findViewById<TextView>(R.id.screen_title)

        if (layoutRootView != null) {
            val hostActivity = activity
            val layoutParams1 = if (hostActivity != null) {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                val wm = hostActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(displayMetrics)
                val deviceWidth = displayMetrics.widthPixels
                params.setMargins((deviceWidth / 8), 0, 0, 0)
                params
            } else {
                null
            }
            layoutRootView.layoutParams = layoutParams1
        }

        // Hides the vehicle details text and the planned-trip icon, sets the profile title and
        // keeps the bottom navigation visible.
        val plannedIcon =
            dashboardActivity.headerView?.findViewById<TextView>(R.id.vehicle_details_tv)
        plannedIcon?.visibility = View.GONE

        dashboardActivity.showTitleLayout(
            resources.getString(R.string.toolbar_title_profile)
        )

        val scheduledTripsHomeScreen =
            dashboardActivity.headerView?.findViewById<ImageView>(R.id.iv_plannedTripIcon)
        scheduledTripsHomeScreen?.visibility = View.GONE

        val bottomNavigation = dashboardActivity.bottomNavigation
        bottomNavigation?.visibility = View.VISIBLE
    }


    /**
     * Fills listThree horizontally with a slide-right layout animation. The adapter gets the
     * selected contract from the loaded profile, which throws if it is absent, and the view
     * model's navigator.
     */
    fun setupVehicleList(vehicleDetails: List<ProfileVehicleDetails.VehicleData>) {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = binding?.listThree
        val animController =
            AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_slide_right)
        recyclerView?.layoutAnimation = animController
        if (activity != null) {
            val vehicleInfoAdapter = VehicleInfoAdapter(
                profileViewModel.profileDetails
                    ?.result?.profileData?.userDetails?.selectedContractId!!,
                vehicleDetails, activity!!,
                profileViewModel.navigator()
            )
            recyclerView?.layoutManager = layoutManager
            (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView!!.adapter = vehicleInfoAdapter
        }
    }

    companion object {
        @JvmField
        var emergencyDialog: Dialog? = null

        /** The names the dashboard's and alerts' listeners use for [emergencyDialog]. */
        var activeDialog: Dialog?
            get() = emergencyDialog
            set(value) {
                // Assigning activeDialog replaces emergencyDialog for every user of the companion.
                emergencyDialog = value
            }
        val profileDialog: Dialog?
            get() = emergencyDialog
    }
}
