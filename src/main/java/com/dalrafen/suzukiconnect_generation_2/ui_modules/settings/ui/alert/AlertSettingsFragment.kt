/*
 * Loading runs from loadSettings to the view model, which answers in onSettingsUpdated with the
 * vehicle list. The chosen vehicle's alerts and limits are copied into mSelectedAlertList and
 * mSelectedConfigSettings, which are edited through the switch, slider and time listeners, all of
 * them handed this fragment. detectChanges compares those copies with vehicleDetails to enable
 * saving. A save asks for confirmation, checks the safe-time range and launches
 * UpdateAlertSettingsCoroutine, and its success reloads everything. The binding lives in the
 * companion object, so it is shared by all instances and is set back to null in onDestroyView.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertSetting
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.UpdateAlertSettingRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AlertSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SettingsBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.alert.AlertSettingsViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.alert.UpdateAlertSettingsCoroutine
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.util.ArrayList

/**
 * The alert settings of the user's vehicles: optional alerts (over speed, low fuel, CNG, battery,
 * range, safe time) with their limits, per vehicle. Loads through [AlertSettingsViewModel] and
 * saves the changed settings of the selected vehicle.
 */
class AlertSettingsFragment : BaseFragment<SettingsBinding2, AlertSettingsViewModel>(), Injectable,
    AlertSettingsView, VehicleClickListener, DashBoardActivity.DashBoardCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * Must be set before loadSettings reads the stored contract id from it.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Read in onCreateView to set the navigator, so it must be set before the view is created.
     */
    lateinit var viewModel: AlertSettingsViewModel
    lateinit var dashboardActivity: DashBoardActivity

    /** The name the object graph sets the view model under. */
    var alertViewModel: AlertSettingsViewModel
        get() = viewModel
        set(value) {
            viewModel = value
        }

    /** The alerts being edited for the selected vehicle, and its limits. */
    var mSelectedAlertList = AlertSetting()
    /**
     * Replaced with fresh objects in setVehicleDetails, so edits never touch vehicleDetails' own
     * settings, which stay the baseline for detectChanges.
     */
    var mSelectedConfigSettings = SettingVehicleData.ConfigSettings()

    /** The selected vehicle as the server last sent it. */
    var vehicleDetails: SettingVehicleData.VehicleDetails? = null
    /**
     * Primary vehicles come first, then secondary ones, and the list is rebuilt on every load.
     */
    var sortedVehicleList: ArrayList<SettingVehicleData.VehicleDetails> = ArrayList()
    var vehicleListAdapter: VehicleListAdapter? = null

    /**
     * Each dialog has its own field and is dismissed before being replaced, so repeated triggers
     * do not stack windows: alertDialog for errors, alertDialog2 for discarding and confirmDialog
     * for saving.
     */
    var alertDialog: Dialog? = null
    var alertDialog2: Dialog? = null
    var confirmDialog: Dialog? = null
    var popupWindow: PopupWindow? = null

    /** True while the info popup is shown. */
    var isAlertActive: Boolean = false

    /** True while the vehicle panel is open. */
    var initialized: Boolean = false

    /** Set by the error dialog's buttons: true once the user closed it. */
    var isDataLoaded: Boolean = false

    companion object {
        /**
         * Held in the companion, so one binding is shared by every instance. onDestroyView sets it
         * back to null.
         */
        var binding: SettingsBinding2? = null
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready when the view is
        // created.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any other activity.
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Each call sets two menu items, and of all the items named here only action_blank ends up
        // visible.
        Utility.setMenuItemsVisible(menu, R.id.action_setting, false, R.id.action_filter, false)
        Utility.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.action_info, false)
        Utility.setMenuItemsVisible(menu, R.id.action_call, false, R.id.action_trash, false)
        Utility.setMenuItemsVisible(menu, R.id.action_blank, true, R.id.action_close, false)
        Utility.setMenuItemsVisible(menu, R.id.action_merge_trips, false, R.id.action_list, false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        val mBinding: SettingsBinding2 =
            DataBindingUtil.inflate(inflater, R.layout.fragment_alert_settings, container, false)
        binding = mBinding
        viewModel.setNavigator(this)

        // As setVehicleDetails fills them, switchFive shows over speed, switchTwo low CNG,
        // switchOne low battery, switchFour low range, switchThree low fuel and switchSix safe
        // time.
        mBinding.switchFive.setOnCheckedChangeListener(AlertSwitchListener(0, this))
        mBinding.switchTwo.setOnCheckedChangeListener(AlertSwitchListener(1, this))
        mBinding.switchOne.setOnCheckedChangeListener(AlertSwitchListener(2, this))
        mBinding.switchFour.setOnCheckedChangeListener(AlertSwitchListener(3, this))
        mBinding.switchThree.setOnCheckedChangeListener(FuelAlertToggleListener(0, this))
        mBinding.switchSix.setOnCheckedChangeListener(FuelAlertToggleListener(1, this))

        // Some sliding layouts expose seekBar and others indicatorSeekBar, and each slider gets
        // its own listener.
        mBinding.citySlidingBinding?.seekBar?.setOnSeekChangeListener(CitySpeedSeekListener(this))
        mBinding.highwaySlidingBinding?.indicatorSeekBar?.setOnSeekChangeListener(HighwaySpeedSeekListener(this))
        mBinding.lowBatterySlidingBinding?.indicatorSeekBar?.setOnSeekChangeListener(LowBatterySeekListener(this))
        mBinding.lowCngSlidingBinding?.seekBar?.setOnSeekChangeListener(LowCngSeekListener(this))
        mBinding.lowFuelSlidingBinding?.seekBar?.setOnSeekChangeListener(LowFuelSeekListener(this))
        mBinding.lowRangeSlidingBinding?.seekBar?.setOnSeekChangeListener(LowRangeSeekListener(this))

        mBinding.startTimeText.setOnClickListener {
            // The pickers always open at 22:00 and 06:00 in 12-hour mode, not at the stored times.
            TimePickerDialog(requireContext(), StartTimeListener(this), 22, 0, false).show()
        }
        mBinding.endTimeText.setOnClickListener {
            TimePickerDialog(requireContext(), EndTimeListener(this), 6, 0, false).show()
        }
        // Disabled until detectChanges finds a difference.
        mBinding.actionButton.isEnabled = false
        mBinding.actionButton.setOnClickListener { confirmSave() }

        vehicleListAdapter = VehicleListAdapter(activity, this, 0)
        mBinding.thirdList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.thirdList.adapter = vehicleListAdapter
        mBinding.thirdList.visibility = View.GONE

        // Loading starts as soon as the view exists. Its outcome arrives in onSettingsUpdated or
        // onFetchError.
        loadSettings()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.showTitleLayout(getString(R.string.alert_settings_title))
        // The header belongs to the activity, so the listeners are set again on every resume,
        // replacing whatever another screen set there.
        val header = DashBoardActivity.getHeaderView()
        header?.findViewById<TextView>(R.id.vehicle_details_tv)?.setOnClickListener(AlertClickListener(1, this))
        header?.findViewById<TextView>(R.id.back)?.setOnClickListener(DialogClickListener(this, 0))
    }

    /** Asks for the settings of the vehicles of the stored contract. */
    fun loadSettings() {
        // A missing preference gives "0". A value that is not a whole number also becomes zero, so
        // "12a" gives 0 while "1045" gives 1045.
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        showProgress()
        viewModel.getAlertSettings(contractId.toBigIntegerOrNull() ?: BigInteger.ZERO)
    }

    override fun showProgress() {
        showProgress(getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /** The loaded settings: lists the vehicles and shows the selected one. */
    override fun onSettingsUpdated(updateSettingResponse: AlertSettingsResponse) {
        hideProgress()
        val data = updateSettingResponse.result.data
        val vehicles = data.vehicleList
        sortedVehicleList = ArrayList()
        // Primary vehicles are flagged and placed first, while secondary ones keep their own
        // isPrimary.
        vehicles?.primary_vehicle_list?.forEach { it.isPrimary = true; sortedVehicleList.add(it) }
        vehicles?.secondary_vehicle_list?.let { sortedVehicleList.addAll(it) }
        // The adapter gets the new list and is fully redrawn.
        vehicleListAdapter?.vehicleList = sortedVehicleList
        vehicleListAdapter?.notifyDataSetChanged()
        // Falls back to the first vehicle when the selected contract is not in the list. An empty
        // list selects nothing, and the form keeps its previous content.
        val selected = sortedVehicleList.firstOrNull { it.CONTRACT_ID == data.selectedContractId }
            ?: sortedVehicleList.firstOrNull()
        selected?.let { setVehicleDetails(it) }
    }

    /** The saved settings. */
    override fun onSettingsFetched(settingsResponse: AlertSettingsResponse) {
        hideProgress()
        // Reset before reloading, so a back press no longer asks about the changes just saved.
        viewModel.settingsChanged = false
        Toast.makeText(activity, getString(R.string.alert_settings_saved), Toast.LENGTH_SHORT).show()
        // Reloads so vehicleDetails, the baseline for detectChanges, matches what was saved.
        loadSettings()
    }

    override fun onFetchError(errorResponse: ErrorResponse) {
        showError(errorResponse)
    }

    override fun onUpdateError(errorResponse: ErrorResponse) {
        showError(errorResponse)
    }

    private fun showError(errorResponse: ErrorResponse) {
        hideProgress()
        // Without an activity no dialog is shown, but the progress is still hidden first.
        if (activity == null) return
        // The previous error dialog is dismissed before being replaced, so only one is open.
        alertDialog?.dismiss()
        alertDialog = DialogUtils.showOkDialog(
            activity, getString(R.string.try_again_title),
            errorResponse.error.firstOrNull()?.message, AlertClickListener(6, this)
        )
        alertDialog?.show()
    }

    override fun onAlertOptionsLoaded(options: ArrayList<String>) {
    }

    override fun onVehicleClicked(vehicle: SettingVehicleData.VehicleDetails, position: Int?) {
        setVehicleDetails(vehicle)
    }

    /** Shows [vehicle]'s alerts and limits and makes them the ones being edited. */
    @JvmName("applyVehicleDetails") fun setVehicleDetails(vehicle: SettingVehicleData.VehicleDetails) {
        // Kept as loaded, and detectChanges compares the edited copies against it.
        vehicleDetails = vehicle
        viewModel.selectedContractId = vehicle.CONTRACT_ID?.toString()
        viewModel.deviceType = vehicle.DEVICE_TYPE
        viewModel.pendingValetStopOp = vehicle.pendingValetStopOp
        viewModel.pendingValetStartOp = vehicle.pendingValetStartOp
        viewModel.pendingSeatBeltOp = vehicle.pendingSeatBeltOp
        viewModel.pendingOvSpdOp = vehicle.pendingOvSpdOp
        viewModel.overspeedingPendingStatus = vehicle.pendingOvSpdVal
        vehicleListAdapter?.setSelectedVehicleData(vehicle, 0)
        DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.text = vehicle.VRN

        val alerts = vehicle.alertSetting
        // Fresh copies are made so the listeners edit these, while the vehicle's own settings stay
        // as loaded.
        mSelectedAlertList = AlertSetting().apply {
            OSPEED = alerts?.overSpeed
            LOWCNG = alerts?.lowCng
            LOWBATT = alerts?.lowBattery
            LOWRANGE = alerts?.lowRange
            LOWFUEL = alerts?.lowFuel
            SVT_IG = alerts?.svtIG
        }
        val config = vehicle.configSetting
        mSelectedConfigSettings = SettingVehicleData.ConfigSettings().apply {
            citySpeed = config?.citySpeed
            highwaySpeed = config?.highwaySpeed
            svtIGDays = config?.svtIGDays
            svtStart = config?.svtStart
            svtEnd = config?.svtEnd
            lowFuel = config?.lowFuel
            lowRange = config?.lowRange
            lowCng = config?.lowCng
            lowBattery = config?.lowBattery
        }

        // Without a view the vehicle is still selected, but nothing is drawn and the button and
        // change flag are left as they were.
        val mBinding = binding ?: return
        // Only the value 1 turns a switch on and shows its limits, while 0 or null hides them.
        mBinding.switchFive.isChecked = alerts?.overSpeed == 1
        mBinding.switchTwo.isChecked = alerts?.lowCng == 1
        mBinding.switchOne.isChecked = alerts?.lowBattery == 1
        mBinding.switchFour.isChecked = alerts?.lowRange == 1
        mBinding.switchThree.isChecked = alerts?.lowFuel == 1
        mBinding.switchSix.isChecked = alerts?.svtIG == 1
        mBinding.overSpeedLayout.visibility = visibleIf(alerts?.overSpeed == 1)
        mBinding.lowCngLayout.visibility = visibleIf(alerts?.lowCng == 1)
        mBinding.lowBattLayout.visibility = visibleIf(alerts?.lowBattery == 1)
        mBinding.lowRangeLayout.visibility = visibleIf(alerts?.lowRange == 1)
        mBinding.lowFuelLayout.visibility = visibleIf(alerts?.lowFuel == 1)
        mBinding.rowSix.visibility = visibleIf(alerts?.svtIG == 1)

        // City and highway speeds arrive as text and are parsed, and text that is not a whole
        // number counts as 0. The other limits are already numbers.
        mBinding.citySlidingBinding?.seekBar?.setProgress(tenths(config?.citySpeed?.toIntOrNull()))
        mBinding.highwaySlidingBinding?.indicatorSeekBar?.setProgress(tenths(config?.highwaySpeed?.toIntOrNull()))
        mBinding.lowBatterySlidingBinding?.indicatorSeekBar?.setProgress(tenths(config?.lowBattery))
        mBinding.lowCngSlidingBinding?.seekBar?.setProgress(tenths(config?.lowCng))
        mBinding.lowFuelSlidingBinding?.seekBar?.setProgress(tenths(config?.lowFuel))
        mBinding.lowRangeSlidingBinding?.seekBar?.setProgress(tenths(config?.lowRange))
        // A missing time shows an empty field.
        mBinding.startTimeText.text = config?.svtStart ?: ""
        mBinding.endTimeText.text = config?.svtEnd ?: ""
        // Selecting a vehicle starts it unchanged, even if edits made to the previous vehicle were
        // never saved.
        viewModel.settingsChanged = false
        mBinding.actionButton.isEnabled = false
    }

    private fun visibleIf(shown: Boolean): Int = if (shown) View.VISIBLE else View.GONE

    /** The sliders step in tens: a limit of 40 is progress 4. */
    private fun tenths(value: Int?): Float = ((value ?: 0) / 10).toFloat()

    /** Compares the edited alerts and limits with the vehicle's and enables saving on a change. */
    fun detectChanges() {
        val alerts = vehicleDetails?.alertSetting
        val config = vehicleDetails?.configSetting
        // Any single differing field counts. For example, city speed "60" edited to "70" enables
        // saving, and setting it back to "60" disables it again.
        val changed = mSelectedAlertList.OSPEED != alerts?.overSpeed ||
            mSelectedAlertList.LOWCNG != alerts?.lowCng ||
            mSelectedAlertList.LOWBATT != alerts?.lowBattery ||
            mSelectedAlertList.LOWRANGE != alerts?.lowRange ||
            mSelectedAlertList.LOWFUEL != alerts?.lowFuel ||
            mSelectedAlertList.SVT_IG != alerts?.svtIG ||
            mSelectedConfigSettings.citySpeed != config?.citySpeed ||
            mSelectedConfigSettings.highwaySpeed != config?.highwaySpeed ||
            mSelectedConfigSettings.svtStart != config?.svtStart ||
            mSelectedConfigSettings.svtEnd != config?.svtEnd ||
            mSelectedConfigSettings.lowFuel != config?.lowFuel ||
            mSelectedConfigSettings.lowRange != config?.lowRange ||
            mSelectedConfigSettings.lowCng != config?.lowCng ||
            mSelectedConfigSettings.lowBattery != config?.lowBattery
        // Both the flag checked by handleBackPress and the save button follow the result.
        viewModel.settingsChanged = changed
        binding?.actionButton?.isEnabled = changed
    }

    /** Shows the notice when the safe time ends before it starts; true when the range is valid. */
    fun validateTimeRange(): Boolean {
        val start = mSelectedConfigSettings.svtStart
        val end = mSelectedConfigSettings.svtEnd
        // Only identical start and end values are rejected, and a missing value passes. Equal
        // strings show the notice, while different ones hide it.
        val valid = start == null || end == null || start != end
        binding?.hintText?.visibility = if (valid) View.GONE else View.VISIBLE
        if (!valid) binding?.hintText?.text = getString(R.string.please_enter_valid_start_or_end_time)
        return valid
    }

    private fun confirmSave() {
        confirmDialog?.dismiss()
        confirmDialog = DialogUtils.showTwoButtonDialog(
            activity, getString(R.string.alert_settings_title), getString(R.string.alert_settings_confirm),
            getString(R.string.yes), AlertClickListener(5, this),
            getString(R.string.no), InfoClickListener(2, this)
        )
        confirmDialog?.show()
    }

    /** Saves the edited settings once the safe-time range checks out; [action] 1 is the save. */
    fun validateSafeTime(action: Int) {
        // Any other action returns quietly. An invalid range leaves the notice shown by
        // validateTimeRange on screen.
        if (action != 1 || !validateTimeRange()) return
        // Nothing is saved without a selected vehicle's contract id.
        val contractId = vehicleDetails?.CONTRACT_ID ?: return
        val request = UpdateAlertSettingRequest().apply {
            UPDATE_ALERT = UpdateAlertSettingRequest.UpdateAlert().apply {
                CONTRACT_ID = contractId
                // The edited objects themselves go into the request.
                CONFIG_SETTINGS = mSelectedConfigSettings
                ALERT_SETTINGS = mSelectedAlertList
            }
        }
        showProgress()
        // Progress is shown before the launch, and each result callback here hides it again
        // through hideProgress.
        viewModel.viewModelScope.launch { UpdateAlertSettingsCoroutine(viewModel, request).run() }
    }

    /** Back: asks first when changes are not saved. */
    fun handleBackPress() {
        // settingsChanged is kept by detectChanges and reset whenever a vehicle is selected or a
        // save succeeds.
        if (viewModel.settingsChanged) {
            alertDialog2?.dismiss()
            alertDialog2 = DialogUtils.showTwoButtonDialog(
                activity, getString(R.string.alert_settings_title), getString(R.string.alert_settings_discard),
                getString(R.string.yes), AlertClickListener(3, this),
                getString(R.string.no), AlertClickListener(2, this)
            )
            alertDialog2?.show()
        } else {
            closeScreen()
        }
    }

    fun closeScreen() {
        activity?.supportFragmentManager?.popBackStack()
    }

    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** Marks the slider that moved; each slider's listener calls its own one. */
    private fun markSlider(seekBar: IndicatorSeekBar?) {
        // Skipped when the fragment has no context, since the colour lookup needs one.
        val context = context ?: return
        seekBar?.setProgressTrackColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
    }

    /**
     * Each of these six recolours one slider's track: city, highway, low battery, low CNG, low
     * fuel and low range, in that order.
     */
    fun updateSliderIndicator(progress: Int) = markSlider(binding?.citySlidingBinding?.seekBar)

    fun updateSliderStyles(progress: Int) = markSlider(binding?.highwaySlidingBinding?.indicatorSeekBar)

    fun applyAlertTypeColors(progress: Int) = markSlider(binding?.lowBatterySlidingBinding?.indicatorSeekBar)

    fun applySecondaryAlertColors(progress: Int) = markSlider(binding?.lowCngSlidingBinding?.seekBar)

    fun updateDayTextColors(progress: Int) = markSlider(binding?.lowFuelSlidingBinding?.seekBar)

    fun applyLabelColors(progress: Int) = markSlider(binding?.lowRangeSlidingBinding?.seekBar)

    /** Shows the safe-time rows while the safe-time alert is on. */
    fun updateDaysVisibility() {
        binding?.rowSix?.visibility = visibleIf(mSelectedAlertList.SVT_IG == 1)
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }

    /** An alert for a vehicle may change its settings: load them again. */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        // Any alert reloads the settings of every vehicle, whatever its contract id.
        loadSettings()
    }

    override fun onRetry() {
        loadSettings()
    }

    override fun onDismiss() {
    }

    override fun onDestroyView() {
        // The popup is closed before the binding goes, so it does not outlive the view.
        popupWindow?.dismiss()
        // After this, setVehicleDetails and the slider methods find no binding and leave the
        // screen alone.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onFragmentDetached(AlertSettingsFragment::class.java.simpleName)
    }
}
