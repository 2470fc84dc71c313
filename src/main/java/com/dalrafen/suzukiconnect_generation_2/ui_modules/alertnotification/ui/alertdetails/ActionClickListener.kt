/*
 * Routes a tap to one of many screens through a single View.OnClickListener that holds an untyped
 * target and an integer actionId. In onClick, a `when` on actionId selects a branch, casts target
 * to the type that branch expects and runs that screen's handling on it through `with`. Many
 * branches only dismiss a dialog field on the target and set it to null. Others replace or pop
 * fragments, restore the alert list's state, show an info popup, or start an activity. The creator
 * must pair each actionId with a target of the matching type, because a mismatched pair throws
 * ClassCastException only when the view is tapped.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentStatusFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.ParkingRatingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDeleteFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.SetMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthFragment
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.smartwatch.smartWatchLogout

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import androidx.lifecycle.viewModelScope

/**
 * target is typed Any, so the compiler cannot check it against actionId. Ids 0 to 25 each have
 * their own branch, and every other id falls into the else branch, which treats target as an
 * ImagePickerActivity. The object holds no state beyond these two constructor values, so it can be
 * shared by any views that need the same action.
 */
class ActionClickListener(val target: Any, val actionId: Int) :
    View.OnClickListener {
    /**
     * v is used in only two branches: branch 2 passes it on to another listener, and branch 22
     * uses it as the anchor for a popup. Each branch does its work and returns, so exactly one
     * branch runs per click.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The binding fields are reached through the class names AlertDetailsFragment and
                // DashBoardActivity, so they are static rather than members of target. Each safe
                // call skips its step when a binding or view is null. This branch freezes layout
                // on the alert list and on the car details recycler, and disables input on the
                // dashboard content and on the empty-state layout.
                with(target as AlertDetailsFragment) {
                    AlertDetailsFragment.binding?.listView?.suppressLayout(true)
                    DashBoardActivity.binding2?.includedBinding?.contentView?.let {
                        Utility.setViewAndChildrenEnabled(it, false)
                    }
                    AlertDetailsFragment.binding?.layoutEmpty?.let {
                        Utility.setViewAndChildrenEnabled(it, false)
                    }
                    AlertDetailsFragment.binding?.toolbarBinding?.constraintLayout?.findViewById<RecyclerView>(R.id.car_details_recycler)
                        ?.suppressLayout(true)
                    // The adapter is read into a local value so that the null check and the
                    // selectedAlerts read use the same reference, even if the field changes.
                    val adapter = alertAdapter
                    if (adapter != null) {
                        // When alerts are selected the adapter is kept so the selection survives;
                        // with none selected, or a null selectedAlerts counted as 0, it is dropped
                        // and rebuilt by setAlertTypeAdapter().
                        if ((adapter.selectedAlerts?.size ?: 0) > 0) {
                            alertAdapter?.notifyDataSetChanged()
                        } else {
                            alertAdapter = null
                            setAlertTypeAdapter()
                        }
                    }
                    // Shows the header content and root layouts and the dashboard's relative
                    // layout, and hides the bottom navigation. These steps run even when
                    // alertAdapter was null and the adapter block above was skipped.
                    AlertDetailsFragment.binding?.headerBinding?.contentLayout?.visibility = View.VISIBLE
                    AlertDetailsFragment.binding?.layoutRoot?.visibility = View.VISIBLE
                    DashBoardActivity.binding2?.includedBinding?.relativeLayout?.visibility = View.VISIBLE
                    DashBoardActivity.binding2?.bottomNavigation?.visibility = View.GONE
                    // The two header inputs are cleared only when filterFlag is 0. Any other value
                    // keeps the text the user already entered.
                    if (filterFlag == 0) {
                        AlertDetailsFragment.binding?.headerBinding?.secondInput?.setText("")
                        AlertDetailsFragment.binding?.headerBinding?.firstInput?.setText("")
                    }
                    AlertDetailsFragment.resetBooleanHitApi = false
                }
                return
            }
            1 -> {
                // Clears concurrent-session state. The progress dialog and the session dialog are
                // closed, the dialog reference is set to null, and the shared
                // concurrentSessionError and loginResult values are set back to false so that
                // screens observing them stop reacting.
                with(target as BaseFragment<*, *>) {
                    dismissProgressDialog()
                    concurrentSessionDialog?.dismiss()
                    concurrentSessionDialog = null
                    BaseFragment.concurrentSessionError.value = false
                    LoginFragment.loginResult.value = false
                }
                return
            }
            2 -> {
                // Passes the click on to the OTP field's own clickListener, using the same view.
                // If that listener is null, nothing happens.
                with(target as CustomOtpEditText) { clickListener?.onClick(v) }
                return
            }
            3 -> {
                with(target as VerifyMPinFragment) {
                    // This branch follows the dismiss-then-null pattern used by many branches
                    // below. After the call, a later null check on the field sees that no dialog
                    // is showing, so a new dialog can be built.
                    errorDialog?.dismiss()
                    errorDialog = null
                }
                return
            }
            4 -> {
                with(target as SearchVehicleLocationMapFragment) {
                    errorDialog?.dismiss()
                    errorDialog = null
                }
                return
            }
            5 -> {
                with(target as AddStopOverFragment) {
                    // All back handling for the stop-over screen is left to handleBack().
                    handleBack()
                }
                return
            }
            6 -> {
                with(target as TripPlanningNearbyFragment) {
                    permissionDialog?.dismiss()
                    permissionDialog = null
                }
                return
            }
            7 -> {
                with(target as PaymentStatusFragment) {
                    dashboardActivity
                    // The dashboard header is made visible again before the screen moves to the
                    // services fragment.
                    DashBoardActivity.headerView?.visibility = View.VISIBLE
                    // The dialog is closed only while both the dialog and the host activity exist.
                    // If activity is null, the dialog reference is kept.
                    if (errorDialog != null && activity != null) {
                        errorDialog?.dismiss()
                        errorDialog = null
                    }
                    // Builds the analytics parameters. contract_id comes from preferences with a
                    // default of "0". OrderID is added only when orderId is not null, so a null
                    // order produces a map with only contract_id.
                    var paramMap = mutableMapOf<String, String>()
                    var contractId =
                        preferenceManager.getString("contract_id", "0")
                    contractId?.let { paramMap["contract_id"] = it }
                    orderId?.let { paramMap["OrderID"] = it }
                    Analytics.logEvent(
                        "parking_payment_loader_navigate_to_service_screen_on_api_retry_dialog_ok_click",
                        paramMap
                    )
                    val bundle = Bundle()
                    val fragment = ParkingServicesFragment()
                    fragment.arguments = bundle
                    // A new ParkingServicesFragment with an empty argument bundle is passed to the
                    // activity, tagged with its canonical class name.
                    dashboardActivity.replaceOrShowFragment(
                        fragment,
                        ParkingServicesFragment::class.java.canonicalName,
                        false
                    )
                }
                return
            }
            8 -> {
                with(target as BookingReceiptFragment) {
                    if (errorDialog != null && activity != null) {
                        errorDialog?.dismiss()
                        errorDialog = null
                    }
                    // paymentFailed is reset after openServices(), so a second tap does not open
                    // the services screen again.
                    if (paymentFailed) {
                        openServices()
                        paymentFailed = false
                    }
                }
                return
            }
            9 -> {
                with(target as ParkingDetailFragment) {
                    alertDialog?.dismiss()
                    alertDialog = null
                }
                return
            }
            10 -> {
                with(target as ParkingRatingFragment) {
                    if (errorDialog != null && activity != null) {
                        errorDialog?.dismiss()
                        errorDialog = null
                    }
                }
                return
            }
            11 -> {
                with(target as ChargeNowFragment) {
                    dialog?.dismiss()
                    dialog = null
                }
                return
            }
            12 -> {
                with(target as ChargingFragment) {
                    dashboardViewModel?.lastUpdatedTime =
                        ChargingHistoryFragment::class.java.canonicalName
                    val bundle = Bundle()
                    val fragment = ChargingHistoryFragment()
                    fragment.arguments = bundle

                    // If activity is null, the whole transaction is skipped. The history fragment
                    // replaces the contents of fragment_container and is added to the back stack
                    // as "ChargingHistoryFragment", so Back returns to the charging screen.
                    activity?.supportFragmentManager?.beginTransaction()?.apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        setReorderingAllowed(true)
                        addToBackStack("ChargingHistoryFragment")
                        replace(R.id.fragment_container, fragment, null)
                        commit()
                    }
                }
                return
            }
            13 -> {
                with(target as ChargingHistoryFragment) {
                    // Pops the top back-stack entry, which leaves the history screen. The pop is
                    // asynchronous and is skipped when activity is null.
                    activity?.supportFragmentManager?.popBackStack()
                    onDetach()
                }
                return
            }
            14 -> {
                with(target as ServerMaintenanceDialogFragment) {
                    val maintenanceViewModel = serverMaintenanceViewModel
                    // Asks the server again whether the maintenance is over.
                    maintenanceViewModel.checkCviStatus()
                }
                return
            }
            15 -> {
                with(target as ViewAllFavouriteParkingFragment) {
                    // Closes the permission dialog and clears the reference, the same way as
                    // branch 6.
                    permissionDialog?.dismiss()
                    permissionDialog = null
                }
                return
            }
            16 -> {
                with(target as AccountDeleteFragment) {
                    // Uses the same guard as branches 8 and 10: the dialog is closed only while
                    // the activity is still attached.
                    if (errorDialog != null && activity != null) {
                        errorDialog?.dismiss()
                        errorDialog = null
                    }
                }
                return
            }
            17 -> {
                with(target as SmartWatchSettingsFragment) {
                    // The confirm dialog is closed first. The logout then runs in viewModelScope,
                    // so its coroutine belongs to the ViewModel rather than to the closed dialog.
                    dialog?.dismiss()
                    dialog = null
                    val watchViewModel = viewModel
                    watchViewModel.viewModelScope.launch { watchViewModel.smartWatchLogout() }
                }
                return
            }
            18 -> {
                with(target as InvitationFragment) {
                    // Closes the invitation error dialog and clears the reference so that a later
                    // error can show a new one.
                    errorDialog?.dismiss()
                    errorDialog = null
                }
                return
            }
            19 -> {
                with(target as SetMPinFragment) {
                    // Closes the mPIN alert and clears the reference.
                    alertDialog?.dismiss()
                    alertDialog = null
                }
                return
            }
            20 -> {
                with(target as VerifyVinFragment) {
                    // Closes the VIN dialog and clears the reference.
                    dialog?.dismiss()
                    dialog = null
                }
                return
            }
            21 -> {
                with(target as ValidateOtpFragment) {
                    // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the
                    // current task before SignInActivity starts, so Back cannot return to the OTP
                    // screen. The error dialog is closed only after startActivity is called.
                    Intent(activity, SignInActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(this)
                    }
                    errorDialog?.dismiss()
                    errorDialog = null
                }
                return
            }
            22 -> {
                with(target as DrivingInsightFragment) {
                    // The popup is built only while an activity exists and is not finishing, so
                    // nothing is shown on a window that is being torn down.
                    if (activity != null && !requireActivity().isFinishing) {
                        val inflater =
                            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // The layout is inflated without a parent. Its size comes only from the
                        // PopupWindow's width and height below.
                        val view = inflater.inflate(R.layout.driving_analysis_info_popup, null, false)
                        val infoMsgTv = view.findViewById(R.id.info_msg_tv) as TextView
                        val betaTv = view.findViewById(R.id.beta_text) as TextView
                        val betaMsgTv = view.findViewById(R.id.beta_text_description) as TextView

                        var infoText = R.string.driver_insight_merged_trip_info_text

                        // Only the exact string "SINGLE TRIP" picks the single-trip text; any
                        // other value, or a null tripOverviewSharedData, keeps the merged-trip text.
                        if (
                            driverInsightViewModel.tripOverviewSharedData?.tripType == "SINGLE TRIP"
                        ) {
                            infoText = R.string.driver_insight_info_text
                        }

                        infoMsgTv.setText(resources.getText(infoText))
                        // Both beta labels are hidden, so the popup shows only the info message.
                        betaTv.visibility = View.GONE
                        betaMsgTv.visibility = View.GONE

                        val display =
                            activity?.windowManager?.defaultDisplay
                        val size = Point()
                        display!!.getSize(size)

                        // 220dp converted to pixels
                        val width: Int = (activity!!.resources.displayMetrics.densityDpi * 220.0f / 160).toInt()

                        // For example, at densityDpi 480 the width is 480 × 220 / 160 = 660 px.
                        // The height wraps the content. The final true makes the popup focusable
                        // when it is created.
                        filterPopup = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)

                        filterPopup?.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                activity!!,
                                R.drawable.ic_info_popover
                            )
                        )
                        filterPopup?.isFocusable = true
                        // A touch outside the popup dismisses it. The background drawable set
                        // above is needed for the popup to show its bubble shape.
                        filterPopup?.isOutsideTouchable = true

                        // Shows the popup below the tapped view, aligned to the view's end edge
                        // and shifted 65 px along x with no vertical offset.
                        filterPopup?.showAsDropDown(v, 65, 0, Gravity.END)
                    }
                }
                return
            }
            23 -> {
                with(target as DrivingAnalysisFragment) {
                    // Closes the driving-analysis dialog and clears the reference.
                    dialog?.dismiss()
                    dialog = null
                }
                return
            }
            24 -> {
                with(target as TripHistoryFragment) {
                    // Closes the discard-merge dialog before the trip history list is reloaded.
                    discardMergeDialog?.dismiss()
                    discardMergeDialog = null
                    // Reload runs only after the discard-merge dialog is cleared, so loadTripHistory()
                    // runs without a stale reference to it.
                    loadTripHistory()
                }
                return
            }
            25 -> {
                with(target as VehicleHealthFragment) {
                    // Pops every back-stack entry down to and including the most recent one named
                    // after VehicleHealthDetailFragment. If no entry has that name, nothing is
                    // popped.
                    activity?.supportFragmentManager?.popBackStack(
                        VehicleHealthDetailFragment::class.java.canonicalName,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    onDetach()
                }
                return
            }
            else -> {
                // Handles every actionId not matched above. It builds a package: URI from this
                // app's package name and opens the system's application details settings page for
                // this app. FLAG_ACTIVITY_NEW_TASK is added so that the settings screen opens in
                // its own task.
                with(target as ImagePickerActivity) {
                    val packageUri = Uri.fromParts("package", this.packageName, null)
                    val applicationDetailsSettingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        packageUri
                    )
                    applicationDetailsSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(applicationDetailsSettingsIntent)
                }
                return
            }
        }
    }
}
