/*
 * A bottom sheet lets the user pick a start date, end date, start time and end time for a parking
 * search or booking, then hands the choice to a caller. When the view is created it reads the
 * saved selection from the activity's ParkingMapState, or builds a default one from the current
 * time, and fills the inputs. Touching an input opens a date or time picker whose listener is
 * given this dialog. The validation methods compare the shown dates and times, rewrite the end
 * values where needed, and publish each result on areTimesValid, which a TimeValidityObserver
 * watches. Apply sends startDate, endDate, both time texts, the summary label and the reset flag
 * to every non-null callback, then dismisses.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.FormInputBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingView
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Either callback may be null. The apply click calls each one that is present, so with both set
 * both are called, and with neither set nothing is sent and the sheet stays open.
 */
class ParkingDateTimeFilterDialog(
    private val parkingViewCallbacks: ParkingMapCallbacks?,
    private val bookingDialogListener: BookingView?
) : BottomSheetDialogFragment(),
    View.OnClickListener, View.OnTouchListener {

    /**
     * Maps a view id to the view found for it, so that onTouch can look up the four inputs on
     * every touch without searching the tree each time. onDestroyView empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /** Finds a view by id in the fragment's view and caches it **/
    fun findViewCached(id: Int): View? {
        // getOrPut stores only values that are found. The non-local return skips the store when
        // there is no fragment view or no view with that id, so a later call searches again
        // instead of keeping a null.
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }

    /**
     * Stays null until onCreateView runs. Every use goes through a safe call, so calls made before
     * that, or after the binding is gone, change nothing.
     */
    var binding: FormInputBinding? = null
    /**
     * Set in onViewCreated from the activity scope, so this dialog reads the same instance as the
     * host activity and its other fragments.
     */
    var viewModel: ParkingMapState? = null
    /**
     * Set to true by the reset label and passed to the callbacks on apply, so they can tell that
     * the defaults were restored. It is set back to false after each callback call.
     */
    var shouldResetTimes = false

    /** For Filter **/
    var startDate = ""
    /**
     * startDate and endDate keep the yyyy-MM-dd form, for example "2025-03-07", while the date
     * inputs show "dd MMM yyyy". The apply callbacks and the date pickers read these fields, not
     * the input text.
     */
    var endDate = ""

    // Live data telling whether the current selection can be applied
    val areTimesValid = MutableLiveData<Boolean>()

    /** For Time Picker **/
    var startHour = INITIAL_STATE
    /**
     * These four values are the hour and minute that the time pickers open on. They are written
     * from the saved times, from the default times, and when an end time is worked out again.
     */
    var startMinute = INITIAL_STATE
    var endHour = INITIAL_STATE
    var endMinute = INITIAL_STATE
    /**
     * Once set to true, nothing in this class sets it back to false. After that, dataHasBeenPassed
     * returns true whatever the inputs hold.
     */
    var isNotHoldingDefaultValue = false

    companion object {

        /**
         * Zero serves as the starting hour and minute, and also as the type code for the
         * start-time picker; the end-time picker uses 1.
         */
        const val INITIAL_STATE = 0

        /**
         * Today's date goes through a yyyy-MM-dd string and back, which drops the time of day, and
         * is then written as "dd MMM yyyy", for example "07 Mar 2025" in an English locale.
         */
        fun getTodayDisplayDate(): String {
            val calendar = Calendar.getInstance()
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
            val todayOne = sdf.format(calendar.time)
            return SimpleDateFormat(
                "dd MMM yyyy",
                Locale.getDefault()
            ).format(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todayOne))
        }
    }

    /**
     * The sheet is set up in a show listener because the design_bottom_sheet container only exists
     * once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet).apply {
                    // The peek height is half of the device screen height in pixels, for example
                    // 1200 on a 2400-pixel screen. The sheet still opens fully expanded.
                    peekHeight = Resources.getSystem().displayMetrics.heightPixels / 2
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = true
                }
                behavior.isHideable = true
                behavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {
                    }

                    // Any drag moves the sheet straight to hidden, so a swipe closes it rather
                    // than leaving it part way. With isHideable set, a bottom sheet dialog
                    // dismisses itself when its sheet is hidden.
                    override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                })
            }
        }
        return dialog
    }

    /**
     * Lifecycle method called when the fragment's view is created.
     * Inflates the layout with data binding (using the fragment's own layout inflater, without a parent)
     * and returns its root view.
     *
     * @param inflater LayoutInflater passed by the framework.
     * @param root Optional parent ViewGroup.
     * @param savedInstanceState Optional saved instance state.
     * @return Root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        root: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // The layout is inflated with the fragment's own layoutInflater rather than the inflater
        // parameter, with no parent and no binding component. The container is left to the dialog.
        binding = DataBindingUtil.inflate<FormInputBinding>(
            layoutInflater,
            R.layout.parking_date_filter_layout,
            null,
            false,
            null
        )
        return binding?.root
    }

    /**
     * Sets the enabled state of the reset label (binding.thirdLabel).
     * When enabled, its text is set to primaryColor; otherwise, it's set to darkTextColor.
     *
     * @param enabled True to enable the label, false to disable.
     */
    fun setApplyButtonState(enabled: Boolean) {
        // Despite the method name, this enables or disables the label that acts as the reset
        // control in onClick. It also switches that label's colour between the primary and the
        // dark text colour.
        binding?.thirdLabel?.isEnabled = enabled
        if (enabled) {
            context?.let {
                binding?.thirdLabel?.setTextColor(ContextCompat.getColor(it, R.color.primaryColor))
            }
        } else {
            context?.let {
                binding?.thirdLabel?.setTextColor(ContextCompat.getColor(it, R.color.darkTextColor))
            }
        }
    }

    /**
     * Returns true when the selection was marked as changed or differs from the saved filter data.
     */
    fun dataHasBeenPassed(): Boolean {
        // When nothing is marked as changed, the view model's dates are compared with startDate
        // and endDate, and its times with the time inputs. These are exact string comparisons, so
        // a difference in letter case alone also counts as a change. If the view model or its data
        // is null, the equalities fail and the method returns true.
        if (!isNotHoldingDefaultValue) {
            if (viewModel?.dateTimeData?.toDate == endDate &&
                viewModel?.dateTimeData?.fromDate == startDate &&
                viewModel?.dateTimeData?.endTime == binding?.thirdInput?.text.toString() &&
                viewModel?.dateTimeData?.startTime == binding?.fourthInput?.text.toString()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Called after the view is created. Initializes ViewModel, UI listeners, and applies saved filter data.
     *
     * @param view The fragment's root view.
     * @param savedInstanceState Optional saved state.
     * @throws Exception if the parent activity is invalid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws when the fragment is not attached to an activity, because the view model
        // must be shared with the activity.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(ParkingMapState::class.java)
        Analytics.logScreenView("ParkingDateTimeFilterDialog")
        // One click handler serves the reset label, the submit button and the input icon, and
        // onClick tells them apart by view id.
        binding?.thirdLabel?.setOnClickListener(this@ParkingDateTimeFilterDialog)
        binding?.submitButton?.setOnClickListener(this@ParkingDateTimeFilterDialog)
        binding?.inputIcon?.setOnClickListener(this@ParkingDateTimeFilterDialog)

        // Set OnTouchListener to each input field
        binding?.firstInput?.setOnTouchListener(this@ParkingDateTimeFilterDialog)
        binding?.secondInput?.setOnTouchListener(this@ParkingDateTimeFilterDialog)
        binding?.fourthInput?.setOnTouchListener(this@ParkingDateTimeFilterDialog)
        binding?.thirdInput?.setOnTouchListener(this@ParkingDateTimeFilterDialog)

        val viewModelValue = viewModel
        val dateTimeData = viewModelValue?.dateTimeData

        // When the view model holds saved filter data, the inputs show that data. Otherwise
        // setDefaultTimes builds a selection that starts from the current time.
        if (viewModelValue != null && dateTimeData != null) {
            binding?.firstLabel?.text = dateTimeData.bottomViewText

            // Each date is joined with its upper-cased time, for example "2025-03-07 10:00 AM", so
            // that updateDurationText can measure the length of the stay.
            val startDateTime = "${dateTimeData.fromDate} ${dateTimeData.startTime.uppercase(Locale.getDefault())}"
            val endDateTime = "${dateTimeData.toDate} ${dateTimeData.endTime.uppercase(Locale.getDefault())}"

            updateDurationText(startDateTime, endDateTime)

            // Converts the saved yyyy-MM-dd date to the display form, for example "2025-03-07"
            // becomes "07 Mar 2025". A date in any other form makes parse throw a ParseException.
            binding?.firstInput?.setText(run {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateTimeData.fromDate)
                SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
            })
            binding?.secondInput?.setText(run {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateTimeData.toDate)
                SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
            })
            binding?.fourthInput?.setText(dateTimeData.startTime.uppercase(Locale.getDefault()))
            binding?.thirdInput?.setText(dateTimeData.endTime.uppercase(Locale.getDefault()))

            // A non-empty result is split on colons, and its first two fields are read as hour and
            // minute, for example "14:30" gives 14 and 30. An empty result leaves the previous
            // picker values in place.
            val startTimeForHourAndMinute = DateTimeUtils.to24HourTime(dateTimeData.startTime)
            val endTimeForHourAndMinute = DateTimeUtils.to24HourTime(dateTimeData.endTime)

            if (startTimeForHourAndMinute != "") {
                startHour = (startTimeForHourAndMinute.split(":")[0]).toInt()
                startMinute = (startTimeForHourAndMinute.split(":")[1]).toInt()
            }
            if (endTimeForHourAndMinute != "") {
                endHour = (endTimeForHourAndMinute.split(":")[0]).toInt()
                endMinute = (endTimeForHourAndMinute.split(":")[1]).toInt()
            }

            startDate = dateTimeData.fromDate
            endDate = dateTimeData.toDate
            // A saved selection exists, so the reset label is enabled and offers a way back to the
            // default times.
            binding?.thirdLabel?.isEnabled = true
            setApplyButtonState(true)
        } else {
            setDefaultTimes()
        }

        // LinkedHashMap keeps the keys in insertion order for the analytics event. The ParkingID
        // key is added only when a parking place with an id number is selected. The times are
        // logged without zero padding, for example 9:5.
        var parkingId =LinkedHashMap<String,String>()
        viewModelValue?.let { viewModel->
            viewModel.selectedParking?.let { place->
                place.parkingIdNumber?.let {
                    parkingId.put("ParkingID" , it)
                }
            }
        }
        parkingId.put("startDateTime" , "$startDate, $startHour:$startMinute")
        parkingId.put("endDateTime" , "$endDate, $endHour:$endMinute")
        Analytics.logEvent("booking_window_edit_time_clicked", parkingId)

        // The observer is tied to the fragment's lifecycle, not to the view's lifecycle. Every
        // value set on areTimesValid after this line, while the fragment is started, is passed to
        // the TimeValidityObserver.
        val validityObserver = TimeValidityObserver(this)
        areTimesValid.observe(this) { validityObserver.invoke(it) }
    }

    /**
     * Validates the end time picked from the time picker and updates the dates and the apply state.
     */
    fun validateAndUpdateTimes(
        startTimeInput: String,
        endTimeInput: String
    ) {
        // The first branch runs when the shown end time text differs from endTimeInput in upper
        // case. When the two match, the else branch checks only the dates.
        if (binding?.thirdInput?.text.toString() != endTimeInput.uppercase(Locale.getDefault())) {
            // If the start date is neither before nor the same as the end date, the end date is
            // moved to the start date. Validity is then published and no time checks run.
            if (!DateTimeUtils.isDateBefore(binding?.firstInput?.text.toString(), binding?.secondInput?.text.toString()) &&
                !DateTimeUtils.isSameDate(binding?.firstInput?.text.toString(), binding?.secondInput?.text.toString())
            ) {
                // Reset the end date to the start date
                binding?.secondInput?.setText(startDate)
                endDate = startDate
                areTimesValid.value = dataHasBeenPassed()
                return
            }
            // The current time and today's date are passed as the first pair, and startTimeInput
            // with the shown start date as the second pair. So this branch is taken when the
            // chosen start still lies after the present moment.
            if (DateTimeUtils.isEndAfterStart(DateTimeUtils.currentTime(), startTimeInput, DateTimeUtils.todayDate(), binding?.firstInput?.text?.toString())) {
                // This compares the start time with the shown end time, converted to the seconds
                // form, across the two shown dates.
                if (DateTimeUtils.isEndAfterStart(
                        startTimeInput,
                        DateTimeUtils.to24HourTimeWithSeconds(binding?.thirdInput?.text.toString()),
                        binding?.firstInput?.text?.toString(),
                        binding?.secondInput?.text?.toString()
                    )
                ) {
                    // Any start time that differs from the saved start time marks the selection as
                    // changed, so dataHasBeenPassed will return true from then on.
                    if (viewModel?.dateTimeData?.startTime != binding?.fourthInput?.text.toString()) {
                        isNotHoldingDefaultValue = true
                    }
                    areTimesValid.value = dataHasBeenPassed()
                } else if (binding?.firstInput?.text.toString() == binding?.secondInput?.text.toString()) {
                    // Same day: derive the end time from the start time
                    val recalculatedEndTime =
                        DateTimeUtils.addOneHour(binding?.fourthInput?.text.toString()).uppercase(Locale.getDefault())
                    // On a single day where the end is not after the start, the end text is
                    // replaced by the result of addOneHour on the shown start time. The picker
                    // values then follow that new end.
                    binding?.thirdInput?.setText(recalculatedEndTime)
                    areTimesValid.value = dataHasBeenPassed()
                    val endTimeWithouAmPm = DateTimeUtils.to24HourTime(DateTimeUtils.to24HourTimeWithSeconds(recalculatedEndTime))
                    if (endTimeWithouAmPm != "") {
                        endHour = (endTimeWithouAmPm.split(":")[0]).toInt()
                        endMinute = (endTimeWithouAmPm.split(":")[1]).toInt()
                    }
                    // Validity is published a second time, after the end hour and minute have been
                    // updated, so observers can see two values in a row.
                    areTimesValid.value = dataHasBeenPassed()
                    // If the new end still does not come after startTimeInput, showError sets the
                    // validity to false and shows a toast.
                    if (DateTimeUtils.isEndTimeNotAfterStart(startTimeInput, endTimeWithouAmPm)) {
                        showError(activity?.resources?.getString(R.string.please_enter_valid_start_or_end_time))
                    }
                } else {
                    areTimesValid.value = dataHasBeenPassed()
                }
            } else if (DateTimeUtils.isSameDate(binding?.firstInput?.text.toString(), DateTimeUtils.toDisplayDate(DateTimeUtils.todayDate()))) {
                showError(activity?.resources?.getString(R.string.time_filter_validation_msg))
            } else {
                if (viewModel?.dateTimeData?.startTime != binding?.fourthInput?.text.toString()) {
                    isNotHoldingDefaultValue = true
                }
                areTimesValid.value = dataHasBeenPassed()
            }
        } else {
            /** Getting error if start and end dates are same **/
            if (binding?.firstInput?.text.toString() == binding?.secondInput?.text.toString()) {
                // When the end time is unchanged and both shown dates are equal, the error about
                // equal start and end times is shown.
                showError(activity?.resources?.getString(R.string.start_time_and_end_time_cannot_be_same))
            } else {
                val fromDate = startDate
                val toDate = endDate
                // The pattern has no locale, so it parses with the default one. A startDate or
                // endDate not in yyyy-MM-dd form makes parse throw.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                val parsedFromDate = format.parse(fromDate)
                val parsedToDate = format.parse(toDate)
                // Only a start date after the end date moves the end date back to the start date.
                // That path publishes no new validity value.
                if (parsedFromDate != null && parsedToDate != null && parsedFromDate.after(parsedToDate)) {
                    // Start date is after end date: reset the end date to the start date
                    binding?.secondInput?.setText(startDate)
                    endDate = startDate
                } else {
                    areTimesValid.value = dataHasBeenPassed()
                }
            }
        }
    }

    /**
     * Validates time input and displays errors if invalid.
     */
    fun validateTimeInput(selectedTime: String, enteredText: String) {
        // This mirrors validateAndUpdateTimes for the start-time input. The first branch runs when
        // the shown start time differs from enteredText in upper case.
        if (binding?.fourthInput?.text.toString() != enteredText.uppercase(Locale.getDefault())) {
            if (!DateTimeUtils.isDateBefore(binding?.firstInput?.text.toString(), binding?.secondInput?.text.toString()) &&
                !DateTimeUtils.isSameDate(binding?.firstInput?.text.toString(), binding?.secondInput?.text.toString())
            ) {
                // Reset the end date to the start date
                binding?.secondInput?.setText(startDate)
                endDate = startDate
                areTimesValid.value = dataHasBeenPassed()
                return
            }
            // This passes the current time on today's date, and selectedTime on the shown end
            // date. It is true when the selected time on the end date is still in the future.
            if (DateTimeUtils.isEndAfterStart(DateTimeUtils.currentTime(), selectedTime, DateTimeUtils.todayDate(), binding?.secondInput?.text?.toString())) {
                if (DateTimeUtils.isEndAfterStart(
                        DateTimeUtils.to24HourTimeWithSeconds(binding?.fourthInput?.text.toString()),
                        selectedTime,
                        binding?.firstInput?.text?.toString(),
                        binding?.secondInput?.text?.toString()
                    )
                ) {
                    // This checks that the shown start time on the start date has not already
                    // passed. If it has, the else branch shows an error instead of accepting the
                    // selection.
                    if (DateTimeUtils.isEndAfterStart(
                            DateTimeUtils.currentTime(),
                            DateTimeUtils.to24HourTimeWithSeconds(binding?.fourthInput?.text.toString()),
                            DateTimeUtils.todayDate(),
                            binding?.firstInput?.text?.toString()
                        )
                    ) {
                        // An end time that differs from the saved end time marks the selection as
                        // changed.
                        if (viewModel?.dateTimeData?.endTime != binding?.thirdInput?.text.toString()) {
                            isNotHoldingDefaultValue = true
                        }
                        areTimesValid.value = dataHasBeenPassed()
                    } else {
                        showError(activity?.resources?.getString(R.string.please_enter_valid_start_or_end_time))
                    }
                } else if (binding?.firstInput?.text.toString() == binding?.secondInput?.text.toString()) {
                    // Same day: derive the end time from the start time
                    val recalculatedEndTime =
                        DateTimeUtils.addOneHour(binding?.fourthInput?.text.toString()).uppercase(Locale.getDefault())
                    binding?.thirdInput?.setText(recalculatedEndTime)
                    // The end time is converted straight to 24-hour form here, while
                    // validateAndUpdateTimes first converts it to the seconds form.
                    val endTimeWithouAmPm = DateTimeUtils.to24HourTime(recalculatedEndTime)
                    if (endTimeWithouAmPm != "") {
                        endHour = (endTimeWithouAmPm.split(":")[0]).toInt()
                        endMinute = (endTimeWithouAmPm.split(":")[1]).toInt()
                    }
                    areTimesValid.value = dataHasBeenPassed()
                } else {
                    areTimesValid.value = dataHasBeenPassed()
                }
            } else {
                // The selected time has already passed on the end date. The selection is still
                // accepted when the end date is after the start date.
                if (DateTimeUtils.isDateBefore(binding?.firstInput?.text.toString(), binding?.secondInput?.text.toString())) {
                    if (viewModel?.dateTimeData?.toDate != endDate) {
                        isNotHoldingDefaultValue = true
                    }
                    areTimesValid.value = dataHasBeenPassed()
                } else {
                    showError(activity?.resources?.getString(R.string.please_enter_valid_start_or_end_time))
                }
            }
            // This check runs after every branch above. When isEndTimeNotAfterStart holds for the
            // shown start time and selectedTime, showError replaces any true value that those
            // branches published with false.
            if (DateTimeUtils.isEndTimeNotAfterStart(DateTimeUtils.to24HourTimeWithSeconds(binding?.fourthInput?.text.toString()), selectedTime)) {
                showError(activity?.resources?.getString(R.string.please_enter_valid_start_or_end_time))
            }
        } else {
            /** Getting error if start and end dates are same **/
            if (binding?.firstInput?.text.toString() == binding?.secondInput?.text.toString()) {
                showError(activity?.resources?.getString(R.string.start_time_and_end_time_cannot_be_same))
            } else {
                // With the start time unchanged and two different dates, only validity is
                // recomputed.
                areTimesValid.value = dataHasBeenPassed()
            }
        }
    }

    /**
     * Displays a date picker based on the selected type ("fromDate" or "toDate").
     * Sets min/max date constraints and handles UI interactions.
     */
    fun showDatePicker(type: String, activity: FragmentActivity, fromDate: String, toDate: String) {
        // The picker opens on today unless a stored date is passed in. The same calendar is handed
        // to the date-set listener along with the type and this dialog.
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        var datePickerDialog: DatePickerDialog

        // Create and configure the DatePickerDialog
        datePickerDialog = DatePickerDialog(
            activity,
            R.style.DialogTheme,
            ParkingDateSetListener(calendar, type, this),
            currentYear,
            currentMonth,
            currentDay
        )

        if (type == "toDate") {
            val minDateCalendar = Calendar.getInstance()
            // Parsing with a ParsePosition returns null on text it cannot read, instead of
            // throwing, and the minimum then stays on today's date.
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                .parse(binding?.firstInput?.text?.toString() ?: "", ParsePosition(0))
                ?.let { minDateCalendar.time = it }
            val minYear = minDateCalendar.get(Calendar.YEAR)
            val minMonth = minDateCalendar.get(Calendar.MONTH)
            // Minimum day is the day of the selected start date
            val minDay = if (type == "toDate") {
                // Takes the day from the first token of the "dd MMM yyyy" text, for example "07
                // Mar 2025" gives 7. That day is combined with the start date's own year and month.
                binding?.firstInput?.text?.toString()?.split(" ")?.get(0)?.toInt()
                    ?: minDateCalendar.get(Calendar.DAY_OF_MONTH)
            } else {
                minDateCalendar.get(Calendar.DAY_OF_MONTH)
            }
            // Only the year, month and day are set, so the minimum keeps the current time of day.
            minDateCalendar.set(minYear, minMonth, minDay)
            datePickerDialog.datePicker.minDate = minDateCalendar.timeInMillis

            // Create a new calendar instance for the max date
            val maxDateCalendar = Calendar.getInstance()
            // Calendar is lenient by default, so a day past the end of the month rolls over. For
            // example, 25 January plus 10 becomes 4 February.
            maxDateCalendar.set(currentYear, currentMonth, currentDay + 10) // Add 10 days to the current date
            datePickerDialog.datePicker.maxDate = maxDateCalendar.timeInMillis
        } else if (type == "fromDate") {
            val currentDate = Date()
            val fiveDagasFromNow = Calendar.getInstance()
            fiveDagasFromNow.time = currentDate
            // Adding zero days leaves the minimum on the present moment, so the start date cannot
            // be earlier than today.
            fiveDagasFromNow.add(Calendar.DAY_OF_YEAR, 0)

            // Set today as the minimum date for the date picker
            val minimumDate = fiveDagasFromNow.time.time
            datePickerDialog.datePicker.minDate = minimumDate

            // Create a new calendar instance for the max date
            val maxDateCalendar = Calendar.getInstance()
            maxDateCalendar.set(currentYear, currentMonth, currentDay + 10) // Add 10 days to the current date
            datePickerDialog.datePicker.maxDate = maxDateCalendar.timeInMillis
        }

        // Stored dates use the yyyy-MM-dd form, and the month is reduced by one because Calendar
        // months start at zero. For example, "2025-03-07" opens on year 2025, month 2, day 7.
        // onTouch passes only one non-empty date, so at most one of these updates applies.
        if (toDate != "") {
            datePickerDialog.datePicker.updateDate(
                toDate.split("-", ignoreCase = true)[0].toInt(),
                toDate.split("-", ignoreCase = true)[1].toInt() - 1,
                toDate.split("-", ignoreCase = true)[2].toInt()
            )
        }

        if (fromDate != "") {
            datePickerDialog.datePicker.updateDate(
                fromDate.split("-", ignoreCase = true)[0].toInt(),
                fromDate.split("-", ignoreCase = true)[1].toInt() - 1,
                fromDate.split("-", ignoreCase = true)[2].toInt()
            )
        }

        datePickerDialog.show()
    }

    /**
     * Show Time Picker to pick start and end Time
     */
    fun showTimePicker(textBox: TextInputEditText, hour: Int, min: Int, type: Int) {
        val calendar = Calendar.getInstance()
        // The listener receives the input to fill, this dialog and the type (0 for start, 1 for
        // end). The last argument turns off 24-hour mode, so the picker uses AM and PM.
        val timePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
            ParkingTimeSetListener(
                calendar,
                textBox,
                this@ParkingDateTimeFilterDialog,
                type
            ),
            hour, // Initial selected hour
            min,  // Initial selected minute
            false
        )
        // An hour step of 1 and a minute step of 15 allow only minutes 00, 15, 30 and 45.
        timePickerDialog.setTimeInterval(1, 15)
        timePickerDialog.setThemeDark(false)
        timePickerDialog.setTitle("")
        timePickerDialog.setAccentColor(Color.parseColor("#589287"))

        // The picker is shown through the fragment's manager, so nothing appears when the fragment
        // is not attached.
        fragmentManager?.let { timePickerDialog.show(it, "time picker") }
    }

    /**
     * Set Time for start and end times both from the today current date and time
     */
    fun setDefaultTimes() {
        // Both defaults are rounded up to a slot, so they match the 15-minute steps that the time
        // picker allows.
        val defaultStartTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime())
        val defaultEndTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())
        val formatedDisplayText: String?

        val listOfTime = arrayOf(
            "11:00 PM",
            "11:15 PM",
            "11:30 PM",
            "11:45 PM"
        )

        // A start in one of the last four slots of the day means the end falls after midnight. So,
        // for example, an 11:15 PM start gives an end date of tomorrow and a summary line that
        // names both dates.
        if (listOf(*listOfTime).contains(defaultStartTime)) {
            val firstDate = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
            val secondDate = DateTimeUtils.nextDay(firstDate, "dd/MM/yyyy")
            binding?.firstInput?.setText(DateTimeUtils.toDisplayDate(DateTimeUtils.todayDate()))
            binding?.secondInput?.setText(DateTimeUtils.toDisplayDate(DateTimeUtils.nextDay(firstDate, "yyyy-MM-dd")))
            formatedDisplayText =
                "$firstDate,${defaultStartTime.uppercase(Locale.getDefault())} - $secondDate,${defaultEndTime.uppercase(Locale.getDefault())}"
        } else {
            binding?.firstInput?.setText(getTodayDisplayDate())
            binding?.secondInput?.setText(getTodayDisplayDate())
            formatedDisplayText =
                activity?.resources?.getString(R.string.today_one_hour_date_time_pattern)
                    ?.let {
                        String.format(
                            it,
                            defaultStartTime.uppercase(Locale.getDefault()),
                            defaultEndTime.uppercase(Locale.getDefault())
                        )
                    }
        }
        // Both the start and the end are joined with today's date to build the duration text.
        val startDateTime = "${DateTimeUtils.todayDate()} ${defaultStartTime.uppercase(Locale.getDefault())}"
        val endDateTime =
            "${DateTimeUtils.todayDate()} ${defaultEndTime.uppercase(Locale.getDefault())}"

        updateDurationText(startDateTime, endDateTime)

        binding?.firstLabel?.text = formatedDisplayText
        binding?.fourthInput?.setText(defaultStartTime.uppercase(Locale.getDefault()))
        binding?.thirdInput?.setText(defaultEndTime.uppercase(Locale.getDefault()))
        // startDate and endDate are read back from the inputs just filled and converted to the API
        // date form used elsewhere.
        startDate = DateTimeUtils.toApiDate(binding?.firstInput?.text.toString())
        endDate = DateTimeUtils.toApiDate(binding?.secondInput?.text.toString())

        // The start picker opens on the current time, not the rounded default, because the
        // unrounded time is used here.
        val currentTime = DateTimeUtils.to24HourTime(DateTimeUtils.currentTime())

        if (currentTime != "") {
            startHour = (currentTime.split(":")[0]).toInt()
            startMinute = (currentTime.split(":")[1]).toInt()
        }

        val calendar: Calendar = Calendar.getInstance()
        // Adding an hour with Calendar rolls into the next day when needed. For example, 22:40
        // becomes "23:40", giving endHour 23 and endMinute 40.
        calendar.add(Calendar.HOUR, 1)

        val date = calendar.time
        val dateFormat = java.text.SimpleDateFormat("HH:mm", Locale.getDefault())
        val finalTime = dateFormat.format(date)
        val convertedTime = DateTimeUtils.to24HourTime(finalTime)

        if (convertedTime != "") {
            endHour = (convertedTime.split(":")[0]).toInt()
            endMinute = (convertedTime.split(":")[1]).toInt()
        }
    }

    /**
     * Show an error message related to start or end times of the session.
     *
     * @param errorMsg The error message to display to the user.
     */
    fun showError(errorMsg: String?) {
        // Any error clears validity and replaces both the summary and the duration with dashes,
        // until a later check fills them again.
        areTimesValid.value = false
        binding?.firstLabel?.text = activity?.resources?.getString(R.string.dash_dash)
        binding?.fourthLabel?.text = activity?.resources?.getString(R.string.dash_dash)
        activity?.let { Toast.makeText(it, errorMsg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Updates the duration between two provided times and displays it in the UI.
     * The duration is calculated based on the start and end times.
     *
     * @param startTime The start time of the event.
     * @param endTime The end time of the event.
     */
    fun updateDurationText(startTime: String, endTime: String) {
        // Nothing changes when the fragment has no activity or the call returns null. An empty
        // formatted duration shows dashes instead of an empty pair of brackets.
        val calendar = DateTimeUtils.minutesBetween(startTime, endTime)
        activity?.let { activityContext ->
            calendar?.let {
                if (!TextUtils.isEmpty(DateTimeUtils.formatHoursAndMinutes(activityContext, it))) {
                    binding?.fourthLabel?.text = String
                        .format(
                            activityContext.resources.getString(
                                R.string.vrn_in_bracket
                            ),
                            DateTimeUtils.formatHoursAndMinutes(activityContext, it)
                        )
                } else{
                    binding?.fourthLabel?.text = activity?.resources?.getString(R.string.dash_dash)
                }
            }
        }
    }

    /**
     * Handles screen touch action and calls the corresponding functions
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The touched view is matched against the cached input views. A view not found in the
        // cache matches no branch.
        when (view) {
            findViewCached(R.id.date_to) -> {
                // Acting only on ACTION_DOWN opens one picker per touch, not another one on move
                // or up events.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    activity?.let {
                        // For the end date, endDate goes into the fromDate parameter and the start
                        // date into the toDate parameter, so each picker opens on the date its
                        // input already holds.
                        showDatePicker("toDate", it, endDate, "")
                    }
                }
            }

            findViewCached(R.id.date_from) -> {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    activity?.let {
                        showDatePicker("fromDate", it, "", startDate)
                    }
                }
            }

            // Start Time From the Picker Dialogue
            findViewCached(R.id.start_time) -> {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    binding?.fourthInput?.let {
                        showTimePicker(it, startHour, startMinute, INITIAL_STATE)
                    }
                }
            }

            // End Time From the Picker Dialogue
            findViewCached(R.id.end_time) -> {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    binding?.thirdInput?.let {
                        showTimePicker(it, endHour, endMinute, 1)
                    }
                }
            }
        }
        // Passing the event to the view's own onTouchEvent keeps its normal touch handling. A null
        // view reports the event as handled.
        return view?.onTouchEvent(event) ?: true
    }

    /**
     * Handles clicks on the close, apply and reset controls.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // The close action logs the selected parking id, if there is one, and dismisses
            // without sending any values.
            R.id.img_cross -> {
                var parkingId =LinkedHashMap<String,String>()
                viewModel?.let { viewModel->
                    viewModel.selectedParking?.let { place->
                        place.parkingIdNumber?.let {
                            parkingId.put("ParkingID" , it)
                        }
                    }
                }
                Analytics.logEvent("booking_window_edit_time_cross_clicked", parkingId)
                dismiss()
            }

            binding?.submitButton?.id -> {
                var parkingId =LinkedHashMap<String,String>()
                viewModel?.let { viewModel->
                    viewModel.selectedParking?.let { place->
                        place.parkingIdNumber?.let {
                            parkingId.put("ParkingID" , it)
                        }
                    }
                }
                // The log records the same unpadded picker hours and minutes as onViewCreated, not
                // the text shown in the time inputs.
                parkingId.put("startDateTime" , "$startDate, $startHour:$startMinute")
                parkingId.put("endDateTime" , "$endDate, $endHour:$endMinute")
                Analytics.logEvent("booking_window_edit_time_apply_clicked", parkingId)
                if (parkingViewCallbacks != null) {
                    // The dates are sent in yyyy-MM-dd form, the times as the text shown in the
                    // start and end inputs, and the summary label text as shown.
                    parkingViewCallbacks.onDateFilterApplyClicked(
                        startDate,
                        endDate,
                        binding?.fourthInput?.text.toString(),
                        binding?.thirdInput?.text.toString(),
                        binding?.firstLabel?.text.toString(),
                        shouldResetTimes
                    )
                    shouldResetTimes = false
                    dismiss()
                }
                if (bookingDialogListener != null) {
                    bookingDialogListener.onBookingConfirmed(
                        startDate,
                        endDate,
                        binding?.fourthInput?.text.toString(),
                        binding?.thirdInput?.text.toString(),
                        binding?.firstLabel?.text.toString(),
                        shouldResetTimes
                    )
                    shouldResetTimes = false
                    dismiss()
                }
            }

            binding?.thirdLabel?.id -> {
                var parkingId =LinkedHashMap<String,String>()
                viewModel?.let { viewModel->
                    viewModel.selectedParking?.let { place->
                        place.parkingIdNumber?.let {
                            parkingId.put("ParkingID" , it)
                        }
                    }
                }
                Analytics.logEvent("booking_window_edit_time_reset_clicked", parkingId)
                // Resetting restores the default times, enables submit, disables the reset label
                // itself, and sets the flag that the next apply passes on.
                setDefaultTimes()
                binding?.submitButton?.isEnabled = true
                setApplyButtonState(false)
                shouldResetTimes = true
                binding?.firstLabel?.visibility = View.VISIBLE
                binding?.fourthLabel?.apply { visibility = View.VISIBLE }
            }
        }
    }

    /**
     * Lifecycle method called when the fragment is being destroyed.
     * Shows a time validation toast when the current date and time fail the check
     * against the time stored in the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Today's date and the current 24-hour time form the string compared with the start saved
        // in the view model.
        val currentTime = DateTimeUtils.to24HourTime(DateTimeUtils.currentTime())
        val startDateTime = "${DateTimeUtils.todayDate()} $currentTime"
        if (activity != null && viewModel?.selectedStartDateTime != null) {
            // selectedStartDateTime was checked for null just above.
            if (DateTimeUtils.isDateTimeAfter(startDateTime, viewModel?.selectedStartDateTime!!)) {
                // The toast is shown with a custom text view that has padding, centred text, the
                // toast background drawable and white text.
                val toast = Toast.makeText(
                    activity,
                    activity?.resources?.getString(R.string.time_validation_msg),
                    Toast.LENGTH_SHORT
                )
                val textView = TextView(activity)
                textView.apply {
                    setPadding(10, 10, 10, 10)
                    gravity = Gravity.CENTER
                    text = activity?.resources?.getString(R.string.time_validation_msg)
                    background = activity?.resources?.getDrawable(R.drawable.toast_background,null)
                    activity?.resources?.let { setTextColor(it.getColor(R.color.white,null)) }
                    textSize = 15f
                }
                toast.view = textView
                toast.show()
            }
        }
    }

    /**
     * Lifecycle method called when the view is being destroyed.
     * Clears the viewCache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the view tree being destroyed. Clearing them makes
        // findViewCached search the new tree after the view is created again.
        viewCache.clear()

    }

    /**
     * Lifecycle method called when the fragment is being paused.
     */
    override fun onPause() {
        super.onPause()

    }

    /**
     * Lifecycle method called when the fragment is resumed.
     * Shows dashes in the summary and duration labels when the selected start date
     * and start time pass the checks against the current date and time.
     */
    override fun onResume() {
        super.onResume()

        // A start date equal to today with a start time earlier than now leaves the selection out
        // of date, so the summary and duration show dashes when the sheet comes back to the front.
        if (DateTimeUtils.isSameDate(binding?.firstInput?.text.toString(), DateTimeUtils.todayDate()) && DateTimeUtils.isTimeBefore(binding?.fourthInput?.text.toString(), DateTimeUtils.currentTime())) {
            if (DateTimeUtils.isSameDate(binding?.firstInput?.text.toString(), DateTimeUtils.todayDate()) && DateTimeUtils.isTimeBefore(binding?.fourthInput?.text.toString(), DateTimeUtils.currentTime())) {
                binding?.firstLabel?.text = getString(R.string.dash_dash)
                binding?.fourthLabel?.text = getString(R.string.dash_dash)
            }
        }
    }

}
