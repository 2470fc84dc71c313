/*
 * Gives data-bound screens a shared base: it inflates the subclass's layout through data binding,
 * attaches a view model, tags the analytics profile with a persisted device id, and reacts to the
 * server-maintenance state while the screen is started. It also listens for local "Notification"
 * broadcasts. For each one it checks whether the alert belongs to the stored contract and whether
 * it reports a remote-operation result, then either plays a feedback animation dialog or passes
 * the alert to handleAlertMessage. That method fans the alert out to the registered
 * DashBoardCallback listeners, picking recipients by alert id, device type, fuel type, message tag
 * and action type. Logout with sign-in redirection and a single shared one-button dialog slot
 * complete the flow.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardState
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentSettingsFragment as InfotainmentFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.ViewGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment as TrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment as RemoteACImmediateFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment as RemoteACScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment as Gen3RemoteACImmediateFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment as Gen3RemoteACScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountSettingsFragment as AccountFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment as SmartWatchFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment as DrivingBehaviorFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment as DrivingEvaluationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment as TripsHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment as TripsMainFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment
import com.dalrafen.suzukiconnect_generation_2.util.InAppUpdate
import com.dalrafen.suzukiconnect_generation_2.util.compressor.clearCachedImages
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.handler.ServerMaintenanceStateHolder
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkStatusSource
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * Subclasses supply the layout, the binding variable id and a view model factory; the notification
 * receiver is registered in onCreate and removed in onDestroy, so alerts are dispatched only
 * between those two calls.
 */
abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel<*>> : AppCompatActivity(),
    BaseFragment.BaseFragmentCallback {

    /**
     * Used here only by logout, whose result decides between the error dialog and the move to
     * sign-in.
     */
    @Inject
    lateinit var dashboardRepository: DashBoardRepository

    @Inject
    lateinit var internetConnectivity: NetworkStatusSource

    /**
     * Source of the stored contract_id that each alert is compared against, of the login flags,
     * and of the device id and brand code read in onCreate.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager


    /**
     * Nullable field injection; getInAppUpdate asserts that it was filled.
     */
    @Inject
    @JvmField
    var inAppUpdate: InAppUpdate? = null
    /**
     * One slot shared by onResendError, showAlertDialog and closeAlertDialog; showAlertDialog
     * shows nothing while this holds a dialog, so at most one of its alerts is up at a time.
     */
    private var dialog: Dialog? = null
    var helper: NoInternetDialogFragment? = null
    var notificationReceiverRegistered: Boolean = false
    var reviewManager: com.google.android.play.core.review.ReviewManager? = null

    /**
     * Iteration works on a snapshot, so a listener that adds or removes entries while being
     * notified does not disturb the dispatch loop in progress or throw a
     * ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<DashBoardActivity.DashBoardCallback>()
    /**
     * Dismissed and released in onDestroy so it does not outlive the activity window.
     */
    var serverMaintenanceDialog: ServerMaintenanceDialogFragment? = null

    // Set once a remote-operation result arrives, so the plain alert handling is skipped
    var remoteOpsReceived = false

    // Cleared when a feedback animation ends, before its alert is handled
    var alertShowing = false

    /** Closes the alert this activity shows, so the next alert can show. */
    fun closeAlertDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun getInAppUpdate(): InAppUpdate {
        // Throws NullPointerException if injection left the field null.
        return inAppUpdate!!
    }


    /**
     * Filled in onCreate and set back to null in onDestroy, so it is only usable between the two.
     */
    var binding: T? = null
    /**
     * Kept if it is already set before onCreate; otherwise createViewModel supplies it.
     */
    var viewModel: V? = null

    val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            // The screen that asks shows its own loading view (DashBoardActivity.showProgress); a
            // message sent on to this handler again came straight back here, for ever.
            when (msg.what) {
                1 -> {
                    val ob = msg.obj as String
                    val message = Message.obtain()
                    message.what = 1
                    message.obj = ob
                }

                2 -> {
                }

            }
        }
    }

    /**
     * Receives the local "Notification" broadcasts registered in onCreate and routes each one to
     * the feedback animation or to plain alert handling, depending on contract and remoteOps
     * extras.
     */
    val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra yields 0 for isSuccess and alertId and null for the strings; a null
            // intent makes every value null.
            val isSuccess = intent?.getIntExtra("isSuccess", 0)
            val alertId = intent?.getIntExtra("alertId", 0)
            val contractId = intent?.getStringExtra("contractId")
            val actionType = intent?.getStringExtra("actionType")
            val header = intent?.getStringExtra("alertTitle")
            val ResultTitlekey = intent?.getStringExtra("resultTitle")
            val ResultStringKey = intent?.getStringExtra("resultString")
            val description = intent?.getStringExtra("alertMessage")
            val roleIds = intent?.getIntegerArrayListExtra("roleIds")
            val messageDate = intent?.getStringExtra("messageDate")
            val address = intent?.getStringExtra("address")
            val deviceType = intent?.getStringExtra("deviceType")
            val batteryStatus = intent?.getStringExtra("chargeType")
            val messageTag = intent?.getStringExtra("messageTag")
            val fuelType = intent?.getStringExtra("fuelType")
            val isSilent = intent?.getBooleanExtra("isSilent", false)
            val vrn = intent?.getStringExtra("vrn")
            val remoteOpsApp = intent?.getStringExtra("remoteOps")

            // A broadcast for any contract other than the stored one skips the remote-operation
            // handling entirely and goes straight to handleAlertMessage in the else branch below.
            if (contractId == preferenceManager.getStringPref("contract_id", "0")) {
                if (remoteOpsApp != null) {
                    // Only the exact string "true" counts; any other non-null value, such as
                    // "false", takes the else branch to plain alert handling.
                    if (remoteOpsApp=="true") {
                        remoteOpsReceived = true

                        // Only these ids get the feedback animation. For example, alertId 8 with
                        // remoteOps "true" opens the animation, while alertId 2 with "true" only
                        // sets the flag and nothing further is dispatched for it.
                        if (alertId == 8 || alertId == 9 || alertId == 10 || alertId == 103 || alertId == 31
                            || alertId == 101 || alertId == 102 || alertId == 21 || alertId == 20 || alertId == 22
                            || alertId == 23 || alertId == 24 || alertId == 29 || alertId == 30 || alertId == 33
                        ) {
                            showFeedbackAppOpened(
                                alertId,
                                contractId,
                                actionType,
                                header,
                                ResultTitlekey,
                                ResultStringKey,
                                description,
                                roleIds,
                                messageDate,
                                address,
                                deviceType,
                                batteryStatus,
                                messageTag,
                                fuelType,
                                isSilent,
                                isSuccess
                            )
                        }

                    } else {
                        handleAlertMessage(
                            alertId,
                            contractId,
                            actionType,
                            header,
                            description,
                            roleIds,
                            messageDate,
                            address,
                            deviceType,
                            isSilent,
                            isSuccess,
                            ResultTitlekey,
                            ResultStringKey,
                            batteryStatus,
                            fuelType,
                            messageTag
                        )
                    }
                }


                // Runs after the block above. A broadcast carrying a remoteOps extra never reaches
                // this call, and once remoteOpsReceived is true, later alerts for the current
                // contract without that extra are not dispatched here until the flag is set back
                // to false.
                if (!remoteOpsReceived && remoteOpsApp == null)
                {
                    handleAlertMessage(
                        alertId,
                        contractId,
                        actionType,
                        header,
                        description,
                        roleIds,
                        messageDate,
                        address,
                        deviceType,
                        isSilent,
                        isSuccess,
                        ResultTitlekey,
                        ResultStringKey,
                        batteryStatus,
                        fuelType,
                        messageTag
                    )
                }


            } else {
                handleAlertMessage(
                    alertId,
                    contractId,
                    actionType,
                    header,
                    description,
                    roleIds,
                    messageDate,
                    address,
                    deviceType,
                    isSilent,
                    isSuccess,
                    ResultTitlekey,
                    ResultStringKey,
                    batteryStatus,
                    fuelType,
                    messageTag
                )
            }
        }
    }

    /**
     * Reports a failed logout. The first error entry's message is shown, with the logout-failure
     * text as fallback when it is empty; error[0] needs at least one entry. The dialog goes into
     * the shared slot, and the isFinishing check keeps it off a window that is closing.
     */
    fun onResendError(errorResponse: ErrorResponse) {
        var message = errorResponse.error[0].message
        if (message.isEmpty()) {
            message = resources.getString(R.string.logout_failure_dialog_message)
        }

        if (!isFinishing) {
            dialog = DialogUtils.showOneButtonDialog(
                this,
                resources.getString(R.string.logout_failure_dialog_title),
                message,
                resources.getString(R.string.ok),
                object : DialogUtils.AlertDialogListener {
                    override fun onPositiveButtonClicked() {
                        dialog?.dismiss()
                    }

                    override fun onNegativeButtonClicked() {

                    }
                })
            dialog?.show()
        }
    }


    fun logout(clearCache: Boolean) {

        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // the repository answers.
        lifecycleScope.launch {
            val result = dashboardRepository.logout()
            val contractId = preferenceManager.getStringPref("contract_id", "0")
            // ErrorResponse is tested first, so a result that matches both types takes the error
            // path.
            when (result) {
                is ErrorResponse -> {
                    trackLogout(contractId)
                    onResendError(result)
                }

                is BaseResponse -> {
                    trackRemoteLogout(contractId)
                    // Only a successful logout leaves for sign-in; the failure paths keep the user
                    // on this screen.
                    openLoginActivity(clearCache)
                }

                else -> {
                    // A result of neither type is tracked as a failure and nothing is shown.
                    trackLogout(contractId)
                }
            }
        }

    }

    /**
     * Dispatches one alert to the listeners whose type fits it. Role ids are applied first; then
     * the when over the alert id chooses the recipients, sometimes narrowed by device type, fuel
     * type, message tag, action type or the stored contract. Most branches call onAlertReceived,
     * InfotainmentFragment gets onNotificationAction, and some Gen3 cases call refreshDetails
     * instead. An id matched by no branch reaches no listener.
     */
    fun handleAlertMessage(
        alertId: Int?,
        contractId: String?,
        actionType: String?,
        header: String?,
        description: String?,
        roleIds: ArrayList<Int>?,
        messageDate: String?,
        address: String?,
        deviceType: String?,
        isSilent: Boolean?,
        isSuccess: Int?,
        pushResultTitleKey: String?,
        pushResultStringKey: String?,
        batteryStatus: String?,
        fuelType: String?,
        messageTag: String?

    ) {
        val intent = intent
        val vrn = intent?.getStringExtra("vrn")
        // Role updates go through updateRoleId, which does nothing here and is meant for
        // subclasses to override; an empty list is ignored.
        if (roleIds != null) {
            if (roleIds.isNotEmpty()) updateRoleId(roleIds)
        }
        // The listeners take the alert's id as a number: an alert without one reaches none of them
        val alertId = alertId ?: return

        // Alert ids, device types, fuel types and message tags are looked up from their type tables;
        // branches are checked in order and the first match wins
        when (alertId) {
            // Ids 2, 3 and 16 reach only the tracking, dashboard and settings screens.
            alertIdOf(2), alertIdOf(3), alertIdOf(16) -> {
                for (listener in listeners) {
                    if (listener is TrackingFragment || listener is DashBoardFragment || listener is SettingsFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            alertIdOf(45) -> {
                // The filter builds a separate list of settings and smart-watch listeners before
                // they are called.
                for (listener in listeners.filter { it is SettingsFragment || it is SmartWatchFragment }) {
                    listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                }
            }
            alertIdOf(4), alertIdOf(5) -> {
                for (listener in listeners) {
                    if (listener is DashBoardFragment || listener is AlertNotificationFragment || listener is RemoteACImmediateFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            alertIdOf(12), alertIdOf(17) -> {
                for (listener in listeners) {
                    if (listener is AlertNotificationFragment || listener is DashBoardFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            alertIdOf(4), alertIdOf(5) -> {
                for (listener in listeners) {
                    if (listener is AlertNotificationFragment || listener is DashBoardFragment || listener is RemoteACImmediateFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            // Id 41 goes only to the alert list and alert detail screens.
            alertIdOf(41) -> {
                for (listener in listeners) {
                    if (listener is AlertNotificationFragment || listener is AlertDetailsFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            alertIdOf(43), alertIdOf(44) -> {
                if (listeners.size > 0) {
                    for (listener in listeners) {
                        if (listener is AlertDetailsFragment || listener is RemoteACImmediateFragment) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }
                    }
                }
            }
            // Id 49 reaches only InfotainmentFragment, with the result code passed as text:
            // isSuccess 1 becomes "1", the broadcast default becomes "0", and a null value becomes
            // "null".
            alertIdOf(49) -> {
                for (listener in listeners) {
                    if (listener is InfotainmentFragment) {
                        listener.onNotificationAction(
                            alertId,
                            isSuccess.toString(),
                            pushResultTitleKey,
                            pushResultStringKey,
                            contractId
                        )
                    }
                }
            }
            // In this group the dashboard and alert detail screens get onAlertReceived, while
            // InfotainmentFragment gets onNotificationAction with the result code and the title
            // and text keys.
            alertIdOf(9), alertIdOf(10), alertIdOf(11), alertIdOf(13), alertIdOf(14), alertIdOf(28), alertIdOf(32),
            alertIdOf(39), alertIdOf(47), alertIdOf(48), alertIdOf(40), alertIdOf(43), alertIdOf(44), alertIdOf(49),
            alertIdOf(54), alertIdOf(55) -> {
                for (listener in listeners) {
                    if (listener is DashBoardFragment || listener is AlertDetailsFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    } else if (listener is InfotainmentFragment) {
                        listener.onNotificationAction(
                            alertId,
                            isSuccess.toString(),
                            pushResultTitleKey,
                            pushResultStringKey,
                            contractId
                        )
                    }
                }
            }
            // Works only for the stored contract. For id 30 the description is cut at its first
            // "(", so "Door unlocked (12:30)" shows as "Door unlocked "; text with no "(" shows
            // whole. The dialog still appears only if no other dialog is held.
            alertIdOf(31), alertIdOf(18), alertIdOf(5), alertIdOf(4), alertIdOf(36), alertIdOf(43), alertIdOf(44),
            alertIdOf(49), alertIdOf(30) -> {
                if (preferenceManager.getStringPref("contract_id", "0") == contractId) {
                    if (alertId == alertIdOf(30)) {
                        showAlertDialog(header, description?.split("(")?.get(0))
                    }
                    for (listener in listeners) {
                        if (listener is DashBoardFragment) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        } else if (listener is AlertDetailsFragment) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }
                    }
                }
            }
            alertIdOf(30) -> {
                if (preferenceManager.getStringPref("contract_id", "0") == contractId) {
                    showAlertDialog(header, description?.split("(")?.get(0))
                    for (listener in listeners) {
                        if (listener is DashBoardFragment ) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }
                    }
                }
            }
            // Charging alerts: "G2" devices notify only the dashboard, "G3" devices route by the
            // charge type, and other device types notify nobody.
            alertIdOf(23), alertIdOf(24), alertIdOf(25) -> {
                if (deviceType == deviceTypeOf(2)) {
                    for (listener in listeners) {
                        if (listener is DashBoardFragment) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }
                    }

                } else if (deviceType == deviceTypeOf(4)) {
                    for (listener in listeners) {

                        // batteryStatus comes from the broadcast's "chargeType" extra and is the
                        // same for every listener, so each pass takes the same branch.
                        // "schedule_x" reaches only ScheduleChargingFragment. "remote_x" with id
                        // 24 or 25 reaches only AlertNotificationFragment. "remote_x" with id 23
                        // falls through to ChargeNow and dashboard.
                        if (batteryStatus?.contains("schedule") == true) {
                            if (listener is ScheduleChargingFragment) {
                                listener.onAlertReceived(
                                    alertId,
                                    actionType,
                                    roleIds,
                                    contractId
                                )
                            }
                        }
                        else if (batteryStatus?.contains("remote") == true
                            && (alertId == alertIdOf(25) || alertId == alertIdOf(24))
                        ) {
                            if (listener is AlertNotificationFragment) {

                                listener.onAlertReceived(
                                    alertId,
                                    actionType,
                                    roleIds,
                                    contractId
                                )
                            }
                        }
                        else if (listener is ChargeNowFragment || listener is DashBoardFragment)
                        {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }


                    }
                }
            }
            // Id 19 is routed by action type; any action type other than those listed reaches
            // nobody.
            alertIdOf(19) -> {
                when (actionType) {
                    "accept", "invite", "deny" -> {
                        // The !! throws if the preference lookup returns null.
                        val isLogin = preferenceManager.getBooleanPref("is_login")!!
                        // While logged out, every registered listener hears about the change;
                        // while logged in, only the profile, alert, alert-settings,
                        // profile-details and demo-user screens do.
                        if (!isLogin) {
                            for (listener in listeners) {
                                listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                            }
                        } else {
                            for (listener in listeners) {
                                if (listener is ProfileFragment || listener is AlertNotificationFragment
                                    || listener is AlertSettingsFragment || listener is ProfileDetailsFragment
                                    || listener is DemoUserFragment
                                ) {
                                    listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                                }
                            }
                        }
                    }
                    "delete" -> {
                        // A delete for a different contract while logged in reaches only the
                        // listed screens and then returns. A delete for the current contract, or
                        // any delete while logged out, reaches every listener.
                        if (contractId != preferenceManager.getStringPref("contract_id", "0")) {
                            val isLogin = preferenceManager.getBooleanPref("is_login")!!
                            if (isLogin) {
                                for (listener in listeners) {
                                    if (listener is ProfileFragment || listener is AlertNotificationFragment
                                        || listener is AlertSettingsFragment || listener is DemoUserFragment
                                    ) {
                                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                                    }
                                }
                                return
                            }
                        }
                        for (listener in listeners) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }
                    }
                    "update" -> {
                        // An update reaches every screen that shows contract-dependent content in
                        // this list, including wallpaper and infotainment.
                        for (listener in listeners) {
                            if (listener is DashBoardFragment || listener is TripsMainFragment
                                || listener is TrackingFragment || listener is ViewGeofenceFragment
                                || listener is AlertSettingsFragment || listener is DemoUserFragment
                                || listener is AlertNotificationFragment || listener is WallpaperFragment
                                || listener is InfotainmentFragment
                            ) {
                                listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                            }
                        }
                    }
                }
            }
            // Ids 8, 15, 35 and 37, among others here, reach only the dashboard and alert list
            // screens.
            alertIdOf(18), alertIdOf(8), alertIdOf(15), alertIdOf(31), alertIdOf(35), alertIdOf(36), alertIdOf(37) -> {
                for (listener in listeners) {
                    if (listener is DashBoardFragment || listener is AlertNotificationFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            // DashboardState.lastAlertId is rewritten for each listener, so its final value comes
            // from the last one in the list. With [DashBoard, Tracking] it ends as the alert id;
            // with [Tracking, DashBoard] it ends as -1. With no listeners it is left unchanged.
            alertIdOf(6), alertIdOf(7) -> {
                for (listener in listeners) {
                    val isDashBoard = listener is DashBoardFragment
                    if (isDashBoard) {
                        DashboardState.lastAlertId = -1
                    } else {
                        DashboardState.lastAlertId = alertId
                    }
                    if (isDashBoard || listener is TrackingFragment || listener is TripsHistoryFragment
                        || listener is Gen3RemoteACImmediateFragment
                    ) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            // Id 46 reaches alert detail, dashboard, tracking, alert list and settings screens.
            alertIdOf(46) -> {
                for (listener in listeners) {
                    if (listener is AlertDetailsFragment || listener is DashBoardFragment || listener is TrackingFragment
                        || listener is AlertNotificationFragment || listener is SettingsFragment
                    ) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            alertIdOf(22), alertIdOf(21) -> {
                // The refresh runs only for "G3", "EV", "climate_control" alerts. The loop below
                // runs in every case, so on a match Gen3RemoteACImmediateFragment gets both
                // refreshDetails and onAlertReceived.
                if (deviceType == deviceTypeOf(4) && fuelType == fuelTypeOf(2) && messageTag == messageTagOf(2)) {
                    for (listener in listeners) {
                        if (listener is Gen3RemoteACImmediateFragment) {
                            listener.refreshDetails()
                        }
                    }
                }
                for (listener in listeners) {
                    if (listener is DashBoardFragment || listener is Gen3RemoteACImmediateFragment
                        || listener is RemoteACImmediateFragment
                    ) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            // Id 20 has the widest audience of any branch; it uses the same Gen3 refresh rule as
            // ids 21 and 22 before notifying.
            alertIdOf(20) -> {
                if (deviceType == deviceTypeOf(4) && fuelType == fuelTypeOf(2) && messageTag == messageTagOf(2)) {
                    for (listener in listeners) {
                        if (listener is Gen3RemoteACImmediateFragment) {
                            listener.refreshDetails()
                        }
                    }
                }
                for (listener in listeners) {
                    if (listener is DashBoardFragment || listener is RemoteACImmediateFragment
                        || listener is TrackingFragment || listener is AlertNotificationFragment
                        || listener is SettingsFragment || listener is AlertSettingsFragment
                        || listener is ViewGeofenceFragment || listener is ProfileFragment
                        || listener is ProfileDetailsFragment || listener is TripsHistoryFragment
                        || listener is DrivingEvaluationFragment || listener is ValetAlertFragment
                        || listener is AlertDetailsFragment || listener is AccountFragment
                        || listener is TripOverviewFragment || listener is DrivingBehaviorFragment
                        || listener is ContactUsFragment || listener is DemoUserFragment
                        || listener is Gen3RemoteACImmediateFragment
                    ) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            // Id 1 reaches a broad set of screens, including the Gen3 climate schedule and
            // charge-now screens that id 20 leaves out.
            alertIdOf(1) -> {
                for (listener in listeners) {
                    if (listener is DashBoardFragment || listener is RemoteACImmediateFragment
                        || listener is TrackingFragment || listener is AlertNotificationFragment
                        || listener is SettingsFragment || listener is AlertSettingsFragment
                        || listener is ViewGeofenceFragment || listener is ProfileFragment
                        || listener is ProfileDetailsFragment || listener is TripsHistoryFragment
                        || listener is DrivingEvaluationFragment || listener is ValetAlertFragment
                        || listener is AlertDetailsFragment || listener is AccountFragment
                        || listener is TripOverviewFragment || listener is TripOverviewFragment
                        || listener is DrivingBehaviorFragment || listener is ContactUsFragment
                        || listener is Gen3RemoteACImmediateFragment || listener is Gen3RemoteACScheduleFragment
                        || listener is ChargeNowFragment
                    ) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            alertIdOf(27) -> {
                // Here the two paths are exclusive: a "G3", "EV", "climate_control" alert only
                // refreshes the Gen3 immediate screen, and any other alert goes only to the two
                // schedule screens.
                if (deviceType == deviceTypeOf(4) && fuelType == fuelTypeOf(2) && messageTag == messageTagOf(2)) {
                    for (listener in listeners) {
                        if (listener is Gen3RemoteACImmediateFragment) {
                            listener.refreshDetails()
                        }
                    }
                } else {
                    for (listener in listeners) {
                        if (listener is Gen3RemoteACScheduleFragment || listener is RemoteACScheduleFragment) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }
                    }
                }
            }
            alertIdOf(26) -> {
                for (listener in listeners) {
                    if (listener is DashBoardFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            // Same either-or rule as id 27: on the Gen3 electric climate match only the refresh
            // runs; otherwise the dashboard and RemoteAC immediate screens are notified.
            alertIdOf(34), alertIdOf(33), alertIdOf(26) -> {
                if (deviceType == deviceTypeOf(4) && fuelType == fuelTypeOf(2) && messageTag == messageTagOf(2)) {
                    for (listener in listeners) {
                        if (listener is Gen3RemoteACImmediateFragment) {
                            listener.refreshDetails()
                        }
                    }
                } else {
                    for (listener in listeners) {
                        if (listener is DashBoardFragment || listener is RemoteACImmediateFragment) {
                            listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                        }
                    }
                }
            }
            // Id 42 reaches alert settings, valet alert and dashboard screens.
            alertIdOf(42) -> {
                for (listener in listeners) {
                    if (listener is AlertSettingsFragment || listener is ValetAlertFragment || listener is DashBoardFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
            // Ids 50 to 53 reach the dashboard, tracking and settings screens.
            alertIdOf(50), alertIdOf(52), alertIdOf(53), alertIdOf(51) -> {
                for (listener in listeners) {
                    if (listener is DashBoardFragment || listener is TrackingFragment || listener is SettingsFragment) {
                        listener.onAlertReceived(alertId, actionType, roleIds, contractId)
                    }
                }
            }
        }
    }

    /**
     * Signs the user out locally and restarts at sign-in. The login, demo-user and teaser-link
     * preferences are reset, and the saved millisecond value is written as 0.
     */
    @SuppressLint("CommitPrefEdits")
    fun openLoginActivity(clearCache: Boolean) {
        preferenceManager.putBooleanPref("is_login", false)
        preferenceManager.putBooleanPref("is demo user", false)
        preferenceManager.putStringPref("demo teaser link","")
        // apply writes asynchronously, so the value may reach disk after SignInActivity has
        // started.
        preferenceManager.preferences.edit()
            .putLong(getString(R.string.saved_current_millisecond), 0).apply()

        // With clearCache, preferences are also cleared through clearKeepingDialogSeen and cached
        // images under externalCacheDir are deleted; the !! throws when Android reports no
        // external cache directory, which happens when shared storage is unavailable.
        if(clearCache){
            preferenceManager.clearKeepingDialogSeen()

            clearCachedImages(this.externalCacheDir!!) //Clearing cached images
        }
        // finishAffinity closes this activity and those below it in the task, and the flags start
        // SignInActivity as the root of a fresh task, so Back cannot return to a signed-in screen.
        finishAffinity()
        val intent = Intent(this@BaseActivity, SignInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Shows a one-button alert only when the shared slot is empty, the activity is not finishing
     * and both texts are non-null; otherwise the call is dropped, not queued. OK dismisses the
     * dialog and empties the slot so the next alert can show.
     */
    fun showAlertDialog(title: String?, desc: String?) {
        if (dialog == null) {
            if (!isFinishing && title != null && desc != null) {
                dialog = DialogUtils.showOneButtonDialog(
                    this@BaseActivity,
                    title,
                    desc,
                    resources.getString(R.string.ok),
                    object : DialogUtils.AlertDialogListener {
                        override fun onPositiveButtonClicked() {
                            dialog?.dismiss()
                            dialog = null
                        }

                        override fun onNegativeButtonClicked() {

                        }
                    })
                dialog?.show()
            }
        }
    }

    /**
     * Hook called by handleAlertMessage with a non-empty role list.
     */
    open fun updateRoleId(roleIds: ArrayList<Int>) {

    }

    /**
     * Builds and shows a full-screen feedback dialog with a Lottie animation for a
     * remote-operation result. It passes every alert field to a ReviewAnimatorListener attached to
     * the animation; the alert is not dispatched to listeners in this method.
     */
    fun showFeedbackAppOpened(
        alertId: Int?,
        contractId: String?,
        actionType: String?,
        header: String?,
        ResultTitlekey: String?,
        ResultStringKey: String?,
        description: String?,
        roleIds: ArrayList<Int>?,
        messageDate: String?,
        address: String?,
        deviceType: String?,
        batteryStatus: String?,
        messageTag: String?,
        fuelType: String?,
        isSilent: Boolean?,
        isSuccess: Int?
    ) {
        // This dialog is local and not kept in the shared slot, so it neither blocks nor is
        // blocked by showAlertDialog.
        val dialogFeedback = Dialog(this@BaseActivity)
        dialogFeedback.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialogFeedback.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before content is added, so this comes ahead of
        // setContentView; Android throws if the order is reversed.
        dialogFeedback.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialogFeedback.window?.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
        dialogFeedback.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogFeedback.setContentView(R.layout.remote_feedback_animation_dialog)
        val wlp = dialogFeedback.window!!.attributes
        wlp.copyFrom(dialogFeedback.window!!.attributes)
        // Overrides the WRAP_CONTENT height set above, so the dialog fills the whole screen.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogFeedback.window!!.attributes = wlp
        wlp.gravity = Gravity.CENTER

        val animation: LottieAnimationView = dialogFeedback.findViewById(R.id.iv_animation_feedback)
        animation.setRenderMode(RenderMode.HARDWARE)

        // The !! relies on the receiver calling this method only for alert ids in its list, which
        // are never null.
        var listener: ReviewAnimatorListener = ReviewAnimatorListener(
            dialogFeedback,
            this@BaseActivity,
            alertId!!,
            contractId,
            actionType,
            header,
            description,
            roleIds,
            messageDate,
            address,
            deviceType,
            isSilent,
            isSuccess,
            ResultTitlekey,
            ResultStringKey,
            batteryStatus,
            fuelType,
            messageTag
        )

        animation.addAnimatorListener(listener)
        // Neither Back nor an outside touch closes the dialog, so it stays until it is dismissed
        // in code.
        dialogFeedback.setCanceledOnTouchOutside(false)
        dialogFeedback.setCancelable(false)
        if (!dialogFeedback.isShowing){
            dialogFeedback.show()
        }

    }

    /**
     * Pins fontScale to 1 before the base context is attached, so the system font-size setting
     * does not scale this screen's text. The method is final so subclasses cannot change it. An
     * IllegalStateException from attaching is printed and swallowed.
     */
    final override fun attachBaseContext(newBase: Context?) {
        val configuration: Configuration? = newBase?.resources?.configuration
        val overrideConfiguration = Configuration(configuration)
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
        try {
            super.attachBaseContext(newBase)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Registers the notification receiver, sets up binding and view model from the subclass hooks,
     * records the device and brand for analytics, and starts watching the maintenance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag keeps the receiver from being registered twice on this instance.
        if (!notificationReceiverRegistered) {
            val msgIntentFilter = IntentFilter("Notification")
            LocalBroadcastManager.getInstance(this).registerReceiver(
                messageReceiver,
                msgIntentFilter
            )
            notificationReceiverRegistered = true
        }

        Utility.adjustFontScale(resources.configuration, this)
        // The layout id and binding variable id come from the subclass, and the view model is
        // bound before the first frame.
        binding = DataBindingUtil.setContentView(
            this,
            getContentLayoutId()
        )
        viewModel = viewModel ?: createViewModel()
        binding?.setVariable(
            getBindingVariableId(),
            viewModel
        )
        // Applies the bindings now instead of at the next frame, so the views show view model data
        // as soon as onCreate returns.
        binding?.executePendingBindings()

        // Generate and persist a random device id on first launch
        var deviceId =  preferenceManager.getStringPref("device_id" , "").toString()
        // The id is created once and reused from preferences on later launches, so analytics sees
        // one stable id per install.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            preferenceManager.putStringPref("device_id", deviceId)
        }
        // The analytics profile pairs the device id with the stored contract id as the user name.
        val monitor = Evtetra.userProfile
        monitor.userId = deviceId
        monitor.userName = preferenceManager.getStringPref("contract_id" , "")


        val brand = hashMapOf("brand_code" to "1")
        // The placeholder "1" is always replaced by the stored "BRAND CODE" value before the map
        // is sent.
        brand["brand_code"] =
            preferenceManager.getStringPref(
                "BRAND CODE",
                ""
            ).toString()
        Evtetra.setCustomMeta("brand_code" , brand)

        // Collected only while at least STARTED. The server's maintenance state (set by the API
        // client's NetworkInterceptor on a 503, cleared by the dialog's status check) shows or
        // closes the maintenance dialog.
        val isUnderMaintenanceFlow = ServerMaintenanceStateHolder.sharedStateFlow
        // launchWhenStarted suspends collection below STARTED and resumes it on return, so a state
        // change while in the background is handled when the screen is visible again.
        lifecycleScope.launchWhenStarted { isUnderMaintenanceFlow
            .onEach { underMaintenance ->

                CollectServerMaintenanceState(underMaintenance, this@BaseActivity).execute()


            }
            .collect() }
    }
    /**
     * Releases the maintenance dialog, the binding and the receiver registration when the activity
     * is destroyed.
     */
    override fun onDestroy() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once instance state
        // has been saved, which is common by the time onDestroy runs.
        serverMaintenanceDialog?.dismissAllowingStateLoss()
        serverMaintenanceDialog = null
        super.onDestroy()

        binding = null
        // After this call no further "Notification" broadcasts reach this activity.
        LocalBroadcastManager.getInstance(this@BaseActivity).unregisterReceiver(messageReceiver)
    }

    override fun onPause() {
        super.onPause()


    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Logs the logout result as not successful; used for both the error result and an unrecognised
     * result.
     */
    private fun trackLogout(contractId: String?) = Analytics.logRequestResult(contractId, false)

    /**
     * Logs the logout result as successful, just before the move to sign-in.
     */
    private fun trackRemoteLogout(contractId: String?) = Analytics.logRequestResult(contractId, true)

    // Alert ids are the numbers themselves; the other types are looked up in their tables (1-based)
    private fun alertIdOf(id: Int): Int = id

    /**
     * 1-based: deviceTypeOf(2) is "G2" and deviceTypeOf(4) is "G3"; an index outside 1 to 4 throws
     * IndexOutOfBoundsException.
     */
    private fun deviceTypeOf(index: Int): String = listOf("G1", "G2", "G2.3", "G3")[index - 1]

    /**
     * fuelTypeOf(2) is "EV", the value every Gen3 climate refresh check requires.
     */
    private fun fuelTypeOf(index: Int): String = listOf("PETROL", "EV", "CNG")[index - 1]

    /**
     * messageTagOf(2) is "climate_control"; index 3 or above throws.
     */
    private fun messageTagOf(index: Int): String = listOf("remote_ac", "climate_control")[index - 1]

    /**
     * Layout resource that onCreate inflates through DataBindingUtil.
     */
    abstract  fun getContentLayoutId(): Int
    /**
     * Binding variable id under which onCreate binds the view model in the layout.
     */
    abstract fun getBindingVariableId(): Int
    /**
     * Called from onCreate only when viewModel is still null.
     */
    abstract fun createViewModel(): V

}
