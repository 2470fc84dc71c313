/*
 * Drives a form that creates, edits or deletes a scheduled climate-control run, covering date or
 * repeat days, start time, duration, AC or defroster with temperature, defogger and seat
 * ventilation. The entry_status argument, compared with string resources, picks the mode. Create
 * mode fills defaults in onViewCreated. Update mode waits until
 * DashboardViewModel.evAcScheduleDetails delivers scheduleDetails, then fills the form from it and
 * snapshots that state with buildUpdateRequest. checkFormUnchanged measures the form against that
 * snapshot, and updateButtonState turns the result into the confirm button's enabled state.
 * submitSchedule builds the request and launches a view-model coroutine, but only when an "r_key"
 * preference exists; otherwise, or on response code 111087, the pending request is parked in
 * DashboardViewModel and VerifyMPinFragment is shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete.DeleteAcEvScduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.scheduleDetails
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleFragmentBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.LiveDataDispatchObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DismissDialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.DateSetHandler
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.ImmediateToggleListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.navigator.RemoteAcScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.ClimateControlScheduleCreateUpdateViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.CreateChargeScheduleCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.DeleteGetChargeScheduleCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.UpdateChargeScheduleCoroutine

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * The fragment is its own navigator, dashboard callback and click/value listener. It also hands
 * itself to shared listener classes with different integer arguments: ScheduleEntryClickListener
 * gets 0 for the one-time checkbox, 3 for the discard dialog's yes button and 6 for the general
 * error dialog.
 */
