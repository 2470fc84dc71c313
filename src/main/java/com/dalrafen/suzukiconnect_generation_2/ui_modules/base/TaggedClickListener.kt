/*
 * Routes one click to one of 30 actions: the integer type picks a branch (0 to 28, or the else
 * branch), which casts the stored target to the class that branch expects and works on that
 * object's fields and methods. Most branches dismiss a dialog the target owns and then null the
 * field, so a later show starts from a fresh dialog. Other branches check connectivity, move
 * between fragments, build a contact-number dialog, or fill in a start time. The type and the
 * target's class must agree, because a mismatch throws ClassCastException at the cast. Any type
 * outside 0 to 28, including a negative one, falls into the else branch and needs a
 * GuestCodeFragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthContactList
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertButtonListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.PhoneDialHandler
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentStatusFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.VehicleInfoAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.SearchAddressFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.ViewAllScreenFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.ViewAllBookingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.DialogConfirmListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDeleteFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleContactAdapter
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

import java.util.Calendar

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import androidx.lifecycle.viewModelScope
import android.util.Log

/**
 * Click listener shared by many screens; [type] selects which action runs on [target].
 */
class TaggedClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is never read. The result depends only on type and target, which are
     * fixed when the listener is built, so one instance can serve several views.
     */
    override fun onClick(v: View?) {
        when (type) {
            // Star projections let the cast accept a BaseActivity with any type arguments.
            0 -> { val a = target as BaseActivity<*, *>
                a.closeAlertDialog() }
            1 -> { val f = target as BaseFragment<*, *>
                // Inside apply, dismiss() acts on the dialog, while the assignment clears the
                // fragment's field. A second tap then finds null and skips this step.
                f.concurrentSessionDialog?.apply { dismiss()
                    f.concurrentSessionDialog = null }
                // Both flags are reached through the class rather than the instance, so resetting
                // them affects every screen that reads them, not only this fragment.
                BaseFragment.concurrentSessionError.value = false
                LoginFragment.loginResult.value = false
                val activity = f.activity
                // Logout runs only when the host is a DashBoardActivity. Under any other host, the
                // dialog is closed and the flags are reset, but no logout happens.
                if (activity is DashBoardActivity) activity.logout(false) }
            2 -> { val f = target as NoInternetDialogFragment
                // requireActivity throws IllegalStateException if the dialog fragment is no longer
                // attached to an activity.
                val manager = f.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // getNetworkCapabilities returns null when there is no active network. The null
                // test below then makes isOnline false.
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                // Online means INTERNET and VALIDATED plus one of four transports. A Wi-Fi network
                // whose connectivity has not been validated therefore counts as offline.
                val isOnline = networkCapabilities != null &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                Log.i("MESSAGE", "isOnline value ---> " + isOnline)
                // When offline, the dialog stays open, so the same button can be tapped again to
                // re-check.
                if (isOnline) {
                    f.dismiss()
                } }
            3 -> { val f = target as VerifyMPinFragment
                // The dialog is closed and cleared first. Then an empty message with what = 1 is
                // posted to the fragment's mainHandler.
                f.errorDialog?.dismiss()
                f.errorDialog = null
                f.mainHandler.sendEmptyMessage(1) }
            4 -> { val f = target as MobileLinkCheckFragment
                // hide code fields
                f.binding?.textSecond?.visibility = View.GONE
                f.binding?.textThird?.visibility = View.GONE
                f.binding?.textFourth?.visibility = View.GONE
                // The first field becomes INVISIBLE and keeps its layout space, while the other
                // three are GONE and collapse.
                f.binding?.textFirst?.visibility = View.INVISIBLE
                // validate link
                if (f.activity != null) {
                    // getInstance can return null, and that case is treated the same as being
                    // offline.
                    val checker = NetworkChecker.getInstance(f.activity!!)
                    // Evaluates to true only when a checker exists and isConnected() returns true.
                    // A null at either step gives false. The ConnectivityManager fetched inside
                    // the block is not used.
                    val networkConnectivityObserver = if (checker != null) {
                        val context = checker.context
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (NetworkChecker.getInstance(context)?.isConnected() != null) {
                            NetworkChecker.getInstance(context)?.isConnected()!!
                        } else {
                            false
                        }
                    } else {
                        false
                    }

                    // When online, validation starts and the method returns early, so the error
                    // dialog below is never built.
                    if (networkConnectivityObserver) {
                        val viewModel = f.mobileLinkViewModel
                        viewModel.validateMobileNumber()
                        return
                    }
                }
                // Reached when offline or when there is no activity. The dialog is shown only if
                // the activity exists and is not finishing.
                if (f.activity != null && !f.activity?.isFinishing!!) {
                    val errorDialog = DialogUtils.showTwoButtonDialog(
                        f.activity, f.getString(R.string.network_error),
                        f.getString(R.string.no_internet), f.getString(R.string.okay),
                        DemoUserClickListener(f, 2), null, null
                    )
                    // Keeping the dialog in the fragment's field lets DemoUserClickListener(f, 2)
                    // or later code dismiss it.
                    f.errorDialog = errorDialog
                    errorDialog.show()
                } }
            5 -> { val f = target as DemoUserFragment
                // Nothing happens when contactUsList is null. The analytics event is logged
                // whenever the list is non-null, even if it is empty or a dialog is already open.
                f.contactUsList?.let { contactUsList ->
                        Analytics.logEvent(
                            "Link_To_DownloadApp",
                            mutableMapOf("app_link_clicked" to "1")
                        )
                        // Requiring secondaryDialog == null stops a second dialog from stacking on
                        // top of one that is already open. The activity must also exist and not be
                        // finishing.
                        if (contactUsList.isNotEmpty() && f.secondaryDialog == null && f.activity != null && !f.activity?.isFinishing!!) {
                            val activity = f.activity!!
                            val dialog = Dialog(activity)
                            // The dialog is stored before it is configured, so every later step
                            // goes through f.secondaryDialog.
                            f.secondaryDialog = dialog

                            // requestFeature must run before setContentView adds content,
                            // otherwise Android throws. That is why this window setup comes before
                            // the layout is set.
                            if (dialog.window != null) {
                                f.secondaryDialog?.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                f.secondaryDialog?.window?.setBackgroundDrawable(
                                    ColorDrawable(
                                        Color.TRANSPARENT
                                    )
                                )
                                f.secondaryDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                f.secondaryDialog?.window?.setFlags(
                                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                    3
                                )
                            }
                            f.secondaryDialog?.setContentView(R.layout.vehicle_health_call_center_dialog)

                            val numberList =
                                f.secondaryDialog?.findViewById<RecyclerView>(R.id.numberList)

                            // one header row per vehicle type, followed by its contact numbers
                            val entries = ArrayList<VehicleHealthContactList>()
                            // Flattens the list into header rows (type 0) and number rows (type
                            // 1). For example, an entry "A" with two numbers and an entry "B" with
                            // none give the rows: header A, number, number, header B.
                            for (contactUs in contactUsList) {
                                val header = VehicleHealthContactList()
                                header.type = 0
                                header.associatedWith = contactUs.vehicleType
                                header.displayString = contactUs.vehicleType
                                entries.add(header)
                                contactUs.contactNOS?.forEach { number ->
                                    val entry = VehicleHealthContactList()
                                    entry.type = 1
                                    entry.associatedWith = contactUs.vehicleType
                                    // The row shows the integer form produced by toLong rather
                                    // than the raw value.
                                    entry.displayString = number.toLong().toString()
                                    entries.add(entry)
                                }
                            }

                            val vehicleContactAdapter = VehicleContactAdapter(
                                activity,
                                entries
                            )

                            numberList?.adapter = vehicleContactAdapter
                            numberList?.layoutManager = LinearLayoutManager(f.context)
                            numberList?.setHasFixedSize(true)

                            // Taps on the rows go to PhoneDialHandler, which is built with the
                            // same fragment.
                            vehicleContactAdapter.onItemClick = PhoneDialHandler(f)

                            // Because touching outside and the back key are both turned off, this
                            // cancel button is the way out that the dialog itself offers.
                            f.secondaryDialog?.findViewById<TextView?>(R.id.cancelBtn)
                                ?.setOnClickListener(DialogClickListener(f, 1))
                            f.secondaryDialog?.setCanceledOnTouchOutside(false)
                            f.secondaryDialog?.setCancelable(false)

                            f.secondaryDialog?.show()
                        }
                    } }
            6 -> { val f = target as ForgotPasswordFragment
                // Closes the dialog and clears the field so the next show creates a new one.
                f.dialog?.dismiss()
                f.dialog = null }
            7 -> { val f = target as SearchVehicleLocationMapFragment
                // Same dismiss-then-null pattern, applied to the contact dialog.
                f.contactDialog?.dismiss()
                f.contactDialog = null }
            8 -> { val f = target as EditGeofenceFragment
                val viewModel = f.viewModel
                        // Sets the start time to now. For example, at 14:05 startHour is 14,
                        // startMin is 5 and startAm is "pm". Any hour above 11 counts as pm, so
                        // 12:xx is pm and 0:xx is am.
                        viewModel.startCalendar = Calendar.getInstance()
                        val startHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                        val startMin = Calendar.getInstance().get(Calendar.MINUTE)
                        val startAm =
                            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 11) "pm" else "am"
                        val slot =
                            f.activity?.resources?.getString(
                                R.string.hh_mm_am_pm, f.viewModel.formatHour12(startHour),
                                if (startMin < 10) {
                                    "0$startMin"
                                } else {
                                    startMin.toString()
                                }, startAm
                            )!!
                        val formatted = String.format(slot, *arrayOf<Any?>())
                        // The same text is converted to the 24-hour timeStart and also shown in
                        // secondEdit. saveGeofence therefore runs with both values already
                        // updated.
                        f.viewModel.timeStart = f.viewModel.convertTo24HourFormat(formatted)
                        f.mBinding?.settingsForm?.secondEdit?.setText(formatted)
                        f.saveGeofence()
                        // The time dialog is closed only after the geofence has been saved.
                        f.startTimeDialog?.dismiss()
                        f.startTimeDialog = null }
            9 -> { val a = target as LocationSearchAdapter
                // If onClearSearch was never set, the click does nothing.
                a.onClearSearch?.invoke() }
            10 -> { val f = target as TripPlanningNearbyFragment
                f.disclaimerDialog?.dismiss()
                // The disclaimer is closed and cleared before the location permission check runs.
                f.disclaimerDialog = null
                f.checkLocationPermission() }
            11 -> { val f = target as BookingWindowFragment
                f.errorDialog?.let {
                        // The dialog is dismissed only while the fragment has an activity.
                        // Otherwise both the dialog and the field are left unchanged.
                        if (f.activity != null) {
                            it.dismiss()
                            f.errorDialog = null
                        }
                    } }
            12 -> { val f = target as PaymentStatusFragment
                // The new services fragment gets an empty Bundle as arguments. Its canonical class
                // name is passed as the tag to replaceOrShowFragment.
                val bundle = Bundle()
                val parkingServicesFragment = ParkingServicesFragment()
                parkingServicesFragment.arguments = bundle
                f.dashboardActivity.replaceOrShowFragment(
                    parkingServicesFragment, ParkingServicesFragment::class.java.canonicalName,
                    false
                ) }
            13 -> { val f = target as ParkingDetailFragment
                f.errorDialog?.let {
                        // Same guarded dismiss as type 11, applied to the parking detail error
                        // dialog.
                        if (f.activity != null) {
                            it.dismiss()
                            f.errorDialog = null
                        }
                    } }
            14 -> { val a = target as VehicleInfoAdapter
                // ACTION_VIEW hands the web address to whichever app handles it. If no app can,
                // startActivity throws ActivityNotFoundException and the dismiss below is skipped.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vendor.example/corporate/technology/connected-car/subscribe")
                )
                a.context.startActivity(intent)
                // Unlike most branches, this one only dismisses the dialog and leaves
                // expiredDialog set.
                a.expiredDialog?.dismiss() }
            15 -> { val f = target as SearchAddressFragment
                // The back step is left entirely to the fragment's navigateBack.
                f.navigateBack() }
            16 -> { val f = target as ProfileDetailsFragment
                // The dialog is dismissed, but confirmDialog keeps its reference.
                f.confirmDialog?.dismiss() }
            17 -> { val f = target as ClimateControlFragment
                // fails fast if the view model has not been initialised yet
                f.mViewModel
                // Both paths pop the back stack to the entry named after DashboardFragment, with
                // flags 0, so that entry itself stays. When no fragment carries that tag, a new
                // DashboardFragment with empty arguments is also shown.
                if (f.requireDashboardActivity().supportFragmentManager.findFragmentByTag(
                        DashboardFragment::class.java.canonicalName
                    ) != null
                ) {
                    f.activity?.supportFragmentManager?.popBackStack(
                        DashboardFragment::class.java.canonicalName, 0
                    )
                } else {
                    f.activity?.supportFragmentManager?.popBackStack(
                        DashboardFragment::class.java.canonicalName, 0
                    )
                    val dashboardActivity = f.requireDashboardActivity()
                    val bundle = Bundle()
                    val dashboardFragment = DashboardFragment()
                    dashboardFragment.arguments = bundle
                    dashboardActivity.replaceOrShowFragment(
                        dashboardFragment, DashboardFragment::class.java.canonicalName,
                        false
                    )
                } }
            18 -> { val f = target as ChargingHistoryFragment
                // Puts the screen into a form mode. The list stops laying out, the dashboard
                // content and the footer are disabled, the profile form and the bottom bar appear,
                // and the bottom navigation is hidden.
                f.binding?.itemList?.suppressLayout(true)
                DashBoardActivity.binding?.includedBinding?.contentView?.let {
                    // DashBoardActivity.binding is reached through the class, not an instance.
                    // Each step uses safe calls, so a missing binding skips that step.
                    Utility.setViewAndChildrenEnabled(it, false)
                }
                f.binding?.footerLayout?.let {
                    Utility.setViewAndChildrenEnabled(it, false)
                }
                f.binding?.profileForm?.container?.visibility = View.VISIBLE
                f.binding?.bottomBar?.visibility = View.VISIBLE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.bottomNavigation?.visibility = View.GONE
                // Touches on the now-visible bottom bar go to NearbyTouchListener, built with 4.
                f.binding?.bottomBar?.setOnTouchListener(NearbyTouchListener(4)) }

            19 -> { val a = target as ChargeScheduleAdapter
                // The adapter owns this dialog. Clearing the field lets a later show build a new
                // one.
                a.dialog?.dismiss()
                a.dialog = null }
            20 -> { val f = target as ScheduleChargingFragment
                // Same dismiss-then-null pattern, applied to the fragment's alert dialog.
                f.alertDialog?.dismiss()
                f.alertDialog = null }
            21 -> { val f = target as ParkingServicesFragment
                // Opens the terms screen through the fragment's own method, with false.
                f.openTermsAndConditions(false) }
            22 -> { val f = target as FavouriteListFragment
                f.errorDialog?.let {
                        if (f.activity != null) {
                            it.dismiss()
                            f.errorDialog = null
                        }
                    } }
            23 -> { val f = target as ViewAllScreenFragment
                // popBackStackImmediate pops synchronously, so the back stack has already changed
                // when onDetach runs on the next line.
                f.activity?.supportFragmentManager?.popBackStackImmediate()
                f.onDetach() }
            24 -> { val f = target as ViewAllBookingHistoryFragment
                // Same dismiss-then-null pattern, applied to the permission dialog.
                f.permissionDialog?.dismiss()
                f.permissionDialog = null }
            25 -> { val f = target as ViewAllFavouriteParkingFragment
                f.errorDialog?.let {
                        // Same guarded dismiss as type 11. If there is no activity, the error
                        // dialog stays up and stays referenced.
                        if (f.activity != null) { it.dismiss()
                            f.errorDialog = null }
                    } }
            26 -> { val f = target as SettingsFragment
                // sharedDialog belongs to SettingsFragment as a class, so any instance that sees
                // it set will not open a second logout confirmation.
                if (SettingsFragment.sharedDialog == null && f.activity != null && !f.activity?.isFinishing!!) {
                    // The logout button goes to DialogConfirmListener(f, 1) and the cancel button
                    // to AlertButtonListener(4).
                    val sharedDialog = DialogUtils.showTwoButtonDialog(
                        f.activity,
                        f.resources.getString(R.string.confirm_logout),
                        f.resources.getString(R.string.logout_msg),
                        f.resources.getString(R.string.logout),
                        DialogConfirmListener(f, 1),
                        f.resources.getString(R.string.cancel),
                        AlertButtonListener(4)
                    )
                    // This branch only sets sharedDialog and never clears it. Until it is cleared,
                    // later taps show nothing.
                    SettingsFragment.sharedDialog = sharedDialog
                    sharedDialog.show()
                } }
            27 -> { val a = target as AccountDeleteFragment
                // Same dismiss-then-null pattern, applied to the biometric dialog.
                a.biometricDialog?.dismiss()
                a.biometricDialog = null }
            28 -> { val f = target as ResetMpinFragment
                // Same dismiss-then-null pattern, applied to the reset dialog.
                f.dialog?.dismiss()
                f.dialog = null }
            else -> { val f = target as GuestCodeFragment
                // Reached for every type not listed above. The target must be a GuestCodeFragment,
                // or the cast throws.
                f.dialog?.dismiss()
                f.dialog = null }
        }
    }
}
