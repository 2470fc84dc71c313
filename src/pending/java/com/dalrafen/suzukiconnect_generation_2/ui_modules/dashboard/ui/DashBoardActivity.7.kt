package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.commit
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import dagger.android.HasAndroidInjector
import java.math.BigInteger
import javax.inject.Inject

class DashBoardActivity : BaseActivity(), HasAndroidInjector,  View.OnClickListener ,
    BottomNavigationView.OnNavigationItemSelectedListener , TokenAuthenticator.AuthErrorListener,VerifyMPinView,
    AlertCallback {
    var badgeCount: Int = 0
    var progressDialog: Dialog? = null


    companion object {
        @JvmField
        var binding2: MainActivityBinding? = null
    }

    lateinit var dashBoardViewModel: DashBoardViewModel
    @Inject
    lateinit var dataManager: SharedPrefsManager
    var dashBoardState: DashboardViewModel? = null
    lateinit var tripsViewModel: TripHistoryViewModel
    lateinit var profileSharedViewModel: SharedProfileViewModel

    interface DashBoardCallback {
        fun onAlertReceived(alertType: Int, contractId: String, ids: ArrayList<Int>, date: String)
        fun onRetry()
        fun onDismiss()
        fun onNotificationAction(action: Int, contractId: String?, categoryType: String?, deviceType: String?, bundle: String?)
    }

    var contractIdText: String = ""
    var vehicleRecoveredLabel: String = "VEHICLE RECOVERED"
    val helplineNumbers = arrayListOf("1800 555 0100", "1800 555 0101")
    val createdAtMillis: Long = 0L
    lateinit var connectivityReceiver : Handler

    /**
     * Any auth error only posts message 1 to connectivityReceiver; it must be set up before this
     * runs or lateinit access throws.
     */
    override fun onError2(message: String?) {
        connectivityReceiver.sendEmptyMessage(1)
    }

    fun handleNotification(
        alertId: Int?,
        contractId: String?,
        bundle: String?,
        actionType: String?,
        categoryId: String?,
        vehicleType: String?,
        deviceType: String?,
        model: String?,
        createdAt: BigInteger?,
        roleIds: java.util.ArrayList<String>?
    ) {
        // These fields are set before any branching, so they hold the notification's values even
        // when bundle is null and no screen is opened.
        dashBoardViewModel.contractId = contractId
        dashBoardViewModel.refreshToken = bundle
        // Roles are replaced only when the notification names the contract already stored under
        // "contract_id" and carries at least one role; a null or empty list keeps the current
        // roles.
        if (!roleIds.isNullOrEmpty() && contractId == preferenceManager.getStringPref("contract_id", "0")) {
            dashBoardViewModel.roles = roleIds
        }

        logMessage("handleNotificationScreen alertId : $alertId , contractId : $contractId, actionType : $actionType, dashBoardViewModel.roleIds : ${dashBoardViewModel.roles}" +
                ", categoryId : $categoryId, Bundle_Notification : $bundle, " +
                "deviceType : $deviceType", "MESSAGE")
        // Handle navigation based on alertId
        logMessage("switchDialog33$alertId","MESSAGE")
        logMessage("handleNotificationScreen : is demo user"+" :"+preferenceManager.getBooleanPref("is demo user"),"MESSAGE")
        // With a null bundle no navigation happens at all, but the analytics event at the end is
        // still logged.
        if (bundle != null) {
            when (alertId) {
                1, 2, 14 -> {
                    logMessage("switchDialog44$alertId","MESSAGE")
                    // Device type "G1" always goes to alert history, whichever contract is
                    // selected.
                    if (deviceType == "G1") {
                        manageAlertHistoryNotification(contractId, categoryId, bundle)
                    } else if (contractId != preferenceManager.getStringPref("contract_id" ,"0")) {
                        showSwitchVehicleDialog(type = 0, contractId, null, null)
                    }
                    else {
                        preferenceManager.putStringPref("contract_id" , contractId)
                        binding2?.bottomNavigation?.menu?.findItem(R.id.share_location)?.isChecked =
                            true
                        val currentFragment =
                            supportFragmentManager.findFragmentById(R.id.fragment_container)
                        logMessage("currentFragment-->$currentFragment", "MESSAGE")
                        // If the map screen is already in the container, tracking is shown as its
                        // child rather than replacing the map again.
                        if (currentFragment !is SearchVehicleLocationMapFragment) {
                            replaceOrShowFragment(
                                SearchVehicleLocationMapFragment.newInstance(),
                                SearchVehicleLocationMapFragment::class.java.canonicalName,
                                false
                            )
                        } else {
                            currentFragment.showChildFragment(
                                VehicleTrackingFragment.Factory.newInstance(),
                                VehicleTrackingFragment::class.java.canonicalName
                            )
                        }
                    }
                }

                21, 20, 22 -> {
                    // An empty or null vehicle type is handled like "EV"; only a non-empty value
                    // other than "EV" takes the gasoline remote AC path.
                    if (vehicleType != null && vehicleType.isNotEmpty()) {
                        if (vehicleType == "EV") {
                            manageGeneralNotification(contractId, deviceType, vehicleType)
                        } else {
                            manageGasolineRemoteAcNotification(contractId, deviceType, "")
                        }
                    } else {
                        manageGeneralNotification(contractId, deviceType, vehicleType)
                    }

                }
                27 -> {
                    if (vehicleType != null && vehicleType.isNotEmpty()) {
                        if (vehicleType == "EV") {
                            manageDeviceAlertNotification(contractId, deviceType, vehicleType)
                        } else {
                            // Alert 27 passes "5" for non-EV vehicles, while alerts 20 to 22, 26,
                            // 29 and 30 pass an empty string.
                            manageGasolineRemoteAcNotification(contractId, deviceType, "5")
                        }
                    } else {
                        manageDeviceAlertNotification(contractId, deviceType, vehicleType)
                    }
                }

                29 ->manageGasolineRemoteAcNotification(contractId, deviceType, "")
                30 ->manageGasolineRemoteAcNotification(contractId, deviceType, "")
                26 ->manageGasolineRemoteAcNotification(contractId, deviceType, "")

                23, 24, 25 ->
                {

                    // Only "G3" is handled here; "G2", any other value and a null device type fall
                    // through and open nothing.
                    if (!deviceType.equals("G2", ignoreCase = true)) {

                        if (deviceType.equals("G3", ignoreCase = true)) {
                            logMessage(
                                "manageRemoteChargingNotification : ${supportFragmentManager.backStackEntryCount}",
                                "MESSAGE"
                            )

                            // A null alertId becomes 0, which never matches 24 or 25, so it lands
                            // in the generic branches.
                            val ev_action_type = alertId ?: 0
                            if (contractId != preferenceManager.getStringPref("contract_id" ,"0")) {
                                //When user doesn't select the correct contract_id, show the switch vehicle sheet
                                if (model == "schedule") {
                                    showSwitchVehicleDialog(2, contractId, null, null)
                                } else if (model == "remote" && (ev_action_type == 25 || ev_action_type == 24)) {
                                    showSwitchVehicleDialog(1, contractId, categoryId, null)
                                } else {
                                    showSwitchVehicleDialog(99, contractId, null, null)
                                }
                            } else {
                                // The same contract is written back here, since this branch runs
                                // only when it already equals the stored one.
                                preferenceManager.putStringPref("contract_id" , contractId)
                                binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true

                                if (model == "schedule") {
                                    val fragmet = ChargingFragment.newInstance()
                                    dashBoardState?.selectedRegion = null
                                    dashBoardState?.selectedModel = "REMOTE CHARGING SCHEDULE SCREEN"
                                    createNotificationBundle(fragmet, ChargingFragment::class.java.canonicalName)
                                    binding2?.navHostContainer?.let {
                                        supportFragmentManager.commit {
                                            replace(it.id, fragmet, ChargingFragment::class.java.canonicalName)
                                            // Reordering is disabled so this replace and its back
                                            // stack entry run in strict order.
                                            setReorderingAllowed(false)
                                            addToBackStack(ChargingFragment::class.java.canonicalName)
                                        }
                                    }
                                } else if (model == "remote" && (ev_action_type == 25 || ev_action_type == 24)) {
                                    showAlertNotification(contractId, categoryId, bundle)
                                } else {
                                    replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
                                }
                            }
                        }
                    }
                }

                3, 4, 5, 6, 7,11,13, 15,32,16,28,31,36,35,38,109,110, 112, 115,113 ->manageAlertHistoryNotification(contractId, categoryId, bundle)
                8, 9, 10, 12 ,114,102,103,101,99-> {
                    // Throws NullPointerException when actionType is null, so these alerts require
                    // an action type.
                    actionType!!
                    logMessage("manageDashBoardNotification : contractId : $contractId, actionType : $actionType" +
                            " , cache contract Id : ${preferenceManager.getStringPref("contract_id" ,"0")}", "MESSAGE")
                    // One string can never equal both "invite" and "delete", so the first half is
                    // always false; only a match with the stored contract leads to the dashboard.
                    // The stored default here is "" rather than "0".
                    if ((actionType?.equals("invite") == true && actionType?.equals("delete") == true) || contractId == preferenceManager.getStringPref("contract_id" ,"")) {
                        // On "delete" the stored contract is left as it is, since it already
                        // matches.
                        if(actionType != "delete") {
                            preferenceManager.putStringPref("contract_id" , contractId)
                        }
                        // Setting selectedItemId runs the normal navigation listener, so the
                        // dashboard opens the same way as a tap.
                        bottomNavigation()?.selectedItemId = R.id.dashboard
                    }
                    else {
                        showSwitchVehicleDialog(type = 99, contractId, null, null)
                    }
                }
                33 -> {
                    // Any open switch vehicle dialog is closed first so it does not stay on top of
                    // alert history.
                    if (switchVehicleDialog != null && switchVehicleDialog?.isShowing == true) {
                        switchVehicleDialog?.dismiss()
                        switchVehicleDialog = null
                    }
                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                }
                17 -> {

                    actionType?.let {
                        // Action types other than these six do nothing; a null actionType also
                        // does nothing.
                        when (it) {
                            "accept" -> {
                                logMessage(
                                    "handleNotificationScreen accept fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )
                                // The !! throws if the "is demo user" preference comes back null.
                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    logout(false)
                                } else {
                                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                                }
                            }

                            "delete" -> {
                                logMessage(
                                    "handleNotificationScreen delete fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )

                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    logout(false)
                                } else {
                                    bottomNavigation()?.selectedItemId = R.id.dashboard
                                }
                            }

                            "invite" -> {
                            logMessage(
                                "handleNotificationScreen invite fragment : ${supportFragmentManager.backStackEntryCount}",
                                "MESSAGE"
                            )
                            if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                logout(false)
                            } else {
                                bottomNavigation()?.selectedItemId = R.id.dashboard
                            }
                        }

                            "update" -> {
                                logMessage(
                                    "handleNotificationScreen update fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )
                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    logout(false)
                                } else {
                                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                                }
                            }

                            "NA" -> {
                                logMessage(
                                    "handleNotificationScreen NA fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )
                                // Unlike the other actions, "NA" for a demo user calls the view
                                // model's logout instead of logout(false).
                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    dashBoardViewModel.logout()
                                } else {
                                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                                }
                            }

                            "deny" -> {
                                logMessage(
                                    "handleNotificationScreen deny fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )
                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    logout(false)
                                } else {
                                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                                }
                            }
                        }
                    }
                }

                106 ->{
                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                }

                107 ->{
                    val fragmet = BookingReceiptFragment.newInstance()
                    val bundleAtm = Bundle()
                    // Both orderId and parkingId take the same createdAt value; a null createdAt
                    // becomes the text "null".
                    bundleAtm.putString("orderId", createdAt.toString())
                    bundleAtm.putString("parkingId", createdAt.toString())
                    bundleAtm.putString("bookingStatus", "done")
                    bundleAtm.putString("type", "notification")
                    fragmet.arguments = bundleAtm
                    supportFragmentManager?.apply {
                        // commit(false) means a commit that is not state loss tolerant, so it
                        // throws if called after the activity state is saved.
                        commit(false) {
                            addToBackStack(null)
                            // This targets fragment_container, while the charging schedule
                            // replaces navHostContainer.
                            replace(R.id.fragment_container, fragmet, "BookingReceiptFragment")
                        }
                    }

                }

                else -> manageAlertHistoryNotification(contractId, categoryId, bundle)

            }
        }
        // Report the clicked notification with its title and contract
        val alertTitle = intent?.getStringExtra("alertTitle")
        // Null values are left out, so only keys that are present are sent; with neither value the
        // event carries an empty map.
        val eventBundle = mutableMapOf<String,String?>()
        if (alertTitle != null) {
            eventBundle["alert_title"] = alertTitle
        }
        if (contractId != null) {
            eventBundle["contract_id"] = contractId
        }
        logAnalyticsEvent("notification_title_clicked", eventBundle.toMap())

    }

    fun openRemoteAcScreen(contractID: String?, model: String?) {
        // The contract id argument is compared with "G3" here, so a real contract id always takes
        // the gasoline path.
        val isGen3 = contractID == "G3"

        if (isGen3) {
            replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
        } else {
            val verticalTabsFragment = com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment()

            // Set vin & model once
            if (!contractID.isNullOrBlank()) {
                dashBoardState?.selectedVin = contractID
                dashBoardState?.selectedModel = model
            }

            // This is the only place here that passes true to replaceOrShowFragment; the other
            // calls pass false.
            replaceOrShowFragment(verticalTabsFragment, com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment::class.java.canonicalName, true)
        }
    }

    fun openRemoteAcGen3Screen(contractID: String?, model: String?) {
        // The opposite of openRemoteAcScreen: only "G3" opens the Gen3 climate screen, and any
        // other value returns to the dashboard.
        val isGen3 = contractID == "G3"
        if (isGen3) {
            val fragment = ClimateControlFragment.newInstance()
            // Unlike the gasoline path, only the model is stored here and not the VIN.
            dashBoardState?.selectedModel = model
            replaceOrShowFragment(fragment, ClimateControlFragment::class.java.canonicalName, false)

        } else {
            replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
        }
    }

}
