package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment

class DashBoardActivity : BaseActivity(), dagger.android.HasAndroidInjector, View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener,
    TokenAuthenticator.AuthErrorListener, VerifyMPinView, AlertCallback {

    lateinit var activityIntent: Intent
    lateinit var androidInjector: dagger.android.DispatchingAndroidInjector<Any>
    var alertDialog: Dialog? = null
    var promptDialog: Dialog? = null

    companion object {
        @JvmField
        var binding: MainActivityBinding? = null
    }

    var nearbyFlowHandler: CallListAdapter? = null
    var profileSharedViewModel: SharedProfileViewModel? = null
    var dashBoardState: DashboardViewModel? = null
    val connectivityReceiver = ConnectivityReceiver()

    var contractIdText: String = ""

    var vehicleRecoveredLabel = "VEHICLE RECOVERED"
    val helplineNumbers = arrayListOf("1800 555 0100", "1800 555 0101")
    val createdAtMillis: Long = 0

    // Handles a successful vehicle switch: stores the response, updates the stored tokens and
    // contract id, and routes the user to the screen that matches the alert type.
    fun handleSwitchVehicleSuccess(it: DashBoardResponse) {
        dashBoardState?.dashboardResponse?.value = it
        val dashboard =
            supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName)
        val dashboardFragment: DashboardFragment? = if (dashboard is DashboardFragment) dashboard else null
        // The dashboard is refreshed directly only when it is attached and visible; a hidden
        // instance is not notified here.
        if (dashboardFragment != null) {
            if (dashboardFragment.isVisible) {
                val dFragment = dashboardFragment.getDashBoardFragmentViewModel()
                if (dFragment.getNavigator() != null) {
                    (dFragment
                        .getNavigator() as DashBoardNavigator).onDashboardResponse(
                        it
                    )
                }
            }
        }
        dashBoardState?.isRetrying = true
        // Index 3 of the bottom menu is assumed to be the parking tab; its icon follows the stored
        // parking flag.
        when (preferenceManager.getBooleanPref("parking_view_flag")) {
            true -> {
                getBottomNavigation()?.menu?.getItem(3)?.icon =
                    resources.getDrawable(R.drawable.parking_tab_notnew_unselected, theme)

            }

            false -> {
                getBottomNavigation()?.menu?.getItem(3)?.icon =
                    resources.getDrawable(R.drawable.ic_parking_tab, theme)
            }
        }



        // Everything below runs only when the view model holds a contract id; with a null id the
        // stored tokens, routing and version check are all skipped, and only the response and
        // parking icon are updated.
        if (getDashBoardViewModel().contractId != null) {
            preferenceManager.putStringPref(
                "contract_id",
                getDashBoardViewModel().contractId
            )

            // The JWT token is written even when the response carries none, so a null value here
            // replaces the stored one.
            preferenceManager.putStringPref(
                "key_jwt_token", it.result.data?.tkn
            )
            // The refresh token is only written when present, so the previously stored one
            // survives a response without it.
            if (it.result.data?.refreshToken != null) {
                preferenceManager.putStringPref(
                    "refresh_token", it.result.data?.refreshToken
                )
            }


            // Each role id selects a landing screen; ids outside 0 to 5 fall back to the dashboard
            // tab.
            when (getDashBoardViewModel().roleId) {
                0 -> {
                    getBottomNavigation()?.setSelectedItemId(R.id.share_location)
                }
                1 -> {
                    showAlertNotification(
                        getDashBoardViewModel().contractId,
                        getDashBoardViewModel().categoryId,
                        getDashBoardViewModel().tag
                    )
                }
                2 -> {
                    binding?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
                    val bundle = Bundle()
                    val chargingFragment = ChargingFragment()
                    chargingFragment.arguments = bundle
                    // Arguments are cleared before the screen name is set so the charging screen
                    // does not receive ones left from an earlier route.
                    dashBoardState?.screenArguments = null
                    dashBoardState?.screenName = "REMOTE CHARGING SCHEDULE SCREEN"
                    replaceOrShowFragment(
                        chargingFragment,
                        ChargingFragment::class.java.canonicalName,
                        false
                    )
                }
                3 -> {
                    binding?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
                    // With no fuel type the remote AC screen cannot pick a variant, so the
                    // dashboard is shown instead; "EV" opens the Gen3 screen and any other value
                    // opens the older one.
                    if (it.result.data?.dashboardData?.fuelType != null) {
                        if (it.result.data?.dashboardData?.fuelType == "EV") {
                            openRemoteAcGen3Screen(it.result.data?.dashboardData?.deviceType, "")
                        } else {
                            openRemoteAcScreen(it.result.data?.dashboardData?.deviceType, "")
                        }
                    } else {
                        replaceOrShowFragment(
                            DashboardFragment.Factory.newInstance(),
                            DashboardFragment::class.java.canonicalName,
                            false
                        )
                    }
                }
                4 -> {
                    binding?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
                }
                5 -> {
                    // Unlike role 3, the dashboard tab is marked checked only when a fuel type is
                    // present.
                    if (it.result.data?.dashboardData?.fuelType != null) {
                        binding?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
                        if (it.result.data?.dashboardData?.fuelType == "EV") {
                            // Role 5 passes "5" as the second argument, where role 3 passes an
                            // empty string, so the opened screen can tell the two routes apart.
                            openRemoteAcGen3Screen(it.result.data?.dashboardData?.deviceType, "5")
                        } else {
                            openRemoteAcScreen(it.result.data?.dashboardData?.deviceType, "5")
                        }
                    } else {
                        replaceOrShowFragment(
                            DashboardFragment.Factory.newInstance(),
                            DashboardFragment::class.java.canonicalName,
                            false
                        )
                    }
                }
                else -> {
                    getBottomNavigation()?.setSelectedItemId(R.id.dashboard)
                }
            }
            // Runs after routing, so any handling of the vehicle change sees the tab already
            // chosen above.
            onVehicleSwitched()

            // Route to live tracking only when the remembered tab index is 1 or 2; a null index or
            // any other value leaves the screen chosen by the role switch in place.
            if (dashBoardState?.selectedIndex?.value != null) if ( dashBoardState?.selectedIndex?.value == 1 || dashBoardState?.selectedIndex?.value == 2) {
                getBottomNavigation()?.setSelectedItemId(R.id.share_location)
                val mapFragment =
                    supportFragmentManager.findFragmentById(R.id.fragment_container)
                // The child tracking screen is attached only if the map screen is already the one
                // in the container; otherwise nothing is shown here.
                if (mapFragment is SearchVehicleLocationMapFragment) {

                    mapFragment.showChildFragment(
                        VehicleTrackingFragment.Factory.newInstance(),
                        VehicleTrackingFragment::class.java.canonicalName
                    )

                }
            }
            // The store version check runs last, after tokens are saved and the screen is chosen.
            checkPlayStoreVersion()
        }
    }

    /**
     * Receives alert events and user actions from alert and notification views shown over the
     * dashboard.
     */
    interface DashBoardCallback {
        fun onAlertReceived(type: Int, message: String, alerts: ArrayList<Int>, data: String)
        fun onRetry()
        fun onNotificationAction(type: Int, vehicleId: String, alertId: String, location: String, scheduleUniqueId: String)
        fun onDismiss()
    }
}
