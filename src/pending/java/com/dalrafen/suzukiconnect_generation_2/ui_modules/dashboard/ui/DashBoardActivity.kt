package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator.AuthErrorListener
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.math.BigInteger

class DashBoardActivity : BaseActivity(), dagger.android.HasAndroidInjector, View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener, AuthErrorListener, VerifyMPinView, AlertCallback {

    interface DashBoardCallback {
        fun onNotificationAction(
            displayScreenID: Int,
            notificationId: String,
            contractId: String,
            screenTitle: String,
            plannedTripId: String
        )

        fun onAlertReceived(
            actionType: Int,
            date: String,
            messageDateId: ArrayList<Int>,
            address: String
        )

        fun onRetry()

        fun onDismiss()
    }

    var launchIntent: Intent? = null
    lateinit var androidInjector: dagger.android.DispatchingAndroidInjector<Any>
    lateinit var parkingMapViewModel: ParkingMapState
    lateinit var dashBoardViewModel: DashBoardViewModel
    var pendingAction: String? = null
    var progressDialog: Dialog? = null
    var currentIndex: Int = 0
    var alertDialog: Dialog? = null
    var messageDialog: Dialog? = null
    var alertDialog2: Dialog? = null
    lateinit var dataManager: SharedPrefsManager
    lateinit var nearbyFlowHandler: CallListAdapter
    lateinit var dashBoardState: DashboardViewModel
    lateinit var tripHistoryViewModel: TripHistoryViewModel
    lateinit var sharedProfileViewModel: SharedProfileViewModel
    lateinit var tripPlanningViewModel: TripPlanningViewModel
    var isInitialized: Boolean = false
    var contractId: BigInteger? = null
    var deviceType: String? = null
    var alertType: String = ""
    var contractIdText: String = ""
    var alertAddress: String = ""
    var recoveryStatus: String = "VEHICLE RECOVERED"
    val helplineNumbers: ArrayList<String> = arrayListOf("0800 555 0100", "0800 555 0101")
    var isFirstLoad: Boolean = true
    var vehicleLocation: String = ""
    val createdAtMillis: Long = 100

