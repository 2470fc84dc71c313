/*
 * Drives the main vehicle dashboard screen. DashBoardFragmentViewModel fetches the dashboard and
 * calls back through the DashBoardNavigator methods implemented here, chiefly
 * dashboardSuccessResponse. That method stores the response on both the fragment view model and
 * the activity-scoped DashboardViewModel, then updateVehicleInfo fans it out to the fuel, CNG and
 * gasoline icon gauges, the battery, range and mileage texts, the car indicator strip, the vehicle
 * status dialog and the ignition-on or ignition-off child fragment. The layout binding and the
 * status dialog live in companion fields, so they outlive one fragment instance until
 * onDestroyView and dismissSharedDialog clear them. onAttach must inject and record the host
 * first, onCreateView registers this fragment as navigator, onResume asks for a fresh dashboard
 * when online, and onPause cancels the job and the alert listener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import android.content.pm.PackageManager
import android.content.Intent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.CarIndicatorModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VehicleStatusModel
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.guidance.SpacingItemDecoration
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.StringObjectMapTypeToken
import com.dalrafen.suzukiconnect_generation_2.util.compressor.*
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardFragmentViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * The fragment is its own DashBoardNavigator, so the view model's result callbacks and the
 * navigator calls made inside updateVehicleInfo all land back on methods of this class.
 * DashBoardCallback lets the host activity push alerts in through onAlertReceived and onDismiss
 * while the fragment is registered in onResume.
 */
