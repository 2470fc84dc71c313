/*
 * Runs the main signed-in screen. A bottom navigation bar swaps one fragment at a time into a
 * shared container, a toolbar header is reshaped by static helpers that other screens call, and
 * several dialogs report session, service and vehicle-switch events. Notification intents from
 * onCreate or onNewIntent pass through handleIntent into handleNotification, which routes by alert
 * id to a screen, or to a switch-vehicle dialog when the alert's contract differs from the stored
 * "contract_id". onDashboardLoaded then hands the loaded dashboard to handleSwitchVehicleSuccess,
 * which stores tokens and the contract and routes again by role id. Auth, session and update
 * callbacks become message codes 1, 2 and 3 on the main-thread handler connectivityReceiver, while
 * local "Notification" broadcasts go to connectivityCallback. The static binding2 is set in
 * onCreate and cleared in onDestroy, so every static header helper does nothing outside that
 * window.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardFragmentViewModel
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator.AuthErrorListener
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.UpdateParkedViewRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.RegisterNetworkListenerJob
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DebouncedClickListener
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.util.compressor.loadProfileThumbnail
import androidx.lifecycle.Observer
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.checkNotificationPermissionContinuation
import com.dalrafen.suzukiconnect_generation_2.util.ViewClickAdapter
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Acts as the navigator for its own view model and as the host for fragments and the token
 * authenticator. Most overrides below are callbacks that end in a dialog, a stored preference or a
 * fragment change. Every fragment change goes through replaceOrShowFragment.
 */
class DashBoardActivity : BaseActivity<MainActivityBinding, DashBoardViewModel>(), HasAndroidInjector, View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener, AuthErrorListener, VerifyMPinView, AlertCallback {

    /**
     * Screens register through addListener. onVehicleSwitched calls onRetry on each registered
     * screen, and onTokenUpdated calls onDismiss on each one.
     */
    interface DashBoardCallback {
        fun onNotificationAction(
            alertId: Int,
            isSuccess: String?,
            resultTitle: String?,
            resultString: String?,
            contractId: String?
        )

        fun onAlertReceived(
            alertId: Int,
            actionType: String?,
            roleIds: ArrayList<Int>?,
            contractId: String?
        )

        fun onRetry()

        fun onDismiss()
    }

    var launchIntent: Intent? = null
    var activityIntent: Intent? = null
    /**
     * handleIntent keeps the notification intent here only when its contract differs from the
     * stored one, and tags it first with "foregroundClickNotification". onDashboardLoaded reads it
     * to decide whether the feedback animation plays before routing.
     */
    var notificationIntent: Intent? = null
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * Assigned in onCreate before the login check, so it is set even when onCreate returns early
     * to open login. onNavigationItemSelected reads it on every tab change.
     */
    lateinit var parkingMapViewModel: ParkingMapState
    /**
     * createViewModel fills this on its first call. Its isInitialized guard keeps one instance and
     * injects the repository and preferences into it only once.
     */
    lateinit var dashBoardViewModel: DashBoardViewModel
    var pendingAction: String? = null
    var progressDialog: Dialog? = null
    var currentIndex: Int = 0
    var alertDialog: Dialog? = null
    var messageDialog: Dialog? = null
    var serviceStoppedDialog: Dialog? = null
    var confirmDialog: Dialog? = null
    var promptDialog: Dialog? = null
    var sessionDialog: Dialog? = null
    var loadingDialog: Dialog? = null
    var popupDialog: Dialog? = null
    var noticeDialog: Dialog? = null
    var feedbackDialog: Dialog? = null
    var switchVehicleDialog: Dialog? = null
    var switchVehicleAnimation: Dialog? = null
    private var dialog: Dialog? = null
    @Inject
    lateinit var dataManager: SharedPrefsManager
    var nearbyFlowHandler: CallListAdapter? = null
    var dashBoardState: DashboardViewModel? = null
    var tripsViewModel: TripHistoryViewModel? = null
    var profileSharedViewModel: SharedProfileViewModel? = null
    var tripPlanningViewModel: TripPlanningViewModel? = null
    var isInitialized: Boolean = false
    /**
     * Keeps connectivityCallback from being registered twice on the same activity instance. The
     * annotation renames only the JVM setter.
     */
    @set:JvmName("assignNotificationReceiverRegistered") var isNotificationReceiverRegistered = false
    /**
     * Filled from the broadcast's "contractId" extra. Any value present must be a decimal number,
     * because toBigInteger throws on other text.
     */
    var contractId: BigInteger? = null

    //Notification alter
    var contractId2: String? = null
    var deviceType: String? = null
    /**
     * connectivityCallback sets this for alert ids 1, 2 and 14 ("TOWAWAY", "SVT", "SVT_IG"). Any
     * other id leaves the previous value, and showContractAlert passes it to the alert dialog.
     */
    var alertType: String = ""
    /**
     * Despite its name, this holds the alert's "messageDate" text. showContractAlert rewrites it
     * into display form before building the dialog.
     */
    var contractIdText: String = ""
    var alertAddress: String = ""
    var recoveryStatus: String = "VEHICLE RECOVERED"
    /**
     * disableTracking and performTrackingOperation send this as the reason text of the
     * tracking-disable request.
     */
    var vehicleRecoveredLabel = "VEHICLE RECOVERED"
    var vehicleRecoveredText = "VEHICLE RECOVERED"
    val helplineNumbers: ArrayList<String> = arrayListOf("1800 555 0100", "1800 555 0101")
    /**
     * The parking tab replaces its fragment only while this is true, and then clears it. Every
     * other tab sets it back to true, so selecting parking twice in a row runs the replace only
     * once.
     */
    var isFirstLoad: Boolean = true
    /**
     * Filled from the broadcast's "vrn" extra and passed as the last argument to the vehicle alert
     * dialog.
     */
    var vehicleLocation: String = ""
    val createdAtMillis: Long = 0
    /**
     * Despite its name, this holds the launch intent's "ProfileUrl" extra. onResume prefers it
     * over the stored "profile_url" as the profile picture address.
     */
    var currentScreenTitle: String? = null
    /**
     * onAlertSelected sets this to the alert count, and openNotifications resets it to zero.
     */
    var badgeCount: Int = 0
    val TAG = "DashBoardActivity"
    var numericValue: BigInteger? = null
    var stringValue: String? = null
    var flagEnabled = true

    /** The toolbar's content view, where the header's title, back and vehicle views live. */
    @get:JvmName("headerViewValue")
    val headerView: View?
        get() = getHeaderView()

    /**
     * Without the annotation, the property's JVM getter would be named getBottomNavigation and
     * clash with the function of that name below. The same holds for headerView and rootLayout.
     */
    @get:JvmName("bottomNavigationValue")
    val bottomNavigation: BottomNavigationView?
        get() = getBottomNavigation()

    @get:JvmName("rootLayoutValue")
    val rootLayout: ConstraintLayout?
        get() = getRootLayout()

    /**
     * These three read through the static binding2, so they return null before onCreate sets it
     * and after onDestroy clears it.
     */
    fun getHeaderView(): View? = binding2?.includedBinding?.contentView

    fun getBottomNavigation(): BottomNavigationView? = binding2?.bottomNavigation

    fun getRootLayout(): ConstraintLayout? = binding2?.includedBinding?.constraintLayout

    /** Shows or hides the header layout above the screen (a View visibility constant). */
    fun showSlideUpLayout(visibility: Int) {
        getRootLayout()?.visibility = visibility
    }

