/*
 * Dispatches a click to one of seven actions chosen by actionId. The actions are: switching
 * vehicle on the dashboard activity, confirming disable tracking on the dashboard fragment,
 * choosing a work trip type, selecting an open parking spot, opening a profile vehicle, sending a
 * guest-code request with accept set to 0, and applying a picked duration on the gasoline schedule
 * screen. Each branch calls into its host screen, adapter or ViewModel, and four of them dismiss
 * the dialog they came from.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.VehicleInfoAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

/**
 * One click listener shared by several screens; actionId picks the branch and fixes how target,
 * firstArg and secondArg are cast, so a mismatched set throws ClassCastException on click.
 */
class MultiActionClickListener : View.OnClickListener {

    val target: Any?
    val firstArg: Any?
    val secondArg: Any?
    val actionId: Int


    /**
     * Builds the disable-tracking confirmation: actionId is fixed to 1, with the alert type as
     * firstArg and the reason name as secondArg.
     */
    constructor(firstArg: String, secondArg: String, target: DashboardFragment) {
        this.actionId = 1
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.target = target
    }

    /**
     * Callers must pass argument types that match the branch selected by actionId.
     */
    constructor(target: Any?, firstArg: Any?, secondArg: Any?, actionId: Int) {
        this.actionId = actionId
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun onClick(v: View?) {
        when (actionId) {

            0 -> {
                val activity = target as DashBoardActivity
                val switchContractId = firstArg as String?
                val switchRT = secondArg as String?

                val isActive = DashBoardActivity.isActive
                activity.switchVehicleDialog?.dismiss()
                activity.switchVehicleDialog = null
                "showSwitchVehicleDialog contractId : $switchContractId , fragments : ${activity.supportFragmentManager.fragments}".logMsg()
                activity.registerNetworkCallback()
                // The refresh token from secondArg replaces the ViewModel's value, and a null
                // secondArg stores null.
                activity.dashBoardViewModel.refreshToken = switchRT

                // Only when the back stack is empty is the bottom navigation forced back to the dashboard
                // tab.
                if (activity.supportFragmentManager.backStackEntryCount == 0) {
                    "showSwitchVehicleDialog contractId if : $switchContractId , fragments : ${activity.supportFragmentManager.fragments}".logMsg()
                    DashBoardActivity.bottomNavigation?.selectedItemId = R.id.dashboard
                }
            }



            1 -> {
                val alertType = firstArg as String
                val reasonName = secondArg as String?
                val fragment = target as DashboardFragment

                val sharedDialog = DashboardFragment.sharedDialog
                // SVT_IG always leads to the recovered dialog, while SVT and any other type are
                // logged under their own label and then split on device type.
                if (alertType == "SVT_IG") {
                    Analytics.logDisableTracking(reasonName, "SVT_IG")
                    fragment.showVehicleRecoveredDialog()
                } else {
                    if (alertType == "SVT") {
                        Analytics.logDisableTracking(reasonName, "SVT")
                    } else {
                        Analytics.logDisableTracking(reasonName, "OTHER")
                    }

                    // If any link in this safe-call chain is null, the comparison is false, so a
                    // missing dashboard response takes the disable-tracking path.
                    if (fragment.dashBoardFragmentViewModel.dashboardResponse
                            ?.result?.data?.svtInfo?.deviceType == "G1"
                    ) {
                        fragment.showVehicleRecoveredDialog()
                    } else {
                        // Store the tracking action in the fragment's ViewModel
                        fragment.dashBoardSharedViewModel.setErrorMessage("DISABLE TRACKING")
                        fragment.dashBoardSharedViewModel.retryCount.value = 1
                        fragment.handleDisableTrackingAction("DISABLE TRACKING")
                    }
                }

                "reason type :${fragment.disableReason}".logMsg("MESSAGE")
                // The confirm dialog is closed for every alert type, after the chosen action has
                // started.
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
            }

            2 -> {
                val fragment = target as TripPlanningGenThreeFragment
                // firstArg is a Ref holder, so validateTripName reads whatever EditText it holds at
                // click time, not at construction.
                val tripName = firstArg as Ref.ObjectRef<EditText>
                val dialog = secondArg as TextView

                // If the fragment has no context, the button labels are not updated, but the flag
                // is still set and the name is still validated.
                fragment.workSelected = true
                fragment.context?.resources?.getString(R.string.work_btn_txt)
                    ?.let {
                        fragment.updateSaveTypeButtons(
                            it
                        )
                    }
                fragment.validateTripName(tripName.element, dialog)

            }

            3 -> {

                val parking = target as ParkingLocationResponse.Parking
                val adapter = firstArg as ParkingAdapter
                val holder = secondArg as ParkingAdapter.ParkingItemViewHolder

                // Only act when the parking is known to be open
                val isClosed = parking.isParkingClosed
                // A null isParkingClosed counts as not open, so a parking with unknown status
                // ignores the click.
                if (isClosed != null && isClosed == false) {
                    adapter.listener.onParkingSelected(parking)
                }
            }

           4 -> {

                val holder = target as VehicleInfoAdapter.VehicleViewHolder
                val adapter = firstArg as VehicleInfoAdapter
                val vehicleData = secondArg as ProfileVehicleDetails.VehicleData


                // The analytics event is logged before any check, so it fires even when the click
                // goes on to do nothing; the contract id comes from the adapter's selection, not
                // from vehicleData.
                val profileParams = mutableMapOf("car_switched" to "1")
                profileParams["contract_id"] = adapter.selectedContractId.toString()
                Analytics.logEvent("change_car_dashboard", profileParams)


                // The button is disabled on every click and is not re-enabled anywhere in this
                // listener.
                holder.profileButton.isEnabled = false

                if (vehicleData is ProfileVehicleDetails.PrimaryVehicleData) {
                    // If no callback is set, nothing happens beyond the analytics event and
                    // disabling the button.
                    adapter.profileCallback?.let { callback ->

                        if (vehicleData.contractId == null) {
                            return@let
                        }

                        // ✅ Case 1: vehicle not validated
                        if (vehicleData.vehicleValidated == 0) {
                            // An unvalidated vehicle that is missing either VIN form stops here,
                            // without any callback or dialog.
                            val displayVin = vehicleData.displayVin ?: return@let
                            val maskedVin = vehicleData.maskedVin ?: return@let

                            callback.onProfileUpdateRequested(
                                vehicleData.VinGen,
                                displayVin,
                                maskedVin,
                                vehicleData.contractId!!
                            )
                            // This return leaves onClick entirely, not just the let block, so the
                            // subscription check below is skipped.
                            return
                        }

                        // Example: a validated vehicle with status EXPIRED shows the expired
                        // dialog, PENDING_ACTIVE shows the pending dialog, and any other status,
                        // including null, loads emergency contacts.
                        when (vehicleData.subscriptionStatus) {
                            "EXPIRED" -> adapter.showExpiredDialog()
                            "PENDING_ACTIVE" -> adapter.showResubscriptionPendingDialog()
                            else -> callback.onEmergencyContactsLoaded(vehicleData.contractId!!)
                        }
                    }
                } else if (vehicleData is ProfileVehicleDetails.SecondaryVehicleData) {
                    // Secondary vehicles skip the validation and subscription checks and go
                    // straight to the emergency-contacts callback.
                    adapter.profileCallback?.let { callback ->

                        // null-check is mandatory
                        if (vehicleData.contractId == null) {
                            return@let
                        }

                        callback.onEmergencyContactsLoaded(vehicleData.contractId!!)
                    }
                }

            }

            5->{
                val profileFragment = target as ProfileFragment
                val contractId = firstArg as BigInteger?
                val inviteId = secondArg as BigInteger?

                val activeDialog = ProfileFragment.activeDialog
                // The deny dialog is closed before the request is built, so it goes away even if
                // validation later fails.
                profileFragment.denyDialog?.dismiss()
                profileFragment.denyDialog = null
                val guestRequest = GuestCodeRequest()
                guestRequest.invite_id = inviteId
                guestRequest.accept = "0"
                guestRequest.auth_code = "0000"
                // A null contractId becomes the text "null" here, because toString on a nullable
                // receiver returns that string.
                guestRequest.contract_id = contractId.toString()
                profileFragment.profileViewModel.validateGuestCode(guestRequest)
            }

            else ->{

                val fragment = target as GasolineScheduleFragment
                val numberPicker = firstArg as NumberPicker
                val dialog = secondArg as Dialog

                val NO_FLAG = GasolineScheduleFragment.NO_FLAG
                try {
                    // The minutes are zero-padded to two digits, so a picker value of 5 shows as
                    // "05 min".
                    fragment.binding?.subtitleText?.text = String.format("%02d", numberPicker.value).plus(" min")
                }catch (e: NumberFormatException){
                    e.printStackTrace()
                }

                // The stored duration has no padding, so a picker value of 5 is kept as "5".
                fragment.duration = numberPicker.value.toString()
                // The action button is enabled only when isEntryValid is false; updateSaveButton
                // then runs in every case, and the dialog is closed last.
                if (!fragment.isEntryValid) {
                    fragment.binding?.actionButton?.background = fragment.activity?.resources
                        ?.getDrawable(R.drawable.enabled_btn, fragment.activity?.theme)
                    fragment.binding?.actionButton?.isEnabled = true
                }
                fragment.updateSaveButton()
                dialog.dismiss()
            }
        }
    }
}
