/*
 * Shows the charging state of an electric vehicle and lets the user start charging remotely from a
 * button. Data comes in through overridden callbacks: onResume, the refresh button and onRetry
 * check the network and ask ChargeNowViewModel for details. onChargingDetails then stores a copy,
 * resets text colours, fills values in updateUi, and picks warnings and button state by
 * chargingStatus; updateFullChargeUi greys the screen when lcsBlur is 1. The charge button's
 * checks lead to enableRemoteCharging, which either opens the MPIN screen when no key is stored or
 * asks the ViewModel to start charging, and onStatusUpdate reports the result in a dialog. All
 * view access goes through the nullable binding, which onDestroyView clears together with the
 * main-thread handler that runs the battery segment blink.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.example.example.ChargeOnResponse
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeDetails
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeNowChargingDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargingStatusBindingBase
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseMcsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.navigator.ChargeNowNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargeNowViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Fragment bound to fragment_charge_now through ChargingStatusBindingBase. It acts as the
 * ViewModel's navigator and as the click listener for the charge and refresh buttons, and it
 * registers itself with DashBoardActivity as a callback between onResume and onPause.
 */
class ChargeNowFragment : BaseMcsFragment<ChargingStatusBindingBase, ChargeNowViewModel>(), ChargeNowNavigator,
    View.OnTouchListener, View.OnClickListener, DashBoardActivity.DashBoardCallback {

    /**
     * Canonical name of this class, the same string navigateToVerifyPin uses as its back stack
     * entry name.
     */
    val className = ChargeNowFragment::class.java.canonicalName
    /**
     * Activity-scoped DashboardViewModel fetched in onViewCreated. It carries lastUpdatedTime,
     * which can suppress the no-schedule prompt, the statusMessage observed in onViewCreated, and
     * the messages set before the MPIN screen opens.
     */
    var dashBoardViewModel: DashboardViewModel? = null
    /**
     * Main-thread handler that runs the segment blink. Each removeCallbacksAndMessages(null) call
     * on it cancels whatever blink is pending; startBlinkAnimation, onChargingDetails and
     * onDestroyView rely on this so that only one blink loop runs at a time.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Must be set before onCreateView, which calls setNavigator on it. It holds chargingDetails,
     * the last details copy that onClick checks before starting a charge.
     */
    lateinit var mViewModel: ChargeNowViewModel
    /**
     * Last toast shown, kept so that onPause can cancel it when the screen goes away.
     */
    private var toast: Toast? = null
    /**
     * Preference store used for BATTERYVALUE, which updateUi writes, and for r_key, which
     * enableRemoteCharging reads.
     */
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Battery segment views in the order o10, o9 … o1, as onChargingDetails builds them. Ids that
     * are not found are skipped, so a segment's index shifts when one of them is absent.
     */
    val levelViews = ArrayList<View>()
    /**
     * Index in levelViews of the segment that blinks. startBlinkAnimation sets it to the lit count
     * minus one, and the blink runnable reads this field on every tick.
     */
    var blinkLevel = initialValue
    /**
     * The single dialog this fragment holds. Error and no-schedule dialogs are shown only while it
     * is null, so only one of them appears at a time.
     */
    var dialog: Dialog? = null
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Number of segments that startBlinkAnimation shows. Indices below it are made visible and the
     * rest invisible.
     */
    var litLevelCount = 0
    /**
     * Null before onCreateView and after onDestroyView. Every UI write goes through binding?., so
     * calls that arrive after the view is gone change nothing.
     */
    private var binding: ChargingStatusBindingBase? = null

    companion object {
        /**
         * Starting value of blinkLevel before any blink runs.
         */
        const val initialValue = 0

        /**
         * Factory for an instance with no arguments.
         */
        fun newInstance(): ChargeNowFragment = ChargeNowFragment()

        /**
         * Rounds a percentage up to a multiple of ten and returns it as a string, with 0 counted
         * as 10. So 0 to 10 give "10", 37 gives "40", and 91 to 100 give "100". Values below 0 or
         * above 100 give an empty string, which callers cannot parse with toInt, so they must keep
         * the level within 0..100, as animateBattery does.
         */
        @JvmStatic
        fun levelToBucket(level: Int): String {
            return when (level) {
                in 0..10 -> "10"
                in 11..20 -> "20"
                in 21..30 -> "30"
                in 31..40 -> "40"
                in 41..50 -> "50"
                in 51..60 -> "60"
                in 61..70 -> "70"
                in 71..80 -> "80"
                in 81..90 -> "90"
                in 91..100 -> "100"
                else -> ""
            }
        }
    }

    /**
     * Draws the battery with the bolt, lights levelViews up to the charge level, then blinks the
     * topmost lit segment every blinkPeriodMs. For levelX 37: the bucket is 40, voltageToCharge is
     * 60, and numCharged is 10 - 6 = 4, so indices 0 to 3 are shown and index 3 blinks. Level 0
     * lights and blinks only index 0, while 100 lights all ten with index 9 blinking. levelViews
     * must already be filled, as onChargingDetails does.
     */
    fun startBlinkAnimation(levelX: Int, blinkPeriodMs: Long) {
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        binding?.imgChargingCell?.let {
            Glide.with(this).load(R.drawable.battery_container_with_bolt).into(it)
        }

        // Cancels any blink loop left by an earlier call; otherwise two runnables would toggle the
        // same segments out of step.
        handler.removeCallbacksAndMessages(null)
        // Tens of percent still to fill, computed as 100 minus the bucket: level 37 gives 100 - 40
        // = 60.
        val voltageToCharge = 100 - levelToBucket(levelX).toInt()
            "View.VISIBLE $voltageToCharge  ${levelToBucket(levelX).toInt()}"

        // Lit segments: for the 37 example, 60 / 10 = 6 and 10 - 6 = 4. Bucket "10", covering
        // levels 0 to 10, always gives 1, and bucket "100" gives 10.
        val numCharged = 10 - (voltageToCharge / 10)
        litLevelCount = numCharged
        blinkLevel = numCharged
        // Counts the tens the level has started: below 10 gives 1, 37 gives 4, and 90 or more
        // gives 10.
        val charged = when {
            levelX < 10 -> 1
            levelX < 20 -> 2
            levelX < 30 -> 3
            levelX < 40 -> 4
            levelX < 50 -> 5
            levelX < 60 -> 6
            levelX < 70 -> 7
            levelX < 80 -> 8
            levelX < 90 -> 9
            else -> 10
        }
        // Turns the lit count into the index of the last lit segment, so 4 becomes 3, because
        // levelViews indices start at 0.
        blinkLevel -= 1
        "levelblink  $charged charged $litLevelCount"
        if (charged <= 10) {
            // Sets every segment explicitly, so segments lit at an earlier, higher level are
            // hidden again.
            for (i in levelViews.indices) {
                if (i < litLevelCount) {
                    levelViews[i].visibility = View.VISIBLE
                    "View.VISIBLE  $i"

                } else {
                    levelViews[i].visibility = View.INVISIBLE
                    "View.INVISIBLE  $i"
                }
            }

            // Blink state local to this call. Each call builds a new runnable with fresh state,
            // and the earlier runnable was cancelled above.
            var isLevelHidden = false
            var keepBlinking = true
            // Blinks the topmost lit level until the view is gone
            val inFlag = object : Runnable {
                // Each tick flips the segment at blinkLevel. The first tick hides it because
                // isLevelHidden starts false, and the next tick shows it again. The range check
                // skips the toggle when blinkLevel lies outside levelViews, for example when fewer
                // segment views were found.
                override fun run() {
                    if (!keepBlinking) return
                    if (blinkLevel in levelViews.indices) {
                        levelViews[blinkLevel].visibility =
                            if (isLevelHidden) View.VISIBLE else View.INVISIBLE
                        isLevelHidden = !isLevelHidden
                    }
                    // The loop reposts itself while the binding exists. Once onDestroyView has set
                    // binding to null, the next tick ends it.
                    if (binding == null) {
                        keepBlinking = false
                    } else {
                        // The blink period is in milliseconds. animateBattery passes
                        // 800 for type "0" and 400 for type "1".
                        handler.postDelayed(this, blinkPeriodMs)
                    }
                }
            }
            // The first toggle comes one full period after the segments are drawn, so the top
            // segment is first shown steadily.
            handler.postDelayed(inFlag, blinkPeriodMs)
        }
    }

    /**
     * Shows the animated battery GIF on imgBatteryLevel and sizes its height by charge: levels
     * above 50 use value × 1.3 dp and levels up to 50 use value × 1.7 dp. Level 80 gives 104 dp
     * and level 40 gives 68 dp; at a density of 2 these become 208 and 136 pixels.
     */
    private fun showBatteryLevelIcon(value: Int) {
        binding?.imgBatteryLevel?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060027)
        binding?.imgBatteryLevel?.let {
            // Raw GIF resource with disk caching turned off, requested at 300 by 500 pixels.
            Glide.with(this).asGif().load(R.raw.battery)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(300,500)
                .frame(20)
                .into(it)
        }
        var someValue = value
        val valuefloat: Double = if (someValue > 50) {
            someValue * (1.3)
        } else{
            someValue * (1.7)
        }

        // Converts dp to pixels with the screen density, and toInt truncates the result: 68 dp at
        // density 2.625 is 178.5, which becomes 178 px.
        val scale = resources.displayMetrics.density
        val heightInPx = (valuefloat * scale).toInt()

        // Assigning the layout params back to the view makes it lay out again with the new height.
        val params = binding?.imgBatteryLevel?.layoutParams
        params?.height = heightInPx
        binding?.imgBatteryLevel?.setLayoutParams(params)
        binding?.imgBatteryLevel?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding?.imgBatteryLevel?.contentDescription = "Light symbol visible"
    }

    /**
     * Same as showBatteryLevelIcon, but with the low-battery GIF and a single scale of value × 1.7
     * dp at every level. Level 15 gives 25.5 dp, which is 76 px at density 3 after truncation.
     * updateUi calls it after showBatteryLevelIcon; a later Glide request into the same view
     * replaces the earlier one, so the low icon wins.
     */
    private fun showLowBatteryIcon(value: Int) {
        binding?.imgBatteryLevel?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060029)
        binding?.imgBatteryLevel?.let {
            Glide.with(this).asGif().load(R.raw.battery_low)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(300,500)
                .frame(20)
                .into(it)
        }
        val someValue = value
        val valuefloat: Double = someValue * (1.7)

        val scale = resources.displayMetrics.density
        val heightInPx = (valuefloat * scale).toInt()

        val params = binding?.imgBatteryLevel?.layoutParams
        params?.height = heightInPx
        binding?.imgBatteryLevel?.setLayoutParams(params)
        binding?.imgBatteryLevel?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding?.imgBatteryLevel?.contentDescription = "Light symbol visible"
    }

    /**
     * Injects through Dagger's Android support before super.onAttach, the order that library
     * expects for fragments. After that it notifies the base class listener, if one is set.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    /**
     * Inflates fragment_charge_now through data binding without attaching it to the container,
     * then registers this fragment as the navigator. It runs before onViewCreated, so the binding
     * already exists when onViewCreated wires the refresh button.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode keeps the window from resizing when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate<ChargingStatusBindingBase>(
            inflater,
            R.layout.fragment_charge_now,
            container,
            false,
            null
        )
        // Flushes pending bindings at once, so the returned view already holds its bound state.
        binding?.executePendingBindings()
        mViewModel.setNavigator(this)
        return binding?.root
    }

    /**
     * Left empty: this screen signals loading through setLoading and the loading dialog instead.
     */
    override fun hideProgress() {}
    override fun showProgress() {}

    /**
     * A general error only hides the shimmer; no message is shown.
     */
    override fun onError(errorResponse: ErrorResponse) {
        setLoading(false)
    }

    override fun onLoadStarted() {
    }

    /**
     * Handles an error response. The loading dialog and the shimmer are closed first, then the
     * first entry of the error list decides what happens. Code 111087 opens the MPIN screen,
     * 111035 shows nothing, and any other code shows its title and message in a one-button dialog.
     * An empty error list shows nothing.
     */
    override fun onDetailsError(errorResponse: ErrorResponse) {
        hideLoadingDialog()
        setLoading(false)
        "enableRCFailure(): $errorResponse"
        if (errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode == 111087) {
                navigateToVerifyPin()
            } else if (errorResponse.error[0].responseCode == 111035) {
                // no dialog for this response code
            } else {
                // The dialog appears only when none is held and the activity exists and is not
                // finishing. A second error that arrives while a dialog is held is dropped.
                if (dialog == null && getActivity() != null && !getActivity()?.isFinishing!!) {
                    dialog = DialogUtils.showOneButtonDialog(getActivity(), errorResponse.error[0]
                        .errorTitle, errorResponse.error[0].errorMessage, getActivity()?.resources?.getString(R.string.ok),
                        ChargeNowDialogClickListener(this, 0))
                    dialog!!.show()
                }
            }
        }
    }

    /**
     * Main path for fresh details. The steps run in a fixed order: copy the details into the
     * ViewModel, rebuild the segment list and reset colours, fill values with updateUi, choose
     * warnings and button state by chargingStatus, and finally grey the screen with
     * updateFullChargeUi when lcsBlur is 1. A response without chargeDetails only hides the
     * shimmer.
     */
    override fun onChargingDetails(chargeNowChargingDetailsResponse: ChargeNowChargingDetailsResponse) {
        setLoading(false)
        val tempChargingDetails =
            chargeNowChargingDetailsResponse.result?.data?.chargeDetails
        tempChargingDetails?.let {
            // A null chargeType becomes "-999". That matches neither "0" nor "1", so updateUi
            // shows the no-value text for the type and uses the 800 ms blink.
            mViewModel.chargingDetails =
                tempChargingDetails.copy(chargeType = tempChargingDetails.chargeType ?: "-999")
            // Re-attaches the charge button listener on every load. Later branches remove it again
            // for states in which charging cannot start.
            binding?.btnChargeNow?.setOnClickListener(this)
            try{
                // Rebuilds the segment list by looking up the ids o10 down to o1 by name, so index
                // 0 is o10 when all ten exist. Clearing first keeps repeated refreshes from adding
                // duplicates. The lookup goes through the fragment's view, so it finds nothing
                // once the view is gone.
                levelViews.clear()
                for (i in 10 downTo 1) {
                    val identifier = resources.getIdentifier("o$i", "id", requireContext().packageName)
                    val voltageLevelContainer = view?.findViewById<View>(identifier)
                    if (voltageLevelContainer != null) {
                        levelViews.add(voltageLevelContainer)
                    }
                }
                // Stops any running blink before updateUi starts a new one for the new level.
                handler.removeCallbacksAndMessages(null)

            }
            catch (e:Exception)
            {
                "onCreateView(): ${levelViews.size}  ${e.message}"
            }
            // Resets the screen to the active look before the branches below: indicator shown,
            // warning hidden, EV vehicle image, battery image and the plain charging cell.
            // updateFullChargeUi switches these to the grey look when lcsBlur is 1.
            binding?.layoutChargingIndicator?.visibility = View.VISIBLE
            binding?.tvChargerWarning?.visibility = View.GONE

            // vehicle image
            binding?.imgVehicle?.setImageDrawable(
                activity?.resources?.getDrawable(R.drawable.img_vehicle_ev, activity?.theme)
            )
            binding?.imgBatteryLevel?.visibility = View.VISIBLE
            binding?.imgChargingCell?.setImageDrawable(
                activity?.resources?.getDrawable(R.drawable.ic_charging_cell, activity?.theme)
            )
            // Active colours: red for the warning and action lines, green for the status line,
            // white for values and titles, grey_light for labels, and lighter or darker text
            // colours for units and the date. Each block sets a colour only when its view exists
            // and the fragment has an activity, whose theme resolves the colour.
            binding?.tvChargerWarning?.let {
                activity?.let { it1 ->
                    binding?.tvChargerWarning?.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.charger_not_connected_red,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvChargingStatus?.let { activity?.let { it1 ->
                binding?.tvChargingStatus?.setTextColor(ResourcesCompat.getColor(resources, R.color.indicator_green,it1.theme))
            } }
            binding?.tvChargeType?.let { activity?.let { it1 ->
                binding?.tvChargeType?.setTextColor(ResourcesCompat.getColor(resources, R.color.white,it1.theme))
            } }
            binding?.tvBatteryLevel?.let { activity?.let { it1 ->
                binding?.tvBatteryLevel?.setTextColor(ResourcesCompat.getColor(resources, R.color.white,it1.theme))
            } }
            binding?.tvBatteryPercent?.let { activity?.let { it1 ->
                binding?.tvBatteryPercent?.setTextColor(ResourcesCompat.getColor(resources, R.color.white,it1.theme))
            } }
            binding?.tvDrivingRange?.let { activity?.let { it1 ->
                binding?.tvDrivingRange?.setTextColor(ResourcesCompat.getColor(resources, R.color.white,it1.theme))
            } }
            binding?.tvAcStatus?.let {
                activity?.let { it1 ->
                    binding?.tvAcStatus?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvRemainingTimeNoValue?.let {
                activity?.let { it1 ->
                    binding?.tvRemainingTimeNoValue?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvStatusValue?.let {
                activity?.let { it1 ->
                    binding?.tvStatusValue?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            // Views inside the included last-updated layout have no binding fields, so they are
            // found by id under layoutLastUpdated.
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_full_parent)?.let {
                activity?.let { it1 ->
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvChargeTypeTitle?.let { activity?.let { it1 ->
                binding?.tvChargeTypeTitle?.setTextColor(ResourcesCompat.getColor(resources, R.color.white,it1.theme))
            } }
            binding?.tvDrivingRangeUnit?.let { activity?.let { it1 ->
                binding?.tvDrivingRangeUnit?.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_light,it1.theme))
            } }
            binding?.tvBatteryLevelLabel?.let { activity?.let { it1 ->
                binding?.tvBatteryLevelLabel?.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_light,it1.theme))
            } }
            binding?.tvDrivingRangeLabel?.let { activity?.let { it1 ->
                binding?.tvDrivingRangeLabel?.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_light,it1.theme))
            } }
            binding?.tvAcStatusLabel?.let { activity?.let { it1 ->
                binding?.tvAcStatusLabel?.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_light,it1.theme))
            } }
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.status_as_on_txt)?.let {
                activity?.let { it1 ->
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.grey_light,
                            it1.theme
                        )
                    )
                }
            }
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_full_parent)?.let {
                activity?.let { it1 ->
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }

            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time)?.let {
                activity?.let { it1 ->
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_am_pm_val)?.let {
                activity?.let { it1 ->
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.lightTextColor,
                            it1.theme
                        )
                    )
                }
            }
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_date)?.let {
                activity?.let { it1 ->
                    it.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.darkTextColor,
                            it1.theme
                        )
                    )
                }
            }

            binding?.tvChargerAction?.let {
                activity?.let { it1 ->
                    binding?.tvChargerAction?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.charger_not_connected_red,
                            it1.theme
                        )
                    )
                }
            }


            binding?.tvRemainingTimeNoValue?.let {
                activity?.let { it1 ->
                    binding?.tvRemainingTimeNoValue?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvRemainingHours?.let {
                activity?.let { it1 ->
                    binding?.tvRemainingHours?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvRemainingHoursUnit?.let {
                activity?.let { it1 ->
                    binding?.tvRemainingHoursUnit?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.lightTextColor,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvRemainingMins?.let {
                activity?.let { it1 ->
                    binding?.tvRemainingMins?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvRemainingMinsUnit?.let {
                activity?.let { it1 ->
                    binding?.tvRemainingMinsUnit?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.lightTextColor,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvRemainingTimeLabel?.let {
                activity?.let { it1 ->
                    binding?.tvRemainingTimeLabel?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.grey_light,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvStatusValue?.let {
                activity?.let { it1 ->
                    binding?.tvStatusValue?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvStatusTitle?.let {
                activity?.let { it1 ->
                    binding?.tvStatusTitle?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvStatusUnit?.let {
                activity?.let { it1 ->
                    binding?.tvStatusUnit?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.lightTextColor,
                            it1.theme
                        )
                    )
                }
            }
            binding?.tvChargingInfoLabel?.let {
                activity?.let { it1 ->
                    binding?.tvChargingInfoLabel?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.grey_light,
                            it1.theme
                        )
                    )
                }
            }

            // Fills values from the stored copy. It runs before the status branch, so that branch
            // can override the status text and visibility set here.
            updateUi(mViewModel.chargingDetails)
            val chargingData = mViewModel.chargingDetails
            // The last-updated row starts hidden. Only updateChargingIcon, reached for statuses
            // other than 0, shows it again.
            binding?.layoutLastUpdated?.visibility = View.GONE
            binding?.layoutLastUpdated?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
            // Branches on chargingStatus: 0 is the not-charging case and 1 the charging case. Any
            // other value, including null and -999, takes the last branch, which keeps the battery
            // image.
            when (chargingData.chargingStatus) {
                // For 0, the not-charging layout and the battery image are shown and the indicator
                // is hidden; the charger checks then run in priority order.
                0 -> {
                    binding?.layoutChargingIndicator?.visibility = View.GONE
                    binding?.imgBatteryLevel?.visibility = View.VISIBLE
                    binding?.layoutNotCharging?.visibility = View.VISIBLE
                    // When enableCharging is 1, the first matching check wins, in this order: both
                    // charger states absent, charger not connected, charger not locked, a pending
                    // start marked "Y", and finally the ready state. In the first three cases the
                    // button looks disabled but keeps its click listener, so a tap shows the toast
                    // from onClick that explains why.
                    if (chargingData.enableCharging != null && chargingData.enableCharging == 1) {
                        // Absent means null or -999 for both fields. If only one of them is
                        // absent, the later checks decide.
                        if ((chargingData.chargerConnectedStatus == null || chargingData.chargerConnectedStatus == -999)
                            && (chargingData.chargerLockedSt == null || chargingData.chargerLockedSt == -999)) {
                            binding?.tvChargingStatus?.visibility = View.GONE
                            showChargerConnectedUnknown()
                            disableChargeButton()
                        } else if (chargingData.chargerConnectedStatus == 0) {
                            binding?.tvChargingStatus?.visibility = View.GONE
                            showChargerNotConnected()
                            disableChargeButton()
                        } else if (chargingData.chargerLockedSt == 0) {
                            binding?.tvChargingStatus?.visibility = View.GONE
                            showChargerNotLocked()
                            disableChargeButton()
                        } else if (chargingData.chargeONPending?.equals("Y", true) == true) {
                            showRemoteInProgress()
                            disableChargeButton()
                        } else {
                            // Ready state: no action message is shown. The button is enabled only
                            // when isActiveSChedule is not 0. With 0, the listener is removed, and
                            // the no-schedule prompt below offers the MPIN path instead.
                            binding?.tvChargerAction?.text = ""
                            binding?.tvChargerAction?.visibility = View.GONE
                            if (chargingData.isActiveSChedule?.toInt() == 0) {
                                binding?.btnChargeNow?.setOnClickListener(null)
                                disableChargeButton()
                            } else {
                                // Restores the enabled background and white text, undoing an
                                // earlier disableChargeButton on this button.
                                binding?.btnChargeNow?.contentDescription =
                                    String.format("#%06X", 0xFFFFFF and 0x7F060026)
                                activity?.resources?.let {
                                    val background =
                                        ResourcesCompat.getDrawable(
                                            it,
                                            R.drawable.top_bottom_round_corner_button,
                                            activity?.theme
                                        )
                                    if (background != null) {
                                        binding?.btnChargeNow?.background = background
                                    }
                                }
                                activity?.resources?.let {
                                    val color = ResourcesCompat.getColor(
                                        it, R.color.white,
                                        activity?.theme
                                    )
                                    binding?.btnChargeNow?.setTextColor(color)
                                }
                            }
                        }
                    } else {
                        // When enableCharging is not 1, the button is styled disabled in every
                        // case. A connected and locked charger shows the "charger connected" text
                        // and loses the listener; the other combinations show the matching
                        // warning.
                        if (chargingData.chargerConnectedStatus != null && chargingData.chargerConnectedStatus != -999) {
                            if (chargingData.chargerConnectedStatus == 1 && chargingData.chargerLockedSt == 1) {
                                binding?.tvChargingStatus?.contentDescription =
                                    String.format("#%06X", 0xFFFFFF and 0x7F060027)
                                binding?.tvChargingStatus?.text =
                                    activity?.resources?.getString(R.string.charger_conected_txt)
                                disableChargeButton()
                                binding?.btnChargeNow?.setOnClickListener(null)
                            } else if (chargingData.chargerConnectedStatus == 1 && chargingData.chargerLockedSt == 0) {
                                binding?.tvChargingStatus?.contentDescription =
                                    String.format("#%06X", 0xFFFFFF and 0x7F060029)
                                binding?.tvChargingStatus?.visibility = View.GONE
                                showChargerNotLocked()
                                disableChargeButton()
                            } else if (chargingData.chargerConnectedStatus == 0 && chargingData.chargerLockedSt == 0) {
                                binding?.tvChargingStatus?.visibility = View.GONE
                                showChargerNotConnected()
                                disableChargeButton()
                            } else {
                                // Covers the remaining combinations, such as connected 0 with
                                // locked 1 or a null lock state, which are shown as not connected.
                                binding?.tvChargingStatus?.visibility = View.GONE
                                showChargerNotConnected()
                                disableChargeButton()
                                binding?.btnChargeNow?.setOnClickListener(null)
                            }
                        } else {
                            binding?.tvChargingStatus?.visibility = View.GONE
                            showChargerConnectedUnknown()
                            disableChargeButton()
                        }
                        // A pending start also shows the in-progress message here, which removes
                        // the listener as well.
                        if (chargingData.chargeONPending?.equals("Y", true) == true) {
                            showRemoteInProgress()
                        }
                    }
                    // Shows the no-schedule prompt when isActiveSChedule is 0, unless
                    // lastUpdatedTime holds the canonical name of the schedule or the history
                    // fragment. The proceed action runs the shared click listener and then opens
                    // the MPIN screen. When the condition fails, any held dialog is dismissed and
                    // released, including an error dialog.
                    if (chargingData.isActiveSChedule?.toInt() == 0
                        && dashBoardViewModel?.lastUpdatedTime != ScheduleChargingFragment::class.java.canonicalName
                        && dashBoardViewModel?.lastUpdatedTime != ChargingHistoryFragment::class.java.canonicalName) {
                        val messageToDisplay = resources.getString(R.string.noSchedulePopup)
                        // Same guard as for the error dialog: no new dialog is shown while one is
                        // held.
                        if (dialog == null && getActivity() != null && !getActivity()?.isFinishing!!) {
                            dialog = DialogUtils.showTwoButtonDialog(
                                getActivity(),
                                resources.getString(R.string.alert_title),
                                messageToDisplay,
                                resources.getString(R.string.proceed),
                                {
                                    ChargeNowDialogClickListener(this, 0).onClick(it)
                                    navigateToVerifyPin()
                                },
                                resources.getString(R.string.cancel),
                                ChargeNowDialogClickListener(this, 0)
                            )
                            dialog!!.show()
                        }
                    } else {
                        // Releasing the field lets the next prompt or error dialog appear.
                        dialog?.dismiss()
                        dialog = null
                    }
                }
                // While charging, the indicator is shown and the battery image hidden.
                // updateChargingIcon picks the warning text and the cell image; updateUi has
                // already started the blink.
                1 -> { // Charging case
                    binding?.layoutChargingIndicator?.visibility = View.VISIBLE;binding?.imgBatteryLevel?.visibility = View.GONE
                    updateChargingIcon(chargingData)
                }
                else -> {
                    // Any other status, including null and -999, keeps the battery image and hides
                    // the indicator.
                    binding?.layoutChargingIndicator?.visibility = View.GONE;binding?.imgBatteryLevel?.visibility = View.VISIBLE
                    updateChargingIcon(chargingData)
                }
            }

            // lcsBlur 1 overrides everything above with the grey look. toInt requires lcsBlur to
            // be a numeric string.
            if (mViewModel.chargingDetails.lcsBlur != null) {
                if (mViewModel.chargingDetails.lcsBlur?.toInt() == 1) {
                    updateFullChargeUi(mViewModel.chargingDetails)
                }
            }
        }

    }

    /**
     * Styles the charge button as disabled, with the grey background and tracking text colour. It
     * changes only the look; callers remove the click listener separately wherever taps must be
     * ignored.
     */
    private fun disableChargeButton() {
        binding?.btnChargeNow?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        activity?.resources?.let {
            val background =
                ResourcesCompat.getDrawable(
                    it,
                    R.drawable.top_bottom_round_corner_button_disabled,
                    activity?.theme
                )
            if (background != null) {
                binding?.btnChargeNow?.background = background
            }
        }
        activity?.resources?.let {
            val color = ResourcesCompat.getColor(
                it, R.color.tracking_text_color,
                activity?.theme
            )
            binding?.btnChargeNow?.setTextColor(color)
        }
    }

    /**
     * Shows the remote-in-progress message and drops the button's click listener, so the button
     * cannot send another start while one is pending.
     */
    private fun showRemoteInProgress() {
        binding?.btnChargeNow?.setOnClickListener(null)
        binding?.tvChargerAction?.text = activity?.resources?.getString(R.string.remote_in_progress)
        activity?.resources?.let {
            val color = ResourcesCompat.getColor(
                it, R.color.button_disabled_text_color,
                activity?.theme
            )
            binding?.tvChargerAction?.setTextColor(color)
        }
        binding?.tvChargerAction?.visibility = View.VISIBLE
    }

    /**
     * Greys the screen for the lcsBlur 1 state: default vehicle at full opacity, battery image and
     * indicator hidden, grey cell, and dark text for every value and label. When charging with a
     * connected and locked charger, it first replaces the status line with the charging-unknown
     * warning. It ends with the button disabled and without a listener, so no charge can start
     * from this state.
     */
    private fun updateFullChargeUi(currentChargingDetails: ChargeDetails) {
        if (currentChargingDetails.chargingStatus != null && currentChargingDetails.chargingStatus == 1) {
            if (currentChargingDetails.chargerLockedSt != null && currentChargingDetails.chargerLockedSt == 1) {
                if (currentChargingDetails.chargerConnectedStatus != null && currentChargingDetails.chargerConnectedStatus == 1) {
                    binding?.tvChargingStatus?.visibility = View.GONE
                    showChargingUnknown()
                    binding?.tvChargingStatus?.contentDescription =
                        String.format("#%06X", 0xFFFFFF and 0x7F060028)

                }
            }
        }
        binding?.layoutChargingIndicator?.visibility = View.GONE
        // vehicle image
        binding?.imgVehicle?.setImageDrawable(
            activity?.resources?.getDrawable(R.drawable.img_vehicle_default, activity?.theme)
        )
        binding?.imgVehicle?.alpha = 1F
        binding?.imgBatteryLevel?.visibility = View.GONE
        binding?.imgChargingCell?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.imgChargingCell?.setImageDrawable(
            activity?.resources?.getDrawable(R.drawable.charging_cell_grey, activity?.theme)
        )
        binding?.tvChargerWarning?.let {
            activity?.let { it1 ->
                binding?.tvChargerWarning?.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvChargingStatus?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.tvChargingStatus?.let {
            activity?.let { it1 ->
                binding?.tvChargingStatus?.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvChargeType?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.tvChargeType?.let {
            activity?.let { it1 ->
                binding?.tvChargeType?.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvBatteryLevel?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.tvBatteryLevel?.let {
            activity?.let { it1 ->
                binding?.tvBatteryLevel?.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvBatteryPercent?.let {
            activity?.let { it1 ->
                binding?.tvBatteryPercent?.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvDrivingRange?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.tvDrivingRange?.let {
            activity?.let { it1 ->
                binding?.tvDrivingRange?.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvAcStatus?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.tvAcStatus?.let {
            activity?.let { it1 ->
                binding?.tvAcStatus?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvRemainingTimeNoValue?.let {
            activity?.let { it1 ->
                binding?.tvRemainingTimeNoValue?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvStatusValue?.let {
            activity?.let { it1 ->
                binding?.tvStatusValue?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_full_parent)?.let {
            activity?.let { it1 ->
                it.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvChargeTypeTitle?.let { activity?.let { it1 ->
            binding?.tvChargeTypeTitle?.setTextColor(ResourcesCompat.getColor(resources, R.color.darkTextColor,it1.theme))
        } }
        binding?.tvDrivingRangeUnit?.let { activity?.let { it1 ->
            binding?.tvDrivingRangeUnit?.setTextColor(ResourcesCompat.getColor(resources, R.color.darkTextColor,it1.theme))
        } }
        binding?.tvBatteryLevelLabel?.let { activity?.let { it1 ->
            binding?.tvBatteryLevelLabel?.setTextColor(ResourcesCompat.getColor(resources, R.color.darkTextColor,it1.theme))
        } }
        binding?.tvDrivingRangeLabel?.let { activity?.let { it1 ->
            binding?.tvDrivingRangeLabel?.setTextColor(ResourcesCompat.getColor(resources, R.color.darkTextColor,it1.theme))
        } }
        binding?.tvAcStatusLabel?.let { activity?.let { it1 ->
            binding?.tvAcStatusLabel?.setTextColor(ResourcesCompat.getColor(resources, R.color.darkTextColor,it1.theme))
        } }
        binding?.layoutLastUpdated?.findViewById<TextView>(R.id.status_as_on_txt)?.let {
            activity?.let { it1 ->
                it.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_full_parent)?.let {
            activity?.let { it1 ->
                it.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time)?.let {
            activity?.let { it1 ->
                it.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_am_pm_val)?.let {
            activity?.let { it1 ->
                it.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_date)?.let {
            activity?.let { it1 ->
                it.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvChargerAction?.let {
            activity?.let { it1 ->
                binding?.tvChargerAction?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }


        binding?.tvRemainingTimeNoValue?.let {
            activity?.let { it1 ->
                binding?.tvRemainingTimeNoValue?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvRemainingHours?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.tvRemainingHours?.let {
            activity?.let { it1 ->
                binding?.tvRemainingHours?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvRemainingHoursUnit?.let {
            activity?.let { it1 ->
                binding?.tvRemainingHoursUnit?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvRemainingMins?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
        binding?.tvRemainingMins?.let {
            activity?.let { it1 ->
                binding?.tvRemainingMins?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvRemainingMinsUnit?.let {
            activity?.let { it1 ->
                binding?.tvRemainingMinsUnit?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvRemainingTimeLabel?.let {
            activity?.let { it1 ->
                binding?.tvRemainingTimeLabel?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvStatusValue?.let {
            activity?.let { it1 ->
                binding?.tvStatusValue?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvStatusTitle?.let {
            activity?.let { it1 ->
                binding?.tvStatusTitle?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvStatusUnit?.let {
            activity?.let { it1 ->
                binding?.tvStatusUnit?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }
        binding?.tvChargingInfoLabel?.let {
            activity?.let { it1 ->
                binding?.tvChargingInfoLabel?.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.darkTextColor,
                        it1.theme
                    )
                )
            }
        }

        // The grey state always ends with a disabled button that has no listener, whatever the
        // status branch set before.
        disableChargeButton()
        binding?.btnChargeNow?.setOnClickListener(null)

    }

    /**
     * Warning and action lines for an unknown charging state. The action text is the same
     * lock-manually string that showChargerNotLocked uses.
     */
    private fun showChargingUnknown() {
        binding?.tvChargerWarning?.text =
            activity?.resources?.getString(R.string.charging_status_unknown_txt)
        binding?.tvChargerWarning?.visibility = View.VISIBLE
        binding?.tvChargerAction?.text =
            activity?.resources?.getString(R.string.lock_charger_manually_txt)
        binding?.tvChargerAction?.visibility = View.VISIBLE
    }

    /**
     * Sets the warning text and the charging cell image for every chargingStatus other than 0. It
     * also shows the charging details and last-updated layouts and hides the not-charging one.
     * With lock state 0, the warning follows the connected state: connected 1 means not locked and
     * connected 0 means not connected, for enableCharging 0 and 1 alike. Any other combination
     * shows the status line.
     */
    private fun updateChargingIcon(chargingData: ChargeDetails) {
        // The unknown_data string resource must hold an integer, because toInt throws on anything
        // else. A status equal to it gets the unknown warning.
        val unknownData = resources.getString(R.string.unknown_data).toInt()
        if (chargingData.chargingStatus != null && chargingData.chargingStatus == unknownData) {
            binding?.tvChargingStatus?.visibility = View.GONE
            showChargingUnknown()
        } else {
            if (chargingData.chargerLockedSt != null && chargingData.chargerLockedSt == 0 && chargingData.chargerConnectedStatus == 1 && chargingData.enableCharging == 0) {
                binding?.tvChargingStatus?.visibility = View.GONE
                showChargerNotLocked()
            } else if (chargingData.chargerLockedSt != null && chargingData.chargerLockedSt == 0 && chargingData.chargerConnectedStatus == 0 && chargingData.enableCharging == 0) {
                binding?.tvChargingStatus?.visibility = View.GONE
                showChargerNotConnected()
            } else if (chargingData.chargerLockedSt != null && chargingData.chargerLockedSt == 0 && chargingData.chargerConnectedStatus == 1 && chargingData.enableCharging == 1) {
                binding?.tvChargingStatus?.visibility = View.GONE
                showChargerNotLocked()
            } else if (chargingData.chargerLockedSt != null && chargingData.chargerLockedSt == 0 && chargingData.chargerConnectedStatus == 0 && chargingData.enableCharging == 1) {
                binding?.tvChargingStatus?.visibility = View.GONE
                showChargerNotConnected()
            } else {
                // Makes the status line visible with the text that updateUi chose earlier in
                // onChargingDetails.
                binding?.tvChargingStatus?.visibility = View.VISIBLE;
            }

        }

        // These layouts are set on every call, so moving from status 0 to any other status swaps
        // the not-charging layout for the charging details.
        binding?.layoutNotCharging?.visibility = View.GONE
        binding?.layoutChargingDetails?.visibility = View.VISIBLE
        binding?.layoutLastUpdated?.visibility = View.VISIBLE
        binding?.imgChargingCell?.visibility = View.VISIBLE
        // The cell image is chosen only when lcsBlur is "0". Not charging gives the plain cell.
        // Charging with a level that is non-empty, differs from unknown_data and is at least 0
        // gives the cell with the bolt. Anything else gives the plain cell.
        if (chargingData.lcsBlur == "0") {
            when (chargingData.chargeType) {
                "0" -> {
                    val chargingStatus = chargingData.chargingStatus
                    val currentBatteryLevel = chargingData.currentChargeLevel
                    binding?.imgChargingCell?.let {
                        it.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
                    }
                    // requireActivity throws when the fragment has no activity; the branch for
                    // other charge types checks the context instead.
                    val hostActivity = requireActivity()
                    if (chargingStatus != 1) {
                        binding?.imgChargingCell?.let {
                            Glide.with(hostActivity)
                                .load(R.drawable.ic_charging_cell)
                                .into(it)
                        }
                    } else if (!currentBatteryLevel.isNullOrEmpty()
                        && currentBatteryLevel != getContext()?.resources?.getString(R.string.unknown_data)
                        && currentBatteryLevel.toInt() >= 0) {
                        binding?.imgChargingCell?.let {
                            Glide.with(hostActivity)
                                .load(R.drawable.battery_container_with_bolt).into(it)
                        }
                    } else {
                        context?.let { ctx ->
                            binding?.imgChargingCell?.let {
                                Glide.with(ctx)
                                    .load(R.drawable.ic_charging_cell).into(it)
                            }
                        }
                    }
                    // The content description is replaced after the image request is issued, and
                    // only the type "0" branch does this.
                    binding?.imgChargingCell?.contentDescription = "Light symbol visible"
                }
                else -> {
                    val chargingStatus = chargingData.chargingStatus
                    val currentBatteryLevel = chargingData.currentChargeLevel
                    binding?.imgChargingCell?.let {
                        it.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060028)
                    }
                    // Other charge types make the same choice, but only while a context exists.
                    if (getContext() != null) {
                        if (chargingStatus != 1) {
                            context?.let { ctx ->
                                binding?.imgChargingCell?.let {
                                    Glide.with(ctx)
                                        .load(R.drawable.ic_charging_cell).into(it)
                                }
                            }
                        } else if (!currentBatteryLevel.isNullOrEmpty()
                            && currentBatteryLevel != getContext()?.resources?.getString(R.string.unknown_data)
                            && currentBatteryLevel.toInt() >= 0) {
                            context?.let { ctx ->
                                binding?.imgChargingCell?.let {
                                    Glide.with(ctx)
                                        .load(R.drawable.battery_container_with_bolt).into(it)
                                }
                            }
                        } else {
                            context?.let { ctx ->
                                binding?.imgChargingCell?.let {
                                    Glide.with(ctx)
                                        .load(R.drawable.ic_charging_cell).into(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Only in case of vehicle connection unknown
    private fun showChargerConnectedUnknown() {
        // Shows a red status line with the charger-unknown text, and makes the line visible again
        // after branches that hid it.
        activity?.resources?.let {
            val color = ResourcesCompat.getColor(
                it, R.color.charger_not_connected_red,
                activity?.theme
            )
            binding?.tvChargingStatus?.setTextColor(color)
        }
        binding?.tvChargingStatus?.visibility = View.VISIBLE
        binding?.tvChargingStatus?.text =
            activity?.resources?.getString(R.string.charger_status_unknown_txt)
    }

    /**
     * Fills the status text, charge type, vehicle image, battery icon and text, range, AC state,
     * remaining time and last-updated time from one details object. It also starts the segment
     * blink while charging and stores the level under BATTERYVALUE. Several fields are parsed with
     * toInt, which throws on non-numeric text.
     */
    private fun updateUi(details: ChargeDetails) {
        // Status line: connected null gives the red charger-unknown text. Connected -999 gives red
        // text whose wording depends on whether chargingStatus is also absent. With a known
        // connection, status 1 gives the green charging-ongoing text, and status 0 with connected
        // and locked both 1 gives the green charger-connected text; other status values leave the
        // text unchanged. A known connection with an absent status gives the red charging-unknown
        // text.
        if (details.chargerConnectedStatus == null) {
            activity?.resources?.let {
                binding?.tvChargingStatus?.setTextColor(
                    ResourcesCompat.getColor(
                        it, R.color.charger_not_connected_red,
                        activity?.theme
                    )
                )
            }
            binding?.tvChargingStatus?.text =
                activity?.resources?.getString(R.string.charger_status_unknown_txt)
        } else if (details.chargerConnectedStatus == -999) {
            activity?.resources?.let {
                binding?.tvChargingStatus?.setTextColor(
                    ResourcesCompat.getColor(
                        it, R.color.charger_not_connected_red,
                        activity?.theme
                    )
                )
            }
            if (details.chargingStatus == null || details.chargingStatus == -999) {
                binding?.tvChargingStatus?.text =
                    activity?.resources?.getString(R.string.charging_status_unknown_txt)
            } else {
                binding?.tvChargingStatus?.text = activity?.resources?.getString(R.string.charger_status_unknown_txt)
            }
        } else if (details.chargingStatus != null && details.chargingStatus != -999) {
            if (details.chargingStatus == 1) {
                activity?.resources?.let {
                    binding?.tvChargingStatus?.setTextColor(
                        ResourcesCompat.getColor(
                            it, R.color.indicator_green,
                            activity?.theme
                        )
                    )
                }
                binding?.tvChargingStatus?.text =
                    activity?.resources?.getString(R.string.charging_ongoing_label)
            } else if (details.chargingStatus == 0 && details.chargerConnectedStatus == 1
                && details.chargerLockedSt == 1) {
                activity?.resources?.let {
                    binding?.tvChargingStatus?.setTextColor(
                        ResourcesCompat.getColor(
                            it, R.color.indicator_green,
                            activity?.theme
                        )
                    )
                }
                binding?.tvChargingStatus?.text =
                    activity?.resources?.getString(R.string.charger_conected_txt)
            }
        } else {
            activity?.resources?.let {
                binding?.tvChargingStatus?.setTextColor(
                    ResourcesCompat.getColor(
                        it, R.color.charger_not_connected_red,
                        activity?.theme
                    )
                )
            }
            binding?.tvChargingStatus?.text =
                activity?.resources?.getString(R.string.charging_status_unknown_txt)
        }

        // Only charging starts the blink. Type "0" and unknown types blink every 800 ms and the
        // fast type "1" every 400 ms. The level string must parse as an integer; animateBattery
        // then skips levels outside 0..100 and any lcsBlur other than "0".
        if (details.chargingStatus != null && details.chargingStatus == 1) {
            var level = 0
            when (details.chargeType) {
                "0" -> {
                    details.currentChargeLevel?.let {
                        level = it.toInt()
                        val typeCharge = details.chargeType!!.toInt()
                        animateBattery(level, 800, details.lcsBlur)
                    }
                }
                "1" -> {
                    details.currentChargeLevel?.let {
                        level = it.toInt()
                        val typeCharge = details.chargeType!!.toInt()
                        animateBattery(level, 400, details.lcsBlur)
                    }
                }
                else -> {
                    details.currentChargeLevel?.let {
                        level = it.toInt()
                        animateBattery(level, 800, details.lcsBlur)
                    }

                }
            }

        }
        // "0" shows the normal label and "1" the fast label. Anything else, including the "-999"
        // set for a null type, shows the no-value text.
        when (details.chargeType) {
            "0" -> binding?.tvChargeType?.text =
                activity?.resources?.getString(R.string.rb_normal)
            "1" -> binding?.tvChargeType?.text =
                activity?.resources?.getString(R.string.fast)
            else -> binding?.tvChargeType?.text = resources.getString(R.string.invalid_no_value)
        }

        // With an image tag, the EV image is drawn at 25% opacity behind the battery views.
        // Without one, both battery images are hidden and the default vehicle is drawn fully
        // opaque.
        if (details.vehicle_image_tag != null) {
            // vehicle image
            binding?.imgVehicle?.setImageDrawable(activity?.resources?.getDrawable(R.drawable.img_vehicle_ev, activity?.theme))
            binding?.imgVehicle?.alpha = 0.25F
        } else {
            binding?.imgChargingCell?.visibility = View.GONE
            binding?.imgBatteryLevel?.visibility = View.GONE
            binding?.imgVehicle?.alpha = 1F
            // vehicle image
            binding?.imgVehicle?.setImageDrawable(
                activity?.resources?.getDrawable(R.drawable.img_vehicle_default, activity?.theme)
            )
        }


        // The battery icon is shown only when not charging. A level at or below
        // lowBatteryThreshold then replaces it with the low-battery GIF: level 15 with threshold
        // 20 ends with the low icon at 25.5 dp.
        if(details.currentChargeLevel==null)
        {
            binding?.imgBatteryLevel?.visibility=View.GONE
        }
        else
        {
            if (details.chargingStatus != 1) {
                details.currentChargeLevel?.let { it1 -> showBatteryLevelIcon(it1.toInt()) }
                if(details.lowBatteryThreshold!=null) {
                    // The threshold is parsed with toInt; a null threshold skips the low-battery
                    // check.
                    val loBatteryThreshold: Int = details.lowBatteryThreshold!!.toInt()
                    if (!details.currentChargeLevel.isNullOrEmpty()) {
                        if (details.currentChargeLevel!!.toInt() <= loBatteryThreshold)
                        {
                            details.currentChargeLevel?.let { it1 -> showLowBatteryIcon(it1.toInt()) }
                        }
                    }
                }
            }
        }


        // The level text and the BATTERYVALUE preference change together. Null, -999 or values
        // outside 0..100 write the no-value text and an empty preference, so this method never
        // stores an out-of-range level. Level 85 is shown and stored as "85".
        if (details.currentChargeLevel == null) {
            binding?.tvBatteryLevel?.text = resources.getString(R.string.invalid_no_value)
            preferenceManager.putStringPref("BATTERYVALUE","")
        } else {
            if (details.currentChargeLevel?.toInt() == -999) {
                binding?.tvBatteryLevel?.text = resources.getString(R.string.invalid_no_value)
                preferenceManager.putStringPref("BATTERYVALUE","")
            } else if (details.currentChargeLevel?.toInt()!! > 100 || details.currentChargeLevel?.toInt()!! < 0) {
                binding?.tvBatteryLevel?.text = resources.getString(R.string.invalid_no_value)
                preferenceManager.putStringPref("BATTERYVALUE","")
            } else {
                binding?.tvBatteryLevel?.text = details.currentChargeLevel
                preferenceManager.putStringPref("BATTERYVALUE", details.currentChargeLevel)

            }
        }

        // A null range shows the km placeholder. A range below 1, such as 0, shows the no-value
        // text and leaves the unit text unchanged. Otherwise the number is shown, with the unit
        // after a leading space.
        if (details.drivingRange == null) {
            binding?.tvDrivingRange?.text=resources.getString(R.string.invalid_km_unit)
        }
        if (details.drivingRange != null) {
            val leftOverDistance = details.drivingRange!!.toInt()
            if (leftOverDistance < 1) {
                binding?.tvDrivingRange?.text =
                    "${resources.getString(R.string.invalid_no_value)} "
            } else {
                binding?.tvDrivingRange?.text = leftOverDistance.toString()
                binding?.tvDrivingRangeUnit?.text=" ${details.drivingRangeUnit}"
            }
        }
        // AC state: null shows no-value, 1 shows on, and -999 or any other value shows off.
        if (details.acOnStatus == null) {
            binding?.tvAcStatus?.text =resources.getString(R.string.invalid_no_value)
        } else if (details.acOnStatus?.toInt() == -999) {
            binding?.tvAcStatus?.text =activity?.resources?.getString(R.string.txt_off)
        } else {
            if (details.acOnStatus!!.toInt() == 1) {
                binding?.tvAcStatus?.text =activity?.resources?.getString(R.string.txt_on)
            } else {
                binding?.tvAcStatus?.text =activity?.resources?.getString(R.string.txt_off)
            }

        }
        when {
            // Remaining time is hidden only for a known status other than 1. While charging, or
            // when the status is null or -999, it is shown, with "-- hrs -- mins" for a null
            // value.
            details.chargingStatus != null && details.chargingStatus != -999 && details.chargingStatus != 1 -> {
                binding?.layoutRemainingTime?.visibility = View.GONE
                binding?.tvRemainingTimeLabel?.visibility = View.GONE
            }
            else -> {
                if (details.remainingTimeinMillis == null) {
                    binding?.layoutRemainingTime?.visibility = View.VISIBLE
                    binding?.tvRemainingTimeLabel?.visibility = View.VISIBLE
                    binding?.tvRemainingTimeNoValue?.visibility = View.GONE
                    binding?.tvRemainingHours?.text ="-- "
                    binding?.tvRemainingHoursUnit?.text = "${resources.getString(R.string.hrs)}"
                    binding?.tvRemainingMins?.text =" -- "
                    binding?.tvRemainingMinsUnit?.text = "${resources.getString(R.string.mins)}"
                } else {
                    // A negative remaining time gets the same dashes as a null one.
                    if (details.remainingTimeinMillis?.toInt()!! < 0) {
                        binding?.layoutRemainingTime?.visibility = View.VISIBLE
                        binding?.tvRemainingTimeLabel?.visibility = View.VISIBLE
                        binding?.tvRemainingTimeNoValue?.visibility = View.GONE
                        binding?.tvRemainingHours?.text ="-- "
                        binding?.tvRemainingHoursUnit?.text = "${resources.getString(R.string.hrs)}"
                        binding?.tvRemainingMins?.text =" -- "
                        binding?.tvRemainingMinsUnit?.text = "${resources.getString(R.string.mins)}"
                    } else {
                        binding?.layoutRemainingTime?.visibility = View.VISIBLE
                        binding?.tvRemainingTimeLabel?.visibility = View.VISIBLE
                        binding?.tvRemainingTimeNoValue?.visibility = View.GONE
                        // Whole hours by truncation: 5,400,000 ms gives 1 hour, 7,200,000 gives 2,
                        // and 2,700,000 gives 0, which hides the hour views.
                        val remainingTimeinHours =
                            details.remainingTimeinMillis?.toLong()
                                ?.let { TimeUnit.MILLISECONDS.toHours(it) }
                        if (remainingTimeinHours != null && remainingTimeinHours.toInt() == 0) {
                            binding?.tvRemainingHours?.visibility = View.GONE
                            binding?.tvRemainingHoursUnit?.visibility = View.GONE
                        } else {
                            binding?.tvRemainingHours?.text = remainingTimeinHours.toString()
                            // Only more than one hour uses the plural unit, so 1 shows hr and 2
                            // shows hrs.
                            if (remainingTimeinHours?.toInt()!! > 1)
                                binding?.tvRemainingHoursUnit?.text =
                                    " ${resources.getString(R.string.hrs)} "
                            else binding?.tvRemainingHoursUnit?.text =
                                " ${resources.getString(R.string.hr)} "
                        }
                        // Minutes left after the whole hours: 5,400,000 ms is 90 minutes, minus
                        // 60, which leaves 30; 7,200,000 gives 120 - 120 = 0. Totals below 60
                        // minutes are kept as they are.
                        var minsInfo = details.remainingTimeinMillis?.toLong()
                            ?.let { TimeUnit.MILLISECONDS.toMinutes(it) }
                        if (minsInfo != null && minsInfo >= 60 && remainingTimeinHours != null) {
                            minsInfo -= (remainingTimeinHours * 60)
                        }

                        binding?.tvRemainingMins?.text = minsInfo.toString()
                        // Only values above 1 use the plural, so 0 and 1 both use the singular
                        // unit.
                        if (minsInfo?.toInt()!! > 1)
                            binding?.tvRemainingMinsUnit?.text =
                                " ${resources.getString(R.string.mins)} "
                        else binding?.tvRemainingMinsUnit?.text =
                            " ${resources.getString(R.string.min)} "

                        // Final visibility: hours and minutes when both are positive, hours alone
                        // when minutes are 0 (for example 2 hrs), and minutes alone otherwise (45
                        // mins, or 0 min for a zero value). All four views are set here, which
                        // restores views hidden on an earlier refresh.
                        if (remainingTimeinHours.toInt() > 0 && minsInfo.toInt() > 0) {
                            binding?.tvRemainingHours?.visibility = View.VISIBLE
                            binding?.tvRemainingHoursUnit?.visibility = View.VISIBLE
                            binding?.tvRemainingMins?.visibility = View.VISIBLE
                            binding?.tvRemainingMinsUnit?.visibility = View.VISIBLE
                        }
                        else if (remainingTimeinHours.toInt() > 0 && minsInfo.toInt() <= 0) {
                            binding?.tvRemainingHours?.visibility = View.VISIBLE
                            binding?.tvRemainingHoursUnit?.visibility = View.VISIBLE
                            binding?.tvRemainingMins?.visibility = View.GONE
                            binding?.tvRemainingMinsUnit?.visibility = View.GONE
                        }
                        else {
                            binding?.tvRemainingHours?.visibility = View.GONE
                            binding?.tvRemainingHoursUnit?.visibility = View.GONE
                            binding?.tvRemainingMins?.visibility = View.VISIBLE
                            binding?.tvRemainingMinsUnit?.visibility = View.VISIBLE
                        }

                    }
                }

            }
        }

        // A usable lut, meaning non-null and not "-999", fills the detailed row with the time.
        if (details.lut != null && details.lut != "-999") {
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_full_parent)?.visibility = View.GONE
            binding?.layoutLastUpdated?.findViewById<LinearLayout>(R.id.lut_date_detailed_parent)?.visibility =
                    View.VISIBLE
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time)?.let {
                val lut = details.lut!!
                var time = ""
                try {
                    // Parses strictly as "yyyy-MM-dd HH:mm:ss" in the default locale, then formats
                    // as 12-hour "hh:mm", so 14:05:09 becomes 02:05. A string that does not match
                    // leaves the time text empty.
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    inputFormat.isLenient = false
                    val date = inputFormat.parse(lut)
                    time = SimpleDateFormat("hh:mm", Locale.getDefault()).format(date)
                } catch (e: ParseException) {
                }
                it.text = time
            }
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_am_pm_val)?.let {
                it.text = DateTimeUtils.amPm(context, details.lut!!)
            }
        } else {
            // Without a usable lut, the detailed row shows the no-value text in the time view and
            // hides the am/pm view. lut_time_full_parent ends hidden, because its last visibility
            // call sets GONE.
            binding?.layoutLastUpdated?.findViewById<LinearLayout>(R.id.lut_date_detailed_parent)?.visibility = View.VISIBLE
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_full_parent)?.visibility = View.VISIBLE
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_am_pm_val)?.visibility = View.GONE
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time)?.let {
                it.text = resources.getString(R.string.invalid_no_value)
            }
            binding?.layoutLastUpdated?.findViewById<TextView>(R.id.lut_time_full_parent)?.visibility = View.GONE

        }
    }

    // The dashboard's global refresh (vehicle switched) triggers a fetch without the shimmer.
    override fun onRetry() {
        checkConnectivityAndRefresh()
    }

    /**
     * Warning for a charger that is not plugged in, with an action line asking to connect it
     * manually; both lines are made visible.
     */
    private fun showChargerNotConnected() {
        binding?.tvChargerAction?.contentDescription =
            String.format("#%06X", 0xFFFFFF and 0x7F060029)
        binding?.tvChargerWarning?.text =
            activity?.resources?.getString(R.string.charger_not_connected_txt)
        binding?.tvChargerWarning?.visibility = View.VISIBLE
        binding?.tvChargerAction?.text =
            activity?.resources?.getString(R.string.connect_charger_manually_txt)
        binding?.tvChargerAction?.visibility = View.VISIBLE
    }

    /**
     * Same two lines for a charger that is connected but not locked.
     */
    private fun showChargerNotLocked() {
        binding?.tvChargerWarning?.text =
            activity?.resources?.getString(R.string.charger_not_locked_txt)
        binding?.tvChargerWarning?.visibility = View.VISIBLE
        binding?.tvChargerAction?.text =
            activity?.resources?.getString(R.string.lock_charger_manually_txt)
        binding?.tvChargerAction?.visibility = View.VISIBLE
    }

    /**
     * Runs this fragment's pause and resume steps in place: the toast is cancelled, and the
     * dashboard listener is removed and added again. When online, the shimmer shows and the
     * details are fetched again.
     */
    override fun onAlertReceived(
        alertId: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
        onPause()
        onResume()
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?,
                                      resultString: String?, contractId: String?) {
    }

    override fun onDismiss() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The refresh button lives inside the included last-updated layout, so it is found by id
        // rather than through a binding field.
        binding?.layoutLastUpdated?.findViewById<Button>(R.id.btn_refresh)?.setOnClickListener(this)
        // Scoped to the activity, so this is the same instance the activity and its other
        // fragments get from the provider. Without an activity, the fragment throws instead of
        // running without it.
        dashBoardViewModel = activity?.run {
            ViewModelProvider(this).get(DashboardViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // A key from the MPIN screen starts the charging that waited for it.
        dashBoardViewModel?.statusMessage?.observe(viewLifecycleOwner, Observer(ChargeNowStatusObserver(this)))
    }

    /**
     * Opens the MPIN screen over this one. Before the transaction it clears the shared ViewModel's
     * success message, sets its error message to "ENABLE REMOTE CHARGING", and sets the static
     * sourceScreen to name this fragment. The transaction replaces fragment_container and is added
     * to the back stack under this class's canonical name, so pressing back returns here.
     */
    private fun navigateToVerifyPin() {
        dashBoardViewModel?.setSuccessMessage(null)
        dashBoardViewModel?.setErrorMessage("ENABLE REMOTE CHARGING")
        activity?.supportFragmentManager?.beginTransaction()?.run {
            // sourceScreen is static on VerifyMPinFragment, so it stays set for whichever instance
            // reads it next.
            VerifyMPinFragment.sourceScreen = "ChargeNowFragment"
            val bundle = Bundle()
            replace(R.id.fragment_container, VerifyMPinFragment().apply {
                arguments = bundle
            })
            setReorderingAllowed(true)
            addToBackStack(ChargeNowFragment::class.java.canonicalName)
            commit()
        }
    }

    fun onVipChargeAlert(
        crc: Int,
        messageID: String,
        vipChargeAlertDetail: String,
        eventTime: String,
        commaSeperatedCauseList: String?
    ) {
    }

    /**
     * Cancels the toast and stops DashBoardActivity callbacks. dashboardActivity is lateinit and
     * must be set before the first pause; otherwise accessing it throws.
     */
    override fun onPause() {
        super.onPause()
        toast?.cancel()
        dashboardActivity.removeListener(this)
    }

    /**
     * On each resume: clears selectedModel on the shared ViewModel, restores the navigator if it
     * was cleared, reattaches the charge listener, and fetches with the shimmer only when online.
     * Offline, the last shown values stay and no shimmer appears.
     */
    override fun onResume() {
        super.onResume()

        dashBoardViewModel?.selectedModel = null
        // The navigator is set again only when none is set.
        if (mViewModel.getNavigator() == null) {
            mViewModel.setNavigator(this)
        }

        binding?.btnChargeNow?.setOnClickListener(this)

        if (getActivity() != null) {
            var isConnected = false
            // Connectivity comes from NetworkChecker's singleton; a null instance or a null
            // isConnected result counts as offline.
            NetworkChecker.SingletonProvider.getInstance(getActivity()!!)?.let { connectivity ->
                val appContext = connectivity.context
                val connectivityManager =
                    appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(appContext)?.isConnected() != null) {
                    isConnected = NetworkChecker.SingletonProvider.getInstance(appContext)?.isConnected()!!
                }
            }
            if (isConnected) {
                // Shows the shimmer before the fetch; checkConnectivityAndRefresh repeats the
                // connectivity check.
                setLoading(true)
                checkConnectivityAndRefresh()
            }
        }
        // Registering here and removing in onPause limits DashBoardActivity callbacks to the time
        // this fragment is resumed.
        dashboardActivity.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the blink before the binding goes. Clearing binding turns every later binding?.
        // call into a no-op.
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onDestroy() {
        // Drops the segment views so the list holds no views after the fragment ends;
        // onChargingDetails fills it again on the next details.
        levelViews.clear()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the navigator; onResume sets it again if the fragment returns.
        mViewModel.setNavigator(null)
    }

    /**
     * Switches between the shimmer placeholder and the content. INVISIBLE keeps each hidden
     * layout's space, so the screen keeps its size while switching. The shimmer stops only through
     * setLoading(false), which onChargingDetails, onError, onDetailsError and the offline branch
     * of checkConnectivityAndRefresh call.
     */
    fun setLoading(show: Boolean) {
        if (show) {
            binding?.includeShimmer?.let {
                    it.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_chargeNow)?.startShimmer()
            }
            binding?.layoutShimmer?.visibility = View.VISIBLE;binding?.layoutContent?.visibility = View.INVISIBLE
        } else {
            binding?.includeShimmer?.let {
                it.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_chargeNow)?.stopShimmer()
            }
            binding?.layoutShimmer?.visibility = View.INVISIBLE;binding?.layoutContent?.visibility = View.VISIBLE
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * when(view) compares the tapped view with the binding's views, so no branch matches once the
     * binding is null.
     */
    override fun onClick(view: View?) {
        when(view){
            binding?.btnChargeNow->{
                binding?.btnChargeNow?.contentDescription = String.format("#%06X", 0xFFFFFF and 0x7F060026)
                // For the charge button, the checks run in this order: charger state unknown (null
                // or -999), not connected, not locked, no active schedule. Each gives its own long
                // toast, and enableRemoteCharging runs only when all of them pass.
                if (mViewModel.chargingDetails != null) {
                    if (mViewModel.chargingDetails.chargerConnectedStatus != -999 && mViewModel.chargingDetails.chargerConnectedStatus != null) {
                        if (mViewModel.chargingDetails.chargerConnectedStatus == 0) {
                            showToast(resources.getString(R.string.charger_not_connected_toast_msg))
                        } else if (mViewModel.chargingDetails.chargerLockedSt == 0) {
                            showToast(resources.getString(R.string.charger_not_locked_toast_msg))
                        } else if (mViewModel.chargingDetails.isActiveSChedule?.toInt() == 0) {
                            showToast(resources.getString(R.string.no_active_schedule_txt))
                        } else {
                            // enableRemoteCharging may still end at the MPIN screen when no key is
                            // stored.
                            enableRemoteCharging()
                        }
                    } else {
                        showToast(resources.getString(R.string.charger_status_unknown_toast_txt))
                    }
                }
            }
            // The refresh button shows the shimmer before the connectivity check. Offline, the
            // check hides the shimmer again.
            binding?.layoutLastUpdated?.findViewById<Button>(R.id.btn_refresh)->{
                setLoading(true)
                checkConnectivityAndRefresh()
            }
        }
    }

    /**
     * Asks the ViewModel for fresh details when online. Offline it hides the shimmer, so a refresh
     * tap without network just returns to the content. Without an activity it does nothing, and a
     * shimmer that is already showing stays.
     */
    fun checkConnectivityAndRefresh() {
        if (getActivity() != null) {
            var isConnected = false
            NetworkChecker.SingletonProvider.getInstance(getActivity()!!)?.let { connectivity ->
                val appContext = connectivity.context
                val connectivityManager =
                    appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(appContext)?.isConnected() != null) {
                    isConnected = NetworkChecker.SingletonProvider.getInstance(appContext)?.isConnected()!!
                }
            }
            if (isConnected) {
                mViewModel.launchGetChargeNowChargingDetails()
            } else {
                setLoading(false)
            }
        }
    }

    fun onLogOut() {
        TODO("Not yet implemented")
    }

    /**
     * Shows the loading dialog with the remote-in-progress message; onStatusUpdate and
     * onDetailsError close it through hideLoadingDialog.
     */
    fun onRetry5() {
        val message = activity?.resources?.getString(R.string.remote_opr_in_progress_txt)
        showLoadingDialog(message)
    }

    /**
     * Stores the toast in the field so that onPause can cancel it; each call replaces the stored
     * reference.
     */
    private fun showToast(message: String?) {
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG)
        toast?.show()
    }

    /**
     * Starts charging through the ViewModel when a key is stored under r_key and the device is
     * online. Without a key, the MPIN screen opens instead; offline, nothing happens and no
     * message is shown.
     */
    fun enableRemoteCharging() {
        val userToken = preferenceManager.getStringPref("r_key", "")
        if(userToken.isNullOrEmpty() || TextUtils.isEmpty(userToken)) {
            navigateToVerifyPin()
        }
        else {
            if (getActivity() != null) {
                var isConnected = false
                NetworkChecker.SingletonProvider.getInstance(getActivity()!!)?.let { connectivity ->
                    val appContext = connectivity.context
                    val connectivityManager =
                        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(appContext)?.isConnected() != null) {
                        isConnected = NetworkChecker.SingletonProvider.getInstance(appContext)?.isConnected()!!
                    }
                }
                if (isConnected) {
                    mViewModel.launchEnableRemoteCharging()
                }
            }
        }

    }

    /**
     * Closes the loading dialog, then shows the result's status as the title and its remarks as
     * the message in a one-button dialog. That dialog's click listener gets 1 instead of the 0
     * used by the other dialogs. Nothing is shown when the activity is gone or finishing.
     */
    override fun onStatusUpdate(startChargingResponse: ChargeOnResponse) {
        hideLoadingDialog()
        // The start-charging result replaces any dialog still held (the no-schedule prompt of a
        // details reload that answered first).
        dialog?.dismiss()
        if (getActivity() != null && !getActivity()?.isFinishing!!) {
            dialog = DialogUtils.showOneButtonDialog(getActivity(), startChargingResponse.result?.status,
                startChargingResponse.result?.remarks,
                getActivity()?.resources?.getString(R.string.ok),
                ChargeNowDialogClickListener(this, 1))
            dialog!!.show()
        }
    }

    /**
     * Checks that the level and blur state are valid before starting the segment blink.
     */
    fun animateBattery(levelX: Int, blinkPeriodMs: Long, lcsBlur: String?) {
        // The blink starts only when lcsBlur is "0" and the level lies within 0..100; otherwise
        // nothing changes. Level 5 has bucket 10, which matches the first range, and level 37 has
        // bucket 40, which lies in the 10-to-100 progression with step 10, so both start the
        // blink.
        when (lcsBlur == "0" && levelX > -1 && levelX < 101) {
            true -> when {
                levelToBucket(levelX).toInt() in (0..10 step 1) -> startBlinkAnimation(levelX, blinkPeriodMs)
                levelToBucket(levelX).toInt() in (10..100 step 10) -> {
                    startBlinkAnimation(levelX, blinkPeriodMs)
                }
                else -> {
                    val hostActivity = requireActivity()
                    binding?.imgChargingCell?.let {
                        Glide.with(hostActivity)
                            .load(R.drawable.ic_charging_cell).into(it)
                    }
                }

            }
            false -> {
            }
        }
    }
}