class CreateUpdateClimateControlFragment : BaseFragment<ScheduleFragmentBinding?, ClimateControlScheduleCreateUpdateViewModel?>(), RemoteAcScheduleNavigator, View.OnTouchListener, View.OnClickListener,
    DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {
    /**
     * Set to null in onDestroyView. Every access goes through ?., so UI updates that arrive after
     * the view is gone do nothing instead of throwing.
     */
    var binding: ScheduleFragmentBinding? = null
    lateinit var viewModel: ClimateControlScheduleCreateUpdateViewModel
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Read in submitSchedule for the "r_key" string. An empty or missing value sends the user to
     * PIN verification instead of submitting.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var sharedPrefsManager: SharedPrefsManager
    var dashBoardViewModel: DashboardViewModel? = null
    var menu: Menu? = null
    /**
     * Day numbers 1 (Monday) to 7 (Sunday) in the order they were tapped. toggleDaySelection keeps
     * out duplicates. getSelectedDaysString joins the numbers for the request, and in repeat mode
     * updateButtonState needs at least one.
     */
    val addedWeekList = ArrayList<Int>()
    var startDate: String? = null
    /**
     * Held as "dd/MM/yy", the same pattern getCurrentDate produces, so validateTime can compare
     * the two as plain strings. An empty string means no date yet; checkFormUnchanged skips the
     * date check then, because convertToApiDate cannot parse "".
     */
    var selectedDate: String? = ""
    /**
     * Held in 24-hour "HH:mm", for example "14:30". The request and the baseline both send it as
     * "$selectedTime:00", so "14:30:00", and convertTo12HourFormat turns it back into the label
     * text.
     */
    var selectedTime: String? = ""
    /**
     * Labels for the duration NumberPicker, which runs from minValue 1 to maxValue 20. Value 1
     * shows "01" and value 20 shows "20", so the array needs exactly 20 entries.
     */
    val durationOptions =
        arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20")
    /**
     * Minutes, kept as a numeric string because the picker is preset with duration?.toInt()!!. A
     * null or non-numeric value would throw when the duration dialog opens.
     */
    var duration: String? = "10"
    /**
     * Lazy because resources can only be read once the fragment is attached.
     */
    val minLabels: Array<String> by lazy { arrayOf(resources.getString(R.string.min_label)) }
    /**
     * Holds the agreement dialog. While it is non-null, showAgreementDialog opens no second copy.
     */
    var alertDialog: Dialog? = null
    var entryStatus: String? = null
    /**
     * One slot shared by the discard, result and error dialogs. Each of them shows only while this
     * is null, so at most one of these dialogs is created at a time.
     */
    var errorDialog: Dialog? = null
    var isAgreementShown = false
    var scheduleDetails: scheduleDetails? = null
    lateinit var seekBarAcWhiteThumb: Drawable
    lateinit var seekBarAcGreyThumb: Drawable
    /**
     * When true, onGeneralError shows nothing and does not route to PIN verification.
     */
    var suppressErrorDialog = false
    /**
     * "1" or "0" flags. The shown code never leaves defrosterOn and acOn both "1": update mode
     * lets the defroster win, and submitSchedule sends acOn_st as the inverse of defrosterOn.
     */
    var defrosterOn: String = "0"
    var acOn: String = "1"
    /**
     * True sends the chosen date as scheduleDate. False sends an empty scheduleDate and relies on
     * the selected days.
     */
    var isOneTime: Boolean = true
    var passengerSeatVentilation: String = "0"
    var driverSeatVentilation: String = "0"
    var defoggerOn: String = "0"
    /**
     * Sent as the temperature whenever the defroster is on, instead of the slider value.
     */
    val defaultTemperature: String = "25.0"
    /**
     * Only the exact string "true" makes the confirm button open the agreement dialog instead of
     * submitting straight away.
     */
    var displayAgreementPopup: String? = ""
    /**
     * Both seat flags come from the fragment arguments in onCreateView, where a missing key reads
     * as false. onViewCreated and setupCreateMode use them to choose the dual tri-state toggles, a
     * single checkbox row, or no seat section at all.
     */
    var isDriverSeatVentilationAllowed = false
    var isPassengerSeatVentilationAllowed = false
    /**
     * Starts true. checkFormUnchanged sets it false on the first difference from the baseline.
     * Back press closes the fragment straight away only while it is true, and in update mode the
     * confirm button stays disabled while it is true.
     */
    var isFormUnchanged = true
    /**
     * Registered in onCreateView with this fragment as lifecycle owner, so it only intercepts back
     * presses while the fragment is alive.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFormUnchanged) {
                closeFragment()
            } else {
                // Show discard dialog
                showDiscardDialog()
            }
        }
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        TODO("Not yet implemented")
    }

    override fun onRetry() {
    }

    /**
     * Runs from onDestroyView so requestMap does not carry entries into a later view.
     */
    override fun clearCache() {
        requestMap.clear()
    }


    /**
     * Skips the loader when the activity is gone or finishing, since a dialog cannot attach to a
     * finishing window.
     */
    override fun showProgress() {
        if (activity != null && !activity!!.isFinishing) {
            showProgress(activity?.resources?.getString(R.string.progress_loading_text))
        }
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Each label gets the bold font when its flag is true and the regular font otherwise. The four
     * branches cover every pair of flags. context!! means the fragment must be attached when this
     * is called.
     */
    fun setTypefaces(
        temperatureLabel: TextView,
        seatVentilationLabel: TextView,
        climatePlusBase: Boolean,
        seatVentilationResult: Boolean
    ) {
        val boldFont: Typeface? = androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.nunitosans_bold)
        val regularFont: Typeface? = androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.nunitosans_regular)

        if (climatePlusBase && seatVentilationResult) {
            temperatureLabel.typeface = boldFont
            seatVentilationLabel.typeface = boldFont
        } else if (climatePlusBase) {
            temperatureLabel.typeface = boldFont
            seatVentilationLabel.typeface = regularFont
        } else if (seatVentilationResult) {
            temperatureLabel.typeface = regularFont
            seatVentilationLabel.typeface = boldFont
        } else {
            temperatureLabel.typeface = regularFont
            seatVentilationLabel.typeface = regularFont
        }
    }

    /**
     * The delete path uses this progress dialog, with the remote-operation message.
     * onScheduleDeleted and onScheduleUpdated dismiss it.
     */
    fun showSvtProgress() {
        showSvtProgress(activity?.resources?.getString(R.string.remote_opr_in_progress_txt))
    }

    /**
     * Maps a temperature to the slider, which has max 30, at two steps per degree from 17.5. For
     * example 25.0 gives (25.0 - 17.5) * 2 = 15 and 20.0 gives 5. The value is the label text
     * unless it falls in the High or Low band. A null argument throws because of the !! on the
     * first line.
     */
    fun updateTemperatureSlider(tempValue: Double?) {
        val temperature = tempValue!!
        val progress = (temperature - 17.5) * 2
        binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = progress.toInt()
        // Values from 32.1 to 32.5 read "High" and values from 17.5 to 17.9 read "Low".
        // getTemperatureValue maps those words back to 32.5 and 17.5.
        if (temperature in 32.1..32.5) {
            binding?.temperatureText?.text = "High"
            binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 100
        } else if (temperature in 17.5..17.9) {
            binding?.temperatureText?.text = "Low"
            binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 0
        } else {
            binding?.temperatureText?.text = "$temperature"
        }
    }


    /**
     * Reads the temperature back from the label rather than from the slider. "Low" gives 17.5,
     * "High" gives 32.5, and other text is parsed as a double, falling back to 17.5 when it cannot
     * be parsed.
     */
    fun getTemperatureValue(): String {
        val dValue = when (binding?.temperatureText?.text.toString()) {
            "Low" -> 17.5
            "High" -> 32.5
            else -> try {
                "${binding?.temperatureText?.text}".toDouble()
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
                17.5
            }
        }
        return dValue.toString()
    }

    /**
     * Converts the current time and timeText to "HH:mm" and compares hour first, then minute, but
     * only when selectedDate is today. For example, with the clock at 14:35 and timeText "02:30
     * PM": same hour, 35 > 30, so the time is past and the call returns false. An equal minute
     * does not count as past. On success the label is rewritten and the call returns true.
     */
    fun validateTime(timeText: String, comingFrom: String): Boolean {
        val inputFormat = SimpleDateFormat("hh:mm aa")
        val outputFormat = SimpleDateFormat("HH:mm")

        var currentDate: String? = null
        var date: String? = null
        try {
            // getCurrentTime formats with Locale.US, so it is parsed back with the same US
            // pattern.
            val current = SimpleDateFormat("hh:mm aa", Locale.US).parse(getCurrentTime())
            val selected = inputFormat.parse(timeText)
            currentDate = outputFormat.format(current)
            date = outputFormat.format(selected)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        Log.e("MESSAGE", "startDate===$startDate=endDate=$selectedDate")
        val currentTime = "$currentDate".split(":")
        val selectedTime = "$date".split(":")

        // Both sides use the "dd/MM/yy" string form, so plain equality decides whether the day is
        // today. Any other date skips the past-time check.
        return if (getCurrentDate() == selectedDate) {
            val isGreater = (currentTime[0].toInt() > selectedTime[0].toInt()
                    || currentTime[0].toInt() == selectedTime[0].toInt() && (currentTime[1].toInt() > selectedTime[1].toInt()))
            Log.e("MESSAGE", "isGreater===$isGreater")
            // comingFrom "" silently moves the form to the current rounded time. Any other value,
            // such as the "1" the confirm button passes, shows a toast. Both return false.
            if (isGreater) {
                if (comingFrom == "") {
                    setCurrentTime()
                    false
                } else {
                    if (activity != null && !activity!!.isFinishing) {
                        Toast.makeText(activity, resources.getString(R.string.ac_past_time_error_msg), Toast.LENGTH_SHORT)
                            .show()
                    }
                    false
                }
            } else {
                binding?.timeText?.text = timeText
                true
            }
        } else {
            binding?.timeText?.text = timeText
            true
        }
    }

    /**
     * Emptied by clearCache when the view is destroyed.
     */
    val requestMap = LinkedHashMap<String, Any?>()
    /**
     * Dismisses the remote-operation progress dialog, then shows a result dialog only when the
     * response carries both a title and a message. The dialog's OK button is handled by
     * ScheduleToggleClickListener with 4.
     */
    override fun onScheduleUpdated(evAcCreateUpdateScheduleResponse: AcEvScduleUpdateResponse) {
        dismissSvtProgressDialog()
        evAcCreateUpdateScheduleResponse.result?.title?.let {
            evAcCreateUpdateScheduleResponse.result?.message?.let { it1 ->
                showResultDialog(
                    it,
                    it1
                )
            }
        }
    }

    /**
     * This recomputes isFormUnchanged from scratch by comparing the form fields with
     * viewModel.createUpdateRequest, which buildUpdateRequest populates from the loaded schedule.
     * updateButtonState then uses the flag to keep Update disabled until something differs.
     */
    fun checkFormUnchanged(): Boolean {
        // Reset on every call so the result reflects only the current comparison. Any single
        // mismatch below leaves it false.
        isFormUnchanged = true

        if (driverSeatVentilation != viewModel.createUpdateRequest?.optionSelected?.frontDriverSeatVentilation) {
            isFormUnchanged = false
        }
        if (passengerSeatVentilation != viewModel.createUpdateRequest?.optionSelected?.frontPassengerSeatVentilation) {
            isFormUnchanged = false
        }
        if (defoggerOn != viewModel.createUpdateRequest?.optionSelected?.defoggerOn_st) {
            isFormUnchanged = false
        }

        if (duration != viewModel.createUpdateRequest?.duration) {
            isFormUnchanged = false
        }

        // selectedTime "14:30" becomes "14:30:00", which is the form buildUpdateRequest stores as
        // scheduleTime.
        if (("$selectedTime:00") != viewModel.createUpdateRequest?.scheduleTime) {
            isFormUnchanged = false
        }
        // An empty date is skipped because convertToApiDate would throw on it. A non-empty date is
        // compared in API form, "yyyy-MM-dd".
        if (selectedDate != "") {
            val apiDate = convertToApiDate(selectedDate!!)
            if (apiDate != viewModel.createUpdateRequest?.scheduleDate) {
                isFormUnchanged = false
            }
        }
        if (getTemperatureValue() != viewModel.createUpdateRequest?.temperature?.toDouble().toString()) {
            isFormUnchanged = false
        }
        if (defrosterOn != viewModel.createUpdateRequest?.defrosterOn_st) {
            isFormUnchanged = false
        }
        if (acOn != viewModel.createUpdateRequest?.acOn_st) {
            isFormUnchanged = false
        }
        // Days are compared only in repeat mode, and order does not matter, because each original
        // day is looked up in the current list. For example "1,3" and "3,1" match, while "1,3" and
        // "1" differ in size and count as a change.
        if (!isOneTime) {
            var originalDays: List<String>? = null
            if (scheduleDetails?.selectedDays != "") {
                originalDays = scheduleDetails?.selectedDays?.split(",")?.dropLastWhile { it.isEmpty() }
            }

            var currentDays: List<String>? = null
            val selectedDays = getSelectedDaysString()
            if (selectedDays != "") {
                currentDays = selectedDays.split(",").dropLastWhile { it.isEmpty() }
            }

            var allDaysMatch = true
            // If both sides are empty, both lists stay null and their sizes compare equal as null,
            // so the days count as matching.
            if (originalDays?.size != currentDays?.size) {
                allDaysMatch = false
            } else if (originalDays != null && currentDays != null) {
                // Sizes are equal here, so indexing originalDays with currentDays' indices stays
                // in range.
                for (i in currentDays.indices) {
                    if (!currentDays.contains(originalDays[i])) {
                        allDaysMatch = false
                    }
                }
            }

            if (!allDaysMatch) {
                isFormUnchanged = false
            }
        }
        return isFormUnchanged
    }


    /**
     * Turns the API timestamp into the "dd/MM/yy" form the rest of the form uses. The 'Z' is a
     * quoted literal, so the value is read in the device's default time zone. A string that does
     * not fit the pattern makes parse throw ParseException, which is not caught here.
     */
    fun setScheduleDateFromApi(scheduleDate: String) {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val date = df.parse(scheduleDate)
        val formatDate = SimpleDateFormat("dd/MM/yy")
        val formatedDate = formatDate.format(date)
        binding?.dateText?.text = formatedDate
        selectedDate = formatedDate
    }

    /**
     * Flips the button. When it was selected, the day is removed and the text goes white;
     * otherwise the day is added once and the text takes the selected colour. The last argument is
     * not read. The final updateButtonState uses whatever isFormUnchanged holds at that moment, so
     * the onClick day handlers call checkFormUnchanged and updateButtonState again afterwards.
     */
    fun toggleDaySelection(dayButton: Button, dayNumber: Int, dayNumberSelected: Int) {
        if (dayButton.isSelected) {
            addedWeekList.remove(dayNumber)
            dayButton.isSelected = false
            activity?.resources?.let { dayButton.setTextColor(it.getColor(R.color.white, activity?.theme)) }
        } else {
            if (!addedWeekList.contains(dayNumber)) {
                addedWeekList.add(dayNumber)
            }
            dayButton.isSelected = true

            activity?.resources?.let { dayButton.setTextColor(it.getColor(R.color.days_selected_border, activity?.theme)) }
        }
        Log.e("MESSAGE", addedWeekList.size.toString())
        updateButtonState()
    }

    /**
     * Reads error[0], so the response needs at least one error entry.
     */
    override fun onUpdateError(errorResponse: ErrorResponse) {
        Toast.makeText(context, errorResponse.error[0].errorMessage, Toast.LENGTH_LONG).show()
    }


    /**
     * Confirm is routed through ScheduleEntryClickListener with 3 and cancel through
     * ScheduleEntrySecondChoiceClickListener with 3. The dialog is skipped while another one fills
     * errorDialog.
     */
    fun showDiscardDialog() {
        val message = resources.getString(R.string.discard_trip_planning_message)
        if (errorDialog == null && activity != null && !activity!!.isFinishing) {
            errorDialog = DialogUtils.showTwoButtonDialog(
                activity,
                resources.getString(R.string.discard_changes_dialog_title),
                message,
                resources.getString(R.string.battery_yes),
                ScheduleEntryClickListener(this, 3),
                resources.getString(R.string.battery_no),
                ScheduleEntrySecondChoiceClickListener(this, 3)
            )
            errorDialog?.show()
        }
    }

    /**
     * The OK button goes to ScheduleToggleClickListener with 4. Nothing is shown while errorDialog
     * is already set or the activity is finishing.
     */
    fun showResultDialog(title: String, message: String) {
        if (errorDialog == null && activity != null && !activity!!.isFinishing) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                title,
                message,
                resources.getString(R.string.okay),
                ScheduleToggleClickListener(this, 4)
            )
            errorDialog?.show()
        }
    }

    /**
     * Same flow as onScheduleUpdated. It closes the progress dialog opened by the delete branch of
     * submitSchedule, then shows the result only when title and message are both present.
     */
    override fun onScheduleDeleted(deleteAcEvScheduleDeleteResponse: DeleteAcEvScduleDeleteResponse) {
        dismissSvtProgressDialog()
        deleteAcEvScheduleDeleteResponse.result?.title?.let {
            deleteAcEvScheduleDeleteResponse.result?.message?.let { it1 ->
                showResultDialog(
                    it,
                    it1
                )
            }
        }
    }

    /**
     * Code 111087 sends the user to PIN verification. Code 111035 shows nothing. Any other code
     * shows the first error in a one-button dialog whose OK is handled by
     * ScheduleToggleClickListener with 5.
     */
    override fun onDeleteError(errorResponse: ErrorResponse) {
        if (errorResponse.error[0].responseCode != 111087) {
            if (errorResponse.error.isNotEmpty()) {
                if (errorResponse.error[0].responseCode != 111035 && errorDialog == null && activity != null && !activity!!.isFinishing) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        ScheduleToggleClickListener(this, 5)
                    )
                    errorDialog?.show()
                }
            }
        } else {
            navigateToVerifyPin()
        }
    }

    /**
     * Shows the response message as a long toast.
     */
    override fun onSuccess(result: BaseResponse) {
        Toast.makeText(context, result.result.message, Toast.LENGTH_LONG).show()
    }

    /**
     * Calls onPause and then onResume directly to rerun their header, menu and listener setup.
     * onPause removes the dashboard listener and onResume adds it back.
     */
    override fun onDismiss() {
        onPause()
        onResume()
    }

    /**
     * Rebuilds day selection from a string such as "1,3,5,". An empty string selects nothing,
     * trailing empty pieces are dropped, and values outside "1" to "7" are ignored. It clears
     * addedWeekList but not the buttons, and toggleDaySelection flips state, so the buttons must
     * start unselected for the days to end up selected.
     */
    fun selectDaysFromString(selectedDaysString: String?) {
        addedWeekList.clear()
        val stringArray =
            if (selectedDaysString == "") null else selectedDaysString?.split(",")?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
        stringArray?.forEach {
            when (it) {
                "1" -> binding?.daysLayout?.findViewById<Button>(R.id.btnMonday)
                    ?.let { it1 -> toggleDaySelection(it1, 1, 1) }
                "2" -> binding?.daysLayout?.findViewById<Button>(R.id.btnTuesday)
                    ?.let { it1 -> toggleDaySelection(it1, 2, 1) }
                "3" -> binding?.daysLayout?.findViewById<Button>(R.id.btnWednesday)
                    ?.let { it1 -> toggleDaySelection(it1, 3, 1) }
                "4" -> binding?.daysLayout?.findViewById<Button>(R.id.btnThursday)
                    ?.let { it1 -> toggleDaySelection(it1, 4, 1) }
                "5" -> binding?.daysLayout?.findViewById<Button>(R.id.btnFriday)?.let { toggleDaySelection(it, 5, 1) }

                "6" -> binding?.daysLayout?.findViewById<Button>(R.id.btnSaturday)
                    ?.let { it1 -> toggleDaySelection(it1, 6, 1) }
                "7" -> binding?.daysLayout?.findViewById<Button>(R.id.btnSunday)
                    ?.let { it1 -> toggleDaySelection(it1, 7, 1) }
            }
        }
    }

    /**
     * Wires the shared DashboardViewModel observers first, because update mode and the return from
     * PIN verification both depend on data arriving through them. Then it sets up create mode, the
     * listeners and the seat-ventilation layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // DashboardViewModel is scoped to the activity, so values written before switching to
        // VerifyMPinFragment are still there when this fragment's view is created again.
        dashBoardViewModel = activity?.let { ViewModelProvider(it).get(DashboardViewModel::class.java) }
            ?: throw Exception("Invalid Activity")

        // In update mode the arrival of schedule details is what triggers setupCreateMode. Because
        // entryStatus is not the create status, it runs the else branch that fills the form from
        // the schedule. In create mode the details are stored but the form is left alone.
        dashBoardViewModel?.evAcScheduleDetails?.observe(viewLifecycleOwner, LiveDataDispatchObserver(19) { details ->
            scheduleDetails = details as scheduleDetails?
            if (details != null && entryStatus == resources.getString(R.string.schedule_entry_update_status)) setupCreateMode()
        })

        // Restores the delete request that navigateToVerifyPin stored before leaving for PIN
        // entry.
        dashBoardViewModel?.evAcDeleteRequest?.observe(viewLifecycleOwner, LiveDataDispatchObserver(20) { request ->
            if (request != null) {
                viewModel.deleteListingRequest = request as EvAcDeleteScheduleListingRequest
            }
        })
        // Restores the create or update request parked by navigateToVerifyPin. In update mode this
        // also becomes the baseline that checkFormUnchanged reads.
        dashBoardViewModel?.evAcCreateUpdateRequest?.observe(viewLifecycleOwner, ScreenLiveDataObserver(24) { request ->
            if (request != null) {
                viewModel.createUpdateRequest = request as EvAcCreateUpdateScheduleRequest
            }
        })
        // navigateToVerifyPin passes the schedule id through setErrorMessage. Values arriving on
        // statusMessage are taken here as that id and cast to String.
        dashBoardViewModel?.statusMessage?.observe(viewLifecycleOwner, LiveDataDispatchObserver(20) { scheduleId ->
            if (scheduleId != null) {
                viewModel.scheduleId = scheduleId as String
            }
        })
        // The key that VerifyMPinFragment hands back also sends on the pending save
        dashBoardViewModel?.statusMessage?.observe(viewLifecycleOwner, PinKeyObserver(this))

        // Create mode is set up here. Update mode is set up through setupCreateMode's else branch
        // once the observer above has the schedule to edit.
        if(entryStatus == resources.getString(R.string.schedule_entry_create_status)){
            setupCreateMode()
        }

        // The tri-state boxes do not take taps themselves. Their rows carry the click listeners
        // set below.
        binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isClickable = false
        binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isClickable = false
        binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isClickable = false
        binding?.singleSeatVentilationRow?.findViewById<CheckboxTriStates>(R.id.checkb)?.isClickable = false

        // The grey thumb marks the slider as locked while the defroster is on; the white thumb is
        // used otherwise.
        seekBarAcWhiteThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar, null)
        seekBarAcGreyThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar_gray, null)


        binding?.daysLayout?.findViewById<Button>(R.id.btnMonday)?.setOnClickListener(this)
        binding?.daysLayout?.findViewById<Button>(R.id.btnTuesday)?.setOnClickListener(this)
        binding?.daysLayout?.findViewById<Button>(R.id.btnWednesday)?.setOnClickListener(this)
        binding?.daysLayout?.findViewById<Button>(R.id.btnThursday)?.setOnClickListener(this)
        binding?.daysLayout?.findViewById<Button>(R.id.btnFriday)?.setOnClickListener(this)
        binding?.daysLayout?.findViewById<Button>(R.id.btnSaturday)?.setOnClickListener(this)
        binding?.daysLayout?.findViewById<Button>(R.id.btnSunday)?.setOnClickListener(this)
        binding?.startTimePicker?.setOnClickListener(this)
        binding?.durationPicker?.setOnClickListener(this)
        binding?.datePickerLayout?.setOnClickListener(this)
        binding?.confirmBtn?.setOnClickListener(this)

        // A max of 30 gives half-degree steps from 17.5 to 32.5, matching the mapping in
        // updateTemperatureSlider.
        binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.max = 30

        binding?.scrollView?.setOnTouchListener(ScrollViewTouchListener(this))
        binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.setOnTouchListener(ScrollViewResetTouchListener(this))


        // Slider changes are handled by TemperatureSeekBarListener, which gets this fragment.
        binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.setOnSeekBarChangeListener(TemperatureSeekBarListener(this))

        binding?.let { setTypefaces(it.driverText, it.passengerText, false, false) }


        binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.setOnClickListener(ScheduleEntryClickListener(this, 0))

        binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setOnClickListener(ScheduleEntrySecondChoiceClickListener(this, 0))

        binding?.acRow?.setOnClickListener(ScheduleToggleClickListener(this, 0))

        binding?.defrosterRow?.setOnClickListener(ScheduleEntryClickListener(this, 1))

        binding?.defoggerRow?.setOnClickListener(ScheduleEntrySecondChoiceClickListener(this, 1))

        binding?.singleSeatVentilationRow?.setOnClickListener(ScheduleToggleClickListener(this, 1))

        binding?.singleSeatVentilationRow?.setOnClickListener(ScheduleEntryClickListener(this, 2))

        binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.setOnClickListener(ScheduleEntrySecondChoiceClickListener(this, 2))

        binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.setOnClickListener(ScheduleToggleClickListener(this, 2))

        binding?.seatVentilationContainer?.visibility = View.VISIBLE

        // Both seats allowed shows the dual toggles. One seat shows the single row with a driver
        // or passenger title. Neither hides the whole seat-ventilation container.
        val dsvtAllowed = isDriverSeatVentilationAllowed
        val psvtAllowed = isPassengerSeatVentilationAllowed

        when {
            dsvtAllowed && psvtAllowed -> {
                binding?.singleSeatVentilationRow?.visibility = View.GONE
                binding?.dualSeatVentilationLayout?.visibility = View.VISIBLE
            }
            dsvtAllowed -> {
                binding?.singleSeatVentilationRow?.visibility = View.VISIBLE
                binding?.dualSeatVentilationLayout?.visibility = View.GONE
                binding?.seatVentilationTitle?.text = resources.getString(R.string.seat_ventilation_driver)
            }
            psvtAllowed -> {
                binding?.singleSeatVentilationRow?.visibility = View.VISIBLE
                binding?.dualSeatVentilationLayout?.visibility = View.GONE
                binding?.seatVentilationTitle?.text = activity?.resources?.getString(R.string.seat_ventilation_pass)
            }
            else -> {
                binding?.seatVentilationContainer?.visibility = View.GONE
            }
        }

    }

    /**
     * The create branch applies defaults and keeps any date or time the fields already hold, since
     * those fields outlive a recreated view. The else branch is update mode. It loads every field
     * from scheduleDetails and must end with buildUpdateRequest.
     */
    fun setupCreateMode() {
        if (entryStatus == resources.getString(R.string.schedule_entry_create_status)) {
            binding?.confirmBtn?.text = resources.getString(R.string.schedule)

            // The label matches the default duration of "10".
            binding?.durationText?.text = "10 min"

            binding?.updateModeLayout?.visibility = View.GONE


            // An empty date or time means nothing was chosen yet, so today and the rounded current
            // time are used.
            if (selectedDate == "") {
                setCurrentDate()
            } else {
                binding?.dateText?.text = selectedDate
            }

            if (selectedTime == "") {
                setCurrentTime()
            } else {
                binding?.timeText?.text = selectedTime?.let { convertTo12HourFormat(it) }
            }

            binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = true
            binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = false

            binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
            binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                ?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)

            // The defroster is checked first and takes priority over AC. It sets 25.0 with the
            // grey thumb; otherwise 20.0 is used, which is slider progress 5.
            if (defrosterOn == "1") {
                binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = true
                updateTemperatureSlider(25.0)
                binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = seekBarAcGreyThumb
            } else if (acOn == "1") {
                binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
                updateTemperatureSlider(20.0)
            } else {
                binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
                updateTemperatureSlider(20.0)
            }

            // With exactly one seat allowed, both seat flags drive the same single checkbox. The
            // passenger block runs second and decides its final state: driver "1" with passenger
            // "0" ends unchecked. With both seats allowed, each flag sets its own tri-state
            // toggle.
            if (driverSeatVentilation == "1") {
                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
                }
            } else {
                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
                }
            }

            if (passengerSeatVentilation == "1") {
                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
                }
            } else {
                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
                }
            }

            if (defoggerOn == "1") {
                binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
            } else {
                binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            }

            // In create mode the button state depends only on which features are on and, in repeat
            // mode, on the selected days.
            updateButtonState()
        } else {
            // Update mode starts with the button disabled, using the light text colour. It is
            // enabled only once updateButtonState sees that checkFormUnchanged found a difference.
            binding?.confirmBtn?.text = resources.getString(R.string.update)

            binding?.confirmBtn?.setTextColor(resources.getColor(R.color.lightTextColor, activity?.theme))

            binding?.confirmBtn?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn, activity?.theme)
            binding?.confirmBtn?.isEnabled = false
            binding?.confirmBtn?.contentDescription = "#%06X".format(0xFFFFFF and 393256)


            binding?.updateModeLayout?.visibility = View.VISIBLE

            // Duration comes from the stored schedule and also replaces the default "10", so the
            // duration picker opens at the stored value.
            binding?.durationText?.text = "${scheduleDetails?.duration} min"
            duration = scheduleDetails?.duration

            // Both an empty string and null skip the date. Null is skipped by the let.
            if (scheduleDetails?.scheduleDate != "") {
                scheduleDetails?.scheduleDate?.let { setScheduleDateFromApi(it) }
            }

            if (scheduleDetails?.scheduleTime != "") {
                scheduleDetails?.scheduleTime?.let {
                    // The stored time is parsed with "HH", a 24-hour pattern, from a
                    // seconds-bearing string. It yields both the 12-hour label for display and the
                    // "HH:mm" value kept in selectedTime.
                    val inputFormat = SimpleDateFormat("HH:mm:ss")
                    val displayFormat = SimpleDateFormat("hh:mm a")
                    val outputFormat = SimpleDateFormat("HH:mm")
                    var date: String? = null
                    var time24Hour: String? = null
                    try {
                        date = displayFormat.format(inputFormat.parse(it))
                        time24Hour = outputFormat.format(inputFormat.parse(it))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }


                    binding?.timeText?.text = date
                    selectedTime = time24Hour
                }
            }

            // Only "N" means one-time. Any other value, null included, opens repeat mode and
            // selects the stored days.
            if (scheduleDetails?.isRepeatSelected == "N") {
                binding?.oneTimeDateLayout?.visibility = View.VISIBLE
                binding?.repeatDaysLayout?.visibility = View.GONE
                isOneTime = true
                binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = true
                binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = false
                binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)
                    ?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
                binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                    ?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
            } else {
                binding?.oneTimeDateLayout?.visibility = View.GONE
                binding?.repeatDaysLayout?.visibility = View.VISIBLE
                isOneTime = false
                binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = false
                binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = true
                binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)
                    ?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
                binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                    ?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
                selectDaysFromString(scheduleDetails?.selectedDays)
            }

            // AC is applied first. The defroster block below can override it, which leaves acOn
            // "0" and defrosterOn "1" when the schedule stored both as "1".
            if (scheduleDetails?.acOn_st == "1") {
                binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
                defrosterOn = "0"
                acOn = "1"
            } else {
                binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                acOn = "0"
            }

            // With the defroster on, the temperature is fixed at 25.0 and the slider is greyed and
            // disabled. Otherwise the slider is re-enabled with the white thumb and shows the
            // stored temperature.
            if (scheduleDetails?.defrosterOn_st == "1") {
                binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = true
                binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                defrosterOn = "1"
                acOn = "0"
                updateTemperatureSlider(25.0)
                binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = seekBarAcGreyThumb
                binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.setEnabled(false)
            } else {
                binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
                defrosterOn = "0"
                binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = seekBarAcWhiteThumb
                binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.setEnabled(true)
                // A missing or empty stored temperature falls back to 20.0, which is progress 5
                // with the label "20.0".
                if (scheduleDetails?.temperature == null) {
                    updateTemperatureSlider(20.0)
                } else if (scheduleDetails?.temperature!!.isEmpty()) {
                    updateTemperatureSlider(20.0)
                } else {
                    updateTemperatureSlider(scheduleDetails?.temperature?.toDouble())
                }
            }
            // Sets the driver flag from the schedule as well as the control, because
            // checkFormUnchanged and the request both read the flag and not the view.
            if (scheduleDetails?.options_selected?.frontDriverSeatVentilation == "1") {
                driverSeatVentilation = "1"
                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
                }
            } else {
                driverSeatVentilation = "0"
                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
                }
            }
            if (scheduleDetails?.options_selected?.frontPassengerSeatVentilation == "1") {
                passengerSeatVentilation = "1"
                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
                }
            } else {
                passengerSeatVentilation = "0"

                if (isDriverSeatVentilationAllowed && !isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                } else if (!isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                }
                if (isDriverSeatVentilationAllowed && isPassengerSeatVentilationAllowed) {
                    setSeatVentilationState(binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
                }
            }


            if (scheduleDetails?.options_selected?.defoggerOn_st == "1") {
                defoggerOn = "1"
                binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
            } else {
                defoggerOn = "0"
                binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            }
            // This must run last. It snapshots the just-loaded state into
            // viewModel.createUpdateRequest, which is the baseline checkFormUnchanged compares
            // against.
            buildUpdateRequest()
        }
    }

    /**
     * States -1 and 2 disable the toggle. States 0 and 1 leave isEnabled as it was, so this call
     * never enables a toggle again.
     */
    fun setSeatVentilationState(toggle: SeatVantilationTriState?, state: Int) {
        toggle?.state = state
        if ((state == -1 || state == 2) && toggle != null) {
            toggle.isEnabled = false
        }
        Log.e("MESSAGE", "handleSeatVantilationPassengerState${toggle?.state}")
    }

    /**
     * Empties the day list and returns all seven buttons to unselected with white text. It does
     * not call updateButtonState.
     */
    fun clearDaySelection() {
        addedWeekList.clear()

        val dayButtons = listOf(
            R.id.btnMonday,
            R.id.btnTuesday,
            R.id.btnWednesday,
            R.id.btnThursday,
            R.id.btnFriday,
            R.id.btnSaturday,
            R.id.btnSunday
        )

        dayButtons.forEach { buttonId ->
            binding?.daysLayout?.findViewById<Button>(buttonId)?.isSelected = false
            activity?.resources?.let {
                val color = it.getColor(
                    R.color.white,
                    activity?.theme
                )
                binding?.daysLayout?.findViewById<Button>(buttonId)?.setTextColor(color)
            }
        }

    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {

    }

    /**
     * Detaching the navigator and dropping the binding mean view-model callbacks that arrive later
     * cannot reach views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // onResume sets the navigator again when it finds it null.
        viewModel.setNavigator(null)
        binding = null
        clearCache()
    }

    /**
     * Injection runs before super.onAttach, so the lateinit fields such as dashboardActivity are
     * set before the bottom navigation is hidden below.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    /**
     * Parks the pending delete request, create/update request and schedule id in the
     * activity-scoped DashboardViewModel. It then replaces the container with VerifyMPinFragment
     * on the back stack. When this fragment's view comes back, the observers in onViewCreated
     * restore those values into viewModel.
     */
    fun navigateToVerifyPin() {
        dashBoardViewModel?.evAcDeleteRequest?.value = viewModel.deleteListingRequest

        dashBoardViewModel?.evAcCreateUpdateRequest?.value = viewModel.createUpdateRequest

        dashBoardViewModel?.setErrorMessage(viewModel.scheduleId)

        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            // A static field set before the PIN fragment is created, telling it which screen sent
            // the user.
            VerifyMPinFragment.sourceScreen = "ClimateControlCreateOrUpdateScheduleFragment"

            val bundle = Bundle()
            val fragment: Fragment = VerifyMPinFragment()
            fragment.arguments = bundle
            transaction.replace(R.id.fragment_container, fragment, null)
            transaction.setReorderingAllowed(true)
            transaction.addToBackStack(CreateUpdateClimateControlFragment::class.java.canonicalName)
            transaction.commit()
        }
    }

    /**
     * "1" creates a schedule, "2" updates one (adding reservationId and isEdit), and "3" deletes
     * one by reservationId. Any other id does nothing. Without a non-empty "r_key" preference, the
     * request is not built and the user goes to PIN verification instead. With no connection,
     * nothing is sent and no progress dialog is shown.
     */
    fun submitSchedule(scheduleId: String?) {
        viewModel.scheduleId = scheduleId

        // The default "" counts as missing, the same as null.
        val rKey = preferenceManager.getStringPref("r_key", "")

        if (rKey != null && !TextUtils.isEmpty(rKey)) {
            when (scheduleId) {
                "1" -> {
                    val createUpdateRequest = EvAcCreateUpdateScheduleRequest()

                    val optionSelected = EvAcCreateUpdateScheduleRequest.OptionSelected()
                    optionSelected.defoggerOn_st = defoggerOn
                    optionSelected.frontDriverSeatVentilation = driverSeatVentilation
                    optionSelected.frontPassengerSeatVentilation = passengerSeatVentilation

                    createUpdateRequest.optionSelected = optionSelected

                    // selectedDate!! means a one-time schedule needs a date at this point; a null
                    // date throws. Repeat schedules send an empty date.
                    createUpdateRequest.scheduleDate = if (isOneTime) convertToApiDate(selectedDate!!) else ""
                    createUpdateRequest.scheduleTime = "$selectedTime:00"


                    if (defrosterOn == "1") {
                        createUpdateRequest.temperature = defaultTemperature
                    } else {
                        createUpdateRequest.temperature = getTemperatureValue()
                    }

                    // This flag is true when the one-time checkbox is checked, and that case sends
                    // isRepeatSelected "N" with no days. Otherwise "Y" is sent with the
                    // comma-joined day numbers.
                    val isRepeat = binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true
                        if (isRepeat) {
                            createUpdateRequest.isRepeatSelected = "N"
                            createUpdateRequest.selectedDays = ""
                        }else{
                            createUpdateRequest.isRepeatSelected = "Y"
                            createUpdateRequest.selectedDays = getSelectedDaysString()
                        }


                    createUpdateRequest.duration = duration

                    // acOn_st is always the inverse of defrosterOn here, whatever the acOn field
                    // holds.
                    if (defrosterOn == "1") {
                        createUpdateRequest.acOn_st = "0"
                        createUpdateRequest.defrosterOn_st = "1"
                    } else {
                        createUpdateRequest.acOn_st = "1"
                        createUpdateRequest.defrosterOn_st = "0"
                    }

                    // Create and update always send active "Y". buildUpdateRequest instead copies
                    // isActive from the stored schedule.
                    createUpdateRequest.active = "Y"
                    viewModel.createUpdateRequest = createUpdateRequest
                    activity?.let {
                        // isConnected stays false when no NetworkChecker instance exists or its
                        // isConnected() returns null.
                        var isConnected = false
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(it)
                        if (networkChecker != null) {
                            val context = networkChecker.context
                            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                                isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                            }
                        }
                        // The request runs in the view model's coroutine scope, after the generic
                        // loading progress is shown.
                        if (isConnected) {
                            viewModel.getNavigator()?.showProgress()
                            val scheduleCreateUpdate = CreateChargeScheduleCoroutine(viewModel, createUpdateRequest)
                            viewModel.viewModelScope.launch { scheduleCreateUpdate() }
                        }
                    }
                }
                "2" -> {
                    // Same steps as create, plus reservationId from the loaded schedule and isEdit
                    // "1". The update coroutine is launched instead of the create one.
                    val createUpdateRequest = EvAcCreateUpdateScheduleRequest()

                    val optionSelected = EvAcCreateUpdateScheduleRequest.OptionSelected()
                    optionSelected.defoggerOn_st = defoggerOn
                    optionSelected.frontDriverSeatVentilation = driverSeatVentilation
                    optionSelected.frontPassengerSeatVentilation = passengerSeatVentilation

                    createUpdateRequest.optionSelected = optionSelected

                    createUpdateRequest.scheduleDate = if (isOneTime) convertToApiDate(selectedDate!!) else ""
                    createUpdateRequest.reservationId = scheduleDetails?.reservationId
                    createUpdateRequest.scheduleTime = "$selectedTime:00"
                    createUpdateRequest.isEdit = "1"


                    if (defrosterOn == "1") {
                        createUpdateRequest.temperature = defaultTemperature
                    } else {
                        createUpdateRequest.temperature = getTemperatureValue()
                    }

                    val isRepeat = binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true
                    if (isRepeat) {
                        createUpdateRequest.isRepeatSelected = "N"
                        createUpdateRequest.selectedDays = ""
                    }else{
                        createUpdateRequest.isRepeatSelected = "Y"
                        createUpdateRequest.selectedDays = getSelectedDaysString()
                    }


                    createUpdateRequest.duration = duration

                    if (defrosterOn == "1") {
                        createUpdateRequest.acOn_st = "0"
                        createUpdateRequest.defrosterOn_st = "1"
                    } else {
                        createUpdateRequest.acOn_st = "1"
                        createUpdateRequest.defrosterOn_st = "0"
                    }

                    createUpdateRequest.active = "Y"
                    viewModel.createUpdateRequest = createUpdateRequest
                    activity?.let {
                        var isConnected = false
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(it)
                        if (networkChecker != null) {
                            val context = networkChecker.context
                            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                                isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                            }
                        }
                        if (isConnected) {
                            viewModel.getNavigator()?.showProgress()
                            val scheduleCreateUpdate = UpdateChargeScheduleCoroutine(viewModel, createUpdateRequest)
                            viewModel.viewModelScope.launch { scheduleCreateUpdate() }
                        }
                    }
                }
                "3" -> {
                    // Delete sends only the reservation id of the loaded schedule.
                    val deleteListingRequest = EvAcDeleteScheduleListingRequest()
                    deleteListingRequest.reservationId = scheduleDetails?.reservationId
                    viewModel.deleteListingRequest = deleteListingRequest
                    activity?.let {
                        var isConnected = false
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(it)
                        if (networkChecker != null) {
                            val context = networkChecker.context
                            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                                isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                            }
                        }
                        if (isConnected) {
                            // The delete path shows the remote-operation progress, which
                            // onScheduleDeleted dismisses.
                            showSvtProgress()
                            val scheduleCreateUpdate = DeleteGetChargeScheduleCoroutine(viewModel, deleteListingRequest)
                            viewModel.viewModelScope.launch { scheduleCreateUpdate() }
                        }
                    }
                }
            }
        } else {
            navigateToVerifyPin()
        }
    }

    /**
     * Opens the material time picker in 12-hour mode (the false argument), preset to the given
     * hour and minute, or 0 when they are null. The chosen time updates both the label and
     * selectedTime, then re-runs the change check and the button state.
     */
    fun showTimePicker(reportedHour: Int?, reportedMinute: Int?) {
        // present the time picker
        val calendar = Calendar.getInstance(Locale.getDefault())
        val timePickerDialog: com.wdullaer.materialdatetimepicker.time.TimePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
            object : com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
                // The picked time is shown as "hh:mm a" and kept in selectedTime as "HH:mm".
                override fun onTimeSet(view: com.wdullaer.materialdatetimepicker.time.TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
                    calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                    calendar[Calendar.MINUTE] = minute
                    binding?.timeText?.text = SimpleDateFormat("hh:mm a", Locale.US).format(calendar.time)
                    selectedTime = SimpleDateFormat("HH:mm", Locale.US).format(calendar.time)
                    isFormUnchanged = checkFormUnchanged()
                    updateButtonState()
                }
            },
            reportedHour ?: 0, reportedMinute ?: 0, false
        )

        // An hour interval of 1 and a minute interval of 5 limit minutes to multiples of 5,
        // matching the rounding in setCurrentTime.
        timePickerDialog.setTimeInterval(1, 5)
        timePickerDialog.setAccentColor(Color.parseColor("#00574B"))
        timePickerDialog.setTitle("")
        activity?.supportFragmentManager?.let { timePickerDialog.show(it, "time picker") }
    }

    /**
     * Hides every toolbar action except one. Update mode shows the trash action; create mode shows
     * the blank placeholder instead. Taps on the trash action view go to
     * ScheduleToggleClickListener with 3.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        menu.findItem(R.id.action_merge_trips).setVisible(false)
        menu.findItem(R.id.action_setting).setVisible(false)
        menu.findItem(R.id.action_filter).setVisible(false)
        menu.findItem(R.id.action_logout).setVisible(false)
        menu.findItem(R.id.action_info).setVisible(false)
        menu.findItem(R.id.action_call).setVisible(false)

        if (entryStatus == resources.getString(R.string.schedule_entry_update_status)) {
            menu.findItem(R.id.action_trash).setVisible(true)
            menu.findItem(R.id.action_blank).setVisible(false)
        } else {
            menu.findItem(R.id.action_trash).setVisible(false)
            menu.findItem(R.id.action_blank).setVisible(true)
        }

        menu.findItem(R.id.action_close).setVisible(false)

        menu.findItem(R.id.action_charging_history).setVisible(false)

        // findItem returns null when the menu has no such item, and the !! then throws.
        val trashItem = menu.findItem(R.id.action_trash)!!
        val actionView = trashItem.actionView
        actionView?.setOnClickListener(ScheduleToggleClickListener(this, 3))
    }

    /**
     * viewModel is used here, so it must already be injected, which onAttach does before this
     * runs. The arguments read below set entryStatus, the agreement flag and the two seat
     * permissions before onViewCreated reads them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Adjust-pan keeps the window from resizing when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate<ScheduleFragmentBinding>(
            inflater, R.layout.fragment_create_update_climate_control, container, false, null
        )
        binding?.setViewModel()
        viewModel.setNavigator(this)

        // The argument keys are themselves string resources, so caller and fragment must use the
        // same resource names.
        arguments?.getString(resources.getString(R.string.entry_status))?.let { entryStatus = it }

        arguments?.getString(resources.getString(R.string.displayCustAgreementPopup))?.let {
            displayAgreementPopup = it
        }

        // getBoolean returns false for a missing key, so a seat is treated as not allowed unless
        // the caller says otherwise.
        arguments?.let {
            isDriverSeatVentilationAllowed = it.getBoolean(resources.getString(R.string.isDriverSeatVentillationAllowed))
        }
        arguments?.let {
            isPassengerSeatVentilationAllowed = it.getBoolean(resources.getString(R.string.isPassengerSeatVentillationAllowed))
        }

        ListenerRegistry.addListener(DialogVisibilityCallback(this))
        // Tying the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed.
        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
        return binding?.root
    }


    /**
     * Removes the dashboard listener that onResume adds and puts the toolbar back into this
     * screen's state. Unlike onCreateOptionsMenu, the blank action stays visible in both modes.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        menu?.let {
            it.findItem(R.id.action_merge_trips).setVisible(false)
            it.findItem(R.id.action_setting).setVisible(false)
            it.findItem(R.id.action_filter).setVisible(false)
            it.findItem(R.id.action_logout).setVisible(false)
            it.findItem(R.id.action_info).setVisible(false)
            it.findItem(R.id.action_call).setVisible(false)


            if (entryStatus == resources.getString(R.string.schedule_entry_update_status)) {
                it.findItem(R.id.action_trash).setVisible(true)
            } else {
                it.findItem(R.id.action_trash).setVisible(false)
            }
            it.findItem(R.id.action_blank).setVisible(true)
            it.findItem(R.id.action_close).setVisible(false)
            it.findItem(R.id.action_charging_history).setVisible(false)
        }
    }

    /**
     * Sets today as both the label and the selected date. The "dd/MM/yy" pattern matches
     * getCurrentDate, so validateTime sees it as today.
     */
    fun setCurrentDate() {

        val date = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(date)
        binding?.dateText?.text = dateFormat
        startDate = dateFormat
        selectedDate = dateFormat
    }

    /**
     * Rounds the current minute up to the next multiple of 5 using its last digit; 0 and 5 stay as
     * they are. For example 12 becomes 15 and 7 becomes 10. 58 becomes 60, which the lenient
     * Calendar rolls into the next hour at :00; at 23:58 the result is 00:00, while the chosen
     * date stays as it was.
     */
    fun setCurrentTime() {
        val rightNow = Calendar.getInstance()
        val min = rightNow[Calendar.MINUTE]
        // min.toString() has no leading zero, so for 7 the last digit is 7 and the minute still
        // rounds to 10.
        if (min.toString().last().digitToInt() == 0 || min.toString().last().digitToInt() == 5) {
            rightNow.set(Calendar.MINUTE, min)
        }
        if (min.toString().last().digitToInt() in 1..4) {
            val add = min + (5 - min.toString().last().digitToInt())
            rightNow.set(Calendar.MINUTE, add)
        }
        if (min.toString().last().digitToInt() in 6..9) {
            val add = min + (10 - min.toString().last().digitToInt())
            rightNow.set(Calendar.MINUTE, add)
        }

        val sdf = SimpleDateFormat("HH:mm", Locale.US)
        val sdf1 = SimpleDateFormat("hh:mm a", Locale.US)
        val localtime = sdf1.format(rightNow.time)
        binding?.timeText?.text = localtime

        val ts = sdf.format(rightNow.time)
        selectedTime = ts
    }



    /**
     * Does nothing when suppressed or when the error list is empty. Code 111087 goes to PIN
     * verification, code 111035 is silent, and any other code shows the first error in a
     * one-button dialog whose OK is handled by ScheduleEntryClickListener with 6.
     */
    override fun onGeneralError(errorResponse: ErrorResponse) {
        if (!suppressErrorDialog && errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode != 111087) {
                if (errorResponse.error[0].responseCode != 111035 && errorDialog == null && activity != null && !activity!!.isFinishing) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        activity?.resources?.getString(R.string.ok),
                        ScheduleEntryClickListener(this, 6)
                    )
                    errorDialog?.show()
                }
            } else {
                navigateToVerifyPin()
            }
        }
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Routes taps from the time, duration and date pickers, the confirm button and the seven day
     * buttons. Other view ids are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.startTimePicker -> {
                // selectedTime must not be null here. It is normally "HH:mm", and any " AM" or "
                // PM" suffix is stripped before parsing the minute. The 24-hour hour is passed to
                // the picker.
                if (selectedTime!!.isNotEmpty()) {
                    val separatedTime = selectedTime!!.split(":")
                    val hour = separatedTime[0].toInt()
                    val minute = separatedTime[1].replace(" PM", "").replace(" AM","").toInt()
                    showTimePicker(hour, minute)
                } else {
                    // With no stored time, the picker opens at the Calendar.HOUR field, which is 0
                    // to 11, together with the current minute.
                    showTimePicker(Calendar.getInstance()[Calendar.HOUR], Calendar.getInstance()[Calendar.MINUTE])
                }
            }
            // Builds the duration dialog around a picker preset to the current duration. Done is
            // handled by MultiClickListener with the picker and 4; cancel is handled by
            // DismissDialogClickListener with 1.
            R.id.durationPicker -> {
                val dialog = Dialog(context!!)
                if (dialog.window != null) {
                    dialog.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    // requestFeature has to run before setContentView below, or Android throws.
                    dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                }
                dialog.setContentView(R.layout.numberpickerdialog)
                val doneNumber: TextView = dialog.findViewById<View>(R.id.doneNumber) as TextView
                val dismissNumber: TextView = dialog.findViewById<View>(R.id.dismissNumber) as TextView
                val numberPicker: NumberPicker = dialog.findViewById<View>(R.id.numberPicker) as NumberPicker
                val numberPickerMin: NumberPicker = dialog.findViewById<View>(R.id.numberPickerMin) as NumberPicker
                // Values 1 to 20 line up with the 20 labels in durationOptions. wrapSelectorWheel
                // is off, so the wheel stops at both ends.
                numberPicker.maxValue = 20
                numberPicker.minValue = 1
                numberPicker.wrapSelectorWheel = false
                numberPicker.displayedValues = durationOptions
                numberPicker.value = duration?.toInt()!!
                numberPicker.setOnValueChangedListener(this)
                numberPickerMin.displayedValues = minLabels

                doneNumber.setOnClickListener(MultiClickListener(this, numberPicker, dialog, 4))
                dismissNumber.setOnClickListener(DismissDialogClickListener(dialog, 1))
                dialog.show()
            }

            // Opens a date picker at today, or at selectedDate when one is set. minDate is today,
            // so earlier days cannot be picked. The picked date is handled by DateSetHandler with
            // 2.
            R.id.datePickerLayout -> {
                val calendar = Calendar.getInstance()
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    requireActivity(), R.style.DialogTheme,
                    DateSetHandler(calendar, this, 2), year, month, day
                )
                // selectedDate is parsed with Locale.ENGLISH; only the digits of "dd/MM/yy" matter
                // here.
                if (!TextUtils.isEmpty(selectedDate) && selectedDate != null && selectedDate != "") {
                    val sdf = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH)
                    val date = sdf.parse(selectedDate!!)
                    calendar.time = date!!
                    datePickerDialog.datePicker?.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], datePickerDialog)
                }
                val today = Calendar.getInstance()
                datePickerDialog.datePicker.minDate = today.timeInMillis // Restrict past dates


                datePickerDialog.show()
            }


            // Repeat schedules skip the time check. One-time schedules must pass validateTime
            // first, with "1" so that a past time shows a toast instead of resetting. Either path
            // then shows the agreement dialog when it is required, or submits as create ("1") or
            // update ("2") by entry status.
            R.id.confirmBtn -> {
                val checkBTypeRepeat = binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                val isRepeat = checkBTypeRepeat?.isChecked == true
                if (isRepeat) {
                    if(displayAgreementPopup == "true"){
                        showAgreementDialog()
                    }else if(entryStatus == resources.getString(R.string.schedule_entry_create_status)){
                        submitSchedule("1")
                    }else{
                        submitSchedule("2")
                    }
                }else if (selectedTime != "") {
                    // A one-time schedule with an empty selectedTime does nothing on confirm.
                    val isValidate = validateTime(convertTo12HourFormat(selectedTime!!), "1")
                    if (isValidate) {
                        if(displayAgreementPopup == "true"){
                            showAgreementDialog()
                        }else if(entryStatus == resources.getString(R.string.schedule_entry_create_status)){
                            submitSchedule("1")
                        }else{
                            submitSchedule("2")
                        }
                    }
                }
            }

            // The day handlers share one pattern: toggle the day, recompute isFormUnchanged, then
            // refresh the button so it reflects the new comparison.
            R.id.btnMonday -> {
                binding?.daysLayout?.findViewById<Button>(R.id.btnMonday)?.let { toggleDaySelection(it, 1, 1) }
                checkFormUnchanged()
                updateButtonState()
            }

            R.id.btnTuesday -> {
                binding?.daysLayout?.findViewById<Button>(R.id.btnTuesday)?.let { toggleDaySelection(it, 2, 1) }
                checkFormUnchanged()
                updateButtonState()
            }

            R.id.btnWednesday -> {
                binding?.daysLayout?.findViewById<Button>(R.id.btnWednesday)?.let { toggleDaySelection(it, 3, 1) }
                checkFormUnchanged()
                updateButtonState()
            }

            R.id.btnThursday -> {
                binding?.daysLayout?.findViewById<Button>(R.id.btnThursday)?.let { toggleDaySelection(it, 4, 1) }
                checkFormUnchanged()
                updateButtonState()
            }

            R.id.btnFriday -> {
                binding?.daysLayout?.findViewById<Button>(R.id.btnFriday)?.let { toggleDaySelection(it, 5, 1) }
                checkFormUnchanged()
                updateButtonState()
            }

            R.id.btnSaturday -> {
                binding?.daysLayout?.findViewById<Button>(R.id.btnSaturday)?.let { toggleDaySelection(it, 6, 1) }
                checkFormUnchanged()
                updateButtonState()
            }

            R.id.btnSunday -> {
                binding?.daysLayout?.findViewById<Button>(R.id.btnSunday)?.let { toggleDaySelection(it, 7, 1) }
                checkFormUnchanged()
                updateButtonState()
            }
        }
    }

    /**
     * Pops this fragment off the back stack, then calls onDetach directly.
     */
    fun closeFragment() {
        activity?.supportFragmentManager?.popBackStack()
        onDetach()
    }

    /**
     * Enables confirm only when at least one of the six controls is on: either seat toggle in
     * state 1, defroster, defogger, the single seat checkbox, or AC. In update mode the form must
     * also differ from the baseline, and in repeat mode at least one day must be selected. For
     * example, repeat mode with AC checked and no days leaves the button disabled.
     */
    fun updateButtonState() {
        val isSeatVentilationUpChecked =
            binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1
        val isSeatVentilationDownChecked =
            binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1
        val isDefrosterChecked =
            binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked == true
        val isDefoggerChecked = binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == true
        val isClimatePlusChecked = binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == true
        val isClimatePlusBaseChecked = binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == true

        // When nothing is on, the button is disabled with the light text colour whatever the mode
        // or selected days.
        if (isSeatVentilationUpChecked || isSeatVentilationDownChecked || isDefrosterChecked || isDefoggerChecked || isClimatePlusChecked || isClimatePlusBaseChecked) {
            if (binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true) {
                // For one-time schedules, no day check applies. Only update mode with an unchanged
                // form blocks the button.
                if(isFormUnchanged && entryStatus == resources.getString(R.string.schedule_entry_update_status)){
                    binding?.confirmBtn?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn, activity?.theme)

                    binding?.confirmBtn?.isEnabled = false

                    binding?.confirmBtn?.contentDescription = "#%06X".format(0xFFFFFF and 393256)
                }else{
                    binding?.confirmBtn?.background = activity?.resources?.getDrawable(R.drawable.enabled_btn, activity?.theme)
                    binding?.confirmBtn?.isEnabled = true
                    binding?.confirmBtn?.contentDescription = "#%06X".format(0xFFFFFF and 393254)
                }
            } else {
                if(isFormUnchanged && entryStatus == resources.getString(R.string.schedule_entry_update_status)){
                    binding?.confirmBtn?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn, activity?.theme)

                    binding?.confirmBtn?.isEnabled = false

                    binding?.confirmBtn?.contentDescription = "#%06X".format(0xFFFFFF and 393256)
                }else{
                    // In repeat mode the button is disabled until at least one day is in
                    // addedWeekList.
                    if (addedWeekList.size > 0) {
                        binding?.confirmBtn?.background = activity?.resources?.getDrawable(R.drawable.enabled_btn, activity?.theme)
                        binding?.confirmBtn?.isEnabled = true
                        binding?.confirmBtn?.contentDescription = "#%06X".format(0xFFFFFF and 393254)
                    } else {
                        binding?.confirmBtn?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn, activity?.theme)
                        binding?.confirmBtn?.isEnabled = false
                        binding?.confirmBtn?.contentDescription = "#%06X".format(0xFFFFFF and 393256)
                    }
                }
            }
        } else {
            binding?.confirmBtn?.setTextColor(resources.getColor(R.color.lightTextColor, activity?.theme))

            binding?.confirmBtn?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn, activity?.theme)
            binding?.confirmBtn?.isEnabled = false
            binding?.confirmBtn?.contentDescription = "#%06X".format(0xFFFFFF and 393256)
        }
    }

    /**
     * Restores the navigator if onDestroyView cleared it, lays out the shared header for this
     * screen, routes the header's back text to ScheduleEntryClickListener with 5, and registers as
     * a dashboard listener. onPause removes that listener again.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        // The view model can still exist after onDestroyView set its navigator to null, so it is
        // set again here.
        if (viewModel.getNavigator() == null) {
            viewModel.setNavigator(this)
        }
        val screenTitleTextView = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        // The title fills its parent's constraints and is shifted right by one twelfth of the
        // screen width, for example 1080 / 12 = 90 pixels.
        screenTitleTextView?.layoutParams = activity?.let { activity ->
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                topToTop = 0
                bottomToBottom = 0
                leftToLeft = 0
                rightToRight = 0
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                setMargins(metrics.widthPixels / 12, 0, 0, 0)
            }
        }
        activity?.resources?.getString(R.string.schedule)?.let { dashboardActivity.configureHeader(it) }


        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility = View.GONE
        val backTV = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
        backTV?.setOnClickListener(ScheduleEntryClickListener(this, 5))

        // Pairs with removeListener in onPause, so the listener is registered only while the
        // fragment is resumed.
        dashboardActivity.addListener(this)
    }


    /**
     * Snapshots the form as just loaded from scheduleDetails into viewModel.createUpdateRequest.
     * That becomes the baseline checkFormUnchanged compares against. It does not send anything.
     */
    fun buildUpdateRequest() {
        val createUpdateRequest = EvAcCreateUpdateScheduleRequest()
        val optionSelected = EvAcCreateUpdateScheduleRequest.OptionSelected()
        optionSelected.defoggerOn_st = defoggerOn
        optionSelected.frontDriverSeatVentilation = driverSeatVentilation
        optionSelected.frontPassengerSeatVentilation = passengerSeatVentilation
        createUpdateRequest.optionSelected = optionSelected
        // selectedDate!! requires a date for one-time schedules; setScheduleDateFromApi has set it
        // by this point in update mode.
        if(isOneTime){
            createUpdateRequest.scheduleDate = convertToApiDate(selectedDate!!)
        }else{
            createUpdateRequest.scheduleDate = ""
        }
        createUpdateRequest.reservationId = scheduleDetails?.reservationId
        createUpdateRequest.scheduleTime = "$selectedTime:00"

        if (defrosterOn == "1") {
            createUpdateRequest.temperature = defaultTemperature
        } else {
            createUpdateRequest.temperature = scheduleDetails?.temperature
        }



        // As in submitSchedule, true means the one-time box is checked, which stores "N" with no
        // days.
        val isRepeat = binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true
        if (isRepeat) {
            createUpdateRequest.isRepeatSelected = "N"
            createUpdateRequest.selectedDays = ""
        }else{
            createUpdateRequest.isRepeatSelected = "Y"
            createUpdateRequest.selectedDays = getSelectedDaysString()
        }


        createUpdateRequest.duration = duration

        if (defrosterOn == "1") {
            createUpdateRequest.acOn_st = "0"
            createUpdateRequest.defrosterOn_st = "1"
        }

        // The AC flag is compared with a string resource, not a literal. When neither branch
        // matches, acOn_st and defrosterOn_st are left unset in the baseline.
        if (acOn == resources.getString(R.string.ac_on_status)) {
            createUpdateRequest.acOn_st = "1"
            createUpdateRequest.defrosterOn_st = "0"
        }


        // The baseline keeps the schedule's own isActive value, while submitSchedule always sends
        // "Y".
        createUpdateRequest.active = scheduleDetails?.isActive

        viewModel.createUpdateRequest = createUpdateRequest


        // In update mode the comparison runs at once against the new baseline, so the flag starts
        // from what the loaded form actually holds.
        if (entryStatus == resources.getString(R.string.schedule_entry_update_status)) {
            isFormUnchanged = false
            checkFormUnchanged()

        }
}

    /**
     * Joins the days in tap order with commas and no trailing comma. For example [3, 1, 5] gives
     * "3,1,5", and an empty list gives "".
     */
    fun getSelectedDaysString(): String {
        val builder = StringBuilder()
        val size: Int = addedWeekList.size
        for (i in 0 until size) {
            if (i != 0) {
                builder.append("," + addedWeekList[i])
            } else {
                builder.append(addedWeekList[i].toString())
            }
        }
        return builder.toString()
    }

    /**
     * Opens the agreement dialog once and clears isAgreementShown. The don't-show-again toggle
     * goes to ImmediateToggleListener with 1, back to ScheduleEntryClickListener with 4, and
     * confirm to ScheduleEntrySecondChoiceClickListener with 4.
     */
    fun showAgreementDialog() {
        if (alertDialog == null && activity != null && !activity!!.isFinishing) {
            isAgreementShown = false
            alertDialog = DialogUtils.showAgreementDialog(
                activity,
                context?.resources?.getString(R.string.alert),
                context?.resources?.getString(R.string.agreement_text_create_update),
                activity?.resources?.getString(R.string.donot_show_again),
                ImmediateToggleListener(this, 1),
                activity?.resources?.getString(R.string.back),
                ScheduleEntryClickListener(this, 4),
                activity?.resources?.getString(R.string.confirm_txt),
                ScheduleEntrySecondChoiceClickListener(this, 4)
            )
            alertDialog?.show()

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getCurrentTime(): String {
            val calendar = Calendar.getInstance()
            val format24 = SimpleDateFormat("HH:mm", Locale.US)
            return SimpleDateFormat("hh:mm a", Locale.US).format(calendar.time)
        }

        @JvmStatic
        fun convertTo12HourFormat(time: String): String {
            val inputFormat = SimpleDateFormat("HH:mm")
            val outputFormat = SimpleDateFormat("hh:mm aa")
            return try {
                val date = inputFormat.parse(time)
                outputFormat.format(date!!)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun getCurrentDate(): String {
            val date = Calendar.getInstance().time
            val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(date)
            return dateFormat
        }

        @JvmStatic
        fun convertToApiDate(date: String): String {
            val requiredDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val objDate = SimpleDateFormat("dd/MM/yy").parse(date)
            return requiredDateFormat.format(objDate!!)
        }
    }

}