    /**
     * Runs on the main looper, so each branch may touch fragments and dialogs directly. Message
     * codes: 1 tears down live fragment views and then shows the session-expired dialog; 2 and 3
     * only publish an ErrorResponse through BaseFragment's shared holders.
     */
    val connectivityReceiver: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            when (message.what) {
                1 -> {
                    val activeFragment = supportFragmentManager.fragments
                    if (activeFragment.isNotEmpty()) {
                        for (fragment in supportFragmentManager.fragments) {
                            if (fragment.isResumed || fragment.isStateSaved || fragment.isInLayout)
                            {
                                // Only views of fragments that are resumed, state-saved or in
                                // layout are torn down, so the session dialog is not drawn over a
                                // live screen. The fragments stay attached; only their views are
                                // destroyed.
                                fragment?.onDestroyView()
                            }
                        }
                    }
                    showSessionExpiredDialog(resources.getString(R.string.logout_confirmation_title),resources.getString(R.string.logout_confirmation_message), true)
                }
                2 -> {
                    // The cast fails with an exception if the sender attaches anything other than
                    // an ErrorResponse. The response is stored before the flag is raised, so an
                    // observer of concurrentSessionError can already read it.
                    BaseFragment.sessionErrorResponse.value = message.obj as ErrorResponse
                    BaseFragment.concurrentSessionError.value=true
                    return
                }
                3 -> {
                    // The flag is set before the response is published, so observers of
                    // appUpdateResponse see it as allowed.
                    BaseFragment.appUpdateAllowed = true
                    BaseFragment.appUpdateResponse.value = message.obj as ErrorResponse
                }
            }
        }
    }


    val connectivityCallback: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            val alertId = intent?.getIntExtra("alertId", 0)
            val alertDate = intent?.getStringExtra("messageDate")
            val address = intent?.getStringExtra("address")
            // A missing extra becomes the text "null" rather than a null value. That text never
            // matches a stored contract id, so the broadcast is ignored.
            val contractId = intent?.getStringExtra("contractId").toString()
            this@DashBoardActivity.contractId =
                intent?.getStringExtra("contractId")?.toBigInteger()
            if (intent?.getStringExtra("vrn") != null) vehicleLocation = intent.getStringExtra("vrn")!!
            val actionType = intent?.getStringExtra("actionType")
            val trackingStatus = intent?.getBooleanExtra("trackingStatus", false)
            deviceType = intent?.getStringExtra("deviceType")
            val isSilent = intent?.getBooleanExtra("isSilent", false)
            Utility.log("mMessageReceiver : isSilent : $isSilent")
            Utility.log("deviceType==$deviceType")

            // The extra has to hold exactly "Bundle_Notification" for the preference to be set.
            // The preference is never cleared here.
            if (intent?.extras != null && intent.extras!!.getString("Bundle_Notification") != null) if (intent.extras!!
                    .getString("Bundle_Notification") == "Bundle_Notification"
            ) {
                preferenceManager.putBooleanPref("is notification bundle data", true)
            }


            // Broadcasts for a different contract, or with no contract id, are dropped. The
            // fallback "0" only applies when no id has been stored.
            if (contractId == preferenceManager.getStringPref("contract_id", "0")) {
                when (alertId) {
                    1 -> {
                        alertType = "TOWAWAY"
                    }
                    2 -> {
                        alertType = "SVT"
                    }
                    14 -> {
                        alertType = "SVT_IG"
                    }
                }
                // Alerts 1, 2 and 14 are tracking alerts. Any other id goes to the service-status
                // branch below.
                if (alertId == 1 || alertId == 2 || alertId == 14) {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_container)
                    // This reads the shared companion flag. The local copy has the same name and
                    // shadows it for the rest of this branch.
                    val isServiceStopped = isServiceStopped
                    Utility.log("Current Fragment : " + fragment?.tag + ", actionType : " + actionType)

                    // Action type "0" may raise the alert dialog. Any other action type only
                    // closes the loading dialog, and only when the map search screen is not
                    // showing.
                    if (actionType == "0") {
                        if (fragment !is VehicleTrackingFragment && fragment !is VerifyMPinFragment) {
                            if (alertDate != null) {
                                contractIdText = alertDate
                            }
                            if (address != null) {
                                alertAddress = address
                            }
                            val trackingFragment = supportFragmentManager.findFragmentByTag(
                                VehicleTrackingFragment::class.java.canonicalName
                            )
                            // No dialog is shown when a tracking or map screen is already in the
                            // back stack, or when the dashboard itself is the current screen.
                            if (trackingFragment is SearchVehicleLocationMapFragment || trackingFragment is VehicleTrackingFragment || fragment is DashboardFragment) {
                                Utility.log("Current fragment : " + fragment?.tag)
                            } else {
                                // A null flag (null intent) counts as not false here, so no dialog
                                // is shown.
                                if (isSilent == false) {
                                    val currentFragment =
                                        fragment?.childFragmentManager?.fragments?.find {
                                            it.isVisible
                                        }
                                    if (currentFragment !is VehicleTrackingFragment) {
                                        if (alertId == 1 || alertId == 14) {
                                            showContractAlert(this@DashBoardActivity)
                                        }else if(alertId == 2){
                                            // Alert 2 only raises a dialog when tracking is
                                            // active. Alerts 1 and 14 always raise one.
                                            if(trackingStatus == true){
                                                showContractAlert(this@DashBoardActivity)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            Utility.log("NotificationFragment00==" + fragment?.tag)
                        }
                    } else if (fragment !is SearchVehicleLocationMapFragment) {
                        dismissLoadingDialog()
                    }
                } else {
                    // Codes 117 to 120 act only on silent broadcasts. Any other code is ignored.
                    when (alertId) {
                        117 -> {
                            Utility.log("Stopping Service on$alertId")
                            if (isSilent == true) {
                                // The flag is set before the dialog appears, so a later 119 knows
                                // the stop message is already showing and does not stack the
                                // reject message on top.
                                isServiceStopped = true
                                // Both dialogs are closed and cleared so that only the
                                // service-stopped dialog is left.
                                if (alertDialog != null && alertDialog!!.isShowing) {
                                    alertDialog?.dismiss()
                                    alertDialog = null
                                }
                                dismissLoadingDialog()
                                if (alertDialog2 != null && alertDialog2!!.isShowing) {
                                    alertDialog2?.dismiss()
                                    alertDialog2 = null
                                }
                                showServiceStoppedDialog(getString(R.string.service_stopped_msg))
                            }
                        }
                        118 -> {
                            Utility.log("Stopping Service off$alertId")

                            if (isSilent == true) {
                                // This re-enables the reject path for 119. Only alertDialog2 is
                                // closed, and alertDialog is left as it is.
                                isServiceStopped = false
                                if (alertDialog2 != null && alertDialog2!!.isShowing) {
                                    alertDialog2?.dismiss()
                                    alertDialog2 = null
                                }
                            }

                        }
                        119 -> {
                            Utility.log("Stopping Service off$alertId")
                            if (isSilent == true) {
                                if (alertDialog != null && alertDialog!!.isShowing) {
                                    alertDialog?.dismiss()
                                    alertDialog = null
                                }
                                if (alertDialog2 != null && alertDialog2!!.isShowing) {
                                    alertDialog2?.dismiss()
                                    alertDialog2 = null
                                }
                                // The reject message is shown only when 117 has not already marked
                                // the service as stopped.
                                if (!isServiceStopped) {
                                    showServiceStoppedDialog(getString(R.string.service_reject_msg))
                                }

                            }
                        }
                        120 -> {
                            if (isSilent == true) {
                                if (alertDialog2 != null && alertDialog2!!.isShowing) {
                                    alertDialog2?.dismiss()
                                    alertDialog2 = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var isServiceStopped: Boolean = false

        @JvmField
        var binding: MainActivityBinding? = null

        // Switches the toolbar to a plain titled screen with a back button
        @JvmStatic
        fun showTitleToolbar(title: String?) {
            // Every call is null-safe, so nothing changes when the binding or toolbar is absent.
            // Only the title and back views are made visible. The screen title text is set after
            // it is made visible.
            binding?.includedBinding?.toolbarLayout?.visibility = View.VISIBLE
            binding?.includedBinding?.toolbar?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
            getBottomNavigation()?.visibility = View.GONE
            binding?.includedBinding?.toolbar?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility = View.GONE
            binding?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility = View.GONE
            binding?.includedBinding?.toolbar?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
            binding?.includedBinding?.toolbar?.findViewById<TextView>(R.id.back)?.visibility = View.VISIBLE
            binding?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility = View.GONE
            binding?.includedBinding?.toolbar?.findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.GONE
            binding?.includedBinding?.toolbar?.findViewById<TextView>(R.id.lut)?.visibility = View.GONE
            binding?.includedBinding?.toolbar?.findViewById<TextView>(R.id.screen_title)?.text = title
            binding?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.visibility = View.GONE
            binding?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility = View.GONE
        }
    }

}