class DashboardFragment :
    BaseFragment<MainContentBinding, DashBoardFragmentViewModel>(),
    Injectable, DashBoardNavigator, DashBoardActivity.DashBoardCallback {
    /**
     * Set by the cast in onAttach, or by refreshLastUpdatedView if it is still null there; most
     * activity-dependent steps are skipped while it is null.
     */
    var dashBoardActivity: DashBoardActivity? = null
    /**
     * Holds the latest dashboardResponse that every gauge, indicator and dialog method reads. It
     * must be initialised before onCreateView calls setNavigator on it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dashBoardFragmentViewModel: DashBoardFragmentViewModel
    /**
     * Activity-scoped, so it is the same instance in onCreateView and onViewCreated. It carries
     * the cached response, loading flags and the selected tab index across fragment instances.
     */
    lateinit var dashBoardSharedViewModel: DashboardViewModel
    /**
     * Fragment-scoped, unlike the dashboard and trip view models; updateProfilePicture hands it
     * the new profile picture URL.
     */
    lateinit var profileSharedViewModel: SharedProfileViewModel
    /**
     * While non-null this blocks every further error dialog from onErrorResponse, onGenericError,
     * onDashboardFailure and showErrorDialog. dismissLoadingDialog dismisses it and sets it back
     * to null, which reopens the guard.
     */
    var errorDialog: Dialog? = null
    /**
     * showInfoDialog creates a dialog only while this is null, so the sunset popup, the
     * connectivity-lost notice and the recovered notice cannot stack on top of each other.
     */
    var infoDialog: Dialog? = null
    /**
     * Holds the SVT vehicle alert from showVehicleDialog. onPause and dismissAlertDialog close it,
     * and so does its own close button.
     */
    var alertDialog: Dialog? = null
    var dataManager: SharedPrefsManager? = null
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Injected by AndroidSupportInjection in onAttach, which runs before super.onAttach, so the
     * field is ready before any lifecycle callback reads it.
     */
    @Inject
    lateinit var firebaseHelper: FirebaseTokenManager
    /**
     * Rebuilt from scratch by every updateCarIndicators call and then copied into the adapter's
     * indicatorList. The order in which entries are added is the order the indicators appear on
     * screen.
     */
    val carIndicators = arrayListOf<CarIndicatorModel>()
    /**
     * Only a weak reference is kept here. The RecyclerView holds the adapter strongly, so the
     * reference stays valid while the view exists, and onDestroyView clears it.
     */
    var adapterRef: WeakReference<CarIndicatorView>? = null
    /**
     * The vehicle status dialog's adapter. It is replaced each time showVehicleStatusDialog runs
     * and set to null by dismissSharedDialog.
     */
    var adapter: VehicleStatusAdapter? = null
    var isErrorHandled: Boolean = false
    /**
     * When true, onDashboardFailure shows no dialog at all; it still hides the loader.
     */
    var skipErrorDialog: Boolean = false
    var titleText: String = ""
    var messageText: String = ""
    var actionText: String = ""
    var callListAdapter: CallListAdapter? = null
    var nearbyFlowController: CallListAdapter? = null
    val helplineNumbers: ArrayList<String> = arrayListOf(*arrayOf("1800 000 0001", "1800 000 0002"))
    var statusDialog: Dialog? = null
    var confirmDialog: Dialog? = null
    /**
     * Sent as reasonDesc in both disable-tracking requests, sendDisableRequest and
     * handleDisableTrackingAction.
     */
    var recoveryStatus: String = "VEHICLE RECOVERED"
    /**
     * Used as the title of the dialog shown by showVehicleRecoveredDialog.
     */
    var vehicleRecoveredLabel = "VEHICLE RECOVERED"
    var vehicleRecoveredStatus = "VEHICLE RECOVERED"
    var disableReason: String = "VEHICLE RECOVERED"
    var serialNumber: BigInteger? = null
    /**
     * Copied from svtInfo in showVehicleDialog and sent as the contract of the disable request in
     * handleDisableTrackingAction.
     */
    var contractId: BigInteger? = null
    var stateFlag: Boolean = false
    /**
     * Written only by the runnable that scheduleDelayedTask posts.
     */
    var statusText: String? = null
    var statusMessage = ""
    /**
     * eventType, messageDate and address keep the values of the last svtInfo that carried them.
     * showVehicleDialog overwrites each one only when the response holds a value.
     */
    var eventType: String = ""
    var messageDate: String = ""
    var address: String = ""
    /**
     * Computed in onLutUpdated and shown again by refreshLastUpdatedView when the fragment
     * resumes. While it is null or empty, the header shows the updating text instead.
     */
    var lastUpdatedText: String? = null
    /**
     * Set to true before a disable-tracking request. While it stays true, onResume does not
     * request the dashboard again.
     */
    var pendingRefresh = false
    var delayHandler: Handler? = null
    var statusHandler: Handler? = null
    var delayRunnable: Runnable? = null
    var statusRunnable: Runnable? = null
    /**
     * onPause and stopUpdates remove delayedRunnable from this handler and blinkRunnable from
     * blinkHandler.
     */
    var handler: Handler? = null
    var blinkHandler: Handler? = null
    var delayedRunnable: Runnable? = null
    var blinkRunnable: Runnable? = null
    var firebaseMessage: Runnable? = null
    /**
     * Replaced by a new list on each populateVehicleStatus call. addVehicleStatus appends to it,
     * so the call order there is the row order in the dialog.
     */
    var vehicleStatusList: ArrayList<VehicleStatusModel>? = null
    var tripHistoryViewModel: TripHistoryViewModel? = null
    /**
     * Activity-scoped TripHistoryViewModel taken in onCreateView. dashboardSuccessResponse clears
     * its trip history when the selected tab index is 1 or 2.
     */
    var tripsController: TripHistoryViewModel? = null
    var alertNotificationViewModel: AlertNotificationViewModel? = null
    /**
     * Activity-scoped AlertNotificationViewModel taken in onCreateView. Its alert category details
     * are cleared together with the trip history.
     */
    lateinit var alertNotification: AlertNotificationViewModel
    /**
     * Back on the dashboard closes every activity of the task through finishAffinity instead of
     * popping a fragment. onAttach registers the callback with this fragment as lifecycle owner,
     * so it is active only while the fragment is started.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dashBoardActivity?.finishAffinity()
        }

    }

    /**
     * Builds a fragment with an empty arguments bundle, exactly like the companion newInstance.
     */
    object Factory {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            val bundle = Bundle()
            val dashBoardFragment = DashboardFragment()
            dashBoardFragment.arguments = bundle
            return dashBoardFragment
        }
    }

    companion object {
        /**
         * Static, so a status dialog opened by one fragment instance is still visible to the next.
         * dashboardSuccessResponse checks it to refresh an open dialog, and
         * DashboardIGOFF.activeDialog is checked separately before opening a new one.
         */
        @JvmField
        var sharedDialog: Dialog? = null

        /**
         * Static, so every method reaches the layout without a fragment reference. onDestroyView
         * sets it to null, after which all the binding?. calls do nothing.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var binding: MainContentBinding? = null

        /**
         * Alias for binding; getter and setter read and write the same static field.
         */
        var dashboardBinding: MainContentBinding?
            get() = binding
            set(value) { binding = value }

        /**
         * SRC_IN keeps each pixel's alpha and replaces its colour with the given one, so the whole
         * icon takes one flat colour.
         */
        fun tintIcon(imageView: ImageView, color: Int) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)  // Apply tint
        }

        /**
         * Same as Factory.newInstance; the arguments bundle carries no keys.
         */
        @JvmStatic
        fun newInstance(): DashboardFragment {
            val bundle = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A successful disable response is shown as a one-button dialog with the response title and
     * message via onBaseResponse.
     */
    override fun onSvtDisableResponse(response: BaseResponse) = onBaseResponse(response)

    /**
     * onGenericError shows a dialog only when the dashboard's svtInfo deviceType is G2.
     */
    override fun onSvtDisableError(error: ErrorResponse) = onGenericError(error)

    override fun onTrackEventResponse(response: BaseResponse) = onBaseResponse(response)

    /**
     * Track-event errors go to onAltError, whose body is empty, so they produce no UI.
     */
    override fun onTrackEventError(error: ErrorResponse) = onAltError(error)

    /**
     * Only the first entry of the error list is looked at. Code 111087 opens the PIN screen,
     * 111035 is ignored, and any other code opens the error dialog when none is showing.
     */
    override fun onErrorResponse(errorResponse: ErrorResponse) {


        if (!errorResponse.error.isNullOrEmpty()
        ) {


            if (errorResponse.error[0].responseCode != null && errorResponse.error[0].responseCode == 111087) {
                openVerifyPinFragment()
            }

            else if (errorResponse.error[0].responseCode != 111035) {
                // The dialog is created only when none exists and the activity is present and not
                // finishing. DashBoardRecoveryClickListener receives this fragment and 3 as its
                // action code.
                if (errorDialog == null && activity != null && !activity!!.isFinishing) {
                    errorDialog = activity?.let {
                        DialogUtils.showOneButtonDialog(
                            it, errorResponse.error[0].errorTitle,
                            errorResponse.error[0].errorMessage,
                            resources.getString(R.string.ok),
                            DashBoardRecoveryClickListener(this, 3)
                        )
                    }
                    errorDialog?.show()
                }
            }
        }

    }

    // Takes the given value as the status text on the main thread after 2.5 seconds
    fun scheduleDelayedTask(value: String?) {
        delayRunnable = Runnable { statusText = value }
        // The handler is bound to the main looper, so statusText is written on the UI thread. A
        // new handler is made on each call and replaces delayHandler.
        val handler = Handler(Looper.getMainLooper())
        delayHandler = handler
        delayRunnable?.let {
            handler.postDelayed(it, 2500L)
        }
    }

    /**
     * The indicator key is stored as contentDescription and the colour resource id as the view id,
     * so both can be read back from the ImageView. The when picks the drawable from the key and
     * subAction, then resolves the colour resource to an ARGB value for tinting. Unknown keys give
     * null and leave the image and tint untouched.
     */
    fun setIndicatorIcon(value: String?, imageView: ImageView?, subAction: String?, color: Int) {
        imageView?.contentDescription = value
        imageView?.id = color

        val resource = when (value) {

            "acIndicator" -> {
                imageView?.setImageResource(R.drawable.ic_ac_dashboard)
                activity?.resources?.getColor(color, activity?.theme)
            }

            "seatBeltIndicator" -> {
                imageView?.setImageResource(R.drawable.ic_seatbelt)
                activity?.resources?.getColor(color, activity?.theme)
            }

            "batteryIndicator" -> {
                imageView?.setImageResource(R.drawable.ic_battery_green)
                activity?.resources?.getColor(color, activity?.theme)
            }

            "carLockIndicator" -> {
                // For every two-state indicator only subAction "1" selects the red drawable; "0",
                // "-1", "NA" and null all select the green one. The tint colour comes from the
                // caller either way.
                if (subAction != "1") {
                    imageView?.setImageResource(R.drawable.ic_indicator_lock_green)
                } else {
                    imageView?.setImageResource(R.drawable.ic_indicator_lock_red)
                }
                activity?.resources?.getColor(color, activity?.theme)
            }

            "powerWindowIndicator" -> {
                if (subAction != "1") {
                    imageView?.setImageResource(R.drawable.ic_power_window_green)
                } else {
                    imageView?.setImageResource(R.drawable.ic_power_window_red)
                }
                activity?.resources?.getColor(color, activity?.theme)
            }

            "oilPressureHealthStatus" -> {
                if (subAction != "1") {
                    imageView?.setImageResource(R.drawable.ic_oil_level_green)
                } else {
                    imageView?.setImageResource(R.drawable.ic_oil_level_red)
                }
                activity?.resources?.getColor(color, activity?.theme)
            }

            "smartBatteryHealthStatus" -> {
                if (subAction != "1") {
                    imageView?.setImageResource(R.drawable.ic_smartkey_green)
                } else {
                    imageView?.setImageResource(R.drawable.ic_smartkey_red)
                }
                activity?.resources?.getColor(color, activity?.theme)
            }

            "tyrePressureHealthStatus" -> {
                if (subAction != "1") {
                    imageView?.setImageResource(R.drawable.ic_tyre_pressure_green)
                } else {
                    imageView?.setImageResource(R.drawable.ic_tyre_pressure_red)
                }
                activity?.resources?.getColor(color, activity?.theme)
            }

            "bonetIndicator" -> {
                if (subAction != "1") {
                    imageView?.setImageResource(R.drawable.ic_hood_green)
                } else {
                    imageView?.setImageResource(R.drawable.ic_hood_red)
                }
                activity?.resources?.getColor(color, activity?.theme)
            }

            "sunRoof" -> {
                // The sunroof ignores the colour passed in: drawable and tint both follow
                // subAction. For example, "2" gives the partly-open red drawable with
                // indicator_red, and "-1" or null gives the grey drawable with
                // dashboard_details_grey.
                var sunroofColor = color
                when (subAction) {
                    "0" -> {
                        imageView?.setImageResource(R.drawable.ic_sunroof_green)
                        sunroofColor = R.color.indicator_green
                    }
                    "1" -> {
                        imageView?.setImageResource(R.drawable.ic_sunroof_full_red)
                        sunroofColor = R.color.indicator_red
                    }
                    "2" -> {
                        imageView?.setImageResource(R.drawable.ic_sunroof_red)
                        sunroofColor = R.color.indicator_red
                    }
                    else -> {
                        imageView?.setImageResource(R.drawable.ic_sunroof_grey)
                        sunroofColor = R.color.dashboard_details_grey
                    }
                }
                val color = activity?.resources?.getColor(sunroofColor, activity?.theme)
                imageView?.contentDescription = value
                // The view id is set again to the colour actually used, replacing the caller's
                // colour set at the top of the method.
                imageView?.id = sunroofColor
                color
            }

            "doorOpenIndicator" -> {
                if (subAction != "1") {
                    imageView?.setImageResource(R.drawable.ic_indicator_opendoor_green)
                } else {
                    imageView?.setImageResource(R.drawable.ic_indicator_opendoor_red)
                }
                activity?.resources?.getColor(color, activity?.theme)
            }

            "hazardLightIndicator" -> {
                // Hazard, headlight and parking brake have a single drawable each; only the tint
                // chosen by applyIndicatorStyle tells the states apart.
                imageView?.setImageResource(R.drawable.ic_indicator_hazard_red)
                activity?.resources?.getColor(color, activity?.theme)
            }

            "headLightIndicator" -> {
                imageView?.setImageResource(R.drawable.ic_indicator_headlight_red)
                activity?.resources?.getColor(color, activity?.theme)
            }

            "parkingBreakIndicator" -> {
                imageView?.setImageResource(R.drawable.ic_indicator_parkingbrakes_grey)
                activity?.resources?.getColor(color, activity?.theme)
            }

            else -> null
        }

        // Apply tint if color is not null
        resource?.let {
            // A null colour, from an unknown key or a missing activity, skips the tint and keeps
            // the drawable's own colours.
            if (imageView != null) {
                tintIcon(imageView, it)
            }
        }

    }

    /**
     * Reads the stored dashboardResponse once per field and pushes values through getNavigator().
     * Because setNavigator(this) ran in onCreateView, those calls return to this fragment's gauge
     * and text methods. It then builds the indicators, sets which gauge blocks are visible and
     * finally attaches the ignition-on or ignition-off child fragment. For example, fuel 45 falls
     * in 41..50, so level 5 goes to the gauge; fuel 0, null or above 1000 leaves level 0.
     */
    fun updateVehicleInfo() {
        val dashBoardviewModel = dashBoardFragmentViewModel

        var fuelLevel = 0
        var fuelCngLevel = 0

        // Map the fuel percentage onto the ten-step gauge; anything else leaves it at 0
        when (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.fuel) {
            in 1..10 -> fuelLevel = 1
            in 11..20 -> fuelLevel = 2
            in 21..30 -> fuelLevel = 3
            in 31..40 -> fuelLevel = 4
            in 41..50 -> fuelLevel = 5
            in 51..60 -> fuelLevel = 6
            in 61..70 -> fuelLevel = 7
            in 71..80 -> fuelLevel = 8
            in 81..90 -> fuelLevel = 9
            in 91..1000 -> fuelLevel = 10
        }

        // On G1 devices the gauge is picked by isCNGSupported: 1 draws the fuel row in
        // firstLayout, 0 draws the gasoline row in secondLayout, and any other value or null draws
        // neither.
        val deviceType =
            dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType
        if (deviceType == "G1") {

            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported == 1){
                dashBoardviewModel.getNavigator().updateFuelLevel(
                    fuelLevel
                )
            }

            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported == 0){
                dashBoardviewModel.getNavigator().updateFuelLevelGasoline(
                    fuelLevel
                )

            }
        } else if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType != "EV") {

            // Other non-EV devices pick the gauge by isFuelAllowed: only true draws the
            // firstLayout row, while false or null draws the gasoline row. EV vehicles skip both.
            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed == true) {
                Timber.i("Fuel level00==$fuelLevel", "MESSAGE")
                dashBoardviewModel.getNavigator().updateFuelLevel(
                    fuelLevel
                )
            } else {
                Timber.i("Fuel level11==$fuelLevel", "MESSAGE")
                dashBoardviewModel.getNavigator().updateFuelLevelGasoline(
                   fuelLevel
                )

            }

        }

        // The CNG level already arrives as a step; values from 10 up to 1000 cap at 10
        when (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.fuelCng) {
            // Values from 1 to 9 pass through unchanged. Zero, negatives, null and values above
            // 1000 leave fuelCngLevel at 0, so the CNG gauge is all grey.
            1 -> fuelCngLevel = 1
            2 -> fuelCngLevel = 2
            3 -> fuelCngLevel = 3
            4 -> fuelCngLevel = 4
            5 -> fuelCngLevel = 5
            6 -> fuelCngLevel = 6
            7 -> fuelCngLevel = 7
            8 -> fuelCngLevel = 8
            9 -> fuelCngLevel = 9
            in 10..1000 -> fuelCngLevel = 10
        }
        // The CNG row is drawn only when isCNGSupported is exactly 1, whatever the device type.
        if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported == 1){
            Timber.i("Fuel level22==$fuelCngLevel", "MESSAGE")
            dashBoardviewModel.getNavigator().updateFuelCngLevel(
                fuelCngLevel
            )
        }



        Timber.i(
            "updateLUT : lut : " + dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.lut,"MESSAGE")

        var lut =    dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.lut
        // The lut is turned into seconds since the update before it reaches the navigator, together with the vehicle
        // viewFlag.
        dashBoardviewModel.getNavigator().onLutUpdated(DateTimeUtils.secondsSince(lut),dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag)


        // Mileage is a string. Only text that parses as a number of zero or more is shown; "12345"
        // passes, while "abc" becomes -1.0 and is shown as "---".
        if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.mileage != null && (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.mileage!!.toDoubleOrNull() ?: -1.0) >= 0){
            dashBoardviewModel.getNavigator().applyValueSpans(dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.mileage ?: "")
        }else {

            dashBoardviewModel.getNavigator().applyValueSpans("---")
        }



        // The numeric range goes to updateRangeValue twice, as text and as colorId, with
        // rangeThreshold as extraValue. applyRangeColor compares the two: range 40 against
        // threshold 50 is red, and range 80 is the normal text colour.
        val range = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.drivingRange
        val rangeThreshold = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.rangeThreshold

        Timber.i("updateRangeUI : range : " + range,"MESSAGE")
        if(range != null && range!! > 0) {
            dashBoardviewModel.getNavigator().updateRangeValue(range.toString(),range ?: 0,rangeThreshold)
        } else {
            // A null, zero or negative range becomes "000", which updateRangeValue replaces with
            // the invalid-value hyphens string.
            dashBoardviewModel.getNavigator().updateRangeValue("000",range ?: 0,rangeThreshold)
        }



        // toIntOrNull turns a fractional string such as "85.5" into null, so it is shown as "---".
        // 85 is shown as "85", and 150 is outside 0..100 and shown as "---".
        val batteryValue = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.currentChargeLevel?.toIntOrNull()

        Timber.i("updateBatteryUI : batteryValue : " + batteryValue,"MESSAGE")
        // -999 marks a missing battery reading
        if(batteryValue == -999 || batteryValue == null) {
            dashBoardviewModel.getNavigator().setBatteryValue("---")
        } else if(batteryValue != -999) {
            if(batteryValue in 0..100) {
                dashBoardviewModel.getNavigator().setBatteryValue(batteryValue.toString())
            }else {
                dashBoardviewModel.getNavigator().setBatteryValue("---")
            }
        }

        // Once data is present the indicator strip is shown and the footer is hidden.
        binding?.includedContent?.recyclerView?.visibility = View.VISIBLE
        binding?.includedContent?.footerLayout?.visibility = View.GONE

        val userData = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData
        val viewFlag = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag



        // ON and SUSP build the indicators from live vehicle data (fromVehicle true); OFF and
        // UNKNOWN use the parked rules. Any other viewFlag, null included, skips the call, so the
        // strip keeps its previous list.
        when(viewFlag) {
           "ON" -> {
                updateCarIndicators(userData, viewFlag, true)
            }
            "OFF" -> {
                updateCarIndicators(userData, viewFlag, false)
            }
            "SUSP" -> {
                updateCarIndicators(userData, viewFlag, true)
            }
            "UNKNOWN" -> {
                updateCarIndicators(userData, viewFlag, false)
            }
        }


        val userData1 = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported

       // CNG vehicles show the first text and layout. G1 devices also show the header pair above
       // them.
       if (userData1 == 1) {

            binding?.includedContent?.firstText?.visibility = View.VISIBLE
            binding?.includedContent?.secondText?.visibility = View.GONE
            binding?.includedContent?.firstLayout?.visibility = View.VISIBLE
            binding?.includedContent?.secondLayout?.visibility = View.GONE

            val deviceType = dashBoardviewModel.dashboardResponse?.result!!.data?.dashboardData?.deviceType
            if (deviceType == "G1") {
                binding?.includedContent?.headerText?.visibility = View.VISIBLE
                binding?.includedContent?.headerLayout?.visibility = View.VISIBLE
            }

        }
        val userData2 = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported

        // isCNGSupported 0 swaps to the second text and layout and hides the header pair. Any
        // other value leaves all of them as they were.
        if (userData2 == 0) {

            binding?.includedContent?.firstText?.visibility = View.GONE

            binding?.includedContent?.secondText?.visibility = View.VISIBLE
            binding?.includedContent?.firstLayout?.visibility = View.GONE
            binding?.includedContent?.secondLayout?.visibility = View.VISIBLE
            binding?.includedContent?.headerText?.visibility = View.GONE
            binding?.includedContent?.headerLayout?.visibility = View.GONE
        }
        val deviceTypes = dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType

        // The last block decides on battery and range texts. G1 hides range (totalText and its
        // labels) and battery (emptyText and its labels). pendingToken holds the fuel type stored
        // by dashboardSuccessResponse, so EV hides both fuel gauges and shows range and battery.
        // Every other vehicle hides the battery texts and shows range only when fuel is allowed.
        if (deviceTypes == "G1") {

            binding?.includedContent?.priceText?.visibility = View.GONE
            binding?.includedContent?.totalText?.visibility = View.GONE
            binding?.includedContent?.infoText?.visibility = View.GONE
            binding?.includedContent?.titleText?.visibility = View.GONE
            binding?.includedContent?.emptyText?.visibility = View.GONE
            binding?.includedContent?.summaryText?.visibility = View.GONE


        } else if (dashBoardviewModel.pendingToken == "EV") {

            binding?.includedContent?.firstText?.visibility = View.GONE
            binding?.includedContent?.firstLayout?.visibility = View.GONE
            binding?.includedContent?.secondLayout?.visibility = View.GONE
            binding?.includedContent?.secondText?.visibility = View.GONE

            binding?.includedContent?.titleText?.visibility = View.VISIBLE
            binding?.includedContent?.emptyText?.visibility = View.VISIBLE
            binding?.includedContent?.summaryText?.visibility = View.VISIBLE
            binding?.includedContent?.priceText?.visibility = View.VISIBLE
            binding?.includedContent?.totalText?.visibility = View.VISIBLE
            binding?.includedContent?.infoText?.visibility = View.VISIBLE

        } else {
            if (dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed == true) {

                Timber.i("isFuel00" + dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed, "MESSAGE")
                binding?.includedContent?.firstText?.visibility = View.VISIBLE
                binding?.includedContent?.secondText?.visibility = View.GONE
                binding?.includedContent?.firstLayout?.visibility = View.VISIBLE
                binding?.includedContent?.secondLayout?.visibility = View.GONE
                binding?.includedContent?.priceText?.visibility = View.VISIBLE
                binding?.includedContent?.totalText?.visibility = View.VISIBLE
                binding?.includedContent?.infoText?.visibility = View.VISIBLE

            } else {

                Timber.i(
                    "isFuel11" + dashBoardviewModel.dashboardResponse?.result?.data?.dashboardData?.isFuelAllowed, "MESSAGE")
                binding?.includedContent?.firstText?.visibility = View.GONE
                binding?.includedContent?.secondText?.visibility = View.VISIBLE
                binding?.includedContent?.firstLayout?.visibility = View.INVISIBLE
                binding?.includedContent?.secondLayout?.visibility = View.VISIBLE

                binding?.includedContent?.priceText?.visibility = View.GONE
                binding?.includedContent?.totalText?.visibility = View.GONE
                binding?.includedContent?.infoText?.visibility = View.GONE


            }
            binding?.includedContent?.titleText?.visibility = View.GONE
            binding?.includedContent?.emptyText?.visibility = View.GONE
            binding?.includedContent?.summaryText?.visibility = View.GONE

        }
        // The child fragment follows the view model's viewFlag rather than the response's: null,
        // OFF and UNKNOWN count as ignition off, and any other value counts as on.
        if(dashBoardviewModel.viewFlag != null &&
            dashBoardviewModel.viewFlag != "OFF" &&
            dashBoardviewModel.viewFlag != "UNKNOWN") {
            showIgOnFragment()
        } else {
            // The parked dashboard background is set only on the ignition-off path; the
            // ignition-on path leaves the background as it is.
            binding?.contentLayout?.background = activity?.resources?.getDrawable(R.drawable.ic_dashboardbackground, context?.theme)
            showIgOffFragment()
        }
    }

    // Blurred data is shown as "NA"; an active alarm turns the hazard light on except on G2.3 devices.
    fun getDynamicIndicatorStatus(response: DashBoardResponse?, status: String?, indicatorKey: String?): String? {
        // Checks run in order, so blurred data wins over the alarm rule. With lcsBlur "0",
        // alarmOnStatus "1" and key hazardLightIndicator on a G2 device, the result is "1"
        // whatever status was; on G2.3 status comes back unchanged. Blur and alarm are read from
        // the response argument, while the device type is read from the view model's stored
        // response.
        return when {
            response?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1" -> "NA"
            response?.result?.data?.dashboardData?.vehicleData?.alarmOnStatus == "1" && (indicatorKey == "hazardLightIndicator" &&
                    dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != "G2.3") -> "1"
            response?.result?.data?.dashboardData?.vehicleData?.alarmOnStatus == "1" && (indicatorKey == "hazardLightIndicator" &&
                    dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") -> status
            else -> status
        }
    }

    /** A tapped car indicator opens the vehicle status dialog, as the status card does. */
    override fun onIndicatorClicked(view: View) {
        // The same dialog opens from onFuelGaugeClick, though that path also checks the reject and
        // stopped flags.
        showVehicleStatusDialog()
    }

    /**
     * Maps each resolved status string and indicator key to a colour resource, and
     * setIndicatorIcon then picks the drawable. For example, batteryIndicator with "0" is red and
     * with "1" green. With "NA" from blurred data, batteryIndicator falls to the last branch and
     * turns grey, while the three health keys stay green.
     */
    override fun applyIndicatorStyle(indicator: ImageView, status: String?, indicatorKey: String?) {
        val dashBoardViewModel: DashBoardFragmentViewModel = dashBoardFragmentViewModel
        val response: DashBoardResponse? = dashBoardFragmentViewModel.dashboardResponse

        when (val indicatorStatus = getDynamicIndicatorStatus(response, status, indicatorKey)) {
            "0" -> {
                // Status "0" is a fault for the parking brake and battery (red), normal for the
                // lock, door, window, bonnet, sunroof and health keys (green), and grey for the
                // rest, such as AC off.
                when (indicatorKey) {

                    "parkingBreakIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_red)
                    }
                    "batteryIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_red)
                    }
                    "carLockIndicator", "doorOpenIndicator", "powerWindowIndicator", "bonetIndicator", "sunRoof",
                    "oilPressureHealthStatus", "tyrePressureHealthStatus", "smartBatteryHealthStatus" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }

                    else -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_st_0_grey)
                    }
                }
            }
            "1" -> {
                // Status "1" is green only for parking brake, battery and AC. Every other key
                // turns red, for example an unlocked car or an active hazard light.
                when (indicatorKey) {


                    "parkingBreakIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    "batteryIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    "acIndicator" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    else -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_red)
                    }
                }
            }
            "2" -> {
                // Status "2" colours the seat belt by ignition, keeps the health keys green and
                // greys everything else. G1 parked vehicles use "2" for AC and seat belt.
                when (indicatorKey) {
                    "seatBeltIndicator" -> {
                        // The seat belt shows green only while the response's viewFlag is exactly
                        // "ON"; SUSP and every other flag give grey.
                        if (response?.result?.data?.dashboardData?.vehicleData?.viewFlag == "ON") {
                            setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                        } else {
                            setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_grey)
                        }

                    }

                    "oilPressureHealthStatus", "tyrePressureHealthStatus", "smartBatteryHealthStatus" -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                    }
                    else -> {
                        setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_grey)
                    }
                }
            }
            else -> when (indicatorKey) {
                "oilPressureHealthStatus", "tyrePressureHealthStatus", "smartBatteryHealthStatus" -> {
                    // Statuses such as "-1", "NA" or "null" still leave the health keys green,
                    // while every other key is grey.
                    setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.indicator_green)
                }
                else -> {
                    setIndicatorIcon(indicatorKey, indicator, indicatorStatus, R.color.dashboard_details_grey)
                }
            }
        }
    }

    // Builds the vehicle status list from the dashboard response and hands it to the adapter.
    fun populateVehicleStatus() {
        // A new list is built on each call. The G2.3 ignition-on case lists only health rows and
        // valet monitoring; every other case lists battery, fuel, comfort, door and lock rows
        // filtered by fuel type and device. The finished list is pushed to the current adapter if
        // one exists.
        vehicleStatusList = ArrayList()
        val vehicleData =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData
        val dashboardData =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData
        // Only G2.3 devices whose vehicle viewFlag equals ViewFlag.ON take the health-only list.
        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value
            && vehicleData?.viewFlag != null && vehicleData.viewFlag == ViewFlag.ON.value
        ) {
            val vehicleHealthStatus =
                dashBoardFragmentViewModel.dashboardResponse?.result?.data?.vehicleHealthStatus
            // Only the first vehicleHealthStatus entry is read. A value of 1 marks a row "Bad" in
            // red, and anything else, null included, marks it "Good".
            if (!vehicleHealthStatus.isNullOrEmpty()) {


                val oilHealth = vehicleHealthStatus[0]
                if (oilHealth?.oilPressureHealthStatus == 1) {
                    addVehicleStatus(
                        R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.engine_oil_level)
                        , "Bad"
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.engine_oil_level)
                        , "Good"
                    )
                }

                // The tyre pressure row exists only for variantType 1, here and in the fallback
                // below.
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.variantType == 1) {
                    if (oilHealth?.tyrePressureHealthStatus == 1) {

                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.tyre_pressure)
                            , "Bad"
                        )
                    } else {

                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.tyre_pressure)
                            , "Good"
                        )
                    }
                }
                if (oilHealth?.smartBatteryHealthStatus == 1) {
                    addVehicleStatus(
                        R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.smartkey_battery)
                        , "Bad"
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.smartkey_battery)
                        , "Good"
                    )
                }
                // Valet monitoring is a plain On or Off row, never red. Any value other than 1,
                // null included, reads Off.
                if (dashboardData?.valetStatus == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_on)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_off)
                    )
                }
            } else {
                // Without health data every health row is reported Good in black.
                addVehicleStatus(
                    R.color.black,
                    resources.getString(R.string.engine_oil_level)
                    , "Good"
                )
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.variantType == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.tyre_pressure)
                        , "Good"
                    )
                }
                addVehicleStatus(
                    R.color.black,
                    resources.getString(R.string.smartkey_battery)
                    , "Good"
                )
            }
        } else {
            // Integer and decimal readings get a volt suffix, anything else is shown as it is
            var batteryValue = vehicleData?.batteryValue ?: ""
            // For example, "12" parses as an integer and becomes "12 V". "12.6" fails toInt but
            // passes toFloat and becomes "12.6 V". "abc" stays "abc", and a null batteryValue
            // fails both checks, so it is shown as the unknown string.
            val isCurrentBatteryValue = try {
                batteryValue.toInt()
                true
            } catch (e: NumberFormatException) {
                false
            } catch (e: NullPointerException) {
                false
            }
            if (isCurrentBatteryValue) {
                batteryValue = vehicleData?.batteryValue + " V"
            } else {
                val batteryVoltage = vehicleData?.batteryValue ?: ""
                val isFloat = try {
                    batteryVoltage.toFloat()
                    true
                } catch (e: NumberFormatException) {
                    false
                } catch (e: NullPointerException) {
                    false
                }
                if (isFloat) {
                    batteryValue = vehicleData?.batteryValue + " V"
                } else {
                    batteryValue =
                        vehicleData?.batteryValue ?: resources.getString(R.string.unknown)
                }
            }
            // Only EV vehicles on G3 devices get a battery level row. For example, charge "15"
            // with threshold 20 is not above it, so it shows red "15%". A missing threshold counts
            // as 0, and "-999" or a fractional string, which toIntOrNull turns into null, shows
            // unknown.
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G3.value) {

                    val lowBatteryThreshold = vehicleData?.lowBatteryThreshold ?: 0
                    val batteryValue = vehicleData?.currentChargeLevel?.toIntOrNull()?.toString()

                    if (batteryValue != null && batteryValue != "-999") {
                        if (batteryValue.toInt() > lowBatteryThreshold) {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.battery_level),
                                batteryValue.toInt().toString() + "%"
                            )
                        } else {
                            addVehicleStatus(
                                R.color.vehicle_dialog_red_color,
                                resources.getString(R.string.battery_level),
                                batteryValue.toInt().toString() + "%"
                            )
                        }
                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.battery_level),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
            }

            // Non-EV vehicles on non-G3 devices get a fuel row. The test is strictly greater, so
            // fuel 20 with the default threshold 20 is red and 21 is black. Zero or negative fuel
            // is shown as unknown.
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType != "EV") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != DeviceType.G3.value) {

                    val lowfuellevel = vehicleData?.lowFuelThreshold ?: 20
                    val pctFuelValue = vehicleData?.fuel

                    when {
                        pctFuelValue != null -> {
                            if (pctFuelValue > 0) {
                                if (pctFuelValue > lowfuellevel) {
                                    addVehicleStatus(
                                        R.color.black,
                                        resources.getString(R.string.fuel_level),
                                        pctFuelValue.toString() + "%"

                                    )
                                } else {
                                    addVehicleStatus(
                                        R.color.vehicle_dialog_red_color,
                                        resources.getString(R.string.fuel_level),
                                        pctFuelValue.toString() + "%"

                                    )
                                }

                            } else {
                                addVehicleStatus(
                                    R.color.black,
                                    resources.getString(R.string.fuel_level),
                                    resources.getString(R.string.unknown)

                                )
                            }
                        }


                        else -> {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.fuel_level),
                                resources.getString(R.string.unknown)

                            )
                        }
                    }
                }
            }


            // G1 devices get CNG, AC, seat belt, lead battery and valet rows. Every other device
            // takes the longer list in the else branch.
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G1.value) {

                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.isCNGSupported == 1) {
                    // The threshold is compared against fuelCng scaled to a percentage. For
                    // example, with fuelCng 3 and the default threshold 20, the row is black and
                    // shows "30%".
                    val lowfuellevel = vehicleData?.lowCNGThreshold ?: 20
                    val pctFuelValue = vehicleData?.fuelCng

                    when {
                        pctFuelValue != null -> {
                            if (pctFuelValue > 0) {
                                if (pctFuelValue * 10 > lowfuellevel) {
                                    addVehicleStatus(
                                        R.color.black,
                                        resources.getString(R.string.cng_level),
                                        (pctFuelValue * 10).toString() + "%"

                                    )
                                } else {
                                    addVehicleStatus(
                                        R.color.vehicle_dialog_red_color,
                                        resources.getString(R.string.cng_level),
                                        (pctFuelValue * 10).toString() + "%"

                                    )
                                }

                            } else {
                                // A CNG level of zero or below is shown as unknown rather than
                                // "0%".
                                addVehicleStatus(
                                    R.color.black,
                                    resources.getString(R.string.cng_level),
                                    resources.getString(R.string.unknown)
                                )
                            }
                        }

                        else -> {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.cng_level),
                                resources.getString(R.string.unknown)
                            )
                        }
                    }
                }

                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    if (vehicleData?.acOnStatus == "1") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_on)
                        )
                    } else if (vehicleData?.acOnStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_off)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
                // The seat belt row appears only while the vehicle viewFlag equals ViewFlag.ON.
                // Status "0" reads unknown, "1" unfastened in red and "2" fastened; any other
                // value adds no row.
                if (vehicleData?.viewFlag != null && vehicleData.viewFlag == ViewFlag.ON.value
                ) {

                    if (vehicleData.seatBeltStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.unknown)
                        )
                    } else if (vehicleData.seatBeltStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_unfastened)
                        )
                    } else if (vehicleData.seatBeltStatus == "2") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_fastened)
                        )
                    }
                }
                // The lead battery row shows the formatted batteryValue from above. Only
                // batteryStatus "0" colours it red.
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    if (vehicleData?.batteryStatus == "0") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    }
                }

                if (dashboardData?.valetStatus == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_on)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_off)
                    )
                }
            } else {

                // Devices other than G1 start with the AC row unless they are G2.3: "1" is On, "0"
                // is Off and anything else unknown.
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    if (vehicleData?.acOnStatus == "1") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_on)
                        )
                    } else if (vehicleData?.acOnStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.txt_off)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.ac),
                            resources.getString(R.string.unknown)
                        )
                    }
                }

                // Hazard, power window and headlight rows are listed only when viewFlag is set and
                // is not ON. While the ignition is on, only the seat belt is added from this
                // group.
                if (vehicleData?.viewFlag != null && vehicleData.viewFlag != ViewFlag.ON.value
                ) {
                    if (vehicleData.hazardStatus != null && vehicleData.hazardStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.hazard),
                            resources.getString(R.string.txt_on)
                        )

                    } else if (vehicleData.hazardStatus != null && vehicleData.hazardStatus == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.hazard),
                            resources.getString(R.string.txt_off)
                        )

                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.hazard),
                            resources.getString(R.string.unknown)
                        )
                    }


                    // The power window row exists only on G2.3 devices, and headlights only on the
                    // others.
                    if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value) {
                        if (vehicleData.powerWindowInfo != null && vehicleData.powerWindowInfo == "1"
                        ) {
                            addVehicleStatus(
                                R.color.vehicle_dialog_red_color,
                                resources.getString(R.string.power_window_txt),
                                resources.getString(R.string.power_window_txt_open)
                            )

                        } else if (vehicleData.powerWindowInfo != null && vehicleData.powerWindowInfo == "0"
                        ) {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.power_window_txt),
                                resources.getString(R.string.power_window_txt_closed)
                            )

                        } else {
                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.power_window_txt),
                                resources.getString(R.string.unknown)
                            )
                        }
                    }

                    if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                        if (vehicleData.headLightStatus != null && vehicleData.headLightStatus == "1") {


                            addVehicleStatus(
                                R.color.vehicle_dialog_red_color,
                                resources.getString(R.string.headlights),
                                resources.getString(R.string.txt_on)
                            )

                        } else if (vehicleData.headLightStatus != null && vehicleData.headLightStatus == "0") {


                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.headlights),
                                resources.getString(R.string.txt_off)
                            )

                        } else {

                            addVehicleStatus(
                                R.color.black,
                                resources.getString(R.string.headlights),
                                resources.getString(R.string.unknown)
                            )

                        }
                    }
                }

                if (vehicleData?.viewFlag != null && vehicleData.viewFlag == ViewFlag.ON.value
                ) {

                    if (vehicleData.seatBeltStatus == "0"
                    ) {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.unknown)
                        )
                    } else if (vehicleData.seatBeltStatus == "1") {
                        addVehicleStatus(R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_unfastened)
                        )
                    } else if (vehicleData.seatBeltStatus == "2") {
                        addVehicleStatus(R.color.black,
                            resources.getString(R.string.seatbelt),
                            resources.getString(R.string.txt_fastened)
                        )
                    }
                }

                // Same lead battery rule as the G1 branch: batteryStatus "0" is red, and the text
                // is the formatted voltage.
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != DeviceType.G2_3.value) {
                    if (vehicleData?.batteryStatus == "0") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.vehicle_lead_battery)
                            , batteryValue
                        )
                    }
                }


                // The parking brake row exists only on G3 devices that report a status. "0" is
                // unapplied and red, "1" applied, and anything else unknown.
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G3.value
                    && vehicleData?.parkingBrkStatus != null
                ) {
                    if (vehicleData.parkingBrkStatus == "0") {

                        addVehicleStatus(R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.parking_brake),
                            resources.getString(R.string.txt_unapplied)
                        )
                    } else if (vehicleData.parkingBrkStatus == "1") {

                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.parking_brake),
                            resources.getString(R.string.txt_applied)
                        )
                    } else {

                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.parking_brake),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
                // G2.3 devices report doors and trunk under one combined label; other devices use
                // the car door label. In both, "1" is unlocked and red.
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value) {

                    if (vehicleData?.doorLockStatus == "0") {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_doors_trunk)
                            , resources.getString(R.string.txt_locked)
                        )

                    } else if (vehicleData?.doorLockStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.car_doors_trunk)
                            , resources.getString(R.string.txt_unlocked)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_doors_trunk)
                            , resources.getString(R.string.unknown)
                        )
                    }

                } else {
                    if (vehicleData?.doorLockStatus == "0") {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_door)
                            , resources.getString(R.string.txt_locked)
                        )

                    } else if (vehicleData?.doorLockStatus == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color
                            , resources.getString(R.string.car_door)
                            , resources.getString(R.string.txt_unlocked)
                        )
                    } else {
                        addVehicleStatus(
                            R.color.black, resources.getString(R.string.car_door)
                            , resources.getString(R.string.unknown)
                        )
                    }
                }

                // The driver door is open when both fields are present and either is "1", and
                // closed when both are "0". On G2.3, drvDoorStatus_5 "0" alone also counts as
                // closed. For example, _1 "1" with _5 "0" is open, while _1 null with _5 "0" on a
                // G2 device is unknown.
                if (vehicleData?.drvDoorStatus_1 != null && vehicleData.drvDoorStatus_5 != null && (vehicleData.drvDoorStatus_1 == "1" || vehicleData.drvDoorStatus_5 == "1")) {


                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.front_driver_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.drvDoorStatus_1 == "0" && vehicleData?.drvDoorStatus_5 == "0") {


                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.front_driver_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value && vehicleData?.drvDoorStatus_5 == "0") {

                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.front_driver_door),
                        resources.getString(R.string.txt_closed)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.front_driver_door)
                        , resources.getString(R.string.unknown)
                    )
                }

                // The passenger, rear and trunk rows follow one rule: "1" is open in red, "0"
                // closed, and anything else, null included, unknown.
                if (vehicleData?.psgerDoorStatus != null && vehicleData.psgerDoorStatus == "1") {


                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.front_passenger_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.psgerDoorStatus != null && vehicleData.psgerDoorStatus == "0") {

                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.front_passenger_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.front_passenger_door)
                        , resources.getString(R.string.unknown)
                    )
                }

                if (vehicleData?.rlDoorStatus != null && vehicleData.rlDoorStatus == "1") {
                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.rear_driver_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.rlDoorStatus != null && vehicleData.rlDoorStatus == "0") {
                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.rear_driver_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.rear_driver_door)
                        , resources.getString(R.string.unknown)
                    )
                }


                if (vehicleData?.rrDoorStatus != null && vehicleData.rrDoorStatus == "1") {
                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.rear_passenger_door),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.rrDoorStatus != null && vehicleData.rrDoorStatus == "0") {
                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.rear_passenger_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.rear_passenger_door)
                        , resources.getString(R.string.unknown)
                    )
                }

                if (vehicleData?.trunkStatus == "0") {
                    addVehicleStatus(R.color.black,
                        resources.getString(R.string.trunk_door),
                        resources.getString(R.string.txt_closed)
                    )

                } else if (vehicleData?.trunkStatus == "1") {
                    addVehicleStatus(R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.trunk_door),
                        resources.getString(R.string.txt_open)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black, resources.getString(R.string.trunk_door)
                        , resources.getString(R.string.unknown)
                    )
                }
            }

            // Bonnet rows, and sunroof rows for variantType 1, are added for G2.3 devices on this
            // non-health path. Sunroof "1" is fully open and "2" partly open, both red.
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == DeviceType.G2_3.value) {
                if (vehicleData?.bonnet_sts != null && vehicleData.bonnet_sts == "1") {
                    addVehicleStatus(
                        R.color.vehicle_dialog_red_color,
                        resources.getString(R.string.bonnet_txt),
                        resources.getString(R.string.txt_open)
                    )

                } else if (vehicleData?.bonnet_sts != null && vehicleData.bonnet_sts == "0") {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.bonnet_txt),
                        resources.getString(R.string.txt_closed)
                    )

                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.bonnet_txt),
                        resources.getString(R.string.unknown)
                    )
                }

                // Variant type
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.variantType == 1) {

                    if (vehicleData?.sunroof_sts != null && vehicleData.sunroof_sts == "1") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.txt_fully_open)
                        )

                    } else if (vehicleData?.sunroof_sts != null && vehicleData.sunroof_sts == "2") {
                        addVehicleStatus(
                            R.color.vehicle_dialog_red_color,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.txt_partially_open)
                        )

                    } else if (vehicleData?.sunroof_sts != null && vehicleData.sunroof_sts == "0") {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.txt_closed)
                        )

                    } else {
                        addVehicleStatus(
                            R.color.black,
                            resources.getString(R.string.sunroof_txt),
                            resources.getString(R.string.unknown)
                        )
                    }
                }
            }

            // G1 already added valet monitoring inside its branch, so this adds it for every other
            // device and the row appears once.
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType != DeviceType.G1.value) {

                if (dashboardData?.valetStatus == 1) {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_on)
                    )
                } else {
                    addVehicleStatus(
                        R.color.black,
                        resources.getString(R.string.valet_monitoring),
                        resources.getString(R.string.txt_off)
                    )
                }
            }
        }
        // When the status dialog is not open, adapter is null and nothing is pushed.
        // showVehicleStatusDialog then passes the list to a new adapter itself.
        vehicleStatusList?.let {
            adapter?.updateList(it)
        }
    }

    /**
     * Redraws the CNG gauge in emptyLayout as ten icons. The grey icons are added first at indexes
     * 0 to 9 minus level, and the filled icons are then inserted at indexes 0 to level, so they
     * end up in front. For example, level 3 gives 3 filled icons followed by 7 grey ones. A level
     * above 10 makes the grey loop empty and draws only filled icons.
     */
    override fun updateFuelCngLevel(level: Int) {
        var color: String? = null
        var icon: Drawable? = null
        // When the response holds no threshold, 20 is used. Level is scaled by ten before the green
        // or red choice, so a level of 3 against a threshold of 20 counts as above it and is green.
        val threshold =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lowCNGThreshold
                ?: 20
        Logger.i("updateFueCnglLevel : fuelThreshold : $threshold, level : $level","MESSAGE")

        // Clearing first keeps repeated refreshes from stacking icons on top of the previous
        // gauge.
        binding?.includedContent?.emptyLayout?.removeAllViews()

        var context: Context? = null
        // requireContext throws once the fragment is detached; the method then returns after the
        // clear, leaving the row empty.
        try {
            context = requireContext()
        }catch (e: Throwable) {
            return
        }
        // Empty slots are drawn in grey
        val remaining = 10 - level
        for (i in 0 until remaining) {
            val gasTankImageView = ImageView(context)
            // contentDescription carries the formatted colour string on every icon, grey and
            // filled, so the state can be read back from the view.
            color = String.format("#%06X", 0x60066)
            gasTankImageView.contentDescription = color
            icon = context!!.resources.getDrawable(
                R.drawable.ic_fuel_grey,
                activity?.theme
            )
            gasTankImageView.setImageDrawable(icon)

            gasTankImageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            gasTankImageView.setPadding(5, 0, 5, 0)
            binding?.includedContent?.emptyLayout?.addView(gasTankImageView, i)
        }

        // Filled slots: grey when the vehicle is blocked or blurred, otherwise green above the threshold and red below
        val fuelType =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType ?: ""
        if (fuelType == "EV" && dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3"
            && (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON == 1
                    || dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped == 1)
        ) {
            // On a blocked EV G3 vehicle, and further down on blurred data, both sides of the
            // threshold test pick the same grey icon and colour string.
            if (level > threshold) {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            } else {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            }
        } else if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
            if (level > threshold) {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            } else {
                color = String.format("#%06X", 0x600CD)
                icon = activity?.let {
                    it.resources.getDrawable(
                        R.drawable.ic_fuel_lcs_gray,
                        it.theme
                    )
                }
            }
        } else if (level * 10 > threshold) {
            color = String.format("#%06X", 0x600CA)
            icon = activity?.let {
                it.resources.getDrawable(
                    R.drawable.ic_fuel_green,
                    it.theme
                )
            }
        } else {
            color = String.format("#%06X", 0x600CE)
            icon = activity?.let {
                it.resources.getDrawable(
                    R.drawable.ic_fuel_red,
                    it.theme
                )
            }
        }

        // All filled icons share the single drawable instance chosen above.
        for (i in 0 until level) {
            val gasTankImageView =
                ImageView(activity)
            gasTankImageView.setImageDrawable(icon)
            gasTankImageView.contentDescription = color

            gasTankImageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

            gasTankImageView.setPadding(5, 0, 5, 0)
            binding?.includedContent?.emptyLayout?.addView(gasTankImageView, i)
        }
    }

    /**
     * Stores the image's updated date under the image tag and starts ImageDownloadService for the
     * new file. The run block ends in an assignment, so it yields Unit, which is not null, and the
     * also block runs every time. A date that does not match the ISO pattern makes parse throw, so
     * the save and the download both stop.
     */
    override fun handleImageTagResult(result: ImageTagResponse) {
        var downloadUrl: String? = null

        run {
            Logger.i(
                "folder exist=imageTagSuccess=${result.result?.data?.vehicleImageData?.updatedDate}" +
                        "dashboard update date=${dashBoardFragmentViewModel.dashboardResponse?.result?.data?.userDetails?.imgUpdatedDate}","MESSAGE"
            )
            result.result?.data?.vehicleImageData?.updatedDate?.let {
                val savedList = arrayListOf<String>()
                savedList.clear()
                savedList.add("SUCCESS")

                val isoFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                val displayFormat = SimpleDateFormat("dd-MM-yyyy-HH:mm:ss", Locale.ENGLISH)
                val updatedDate = displayFormat.format(isoFormat.parse(it))
                savedList.add(updatedDate)

                val savedResponseCode = dashBoardFragmentViewModel.lastResponseCode
                val saveMap = HashMap<String, ArrayList<String>>()
                // The preference value is a JSON object keyed by the tag, whose list holds
                // "SUCCESS" and the dd-MM-yyyy-HH:mm:ss date. dashboardSuccessResponse reads that
                // list back and uses index 1 as the saved date.
                saveMap[savedResponseCode.toString()] = savedList
                Logger.i("utils saveMap=${saveMap[savedResponseCode.toString()]}", "MESSAGE")
                val data = JSONObject(saveMap as Map<Any?, Any?>?).toString()
                preferenceManager.putStringPref(savedResponseCode.toString(), data)
            }

            downloadUrl = result.result?.data?.vehicleImageData?.fileUrl
        }?.also {
            // The service starts only when both an image tag and a file URL are known; it gets the
            // URL and the tag as string extras.
            dashBoardFragmentViewModel.lastResponseCode?.toInt()?.let { copyFile ->
                downloadUrl?.let { url ->
                    requireContext().startService(
                        Intent(requireContext(), ImageDownloadService::class.java)
                            .putExtra("Image Download Service Url", url)
                            .putExtra("Image Tag", copyFile.toString())
                    )
                }
            }
        }
    }

    /**
     * Alert types 117 and 119 close the confirm, alert, status and SVT progress dialogs and stop
     * there. Any other alert type reloads the screen.
     */
    override fun onAlertReceived(
        alertType: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
        if (alertType == 117) {
            Logger.i("Stopping Service on$alertType","MESSAGE")
            if (confirmDialog != null) {
                confirmDialog!!.dismiss()
                confirmDialog = null
            }
            dismissAlertDialog()
            dismissSharedDialog()
            dismissSvtProgressDialog()
            return
        } else if (alertType == 119) {
            Logger.i("Stopping Service off$alertType","MESSAGE")
            if (confirmDialog != null) {
                confirmDialog!!.dismiss()
                confirmDialog = null
            }
            dismissAlertDialog()
            dismissSharedDialog()
            dismissSvtProgressDialog()
            return
        }
        // Calling the lifecycle methods directly reruns the pause cleanup and then the resume
        // path, which requests the dashboard again when online and no disable request is pending.
        onPause()
        onResume()
    }

    /**
     * Draws the fuel row in firstLayout with the same grey-then-filled insertion as the CNG gauge.
     * The threshold is compared in tens using integer division: with the default threshold 20,
     * level 2 is red and level 3 green; with threshold 25 the cut-off is still 2. A detached
     * fragment returns before any view is touched.
     */
    override fun updateFuelLevel(level: Int) {
        val context = kotlin.runCatching { requireActivity() }.getOrElse { return }
        var description: String? = null

        var fuelThreshold=dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lowFuelThreshold?:20

        // The row is cleared first so each call draws exactly ten icons when level is between 0
        // and 10.
        binding?.includedContent?.firstLayout?.removeAllViews()
        // Grey icons for the empty part of the ten-step gauge
        for (i in 0 until 10 - level) {
            val icon = ImageView(context)
            var myDrawable=activity?.resources?.getDrawable(R.drawable.ic_fuel_grey, activity?.theme)
            icon?.setImageDrawable(myDrawable)
            icon.contentDescription = String.format("#%06X", 0x60066)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            icon.layoutParams = params

            icon.setPadding(5, 0, 5, 0)
            binding?.includedContent?.firstLayout?.addView(icon, i)
        }
        var myDrawable: Drawable? = null
        // A blocked EV G3 vehicle shows a grey filled part whatever the level.
        if((dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV" && (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3")) &&(dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON == 1 || dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped == 1) ){
            if(level<=(fuelThreshold/10)){
                description = String.format(
                    "#%06X",
                    0x600CD
                )
                myDrawable= activity?.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, activity?.theme)
            }else{
                description = String.format(
                    "#%06X",
                    0x600CD
                )
                myDrawable= activity?.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, activity?.theme)
            }

        }else if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1"){
            // Blurred data greys the filled icons unless the device is G2.3 with first309EFlag
            // true, which keeps the normal red and green rule.
            if( dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType=="G2.3" && dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag==true){
                if(level<=(fuelThreshold/10)){
                    description = String.format(
                        "#%06X",
                        0x600CE
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_red, context.theme)
                }else{
                    description = String.format(
                        "#%06X",
                        0x600CA
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_green, context.theme)
                }

            }else{
                if(level<=(fuelThreshold/10)){
                    description = String.format(
                        "#%06X",
                        0x600CD
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, context.theme)
                }else{
                    description = String.format(
                        "#%06X",
                        0x600CD
                    )
                    myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, context.theme)
                }

            }

        }else{
            if(level<=(fuelThreshold/10)){
                description = String.format(
                    "#%06X",
                    0x600CE
                )
                myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_red, context.theme)
            }else{
                description = String.format(
                    "#%06X",
                    0x600CA
                )
                myDrawable= context.resources?.getDrawable(R.drawable.ic_fuel_green, context.theme)
            }

        }

        // A known view flag on a G2.3 device greys out the filled icons
        if(dashBoardFragmentViewModel.viewFlag!=null)
            if(dashBoardFragmentViewModel.viewFlag!="OFF" && dashBoardFragmentViewModel.viewFlag!="UNKNOWN" && (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType=="G2.3"))
                myDrawable=activity?.resources?.getDrawable(R.drawable.ic_fuel_lcs_gray, activity?.theme)
        // Inserting at index i pushes the grey icons to the right, so the filled icons lead the
        // row.
        for (i in 0 until level) {
            val icon = ImageView(context)
            icon?.setImageDrawable(myDrawable)
            icon.contentDescription = description
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            icon.layoutParams = params

            icon.setPadding(5, 0, 5, 0)
            binding?.includedContent?.firstLayout?.addView(icon, i)
        }
    }

    /**
     * Handles each successful dashboard fetch. The response must be stored on the view model
     * before updateVehicleInfo, the dialogs and the image check run, because all of them read it
     * from there. It then refreshes the parking tab icon, the sunset popup, preferences, role ids,
     * the vehicle image cache, the SVT alert, the profile picture and an open status dialog, and
     * finally asks the activity to check for a newer app version.
     */
    override fun dashboardSuccessResponse(response: DashBoardResponse) {
        Log.d("MESSAGE", "dashboardSuccessResponse : $response")
        // Sets the shared view model's poll interval to 1.
        dashBoardSharedViewModel.pollIntervalSeconds = 1
        // Bottom navigation item 3 gets the parking icon chosen by the stored flag; a missing
        // preference leaves the icon as it is.
        preferenceManager.getBooleanPref("parking_view_flag")?.let {
            if (it) {
                val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) {
                    DashBoardActivity.getBottomNavigation()
                } else {
                    null
                }
                bottomNavigationView?.menu?.getItem(3)?.setIcon(activity?.resources?.getDrawable(R.drawable.parking_tab_notnew_unselected, context?.theme))
            } else {
                val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) {
                    DashBoardActivity.getBottomNavigation()
                } else {
                    null
                }
                bottomNavigationView?.menu?.getItem(3)?.setIcon(activity?.resources?.getDrawable(R.drawable.ic_parking_tab, context?.theme))
            }
        }
        preferenceManager.putBooleanPref("is_logged_in_status", true)
        // result!! throws on a response without a result. The activity-wide flag is true only when
        // isSconnectStopped is 1.
        DashBoardActivity.isActive = response.result!!.data?.dashboardData?.vehicleData?.isSconnectStopped == 1

        dashBoardFragmentViewModel.dashboardResponse = response
        dashBoardSharedViewModel.isFirstLoad = true
        Log.d("MESSAGE", "DashboardFragment : dashboardResponseLiveData dashboardSuccessResponse fuel type : ${response.result!!.data?.dashboardData?.fuelType}")
        // Setting the LiveData value publishes the response to other observers of the
        // activity-scoped view model; setValue must run on the main thread.
        dashBoardSharedViewModel.dashboardResponse.value = response

        // The sunset popup is shown again only once the stored time is old enough
        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.sunsetDisplayPopup != null) {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.sunsetDisplayPopup == 1) {
                activity?.resources?.getString(R.string.sunset_title)?.let { title ->
                    val message = StringBuilder().append("").append(dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.sunsetDisplayPopupMessage).toString() ?: ""
                    // The first popup stores the current time. Later popups compare against it: if
                    // hoursSince returns "30" the popup shows and the time is stored again, and
                    // "5" shows nothing.
                    val time = preferenceManager.getStringPref("LAST DIALOG TIME", "")
                    val currentDateTime = Calendar.getInstance().time
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    val formattedDate = df.format(currentDateTime)
                    if (time.isNullOrEmpty()) {
                        preferenceManager.putStringPref("LAST DIALOG TIME", formattedDate)
                        showInfoDialog(title, message)
                    } else {
                        val timeDiff = DateTimeUtils.hoursSince(time)
                        if (!timeDiff.isNullOrEmpty() && timeDiff.toInt() >= 24) {
                            preferenceManager.putStringPref("LAST DIALOG TIME", formattedDate)
                            showInfoDialog(title, message)
                        }
                    }
                }
            }
        }

        //map mpin status to preference manager
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.mPinSupported?.let {
            // putIntPref takes the value first and the key second.
            preferenceManager.putIntPref(it.toInt(), "is mpin status")
        }

        // pendingToken mirrors the fuel type, defaulting to "PETROL". updateVehicleInfo,
        // updateCarIndicators and updateRangeValue read it to tell EV vehicles apart.
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType?.let {
            dashBoardFragmentViewModel.pendingToken =
                dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType!!
        } ?: run {
            dashBoardFragmentViewModel.pendingToken = "PETROL"
        }
        response.result!!.data?.dashboardData?.roleIds?.let {
            dashBoardActivity?.updateRoleId(it)
        }
        // Dispatchers.Main posts the block instead of running it inline, so updateVehicleInfo runs
        // after this method has finished, by which point the image check and dialogs below have
        // already used the stored response.
        lifecycleScope.launch(Dispatchers.Main) {
            updateVehicleInfo()

            withContext(Dispatchers.Main, DashBoardSuccessHideProgressCoroutine())
        }

        dashBoardActivity?.let {
            dashBoardFragmentViewModel.preferenceManager = it.preferenceManager
        }

        dashboardBinding?.emptyLayout?.visibility = View.GONE

        // The image tag is kept as lastResponseCode; the cache check runs only for a positive tag.
        dashBoardFragmentViewModel.lastResponseCode = response.result!!.data?.userDetails?.imageTag
        if (dashBoardFragmentViewModel.lastResponseCode != null && dashBoardFragmentViewModel.lastResponseCode!! > 0) {

            // If requireActivity throws because the fragment is detached, the failure branch does
            // nothing and the image check is skipped.
            kotlin.runCatching { requireActivity() }.fold({ fragmentActivity ->

                if (dashBoardFragmentViewModel.lastResponseCode != null && !hasCachedImage(
                        fragmentActivity,
                        dashBoardFragmentViewModel.lastResponseCode!!.toInt().toString()
                    ) && preferenceManager.getString(
                        dashBoardFragmentViewModel.lastResponseCode.toString(), null
                    ) == null
                ) {
                    updateImageTag(dashBoardFragmentViewModel.lastResponseCode!!)
                } else if (preferenceManager.getString(
                        dashBoardFragmentViewModel.lastResponseCode.toString(), null
                    ) != null
                ) {
                    // Saved dates of the image, stored per image tag
                    val preferenceManager = preferenceManager
                    val imageTagKey = dashBoardFragmentViewModel.lastResponseCode.toString()
                    var map: Map<String, ArrayList<String>> = HashMap()
                    // A preference that fails to parse leaves the empty map, so the saved date is
                    // null and the comparison below runs against the text "null".
                    try {
                        val json = preferenceManager.getString(imageTagKey, null)
                        map = Gson().fromJson(json, StringObjectMapTypeToken().type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val list = map[dashBoardFragmentViewModel.lastResponseCode.toString()]
                    val fileLastChangedDate = list?.get(1)
                    val serverDate = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.userDetails?.imgUpdatedDate
                    Log.d("MESSAGE", "folder exist=savedDate=" + fileLastChangedDate + "dateServer=" + serverDate)
                    if (serverDate != null) {
                        // Dates are compared as plain strings, character by character. The
                        // download is skipped only when the server date does not sort after the
                        // saved one and the image is already cached.
                        if (serverDate <= fileLastChangedDate.toString() && !(dashBoardFragmentViewModel.lastResponseCode != null && !hasCachedImage(
                                fragmentActivity,
                                dashBoardFragmentViewModel.lastResponseCode!!.toInt().toString()
                            ))
                        ) {
                            // The saved image is up to date
                            Log.d("MESSAGE", "Date Time else$fileLastChangedDate")
                            return@fold
                        }
                        Log.d("MESSAGE", "Date Time if$fileLastChangedDate")

                        // Removing old images
                        val viewModel = dashBoardFragmentViewModel
                        // The stale folder is imageDirectory plus the tag plus "/", removed
                        // through a shell "rm -r". An IOException from exec is swallowed, and the
                        // saved date is cleared before the tag is requested again.
                        val imageFolder = dashBoardFragmentViewModel.imageDirectory + dashBoardFragmentViewModel.lastResponseCode + "/"
                        if (File(imageFolder).exists()) {
                            val runtime = Runtime.getRuntime()
                            try {
                                runtime.exec("rm -r $imageFolder")
                            } catch (e: IOException) {
                            }
                        }

                        // removing fileLastChangedDate into preference manager for particular image tag
                        preferenceManager.putStringPref(
                            dashBoardFragmentViewModel.lastResponseCode.toString(), null
                        )
                        updateImageTag(dashBoardFragmentViewModel.lastResponseCode!!)
                    }
                }
            }, {
            })
        }

        // Tab index 1 or 2 clears the SVT, trip history and alert state and switches the bottom
        // bar to share_location. Any other index, or no index at all, shows the SVT alert when
        // svtInfo carries a contractID.
        if (dashBoardSharedViewModel.selectedIndex.value != null) {
            dashBoardSharedViewModel.selectedIndex.value?.let { selectedIndex ->
                if (selectedIndex != 1 && selectedIndex != 2) {
                    dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.let {
                        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID?.let {
                            showVehicleDialog()
                        }
                    }
                } else {
                    dashBoardSharedViewModel.svtDetails = null
                    tripsController?.tripHistoryResponse = null
                    alertNotification?.alertCategoryDetails = null

                    val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) {
                        DashBoardActivity.getBottomNavigation()
                    } else {
                        null
                    }
                    bottomNavigationView?.selectedItemId = R.id.share_location
                }
            }
        } else {
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.let {
                dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID?.let {
                    showVehicleDialog()
                }
            }
        }
        updateProfilePicture()

        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.brandCode?.let {
            preferenceManager.putStringPref("BRAND CODE", it)
        }

        // let runs with a null device type as well, which falls to the else branch.
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType.let {
            if (it == "G2.3") {
                // On G2.3 an open status dialog is closed and rebuilt, because its header text and
                // row set depend on the ignition state. Other devices only refresh the rows of the
                // dialog already on screen.
                if (sharedDialog != null && sharedDialog?.isShowing == true) {
                    sharedDialog?.dismiss()
                    sharedDialog = null
                    showVehicleStatusDialog()
                }
            } else {
                if (sharedDialog != null && sharedDialog?.isShowing == true) {
                    populateVehicleStatus()
                }
            }
        }

        dashBoardActivity?.checkPlayStoreVersion()
    }

    override fun onRetry() {
    }

    /**
     * updateVehicleInfo passes DateTimeUtils.secondsSince(lut) as the first argument and the
     * vehicle viewFlag as the second. The header text is set first and replaced only in the
     * ignition-on connectivity-lost case.
     */
    override fun onLutUpdated(timeInMilliSecs: Long, lutText: String?) {
        lastUpdatedText = activity?.let {
            DateTimeUtils.lastUpdatedText(
                it, timeInMilliSecs
            )
        }
        val rootView = (if (dashBoardActivity != null) DashBoardActivity.getHeaderView() else null)
            ?.findViewById<TextView>(R.id.lut)
        rootView?.text = lastUpdatedText
        if (dashBoardFragmentViewModel.viewFlag != null && dashBoardFragmentViewModel.viewFlag != "OFF" && dashBoardFragmentViewModel.viewFlag != "UNKNOWN") {
            // context!! throws if the fragment is detached. When DateTimeUtils.isConnectivityLost returns true on the first
            // load, the header shows the connectivity-lost string instead of lastUpdatedText, and
            // outOfConnectivity gets the computed text.
            if (DateTimeUtils.isConnectivityLost(timeInMilliSecs, context!!) == true && dashBoardSharedViewModel.isFirstLoad) {
                val rootView = (if (dashBoardActivity != null) DashBoardActivity.getHeaderView() else null)
                    ?.findViewById<TextView>(R.id.lut)
                rootView?.text =
                    Html.fromHtml(context?.resources?.getString(R.string.dashboard_connectivity_lost))
                updateDashboardCards()
                lastUpdatedText?.let { outOfConnectivity(it) }
            } else {
                updateDashboardCards()
                val rootView = (if (dashBoardActivity != null) DashBoardActivity.getHeaderView() else null)
                    ?.findViewById<TextView>(R.id.lut)
                rootView?.text = lastUpdatedText
            }
        } else {
            // With the ignition off, only the IG-off cards are refreshed; the header keeps
            // lastUpdatedText.
            updateDashboardCards()
        }
    }

    /** The shown IG-off view's cards (remote-command tiles, car indicators) take the dashboard state again. */
    fun updateDashboardCards() {
        val igOff = childFragmentManager.findFragmentByTag("DashboardIGOFF") as? DashboardIGOFF
        // An IG-off fragment that is hidden, not yet added or detached reports isVisible false and
        // is skipped.
        if (igOff != null && igOff.isVisible) dashBoardFragmentViewModel.dashboardResponse?.let { igOff.updateDashboardData(it) }
    }

    /** The vehicle has sent nothing for long: the user is told when it last did. */
    fun outOfConnectivity(lastUpdated: String) {
        showInfoDialog(getString(R.string.dashboard_connectivity_lost), lastUpdated)
    }

    /**
     * The full-screen loader appears only before any response is cached and while no sync runs.
     * isSyncing!! throws if the flag is null.
     */
    override fun showProgress() {
        if (!dashBoardSharedViewModel.isSyncing!! && dashBoardSharedViewModel.dashboardResponse.value == null) {
            dashboardBinding?.loadingLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Observed on loadingState in onViewCreated, so the loader follows the shared syncing flag.
     */
    override fun updateLoaderVisibility() {
        if (dashBoardSharedViewModel.isSyncing!!) {
            dashboardBinding?.loadingLayout?.visibility = View.VISIBLE
        } else {
            dashboardBinding?.loadingLayout?.visibility = View.GONE
        }
    }

    /**
     * The colour resource is the third argument of VehicleStatusModel. Rows are dropped while
     * vehicleStatusList is null, so populateVehicleStatus creates the list first.
     */
    fun addVehicleStatus(id: Int, tittle: String, status: String) {
        vehicleStatusList?.add(VehicleStatusModel(tittle, status, id))
    }

    /**
     * Colours the battery text both with a span and with the text view's own colour. Blurred data
     * and the hyphen string are grey. With threshold 20, "15" is red and "25" green, and a null
     * threshold counts as green. A blocked EV G3 vehicle is greyed again afterwards, whatever was
     * chosen before.
     */
    override fun setBatteryValue(batteryValue: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        val ssBuilder = SpannableString(batteryValue)
        val lcsBlur = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur
        // The text colours below are fixed hex values passed through "#%06X"
        if (lcsBlur == "1") {
            val brownColor = context?.let {
                ContextCompat.getColor(
                    it,
                    R.color.dashboard_details_grey
                )
            }
            ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
            dashboardBinding?.includedContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x060066)))

        } else {
            val lowBatterythreashold =
                dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lowBatteryThreshold
            if (batteryValue == resources.getString(R.string.invalid_value_hyphens)) {
                val brownColor = context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.dashboard_details_grey
                    )
                }
                ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
                dashboardBinding?.includedContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x060066)))
            } else if (lowBatterythreashold == null || batteryValue.toInt() > lowBatterythreashold
            ) {
                val brownColor = context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.indicator_green
                    )
                }
                ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
                dashboardBinding?.includedContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x0600CA)))
            } else {
                val brownColor = context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.indicator_red
                    )
                }
                ssBuilder.setSpan(ForegroundColorSpan(brownColor!!), 0, batteryValue.length, 0)
                dashboardBinding?.includedContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x0600CE)))
            }
        }
        // This override runs after the threshold colouring, so the grey span set here replaces the
        // earlier one on the same range.
        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
                val isRejectModeON =
                    dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON
                val isSconnectStopped =
                    dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped
                if (isRejectModeON == 1 || isSconnectStopped == 1) {
                    var span: ForegroundColorSpan? = null
                    val activityResources = activity?.resources
                    if (activityResources != null)
                        span = ForegroundColorSpan(
                            activityResources.getColor(
                                R.color.dashboard_details_grey,
                                activity?.theme
                            )
                        )
                    ssBuilder.setSpan(span, 0, batteryValue.length, 0)
                    dashboardBinding?.includedContent?.emptyText?.setTextColor(Color.parseColor("#%06X".format(0x060066)))

                }
            }
        }
        spannableStringBuilder.append(ssBuilder)
        dashboardBinding?.includedContent?.emptyText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Requests the image for the given tag only while the network checker reports a connection. No
     * activity, or no connection, means nothing is requested.
     */
    fun updateImageTag(imageTag: Int) {
        val imageTagModel = ImageTagModel()
        imageTagModel.imageTag = imageTag
        if (activity != null) {
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity!!)
            var isConnected = false
            if (networkChecker != null) {
                val checkerContext = networkChecker.context
                val connectivityManager = checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                    isConnected = NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                }
            }
            if (isConnected) {
                dashBoardFragmentViewModel.getDynamicImages(imageTagModel)
            }
        }
    }

    // Builds the car indicator list from the vehicle data and the dashboard response,
    // then pushes that list to the indicator view.
    fun updateCarIndicators(
        data: DashBoardResponse.DashBoardData.UserData?,
        lcsStatus: String?,
        fromVehicle: Boolean
    ) {

        // Every device and state starts from an empty list. An indicator is left out when its raw
        // status is "-999"; other values, null included, are kept and coloured by
        // applyIndicatorStyle.
        carIndicators.clear()
        // The live path (ON or SUSP) shows AC, battery and seat belt on G1; AC, seat belt,
        // battery, lock and door on G2 and G3; and health indicators on G2.3.
        if (fromVehicle){
            val deviceType = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType
            val vehicleHealthStatus = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.vehicleHealthStatus
            if (deviceType == "G1") {
                if (data?.acOnStatus != "-999")
                    carIndicators.add(CarIndicatorModel("acIndicator", data?.acOnStatus))
                // A null batteryStatus becomes "null" through toString(), which is not "-999", so
                // the indicator is still added and falls to the grey branch of
                // applyIndicatorStyle.
                if (data?.batteryStatus.toString() != "-999")
                    carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                if (data?.seatBeltStatus != "-999")
                    carIndicators.add(CarIndicatorModel("seatBeltIndicator", data?.seatBeltStatus))
            }
            else if(deviceType == "G2" || deviceType == "G3"){
                if (data?.acOnStatus != "-999")
                    carIndicators.add(CarIndicatorModel("acIndicator", data?.acOnStatus))
                if (data?.seatBeltStatus != "-999")
                    carIndicators.add(CarIndicatorModel("seatBeltIndicator", data?.seatBeltStatus))
                if (data?.batteryStatus.toString() != "-999")
                    carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                if (data?.doorLockStatus != "-999")
                    carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))
                if (data?.openDoorStatus != "-999")
                    carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
            }else if (deviceType == "G2.3"){
                // Without health data the G2.3 health indicators default to "0", which
                // applyIndicatorStyle colours green.
                if (!vehicleHealthStatus.isNullOrEmpty()){
                    carIndicators.add(CarIndicatorModel("oilPressureHealthStatus", vehicleHealthStatus[0]?.oilPressureHealthStatus.toString()))
                    if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.variantType == 1) {
                        carIndicators.add(
                            CarIndicatorModel(
                                "tyrePressureHealthStatus",
                                vehicleHealthStatus[0]?.tyrePressureHealthStatus.toString()
                            )
                        )
                    }
                    carIndicators.add(CarIndicatorModel("smartBatteryHealthStatus", vehicleHealthStatus[0]?.smartBatteryHealthStatus.toString()))
                }else{
                    carIndicators.add(CarIndicatorModel("oilPressureHealthStatus", "0"))
                    if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.variantType == 1) {
                        carIndicators.add(CarIndicatorModel("tyrePressureHealthStatus", "0"))
                    }
                    carIndicators.add(CarIndicatorModel("smartBatteryHealthStatus", "0"))
                }
            }
        } else {
            // The parked EV path. G1 forces AC and seat belt to "2" so they show grey, while
            // battery keeps its real status.
            if (dashBoardFragmentViewModel.pendingToken == "EV"){
                val deviceType = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType
                if (deviceType == "G1") {
                    if (data?.acOnStatus != "-999")
                        carIndicators.add(CarIndicatorModel("acIndicator", "2"))
                    if (data?.batteryStatus.toString() != "-999")
                        carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                    if (data?.seatBeltStatus != "-999")
                        carIndicators.add(CarIndicatorModel("seatBeltIndicator", "2"))
                }else if(deviceType == "G2" || deviceType == "G3") {
                    if(dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV" &&
                            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
                        val isRejectModeON = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON
                        val isSconnectStopped = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped
                        // A blocked EV G3 vehicle shows its seven indicators with "-1", so all of
                        // them turn grey in applyIndicatorStyle.
                        if (isRejectModeON == 1 || isSconnectStopped == 1){
                            carIndicators.add(CarIndicatorModel("acIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("headLightIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("batteryIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("carLockIndicator", "-1"))
                            carIndicators.add(CarIndicatorModel("doorOpenIndicator", "-1"))
                        }else{
                            if (data?.acOnStatus != "-999") {
                                // AC reads "0" only when AC, defroster and defogger are all "0";
                                // any other mix, including a null, reads "1". For example, AC "0"
                                // with defroster "1" gives "1".
                                if(data?.acOnStatus == "0" && data?.deFrosterOnState == "0" && data?.deFoggerOnState == "0"){
                                    carIndicators.add(CarIndicatorModel("acIndicator", "0"))
                                }else{
                                    carIndicators.add(CarIndicatorModel("acIndicator", "1"))
                                }
                            } else
                                carIndicators.add(CarIndicatorModel("acIndicator", "-1"))

                            // buildIndicatorList adds hazard, headlight and battery here, so they
                            // sit between AC and the parking brake on screen.
                            buildIndicatorList(data, lcsStatus)

                            if (data?.parkingBrkStatus != "-999") {
                                // The parking brake shows its real status only when the flag is
                                // not UNKNOWN and the data is not blurred; otherwise "-1" greys
                                // it.
                                if (lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                                    carIndicators.add(
                                        CarIndicatorModel(
                                            "parkingBreakIndicator",
                                            data?.parkingBrkStatus
                                        )
                                    )
                                } else {
                                    carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                                }
                            } else {
                                carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                            }

                            if (data?.doorLockStatus != "-999")
                                carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                            if (data?.openDoorStatus != "-999")
                                carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
                        }
                    }else {
                        if (data?.acOnStatus != "-999") {
                            if(data?.acOnStatus == "0" && data?.deFrosterOnState == "0" && data?.deFoggerOnState == "0"){
                                carIndicators.add(CarIndicatorModel("acIndicator", "0"))
                            }else{
                                carIndicators.add(CarIndicatorModel("acIndicator", "1"))
                            }
                        } else
                            carIndicators.add(CarIndicatorModel("acIndicator", "-1"))

                        buildIndicatorList(data, lcsStatus)

                        if (data?.parkingBrkStatus != "-999") {
                            if (lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                                carIndicators.add(
                                    CarIndicatorModel(
                                        "parkingBreakIndicator",
                                        data?.parkingBrkStatus
                                    )
                                )
                            } else {
                                carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                            }
                        } else {
                            carIndicators.add(CarIndicatorModel("parkingBreakIndicator", "-1"))
                        }

                        if (data?.doorLockStatus != "-999")
                            carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                        if (data?.openDoorStatus != "-999")
                            carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
                    }
                }else if (deviceType == "G2.3"){
                    // On G2.3 the hazard light is greyed with "-1" for an UNKNOWN flag or blurred
                    // data. The window, lock, door, bonnet and sunroof statuses pass through as
                    // they are.
                    if(lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                        if (data?.hazardStatus != "-999")
                            carIndicators.add(
                                CarIndicatorModel(
                                    "hazardLightIndicator",
                                    data?.hazardStatus
                                )
                            )
                    } else{
                        if (data?.hazardStatus != "-999")
                            carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
                    }

                    if (data?.powerWindowInfo != "-999") {
                        carIndicators.add(CarIndicatorModel("powerWindowIndicator", data?.powerWindowInfo))
                    }

                    if (data?.doorLockStatus != "-999")
                        carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                    if (data?.openDoorStatus != "-999")
                        carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))

                    if (data?.bonnet_sts != "-999")
                        carIndicators.add(CarIndicatorModel("bonetIndicator", data?.bonnet_sts))
                    if (data?.sunroof_sts != "-999"){
                        carIndicators.add(CarIndicatorModel("sunRoof", data?.sunroof_sts))
                    }
                }
            } else {
                    // The parked path for non-EV vehicles. A G3 device matches none of the
                    // branches here, so its list stays empty.
                    val deviceType = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType
                    if (deviceType == "G1") {
                        if (data?.acOnStatus != "-999")
                            carIndicators.add(CarIndicatorModel("acIndicator", "2"))
                        if (data?.batteryStatus.toString() != "-999")
                            carIndicators.add(CarIndicatorModel("batteryIndicator", data?.batteryStatus.toString()))
                        if (data?.seatBeltStatus != "-999")
                            carIndicators.add(CarIndicatorModel("seatBeltIndicator", "2"))
                    }else if(deviceType == "G2") {
                            // "1" when AC, defroster or defogger is on, "0" when all are off, "2" otherwise
                            val acState = if (data?.acOnStatus == "1" || data?.deFrosterOnState == "1" || data?.deFoggerOnState == "1") {
                                "1"
                            } else if (data?.acOnStatus == "0" && data?.deFrosterOnState == "0" && data?.deFoggerOnState == "0") {
                                "0"
                            } else{
                                "2"
                            }

                            if (data?.acOnStatus != "-999")
                                carIndicators.add(CarIndicatorModel("acIndicator", acState))

                            buildIndicatorList(data, lcsStatus)

                            if (data?.doorLockStatus != "-999")
                                carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                            if (data?.openDoorStatus != "-999")
                                carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))
                    }else if (deviceType == "G2.3"){
                        if(lcsStatus != "UNKNOWN" && data?.lcsBlur != "1") {
                            if (data?.hazardStatus != "-999")
                                carIndicators.add(
                                    CarIndicatorModel(
                                        "hazardLightIndicator",
                                        data?.hazardStatus
                                    )
                                )
                        } else{
                            if (data?.hazardStatus != "-999")
                                carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
                        }

                        if (data?.powerWindowInfo != "-999") {
                            carIndicators.add(CarIndicatorModel("powerWindowIndicator", data?.powerWindowInfo))
                        }

                        if (data?.doorLockStatus != "-999")
                            carIndicators.add(CarIndicatorModel("carLockIndicator", data?.doorLockStatus))

                        if (data?.openDoorStatus != "-999")
                            carIndicators.add(CarIndicatorModel("doorOpenIndicator", data?.openDoorStatus))

                        if (data?.bonnet_sts != "-999")
                            carIndicators.add(CarIndicatorModel("bonetIndicator", data?.bonnet_sts))
                        if (data?.sunroof_sts != "-999"){
                            // Unlike the EV path above, the sunroof indicator needs variantType 1
                            // here.
                            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.variantType == 1){
                                carIndicators.add(CarIndicatorModel("sunRoof", data?.sunroof_sts))
                            }
                        }
                    }
                }
        }

        // The list is copied into the adapter only while the fragment is attached and the weakly
        // held adapter still exists.
        if (activity != null) {
            adapterRef?.get()?.apply {
                indicatorList.clear()
                indicatorList.addAll(carIndicators)
                refresh()
            }
        }
    }

    /**
     * Adds hazard, headlight and battery in that order. When the flag is UNKNOWN or the data is
     * blurred, the first two are greyed with "-1". In the normal branch a headlight of "-999"
     * still adds "-1", while a hazard of "-999" adds nothing.
     */
    fun buildIndicatorList(data: DashBoardResponse.DashBoardData.UserData?, viewFlag: String?) {
        if (viewFlag == "UNKNOWN" || data?.lcsBlur == "1") {
            // Car indicators for the unknown state are hazard light -1 and head lights -1
            if (data?.hazardStatus != "-999") {
                carIndicators.add(CarIndicatorModel("hazardLightIndicator", "-1"))
            }
            if (data?.headLightStatus != "-999") {
                carIndicators.add(CarIndicatorModel("headLightIndicator", "-1"))
            }
        } else {
            if (data?.hazardStatus != "-999") {
                carIndicators.add(CarIndicatorModel("hazardLightIndicator", data?.hazardStatus))
            }
            if (data?.headLightStatus != "-999") {
                carIndicators.add(CarIndicatorModel("headLightIndicator", data?.headLightStatus))
            } else {
                carIndicators.add(CarIndicatorModel("headLightIndicator", "-1"))
            }
        }
        if (data?.batteryStatus.toString() != "-999") {
            carIndicators.add(
                CarIndicatorModel(
                    "batteryIndicator",
                    data?.batteryStatus.toString()
                )
            )
        }
    }

    /**
     * Shows the DashboardIGOFF fragment.
     * If the fragment is visible it is resumed, otherwise a new fragment is added.
     */
    fun showIgOffFragment() {
        // A new DashboardIGOFF is built on every call, though it is used only when none is visible
        // under the tag.
        val data = Bundle()
        val fragment: Fragment = DashboardIGOFF()
        val igOffTag = "DashboardIGOFF"

        fragment.arguments = data
        val supportFragmentManager: FragmentManager = childFragmentManager

        val fragments: Fragment? = supportFragmentManager.findFragmentByTag(igOffTag)
        // A visible instance only has onResume called on it directly; no transaction runs.
        if (fragments != null && fragments.isVisible) {
            fragments.onResume()
        } else {
            // After onDestroyView the binding is null, so no container id is found and nothing is
            // added.
            val containerViewId = binding?.fragmentContainer?.id
            if (containerViewId != null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // The ignition-on view of a car that has since parked gives way (both share the container).
                supportFragmentManager.findFragmentByTag("DashBoardIGON")?.let { fragmentTransaction.remove(it) }
                fragmentTransaction.add(containerViewId, fragment, igOffTag)
                fragmentTransaction.disallowAddToBackStack()
                // commitAllowingStateLoss lets the swap run even after the host has saved its
                // state; the change may then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Shows the DashboardIGON fragment.
     * If the fragment is visible it is resumed, otherwise a new fragment is added.
     */
    fun showIgOnFragment() {
        // Unlike the IG-off path, this adds into R.id.dashboard_fragment_container directly
        // without reading the binding.
        val bundle = Bundle()
        val igOnTag = "DashBoardIGON"
        val fragment: Fragment = DashboardIgOnFragment()
        fragment.arguments = bundle
        val fm: FragmentManager = childFragmentManager
        val igOnfragment: Fragment? = fm.findFragmentByTag(igOnTag)
        if (igOnfragment != null && igOnfragment.isVisible) {
            igOnfragment.onResume()
        } else {
            val ft: FragmentTransaction = fm.beginTransaction()
            // Likewise the parked (IG-off) view gives way once the ignition is on.
            fm.findFragmentByTag("DashboardIGOFF")?.let { ft.remove(it) }
            ft.add(R.id.dashboard_fragment_container, fragment, igOnTag)
            ft.disallowAddToBackStack()
            ft.commitAllowingStateLoss()
        }
    }

    fun dismissLoadingDialog() {
        // Dismissing also nulls errorDialog, which lets the next error show a new dialog.
        if (errorDialog != null || activity!!.isFinishing) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    fun dismissAlertDialog() {
        // Dismissing also nulls alertDialog, so showVehicleDialog can open a fresh one.
        if (alertDialog != null && (activity !=null && !requireActivity().isFinishing)) {
            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    fun dismissSharedDialog() {
        // The adapter is dropped along with the dialog, so later populateVehicleStatus calls have
        // no adapter to push rows into.
        if (sharedDialog != null) {
            sharedDialog?.dismiss()
            adapter = null
            sharedDialog = null
        }
    }

    /**
     * Colours the mileage text. Unblurred data uses grey for the unknown-value string and
     * lightTextColor otherwise. Blurred data is grey unless the device is G2.3 with first309EFlag
     * true. A G2.3 ignition-on vehicle without that flag, and a blocked EV G3 vehicle, are greyed
     * again afterwards.
     */
    override fun applyValueSpans(value: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        val vinText = SpannableString(value)
        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag == true) {
                    if (value == requireContext().getString(R.string.unknown_value_text)) {
                        vinText.setSpan(
                            activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                                ForegroundColorSpan(
                                    it
                                )
                            } ,0,value.length,0)
                    } else {
                        vinText.setSpan(
                            activity?.resources?.getColor(R.color.lightTextColor,activity?.theme)?.let {
                                ForegroundColorSpan(
                                    it
                                )
                            } ,0,value.length,0)
                    }
                } else {
                    vinText.setSpan(
                        activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                            ForegroundColorSpan(
                                it
                            )
                        } ,0,value.length,0)
                }
                val color = 0xFFFFFF and 0x060066
                binding?.includedContent?.actionText?.setTextColor(
                    Color.parseColor(
                        java.lang.String.format("#%06X", color)
                    )
                )
            } else {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)
            }
            val color = 0xFFFFFF and 0x060066
            binding?.includedContent?.actionText?.setTextColor(
                Color.parseColor(
                    java.lang.String.format("#%06X", color)
                )
            )
        } else {
            if (value == requireContext().getString(R.string.unknown_value_text)) {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)

            } else {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.lightTextColor,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)

                val color = 0xFFFFFF and 0x0600D1
                binding?.includedContent?.actionText?.setTextColor(
                    Color.parseColor(
                        java.lang.String.format("#%06X", color)
                    )
                )
            }
        }

        // These overrides run after the base colouring, so their grey span is applied last.
        if (dashBoardFragmentViewModel.viewFlag != null && dashBoardFragmentViewModel.viewFlag != "OFF" && dashBoardFragmentViewModel.viewFlag != "UNKNOWN") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag != true) {
                    vinText.setSpan(
                        activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                            ForegroundColorSpan(
                                it
                            )
                        } ,0,value.length,0)
                    val color = 0xFFFFFF and 0x060066
                    binding?.includedContent?.actionText?.setTextColor(
                        Color.parseColor(
                            java.lang.String.format("#%06X", color)
                        )
                    )
                }
            }
        }

        // Grey out vin details for EV when sconnect is stopped or rejectMode is on for G3
        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV" && dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON == 1 || dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped == 1) {
                vinText.setSpan(
                    activity?.resources?.getColor(R.color.dashboard_details_grey,activity?.theme)?.let {
                        ForegroundColorSpan(
                            it
                        )
                    } ,0,value.length,0)
                val color = 0xFFFFFF and 0x060066
                binding?.includedContent?.actionText?.setTextColor(
                    Color.parseColor(
                        java.lang.String.format("#%06X", color)
                    )
                )
            }
        }
        // The text view shows the spanned copy; its own text colour also depends on the branches
        // above.
        spannableStringBuilder.append(vinText)
        binding?.includedContent?.actionText?.setText(
            spannableStringBuilder,
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Opens the SVT vehicle alert from svtInfo. Any field missing in this response keeps its value
     * from the last call. Any open alert is closed first, and the status dialog is closed after
     * the alert is shown.
     */
    fun showVehicleDialog() {
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.eventType?.let {
            eventType =
                it
        }
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.messageDate?.let { messageDate = it }
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.address?.let { address = it }
        dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID?.let {
            contractId = it
            dashBoardSharedViewModel.bigIntegerData.value = it
        }

        var contractIdStored = preferenceManager.getStringPref("contract_id", "0")
        dismissAlertDialog()
        // messageDate is reformatted in place from "yyyy-MM-dd HH:mm:ss" to "hh:mm a, dd MMM
        // yyyy". A kept value that was already reformatted does not match the input pattern on a
        // later call and becomes empty.
        if(messageDate.isNotEmpty()){
            // An unparseable date is shown as empty text
            messageDate = try {
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date = formatter.parse(messageDate)
                val outputFormat = SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.getDefault())
                outputFormat.format(date)
            } catch (e: Exception) {
                ""
            }
        }

        // A detached fragment returns here, after the fields above have already been updated.
        val context = runCatching { requireContext() }.getOrElse { return }

        alertDialog = DialogUtils.showVehicleAlertDialog(
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.deviceType,
            messageDate, address, eventType, context,
            // The action button goes on to tracking (ClickDispatcher case 0 checks the contract),
            // the call button opens the helpline list, the cross only closes the alert.
            ClickDispatcher(0, this, dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.vrn),
            DashBoardCallDialogClickListener(this, 1),
            View.OnClickListener {
                alertDialog?.dismiss()
                alertDialog = null
            },
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.vrn
        )

        // The alert can be closed only through its buttons, not by tapping outside.
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()

        dismissSharedDialog()

    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {

    }

    /**
     * The status dialog opens only when both flags are exactly 0; a null flag blocks it as well.
     */
    fun onFuelGaugeClick(view: ImageView) {
        val isRejModeON =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON

        val isSconnectStopped =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped
        if (isRejModeON == 0 && isSconnectStopped == 0) {
            showVehicleStatusDialog()
        }
    }

    /**
     * A tap anywhere on the main card opens the status dialog through DashBoardClickListener code
     * 0, and the footer uses DashBoardRecoveryClickListener code 0.
     */
    fun setClickListeners() {

        binding?.includedContent?.root?.setOnClickListener(DashBoardClickListener(this, 0))

        binding?.includedContent?.footerLayout?.setOnClickListener(DashBoardRecoveryClickListener(this, 0))
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields exist before any lifecycle
        // callback reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The context is cast to the dashboard activity and to BaseActivity; a host of any other
        // type throws ClassCastException here.
        dashBoardActivity = context as DashBoardActivity?
        context as BaseActivity<*, *>
        if (isDetached()) listener?.onFragmentAttached()

        // Registering with this fragment as owner removes the callback when the fragment is
        // destroyed.
        getActivity()?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    /**
     * Draws the gasoline row in secondLayout with the same layout rules as updateFuelLevel, but
     * with 6-pixel padding and gasoline drawables. The threshold is compared in tens: threshold 25
     * gives 2 by integer division, so level 2 is red and level 3 green. EV G3 blocking and blur
     * grey the filled part, except on G2.3 with first309EFlag true.
     */
    override fun updateFuelLevelGasoline(fuelLevel: Int) {
        val dashboardData =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData
        val vehicleData = dashboardData?.vehicleData
        val fuelTypeFromConfig = dashboardData?.fuelType
        val deviceType = dashboardData?.deviceType
        val fuelThreshold = vehicleData?.lowFuelThreshold ?: 20
        val secondLayout: ViewGroup? = binding?.includedContent?.secondLayout
        var isLCSBlur = vehicleData?.lcsBlur

        "updateFuelLevelGasoline : fuelThreshold : " + fuelThreshold + ", level : " + fuelLevel

        binding?.includedContent?.secondLayout?.removeAllViews()
        // Nothing is drawn once the fragment has lost its activity; the row stays cleared.
        if (getActivity() != null) {
            // The gauge has ten segments: the empty ones are added first, the filled ones are inserted before them
            for (i in 0 until 10 - fuelLevel) {
                val child = ImageView(getActivity())
                val hexColor = String.format("#%06X", 0x060066)
                child.setImageDrawable(
                    getActivity()?.resources?.getDrawable(
                        R.drawable.ic_fuel_grey_gasoline,
                        getActivity()?.theme
                    )
                )

                child.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                child.setPadding(
                    6,
                    0,
                    6,
                    0
                )
                secondLayout?.addView(child, i)
            }

            var fuelImageId: Int
            var colorId = ""
            when (fuelTypeFromConfig) {
                "EV" -> {

                    if (deviceType == "G3" && (vehicleData?.isRejectModeON == 1 || vehicleData?.isSconnectStopped == 1)
                    ) {
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        }
                    } else if (isLCSBlur?.equals("1") != true) {
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CA)
                            fuelImageId = R.drawable.ic_fuel_green_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CE)
                            fuelImageId = R.drawable.ic_fuel_red_gasoline
                        }
                    } else if (deviceType == "G2.3" && vehicleData?.first309EFlag == true) {

                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CA)
                            fuelImageId = R.drawable.ic_fuel_green_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CE)
                            fuelImageId = R.drawable.ic_fuel_red_gasoline
                        }
                    } else {
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        }
                    }
                }

                else -> if (isLCSBlur.equals("1")) {
                    // For non-EV fuel types, blurred data keeps colour only on G2.3 devices with
                    // first309EFlag true.
                    if (deviceType == "G2.3") {

                        if (vehicleData?.first309EFlag == true) {
                            if (fuelLevel > (fuelThreshold / 10)) {
                                colorId = String.format("#%06X", 0x0600CA)
                                fuelImageId = R.drawable.ic_fuel_green_gasoline
                            } else {
                                colorId = String.format("#%06X", 0x0600CE)
                                fuelImageId = R.drawable.ic_fuel_red_gasoline
                            }
                        } else {
                            if (fuelLevel > (fuelThreshold / 10)) {
                                colorId = String.format("#%06X", 0x0600CD)
                                fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                            } else {
                                colorId = String.format("#%06X", 0x0600CD)
                                fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                            }
                        }


                    } else {
                        if (fuelLevel > (fuelThreshold / 10)) {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        } else {
                            colorId = String.format("#%06X", 0x0600CD)
                            fuelImageId = R.drawable.ic_fuel_lcs_grey_gasoline
                        }
                    }
                } else {
                    if (fuelLevel > (fuelThreshold / 10)) {
                        colorId = String.format("#%06X", 0x0600CA)
                        fuelImageId = R.drawable.ic_fuel_green_gasoline
                    } else {
                        colorId = String.format("#%06X", 0x0600CE)
                        fuelImageId = R.drawable.ic_fuel_red_gasoline
                    }
                }
            }

            run {
                val viewFlag = dashBoardFragmentViewModel.viewFlag
                if (viewFlag != null && viewFlag != "OFF" && viewFlag != "UNKNOWN" && dashboardData?.deviceType == "G2.3") {
                    fuelImageId = R.drawable.ic_fuel_lcs_gray
                }
            }

            // One drawable instance is shared by all filled segments
            val drawable = getActivity()?.resources?.getDrawable(fuelImageId, getActivity()?.theme)

            // The filled icons go in front of the grey ones, as in the other gauges.
            for (i in 0 until fuelLevel) {
                val child = ImageView(getActivity())

                child.setImageDrawable(drawable)
                child.contentDescription = colorId
                child.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                child.setPadding(
                    6,
                    0,
                    6,
                    0
                )
                secondLayout?.addView(child, i)
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // On the dashboard only the settings action stays visible in the shared menu.
        menu.findItem(R.id.action_setting).isVisible = true
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The shared view models are taken from the activity's store, so they outlive this
        // fragment. Without an activity, onCreateView throws.
        dashBoardSharedViewModel = activity?.let { ViewModelProvider(it).get(DashboardViewModel::class.java) } ?: throw Exception("Invalid Activity")

        tripsController = activity?.let { ViewModelProvider(it).get(TripHistoryViewModel::class.java) } ?: throw Exception("Invalid Activity")
        alertNotification = activity?.let { ViewModelProvider(it).get(AlertNotificationViewModel::class.java) } ?: throw Exception("Invalid Activity")


        setHasOptionsMenu(true)
        // The inflated binding goes into the companion field, which the whole class then reads.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false, null)

        binding?.let {
            it.setVariable(3, dashBoardActivity?.dashBoardViewModel)
        }
        // This must happen before any request, so the view model's callbacks and the
        // getNavigator() calls in updateVehicleInfo reach this fragment.
        dashBoardFragmentViewModel.setNavigator(this@DashboardFragment)
        val bottomNavigationView: BottomNavigationView? = if (dashBoardActivity != null) DashBoardActivity.getBottomNavigation() else null
        if (bottomNavigationView != null) bottomNavigationView.setSelectedItemId(R.id.dashboard)

        // Registers this fragment's connectivity listener with the global registry.
        ListenerRegistry.addListener(InternetConnectivityListener(this))

        profileSharedViewModel = ViewModelProvider(this).get(SharedProfileViewModel::class.java)
        setClickListeners()
        // A cached dashboard response is shown directly; otherwise the empty layout is shown.
        if (dashBoardSharedViewModel.dashboardResponse.value != null&&DashboardViewModel.lastSelectedIndex==-1&&!dashBoardSharedViewModel.isRetrying) {
            // The cached path marks a pending action and a non-first load, and reuses the stored
            // fuel type and role ids without a new response.
            dashBoardSharedViewModel.hasPendingAction = true
            dashBoardSharedViewModel.isFirstLoad = false
            binding?.stateLayout?.visibility = View.VISIBLE

            dashBoardFragmentViewModel.pendingToken =
                dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType
                    ?: "PETROL"

            val roleIds = dashBoardFragmentViewModel.dashboardResponse
                ?.result?.data?.dashboardData?.roleIds
            if (roleIds != null) {
                dashBoardActivity?.updateRoleId(roleIds)
            }

            lifecycleScope.launch(Dispatchers.Main) {
            }

            // The activity re-attaches its observers to this fragment's view model.
            dashBoardActivity?.updateObservers(dashBoardFragmentViewModel)
            updateProfilePicture()

        }else{
            // Without a cached response the empty layout shows until dashboardSuccessResponse
            // hides it, and the load flags are reset.
            binding?.emptyLayout?.visibility = View.VISIBLE
            dashBoardSharedViewModel.hasPendingAction = false
            dashBoardSharedViewModel.isFirstLoad = true
            dashBoardSharedViewModel.isRetrying = false
        }
        setClickListeners()
        refreshLastUpdatedView()

        lifecycleScope.launch {
            // Runs on every view creation. When POST_NOTIFICATIONS is not granted, it is requested
            // with request code 1 and the coroutine waits for the answer.
            val globalNotificationPer = ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
            if (!globalNotificationPer) {
                PermissionManager.PermissionRequester.requestAndAwait(this@DashboardFragment, 1, "android.permission.POST_NOTIFICATIONS")
            }
        }

        TransitionInflater.from(requireContext())
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dashBoardActivity?.let {
            // The in-app update helper's install listener is dropped together with the fragment.
            // onResume registers it again and checks for an update.
            it.getInAppUpdate().let { update -> update.appUpdateManager?.unregisterListener(update) }
        }
    }

    /**
     * Child fragments are removed one by one. A commit after the host saved its state throws
     * IllegalStateException, which is caught. The binding is nulled last, after the dialogs and
     * observers it feeds are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingDialog()
        dashBoardFragmentViewModel.previousDashboardResponse = null
        dashBoardSharedViewModel.isRefreshing = false

        for (element in childFragmentManager.fragments) {
            try {
                val fragmentManager =
                    childFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(element)
                transaction.commit()
            } catch (e: IllegalStateException) {
                e.getStackTrace()
            }
        }
        dismissSharedDialog()
        dashBoardSharedViewModel.loadingState.removeObservers(this@DashboardFragment)
        adapterRef?.clear()
        binding = null
        clearCache()
    }

    override fun onDetach() {
        // The listener is told about the detach before super.onDetach.
        listener?.onFragmentDetached("DashboardFragment")
        super.onDetach()
    }

    override fun onPause() {
        // Stops activity alerts to this fragment, cancels the dashboard job and closes the SVT
        // alert. The last-updated header text is blanked until refreshLastUpdatedView runs on
        // resume.
        super.onPause()
        dashBoardActivity?.removeListener(this)
        dashBoardFragmentViewModel.cancelJob()
        dismissAlertDialog()
        if (handler != null) {
            // removeCallbacks gets delayedRunnable!!, which throws if the handler was set without
            // a runnable.
            handler?.removeCallbacks(delayedRunnable!!)
        }
        if (blinkHandler != null) {
            blinkHandler?.removeCallbacks(blinkRunnable!!)
        }
        if (dashBoardActivity != null) {
            val rootLayout = DashBoardActivity.getRootLayout()
            val lutTextView = rootLayout?.findViewById<TextView>(R.id.lut)
            lutTextView?.text = ""
        }
    }

    override fun onResume() {
        // The fragment registers for alerts and restores the header before super.onResume. The
        // in-app update listener registered here is the one onDestroy unregisters.
        dashBoardActivity?.addListener(this@DashboardFragment)
        refreshLastUpdatedView()
        super.onResume()
        dashBoardActivity?.getInAppUpdate()?.registerUpdateListener()
        dashBoardActivity?.getInAppUpdate()?.checkForUpdate()
        dismissLoadingDialog()
        dashBoardActivity?.let {
            dashBoardActivity?.addListener(this@DashboardFragment)
        }
        if (getActivity() != null) {
            val networkStatus = NetworkChecker.SingletonProvider.getInstance(getActivity()!!)?.isConnected() ?: false
            // A fresh dashboard is requested on every resume while online, unless a
            // disable-tracking request is pending.
            if (networkStatus && !pendingRefresh) {
                dashBoardFragmentViewModel.dashboard(dashBoardFragmentViewModel.buildDashboardRequest())
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            dashBoardSharedViewModel = ViewModelProvider(requireActivity()).get(DashboardViewModel::class.java)
            // The statusMessage observer is attached only when the LiveData already holds a value;
            // otherwise later messages are not observed.
            if (dashBoardSharedViewModel.statusMessage.value != null) {
                dashBoardSharedViewModel.statusMessage?.observe(this) { result ->
                    showInfoDialog(null, result)
                }
            }
            dashBoardSharedViewModel.loadingState.observe(this) { updateLoaderVisibility() }

            val context = runCatching { requireContext() }.getOrElse { return }
            val recyclerView = binding?.includedContent?.recyclerView
            // The RecyclerView holds the adapter strongly; adapterRef only lets
            // updateCarIndicators reach it without extending its life.
            val adapter = CarIndicatorView(context, dashBoardFragmentViewModel.navigator)
            adapterRef = WeakReference(adapter)
            recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            recyclerView?.addItemDecoration(SpacingItemDecoration(0))
            recyclerView?.adapter = adapterRef?.get()

        } else throw Exception("Invalid Activity")

    }

    // Shows the vehicle status dialog unless another one is already up.
    fun showVehicleStatusDialog() {
        // Nothing opens while the host is gone or finishing, while the IG-off view has its own
        // dialog, or while this dialog is already showing.
        if (getActivity() == null || getActivity()!!.isFinishing() || DashboardIGOFF.activeDialog != null) {
            return
        }
        if (sharedDialog != null && sharedDialog!!.isShowing) {
            return
        }
        val hostActivity = getActivity()!!
        val title = getResources().getString(R.string.vehicle_status)
        val closeListener = View.OnClickListener { dismissSharedDialog() }
        val dialog = Dialog(hostActivity, R.style.VehicleStatusDialogTheme)
        // requestFeature must be called before setContentView, otherwise the platform throws.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.setContentView(R.layout.vehicle_status_dialog)
        dialog.findViewById<TextView>(R.id.tv_vehicle_status_header).text = title
        dialog.findViewById<ImageView>(R.id.img_dialog_close).setOnClickListener(closeListener)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Stored statically so dashboardSuccessResponse can refresh or rebuild the dialog while it
        // is open.
        sharedDialog = dialog
        val rv: RecyclerView = sharedDialog!!.findViewById<RecyclerView>(R.id.vehicle_rv)
        val igOnTv: TextView = sharedDialog!!.findViewById<TextView>(R.id.tv_igon_txt)
        if (dashBoardFragmentViewModel.dashboardResponse?.result
                ?.data?.dashboardData?.deviceType == "G2.3"

        ) {
            // The ignition note shows for G2.3 only when the flag contains "ON"; "OFF" and
            // "UNKNOWN" do not contain that text.
            val isIgnitionIconON: Boolean = dashBoardFragmentViewModel.dashboardResponse
                ?.result?.data?.dashboardData?.vehicleData?.viewFlag?.contains("ON") == true
            if (isIgnitionIconON) {
                igOnTv.visibility = View.VISIBLE
                rv.visibility = View.VISIBLE
                // populateVehicleStatus runs before the new adapter exists, so its own push has no
                // target (or goes to the old adapter); the finished list is handed to the new
                // adapter right below.
                populateVehicleStatus()
                val manager = LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = VehicleStatusAdapter(
                    getActivity(),
                    dashBoardFragmentViewModel.navigator
                )
                if (vehicleStatusList != null) {
                    adapter!!.setVehicleStatusList(vehicleStatusList!!)
                }
                rv.layoutManager = manager
                rv.adapter = adapter
                sharedDialog!!.show()
            } else {
                igOnTv.visibility = View.GONE
                rv.visibility = View.VISIBLE
                populateVehicleStatus()
                val manager = LinearLayoutManager(
                    getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = VehicleStatusAdapter(
                    getActivity(),
                    dashBoardFragmentViewModel.navigator
                )
                if (vehicleStatusList != null) {
                    adapter!!.setVehicleStatusList(vehicleStatusList!!)
                }
                rv.layoutManager = manager
                rv.adapter = adapter
                sharedDialog!!.show()
            }
        } else {
            igOnTv.visibility = View.GONE
            rv.visibility = View.VISIBLE
            populateVehicleStatus()
            val manager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
            adapter =
                VehicleStatusAdapter(getActivity(), dashBoardFragmentViewModel.navigator)
            if (vehicleStatusList != null) {
                adapter!!.setVehicleStatusList(vehicleStatusList!!)
            }
            rv.layoutManager = manager
            rv.adapter = adapter
            sharedDialog!!.show()
        }
    }

    /**
     * mintRenge is the range number and maxRenge the threshold, as passed from updateRangeValue. A
     * null threshold leaves the text uncoloured. With threshold 50, range 30 is red and 80 uses
     * lightTextColor; a range text of "0" or "000" is grey in both branches.
     */
    fun applyRangeColor(
        range: String,
        mintRenge: Int,
        maxRenge: Int?,
        s: SpannableString,
        currentPosition: Int
    ) {
        maxRenge?.let { maxVal ->
            when {
                mintRenge <= maxVal -> {
                    if (range == "000" || range == "0") {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.dashboard_details_grey,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, s.length, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393318))))
                        }
                    } else {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.indicator_red,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, s.length, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393422))))
                        }
                    }
                }
                else -> {
                    if (range == "000" || range == "0") {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.dashboard_details_grey,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, 3, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393318))))
                        }
                    } else {
                        s.setSpan(
                            getActivity()?.resources?.let {
                                ForegroundColorSpan(
                                    it.getColor(
                                        R.color.lightTextColor,
                                        getActivity()?.theme
                                    )
                                )
                            }, 0, s.length, 0
                        )
                        binding?.includedContent?.totalText?.let {
                            it.setTextColor(Color.parseColor(String.format("#%06X", *arrayOf<Any>(393425))))
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when the dashboard's svtInfo deviceType is G2 and the first error is not 111035;
     * the dialog uses DashBoardCallDialogClickListener code 3.
     */
    fun onGenericError(errorResponse: ErrorResponse) {

        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.deviceType=="G2") {
            if (errorResponse.error.isNotEmpty()) {
                if (!(errorResponse.error[0].responseCode == 111_035)) {// Other errors
                    if (errorDialog == null) {
                        val dashBoardActivity = getActivity()
                        // Showing a dialog on a finishing or detached dashBoardActivity would fail, so the
                        // error is dropped instead.
                        if (dashBoardActivity == null || dashBoardActivity.isFinishing) {
                            return
                        }
                        val firstError = errorResponse.error[0]
                        errorDialog = DialogUtils.showOneButtonDialog(
                            dashBoardActivity,
                            firstError.errorTitle,
                            firstError.errorMessage,
                            resources.getString(R.string.ok),
                            DashBoardCallDialogClickListener(this, 3)
                        )
                        errorDialog?.show()
                    }
                }
            }
        }

    }

    /**
     * Shows the response title and message in one error dialog, subject to the errorDialog guard.
     */
    fun onBaseResponse(result: BaseResponse) {
        showErrorDialog(
            result.result.title,
            result.result.message
        )
    }

    fun onAltError(errorResponse: ErrorResponse) {

    }

    /**
     * Hides the loader and records the login flag in preferences. The dialog is created whenever
     * none exists and the host is not finishing, but it is shown only when the first error has a
     * non-empty message, so a silent dialog still blocks later errors until dismissLoadingDialog.
     */
    override fun onDashboardFailure(errorResponse: ErrorResponse) {
        preferenceManager.putBoolean("is_logged_in_status", true)
        dashboardBinding?.loadingLayout?.visibility = View.GONE
        if (!skipErrorDialog && errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode == 111_035) {
                if (errorResponse.error[0].responseCode == 111_086) {
                    return
                }
            }
            if (errorDialog == null && getActivity() != null) {
                val finishing = getActivity()?.isFinishing
                // The double bang is only reached after getActivity() was found non-null, though
                // the dashBoardActivity could still detach between the two calls.
                if (!finishing!!) {
                    val firstError = errorResponse.error[0]
                    // ClickDispatcher gets code 1 and the error response itself for the button
                    // action.
                    errorDialog = DialogUtils.showOneButtonDialog(
                        getActivity(),
                        firstError.errorTitle,
                        firstError.errorMessage,
                        getActivity()?.resources?.getString(R.string.ok),
                        ClickDispatcher(1, this, errorResponse)
                    )
                    // The dialog is shown only when there is a message to display
                    if (errorResponse.error[0].errorMessage != null) {
                        if (errorResponse.error[0].errorMessage?.length!! > 0) {
                            errorDialog?.show()
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        // Dismissal reruns the pause and resume path, which requests the dashboard again.
        onPause()
        onResume()

    }

    fun openVerifyPinFragment() {

        // The last LUT from the view model is handed to the shared view model before the PIN
        // screen opens.
        dashBoardSharedViewModel.setErrorMessage(dashBoardFragmentViewModel.lastLut)
        if (getActivity() != null) {
            getActivity()?.supportFragmentManager?.let { manager ->
                val transaction = manager.beginTransaction()

                // The static source screen is set before the PIN fragment is created, so it knows
                // where it was opened from.
                VerifyMPinFragment.sourceScreen = "Dashboard"
                val fragment = VerifyMPinFragment().apply {
                    arguments = Bundle()
                }

                transaction.apply {
                    // The PIN screen replaces the activity-level fragment_container and is added
                    // to the back stack, so back returns to the dashboard.
                    replace(R.id.fragment_container, fragment)
                    setReorderingAllowed(true)
                    addToBackStack(null)
                    commit()
                }
            }
        }

    }

    /**
     * Takes the contract from the current response rather than the contractId field, and sends the
     * request only while the network is available.
     */
    fun sendDisableRequest() {
        val disableTrackingRequest = SVTDisableRequest()
        disableTrackingRequest.reasonDesc = disableReason

        disableTrackingRequest.contractID = dashBoardFragmentViewModel.dashboardResponse?.result?.data?.svtInfo?.contractID
        if (getActivity() != null && Utility.isNetworkAvailable(requireActivity())) {
            dashBoardFragmentViewModel.disableTrackEvent(disableTrackingRequest)
        }
    }

    fun handleDisableTrackingAction(action: String) {
        // Only the "DISABLE TRACKING" action does anything. An empty stored r_key sends the user
        // to PIN verification instead of sending the request.
        if (action == "DISABLE TRACKING") {
            val mPin = preferenceManager.getString("r_key", "")
            if (mPin.isNullOrEmpty()) {
                openVerifyPinFragment()
            } else {
                val disableTrackingRequest = SVTDisableRequest()
                disableTrackingRequest.reasonDesc = disableReason
                disableTrackingRequest.contractID=contractId
                if (Utility.isNetworkAvailable(requireActivity())) {
                    // pendingRefresh stops the resume refresh, and the running dashboard job is
                    // cancelled before the disable request is sent.
                    pendingRefresh = true
                    dashBoardFragmentViewModel.cancelJob()
                    dashBoardFragmentViewModel.disableSvtTracking(disableTrackingRequest)
                }
            }
        }
    }

    fun stopUpdates() {
        // Both !! assertions throw if their runnables were never set.
        handler?.removeCallbacks(delayedRunnable!!)
        blinkHandler?.removeCallbacks(blinkRunnable!!)
    }

    fun refreshLastUpdatedView() {
        if (dashBoardActivity == null) {
            // The cast throws if the fragment is attached to any other dashBoardActivity, and also if
            // getActivity() is null.
            dashBoardActivity = getActivity() as DashBoardActivity
        }
        // The profile header and bottom bar are made visible on each call.
        dashBoardActivity?.showProfileLayout()
        dashBoardActivity?.let { DashBoardActivity.getBottomNavigation() }?.visibility=View.VISIBLE

        // The last computed text is restored; before the first lutUpdate the updating text is
        // shown.
        if (lastUpdatedText != null && lastUpdatedText!!.isNotEmpty()) {
            dashBoardActivity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)?.text =
                lastUpdatedText
        } else {
            val string = getActivity()?.resources?.getString(R.string.updating_txt)
            dashBoardActivity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)?.text =
                string
        }
        // The underline flag is cleared while the other paint flags are kept.
        dashBoardActivity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)
            ?.paintFlags = dashBoardActivity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)
            ?.paintFlags!! and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
        getActivity()?.resources?.let { res ->
            val color = res.getColor(R.color.lightTextColor, getActivity()?.theme)
            dashBoardActivity?.let { DashBoardActivity.getRootLayout() }?.findViewById<TextView>(R.id.lut)
                ?.setTextColor(color)
        }
    }

    /**
     * rangeValue "000" or "0" is replaced by the hyphen string. colorId carries the numeric range
     * and extraValue the threshold, as updateVehicleInfo passes them. Blurred data turns grey
     * unless the device is G2.3 with first309EFlag true. A G2.3 ignition-on vehicle without that
     * flag, and a blocked EV G3 vehicle, are greyed again last.
     */
    override fun updateRangeValue(rangeValue: String, colorId: Int, extraValue: Int?) {
        val stringBuilder = SpannableStringBuilder()
        val string = if (rangeValue.equals("000") || rangeValue.equals("0")) {
            SpannableString(context?.resources?.getString(R.string.invalid_value_hyphens))

        } else {
            SpannableString(rangeValue)
        }

        binding?.includedContent?.totalText?.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        // Blurred data passes 0 as the last argument of applyRangeColor; otherwise the range
        // number is passed.
        val resolvedColorId = if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1") {
            0
        } else {
            colorId
        }

        when {
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.lcsBlur == "1" -> {
                when {
                    dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3" -> {
                        when {
                            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag == true -> {
                                applyRangeColor(
                                    rangeValue, colorId, extraValue, string, resolvedColorId
                                )
                            }

                            else -> {
                                val grayColor = getActivity()?.resources?.let {
                                    ForegroundColorSpan(
                                        it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                                    )
                                }
                                string.setSpan(
                                    grayColor,
                                    0,
                                    string.length,
                                    0
                                )
                                binding?.includedContent?.totalText?.setTextColor(
                                    Color.parseColor(
                                        String.format(
                                            "#%06X",
                                            0x060066
                                        )
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        val grayColor = getActivity()?.resources?.let {
                            ForegroundColorSpan(
                                it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                            )
                        }
                        string.setSpan(
                            grayColor,
                            0,
                            string.length,
                            0
                        )
                        binding?.includedContent?.totalText?.setTextColor(
                            Color.parseColor(
                                String.format(
                                    "#%06X",
                                    0x060066
                                )
                            )
                        )
                    }
                }
            }

            dashBoardFragmentViewModel.pendingToken == "EV" -> {
                applyRangeColor(
                    rangeValue, colorId, extraValue, string, resolvedColorId
                )
            }

            else -> {
                applyRangeColor(
                    rangeValue, colorId, extraValue, string, resolvedColorId
                )
            }
        }


        if (dashBoardFragmentViewModel.viewFlag != null && dashBoardFragmentViewModel.viewFlag != "OFF" && dashBoardFragmentViewModel.viewFlag != "UNKNOWN") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G2.3") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.first309EFlag != true) {
                    val grayColor = getActivity()?.resources?.let {
                        ForegroundColorSpan(
                            it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                        )
                    }
                    string.setSpan(
                        grayColor,
                        0,
                        string.length,
                        0
                    )
                    binding?.includedContent?.totalText?.setTextColor(
                        Color.parseColor(
                            String.format(
                                "#%06X",
                                0x060066
                            )
                        )
                    )
                }
            }
        }


        if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.fuelType == "EV") {
            if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.deviceType == "G3") {
                if (dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON == 1 || dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped == 1) {
                    val grayColor = getActivity()?.resources?.let {
                        ForegroundColorSpan(
                            it.getColor(R.color.dashboard_details_grey, getActivity()?.theme)
                        )
                    }
                    string.setSpan(
                        grayColor,
                        0,
                        string.length,
                        0
                    )
                    binding?.includedContent?.totalText?.setTextColor(
                        Color.parseColor(
                            String.format(
                                "#%06X",
                                0x060066
                            )
                        )
                    )
                }
            }
        }

        stringBuilder.append(string)
        binding?.includedContent?.totalText?.setText(stringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Reloads the header picture only when the stored profile_url does not already contain
     * profilePicRef. A null stored URL makes contains return null, not false, so nothing is
     * reloaded. Without a picture or reference, the guest placeholder is loaded.
     */
    fun updateProfilePicture() {
        val context = context ?: return
        val userDetails =
            dashBoardFragmentViewModel.dashboardResponse?.result?.data?.userDetails
        if (userDetails?.profilePic != null &&
            userDetails.profilePicRef != null
        ) {
            val profileUrl: String? = preferenceManager.getStringPref(
                "profile_url", ""
            )
            if (profileUrl?.contains(userDetails.profilePicRef ?: "") == false) {
                dashBoardActivity?.currentScreenTitle = userDetails.profilePic
                // The new URL is handed to the shared profile view model together with the
                // preference manager.
                profileSharedViewModel.setProfilePicUrl(preferenceManager, dashBoardActivity?.currentScreenTitle ?: "")
                // The image view lives in the dashBoardActivity's static binding; if that binding is null,
                // nothing is loaded.
                val profile_image = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
                if (profile_image != null) {
                    loadProfileThumbnail(context , profile_image,dashBoardActivity?.currentScreenTitle ,resources.getDrawable(R.drawable.ic_guest_userinvite,getActivity()?.theme))
                }

            }

        } else {
            val profile_image = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
            if (profile_image != null) {
                loadProfileThumbnail(context , profile_image,null,context.resources.getDrawable(R.drawable.ic_guest_userinvite,getActivity()?.theme))
            }


        }
    }


     fun showInfoDialog(title:String?, message:String?) {
        // Shows one OK dialog at a time, skipped while another info dialog exists or the host is
        // finishing; the button uses DashBoardRecoveryClickListener code 1.
        if (infoDialog == null && getActivity() != null && !getActivity()!!.isFinishing) {
            infoDialog = DialogUtils.showOneButtonDialog(getActivity(), title,
                    message, resources.getString(R.string.ok), DashBoardRecoveryClickListener(
                        this, 1
                    )
                )
            infoDialog?.show()
        }
    }

    /** Tells the user the vehicle is taken as recovered: its tracking ends without a request. */
    fun showVehicleRecoveredDialog() {
        showInfoDialog(vehicleRecoveredLabel, null)
    }

    fun showApiError(result: BaseResponse){
        // Same dialog path as onBaseResponse, with the response title and message.
        showErrorDialog(result.result.title, result.result.message)

    }

    fun showErrorDialog(title:String?, message:String?) {
        val dashBoardActivity = getActivity() ?: return
        // As with the info dialog, a non-null errorDialog blocks every further error dialog, and
        // nothing is shown while the dashBoardActivity is finishing.
        if (errorDialog == null && !dashBoardActivity.isFinishing) {
            errorDialog = DialogUtils.showOneButtonDialog(getActivity(), title, message, resources.getString(R.string.ok), DashBoardCallDialogClickListener(this, 3))
            errorDialog?.show()
        }
    }
}

/** The dashboard screen under the name some callers use. */
typealias DashBoardFragment = DashboardFragment
