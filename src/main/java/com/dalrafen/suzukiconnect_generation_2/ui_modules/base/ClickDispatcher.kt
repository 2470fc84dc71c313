/*
 * Routes a button click to one of many screens, picked by an integer action code, through a single
 * View.OnClickListener. The listener keeps the receiving object as an untyped target and casts it
 * to the type that the chosen branch expects. Most branches close a dialog stored on the target
 * and set that field to null, so the screen's own null checks build a fresh dialog next time.
 * Other branches navigate between fragments, open the app's system settings page, log an analytics
 * event, check connectivity before launching view-model work, or build a call-center dialog.
 * Whoever creates the listener must pair each code with a target of the matching type, or the cast
 * throws ClassCastException when the click happens.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthContactList
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.getContactUsDetails
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.ParkingRatingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.GasolineScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.ViewAllBookingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDeleteFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial.TutorialFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.WelcomeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleContactAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.CallCenterDialListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleInfoClickListener
import com.dalrafen.suzukiconnect_generation_2.util.InAppUpdate
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

import kotlinx.coroutines.launch

/**
 * Holds a target and an action code and does nothing until clicked. The listener stores no other
 * state, so one instance can stay attached to a view for as long as the target lives.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 to 28 each name a branch. Any other value, negative or too large, falls to the
        // else branch, which treats the target as InAppUpdate.
        when (action) {
            // BaseActivity
            0 -> {
                // The cast is checked only when the click runs, not when the listener is built, so
                // a mismatched code and target fail late.
                val a = target as BaseActivity<*, *>
                a.closeAlertDialog()
            }

            // VerifyMPinFragment
            1 -> {
                val f = target as VerifyMPinFragment
                // Dismisses the error dialog and then clears the field, so the fragment's next
                // null check creates a new dialog instead of reusing the closed one. Most branches
                // below repeat this dismiss-then-null pair.
                f.errorDialog?.dismiss()
                f.errorDialog = null
                val args = Bundle()
                // The reset screen receives an empty arguments Bundle; the assignment on the
                // next-but-one line replaces the first Bundle with another empty one.
                val ff = ResetMpinFragment()
                ff.arguments = args
                ff.arguments = Bundle()
                val fm = f.activity?.supportFragmentManager
                // If the fragment is detached its activity is null, so no navigation happens, but
                // the OTP input below is still cleared.
                if (fm != null) {
                    val fragmentTransaction = fm.beginTransaction()
                    // Uses the same string for the tag and the back-stack name, so pressing back
                    // pops this entry and returns to the mPIN verification screen.
                    fragmentTransaction.replace(R.id.fragment_container, ff, "ResetMpinFragment")
                    fragmentTransaction.addToBackStack("ResetMpinFragment")
                    fragmentTransaction.setReorderingAllowed(true)
                    fragmentTransaction.commit()
                }
                // commit only schedules the transaction, so the OTP field is cleared before the
                // reset screen actually replaces this fragment.
                f.binding?.otpInput?.text?.clear()
            }

            2 -> {
                val f = target as MobileLinkCheckFragment
                f.errorDialog?.dismiss()
                f.errorDialog = null
            }

            3 -> {
                val f = target as ForgotPasswordFragment
                f.dialog?.dismiss()
                f.dialog = null
            }

            4 -> {
                val f = target as SearchVehicleLocationMapFragment
                // A detached fragment has no activity, so the click is ignored rather than
                // reaching the !! on the next line.
                if (f.activity == null) return
                val activity = f.activity!!
                val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
                // Connectivity counts as false when the NetworkChecker singleton is null, or when
                // its isConnected() returns null. The check asks for the instance a second time
                // using the checker's own context.
                val isConnected = if (networkChecker != null) {
                    val context = networkChecker.context
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                        NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
                // With no connection the click does nothing and shows nothing to the user.
                if (!isConnected) return
                val vm = f.viewModel
                // Runs in viewModelScope, so the call is cancelled if the view model is cleared
                // before it finishes.
                vm.viewModelScope.launch {
                    getContactUsDetails(vm)
                }
            }

            5 -> {
                val f = target as CreateGeofenceFragment
                f.permissionDialog?.dismiss()
                f.permissionDialog = null
                // Opens the system details page for this app's own package, found through the
                // fragment's activity. requireActivity throws if the fragment is detached.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", f.requireActivity().packageName, null)
                intent.data = uri
                // Request code 102 lets the fragment's onActivityResult tell this return apart
                // from other results.
                f.startActivityForResult(intent, 102)
            }
            // AddStopOverFragment
            6 -> {
                val f = target as AddStopOverFragment
                f.handleBack()
            }

            //BookingReceiptFragment
            7 -> {
                val f = target as BookingReceiptFragment
                f.permissionDialog?.dismiss()
                f.permissionDialog = null
            }

            //ParkingDetailFragment
            8 -> {
                val f = target as ParkingDetailFragment
                f.alertDialog?.dismiss()
                f.alertDialog = null
            }

            //ParkingMapFragment
            9 -> {
                val f = target as ParkingMapFragment
                f.permissionDialog?.dismiss()
                f.permissionDialog = null
            }
            //ParkingRatingFragment
            10 -> {
                val f = target as ParkingRatingFragment
                f.thankYouDialog?.dismiss()
                // Dismisses the thank-you dialog without clearing its field, then pops the top
                // entry of the activity's back stack.
                f.activity?.supportFragmentManager?.popBackStack()
            }

            //GasolineScheduleAdapter
            11 -> {
                val a = target as GasolineScheduleAdapter
                a.dialog?.dismiss()
                a.dialog = null
            }

            //ChargingFragment
            12 -> {
                val f = target as ChargingFragment
                // Resets the shared dashboard view model's last-updated text to an empty string
                // before leaving the screen.
                f.dashboardViewModel?.lastUpdatedTime = ""
                // Looks for a DashboardFragment tagged with its canonical class name. A flag of 0
                // means the named entry is not popped itself, so the pop keeps the dashboard and
                // removes every entry above it.
                if (f.dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) != null) {
                    f.activity?.supportFragmentManager?.popBackStackImmediate(
                        DashboardFragment::class.java.canonicalName,
                        0
                    )
                } else {
                    // Also tries the same pop. When no back-stack entry has that name the pop does
                    // nothing, and a new DashboardFragment is then shown through the activity.
                    f.activity?.supportFragmentManager?.popBackStackImmediate(
                        DashboardFragment::class.java.canonicalName,
                        0
                    )
                    val a = f.dashboardActivity
                    val args = Bundle()
                    val ff = DashboardFragment()
                    ff.arguments = args
                    a.replaceOrShowFragment(ff, DashboardFragment::class.java.canonicalName, false)
                }
            }

            //ChargingHistoryFragment
            13 -> {
                val f = target as ChargingHistoryFragment
                f.infoDialog?.dismiss()
                f.infoDialog = null
            }

            //ChargeScheduleAdapter
            14 -> {
                val a = target as ChargeScheduleAdapter
                a.dialog?.dismiss()
                a.dialog = null
            }

            //FavouriteListFragment
            15 -> {
                val f = target as FavouriteListFragment
                ((f.permissionDialog))?.dismiss()
                f.permissionDialog = null
            }

            //ViewAllBookingHistoryFragment
            16 -> {
                val f = target as ViewAllBookingHistoryFragment
                // Dismisses only while the fragment is still attached to an activity; otherwise
                // the dialog field is left as it is.
                if (f.errorDialog != null && f.activity != null) {
                    f.errorDialog?.dismiss()
                    f.errorDialog = null
                }
            }

            //AccountDeleteFragment
            17 -> {
                val f = target as AccountDeleteFragment
                f.endDateDialog?.dismiss()
                f.endDateDialog = null
                // Logs out after the dialog closes, passing true.
                f.dashboardActivity.logout(true)
            }

            //ResetMpinFragment
            18 -> {
                val f = target as ResetMpinFragment
                f.dialog?.dismiss()
                f.dialog = null
                // Pops the back stack synchronously, then calls onDetach on the fragment directly.
                f.activity?.supportFragmentManager?.popBackStackImmediate()
                f.onDetach()
            }

            //ContactUsFragment
            19 -> {
                val f = target as ContactUsFragment
                // Reads the stored contract id, with "0" returned when the key is missing. The
                // null check covers the nullable return of getStringPref.
                val contractId = f.preferenceManager.getStringPref(
                    "contract_id", "0"
                )
                // The event always carries website_link_clicked = "1", plus contract_id when one
                // was read.
                val details: HashMap<String, Any> = hashMapOf("website_link_clicked" to "1")
                if (contractId != null) {
                    details.put("contract_id", contractId)
                }
                // Every value is converted to a string before logging. For example, a stored id C1
                // gives {website_link_clicked: "1", contract_id: "C1"}.
                Analytics.logEvent("call_center_website_link_clicked", details.mapValues { it.value.toString() })
            }

            //TutorialFragment
            20 -> {
                val f = target as TutorialFragment
                if (f.errorDialog != null && f.activity != null) {
                    f.errorDialog?.dismiss()
                    f.errorDialog = null
                }
            }

            //GuestCodeFragment
            21 -> {
                val f = target as GuestCodeFragment
                f.dialog?.dismiss()
                f.dialog = null
            }

            //VerifyVinFragment
            22 -> {
                val f = target as VerifyVinFragment
                f.dialog?.dismiss()
                f.dialog = null
            }

            //SignUpFragment
            23 -> {
                val f = target as SignUpFragment
                f.dialog?.dismiss()
                f.dialog = null
                // Reports the dialog result as true only after the dialog is closed and its field
                // cleared.
                f.handleDialogResult(true)
            }

            //WelcomeFragment
            24 -> {
                val f = target as WelcomeFragment
                (f.mDialog)?.dismiss()
                f.mDialog = null
            }

            //SplashActivity
            25 -> {
                val a = target as SplashActivity
                // Logs out, then finishAffinity finishes this activity and the activities below it
                // in the same task. The rooted-device dialog is dismissed last and its field is
                // not cleared.
                a.logout(true)
                a.finishAffinity()
                a.rootedDialog?.dismiss()
            }

            //MergeTripFragment
            26 -> {
                val f = target as MergeTripFragment
                f.errorDialog?.dismiss()
                f.errorDialog = null
            }

            //TripsFragment
            27 -> {
                val f = target as TripsFragment
                f.discardDialog?.dismiss()
                f.discardDialog = null
            }

            //VehicleHealthFragment
            28 -> {
                val f = target as VehicleHealthFragment
                // Builds the dialog only when none exists and the activity is alive and not
                // finishing, so repeated taps do not stack dialogs.
                if (f.dialog == null && f.activity != null && !f.requireActivity().isFinishing) {
                    f.dialog = Dialog(f.requireActivity())
                    // Window settings are applied only when the dialog has a window.
                    // requestFeature must come before setContentView, which is why these calls run
                    // first.
                    f.dialog?.window?.let {
                        f.dialog!!.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        f.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        f.dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        // The second argument is the mask: FLAG_DIM_BEHIND is switched on and
                        // FLAG_ALLOW_LOCK_WHILE_SCREEN_ON is switched off.
                        f.dialog!!.window!!.setFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        )
                    }
                    f.dialog!!.setContentView(R.layout.vehicle_health_call_center_dialog)
                    val numberList: RecyclerView? = f.dialog?.findViewById(R.id.numberList)
                    val recyclerContext: Context = f.requireContext()
                    var vehicleHealthContactList: ArrayList<VehicleHealthContactList> =
                        ArrayList<VehicleHealthContactList>()
                    // Takes contact details only from the first vehicle-health status entry. A
                    // null anywhere in the chain leaves the list empty, and the dialog opens with
                    // no rows.
                    val contactDetails: List<VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.ContactDetails?>? =
                        f.vm.result?.data?.vEHICLEHEALTHSTATUS?.getOrNull(0)?.contactDetails

                    if (contactDetails != null) {
                        // Flattens the nested data into one list: each detail adds a header row of
                        // type 0 showing its vehicleType, followed by one type-1 row per contact
                        // number. Example: details A with two numbers and B with none give four
                        // rows: A, number, number, B.
                        for (i in contactDetails.indices) {
                            // A null detail still adds a header row whose associatedWith and
                            // displayString are null.
                            var list: VehicleHealthContactList =
                                VehicleHealthContactList().apply {
                                    this.type = 0
                                    this.associatedWith =
                                        contactDetails.get(i)?.vehicleType
                                    this.displayString =
                                        contactDetails.get(i)?.vehicleType
                                }

                            vehicleHealthContactList.add(list)

                            val contactNos: List<String?>? =
                                contactDetails.get(i)?.contactNos

                            // A detail whose contactNos is null gets a header and no number rows.
                            if (contactNos != null) {
                                for (j in contactNos.indices) {
                                    list = VehicleHealthContactList().apply {
                                        this.type = 1
                                        // Each number row carries its header's vehicleType in
                                        // associatedWith, tying the number to its vehicle type.
                                        this.associatedWith =
                                            contactDetails.get(i)?.vehicleType
                                        this.displayString =
                                            contactNos.get(j)
                                    }

                                    vehicleHealthContactList.add(list)
                                }
                            }
                        }
                    }

                    val vehicleHealthAdapter = VehicleContactAdapter(
                        recyclerContext,
                        vehicleHealthContactList
                    )

                    numberList?.adapter = vehicleHealthAdapter

                    // LinearLayoutManager lays out vertically by default, so the rows form a
                    // single column.
                    numberList?.layoutManager = LinearLayoutManager(
                        f.context
                    )
                    numberList?.setHasFixedSize(true)

                    // A tap on any row is passed to CallCenterDialListener, which is built with
                    // this fragment.
                    vehicleHealthAdapter.onItemClick =
                        CallCenterDialListener(f)

                    val cancelBtn: TextView? = f.dialog?.findViewById(R.id.cancelBtn)

                    // The cancel button gets action 1 of VehicleInfoClickListener with the same
                    // fragment.
                    cancelBtn?.setOnClickListener(
                        VehicleInfoClickListener(f, 1)
                    )

                    // Outside touches and the back key do not close this dialog; it stays open
                    // until code dismisses it.
                    f.dialog!!.setCanceledOnTouchOutside(false)
                    f.dialog!!.setCancelable(false)
                    f.dialog!!.show()
                }
            }


            else -> {
                //InAppUpdate
                val m = target as InAppUpdate
                // With a null appUpdateManager the click does nothing.
                m.appUpdateManager?.completeUpdate()
            }
        }
    }
}
