package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.RegisterNetworkListenerJob
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.DebouncedClickListener
import com.dalrafen.suzukiconnect_generation_2.util.ViewClickAdapter
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.CheckNotificationPermissionContinuation
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import dagger.android.AndroidInjection
import kotlinx.coroutines.launch
import java.util.Timer
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

class DashBoardActivity : BaseActivity(),
    dagger.android.HasAndroidInjector,
    View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    TokenAuthenticator.AuthErrorListener,
    AlertCallback,
    VerifyMPinView {

    private lateinit var preferenceManager1: SharedPrefsManager
    private var dashBoardState: DashboardViewModel? = null
    private var tripsViewModel: TripHistoryViewModel? = null

    private var profileSharedViewModel: SharedProfileViewModel? = null
    private var tripPlanningViewModel: TripPlanningViewModel? = null
    private var isNotificationReceiverRegistered = false
    var contractIdText = ""
    var vehicleRecoveredText = "VEHICLE RECOVERED"
    lateinit var dashBoardViewModel: DashBoardViewModel
    private var currentScreenTitle: String? = null
    var loadingDialog: Dialog? = null
    var popupDialog: Dialog? = null
    var noticeDialog: Dialog? = null
    val connectivityCallback = NotificationReceiver()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdate


    }


    override fun onClick(view: View?) {
        when (view?.id) {
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)?.id -> {
                binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
                    ?.isEnabled = false
                // The image is disabled before the fragment opens, and ProfileImageEnabler is
                // scheduled on a fresh Timer one second later, so a fast second tap cannot open a
                // second ProfileFragment on top of the first.
                Timer().schedule(ProfileImageEnabler(), 1000L)
                replaceOrShowFragment(
                    ProfileFragment().apply { arguments = Bundle() },
                    ProfileFragment::class.java.canonicalName,
                    true
                )


            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.evtetra.android.Evtetra.view = "DashBoard"
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)

        i("registerReceiver : isNotificationReceiverRegistered : $isNotificationReceiverRegistered")
        // The flag starts false for each new instance, so this registers once per activity
        // instance; onDestroy unregisters the same connectivityCallback.
        if (!isNotificationReceiverRegistered) {
            val networkStatusIntentFilter = IntentFilter("Notification")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(connectivityCallback, networkStatusIntentFilter)
            isNotificationReceiverRegistered = true
        }


        lifecycleScope.e(
            RegisterNetworkListenerJob(
                this
            )
        )

        onBackPressedDispatcher.addCallback(this, DashBoardBackPressedCallback(this))

        dashBoardViewModel.viewModelScope.launch(block = CheckNotificationPermissionContinuation(this))
        i("onCreate : is logged in : ${preferenceManager1.getBooleanPref("is_login")}")




        dashBoardState = ViewModelProvider(this).get(DashboardViewModel::class.java)
        tripsViewModel = ViewModelProvider(this).get(TripHistoryViewModel::class.java)
        profileSharedViewModel =
            ViewModelProvider(this).get(SharedProfileViewModel::class.java)
        tripPlanningViewModel =
            ViewModelProvider(this).get(TripPlanningViewModel::class.java)
        parkingMapViewModel =
            ViewModelProvider(this).get(ParkingMapState::class.java)
        // The login check runs after the view models and the broadcast receiver are set up, so the
        // early return to login still leaves the receiver registered, and onDestroy can unregister
        // it.
        if (!preferenceManager.getBooleanPref("is_login")!!) {

            openLoginActivity(false)

            // Returning here skips setNavigator, the TokenAuthenticator listener and the fragment
            // setup, because none of them apply to a user who is not logged in.
            return

        } else {
            i("onCreate : is logged in else : isdemo user : ${preferenceManager.getBooleanPref("is demo user")}")
        }

        val config = resources.configuration
        Utility.adjustFontScale(config, this)
        dashBoardViewModel.setNavigator(this)




        // The listener is static on TokenAuthenticator, so it holds this activity until onDestroy
        // sets it back to null.
        TokenAuthenticator.listener = this


        if (preferenceManager.getBooleanPref("is demo user")!!) {

            replaceOrShowFragment(
                DemoUserFragment().apply { arguments = Bundle() },
                DemoUserFragment::class.java.canonicalName,
                false
            )
            // A demo user who opens the app from a notification is logged out, because
            // notification handling only runs in the non-demo branch.
            if (isNotificationIntent())
                logout(false)
        } else {
            currentScreenTitle = intent.getStringExtra("ProfileUrl")
            val roles = intent.getIntegerArrayListExtra("RoleIds")
            roles?.let { dashBoardViewModel.roles = it }

            binding2?.bottomNavigation?.setOnNavigationItemSelectedListener(this)
            i("onCreate : is logged in else intent.extras : ${intent.extras}:")
            i("IS_NOTIFICATION_BUNDLE_DATA11${preferenceManager.getBooleanPref("is notification bundle data")}")

            // A notification launch is handled directly and skips
            // attachFragmentsToBottomNavigation. The stored notification data and the bundle flag
            // are then cleared, so a later launch does not treat the same data as new.
            if (isNotificationIntent()) {
                i("onCreate : checkIfNotificationIntent00 : ${intent.extras}:")

                handleIntent(intent, false)
                clearNotificationData()
                preferenceManager.putBooleanPref(
                    "is notification bundle data",
                    false
                )

            } else {
                i("onCreate : checkIfNotificationIntent11 : ${intent.extras}:")
                attachFragmentsToBottomNavigation(savedInstanceState)
            }
        }

        dashBoardState?.statusMessage?.observe(
            this,
            ObserverCallback(
                2,
                RPinKeyObserver(this)
            )
        )

        // A null preference leaves the icon at index 3 as the menu defines it; only an explicit
        // true or false replaces it.
        val parkingVieFlagFromPrefs = preferenceManager.getBooleanPref("parking_view_flag")
        parkingVieFlagFromPrefs?.let {
            if (it) {
                // Index 3 is taken to be the parking tab, so reordering the bottom menu will put
                // this icon on the wrong item.
                getBottomNavigation()?.menu?.getItem(3)?.icon =
                    resources?.getDrawable(R.drawable.parking_tab_notnew_unselected, theme)
            } else {
                getBottomNavigation()?.menu?.getItem(3)?.icon =
                    resources?.getDrawable(R.drawable.ic_parking_tab, theme)
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // inflating menu options
        menuInflater.inflate(R.menu.main_menu, menu)
        // The !! throws if the inflated menu has no action_setting item. The settings view gets a
        // debounced listener so repeated taps do not stack several SettingsFragments.
        menu?.findItem(R.id.action_setting)!!.actionView?.run {
            setOnClickListener(DebouncedClickListener(ViewClickAdapter {
                replaceOrShowFragment(
                    SettingsFragment().apply { arguments = Bundle() },
                    SettingsFragment::class.java.canonicalName,
                    true
                )
                binding2?.bottomNavigation?.isSelected = false
                // While settings is shown, no bottom tab appears checked; the exclusive flag keeps
                // the group single-choice once it is made checkable again.
                binding2?.bottomNavigation?.menu?.setGroupCheckable(0, false, true)
            }))
        }

        // visibility of menu options
        menu?.run {
            findItem(R.id.action_setting).isVisible = true
            findItem(R.id.action_filter).isVisible = false
            findItem(R.id.action_logout).isVisible = false
            findItem(R.id.action_info).isVisible = false
            findItem(R.id.action_call).isVisible = false
            findItem(R.id.action_trash).isVisible = false
            findItem(R.id.action_blank).isVisible = false
            findItem(R.id.action_merge_trips).isVisible = false
            findItem(R.id.action_close).isVisible = false
            findItem(R.id.action_list).isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // The dialog is dismissed and its reference dropped so the activity is not kept alive
        // through it after destruction.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        clearNotificationData()
        TokenAuthenticator.listener = null

        currentScreenTitle = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityCallback)
        inAppUpdate.onDestroy()
        // binding2 lives in the companion object and would otherwise hold this activity's views
        // after destruction; any callback that runs later must allow for it being null.
        binding2 = null

    }


    override fun onLowMemory() {
        super.onLowMemory()

    }

    override fun onNewIntent(intent: Intent?) {

        i(
            "onNewIntent : intent : ${intent?.extras}, " +
                    "dashBoardViewModel.isResumedFromBackground : ${dashBoardViewModel.isResumedFromBackground}"
        )

        super.onNewIntent(intent)
        i("onNewIntent : intent : ${intent?.extras}, fragments : ${supportFragmentManager.fragments}")

        // Only intents whose "Bundle_Notification" extra equals that same string are handled. The
        // flag is raised first so handling can tell that notification data is present, and the
        // foreground extra picks the second argument passed to handleIntent.
        if (intent?.extras != null
            && intent.extras?.getString("Bundle_Notification") != null
            && intent.extras?.getString("Bundle_Notification") == "Bundle_Notification"
        ) {
            preferenceManager.putBooleanPref("is notification bundle data", true)
            if (intent.extras?.getBoolean("isForegroundNotification") == true) {
                handleIntent(intent, false)
            } else {
                handleIntent(intent, true)
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // This observer is re-added in onResume each time, so removing it here stops observers
        // from piling up over repeated resume cycles.
        profileSharedViewModel?.profilePicUrl?.removeObservers(this)

    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        i("onRestoreInstanceState : onSaveInstanceState : $savedInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        inAppUpdate.checkForUpdate()
        inAppUpdate.registerUpdateListener()
        if (!preferenceManager.getBooleanPref("is demo user")!!) {
            i("onResume : intent profileUrl : $currentScreenTitle")
            // A profile URL passed in the launch intent takes priority over the one stored in
            // preferences; the stored value may be null.
            profileSharedViewModel?.let { mViewModel ->
                if (currentScreenTitle != null) {
                    mViewModel
                        .setProfilePicUrl(
                            preferenceManager,
                            currentScreenTitle
                        )
                } else {
                    mViewModel.setProfilePicUrl(
                        preferenceManager,
                        preferenceManager.getStringPref("profile_url", null)
                    )
                }

                mViewModel.profilePicUrl.observe(this, ObserverDispatcher(this, 1))
            }

            setSupportActionBar(binding2?.includedBinding?.toolbar)
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
                ?.setImageDrawable(resources.getDrawable(R.drawable.ic_settings_icon, theme))
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
                ?.setOnClickListener(this)
            showProfileLayout()

        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        i("onSaveInstanceState : onSaveInstanceState : $outState")
    }

    override fun onStart() {
        super.onStart()
        // Set to false when the activity becomes visible and to true in onStop, so it is true only
        // while the activity is stopped, which onNewIntent reads and logs.
        dashBoardViewModel.isResumedFromBackground = false
    }
    override fun onStop() {
        super.onStop()
        dashBoardViewModel.isResumedFromBackground = true
    }

    interface DashBoardCallback {
        fun onAlertReceived(
            alertId: Int, contractId: String,
            errorCodes: java.util.ArrayList<Int>, action: String
        )

        fun onNotificationAction(
            errorCode: Int,
            contractId: String,
            action: String,
            msgBody: String,
            alertTitle: String
        )

        fun onRetry()
        fun onDismiss()
    }

    fun showVerifyPinFragment() {
        dashBoardState?.setErrorMessage(dashBoardViewModel.deviceId)
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        i("current fragment${current?.tag}", "MESSAGE")
        supportFragmentManager.commit {
            // This is set inside the commit block, before the fragment is created, so the new
            // VerifyMPinFragment reads an empty source screen instead of a value left by an
            // earlier caller.
            VerifyMPinFragment.sourceScreen = ""
            replace(
                R.id.fragment_container,
                VerifyMPinFragment().apply { arguments = Bundle() },

                )
            setReorderingAllowed(true)
            // The back-stack entry name is the canonical name of String, because the tag is turned
            // into a string before ::class is taken, so every entry added here has the same name
            // whatever fragment was current, and a null current tag becomes "null" rather than
            // failing.
            addToBackStack(current?.tag.toString()::class.java.canonicalName)
        }
    }
    private var parkingMapViewModel: ParkingMapState? = null

    companion object {
        var dashboardFlag = false
        /**
         * Static, so it is shared by every instance of this activity; a newer instance's
         * setContentView replaces the reference, and an older instance's onDestroy sets it to
         * null.
         */
        var binding2: MainActivityBinding? = null
    }
}
