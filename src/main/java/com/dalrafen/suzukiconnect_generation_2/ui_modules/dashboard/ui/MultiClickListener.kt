/*
 * Serves as a single click listener class for several unrelated screens, choosing its behaviour by
 * caseId. Its cases disable tracking from the dashboard, pick the other trip type, select a
 * parking spot, request guest contact verification, set a climate-schedule duration and deny an
 * invitation. Callers pack the objects a case needs into three untyped slots, and each case casts
 * them back to the types it expects. If the slot order does not match the case, the click throws
 * ClassCastException. The tracking case sets the same "DISABLE TRACKING" message that
 * RPinKeyObserver watches for when it retries the operation.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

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
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data.ScoreChild
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data.ScoreParent
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingEvaluationAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingEventAdapter
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.util.Log

class MultiClickListener : View.OnClickListener {

    /**
     * The slots hold whatever the chosen case needs. They are read only inside onClick, at click
     * time, and are cast there without any prior check.
     */
    @JvmField
    val thirdArg: Any?
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val caseId: Int

    /**
     * Note the order: the first value is stored in thirdArg, then firstArg and secondArg, so
     * callers must pass values in that shifted order.
     */
    constructor(thirdArg: Any?, firstArg: Any?, secondArg: Any?, case: Int) {
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
        caseId = case
    }

    /**
     * Builds the contact-verification listener. caseId 3 is fixed here and values go into the
     * slots by their names, so this path avoids the shifted order of the other constructor.
     */
    constructor(
        profileFragment: ProfileFragment,
        guestDetail: ProfileVehicleDetails.SecondaryVehicleData,
        firstName: String
    ) {
        this.firstArg = profileFragment
        this.secondArg = guestDetail
        this.thirdArg = firstName
        this.caseId = 3
    }

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val alertType = thirdArg as String
                val activity_ref = firstArg as String?
                val dashBoardActivity = secondArg as DashBoardActivity
                // SVT_IG always disables tracking straight away. Any other alert type is logged as
                // SVT or OTHER and then goes through the contract check below.
                if (alertType == "SVT_IG") {
                    Analytics.logDisableTracking(activity_ref, "SVT_IG")
                    dashBoardActivity.disableTracking()
                } else {
                    if (alertType == "SVT") {
                        Analytics.logDisableTracking(activity_ref, "SVT")
                    } else {
                        Analytics.logDisableTracking(activity_ref, "OTHER")
                    }
                    // For contract G1, tracking is disabled directly. For any other contract, the
                    // error message is set first so that RPinKeyObserver can retry the operation
                    // when it receives a non-null key, and then the operation is started.
                    if (dashBoardActivity.contractId2 == "G1")
                        dashBoardActivity.disableTracking()
                    else {
                        dashBoardActivity.dashBoardState?.setErrorMessage(
                            "DISABLE TRACKING")
                        dashBoardActivity.performTrackingOperation("DISABLE TRACKING")

                    }
                }
                Log.i("MESSAGE", StringBuilder("reason type :").append(dashBoardActivity.vehicleRecoveredLabel).toString())
                // Every path of this case ends by dismissing the confirm dialog and dropping the
                // activity's reference to it.
                dashBoardActivity.confirmDialog?.dismiss()
                dashBoardActivity.confirmDialog = null
                return
            }

            1 -> {
                val tripPlanFragment = thirdArg as TripPlanningGenThreeFragment
                // The trip name comes wrapped in a Ref.ObjectRef, so element is read at click
                // time. It picks up whichever EditText the reference holds at that moment, not the
                // one it held when the listener was built.
                val tripName = firstArg as Ref.ObjectRef<EditText>
                val view = secondArg as TextView
                tripPlanFragment.otherSelected = true
                // If the fragment has no context, the button update is skipped, but the validation
                // below still runs.
                tripPlanFragment.context?.resources?.getString(R.string.other_btn_txt)?.let {
                    tripPlanFragment.updateSaveTypeButtons(it)
                }
                tripPlanFragment.validateTripName(tripName.element, view)
                return
            }

            2 -> {
                val currentItem: ParkingLocationResponse.Parking = thirdArg as ParkingLocationResponse.Parking
                val parkingAdapter: ParkingAdapter = firstArg as ParkingAdapter
                val holder: ParkingAdapter.ParkingSlotViewHolder = secondArg as ParkingAdapter.ParkingSlotViewHolder

                // Only a spot whose isParkingClosed is exactly false reaches the adapter's
                // listener; clicks on spots where it is null or true are ignored.
                if (currentItem.isParkingClosed != null) {
                    if(currentItem.isParkingClosed == false){
                        parkingAdapter.listener.onParkingSelected(currentItem)
                    }
                }
            }

            3 -> {
                val profileFragment = firstArg as ProfileFragment
                val guestDetail = secondArg as ProfileVehicleDetails.SecondaryVehicleData
                val firstName = thirdArg as String
                profileFragment.onContactVerificationRequested(
                    guestDetail.invitedUniqueId,
                    guestDetail.contractId,
                    firstName
                )
            }

            4 -> {
                val scheduleFragment = thirdArg as CreateUpdateClimateControlFragment
                val picker = firstArg as NumberPicker
                val dialog = secondArg as Dialog
                // The picker value is zero-padded to two digits. A value of 5 shows as "05 min"
                // and stores the duration "05", while 45 stays "45".
                scheduleFragment.binding?.durationText?.text =
                    String.format("%02d", *arrayOf(picker.value)) + " min"
                scheduleFragment.duration = String.format("%02d", *arrayOf(picker.value))
                // Only in update mode, matched case-sensitively against the string resource, does
                // a duration change mark the form as changed and refresh the confirm button. In
                // create mode, only the text and the duration change.
                if (scheduleFragment.entryStatus.equals(scheduleFragment.getString(R.string.schedule_entry_update_status), ignoreCase = false)
                ) {
                    scheduleFragment.isFormUnchanged = false
                    checkCreateButtonVisibility(scheduleFragment)
                }
                dialog.dismiss()
                return
            }

            5 -> {
                val invitationFragment = thirdArg as InvitationFragment
                val contract_id = firstArg as BigInteger?
                val invite_id = secondArg as BigInteger?
                invitationFragment.denyDialog?.dismiss()
                invitationFragment.denyDialog = null
                val guestCodeRequest = GuestCodeRequest()
                invitationFragment.invitedUniqueId = invite_id!!
                guestCodeRequest.invite_id = invite_id
                guestCodeRequest.accept = "0"
                guestCodeRequest.auth_code = "0000"
                guestCodeRequest.contract_id = contract_id.toString()
                invitationFragment.invitationViewModel.denyClick(guestCodeRequest)
                return
            }

            else -> {
                val viewHolder = thirdArg as DrivingEvaluationAdapter.ExpandableItemViewHolder
                val holder = firstArg as DrivingEvaluationAdapter.DrivingEvaluationAdapterHolder
                val adapter = secondArg as DrivingEvaluationAdapter
                val position = viewHolder.absoluteAdapterPosition
                val item = holder.items[position]
                val expandableChild =
                        holder.expandableChild as DrivingEventAdapter.ExpandableChildViewHolder

                val expandableHeader =
                        viewHolder as DrivingEventAdapter.ExpandableHeaderViewHolder
                val childItem = item as ScoreChild
                val scoreParent = holder.parent as ScoreParent

            }
        }
    }

    /**
     * Enables and styles the confirm button only when checkFormUnchanged reports a change. It
     * never disables the button, so an unchanged form leaves the button in whatever state it
     * already had.
     */
    private fun checkCreateButtonVisibility(scheduleFragment: CreateUpdateClimateControlFragment) {
        if (!scheduleFragment.checkFormUnchanged()) {
            scheduleFragment.binding?.run {
                confirmBtn.setTextColor(
                    scheduleFragment.resources.getColor(
                        R.color.white,
                        scheduleFragment.activity?.theme
                    )
                )
                confirmBtn.background =
                    scheduleFragment.activity?.resources?.getDrawable(
                        R.drawable.enabled_btn,
                        scheduleFragment.activity?.theme
                    )
                confirmBtn.isEnabled = true
                confirmBtn.contentDescription = String.format("#%06X", 393254)
            }
        }
    }
}
