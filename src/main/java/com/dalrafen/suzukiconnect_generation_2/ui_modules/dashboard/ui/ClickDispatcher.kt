/*
 * Implements one View.OnClickListener that serves many screens and adapters. The constructor's
 * caseIndex picks one branch of a single when, and host and extra are cast inside that branch to
 * the types it expects, so a wrong pairing throws ClassCastException at click time rather than at
 * construction. Many branches first close a dialog held by the host by dismissing it and then
 * setting the field to null. They then hand the captured data to a host method, listener, view
 * model or analytics call. Branches 0 to 21 each expect fixed host and extra types, and any other
 * index falls through to the vehicle health expand/collapse toggle.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.InfotainmentVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.DeleteLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.OtpVerificationBinding2
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DialogDismissListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DialogDismissResumeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.SharedLocationAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.VehicleInfoAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.GasolineScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter.SecondaryVehicleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ConnectVehicleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.TripShareLocationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventAnalyticsAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthAdapter
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.smartwatch.authenticateCode
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Click listener shared by several screens; caseIndex selects the handler, host and extra are its captured values.
class ClickDispatcher(
    val caseIndex: Int,
    val host: Any?,
    val extra: Any?,
) : View.OnClickListener {

    /**
     * No branch reads the clicked view v, so the outcome depends only on caseIndex, host and extra
     * as given to the constructor.
     */
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // host must be a DashboardFragment and extra a nullable PVIN string, which is used
                // only as the argument of the SVT IG tracking log.
                val fragment = host as DashboardFragment
                val pvin = extra as String?
                val savedContractId =
                    fragment.preferenceManager.getStringPref("contract_id", "0")
                // The saved ID is parsed with toBigInteger and compared with the dashboard's
                // contractID. With the default "0" and a contractID of 12345 they differ and the
                // first branch runs. A saved string that is not an integer makes toBigInteger
                // throw before either branch runs.
                if (savedContractId?.toBigInteger() !=
                    fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID
                ) {

                    // Selection rule: an event type other than SVT_IG selects index 1 unless
                    // deviceType is G1. SVT_IG, or G1, logs the tracking event with pvin and
                    // selects index 2.
                    if (fragment.eventType != "SVT_IG") {


                        // A null svtInfo or deviceType compares unequal to "G1", so it leads to
                        // index 1 without the analytics log.
                        if (fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.deviceType != "G1") {
                            fragment.dashBoardSharedViewModel.setSelectedIndex(1)
                        } else {
                            Analytics.logSvtIgTracking(pvin)
                            fragment.dashBoardSharedViewModel.setSelectedIndex(2)
                        }

                    } else {

                        Analytics.logSvtIgTracking(pvin)
                        fragment.dashBoardSharedViewModel.setSelectedIndex(2)

                    }
                    // The dialog is dismissed and its reference dropped before the contract ID is
                    // saved and the dashboard is reloaded.
                    fragment.alertDialog?.dismiss()
                    fragment.alertDialog = null
                    // The new contract ID is stored before the dashboard reload, so the next click
                    // on this dialog takes the else branch. If contractID is null, the saved
                    // value is left as it was.
                    fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID?.let {
                        fragment.preferenceManager.putStringPref(
                            "contract_id",
                            "$it"
                        )
                    }
                    // Only the contract-changed path requests the dashboard again, with a freshly
                    // built request. The unchanged path below switches the bottom navigation tab
                    // instead.
                    fragment.dashBoardFragmentViewModel.dashboard(fragment.dashBoardFragmentViewModel.buildDashboardRequest())

                } else {
                    // Same index selection as in the branch above, repeated for the case where the
                    // saved contract ID matches the dashboard's.
                    if (fragment.eventType != "SVT_IG") {

                        if (fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.deviceType != "G1") {
                            fragment.dashBoardSharedViewModel.setSelectedIndex(1)
                        } else {
                            Analytics.logSvtIgTracking(pvin)
                            fragment.dashBoardSharedViewModel.setSelectedIndex(2)
                        }

                    } else {

                        Analytics.logSvtIgTracking(pvin)
                        fragment.dashBoardSharedViewModel.setSelectedIndex(2)

                    }
                    // The static DashBoardActivity.bottomNavigation is used only while the
                    // fragment has a dashBoardActivity. Otherwise the view is null and no tab is
                    // changed.
                    val bottomNavigationView: BottomNavigationView? =
                        if (fragment.dashBoardActivity != null) DashBoardActivity.bottomNavigation else null
                    // Assigning selectedItemId makes the navigation view select the share_location
                    // item, as a tap on that item would.
                    bottomNavigationView?.selectedItemId = R.id.share_location
                    fragment.alertDialog?.dismiss()
                    fragment.alertDialog = null

                }
            }
            1 -> {
                val fragment = host as DashboardFragment
                // error[0] needs a non-empty error list; an empty one throws
                // IndexOutOfBoundsException after the dialog has already been closed.
                val errorResponse = extra as ErrorResponse
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                // Only response code 111086 calls logout(false). Any other code just leaves the
                // error dialog closed.
                when (errorResponse.error[0].responseCode) {
                    111086 -> {
                        fragment.dashBoardActivity?.logout(false)
                    }
                }
            }
            2 -> {
                val fragment = host as DashboardIGOFF
                // extra is the nullable IME action passed through unchanged to onActionConfirmed.
                val imeClicked = extra as String?
                fragment.dialog?.dismiss()
                // The dialog field is cleared before onActionConfirmed runs, so the callback finds
                // fragment.dialog already null.
                fragment.dialog = null
                fragment.onActionConfirmed(imeClicked)

            }
            3 -> {
                // host and extra are swapped compared with branch 2: host is the dashboard user
                // data and extra is the DashboardIGOFF fragment.
                val dashboard: DashBoardResponse.DashBoardData.UserData = host as DashBoardResponse.DashBoardData.UserData
                val fragment = extra as DashboardIGOFF

                // The conditions are tested in order, so isSconnectStopped == 1 wins even when
                // isRejectModeON is also 1. When neither flag is 1, no dialog is shown.
                when {
                    dashboard.isSconnectStopped == 1 -> {
                        // The dialog is stored in fragment.confirmDialog through also before
                        // show() is called, so the fragment keeps a handle to the visible dialog.
                        // The dismiss listener gets the fragment and the code 1.
                        DialogUtils.showOkDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.service_stopped),
                            fragment.getString(R.string.service_stopped_msg),
                            DialogDismissListener(fragment, 1)
                        ).also { fragment.confirmDialog = it }.show()

                    }

                    dashboard.isRejectModeON == 1 -> {


                        // Same title as the stopped case but with the reject message, a
                        // DialogDismissResumeListener and the code 2, again stored in
                        // confirmDialog.
                        DialogUtils.showOkDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.service_stopped),
                            fragment.getString(R.string.service_reject_msg),
                            DialogDismissResumeListener(fragment, 2)
                        ).also { fragment.confirmDialog = it }.show()


                    }

                }
            }
            4 -> {
                val adapter = host as VehicleListAdapter
                // Forwards the clicked VehicleDetails to the adapter's vehicle click listener and
                // changes nothing else.
                adapter.vehicleOnClickListener.onVehicleClick(extra as InfotainmentVehicleData.VehicleDetails)
            }
            5 -> {
                val adapter = host as SharedLocationAdapter
                // The tint is applied only when the current holder and its icon image exist. The
                // delete callback below runs either way.
                if (adapter.currentViewHolder?.binding?.iconImage != null) {
                    val context = adapter.context
                    // The color is resolved with the context's theme and applied with SRC_IN,
                    // which paints the icon's shape in that color.
                    val color =
                        context.resources.getColor(R.color.enabled_start_btn_color, context.theme)
                    adapter.currentViewHolder?.binding?.iconImage?.setColorFilter(
                        color,
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )

                }

                adapter.listener.deleteLocationClicked(extra as ShareLocationListResponse.Url)

            }
            6 -> {
                val fragment = host as VehicleTrackingFragment
                val trackingType = extra as String
                // Both the system-generated dialog and the alert dialog are closed before the
                // tracking state is reset.
                fragment.dismissSystemGeneratedDialog()
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null

                // An "enable" value sets the tracking button to true and any other value sets it
                // to false. In both cases this happens only while the bottom sheet is expanded;
                // otherwise the button keeps its state.
                if (trackingType == "enable") {
                    if (fragment.bottomSheetBehavior != null && (fragment.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED)) {
                        fragment.setTrackingButtonState(true)
                    }

                } else {
                    if (fragment.bottomSheetBehavior != null && (fragment.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED)) {
                        fragment.setTrackingButtonState(false)
                    }
                }
                // These resets run whatever the tracking type or sheet state. A null
                // dashboardViewModel skips only the index selection.
                fragment.isMapReady = false
                fragment.pendingRequestType = 0
                fragment.dashboardViewModel?.setSelectedIndex(0)

            }
            7 -> {
                val fragment = host as BookingWindowFragment
                val vehicleData = extra as SettingVehicleData.VehicleDetails
                // Analytics properties; each key is added only when its value is non-null.
                val properties = mutableMapOf<String, String>()
                val contractId =
                    fragment.preferenceManager.getStringPref("contract_id", "0")
                // The contract_id preference defaults to "0", so this key is present unless
                // getStringPref returns null.
                contractId?.let { properties["contract_id"] = it }
                // ParkingID is added only when a parking is selected and it has an id number.
                if (fragment.mapViewModel?.selectedParking?.parkingIdNumber != null) {
                    fragment.mapViewModel?.selectedParking?.parkingIdNumber?.let {
                        properties["ParkingID"] = it
                    }
                }
                // vehicleName comes from brandCode and vehicleNumber from VRN.
                vehicleData.brandCode?.let { properties["vehicleName"] = it }
                vehicleData.VRN?.let { properties["vehicleNumber"] = it }

                Analytics.logEvent(
                    "booking_window_vehicle_switch_popup_continue_clicked",
                    properties
                )
                // The view model gets index 1 and the chosen vehicle before the booking dialog is
                // closed. bookingDialog is reached through the class name, so every instance
                // shares the same reference.
                fragment.mViewModel.selectedIndex = 1
                fragment.mViewModel.vehicleDetails = vehicleData
                BookingWindowFragment.bookingDialog?.dismiss()
                BookingWindowFragment.bookingDialog = null

            }
            8 -> {
                val fragment = host as ParkingMapFragment
                val parking = extra as ParkingLocationResponse.Parking
                // Navigation is tried only when the address and both coordinates are non-null. The
                // filter dialog below is closed in every case.
                if (parking.address != null) {
                    if (parking.address?.latitude != null) {
                        if (parking.address?.longitude != null) {
                            // Both coordinates are rounded to 4 decimal places before the
                            // map URI is built.
                            val newLatLng = LatLng(
                                Utility.roundTo(parking.address?.latitude, 4),
                                Utility.roundTo(parking.address?.longitude, 4)
                            )
                            try {
                                // Example: coordinates 12.34561 and 77.12342 become 12.3456 and
                                // 77.1234, giving the query q=loc:12.3456,77.1234.
                                val uri = Uri.parse(
                                    "http://maps.google.com/maps?q=loc:" + newLatLng.latitude + "," + newLatLng.longitude
                                )
                                val directionIntent = Intent(Intent.ACTION_VIEW, uri)
                                // setPackage restricts the intent to the maps app. resolveActivity
                                // then returns null when that app is missing, and in that case
                                // nothing is started.
                                directionIntent.setPackage("com.google.android.apps.maps")
                                if (fragment.activity != null) {
                                    if (fragment.activity?.packageManager?.resolveActivity(directionIntent, 0) != null) {
                                        val title =
                                            fragment.activity?.resources?.getString(R.string.navigate_to_car_text)
                                        // The chooser is titled with navigate_to_car_text. If the
                                        // activity is gone, the title is null.
                                        val chooser =
                                            Intent.createChooser(directionIntent, title)
                                        fragment.startActivity(chooser)
                                    }
                                }
                            } catch (e: Throwable) {
                                // navigation failures are ignored
                            }
                        }
                    }
                }
                fragment.filterDialog?.dismiss()
                fragment.filterDialog = null
            }
            9 -> {
                val primaryVehicleData = host as ProfileVehicleDetails.PrimaryVehicleData
                val adapter = extra as VehicleInfoAdapter
                // EXPIRED and PENDING_ACTIVE open the adapter's dialogs. Any other status, null
                // included, selects the vehicle, but only when contractId is non-null.
                when (primaryVehicleData.subscriptionStatus) {
                    "EXPIRED" -> {
                        adapter.showExpiredDialog()
                    }
                    "PENDING_ACTIVE" -> {
                        adapter.showResubscriptionPendingDialog()
                    }
                    else -> {
                        primaryVehicleData.contractId?.let { adapter.profileCallback.onVehicleSelected(it) }
                    }
                }
            }
            10 -> {
                val adapter = host as GasolineScheduleAdapter
                val holder = extra as GasolineScheduleAdapter.ScheduleViewHolder

                // Expands the schedule row: the child is shown, the expand control is hidden and
                // the collapse control is shown. The numbers set below for height and padding are
                // pixel values.
                holder.scheduleChild.visibility = View.VISIBLE
                holder.expandLayout.visibility = View.GONE
                holder.collapseLayout.visibility = View.VISIBLE
                holder.scheduleParent.layoutParams.height = 145
                holder.scheduleParent.setPadding(55, 20, 55, 0)
                // The notifyDataSetChanged() call on the adapter follows the change to the holder's views.
                adapter.notifyDataSetChanged()

            }
            11 -> {
                val fragment = host as ClimateControlScheduleFragment
                val scheduleDetailsGasoline: ScheduleDetailsGasoline = extra as ScheduleDetailsGasoline
                // The confirmation dialog is closed before the selected schedule is stored and the
                // operation is run.
                fragment.dialog?.dismiss()
                fragment.dialog = null
                // The chosen schedule is stored before performRemoteChargingOperation("3") runs, so
                // that call can read it.
                fragment.selectedSchedule = scheduleDetailsGasoline
                fragment.performRemoteChargingOperation("3")

            }
            12 -> {
                val fragment = host as ClimateControlFragment
                val infoMenu = extra as MenuItem
                // context and activity come from the fragment. activity!! and the LayoutInflater
                // cast throw if the fragment is not attached.
                val context = fragment.context
                val view = infoMenu.actionView
                val activity = fragment.activity
                val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                val popupView: View =
                    (inflater as LayoutInflater).inflate(R.layout.schedule_info_popup, null, false)
                // The popup's only text is the max_schedule_info_gen3 string, placed in
                // info_msg_tv.
                val textView: TextView = popupView.findViewById(R.id.info_msg_tv)
                val strMsg: String? = context?.resources?.getString(R.string.max_schedule_info_gen3)
                textView.text = strMsg
                val display = activity?.windowManager?.defaultDisplay!!
                val size = Point()
                display.getSize(size)
                // Width 250 and height 145 are converted from dp with the activity; focusable
                // true lets a touch outside close the popup.
                val popupWindow = PopupWindow(
                    popupView, Utility.dpToPx(250f, activity!!),
                    Utility.dpToPx(145f, activity), true
                )
                // The tooltip drawable is the popup background, and a background lets a touch
                // outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_tooltip_right
                    )
                )
                popupWindow.isFocusable = true
                popupWindow.isOutsideTouchable = true
                // The popup is anchored to the menu item's action view and placed below it,
                // shifted -20 px horizontally and -40 px vertically with END gravity.
                popupWindow.showAsDropDown(view, -20, -40, Gravity.END)
            }
            13 -> {
                val fragment = host as AlertSettingsFragment
                val vehicleData = extra as SettingVehicleData.VehicleDetails
                // The dialog is closed before the chosen vehicle is passed to setVehicleDetails.
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
                fragment.setVehicleDetails(vehicleData)

            }
            14 -> {
                val fragment = host as SmartWatchSettingsFragment
                // extra is the binding of the OTP dialog, and its otpInput field supplies the
                // code.
                val binding: OtpVerificationBinding2 = extra as OtpVerificationBinding2
                val viewModel = fragment.viewModel
                // The typed OTP is cut to its first 6 characters before it is sent for authentication.
                val authCode = binding.otpInput.text.toString().take(6)
                // The coroutine is launched in the view model's viewModelScope, so it is
                // cancelled when that scope ends.
                viewModel.viewModelScope.launch { viewModel.authenticateCode(authCode) }

            }
            15 -> {
                val adapter = host as SecondaryVehicleAdapter
                val inviteDetail = extra as VehicleData.SecondaryVehicleList
                // Passes the invite's contract ID, invited unique ID and customer name, in that
                // order, to showDenyConfirmation. No state is changed here.
                adapter.listener.showDenyConfirmation(inviteDetail.CONTRACT_ID, inviteDetail.INVITED_UNIQUE_ID, inviteDetail.P_CUSTOMER_NAME)
            }
            16 -> {
                val fragment = host as ConnectVehicleFragment
                val connectDetail = extra as VehicleData.PrimaryVehicleList
                // openVerifyVinFragment receives VinGen, the display VIN, the masked VIN and the
                // contract ID in that order.
                val contractId = connectDetail.CONTRACT_ID

                fragment.openVerifyVinFragment(
                    connectDetail.VinGen, connectDetail.displayVin, connectDetail.maskedVin, contractId
                )
            }
            17 -> {
                val fragment = host as GuestCodeFragment
                val errorResponse = extra as ErrorResponse
                fragment.dialog?.dismiss()
                fragment.dialog = null
                // Only code 111089 logs out. That call casts the fragment's activity to
                // BaseActivity, so a null or other activity throws.
                when (errorResponse.error[0].responseCode) {
                    111089 -> {
                        (fragment.activity as BaseActivity<*, *>).logout(false)
                    }
                }

            }
            18 -> {
                val errorResponse: ErrorResponse = host as ErrorResponse
                val fragment = extra as SignUpFragment
                // Code 111057 disables the inputs before closing the dialog. Every other code only
                // closes it.
                when (errorResponse.error[0].responseCode) {
                    111057 -> {
                        fragment.setInputsEnabled(false)
                        fragment.dialog?.dismiss()
                        fragment.dialog = null

                    }

                    else -> {
                        fragment.dialog?.dismiss()
                        fragment.dialog = null
                    }
                }
            }
            19 -> {
                val fragment = host as TripShareLocationFragment
                val sharedUrl = extra as TripShareLocationListResponse.Url
                fragment.deleteDialog?.dismiss()
                fragment.deleteDialog = null
                val request = DeleteLocationRequest()
                // The token is the text after the first "?id=" up to any second one; for example,
                // a URL ending in ?id=abc gives abc. A null url throws on !!, and a URL without
                // "?id=" throws on [1].
                request.slTkn =
                    sharedUrl.url?.split("?id=")!![1]
                // The selected URL is stored on the fragment before the delete request is sent.
                fragment.selectedUrl = sharedUrl
                val viewModel = fragment.mTripShareLocationViewModel
                // The progress indicator is shown only when the view model has a navigator. The
                // delete request is sent either way.
                viewModel.navigator?.showProgress()
                viewModel.deleteSharedLocation(request)

            }
            20 -> {
                val adapter = host as EventAnalyticsAdapter
                val holder = extra as EventAnalyticsAdapter.EventViewHolder
                // The position comes from the holder at click time, not at bind time, so the
                // lookup still works after the list shifts. It throws if that index is outside
                // eventDataList.
                adapter.onEventClick.invoke(adapter.eventDataList[holder.absoluteAdapterPosition])

            }
            21 -> {
                val adapter = host as TripHistoryListAdapter
                val holder = extra as TripHistoryListAdapter.SearchHeaderViewHolder
                // The query is cleared without submitting (false) and focus is dropped. The
                // adapter then marks search inactive and calls the filter listener with true, if
                // one is set.
                holder.searchView.setQuery("", false)
                holder.searchView.clearFocus()
                adapter.isSearchQueryActive = false
                adapter.onFilterChangeListener?.invoke(true)
            }
            else -> {
                // Toggle: when openState is true the row collapses (container gone, arrow
                // rotationX 0), and when it is false the row expands (container visible, rotationX
                // 180).
                val mData = host as VehicleHealthAdapter.VehicleHealthAdapterData
                val finalHolder = extra as VehicleHealthAdapter.HealthViewHolder
                val binding = finalHolder.binding
                if (mData.openState) {
                    binding.bottomContainer.visibility = View.GONE
                    binding.leftImage.rotationX = 0f
                } else {
                    binding.bottomContainer.visibility = View.VISIBLE
                    binding.leftImage.rotationX = 180f
                }
                // The flag is flipped after the views change, so the next click on the same data
                // takes the opposite path.
                mData.openState = !mData.openState
            }
        }
    }
}
