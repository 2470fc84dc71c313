/*
 * Keeps the form's state in its views: the week-day buttons' selected flags, the switch and the
 * start and end time strings. noChanges only matters for an edit, where entry status is "2". A
 * save builds a request, or reuses one kept on the view model, then shows progress and launches
 * the matching view-model call, and the results come back through the navigator set in
 * onCreateView. Error 111087 parks the request on the view model and the operation code on the
 * dashboard view model before opening MPIN verification. The next saveSchedule call prefers the
 * parked request over the form.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.scheduleDetails
import com.dalrafen.suzukiconnect_generation_2.databinding.SetChargeScheduleBindingImpl
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.navigator.ScheduleErrorListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ScheduleChargingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.createChargeSchedule
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.deleteChargeSchedule
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.updateChargeSchedule
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Creates a charging schedule, or edits or deletes the one handed over by
 * [ScheduleChargingFragment] ("Schedule Edit Operation", entry status "2"): the week days, the
 * start and end times and the enabled switch go into a [CreateChargeScheduleRequest].
 */
class CreateOrUpdateScheduleFragment : BaseFragment<SetChargeScheduleBindingImpl, ScheduleChargingViewModel>(),
    Injectable, ScheduleErrorListener, View.OnClickListener {

    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    /**
     * Read in onCreateView to set the navigator, so it must be set before the view is created, and
     * a read before that throws.
     */
    lateinit var viewModel: ScheduleChargingViewModel
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView,
     * which is why every use goes through a safe call.
     */
    var binding: SetChargeScheduleBindingImpl? = null
    var dashboardViewModel: DashboardViewModel? = null
    var dialog: Dialog? = null
    /**
     * "2" means an existing schedule is being edited. Any other value, null included, is treated
     * as create.
     */
    var entryStatus: String? = null
    /**
     * Non-null only when a schedule was handed over in the arguments. Its scheduleId goes into
     * every request built here.
     */
    var editSchedule: scheduleDetails? = null
    /**
     * True while the form matches what was loaded. It is only consulted for an edit, where it
     * keeps the save button disabled.
     */
    var noChanges = true
    /**
     * Sent unchanged as timeStart and timeEnd, while the headers show the same values converted to
     * 12-hour form.
     */
    var startTime: String? = null
    var endTime: String? = null
    /** The operation of the last save, sent again once the MPIN is verified. */
    private var lastOperation = "1"
    /**
     * The pickers open at these calendars' hour and minute, and both start at the current time.
     */
    private val startCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()

    /** The week-day buttons, Monday (1) to Sunday (7). */
    private val dayIds = intArrayOf(
        R.id.btnMonday, R.id.btnTuesday, R.id.btnWednesday, R.id.btnThursday,
        R.id.btnFriday, R.id.btnSaturday, R.id.btnSunday
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_charging, container, false)
        viewModel.navigator = this
        // Scoped to the activity, so this view model is shared with the other screens of that
        // activity.
        activity?.let { dashboardViewModel = ViewModelProvider(it).get(DashboardViewModel::class.java) }
        entryStatus = arguments?.getString(resources.getString(R.string.entry_status))
        // getParcelable with a class argument exists from API 33. Older versions use the
        // deprecated untyped form.
        editSchedule = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("Schedule Edit Operation", scheduleDetails::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("Schedule Edit Operation")
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener, this fragment, serves every button, and onClick tells them apart by id.
        dayIds.forEach { id -> view.findViewById<View>(id)?.setOnClickListener(this) }
        view.findViewById<View>(R.id.setStartPicker)?.setOnClickListener(this)
        view.findViewById<View>(R.id.setEndPicker)?.setOnClickListener(this)
        binding?.button?.setOnClickListener(this)
        // Any toggle marks the form changed, including the one fired while an edit is loaded
        // below.
        binding?.switchOfNv?.setOnCheckedChangeListener { _, _ ->
            noChanges = false
            updateSaveButtonState()
        }
        // A fresh observer object is built for every emission, so none of them keeps state from an
        // earlier one.
        dashboardViewModel?.chargeScheduleRequest?.observe(viewLifecycleOwner) { ScheduleUpdateObserver(this).invoke(it) }
        dashboardViewModel?.statusMessage?.observe(viewLifecycleOwner) { PinKeyObserver(this).invoke(it) }
        editSchedule?.let { schedule ->
            startTime = schedule.startTime
            endTime = schedule.endTime
            binding?.header?.text = DateTimeUtils.to12HourTime(schedule.startTime)
            binding?.subHeader?.text = DateTimeUtils.to12HourTime(schedule.endTime)
            // Only isActive 1 turns the switch on, and any other value, null included, leaves it
            // off.
            binding?.switchOfNv?.isChecked = schedule.isActive == 1
            // Null entries are skipped, and setDaySelected ignores numbers outside 1..7.
            schedule.notifyDays?.forEach { day -> day?.let { setDaySelected(it, true) } }
        }
        // Reset after loading, because setting the switch above may already have fired its
        // listener and marked the form changed.
        noChanges = true
        updateSaveButtonState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A view of this screen's layout, looked up by id. */
    fun findCachedViewById(id: Int): View? = binding?.root?.findViewById(id)

    override fun onClick(view: View?) {
        // Only a null view returns here. Ids not matched below fall through without effect.
        val id = view?.id ?: return
        when {
            // A day's selected flag is its only record, and selectedDays reads it back when the
            // request is built.
            dayIds.contains(id) -> {
                view.isSelected = !view.isSelected
                noChanges = false
                updateSaveButtonState()
            }
            id == R.id.setStartPicker -> showTimePicker(startCalendar, 1)
            id == R.id.setEndPicker -> showTimePicker(endCalendar, 0)
            // The button is compared by instance because it comes from the binding. Entry status
            // "2" saves as an update, and anything else saves as a create.
            view == binding?.button -> saveSchedule(if (entryStatus == "2") "2" else "1")
        }
    }

    /**
     * Mode 1 is passed for the start picker and 0 for the end picker. The final false opens the
     * picker in 12-hour form.
     */
    private fun showTimePicker(calendar: Calendar, mode: Int) {
        val picker = TimePickerDialog.newInstance(
            ScheduleTimeSetListener(calendar, this, mode),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false
        )
        picker.show(parentFragmentManager, "SchedulePicker")
    }

    private fun setDaySelected(day: Int, selected: Boolean) {
        // Example: day 1 selects dayIds[0], the Monday button, while 0 or 8 is ignored.
        if (day in 1..7) findCachedViewById(dayIds[day - 1])?.isSelected = selected
    }

    /**
     * Returns the numbers of the selected buttons in order; for example, Monday and Wednesday give
     * [1, 3].
     */
    private fun selectedDays(): ArrayList<Int> =
        ArrayList((1..7).filter { findCachedViewById(dayIds[it - 1])?.isSelected == true })

    /**
     * A new schedule can always be sent (the server answers what is missing; the time pickers
     * refresh this only for an edit); an edit once something changed.
     */
    fun updateSaveButtonState() {
        // Example: a create with noChanges true gives true, while an edit ("2") with noChanges
        // true gives false until something changes.
        binding?.button?.isEnabled = entryStatus != "2" || !noChanges
    }

    /** Puts the days, times and switch of [request] on the form; mode 0 keeps the changed state. */
    fun populateFromRequest(request: CreateChargeScheduleRequest, mode: Int) {
        request.schedule?.let { schedule ->
            (1..7).forEach { setDaySelected(it, schedule.notifyDays?.contains(it) == true) }
            binding?.header?.text = DateTimeUtils.to12HourTime(schedule.timeStart)
            binding?.subHeader?.text = DateTimeUtils.to12HourTime(schedule.timeEnd)
            binding?.switchOfNv?.isChecked = schedule.enabled == 1
        }
        if (mode != 0) noChanges = true
        updateSaveButtonState()
    }

    private fun buildRequest(operation: String): CreateChargeScheduleRequest =
        CreateChargeScheduleRequest().apply {
            // The schedule list's codes: 0 changes the schedule, 1 deletes it.
            operationType = if (operation == "3") 1 else 0
            // Null for a new schedule, since editSchedule is only set when a schedule was handed
            // over.
            scheduleId = editSchedule?.scheduleId?.toString()
            schedule = CreateChargeScheduleRequest.Schedule().apply {
                // The switch counts as on when it is checked and also when the binding is gone,
                // because null != false is true.
                enabled = if (binding?.switchOfNv?.isChecked != false) 1 else 0
                notifyDays = selectedDays()
                timeStart = startTime
                timeEnd = endTime
            }
        }

    /** Sends the form: operation "1" creates, "2" updates and "3" deletes the schedule. */
    fun saveSchedule(operation: String) {
        lastOperation = operation
        // A request parked by openVerifyPin wins over the form. It is cleared at once so only this
        // one save uses it, while the operation argument still picks the call.
        val request = viewModel.chargeScheduleRequest ?: buildRequest(operation)
        viewModel.chargeScheduleRequest = null
        showProgress(activity?.getString(R.string.progress_loading_text))
        // The call runs on the view model's scope. Progress stays up until one of the navigator
        // callbacks below dismisses it.
        viewModel.viewModelScope.launch {
            when (operation) {
                "2" -> viewModel.updateChargeSchedule(request)
                "3" -> viewModel.deleteChargeSchedule(request)
                else -> viewModel.createChargeSchedule(request)
            }
        }
    }

    private fun openVerifyPin() {
        // Rebuilt from the current form and parked on the view model, so saveSchedule sends it
        // once verification is done.
        viewModel.chargeScheduleRequest = buildRequest(lastOperation)
        dashboardViewModel?.setSuccessMessage("1")
        // The operation code waits in the shared dashboard view model's error message until a
        // reader clears it.
        dashboardViewModel?.setErrorMessage(lastOperation)
        VerifyMPinFragment.sourceScreen = "CreateOrUpdateScheduleFragment"
        // Added to the back stack, so popping it returns to this form.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, VerifyMPinFragment().apply { arguments = Bundle() })
            ?.setReorderingAllowed(true)?.addToBackStack(CreateOrUpdateScheduleFragment::class.java.canonicalName)?.commit()
    }

    fun closeScreen() {
        activity?.supportFragmentManager?.popBackStack()
    }

    fun showDiscardDialog() {
        // Only one discard dialog at a time, and none without a live activity that is not
        // finishing.
        if (dialog != null || activity == null || activity?.isFinishing == true) return
        dialog = DialogUtils.showTwoButtonDialog(
            activity, getString(R.string.discard_changes_dialog_title), getString(R.string.discard_changes_dialog_message),
            getString(R.string.yes), ScheduleDialogClickListener(this, 0),
            getString(R.string.no), ScheduleDialogClickListener(this, 2)
        )
        dialog?.show()
    }

    /**
     * Dismisses the progress and then leaves the screen by popping the back stack.
     */
    override fun onLoadStarted() {
        dismissProgressDialog()
        closeScreen()
    }

    override fun onLoadFinished() {
        dismissProgressDialog()
    }

    override fun onRefresh() {
        dismissProgressDialog()
    }

    override fun onScheduleError(error: ErrorResponse?) {
        dismissProgressDialog()
        // 111087: the MPIN is asked first; PinKeyObserver sends the kept form again once it is verified.
        if (error?.error?.firstOrNull()?.responseCode == 111087) return openVerifyPin()
        // Only the first error in the response is shown.
        Toast.makeText(activity, error?.error?.firstOrNull()?.errorMessage, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
