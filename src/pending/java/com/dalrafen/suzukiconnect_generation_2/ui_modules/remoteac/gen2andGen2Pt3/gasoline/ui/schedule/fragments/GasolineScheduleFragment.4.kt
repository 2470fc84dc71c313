package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity.DashBoardCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DialogDismissClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.DateSetHandler
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class GasolineScheduleFragment : BaseFragment<PageDetailsBinding, GasolineClimateControlScheduleCreateUpdateViewModel>(),
    GasolineScheduleNavigator,
    View.OnTouchListener,
    View.OnClickListener,
    DashBoardCallback,
    NumberPicker.OnValueChangeListener {
    lateinit var preferenceManager: SharedPrefsManager
    private var menu: Menu? = null
    private var entryStatus: String? = null
    private var alertDialog: Dialog? = null
    private var carModel: String? = null
    private var binding: PageDetailsBinding? = null
    private val selectedDays = ArrayList<Int>()
    var scheduleDate: String? = ""
    var scheduleTime: String? = ""
    private var duration: String? = "10"


    private val durationValues: Array<String> =
        arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10")
    private val minuteLabels: Lazy<Array<String>> = lazy {
        arrayOf(
            resources.getString(R.string.zero_lbl),
            resources.getString(R.string.fifteen_lbl),
            resources.getString(R.string.thirty_lbl),
            resources.getString(R.string.fourtyfive_lbl)
        )
    }
    private var custAgreementPopup: String? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.confirmBtn -> {
                if (entryStatus.equals(resources.getString(R.string.schedule_entry_create_status), ignoreCase = false)) {
                    Analytics.logRemoteAcEvent(preferenceManager, carModel, "remote_ac_schedule_create_click")
                } else {
                    Analytics.logRemoteAcEvent(preferenceManager, carModel, "remote_ac_schedule_update_click")
                }
                var isPastTime = false
                if (binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked == true) {

                    // CASE : 1 - Check repeated schedule
                    val currentDayOfWeek = SimpleDateFormat("EEEE").format(Date())
                    // The weekday name comes from the device's default locale, while dayToNumber
                    // is given the uppercased name; a non-English locale may produce a name it
                    // does not map.
                    val currentDay = currentDayOfWeek.uppercase(Locale.ROOT)
                    dayToNumber(currentDay)
                    for (i in selectedDays.indices) {
                        val dayToCheck = currentDayOfWeek.uppercase(Locale.ROOT)
                        // Every pass tests the same current weekday, so the loop only asks whether
                        // today is among the selected days; the result does not depend on how many
                        // days are selected.
                        if (selectedDays.contains(dayToNumber(dayToCheck))){
                            // Only a repeat schedule that includes today can collide with the
                            // current time; any other selected day is in the future and skips the
                            // time check.
                            isPastTime = true
                        }
                    }
                    if (isPastTime) {
                        // The repeat branch assumes a time has been picked; a null scheduleTime
                        // throws here, unlike the one-time branch, which checks first.
                        val time: String = scheduleTime!!
                        val inputSdf =
                            SimpleDateFormat("HH:mm")
                        val ouputSdf =
                            SimpleDateFormat("hh:mm aa")
                        var convertedTime = ""
                        try {
                            val date = inputSdf.parse(time)
                            // scheduleTime is held in 24-hour "HH:mm"; it is converted to 12-hour
                            // form so it matches the current-time string fed to G0. For example,
                            // "18:30" becomes "06:30 PM".
                            convertedTime = ouputSdf.format(date)
                        } catch (e: ParseException) {
                            // On a parse failure convertedTime stays empty, and the split and
                            // toInt calls below then depend on what G0 returns for an empty
                            // string.
                            e.printStackTrace()
                        }
                        // Locale.US keeps the AM/PM marker in English so both times reach G0 in
                        // the same form.
                        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
                        val Time = sdf.format(Calendar.getInstance().time)
                        val time1 = DateTimeUtils.to24HourTime(Time)
                        val time2 = DateTimeUtils.to24HourTime(convertedTime)
                        val currentParts = time1.toString().split(":")
                        val selectedParts = time2.toString().split(":")
                        val currentHour = currentParts[0].toInt()
                        val selectedHour = selectedParts[0].toInt()
                        val currentMin = currentParts[1].toInt()
                        val selectedMin = selectedParts[1].toInt()
                        // The difference is taken within the same hour only, so 10:59 against
                        // 11:00 gives 59 and no warning is shown.
                        val minuteDifference = currentMin - selectedMin
                        // Warn when the selected time is within a minute of the current time
                        if ((minuteDifference == -1 || minuteDifference == 0 || minuteDifference == 1) && selectedHour == currentHour){
                            // The check on alertDialog prevents a second warning on a repeated
                            // tap; the activity checks avoid showing a dialog over a finishing
                            // host.
                            if (alertDialog == null && activity != null && !requireActivity().isFinishing) {
                                alertDialog = DialogUtils.showTwoButtonDialog(
                                    activity, resources.getString(R.string.alert_title),
                                    resources.getString(R.string.past_time_warning_msg),
                                    resources.getString(R.string.continue_txt),
                                    ScheduleSettingsClickListener(
                                        this, 0
                                    ),
                                    resources.getString(R.string.cancel),
                                    CancelClickListener(
                                        this, 0
                                    )
                                )
                                alertDialog!!.show()
                            }
                        } else {
                            // custAgreementPopup holds the string "true" rather than a Boolean;
                            // any other value, including null, submits straight away.
                            if (custAgreementPopup != "true") {
                                if (entryStatus == resources.getString(R.string.schedule_entry_create_status)) {
                                    // Create New - 1      Update - 2
                                    submitSchedule("1")
                                } else {
                                    submitSchedule("2")
                                }
                            } else {
                                showAgreementDialog()
                            }
                        }
                    } else {
                        if (custAgreementPopup != "true") {
                            if (entryStatus == resources.getString(R.string.schedule_entry_create_status)) {
                                // Create New - 1      Update - 2
                                submitSchedule("1")
                            } else {
                                submitSchedule("2")
                            }
                        } else {
                            showAgreementDialog()
                        }
                    }
                } else {
                    // With no time chosen, a one-time schedule does nothing on confirm.
                    if ((scheduleTime != null) && (scheduleTime != "")) {
                        val time: String = scheduleTime!!
                        val inputSdf =
                            SimpleDateFormat("HH:mm")
                        val ouputSdf =
                            SimpleDateFormat("hh:mm aa")
                        var convertedTime = ""
                        try {
                            val date = inputSdf.parse(time)
                            convertedTime = ouputSdf.format(date)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        // One-time schedules are checked by validateTimeRange instead of the
                        // one-minute window; when it returns false, nothing is submitted here.
                        if (validateTimeRange(convertedTime, "1")) {
                            if (custAgreementPopup != "true") {
                                if (entryStatus == resources.getString(R.string.schedule_entry_create_status)) {
                                    // Create New - 1      Update - 2
                                    submitSchedule("1")
                                } else {
                                    submitSchedule("2")
                                }
                            } else {
                                showAgreementDialog()
                            }
                        }
                    }
                }
            }
            R.id.startTimePicker -> {
                val calendar = Calendar.getInstance()

                val timepickerdialog =
                    TimePickerDialog.newInstance(
                        object : TimePickerDialog.OnTimeSetListener {
                            // The picked time is shown as "hh:mm a" and kept as "HH:mm".
                            override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
                                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                                calendar[Calendar.MINUTE] = minute
                                binding?.valueText1?.text =
                                    SimpleDateFormat("hh:mm a", Locale.US).format(calendar.time).uppercase(Locale.ROOT)
                                scheduleTime = SimpleDateFormat("HH:mm", Locale.US).format(calendar.time)
                            }
                        },
                        calendar[Calendar.HOUR_OF_DAY],
                        calendar[Calendar.MINUTE],
                        false
                    )
                // The 15-minute interval matches the four quarter-hour minute labels offered in the
                // duration picker.
                timepickerdialog.setTimeInterval(1, 15)
                timepickerdialog.setThemeDark(false)
                timepickerdialog.setTitle("")
                timepickerdialog.setAccentColor(
                    resources.getColor(
                        R.color.timePickerColor, activity?.theme
                    )
                )
                if (activity != null) {
                    val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
                    if (fragmentManager != null) {

                        timepickerdialog.show(
                            fragmentManager,
                            resources.getString(R.string.timePicker)
                        )
                    }
                }
            }
            R.id.durationPicker -> {
                // context!! throws if the fragment has been detached by the time the click
                // arrives.
                val durationDialog = Dialog(context!!)
                if (durationDialog.window != null) {
                    durationDialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    durationDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // requestFeature must run before setContentView, or the platform throws; that
                    // is why the window setup comes first.
                    durationDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                }
                durationDialog.setContentView(R.layout.numberpickerdialog)

                val dialogDone = durationDialog.findViewById<View>(R.id.doneNumber) as TextView
                val dialogCancel = durationDialog.findViewById<View>(R.id.dismissNumber) as TextView
                val np = durationDialog.findViewById<View>(R.id.numberPicker) as NumberPicker
                val minNumberPicker = durationDialog.findViewById<View>(R.id.numberPickerMin) as NumberPicker
                // The range 1..10 matches the ten entries of durationValues, so displayedValues
                // maps value n to the label at index n-1. For example, 10 shows "10".
                np.maxValue = 10
                np.minValue = 1
                np.wrapSelectorWheel = false
                np.displayedValues = durationValues
                // duration must be a numeric string in 1..10; it starts as "10" so a new schedule
                // opens at the top of the range.
                np.value = duration?.toInt()!!
                np.setOnValueChangedListener(this)
                minNumberPicker.displayedValues = minuteLabels.value

                dialogDone.setOnClickListener(
                    MultiActionClickListener(
                        this,
                        np, durationDialog, 6
                    )
                )
                dialogCancel.setOnClickListener(
                    DialogDismissClickListener(
                        durationDialog,
                        2
                    )
                )

                durationDialog.show()
            }
            R.id.datePickerLayout -> {
                // Get the Current Date
                val cal = Calendar.getInstance()
                val year = cal[Calendar.YEAR]
                val month = cal[Calendar.MONTH]
                val day = cal[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    requireActivity(), R.style.DialogTheme, DateSetHandler(
                        cal, this, 1
                    ), year, month, day
                )
                if (!TextUtils.isEmpty(scheduleDate) && scheduleDate != null && scheduleDate != "") {
                    val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH)
                    // scheduleDate is stored as "dd/MM/yy"; a value in any other format throws
                    // ParseException here, since nothing catches it.
                    val date: Date = dateFormat.parse(scheduleDate!!)!!
                    cal.time = date
                    val datePicker = datePickerDialog.datePicker
                    // Preselects the saved date instead of today when editing an existing
                    // schedule.
                    datePicker?.init(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH], datePickerDialog)
                }
                val calendar = Calendar.getInstance()
                // A midnight start on today's date would already be past, so the earliest
                // selectable date moves to tomorrow.
                if (scheduleTime == resources.getString(R.string.midnight_time) && scheduleDate == updateCurrentDate(true)){
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }
                // minDate stops the user from choosing a date before today, or before tomorrow in
                // the midnight case above.
                datePickerDialog.datePicker.minDate = calendar.timeInMillis
                datePickerDialog.show()
            }
            R.id.btnMonday -> {
                // Day numbers run Monday=1 to Sunday=7 and must match the values dayToNumber
                // returns, since selectedDays is compared against them.
                binding?.separator5?.findViewById<Button>(R.id.btnMonday)?.let { toggleDaySelection(it, 1, 1) }

                // Each day toggle re-runs validation and refreshes the save button, so the confirm
                // state follows the current set of selected days.
                isEntryValid()
                updateSaveButton()
            }
            R.id.btnTuesday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnTuesday)?.let { toggleDaySelection(it, 2, 1) }
                isEntryValid()
                updateSaveButton()
            }
            R.id.btnWednesday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnWednesday)?.let { toggleDaySelection(it, 3, 1) }
                isEntryValid()
                updateSaveButton()
            }
            R.id.btnThursday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnThursday)?.let { toggleDaySelection(it, 4, 1) }
                isEntryValid()
                updateSaveButton()
            }
            R.id.btnFriday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnFriday)?.let { toggleDaySelection(it, 5, 1) }
                isEntryValid()
                updateSaveButton()
            }
            R.id.btnSaturday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnSaturday)?.let { toggleDaySelection(it, 6, 1) }
                isEntryValid()
                updateSaveButton()
            }
            R.id.btnSunday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnSunday)?.let { toggleDaySelection(it, 7, 1) }
                isEntryValid()
                updateSaveButton()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        // Delete is offered only when editing; action_blank fills the slot otherwise, presumably
        // to keep the toolbar layout stable.
        if (entryStatus.equals(resources.getString(R.string.schedule_entry_update_status))) {
            menu.findItem(R.id.action_trash).isVisible = true
            menu.findItem(R.id.action_blank).isVisible = false
        } else {
            menu.findItem(R.id.action_trash).isVisible = false
            menu.findItem(R.id.action_blank).isVisible = true
        }
        menu.findItem(R.id.action_close).isVisible = false
        // The trash item uses a custom action view, so the click listener is set on that view; the
        // !! throws if the menu lacks action_trash.
        menu.findItem(R.id.action_trash)!!.actionView?.setOnClickListener(CancelClickListener(this, 5))
    }
}