    /** Shows or hides the header's vehicle number block (a View visibility constant). */
    fun showVehicleName(visibility: Int) {
        getHeaderView()?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)?.visibility = visibility
    }

    /** Shows or hides the toolbar's list action. */
    fun showActionList(isVisible: Boolean) {
        binding2?.includedBinding?.toolbar?.menu?.findItem(R.id.action_list)?.isVisible = isVisible
    }

    /**
     * Runs on the main looper, so dialogs and observable writes happen on the main thread
     * whichever thread posted the message. onAuthError posts code 1, onSessionExpired code 2 and
     * onAppUpdateRequired code 3; any other code is ignored.
     */
    val connectivityReceiver: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            when (message.what) {
                1 -> {
                    // Code 1 calls onDestroyView directly on each fragment that is resumed,
                    // state-saved or in layout. It then shows the logout dialog.
                    val activeFragment = supportFragmentManager.fragments
                    if (activeFragment.isNotEmpty()) {
                        for (fragment in supportFragmentManager.fragments) {
                            if (fragment.isResumed || fragment.isStateSaved || fragment.isInLayout)
                            {
                                fragment?.onDestroyView()
                            }
                        }
                    }
                    // The parameter named message gets the title text and logout gets the body
                    // text. isLogout true is handed on to the dialog's click listener.
                    showSessionExpiredDialog(resources.getString(R.string.logout_confirmation_title),resources.getString(R.string.logout_confirmation_message), true)
                }
                2 -> {
                    // obj must be an ErrorResponse, since the cast throws on anything else. The
                    // concurrent-session flag is raised after the response is stored, so a reader
                    // of the flag finds the response already there.
                    BaseFragment.sessionErrorResponse.value = message.obj as ErrorResponse
                    BaseFragment.concurrentSessionError.value=true
                    return
                }
                3 -> {
                    // appUpdateAllowed is set before the response is published, so anything
                    // reacting to appUpdateResponse already sees the flag as true.
                    BaseFragment.appUpdateAllowed = true
                    BaseFragment.appUpdateResponse.value = message.obj as ErrorResponse
                }
            }
        }
    }

    /**
     * Registered in onCreate for the local "Notification" action and unregistered in onDestroy. It
     * acts only on broadcasts for the contract currently stored in preferences. Ids 1, 2 and 14
     * may pop the vehicle alert dialog, and ids 117 to 120 drive the service-stopped dialog.
     */
    val connectivityCallback: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // With a null intent, alertId is null and matches none of the branches below. A
            // missing extra gives 0, which also matches none.
            val alertId = intent?.getIntExtra("alertId", 0)
            val alertDate = intent?.getStringExtra("messageDate")
            val address = intent?.getStringExtra("address")
            // toString on a missing extra gives the text "null", which fails the comparison with
            // the stored contract unless the stored value is that same text.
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

            // Marks the preference only when the "Bundle_Notification" extra equals that same
            // literal. Any other value leaves the preference untouched.
            if (intent?.extras != null && intent.extras!!.getString("Bundle_Notification") != null) if (intent.extras!!
                    .getString("Bundle_Notification") == "Bundle_Notification"
            ) {
                preferenceManager.putBooleanPref("is notification bundle data", true)
            }


            // The stored default "0" applies when no contract is saved. A broadcast for another
            // vehicle then changes nothing beyond the fields read above.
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
                if (alertId == 1 || alertId == 2 || alertId == 14) {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_container)
                    val isServiceStopped = isServiceStopped
                    Utility.log("Current Fragment : " + fragment?.tag + ", actionType : " + actionType)

                    // Action type "0" may open the popup. Any other action type instead closes an
                    // open alert dialog, unless the map screen is in the container.
                    if (actionType == "0") {
                        // No popup appears while the tracking screen or the PIN screen occupies
                        // the container. Only the date and address above are kept for such a case.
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
                            // When the map, the tracking screen or the dashboard is already
                            // showing, the alert is only logged.
                            if (trackingFragment is SearchVehicleLocationMapFragment || trackingFragment is VehicleTrackingFragment || fragment is DashboardFragment) {
                                Utility.log("Current fragment : " + fragment?.tag)
                            } else {
                                // isSilent is a nullable Boolean, so a null intent fails this test
                                // as well as an explicit true.
                                if (isSilent == false) {
                                    // Looks one level down, at the first visible child of the
                                    // container's fragment, so the popup is skipped while a
                                    // tracking screen is nested there.
                                    val currentFragment =
                                        fragment?.childFragmentManager?.fragments?.find {
                                            it.isVisible
                                        }
                                    if (currentFragment !is VehicleTrackingFragment) {
                                        // Alerts 1 and 14 always open the dialog here. Alert 2
                                        // opens it only when the "trackingStatus" extra is true,
                                        // for example alert 2 with trackingStatus false shows
                                        // nothing.
                                        if (alertId == 1 || alertId == 14) {
                                            showContractAlert(this@DashBoardActivity)
                                        }else if(alertId == 2){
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
                    // Ids 117 to 120 act only for silent broadcasts, and any other id outside 1, 2
                    // and 14 is ignored.
                    when (alertId) {
                        117 -> {
                            Utility.log("Stopping Service on$alertId")
                            if (isSilent == true) {
                                // isServiceStopped lives in the companion, so it outlasts this
                                // activity instance and is read again when 119 arrives.
                                isServiceStopped = true
                                // The previous alert and service dialogs are closed and forgotten
                                // first, so the field then refers only to the new dialog on
                                // screen.
                                if (alertDialog != null && alertDialog!!.isShowing) {
                                    alertDialog?.dismiss()
                                    alertDialog = null
                                }
                                dismissLoadingDialog()
                                if (serviceStoppedDialog != null && serviceStoppedDialog!!.isShowing) {
                                    serviceStoppedDialog?.dismiss()
                                    serviceStoppedDialog = null
                                }
                                showServiceStoppedDialog(getString(R.string.service_stopped_msg))
                            }
                        }
                        118 -> {
                            Utility.log("Stopping Service off$alertId")

                            if (isSilent == true) {
                                // This re-enables the reject path for 119. Only serviceStoppedDialog is
                                // closed, and alertDialog is left as it is.
                                isServiceStopped = false
                                if (serviceStoppedDialog != null && serviceStoppedDialog!!.isShowing) {
                                    serviceStoppedDialog?.dismiss()
                                    serviceStoppedDialog = null
                                }
                            }

                        }
                        // Alert 119 closes both dialogs and shows the reject message only when no
                        // stop is in force. For example, after 117 then 119 nothing is shown,
                        // while after 118 then 119 the reject dialog appears.
                        119 -> {
                            Utility.log("Stopping Service off$alertId")
                            if (isSilent == true) {
                                if (alertDialog != null && alertDialog!!.isShowing) {
                                    alertDialog?.dismiss()
                                    alertDialog = null
                                }
                                if (serviceStoppedDialog != null && serviceStoppedDialog!!.isShowing) {
                                    serviceStoppedDialog?.dismiss()
                                    serviceStoppedDialog = null
                                }
                                if (!isServiceStopped) {
                                    showServiceStoppedDialog(getString(R.string.service_reject_msg))
                                }

                            }
                        }
                        // Alert 120 only closes the service dialog and leaves isServiceStopped
                        // unchanged.
                        120 -> {
                            if (isSilent == true) {
                                if (serviceStoppedDialog != null && serviceStoppedDialog!!.isShowing) {
                                    serviceStoppedDialog?.dismiss()
                                    serviceStoppedDialog = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * State here is static, so it is shared by every instance of the activity in the process and
     * outlives any single one.
     */
    companion object {
        @JvmField
        var isServiceStopped: Boolean = false

        /**
         * The activity's binding, held statically so that fragments and static helpers can reach
         * the header and bottom bar. onCreate assigns it and onDestroy clears it, and binding,
         * mainBinding and getBinding are aliases for it.
         */
        @JvmField
        var binding2: MainActivityBinding? = null

        var dashboardFlag = false
        var isActive: Boolean = false

        /**
         * Renaming the getter avoids a JVM clash with getBinding() below. The getter would
         * otherwise have that same name.
         */
        @get:JvmName("bindingValue")
        var binding: MainActivityBinding?
            get() = binding2
            set(value) { binding2 = value }

        var mainBinding: MainActivityBinding?
            get() = binding2
            set(value) { binding2 = value }

        fun getBinding(): MainActivityBinding? = binding2

        @get:JvmName("headerViewValue")
        val headerView: View?
            get() = getHeaderView()

        fun getHeaderView(): View? = binding2?.includedBinding?.contentView

        fun getBottomNavigation(): BottomNavigationView? = binding2?.bottomNavigation

        fun getBottomNavView(): BottomNavigationView? = binding2?.bottomNavigation

        @get:JvmName("rootLayoutValue")
        val rootLayout: ConstraintLayout?
            get() = getRootLayout()

        fun getRootLayout(): ConstraintLayout? = binding2?.includedBinding?.constraintLayout

        /**
         * Both look up views inside the header. They return null while no binding is set or when
         * the header lacks that id.
         */
        fun getShareTrip(): ImageView? = getHeaderView()?.findViewById(R.id.tripShareLocationIcon)

        fun getIvDownload(): ImageView? = getHeaderView()?.findViewById(R.id.ivDownload)

        // Switches the toolbar to a plain titled screen with a back button
        @JvmStatic
        fun showTitleToolbar(title: String?) {
            // The header block is forced visible and the bottom bar hidden. showProfileLayout
            // later makes the profile views visible again but does not change the bottom bar's
            // visibility.
            binding?.includedBinding?.constraintLayout?.visibility = View.VISIBLE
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


        val toolbarLayout: ConstraintLayout?
            get() = mainBinding?.includedBinding?.constraintLayout

        val toolbarContentView: View?
            get() = mainBinding?.includedBinding?.contentView

        @get:JvmName("bottomNavigationValue")
        val bottomNavigation: BottomNavigationView?
            get() = mainBinding?.bottomNavigation

        /**
         * Static so that callers holding only the activity can raise the vehicle alert. It reads
         * the stored contract and closes any open alert dialog. The date text is reformatted, and
         * the new dialog is kept in activity.alertDialog so that later broadcasts can close it.
         */
        fun showContractAlert(activity: DashBoardActivity) {
            val vehicleId =
                activity.preferenceManager.getStringPref(
                    "contract_id",
                    "0"
                )
            activity.dismissLoadingDialog()

            // Text in the "yyyy-MM-dd HH:mm:ss" pattern is rewritten in the "hh:mm a, dd MMM yyyy"
            // pattern. Text that does not parse becomes empty, and empty text skips the step.
            if (activity.contractIdText.isNotEmpty()) {
                val activatedTime = activity.contractIdText
                activity.contractIdText = try {
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    ).parse(activatedTime)
                    SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.getDefault()).format(date)
                } catch (e: Exception) {
                    ""
                }

            }

            // Keeping the dialog in alertDialog lets dismissLoadingDialog and the 117 and 119
            // handlers close it. Touches outside the dialog are set not to cancel it.
            activity.alertDialog = DialogUtils.showVehicleAlertDialog(
                activity.contractId2,
                activity.contractIdText,
                activity.alertAddress,
                activity.alertType,
                activity,
                AlertActionClickListener(
                    2,
                    activity,
                    vehicleId
                ),
                DashboardDrawableCallback(activity, vehicleId, 0),
                AlertDismissListener(activity, 0),
                activity.vehicleLocation
            ).also { it.setCanceledOnTouchOutside(false) }
            activity.alertDialog?.show()
            activity.dashBoardState?.loadingState?.value = true
        }

        /**
         * Enables every bottom menu item, or only the given one when [enableAll] is false.
         * */
        fun setBottomMenuEnabled(enableAll: Boolean, item: MenuItem) {
            // With no binding the call does nothing.
            val menu = mainBinding?.bottomNavigation?.menu ?: return
            for (menuItem in menu) {
                if (enableAll) {
                    menuItem.isEnabled = true
                } else {
                    // For example, selecting parking leaves only parking enabled.
                    // disableMenuItemTemporarily then disables parking too and posts the call that
                    // re-enables every item.
                    menuItem.isEnabled = menuItem.itemId == item.itemId
                }
            }
        }
    }


    /**
     * Builds the header used on tab roots, with the app logo, the profile block and the "lut" text
     * under the logo. The back button, title, vehicle number and trip icons are hidden. onResume
     * calls it for every non-demo user.
     */
    fun showProfileLayout() {
        mainBinding?.includedBinding?.constraintLayout?.visibility = View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility =
            View.VISIBLE
        // New layout parameters replace whatever "lut" had. If the logo is missing, "lut" gets
        // parameters with no constraints at all.
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // These margins are raw pixels, because ConstraintLayout.LayoutParams stores margins in
        // pixels rather than dp.
        lp.setMargins(0, 5, 0, 0)

        mainBinding?.includedBinding?.contentView?.let {
            it.findViewById<ImageView>(R.id.app_logo_cl)?.let { appLogo ->
                lp.topToBottom = appLogo.id
                lp.leftToLeft = appLogo.id
                lp.rightToRight = appLogo.id
            }
        }
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.layoutParams =
            lp
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility =
            View.GONE

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility =
            View.GONE

        /**
         * Loading profile image
         * */
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
            ?.let {
                // The guest-invite drawable is passed as the last argument, next to
                // dashBoardViewModel.tag.
                loadProfileThumbnail(
                    this,
                    it,
                    dashBoardViewModel.tag,
                    resources.getDrawable(R.drawable.ic_guest_userinvite, theme)
                )
            }

        /**
         * Marking the bottom navigation as selected.
         * */
        mainBinding?.bottomNavigation?.isSelected = true
    }

    /**
     * Builds a titled header with a back button, and hides the bottom bar, logo and profile block.
     * The title starts at one ninth of the screen width, and "lut" sits centred under the title.
     */
    fun showTitleLayout(title: String) {
        mainBinding?.includedBinding?.constraintLayout?.visibility = View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        bottomNavigation?.visibility = View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =
            View.VISIBLE
        mainBinding?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility =
            View.GONE
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.text =
            title
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility =
            View.VISIBLE
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The width comes from the window manager's default display. For example, a
        // 1080-pixel-wide display gives a 120-pixel start margin.
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val dm: DisplayMetrics = Utility.displayMetrics(wm)
        wm.defaultDisplay.getMetrics(dm)

        lp.setMargins(dm.widthPixels / 9, 10, 0, 0)
        // Zero is ConstraintLayout.LayoutParams.PARENT_ID, so the title is pinned to the parent's
        // top, start and end.
        lp.topToTop = 0
        lp.startToStart = 0
        lp.endToEnd = 0

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.layoutParams =
            lp

        val lp1 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp1.setMargins(0, 0, 0, 0)

        mainBinding?.includedBinding?.contentView?.let {
            it.findViewById<TextView>(R.id.screen_title)?.let { screenTitle ->
                lp1.topToBottom = screenTitle.id
                lp1.leftToLeft = screenTitle.id
                lp1.rightToRight = screenTitle.id
            }
        }
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.layoutParams =
            lp1
    }

    /**
     * An empty error list does nothing. Code 111087 opens the PIN screen. Any other code except
     * 111035 shows a one-button dialog, but only when no dialog is held in switchVehicleDialog and
     * the activity is not finishing.
     */
    override fun onVerifyError(errorResponse: ErrorResponse) {
        if (errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode == 111087) {
                showVerifyPinFragment()
            } else {
                if (errorResponse.error[0].responseCode != 111035 && switchVehicleDialog == null && !isFinishing) {
                    switchVehicleDialog = DialogUtils.showOneButtonDialog(
                        this, errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        ActivityDialogClickListener(this, 1)
                    ).also { it.show() }
                }
            }
        }
    }

    /**
     * The arrow points down while the vehicle card is gone and up otherwise. Tapping the vehicle
     * block is handled by AlertActionClickListener with 3 and the card.
     */
    fun setVehicleSwapView(vehicleCardView: ConstraintLayout, swapViewTitle: String) {
        Logger.i("setVehicleSwapView : vehicleCardView.visibility  : ${vehicleCardView.visibility}")
        binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.VISIBLE
        Logger.i("vehicleInfo==dash" + binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.text)
        binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(R.drawable.ic_down_arr)
        if (vehicleCardView.visibility == View.GONE) {
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(R.drawable.ic_down_arr)
        } else {
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.setImageResource(R.drawable.ic_up_arrow)
        }
        binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)
            ?.setOnClickListener(AlertActionClickListener(3, this, vehicleCardView))
        // The notification feed title passes 6 to Utility.vehicleNumberLayoutParams, and every
        // other title passes 5. Both values lay the block out against the screen title.
        if (swapViewTitle == resources.getString(R.string.toolbar_title_notification_feed)) {
            binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)?.let { layoutVehicleNo ->
                layoutVehicleNo.layoutParams = binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.let {
                    Utility.vehicleNumberLayoutParams(this, 6, it)
                }
            }
        } else {
            binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)?.let { layoutVehicleNo ->
                layoutVehicleNo.layoutParams = binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.let {
                    Utility.vehicleNumberLayoutParams(this, 5, it)
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_dashboard
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes. The guard also keeps the repository and preferences from being reassigned.
     */
    override fun createViewModel(): DashBoardViewModel {
        if (!::dashBoardViewModel.isInitialized) {
            dashBoardViewModel = ViewModelProvider(this).get(DashBoardViewModel::class.java)
            dashBoardViewModel.dashboardRepository = dashboardRepository
            dashBoardViewModel.preferenceManager = preferenceManager
        }
        return dashBoardViewModel
    }

    // data binding variable id of the view model
    override fun getBindingVariableId(): Int {
        return 3
    }

    /**
     * Hides the dashboard's loading overlay first so that it does not stay on screen behind the
     * dialog. While a dialog is held in sessionDialog, further calls show nothing, so repeated
     * auth failures produce one dialog.
     */
    fun showSessionExpiredDialog(message: String, logout: String, isLogout: Boolean) {
        Logger.i("showSessionDialog : sessionDialog :$sessionDialog , isFinishing : $isFinishing")
        Logger.i("showSessionDialog : logout :$isLogout")
        DashboardFragment.binding?.apply {
            // The overlay is touched only when both the loading layout and the title view exist in
            // the dashboard binding.
            if(loadingLayout != null && titleView != null) {
                loadingLayout.visibility = View.GONE
            }
        }

        if(sessionDialog == null && !isFinishing) {
            sessionDialog = DialogUtils.showOneButtonDialog(this, message, logout, resources.getString(R.string.ok), DialogClickListener(0, this, isLogout))
            sessionDialog?.show()
        }
    }

    /**
     * The only caller, connectivityCallback, closes and forgets any previous dialog before
     * calling, so the field always refers to the one just shown.
     */
    fun showServiceStoppedDialog(msg: String) {
        val title = getString(R.string.service_stopped)
        serviceStoppedDialog = DialogUtils.showOkDialog(this, title, msg, ServiceStoppedDialogClickListener(this, 1))
        serviceStoppedDialog?.show()
    }

    fun isServiceStoppedDialogShowing(): Boolean {
        // Returns true whenever serviceStoppedDialog has been assigned, even if that dialog was dismissed.
        // The showing check runs only when serviceStoppedDialog is null, so it always yields false there.
        return if (serviceStoppedDialog == null) {
            serviceStoppedDialog != null && serviceStoppedDialog!!.isShowing
        } else true
    }

    /**
     * The progress is hidden and the session dialog closed and forgotten, so a later auth failure
     * can show a fresh one.
     */
    override fun onTokenUpdated(tokenUpdateResponse: TokenUpdateResponse) {
        hideProgress()
        sessionDialog?.dismiss()
        sessionDialog = null
        // A reply without a token keeps the stored one.
        preferenceManager.putStringPref("key_jwt_token",
            tokenUpdateResponse.result.data?.token ?: preferenceManager.getStringPref("key_jwt_token", "")
        )
        // Each registered screen gets onDismiss once the new token is stored.
        for(the in listeners) {
            the.onDismiss()
        }
    }

    /**
     * target is the routing code handed to SwitchVehicleListener. handleNotification passes 0 for
     * tracking alerts, 1 for alert history, 2 for a charging schedule, 3 or 5 for climate screens
     * and 99 otherwise. Cancel goes to MultiActionClickListener with the first and third
     * arguments, and nothing is shown while switchVehicleDialog is set.
     */
    fun showSwitchVehicleDialog(target: Int, firstArg: String?, secondArg: String?, thirdArg: String?) {
        Logger.i("showSwitchVehicleDialog contractId : $firstArg , alertType : $target")
        if(switchVehicleDialog == null && !isFinishing) {
            switchVehicleDialog = DialogUtils.showTwoButtonDialog(this, resources.getString(R.string.switch_dialog_title), resources.getString(R.string.switch_dialog_msg), resources.getString(R.string.switch_txt), SwitchVehicleListener(this, target, firstArg, secondArg, thirdArg), resources.getString(R.string.cancel), MultiActionClickListener(this, firstArg, thirdArg, 0))
            switchVehicleDialog?.show()
        }
    }

    fun disableMenuItemTemporarily(menuItem: MenuItem) {
        menuItem.isEnabled = false
        // createdAtMillis is a val fixed at 0, so the menu (the other tabs that the selection
        // disabled too) is re-enabled on the next pass of the message loop rather than after a
        // real delay. Handler() with no argument binds to the calling thread's looper, so this
        // must run on a thread that has one.
        Handler().postDelayed({
            setBottomMenuEnabled(true, menuItem)
        }, createdAtMillis)
    }

    /**
     * The update check is scheduled on the main looper one second later, only when the stored code
     * exceeds 31. For example, a stored 35 schedules checkForUpdate, and a stored 31 does nothing.
     * A null read throws at the non-null assertion.
     */
    fun checkPlayStoreVersion() {
        val playStoreVersionCode = preferenceManager.getIntPref(31, "play_store_version_code")
        if (31 < playStoreVersionCode!!) {
            Logger.i("PlayStoreVersionCode " + preferenceManager.getIntPref(31, "play_store_version_code"))
            Handler(Looper.getMainLooper()).postDelayed({ getInAppUpdate().checkForUpdate() }, 1000L)
        }
    }

    /**
     * An empty list leaves the current roles alone. Otherwise the roles are stored and the trip
     * tab is styled from the resulting permission, and a null permission result throws at the
     * non-null assertion.
     */
    override fun updateRoleId(roleIds: ArrayList<Int>) {
        val tempRoleIds = roleIds
        Logger.i("updateRoleId : roleIds : $tempRoleIds")
        if(tempRoleIds.isNotEmpty()) {
            dashBoardViewModel.roles = tempRoleIds
            val hasTripHistoryPerm: Boolean = dashBoardViewModel.hasTripHistoryPermission()!!
            Logger.i("updateRoleId : hasTripHistoryPermission : $hasTripHistoryPerm")
            if(dashBoardViewModel.hasTripHistoryPermission()!!) {
                // With permission, the item at position 2 is made checkable and given its
                // unselected icon.
                bottomNavigation?.menu?.getItem(2)?.isCheckable = true
                bottomNavigation?.menu?.getItem(2)?.setIcon(resources.getDrawable(R.drawable.ic_trip_unselected, theme))
            } else {
                binding2?.bottomNavigation?.menu
                ?.findItem(R.id.trip_history)?.apply {
                    // mutate gives this menu icon its own drawable state, so the white filter does
                    // not spread to other users of the same drawable resource.
                    icon?.mutate()
                    icon?.clearColorFilter()
                    icon?.setColorFilter(resources.getColor(R.color.white, theme), PorterDuff.Mode.SRC_IN)
                }


            }
        }
    }

    fun attachFragmentsToBottomNavigation(savedInstanceState: Bundle?) {
        Logger.i("attachFragmentsToBottomNavigation savedInstanceState : $savedInstanceState")
        // After recreation the fragment manager restores its own fragments, so the dashboard is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, true)
        }
    }

    /**
     * Closes and forgets alertDialog, the vehicle alert raised by showContractAlert.
     */
    fun dismissLoadingDialog() {
        if(alertDialog != null) {
            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    /**
     * True only when the "Bundle_Notification" extra equals that same literal.
     */
    fun isNotificationIntent(): Boolean {
        if (intent.extras != null) {
            return intent.extras?.getString("Bundle_Notification") != null && intent.extras?.getString(
                "Bundle_Notification"
            ) == "Bundle_Notification"
        }
        return false
    }

    /**
     * Clears the three routing fields the view model holds for a pending notification. It runs
     * after notification routing in onCreate, in onDestroy, and after createNotificationBundle
     * copies the fields into fragment arguments.
     */
    fun clearNotificationExtras(){
        dashBoardViewModel.firstArg = null;
        dashBoardViewModel.secondArg=null;
        dashBoardViewModel.target=null;
        Logger.i("IS_NOTIFICATION_BUNDLE_DATA55" +preferenceManager.getBooleanPref("is notification bundle data"))
    }

    /**
     * Acts only for the name "AlertNotificationFragment". There it builds new arguments from the
     * view model's secondArg ("Contract Id") and target ("Category Id") and replaces whatever
     * arguments the fragment had. replaceFragment calls it with the tag, so the arguments set by
     * showAlertNotification are replaced here.
     */
    fun createNotificationBundle(fragment: Fragment, fragmentName: String) {
        Logger.i("createNotificationBundle : $fragmentName")
        if(fragmentName == "AlertNotificationFragment") {
            if(dashBoardViewModel.pendingNotification!= null || TextUtils.isEmpty(dashBoardViewModel.pendingNotification)) {
                val bundle = Bundle()
                bundle.putString("Contract Id", dashBoardViewModel.secondArg)
                bundle.putString("Category Id", dashBoardViewModel.target)
                fragment.arguments = bundle
                clearNotificationExtras();
            }
        }
    }

    /**
     * The loading text goes to messageHandler with code 1. The dashboard overlay is shown with its
     * title hidden.
     */
    override fun showProgress() {
        val message = resources.getString(R.string.progress_loading_text)
        messageHandler.sendMessage(Message.obtain().apply { what = 1;obj = message })
        DashboardFragment.binding?.apply {
            if(loadingLayout != null && titleView != null) {
                loadingLayout.visibility = View.VISIBLE
                titleView.visibility = View.GONE
            }
        }
    }

    override fun hideProgress() {
        // Only the overlay is hidden, so the title view keeps the GONE state that showProgress
        // gave it.
        DashboardFragment.binding?.apply {
            if(loadingLayout != null && titleView != null) {
                loadingLayout.visibility = View.GONE
            }
        }
    }

    // Handles a successful vehicle switch: stores the response, updates the stored tokens and
    // contract id, and routes the user to the screen that matches the alert type.
    fun handleSwitchVehicleSuccess(it: DashBoardResponse) {
        // The response is published first, and a visible dashboard screen also gets it directly
        // through its navigator.
        dashBoardState?.dashboardResponse?.value = it
        val dashboard =
            supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName)
        val dashboardFragment: DashboardFragment? = if (dashboard is DashboardFragment) dashboard else null
        if (dashboardFragment != null) {
            if (dashboardFragment.isVisible) {
                val dashboardViewModel = dashboardFragment.dashBoardFragmentViewModel
                if (dashboardViewModel.getNavigator() != null) {
                    (dashboardViewModel
                        .getNavigator() as DashBoardNavigator).dashboardSuccessResponse(
                        it
                    )
                }
            }
        }
        dashBoardState?.isRetrying = true
        // A null flag counts as false here and gets the plain parking icon.
        when (preferenceManager.getBooleanPref("parking_view_flag") == true) {
            true -> {
                getBottomNavigation()?.menu?.getItem(3)?.icon =
                    resources.getDrawable(R.drawable.parking_tab_notnew_unselected, theme)

            }

            false -> {
                getBottomNavigation()?.menu?.getItem(3)?.icon =
                    resources.getDrawable(R.drawable.ic_parking_tab, theme)
            }
        }



        // Without a contract id in the view model, only the response, the retry flag and the
        // parking icon above change.
        if (dashBoardViewModel.contractId != null) {
            preferenceManager.putStringPref(
                "contract_id",
                dashBoardViewModel.contractId
            )

            // The token is written even when the reply has none. The refresh token is written only
            // when present, so an earlier one is kept.
            preferenceManager.putStringPref(
                "key_jwt_token", it.result.data?.tkn
            )
            if (it.result.data?.refreshToken != null) {
                preferenceManager.putStringPref(
                    "refresh_token", it.result.data?.refreshToken
                )
            }


            // The role id picks the screen. 0 opens the share-location tab and 1 the alert screen.
            // 2 opens the charging schedule, 3 and 5 open a climate screen chosen by fuel type, 4
            // only checks the dashboard item, and anything else selects the dashboard tab.
            when (dashBoardViewModel.roleId) {
                0 -> {
                    getBottomNavigation()?.setSelectedItemId(R.id.share_location)
                }
                1 -> {
                    showAlertNotification(
                        dashBoardViewModel.contractId,
                        dashBoardViewModel.categoryId,
                        dashBoardViewModel.tag
                    )
                }
                2 -> {
                    binding?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
                    val bundle = Bundle()
                    val chargingFragment = ChargingFragment()
                    chargingFragment.arguments = bundle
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
                    if (it.result.data?.dashboardData?.fuelType != null) {
                        if (it.result.data?.dashboardData?.fuelType == "EV") {
                            // openRemoteAcGen3Screen compares its first parameter with "G3". The
                            // device type passed here therefore decides between the climate screen
                            // and the dashboard.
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
                    if (it.result.data?.dashboardData?.fuelType != null) {
                        binding?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
                        if (it.result.data?.dashboardData?.fuelType == "EV") {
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
            // Every registered screen is told to reload for the new vehicle before tabs are
            // adjusted below.
            onVehicleSwitched()

            // A selected index of 1 or 2 reopens the share-location tab. If the map is already in
            // the container, its tracking child is also shown.
            if (dashBoardState?.selectedIndex?.value != null) if ( dashBoardState?.selectedIndex?.value == 1 || dashBoardState?.selectedIndex?.value == 2) {
                getBottomNavigation()?.setSelectedItemId(R.id.share_location)
                val mapFragment =
                    supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (mapFragment is SearchVehicleLocationMapFragment) {

                    mapFragment.showChildFragment(
                        VehicleTrackingFragment.Factory.newInstance(),
                        VehicleTrackingFragment::class.java.canonicalName
                    )

                }
            }
            checkPlayStoreVersion()
        }
    }

    /**
     * Every branch first leaves only the tapped item enabled and then hands it to
     * disableMenuItemTemporarily, which re-enables all items on the next loop pass. Returning true
     * shows the item as selected, and false leaves the previous selection in place.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        Logger.i("item : " + item.itemId)
        if (item.itemId != R.id.share_location) {
            // Leaving the share-location tab clears fromEdit on the current trip plan. Reassigning
            // the value republishes the same object to its observers.
            tripPlanningViewModel?.tripPlans?.value =
                tripPlanningViewModel?.tripPlans?.value?.apply {
                    fromEdit = false
                }
        }
        // Undoes the non-checkable state that opening settings from the toolbar sets, so tabs
        // highlight again.
        binding2?.bottomNavigation?.menu?.setGroupCheckable(0, true, true)
        setBottomMenuEnabled(false, item)
        return when (item.itemId) {
            R.id.dashboard -> {
                // Each tab except parking sets this to true. Parking reads it to decide whether to
                // reset its selected vehicle and search location.
                parkingMapViewModel.isVehicleSelected = true
                isFirstLoad = true
                Logger.i("inside dashboard : " + item.itemId)
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
                disableMenuItemTemporarily(item)
                return true
            }
            R.id.notification -> {
                parkingMapViewModel.isVehicleSelected = true
                isFirstLoad = true
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                // The badge count is reset before the alert screen opens with no contract or
                // category.
                openNotifications()
                showAlertNotification(null, null, null)
                disableMenuItemTemporarily(item)
                return true
            }
            R.id.parking -> {
                if (parkingMapViewModel.isVehicleSelected)
                {
                    parkingMapViewModel.selectedVehiclePosition = 0
                    parkingMapViewModel.searchLocation = null
                }
                Logger.i("inside Parking : " + item.itemId)
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                preferenceManager.putBooleanPref("fresh_launch", true)
                ServicesViewModel.selectedPosition = 0
                // Report the parking tab as viewed only when the stored flag is explicitly false
                if (preferenceManager.getBooleanPref("parking_view_flag") == false)
                {
                    val updateParkedViewRequest = UpdateParkedViewRequest()

                    updateParkedViewRequest.parkedViweValue = 1
                    dashBoardViewModel.updateParkedViewValueLiveData(updateParkedViewRequest)

                }

                // For example, dashboard then parking opens the parking screen and clears the
                // flag. Tapping parking again then only logs and re-enables the menu.
                if (isFirstLoad) {
                    isFirstLoad = false
                    // Logs the view event with the stored contract. A null preference read throws
                    // at the non-null assertion.
                    val values = LinkedHashMap<String, String>()
                    values["contract_id"] =
                        preferenceManager.getStringPref("contract_id", "0")!!
                    Analytics.logEvent(
                        "parking_services_view_from_bottom_navigation",
                        values
                    )
                    val parkingServicesFragment = ParkingServicesFragment()
                    parkingServicesFragment.setArguments(Bundle())
                    replaceOrShowFragment(
                        parkingServicesFragment,
                        ParkingServicesFragment::class.java.canonicalName,
                        false
                    )
                }
                disableMenuItemTemporarily(item)
                return true
            }
            R.id.share_location -> {
                parkingMapViewModel.isVehicleSelected = true
                isFirstLoad = true
                Logger.i("inside share location : " + item.itemId)
                item.icon?.setTint(
                    getResources().getColor(
                        R.color.enabled_start_btn_color,
                        getTheme()
                    )
                );
                val searchVehicleLocationMapFragment = SearchVehicleLocationMapFragment()
                searchVehicleLocationMapFragment.setArguments(Bundle())
                replaceOrShowFragment(
                    searchVehicleLocationMapFragment, SearchVehicleLocationMapFragment::class.java.canonicalName, false)
                disableMenuItemTemporarily(item)
                return true
            }

            R.id.trip_history -> {
                parkingMapViewModel.isVehicleSelected = true
                isFirstLoad = true
                // This runs before the permission check, so the menu is re-enabled even when
                // access is refused.
                disableMenuItemTemporarily(item)
                Logger.i("inside trip history : " + item.itemId)
                val hasPermission = dashBoardViewModel.hasTripHistoryPermission()!!

                if (hasPermission) {
                    tripsViewModel?.selectedIndex = 0

                    item.icon?.setTint(
                        getResources().getColor(
                            R.color.enabled_start_btn_color,
                            getTheme()
                        )
                    )
                    getHeaderView()?.findViewById<TextView>(R.id.back)?.setVisibility(View.GONE)
                    val bundle = Bundle()
                    // The local tripsFragment keeps the new instance strongly reachable, so the
                    // weak reference still returns it when replaceOrShowFragment reads it. A trips
                    // fragment already registered under the tag is reused instead.
                    TripsFragment.instanceRef = WeakReference(TripsFragment())
                    val tripsFragment = TripsFragment.instanceRef?.get()
                    tripsFragment?.setArguments(bundle)
                    replaceOrShowFragment(
                        TripsFragment.instanceRef?.get()!!,
                        TripsFragment::class.java.canonicalName,
                        false
                    )
                    return true
                } else if (!isFinishing) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.no_trip_summary_access), Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * categoryId is kept in dashBoardViewModel.jwtToken as it stands. Another vehicle's alert asks
     * to switch with target 1, and an alert for the current vehicle checks the notification item
     * and opens the alert screen.
     */
    fun manageAlertHistoryNotification(contractId: String?, categoryId: String?, message: String?) {
        Logger.i("manageAlertHistoryNotification : contractId : $contractId, categoryId : $categoryId")
        dashBoardViewModel.jwtToken = categoryId
        if (contractId != preferenceManager.getStringPref("contract_id", "0")) {
            showSwitchVehicleDialog(1, contractId, categoryId, message)
        } else {
            preferenceManager.putStringPref("contract_id", contractId)
            // Setting isChecked only highlights the item and does not call
            // onNavigationItemSelected, so the screen is opened by hand on the next line.
            binding2?.bottomNavigation?.menu?.findItem(R.id.notification)?.isChecked = true
            showAlertNotification(contractId, categoryId, message)
        }
    }

    override fun onSessionExpired(errorResponse: ErrorResponse) {
        val message = Message.obtain()
        message.what = 2
        message.obj = errorResponse
        connectivityReceiver.sendMessage(message);
    }

    /**
     * For another vehicle, category "5" asks to switch with target 5, and anything else with
     * target 3. For the current vehicle, openRemoteAcScreen treats a "G3" device type as the
     * dashboard and anything else as the older climate screen.
     */
    fun manageGasolineRemoteAcNotification(contractId: String?, deviceType: String?, category: String?) {
        Logger.i("manageGasolineRemoteAcNotification DeviceType : ${deviceType}, contractId : $contractId")
        if (contractId != preferenceManager.getStringPref(
                "contract_id",
                "0"
            )
        ) {
            if (category == "5") {
                showSwitchVehicleDialog(
                    5,
                    contractId,
                    null,
                    null
                )
            } else {
                showSwitchVehicleDialog(
                    3,
                    contractId,
                    null,
                    null
                )
            }
        } else {
            preferenceManager.putStringPref("contract_id", contractId)
            binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
            openRemoteAcScreen(deviceType, category)
        }
    }

    /**
     * Any touch while a view has focus hides the soft keyboard first. Returning the base result
     * means the touch still reaches the views.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (this.getCurrentFocus() != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), 0)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onFragmentAttached() {
        // Each fragment attach raises the view model's attachedFragmentCount by one.
        dashBoardViewModel.attachedFragmentCount++
        Logger.i("onFragmentAttached : attachedFragmentCount : ${dashBoardViewModel.attachedFragmentCount}")
        Logger.i("onFragmentAttached : count ${dashBoardViewModel.attachedFragmentCount}")
    }

    /**
     * For another vehicle, the user is asked to switch with target 3. For the current one,
     * category "EV" opens the newer climate path with the device type, and any other category
     * opens the dashboard.
     */
    fun manageGeneralNotification(contractId: String?, deviceType: String?, category: String?) {
        if (contractId != preferenceManager.getStringPref(
                "contract_id",
                "0"
            )
        ) {
            showSwitchVehicleDialog(3, contractId, null, null)
        } else {
            preferenceManager.putStringPref("contract_id", contractId)
            binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
            if (category == "EV") {
                openRemoteAcGen3Screen(deviceType, "")
            } else {
                replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
            }
        }
    }

    /**
     * Same as manageGeneralNotification, but the switch uses target 5 and the EV path passes "5".
     */
    fun manageDeviceAlertNotification(contractId: String?, deviceType: String?, category: String?) {
        if (contractId != preferenceManager.getStringPref(
                "contract_id",
                "0"
            )
        ) {
            showSwitchVehicleDialog(
                5,
                contractId,
                null,
                null
            )
        } else {
            preferenceManager.putStringPref("contract_id", contractId)
            binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true
            if (category == "EV") {
                openRemoteAcGen3Screen(deviceType, "5")
            } else {
                replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
            }
        }
    }

    override fun onAppUpdateRequired(errorResponse: ErrorResponse) {
        val message = Message.obtain()
        message.what = 3
        message.obj = errorResponse
        connectivityReceiver.sendMessage(message)
    }

    /**
     * Hides the progress and, for response code 111000, shows the concurrent session dialog
     * @param errorResponse ErrorResponse
     */
    override fun onDashboardError(errorResponse: ErrorResponse) {
        hideProgress()
        if (errorResponse.error.isEmpty()) return
        Logger.i("refreshSuccess==failed" + errorResponse.error.get(0).message)
        // An empty error list only hides the progress. Only code 111000 shows a dialog; other
        // errors just hide the progress.
        if (errorResponse.error.get(0).responseCode == 111000) {
            val title = getResources().getString(R.string.concurrent_session_dialog_title)
            showSessionExpiredDialog(title, errorResponse.error.get(0).message, false)
            Logger.i("refreshSuccess==failed111" + errorResponse.error.get(0).message)
            // An already open dialog is left as it was by showSessionExpiredDialog, so this line
            // puts the new error message into its message view.
            sessionDialog?.findViewById<TextView?>(R.id.message)
                ?.setText(errorResponse.error.get(0).message)
        }
    }

    /**
     * dagger-android asks the host activity for this injector when its fragments are injected.
     */
    override fun androidInjector(): AndroidInjector<Any?> {
        return dispatchingAndroidInjector
    }

    /**
     * Saving the PIN marks the parking tab as viewed and gives item 3 its selected icon.
     */
    override fun onPinSaved(result: BaseResponse) {
        preferenceManager.putBooleanPref("parking_view_flag", true)
        var parking = getBottomNavigation()?.getMenu()?.getItem(3)
        parking?.setIcon(getResources().getDrawable(R.drawable.parking_tab_notnew_selected, getTheme()))
    }

    override fun onDashboardLoaded(result: DashBoardResponse) {
        // The poll interval is reset to 1 second on each dashboard load.
        dashBoardState?.pollIntervalSeconds = 1L

        val intent = notificationIntent
        if (intent != null) {
            val alertId = intent.getIntExtra("alertId", 0)
            val contractId = intent.getStringExtra("contractId")
            val actionType = intent.getStringExtra("actionType")
            val roleIds = intent.getIntegerArrayListExtra("roleIds")
            val categoryId = intent.getStringExtra("categoryId")
            val bundleNotification = intent.extras?.getString("Bundle_Notification")
            val fuelType = intent.extras?.getString("fuelType")
            val isDeviceInActive = intent.extras?.getString("deviceType")
            val isSilentNotification = intent.extras?.getBoolean("silent")
            val isForegroundNotificationAction = intent.extras?.getBoolean("foregroundClickNotification")
            val isRemoteOps = intent.extras?.getString("remoteOps")

            // The feedback animation plays only for a kept notification that was tapped outside
            // the foreground, is marked "remoteOps" "true" and carries one of the listed ids.
            // Every other case goes straight to handleSwitchVehicleSuccess.
            if (isForegroundNotificationAction == true) {
                if (isRemoteOps != null) {
                    if (isRemoteOps == "true") {
                        // Remote operation alerts play the feedback animation before the dashboard is handled
                        if ((alertId == 8)
                            || (alertId == 9)
                            || alertId == 10
                            || alertId == 103
                            || alertId == 31
                            || alertId == 101
                            || alertId == 102
                            || alertId == 21
                            || alertId == 20
                            || alertId == 22
                            || alertId == 23
                            || alertId == 24
                            || alertId == 29
                            || alertId == 30
                            || alertId == 33
                        ) {
                            // A full-screen, borderless, non-cancelable dialog holds the
                            // animation. requestFeature must run before setContentView, which this
                            // order keeps.
                            val dialog = Dialog(this)
                            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                            dialog.window?.setFlags(2, 3)
                            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                            dialog.setContentView(R.layout.remote_feedback_animation_dialog)
                            val lp = dialog.window!!.attributes
                            lp.copyFrom(dialog.window!!.attributes)
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                            dialog.window!!.attributes = lp
                            lp.gravity = Gravity.CENTER
                            val animationView = dialog.findViewById<LottieAnimationView>(R.id.iv_animation_feedback)
                            animationView.setRenderMode(RenderMode.HARDWARE)
                            // The result goes to DashBoardAnimatorListener instead of being routed
                            // here, so routing waits on that listener.
                            val animatorListener = DashBoardAnimatorListener(this@DashBoardActivity, dialog, result)
                            animationView.addAnimatorListener(animatorListener)
                            // Neither an outside touch nor back can close the dialog while the
                            // animation runs.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setCancelable(false)
                            if (!dialog.isShowing) {
                                dialog.show()
                            }
                        } else {
                            handleSwitchVehicleSuccess(result)
                        }
                    } else {
                        handleSwitchVehicleSuccess(result)
                    }
                } else {
                    handleSwitchVehicleSuccess(result)
                }
            } else {
                handleSwitchVehicleSuccess(result)
            }
        } else {
            handleSwitchVehicleSuccess(result)
        }

    }

    override fun onFragmentDetached(tag: String?) {
        dashBoardViewModel.run {
            // The counter is never taken below zero. Once it reaches zero, the bottom menu group
            // is made checkable again.
            if (retryCount > 0) retryCount--
            Log.d(TAG, "onFragmentDetached attachedFragmentCount : $retryCount")
        }
        Log.d(TAG, "onFragmentDetached : count  : ${dashBoardViewModel.retryCount}, tag : $tag")
        if (dashBoardViewModel.retryCount == 0) {
            binding2?.bottomNavigation?.let { bottomNav ->
                bottomNav.menu.setGroupCheckable(0, true, true)
            }
        }
        Log.d(TAG, "onFragmentDetached : count : ${dashBoardViewModel.retryCount}")
    }

    override fun onSecondaryError(errorResponse: ErrorResponse) {
        // A false flag makes the next parking selection report the view again, and onCreate then
        // shows the plain parking icon.
        preferenceManager.putBoolean("parking_view_flag", false)
    }

    /**
     * The vehicle number is always shown. The dropdown arrow appears only when there is more than
     * one choice, for example 3 shows it and 1 hides it.
     */
    override fun onAlertSelected(count: Int, vehicleInfo: String) {
        badgeCount = count

        // Update UI
        binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.VISIBLE
        binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.text = vehicleInfo

        // Show/hide dropdown based on count
        val downArrow = binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)
        if (count > 1) {
            downArrow?.visibility = View.VISIBLE
        } else {
            downArrow?.visibility = View.GONE
        }
    }

    override fun onLogoutError(errorResponse: ErrorResponse) {
        R()
        replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
    }

    override fun onAuthError(message: String) {
        // Code 1 on the handler opens the logout dialog on the main thread. The message text is
        // not passed on.
        connectivityReceiver.sendEmptyMessage(1)
    }

    /**
     * handleIntent passes the "fuelType" extra as vehicleType, "chargeType" as model and "orderId"
     * as createdAt. Routing runs only when a notification tag is given. The analytics event at the
     * end is logged in every case.
     */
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
        roleIds: java.util.ArrayList<Int>?
    ) {
        // The notification's tag text is stored in the view model's refreshToken field as it
        // stands.
        dashBoardViewModel.contractId = contractId
        dashBoardViewModel.refreshToken = bundle
        // Roles carried by the notification replace the current roles only when there are some and
        // they belong to the stored vehicle.
        if (!roleIds.isNullOrEmpty() && contractId == preferenceManager.getStringPref("contract_id", "0")) {
            dashBoardViewModel.roles = roleIds
        }

        Logger.i("handleNotificationScreen alertId : $alertId , contractId : $contractId, actionType : $actionType, dashBoardViewModel.roleIds : ${dashBoardViewModel.roles}" +
                ", categoryId : $categoryId, Bundle_Notification : $bundle, " +
                "deviceType : $deviceType", "MESSAGE")
        // Handle navigation based on alertId
        Logger.i("switchDialog33$alertId","MESSAGE")
        Logger.i("handleNotificationScreen : is demo user"+" :"+preferenceManager.getBooleanPref("is demo user"),"MESSAGE")
        if (bundle != null) {
            when (alertId) {
                // A G1 device goes to alert history. Another vehicle's alert asks to switch with
                // target 0. For the current vehicle, the map is opened, or its tracking child is
                // shown if the map is already there.
                1, 2, 14 -> {
                    Logger.i("switchDialog44$alertId","MESSAGE")
                    if (deviceType == "G1") {
                        manageAlertHistoryNotification(contractId, categoryId, bundle)
                    } else if (contractId != preferenceManager.getStringPref("contract_id" ,"0")) {
                        showSwitchVehicleDialog(0, contractId, null, null)
                    }
                    else {
                        preferenceManager.putStringPref("contract_id" , contractId)
                        // isChecked only highlights the tab without running
                        // onNavigationItemSelected, so the fragment is changed by hand below.
                        binding2?.bottomNavigation?.menu?.findItem(R.id.share_location)?.isChecked =
                            true
                        val currentFragment =
                            supportFragmentManager.findFragmentById(R.id.fragment_container)
                        Logger.i("currentFragment-->$currentFragment", "MESSAGE")
                        if (currentFragment !is SearchVehicleLocationMapFragment) {
                            replaceOrShowFragment(
                                SearchVehicleLocationMapFragment(),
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
                    // Fuel type "EV", empty or missing uses the general path. Any other fuel type,
                    // such as a petrol value, uses the gasoline path with an empty category.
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
                    // Same split as for 20 to 22. A non-EV fuel type uses the gasoline path with
                    // category "5", so a mismatched vehicle is switched with target 5.
                    if (vehicleType != null && vehicleType.isNotEmpty()) {
                        if (vehicleType == "EV") {
                            manageDeviceAlertNotification(contractId, deviceType, vehicleType)
                        } else {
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

                    // The null-safe equals makes a null device type match neither test. Only a
                    // case-insensitive "G3" reaches the charging routes, and "G2", null or
                    // anything else does nothing.
                    if (!deviceType.equals("G2", ignoreCase = true)) {

                        if (deviceType.equals("G3", ignoreCase = true)) {
                            Logger.i(
                                "manageRemoteChargingNotification : ${supportFragmentManager.backStackEntryCount}",
                                "MESSAGE"
                            )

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
                                preferenceManager.putStringPref("contract_id" , contractId)
                                binding2?.bottomNavigation?.menu?.findItem(R.id.dashboard)?.isChecked = true

                                if (model == "schedule") {
                                    val fragmet = ChargingFragment()
                                    dashBoardState?.selectedRegion = null
                                    dashBoardState?.selectedModel = "REMOTE CHARGING SCHEDULE SCREEN"
                                    createNotificationBundle(fragmet, ChargingFragment::class.java.canonicalName)
                                    // The schedule screen is committed directly with a back-stack
                                    // entry rather than through replaceOrShowFragment, so a new
                                    // instance is added each time.
                                    binding2?.navHostContainer?.let {
                                        supportFragmentManager.commit {
                                            replace(it.id, fragmet, ChargingFragment::class.java.canonicalName)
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
                    // These ids need an action type, since this assertion throws when the extra is
                    // missing before any routing happens.
                    actionType!!
                    Logger.i("manageDashBoardNotification : contractId : $contractId, actionType : $actionType" +
                            " , cache contract Id : ${preferenceManager.getStringPref("contract_id" ,"0")}", "MESSAGE")
                    // An "invite" or "delete" action, or a match with the stored contract, leads
                    // to the dashboard.
                    // The stored default here is "" rather than "0".
                    if ((actionType?.equals("invite") == true || actionType?.equals("delete") == true) || contractId == preferenceManager.getStringPref("contract_id" ,"")) {
                        // On "delete" the stored contract is left as it is.
                        if(actionType != "delete") {
                            preferenceManager.putStringPref("contract_id" , contractId)
                        }
                        // Setting selectedItemId runs onNavigationItemSelected, which replaces the
                        // container with the dashboard.
                        getBottomNavigation()?.selectedItemId = R.id.dashboard
                    }
                    else {
                        showSwitchVehicleDialog(99, contractId, null, null)
                    }
                }
                33 -> {
                    // The pending switch dialog is closed first because showSwitchVehicleDialog
                    // shows nothing while that field is set.
                    if (switchVehicleDialog != null && switchVehicleDialog?.isShowing == true) {
                        switchVehicleDialog?.dismiss()
                        switchVehicleDialog = null
                    }
                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                }
                17 -> {

                    // Each action logs out a demo user, and "NA" uses the view model's logout
                    // instead. For other users, "delete" and "invite" select the dashboard tab,
                    // and the rest go to alert history. A null or unlisted action does nothing.
                    actionType?.let {
                        when (it) {
                            "accept" -> {
                                Logger.i(
                                    "handleNotificationScreen accept fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )
                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    logout(false)
                                } else {
                                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                                }
                            }

                            "delete" -> {
                                Logger.i(
                                    "handleNotificationScreen delete fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )

                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    logout(false)
                                } else {
                                    getBottomNavigation()?.selectedItemId = R.id.dashboard
                                }
                            }

                            "invite" -> {
                            Logger.i(
                                "handleNotificationScreen invite fragment : ${supportFragmentManager.backStackEntryCount}",
                                "MESSAGE"
                            )
                            if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                logout(false)
                            } else {
                                getBottomNavigation()?.selectedItemId = R.id.dashboard
                            }
                        }

                            "update" -> {
                                Logger.i(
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
                                Logger.i(
                                    "handleNotificationScreen NA fragment : ${supportFragmentManager.backStackEntryCount}",
                                    "MESSAGE"
                                )
                                if (preferenceManager.getBooleanPref("is demo user")!! ) {
                                    dashBoardViewModel.logout()
                                } else {
                                    manageAlertHistoryNotification(contractId, categoryId, bundle)
                                }
                            }

                            "deny" -> {
                                Logger.i(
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
                    val fragmet = BookingReceiptFragment()
                    val bundleAtm = Bundle()
                    // The same value is sent as both order id and parking id. A null value becomes
                    // the text "null". This receipt goes into fragment_container rather than
                    // navHostContainer.
                    bundleAtm.putString("orderId", createdAt.toString())
                    bundleAtm.putString("parkingId", createdAt.toString())
                    bundleAtm.putString("bookingStatus", "done")
                    bundleAtm.putString("type", "notification")
                    fragmet.arguments = bundleAtm
                    supportFragmentManager?.apply {
                        commit(false) {
                            addToBackStack(null)
                            replace(R.id.fragment_container, fragmet, "BookingReceiptFragment")
                        }
                    }

                }

                else -> manageAlertHistoryNotification(contractId, categoryId, bundle)

            }
        }
        // Report the clicked notification with its title and contract
        val alertTitle = intent?.getStringExtra("alertTitle")
        // Only keys with non-null values are added, so the event may carry neither key.
        val eventBundle = mutableMapOf<String,String?>()
        if (alertTitle != null) {
            eventBundle["alert_title"] = alertTitle
        }
        if (contractId != null) {
            eventBundle["contract_id"] = contractId
        }
        Analytics.logEvent("notification_title_clicked", eventBundle.toMap())

    }

    /**
     * Despite its name, contractID is compared with "G3", and callers pass the device type. A G3
     * device gets the dashboard and any other gets the older climate screen. The value and model
     * are stored only when the value is non-blank.
     */
    fun openRemoteAcScreen(contractID: String?, model: String?) {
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

            // Passing true here allows reordering on this transaction, unlike most callers.
            replaceOrShowFragment(verticalTabsFragment, com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment::class.java.canonicalName, true)
        }
    }

    /**
     * The reverse of openRemoteAcScreen. A G3 device gets the newer climate screen with the model
     * stored, and any other gets the dashboard.
     */
    fun openRemoteAcGen3Screen(contractID: String?, model: String?) {
        val isGen3 = contractID == "G3"
        if (isGen3) {
            val fragment = ClimateControlFragment()
            dashBoardState?.selectedModel = model
            replaceOrShowFragment(fragment, ClimateControlFragment::class.java.canonicalName, false)

        } else {
            replaceOrShowFragment(DashboardFragment.newInstance(), DashboardFragment::class.java.canonicalName, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getInAppUpdate()


    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the profile image is handled. Tapping it disables the image, schedules
            // ProfileImageEnabler one second later on the Timer's own background thread, and opens
            // the profile screen.
            binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)?.id -> {
                binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
                    ?.isEnabled = false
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
        // Sets a static view label first, before injection and setup.
        com.evtetra.android.Evtetra.view = "DashBoard"
        // dagger-android requires injection before super.onCreate so that injected fields exist
        // when the base class runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The base class builds binding inside super.onCreate, so it can be shared statically only
        // after that call.
        binding2 = binding

        Logger.i("registerReceiver : isNotificationReceiverRegistered : $isNotificationReceiverRegistered")
        if (!isNotificationReceiverRegistered) {
            val networkStatusIntentFilter = IntentFilter("Notification")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(connectivityCallback, networkStatusIntentFilter)
            isNotificationReceiverRegistered = true
        }


        // lifecycleScope cancels this job when the activity is destroyed.
        lifecycleScope.launch {
            RegisterNetworkListenerJob(
                this@DashBoardActivity
            ).registerNetworkListener()
        }

        // Tied to this activity's lifecycle, so the back callback is removed automatically on
        // destroy.
        onBackPressedDispatcher.addCallback(this, DashBoardBackPressedCallback(this))

        dashBoardViewModel.viewModelScope.launch { dashBoardViewModel.checkNotificationPermissionContinuation(this@DashBoardActivity) }
        Logger.i("onCreate : is logged in : ${preferenceManager.getBooleanPref("is_login")}")




        // These come from the activity-scoped ViewModelProvider, so fragments that ask the
        // activity's provider get the same instances. They are created before the login check.
        dashBoardState = ViewModelProvider(this).get(DashboardViewModel::class.java)
        tripsViewModel = ViewModelProvider(this).get(TripHistoryViewModel::class.java)
        profileSharedViewModel =
            ViewModelProvider(this).get(SharedProfileViewModel::class.java)
        tripPlanningViewModel =
            ViewModelProvider(this).get(TripPlanningViewModel::class.java)
        parkingMapViewModel =
            ViewModelProvider(this).get(ParkingMapState::class.java)
        // Without a login the user is sent to login and onCreate stops here. The navigator,
        // listeners and tabs are never set up in that case, and a null preference throws at the
        // assertion.
        if (!preferenceManager.getBooleanPref("is_login")!!) {

            openLoginActivity(false)

            return

        } else {
            Logger.i("onCreate : is logged in else : isdemo user : ${preferenceManager.getBooleanPref("is demo user")}")
        }

        val config = resources.configuration
        Utility.adjustFontScale(config, this)
        dashBoardViewModel.setNavigator(this)




        // A static hook, so token errors from any request reach this activity until onDestroy
        // clears it.
        TokenAuthenticator.listener = this


        // Demo users get only the demo screen, and a notification that launched the app logs them
        // out.
        if (preferenceManager.getBooleanPref("is demo user")!!) {

            replaceOrShowFragment(
                DemoUserFragment().apply { arguments = Bundle() },
                DemoUserFragment::class.java.canonicalName,
                false
            )
            if (isNotificationIntent())
                logout(false)
        } else {
            currentScreenTitle = intent.getStringExtra("ProfileUrl")
            val roles = intent.getIntegerArrayListExtra("RoleIds")
            roles?.let { dashBoardViewModel.roles = it }

            // The listener is attached before notification routing, so routes that set
            // selectedItemId reach onNavigationItemSelected.
            binding2?.bottomNavigation?.setOnNavigationItemSelectedListener(this)
            Logger.i("onCreate : is logged in else intent.extras : ${intent.extras}:")
            Logger.i("IS_NOTIFICATION_BUNDLE_DATA11${preferenceManager.getBooleanPref("is notification bundle data")}")

            if (isNotificationIntent()) {
                Logger.i("onCreate : checkIfNotificationIntent00 : ${intent.extras}:")

                // Passing false tags a kept intent as not foreground-clicked, so a notification
                // that launches the app never plays the feedback animation in onDashboardLoaded.
                handleIntent(intent, false)
                clearNotificationExtras()
                preferenceManager.putBooleanPref(
                    "is notification bundle data",
                    false
                )

            } else {
                Logger.i("onCreate : checkIfNotificationIntent11 : ${intent.extras}:")
                attachFragmentsToBottomNavigation(savedInstanceState)
            }
        }

        dashBoardState?.statusMessage?.observe(
            this,
            Observer(RPinKeyObserver(this))
        )

        // A missing flag leaves the icon from the menu resource. true gives the viewed icon and
        // false the plain one.
        val parkingVieFlagFromPrefs = preferenceManager.getBooleanPref("parking_view_flag")
        parkingVieFlagFromPrefs?.let {
            if (it) {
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
        // The settings action uses a custom view, so its click is wired here with a debounce.
        // Opening settings makes the tab group non-checkable so no tab stays highlighted. A null
        // menu throws at the assertion.
        menu?.findItem(R.id.action_setting)!!.actionView?.run {
            setOnClickListener(DebouncedClickListener(ViewClickAdapter {
                replaceOrShowFragment(
                    SettingsFragment().apply { arguments = Bundle() },
                    SettingsFragment::class.java.canonicalName,
                    true
                )
                binding2?.bottomNavigation?.isSelected = false
                binding2?.bottomNavigation?.menu?.setGroupCheckable(0, false, true)
            }))
        }

        // visibility of menu options
        menu?.run {
            // Of all the toolbar actions, only settings is visible here.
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

        // Teardown order: the dialog and the view model's pending notification are cleared, then
        // the static auth hook, the broadcast receiver and the update listener, and finally the
        // static binding.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        clearNotificationExtras()
        TokenAuthenticator.listener = null

        currentScreenTitle = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityCallback)
        // Unregisters the update listener that onResume registers each time.
        getInAppUpdate().let { it.appUpdateManager?.unregisterListener(it) }
        binding2 = null

    }

    override fun onLowMemory() {
        super.onLowMemory()

    }

    override fun onNewIntent(intent: Intent?) {

        Logger.i(
            "onNewIntent : intent : ${intent?.extras}, " +
                    "dashBoardViewModel.isResumedFromBackground : ${dashBoardViewModel.isResumedFromBackground}"
        )

        super.onNewIntent(intent)
        Logger.i("onNewIntent : intent : ${intent?.extras}, fragments : ${supportFragmentManager.fragments}")

        // Only notification intents are routed. A foreground tap is passed on with false and any
        // other tap with true, which lets onDashboardLoaded play the feedback animation for a kept
        // intent.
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

        // onResume adds a new observer each time, so removing them here keeps one observer per
        // visible period.
        profileSharedViewModel?.profilePicUrl?.removeObservers(this)

    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Logger.i("onRestoreInstanceState : onSaveInstanceState : $savedInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Each resume checks for an app update and registers its listener, which onDestroy
        // unregisters.
        getInAppUpdate().checkForUpdate()
        getInAppUpdate().registerUpdateListener()
        if (!preferenceManager.getBooleanPref("is demo user")!!) {
            Logger.i("onResume : intent profileUrl : $currentScreenTitle")
            profileSharedViewModel?.let { mViewModel ->
                if (currentScreenTitle != null) {
                    mViewModel
                        .setProfilePicUrl(
                            preferenceManager,
                            currentScreenTitle!!
                        )
                } else {
                    mViewModel.setProfilePicUrl(
                        preferenceManager,
                        preferenceManager.getStringPref("profile_url", "")
                    )
                }

                mViewModel.profilePicUrl.observe(this, ObserverDispatcher(this, 1))
            }

            // Each resume resets the toolbar to the tab-root profile layout and rewires the
            // profile image to onClick. Any titled header a child screen set is replaced.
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
        Logger.i("onSaveInstanceState : onSaveInstanceState : $outState")
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop flip this flag, so it reads true only while the activity is stopped.
        dashBoardViewModel.isResumedFromBackground = false
    }

    override fun onStop() {
        super.onStop()
        dashBoardViewModel.isResumedFromBackground = true
    }

    /**
     * The device id text is passed to setErrorMessage first. A new PIN screen then replaces
     * fragment_container and is added to the back stack.
     */
    fun showVerifyPinFragment() {
        dashBoardState?.setErrorMessage(dashBoardViewModel.deviceId.toString())
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        Logger.i("current fragment${current?.tag}", "MESSAGE")
        supportFragmentManager.commit {
            VerifyMPinFragment.sourceScreen = ""
            replace(
                R.id.fragment_container,
                VerifyMPinFragment().apply { arguments = Bundle() },

                )
            setReorderingAllowed(true)
            addToBackStack(current?.tag.toString()::class.java.canonicalName)
        }
    }

    /**
     * Reads the notification extras and hands them to handleNotification. An "orderId" extra must
     * be numeric text, since the BigInteger constructor throws otherwise. The contract and any
     * category go to the view model first.
     */
    fun handleIntent(intent: Intent?, showAlertDialog: Boolean) {
        val alertId = intent?.getIntExtra("alertId", 0)
        var contractIdFirebase = intent?.getStringExtra("contractId")
        val alertTitle = intent?.getStringExtra("actionType")
        var roleIds = intent?.getIntegerArrayListExtra("roleIds")
        val categoryId = intent?.getStringExtra("categoryId")
        val notificationTag = intent?.extras?.getString("Bundle_Notification")
        val fuelType = intent?.extras?.getString("fuelType")

        val deviceType = intent?.getStringExtra("deviceType")
        val silent = intent?.extras?.getBoolean("silent")
        val orderId = intent?.extras?.get("orderId")
        val orderIdToLong = orderId?.toString()?.let { BigInteger(it) }
        val chargeType = intent?.getStringExtra("chargeType")
        val alertLable = intent?.extras?.getString("alertTitle")
        dashBoardViewModel.setContactId(contractIdFirebase)
        val remoteOps = intent?.extras?.getString("remoteOps")
        Log.d(
            "MESSAGE",
            "$remoteOps dashboard acti parse first  $alertId  $contractIdFirebase $alertTitle $roleIds $categoryId $notificationTag $fuelType $remoteOps"
        )

        categoryId?.let { dashBoardViewModel.setSubCategoryID(it) }
        //IF CONTRACT ID FROM INTENT IS NOT EQUAL TO CONTRACTID IN SHARED PREFERENCE, KEEP THE INTENT
        if (contractIdFirebase != preferenceManager.getString("contract_id", "0")){
            intent?.putExtra("foregroundClickNotification", showAlertDialog)
            this.notificationIntent = intent
            handleNotification(alertId,contractIdFirebase, notificationTag, alertTitle, categoryId, fuelType,deviceType,chargeType,orderIdToLong, roleIds)

        }else {
            handleNotification(alertId, contractIdFirebase, notificationTag, alertTitle, categoryId, fuelType, deviceType, chargeType, orderIdToLong, roleIds)
        }
    }

    /**
     * The reason is the recovered label and the contract is the stored one, which must parse as a
     * number. Offline, nothing is sent.
     */
    fun disableTracking() {
        var disableSVTTrackRequest = SVTDisableRequest()
        var reason = vehicleRecoveredLabel
        disableSVTTrackRequest.reasonDesc = reason.toString()
        disableSVTTrackRequest.contractID = preferenceManager.getString("contract_id", "0")?.toBigInteger()
        var connectivityStatus = NetworkChecker(this).isConnected()
        if (connectivityStatus) {
            dashBoardViewModel.disableSvtTracking(disableSVTTrackRequest)
        }
    }

    /**
     * Same rule as onVerifyError without the PIN case. A null code counts as any code other than
     * 111035, and the dialog's listener gets 2.
     */
    override fun onGenericError(errorResponse: ErrorResponse) {
        if (errorResponse.error.isNotEmpty()) {
            if ((errorResponse.error[0].responseCode == null || errorResponse.error[0].responseCode != 111035) && switchVehicleDialog == null && !isFinishing ) {
                switchVehicleDialog = DialogUtils.showOneButtonDialog(
                    this, errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                    resources.getString(R.string.ok), ActivityDialogClickListener(this, 2)
                )


                switchVehicleDialog?.show()
            }
        }

    }

    fun performTrackingOperation(operationFlag: String?) {
        // Only "DISABLE TRACKING" does anything. A stored non-empty "r_key" sends
        // disableTrackEvent when online, and without one the PIN screen opens.
        if (operationFlag == "DISABLE TRACKING") {
            Log.d("MESSAGE", "performEnableTrackingOperation : operation :" + preferenceManager.getIntPref(0, "contract_id"))
            val preference = preferenceManager.getString("r_key", "")
            if (preference != null && !TextUtils.isEmpty(preference)) {
                var disableSVTTrackRequest = SVTDisableRequest()
                var reason = vehicleRecoveredLabel

                disableSVTTrackRequest.reasonDesc = reason.toString()
                disableSVTTrackRequest.contractID = preferenceManager.getString("contract_id", "0")?.toBigInteger()
                val status = NetworkChecker(this).isConnected()
                if (status) {
                    dashBoardViewModel.disableTrackEvent(disableSVTTrackRequest)
                }
            } else {
                showVerifyPinFragment()
            }
        }
    }

    /**
     * A fragment not yet added replaces the contents of navHostContainer and is pushed on the back
     * stack under its tag. An added one is only refreshed when visible or a DashBoardFragment.
     * commit rather than commitAllowingStateLoss, so this throws after the activity's state is
     * saved.
     */
    fun replaceFragment(toReplace: Fragment, tag: String, isAlert: Boolean) {
        Log.d("MESSAGE", "replaceFragment : onSaveInstanceState  tag : $tag, fragment.isAdded : ${toReplace.isAdded}")
        Log.d("MESSAGE", "replaceFragment : onSaveInstanceState fragment.isAdded : ${toReplace.arguments}")
        if (!toReplace.isAdded) {
            Log.d("MESSAGE", "clearChildFragments fragments : ${supportFragmentManager.fragments}")
            val fragments = supportFragmentManager.fragments
            for (f in fragments) {

                // The map screen is left out. Other added fragments whose state is already saved
                // are taken down by hand.
                if (f !is SearchVehicleLocationMapFragment) {
                    if (f.isAdded) {
                        val list = f.childFragmentManager.fragments
                        for (childFragment in list) {
                            Log.d("MESSAGE", "showSwitchVehicleDialog fragments to remove : $f, isStateSaved : ${f.isStateSaved}")
                            Log.d("MESSAGE", "showSwitchVehicleDialog fragments to remove : $f, isAdded : ${f.isAdded}")
                            // A fragment whose state is already saved is taken down by hand
                            if (f.isStateSaved) {
                                f.onPause()
                                f.onStop()
                                f.onDestroyView()
                                f.onDestroy()
                                f.onDetach()
                            }
                        }
                    }
                }
            }


            createNotificationBundle(toReplace,tag)
            // Without navHostContainer in the binding, no transaction is made.
            binding2?.navHostContainer?.id?.let {
                supportFragmentManager.beginTransaction().replace(
                    it, toReplace, tag
                ).setReorderingAllowed(isAlert).addToBackStack(tag).commit()
            }
        }
        else {
            Log.d("MESSAGE", "refreshFragment in else tag : $tag")
            if (toReplace.isVisible || toReplace is DashBoardFragment) {
                createNotificationBundle(toReplace,tag)
                toReplace.onResume()
            }
        }
    }

    /** Watches connectivity again (the offline dialog follows it), e.g. after a vehicle switch. */
    fun registerNetworkCallback() {
        lifecycleScope.launch {
            RegisterNetworkListenerJob(this@DashBoardActivity).registerNetworkListener()
        }
    }

    /** Gives the dashboard screen's view model the repository and preferences it reads. */
    fun updateObservers(viewModel: DashBoardFragmentViewModel) {
        viewModel.dashboardRepository = dashboardRepository
        viewModel.preferenceManager = preferenceManager
    }

    /** Tells every registered screen that the vehicle changed, so each reloads its data. */
    fun onVehicleSwitched() {
        for (listener in listeners) {
            listener.onRetry()
        }
    }

    /** The notification tab was opened: its badge count starts again from zero. */
    fun openNotifications() {
        badgeCount = 0
    }

    fun addListener(listener: DashBoardCallback) {
        // The same listener is never added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: DashBoardCallback) {
        if (listeners.isNotEmpty() && listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override fun onRegisterResponse(result: BaseResponse) {
        val title = result.result.title
        val message = result.result.message
        // Uses the switchVehicleDialog field too, so this is not shown while a switch or error
        // dialog is held.
        if (switchVehicleDialog == null && !isFinishing) {
            switchVehicleDialog = DialogUtils.showOneButtonDialog(
                this, title, message,
                resources?.getString(R.string.ok), ActivityDialogClickListener(this, 0)
            )
            switchVehicleDialog?.show()
        }
    }

    override fun onResponseUpdate(result: BaseResponse) {
    }

    /**
     * Only a tag equal to "Bundle_Notification" puts the contract and category into the new
     * fragment's arguments. If an alert screen is already registered under the tag,
     * replaceOrShowFragment reuses it and the new instance is dropped.
     */
    fun showAlertNotification(contractId: String?, categoryId: String?, notificationTag: String?) {
        Log.d("MESSAGE", "replaceAlertNotificationFragment : contractId : $contractId, categoryId : $categoryId, tag : $notificationTag")
        val dialog = AlertNotificationFragment.alertDialog
        val bundle = Bundle()
        val frg = AlertNotificationFragment()
        frg.arguments = bundle
        if (notificationTag == "Bundle_Notification") {
            val bundle = Bundle()
            bundle.putString("Contract Id", contractId)
            bundle.putString("Category Id", categoryId)
            frg.arguments = bundle
        }


        replaceOrShowFragment(frg,"AlertNotificationFragment",false)


    }

    /**
     * A fragment already registered under the tag is reused and the new one discarded. For
     * example, tapping the dashboard tab while it is visible finds the existing instance and only
     * resumes it.
     */
    fun replaceOrShowFragment(
        toReplace: Fragment,
        tag: String,
        isAlert: Boolean
    ){
        Log.d("MESSAGE", "replaceFragment : fragments : ${supportFragmentManager.fragments}")
        val tempFragment = supportFragmentManager.findFragmentByTag(tag)

        Log.d(
            "MESSAGE",
            "replaceFragment : onSaveInstanceState  toReplace : " + tempFragment + ", tag : " + tag + ", toReplace.isVisible : " + (tempFragment?.isVisible) + ", in layout : " + tempFragment?.isInLayout
        )
        if (null != tempFragment) {
            this.replaceFragment(tempFragment, tag, isAlert)
        } else {
            this.replaceFragment(toReplace, tag, isAlert)
        }

    }

    /**
     * Shows the result's title and message as a one-button dialog, with the listener getting 2.
     * Nothing is shown while switchVehicleDialog is set or the activity is finishing.
     */
    override fun onStatusResponse(result: BaseResponse) {
        if (switchVehicleDialog == null && !isFinishing) {
            val title = result.result.title
            val message = result.result.message
            if (switchVehicleDialog == null) {
                switchVehicleDialog = DialogUtils.showOneButtonDialog(
                    this, title, message,
                    resources?.getString(R.string.ok), ActivityDialogClickListener(this, 2)
                )
                switchVehicleDialog?.show()
            }
        }
    }

    /**
     * Like showTitleLayout, but it also hides "lut" and the info icon and keeps existing layout
     * parameters. The back text forwards to onBackPressedDispatcher, so it runs the same callbacks
     * as the system back button.
     */
    fun configureHeader(screenTitle: String) {
        with(binding2) {
            this?.includedBinding?.constraintLayout?.visibility = View.VISIBLE
            this?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =
                View.VISIBLE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.visibility =
                View.VISIBLE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.text =
                screenTitle
            this?.includedBinding?.contentView?.findViewById<ImageView>(R.id.imageDownArrow)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<ImageView>(R.id.info_icon)?.visibility =
                View.GONE
            this?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
                ?.setOnClickListener(
                    View.OnClickListener { onBackPressedDispatcher.onBackPressed() }
                )
        }
    }
}
