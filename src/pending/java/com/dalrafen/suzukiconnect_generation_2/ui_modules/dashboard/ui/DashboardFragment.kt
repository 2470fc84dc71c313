package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.CarIndicatorModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VehicleStatusModel
import com.dalrafen.suzukiconnect_generation_2.databinding.MainContentBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.AlertNotificationViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel
import java.lang.ref.WeakReference
import java.math.BigInteger
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DashboardFragment:
    BaseFragment<MainContentBinding, DashBoardViewModel>(),
    Injectable, DashBoardCallback, DashBoardActivity.DashBoardCallback {
    var dashBoardActivity: DashBoardActivity? = null
    var dashBoardFragmentViewModel: DashBoardViewModel? = null
    var dashBoardSharedViewModel: DashboardViewModel? = null
    var profileSharedViewModel: SharedProfileViewModel? = null
    var errorDialog: Dialog? = null
    var infoDialog: Dialog? = null
    var dataManager: SharedPrefsManager? = null
    val carIndicators = arrayListOf<CarIndicatorModel>()
    /**
     * A weak reference, so holding it does not keep the indicator view alive after the view is
     * destroyed.
     */
    var adapterRef: WeakReference<CarIndicatorView>? = null
    var isErrorHandled: Boolean = false
    var titleText: String = ""
    var messageText: String = ""
    var actionText: String = ""
    var callListAdapter: CallListAdapter? = null
    /**
     * These numbers are the fixed entries used for the helpline list.
     */
    val helplineNumbers: ArrayList<String> = arrayListOf(*arrayOf("1800 000 0001", "1800 000 0002"))
    var statusDialog: Dialog? = null
    var confirmDialog: Dialog? = null
    /**
     * Starts with the recovered label until a status update replaces it.
     */
    var recoveryStatus: String = "VEHICLE RECOVERED"
    var serialNumber: BigInteger? = null
    var stateFlag: Boolean = false
    var statusText: String? = null
    var delayHandler: Handler? = null
    var statusHandler: Handler? = null
    var delayRunnable: Runnable? = null
    var statusRunnable: Runnable? = null
    var vehicleStatusList: ArrayList<VehicleStatusModel>? = null
    var dashboardController: DashboardController? = null
    var tripHistoryViewModel: TripHistoryViewModel? = null
    var alertNotificationViewModel: AlertNotificationViewModel? = null
    /**
     * Enabled from creation, so it takes back presses as soon as it is registered.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back from the dashboard closes every activity in this task instead of popping the
            // fragment.
            dashBoardActivity?.finishAffinity()
        }

    }

    override fun onErrorResponse(errorResponse: ErrorResponse) {


        if (!errorResponse.error.isNullOrEmpty()
        ) {


            // Only the first entry of the error list is read. Code 111087 opens the PIN
            // verification screen instead of a dialog, and 111035 shows nothing at all.
            if (errorResponse.error[0].responseCode != null && errorResponse.error[0].responseCode == 111087) {
                openVerifyPinFragment()
            }

            else if (errorResponse.error[0].responseCode != 111035) {
                // A dialog is built only while no earlier error dialog is held and the activity is
                // still present and not finishing. errorDialog is never cleared here, so after the
                // first error later errors show no dialog.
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
        // The runnable is kept so it can be removed from delayHandler before it fires.
        delayRunnable = Runnable { statusText = value }
        // The main looper is used so the task can touch views whatever thread calls this.
        val handler = Handler(Looper.getMainLooper())
        delayHandler = handler
        delayRunnable?.let {
            // 2500 ms is 2.5 seconds.
            handler.postDelayed(it, 2500L)
        }
    }

    fun setIndicatorIcon(value: String?, imageView: ImageView?, subAction: String?, color: Int) {
        imageView?.contentDescription = value
        // The view id is overwritten with the colour resource id, so the id afterwards reflects
        // the chosen colour rather than a layout id. The sunroof branch sets it again with its own
        // colour.
        imageView?.id = color

        val resource = when (value) {

            "acIndicator" -> {
                imageView?.setImageResource(R.drawable.ic_ac_dashboard)
                // getColor with a theme resolves themed colour resources against the activity. It
                // is null while the fragment is detached.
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
                // For these indicators any subAction other than "1", including null, gives the
                // green icon. Only "1" gives red.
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
                // The sunroof ignores the colour passed in. "0" gives green, "1" and "2" give red
                // with different icons, and anything else, including null, gives grey. The tint
                // follows from that choice.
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
                // This shadows the colour parameter. It holds the resolved colour value, while
                // sunroofColor stays the resource id.
                val color = activity?.resources?.getColor(sunroofColor, activity?.theme)
                imageView?.contentDescription = value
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
            // resource is null when the name is unknown or the fragment has no activity. In both
            // cases no tint is applied.
            if (imageView != null) {
                tintIcon(imageView, it)
            }
        }

    }

    class Factory{
        companion object {
            @JvmStatic
            fun newInstance(): com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment {
                val fragment = com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment()
                // The bundle is empty. It is attached so arguments is non-null for code that reads
                // it.
                val bundle = Bundle()
                fragment.arguments = bundle
                return fragment
            }
        }
    }
    companion object {
        /**
         * Held in the companion object, so it is shared by all instances and outlives any single
         * fragment.
         */
        var sharedDialog: Dialog? = null
        fun tintIcon(imageView: ImageView, color: Int) {
            // SRC_IN keeps the icon's alpha shape and replaces its colours with the given colour,
            // so the drawable's own colour does not show through.
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)  // Apply tint
        }

        /**
         * Held in the companion object, so it is shared by all instances and outlives any single
         * fragment.
         */
        var binding: MainContentBinding? = null

    }

}
