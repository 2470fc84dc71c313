/*
 * Drives a form that creates, edits or deletes a scheduled remote climate session for a gasoline
 * vehicle: start time, one-off date or weekly days, duration, temperature, AC, defroster, defogger
 * and seat ventilation. onViewCreated wires the controls and observers on the activity-wide
 * DashboardViewModel, and populateScheduleForm fills the form, in update mode also storing a
 * baseline request on the view model. isEntryValid compares the live values with that baseline and
 * records the result in editMode, which updateSaveButton and the back press read. Confirming
 * validates the time and may show an agreement dialog. submitSchedule then sends the request when
 * online, or openScheduleFragment routes to PIN verification when no "r_key" preference exists.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import kotlin.jvm.internal.Ref
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2.GasolineAcDeleteScheduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.widget.CheckBox
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import android.util.Log
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import java.util.Date
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.MenuInflater
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity.DashBoardCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DialogDismissClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.DateSetHandler
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import androidx.lifecycle.ViewModelProvider
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import android.widget.CompoundButton

/**
 * Acts as the view model's navigator, so load, success and error callbacks land here, and as the
 * click listener for the day buttons, pickers and confirm button through onClick. It also
 * registers itself as a DashBoardActivity callback between onResume and onPause.
 */
class GasolineScheduleFragment :
    BaseFragment<PageDetailsBinding, GasolineClimateControlScheduleCreateUpdateViewModel>(), GasolineScheduleNavigator,
    View.OnTouchListener, View.OnClickListener, DashBoardActivity.DashBoardCallback,
    NumberPicker.OnValueChangeListener {
    /**
     * Holds the pending requests between steps: createUpdateRequest (the update-mode baseline and
     * the last built request), deleteListingRequest and pendingScheduleId, which
     * openScheduleFragment forwards to the PIN flow.
     */
    lateinit var viewModel: GasolineClimateControlScheduleCreateUpdateViewModel
    /**
     * Read in onAttach, onCreateView, onPause, onResume and the toolbar methods, so it must be
     * initialized before the fragment attaches; reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Supplies the "r_key" string that submitSchedule checks before sending and is passed to the
     * analytics calls in onClick.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so every fragment of the
     * same activity sees the same instance and the same LiveData.
     */
    lateinit var dashBoardViewModel: DashboardViewModel
    /**
     * Kept from onCreateOptionsMenu so the menu items can be reached after inflation.
     */
    var menu: Menu? = null
    /**
     * List to store selected days (Monday to Sunday)
     */
    val selectedDays = ArrayList<Int>()
    /**
     * Holds the day as "dd/MM/yy" text. It stays empty until populateScheduleForm, setScheduleDate
     * or the date picker sets it, and it is converted to "yyyy-MM-dd" when a request is built.
     */
    var scheduleDate: String = ""
    /**
     * Holds the start time as 24-hour "HH:mm", for example "14:30". Requests append ":00". An
     * empty value makes populateScheduleForm fill in the rounded current time, and a failed parse
     * in showTime leaves it null.
     */
    var scheduleTime: String? = ""
    var alertDialog1: Dialog? = null
    /**
     * Taken from the arguments and compared with the create and update status strings; it chooses
     * the populateScheduleForm branch, the trash menu item, the button text and whether
     * submitSchedule gets "1" or "2".
     */
    var entryStatus: String? = null
    /**
     * Shared by the discard, error, warning and result dialogs. While it is non-null, no other of
     * these dialogs is opened, so each handler that closes one must set it back to null.
     */
    var alertDialog: Dialog? = null
    /**
     * Reset to false each time the agreement dialog opens.
     */
    var dontShowAgain = false
    /**
     * The saved schedule being edited. It supplies reservationId and isActive for update and
     * delete requests, and the old selectedDays that isEntryValid compares with in weekly mode.
     */
    var scheduleDetails: ScheduleDetailsGasoline? = null
    /**
     * Duration in minutes as a string. The default "10" matches the "10 min" subtitle shown for a
     * new entry and the value isEntryValid treats as unchanged; the duration picker parses it with
     * toInt.
     */
    var duration: String? = "10"  // Mins
    /**
     * Display labels for the duration picker values 1 to 10; picker value n shows entry n-1, so
     * value 1 shows "01".
     */
    val durationValues = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10")
    /**
     * Lazy because resources can be read only once the fragment is attached; the array is built on
     * first use in the duration picker and then reused.
     */
    val minuteLabels: Lazy<Array<String>> = lazy {
        arrayOf(
            resources.getString(R.string.zero_lbl),
            resources.getString(R.string.fifteen_lbl),
            resources.getString(R.string.thirty_lbl),
            resources.getString(R.string.fourtyfive_lbl)
        )
    }
    /**
     * Loaded in onViewCreated. The white thumb marks an adjustable slider; the gray one is set
     * when the defroster fixes the temperature on models other than G2.3.
     */
    lateinit var seekBarAcWhiteThumb: Drawable
    lateinit var seekBarAcGrayThumb: Drawable
    /**
     * Set by the secondary action of the DialogActionCallback registered in onCreateView and
     * cleared by its primary action; while true, onUpdateError shows nothing.
     */
    var errorDialogSuppressed: Boolean = false
    /**
     * "1" when the defroster is on. With acOn it decides the acOn_st/defrosterOn_st pair and
     * whether the temperature is forced to 25 in a request.
     */
    var defrosterOn: String = "0"
    /**
     * "1" when AC is on. populateScheduleForm switches it to "0" when a saved schedule has the
     * defroster on for a model other than G2.3.
     */
    var acOn: String = "1"
    /**
     * True for a one-off schedule on scheduleDate and false for weekly repeat on selectedDays. It
     * decides whether requests carry a date and whether isEntryValid compares days.
     */
    var dateSelected: Boolean = true
    /**
     * "0" or "1". populateScheduleForm normalizes any other saved value, null included, to "0",
     * and requests for model "G2" send an empty string instead.
     */
    var frontPassengerSeatVentilation: String? = "0"
    var frontDriverSeatVentilation: String? = "0"
    /**
     * "0" or "1" for the defogger; it is sent inside optionSelected rather than at the top level
     * of the request.
     */
    var defoggerOn : String? = "0"
    /**
     * When it equals "true", confirming opens the agreement dialog instead of calling
     * submitSchedule directly.
     */
    var custAgreementPopup: String? = null
    /**
     * isEntryValid resets it to true and lowers it to false on any changed field. While it is true
     * in update mode, updateSaveButton keeps the button disabled.
     */
    var editMode = true // when false, going back asks to discard changes first
    /**
     * Read from the "device_type" argument. "G2.3" selects the 18.0 to 29.0 range and keeps AC on
     * with the defroster. "G2" hides infoRow5 and blanks seat ventilation. Any other value, null
     * included, uses 17.5 to 32.5, since equals on a null String? is false.
     */
    var carModel : String?=null
    /**
     * Null before onCreateView and after onDestroyView; every access goes through ?., so view
     * updates made outside that window do nothing.
     */
    var binding: PageDetailsBinding? = null
    /**
     * Emptied by clearCache, which onDestroyView calls.
     */
    val cachedItems: MutableMap<Any, Any> = LinkedHashMap()
    var icon: Drawable? = null
    /**
     * Guards the agreement dialog: a new one is built only while this is null.
     */
    var agreementDialog: Dialog? = null

    companion object {
        const val NO_FLAG = 0
    }








    /**
     * Back press leaves directly in edit mode, otherwise opens the discard flow
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        // Registered in onCreateView with the fragment as lifecycle owner, so it handles back only
        // while the fragment is at least started. editMode holds whatever the last isEntryValid
        // evaluation left.
        override fun handleOnBackPressed() {
            if (editMode) {
                showClimateTitle()
            } else {
                showDiscardDialog()
            }
        }
    }


    /**
     * Maps a weekday value to its number, Monday = 1 to Sunday = 7, or 0 when it matches none
     */
    fun dayToNumber(day: String?): Int {
        // Matches only exact string equality with the day resources, case included; onClick passes
        // the device-locale full weekday name in upper case, so a match depends on the resources
        // using that form.
        return when (day) {
            resources.getString(R.string.monday_value) -> 1
            resources.getString(R.string.tuesday_value) -> 2
            resources.getString(R.string.wednesday_value) -> 3
            resources.getString(R.string.thursday_value) -> 4
            resources.getString(R.string.friday_value) -> 5
            resources.getString(R.string.saturday_value) -> 6
            resources.getString(R.string.sunday_value) -> 7
            else -> 0
        }
    }

    /**
     * Reads the first error entry without a size check, so an empty error list throws
     * IndexOutOfBoundsException; the duration 1 is Toast.LENGTH_LONG.
     */
    override fun onFetchError(errorResponse: ErrorResponse) {
        Toast.makeText(context, errorResponse.error[0].errorMessage,1).show()
    }

    override fun onRetry() {

    }

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: java.util.ArrayList<Int>?, contractId: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Called from onDestroyView, so the map starts empty whenever the view is created again.
     */
    override fun clearCache() {
        cachedItems.clear()
    }

    override fun onLoadStarted() {
        // Opens the progress dialog only while an activity is attached and not finishing;
        // onLoadFinished dismisses it.
        if(activity!=null && activity?.isFinishing!!.not())
        {
            showProgress(activity?.resources?.getString(R.string.progress_loading_text))
        }

    }

    override fun onLoadFinished() {
        dismissProgressDialog()
    }

    /**
     * Shows the remote operation in progress indicator
     */
    override fun onNavigateBack() {
        // The progress shown here is closed by dismissSvtProgressDialog in onDeleteScheduleSuccess
        // and onUpdateScheduleSuccess.
        val message = activity?.resources?.getString(R.string.remote_opr_in_progress_txt)
        showSvtProgress(message)
    }

    /**
     * Setting font styles for specific fields
     * @param fontId Day/ Start Time/ Temperature/ Duration Text View
     * @param valueId Day/ Start Time/ Temperature/ Duration Value Text View
     * @param boldFontId whether the label text is bold
     * @param regularFontId whether the value text is bold
     */
    fun setTextStyles(
        fontId: TextView, valueId: TextView, boldFontId: Boolean, regularFontId: Boolean
    ) {
        // Both fonts are loaded on every call; context!! throws if the fragment is detached.
        val boldFont = ResourcesCompat.getFont(context!!, R.font.nunitosans_bold)
        val regularFont = ResourcesCompat.getFont(context!!, R.font.nunitosans_regular)

        // The first flag makes the label bold and the second makes the value bold. onViewCreated
        // passes (false, false), so col2Label and col2Value both get the regular face.
        when {
            boldFontId && regularFontId -> {
                fontId.typeface = boldFont
                valueId.typeface = boldFont
            }
            boldFontId -> {
                fontId.typeface = boldFont
                valueId.typeface = regularFont
            }
            regularFontId -> {
                fontId.typeface = regularFont
                valueId.typeface = boldFont
            }
            else -> {
                fontId.typeface = regularFont
                valueId.typeface = regularFont
            }
        }
    }

    /**
     * Method to convert temperature to seekBar progress and
     * sets temp value
     */
    fun updateTemperatureDisplay(progress: Double?) {
        // The slider moves in half-degree steps from the model's lowest temperature. For a model
        // other than G2.3, 20.0 gives (20.0 - 17.5) * 2 = 5; for G2.3, 20.0 gives (20.0 - 18.0) *
        // 2 = 4.
        val tempValue= if(carModel.equals("G2.3")){18.0}else{17.5}
        val calculatedTemp =
            (progress!! - tempValue)*2
        binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = calculatedTemp.toInt()
        // Each end has a 0.4-degree band that shows as a word. On a model other than G2.3, 32.1 to
        // 32.5 shows "High" and 17.5 to 17.9 shows "Low"; G2.3 uses 28.6 to 29.0 and 18.0 to 18.4.
        val highTemp = if(carModel.equals("G2.3")){29.0}else{32.5}
        val hottestTemp = if(carModel.equals("G2.3")){28.6}else{32.1}
        val lowTemp = if(carModel.equals("G2.3")){18.4}else{17.9}
        val coldestTemp = if(carModel.equals("G2.3")){18.0}else{17.5}

        when {
            // Kotlin double ranges include both ends, so 32.5 counts as High. The slider is then
            // set to 100, above either model's max of 30 or 22.
            progress in hottestTemp..highTemp -> {
                // High
                binding?.col1Value?.text = "High"
                binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 100
            }
            progress in coldestTemp..lowTemp -> {
                // Low
                binding?.col1Value?.text = "Low"
                binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 0
            }
            else -> {
                // Shows the Double's own text, so 20.0 appears as "20.0", which temperatureSetting
                // can parse back.
                binding?.col1Value?.text=progress.toString()
            }
        }
    }

    /**
     * Checks the selected start time against the current time when the schedule date is today
     * and shows the past time error when it is rejected. Sets the start time text when accepted.
     */
    fun validateStartTime(selectedTime: String, status: String): Boolean {
        // Both formats use the default locale, so the AM/PM markers parsed here must be the ones
        // that locale writes.
        val format: DateFormat = SimpleDateFormat("hh:mm aa")
        val format24: DateFormat = SimpleDateFormat("HH:mm")
        var currentTime: String? = null
        var selectedTime24: String?
        try {
            val newCal = Calendar.getInstance()
            // Current time is formatted with the same "hh:mm aa" format used to parse it back, so
            // the AM/PM marker matches.
            val now = format.format(newCal.time)
            val currentDate = format.parse(now)
            val selectedDate = format.parse(selectedTime)
            currentTime = format24.format(currentDate)
            selectedTime24 = format24.format(selectedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            selectedTime24 = null
        }
        val currentParts = currentTime.toString().split(":")
        val selectedParts = selectedTime24.toString().split(":")
        // Only a schedule dated today is compared with the clock; any other date, or an empty
        // scheduleDate, skips straight to showing the selected time.
        val formattedDate = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(Calendar.getInstance().time)
        if (formattedDate == scheduleDate) {
            val currentHour = currentParts[0].toInt()
            val selectedHour = selectedParts[0].toInt()
            val currentMinute = currentParts[1].toInt()
            val selectedMinute = selectedParts[1].toInt()
            // True when now is strictly past the selected time. With now 14:05 and 14:00 selected,
            // the hours are equal and 5 > 0, so it is true; with both at 14:05 it is false.
            val isGreater = !(currentHour < selectedHour || currentHour <= selectedHour && currentMinute <= selectedMinute)
            val minuteDiff = currentMinute - selectedMinute
            // Counts times one minute either side of now in the same hour as too close. With now
            // 14:05, selecting 14:06 gives a difference of -1 and is caught.
            val isWithinMinute = (minuteDiff == -1 || minuteDiff == 0 || minuteDiff == 1) && selectedHour == currentHour

            // onClick passes status "1". For a one-off schedule today, a time already passed gets
            // the past-time toast and returns false, so nothing is submitted.
            if (isGreater && status == "1" && dateSelected) {
                if (activity != null && !activity?.isFinishing!!) {
                    Toast.makeText(activity, resources.getString(R.string.past_time_error_msg), Toast.LENGTH_SHORT).show()
                }
                return false
            }
            // A time not yet passed but within a minute of now is refused the same way, so a start
            // time needs a margin of more than a minute.
            if (!isGreater && isWithinMinute && dateSelected && status == "1") {
                if (activity != null && !activity?.isFinishing!!) {
                    Toast.makeText(activity, resources.getString(R.string.past_time_error_msg), Toast.LENGTH_SHORT).show()
                }
                return false
            }
            // Reached only when neither earlier check returned. Status "" resets the start time to
            // the rounded current time; any other status that still matches shows the toast. Both
            // return false.
            if (isGreater || isWithinMinute || !dateSelected || status != "1") {
                if (status == "") {
                    updateStartTime()
                    return false
                }
                if (activity != null && !activity?.isFinishing!!) {
                    Toast.makeText(activity, resources.getString(R.string.past_time_error_msg), Toast.LENGTH_SHORT).show()
                }
                return false
            }
            // The accepted time is shown in upper case, for example "02:30 PM", and the method
            // returns true so onClick goes on to submit.
            binding?.col1Label?.text = selectedTime.uppercase()
        } else {
            binding?.col1Label?.text = selectedTime.uppercase()
        }
        return true
    }

    /**
     * Shows the server schedule date as dd/MM/yy and stores it as the schedule date
     */
    @JvmName("applyScheduleDate") fun setScheduleDate(date: String) {
        // Turns the server timestamp into "dd/MM/yy" for both the title and scheduleDate. Parsing
        // twice yields the same text, and a string that does not fit the pattern throws
        // ParseException.
        binding?.titleText?.text =
            SimpleDateFormat("dd/MM/yy").format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(date))
        scheduleDate = SimpleDateFormat("dd/MM/yy").format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(date))
    }

    /**
     * Toggles a day button and adds or removes its day from the selected days
     */
    fun toggleDaySelection(button: Button, day: Int, index: Int) {
        // A selected button is turned off and its day removed by value, not by index; remove on an
        // ArrayList<Int> with an Int argument drops the element.
        if (button.isSelected) {
            selectedDays.remove(day)
            button.isSelected = false
            activity?.resources?.let {
                button.setTextColor(it.getColor(R.color.white, activity?.theme))
            }
        } else {
            // The contains check keeps each day in the list once, even if a button is selected
            // again without being cleared.
            if (!selectedDays.contains(day)) {
                selectedDays.add(day)
            }
            button.isSelected = true
            button.setTextColor(resources.getColor(R.color.days_selected_border, activity?.theme))
        }
        // Re-evaluated after every toggle, because weekly mode needs at least one day before the
        // button is enabled.
        updateSaveButton()
    }

    /**
     * Asks whether the changes should be discarded
     */
    fun showDiscardDialog() {
        val message: String = resources.getString(R.string.discard_trip_planning_message)
        // The shared alertDialog guard keeps a second dialog from stacking on one already open,
        // and nothing opens on a finishing activity.
        if (alertDialog == null && activity != null && !activity?.isFinishing!!) {
            alertDialog = DialogUtils.showTwoButtonDialog(
                activity,
                resources.getString(R.string.discard_changes_dialog_title), message,
                resources.getString(R.string.battery_yes),
                { _ ->
                    alertDialog?.dismiss()
                    // Reset before leaving so a later discard prompt can open; "yes" then leaves
                    // through showClimateTitle, while "no" only closes the prompt.
                    alertDialog = null
                    showClimateTitle()
                },
                resources.getString(R.string.battery_no),
                { _ ->
                    alertDialog?.dismiss()
                    alertDialog = null
                }
            ).apply { show() }
        }
    }

    override fun onDeleteScheduleSuccess(gasolineAcDeleteScheduleDeleteResponse: GasolineAcDeleteScheduleDeleteResponse) {
        dismissSvtProgressDialog()
        // The result dialog appears only when result, title and message are all non-null;
        // otherwise the progress closes silently.
        val result = gasolineAcDeleteScheduleDeleteResponse.resultScheduleDeleteGasoline
        if (result != null) {
            val title = result.title
            if (title != null) {
                val message = result.message
                if (message != null) {
                    showAlertDialog(title, message)
                }
            }
        }
    }

    override fun onUpdateScheduleSuccess(
        evAcCreateUpdateScheduleResponse: AcGasolineScheduleUpdateResponse
    ) {
        dismissSvtProgressDialog()
        val result = evAcCreateUpdateScheduleResponse.resultScheduleUpdateGasoline
        if (result != null) {
            val title = result.title
            if (title != null) {
                // The message is read again through the response with safe calls; only title and
                // message must be non-null for showAlertDialog.
                val message = evAcCreateUpdateScheduleResponse.resultScheduleUpdateGasoline?.message
                if (message != null) {
                    showAlertDialog(title, message)
                }
            }
        }
    }









    // "Low" and "High" stand for the model's lowest and highest temperature;
    // a value that cannot be parsed falls back to the lowest one.
    val temperatureSetting: String
        get(){

            var temperature = 0.0
            var lowTemperature = 0.0

            // Preloads both ends for the model: 18.0 and 29.0 for G2.3, otherwise 17.5 and 32.5.
            // "High" keeps the high end as the result.
            if(carModel=="G2.3") {
                lowTemperature=18.0
            } else{
                lowTemperature=17.5
            }
            if(carModel=="G2.3") {
                temperature=29.0
            } else{
                temperature=32.5
            }
            // col1Value is written by updateTemperatureDisplay and the seek bar listener, so this
            // getter reads the same text the user sees.
            val text = binding?.col1Value?.text.toString()
            if (text == "Low") {
                temperature = lowTemperature
            } else if (text != "High") {
                // The parsed number replaces the low end, so "21.5" yields "21.5"; text that fails
                // to parse leaves the low end, 17.5 or 18.0, as the result.
                try {
                    lowTemperature = binding?.col1Value?.text.toString().toDouble()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                temperature = lowTemperature
            }
            // Returned as Double text, for example "20.0", which callers turn into a Float with
            // toFloat for requests and comparisons.
            return temperature.toString()
        }

    fun updateSaveButton() {
        var isAnyButtonEnable = false
        // At least one of five features must be on: either seat-ventilation control in state 1,
        // the defroster, or one of the two tri-state checkboxes. Without any of them the button is
        // disabled whatever date or days are chosen.
        if ((binding?.separator12?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation) != null &&
                    binding?.separator12?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) ||
            (binding?.separator11?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation) != null &&
                    binding?.separator11?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) ||
            (binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster) != null &&
                    binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked == true) ||
            (binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb) != null &&
                    binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == true) ||
            (binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb) != null &&
                    binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == true)
        ) {
            isAnyButtonEnable = true
        }

        // Disabling returns early so the date and day rules below cannot enable the button again.
        if (!isAnyButtonEnable) {
            binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn,activity?.theme)
            binding?.actionButton?.setEnabled(false)
            return
        }

        // checkBType checked means a one-off date (populateScheduleForm checks it for
        // isRepeatSelected "N"), so no days are needed.
        if (binding?.separator9?.findViewById<CheckBox>(R.id.checkBType) != null &&
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked== true) {
            // editMode comes from the last isEntryValid run. Callers that want the latest edits
            // counted must evaluate isEntryValid first, as the day-button cases in onClick do.
            if (editMode && entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn,activity?.theme)
                binding?.actionButton?.setEnabled(false)
            } else {
                binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.enabled_btn,activity?.theme)
                binding?.actionButton?.setEnabled(true)
            }

        } else {
            // Weekly mode follows the same update rule but also needs at least one selected day.
            if (editMode && entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn,activity?.theme)
                binding?.actionButton?.setEnabled(false)
            } else {
                if (selectedDays.size > 0) {
                    binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.enabled_btn,activity?.theme)
                    binding?.actionButton?.setEnabled(true)
                } else {
                    binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn,activity?.theme)
                    binding?.actionButton?.setEnabled(false)
                }
            }
        }
    }

    fun setSeatVentilationState(stateSeatVantilation: SeatVantilationTriState?, state: Int) {
        stateSeatVantilation?.state =state

        // States -1 and 2 disable the control. States 0 and 1 leave the enabled flag as it was;
        // this method never enables it again.
        if (state == -1 || state == 2) {
            stateSeatVantilation?.isEnabled = false

        }
        Log.i("MESSAGE", StringBuilder("handleSeatVantilationPassengerState").append(stateSeatVantilation?.state).toString())

    }

    override fun onDeleteError(errorResponse: ErrorResponse) {
        // The first error's code decides: 111087 routes to PIN verification through
        // openScheduleFragment, 111035 shows nothing, and any other code opens a one-button dialog
        // when none is open. An empty error list does nothing.
        if (errorResponse.error.isNotEmpty() && errorResponse.error[0].responseCode == 111087) {

                openScheduleFragment()

        } else {
            if (errorResponse.error.isNotEmpty() && errorResponse.error[0].responseCode != 111035) {
                // activity!! follows the null check in the same condition; the shared alertDialog
                // guard keeps this from stacking on another dialog.
                if (alertDialog == null && activity != null && !activity!!.isFinishing) {
                    alertDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok), CancelClickListener(this, 0)
                    )
                    alertDialog?.show()
                }
            }
        }
    }

    /**
     * Clears selectedDays and the day buttons before reapplying, so the list and the buttons
     * reflect only the days in daysString however often the form is filled.
     */
    fun setSelectedDays(daysString: String?) {
        clearDaySelection()

        // Splits on commas and drops trailing empty parts, so "1,3,5," becomes "1", "3", "5"; null
        // or "" selects nothing.
        val days = if (daysString == "" || daysString == null)
            null else daysString.split(",")
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

        if (days != null) {
            for (day in days) {
                // Only "1" to "7" match a button; other values are skipped. Because the list was
                // just cleared, each toggle selects, but a repeated value toggles its day back
                // off.
                if (day == 1.toString()) {
                    binding?.separator5?.findViewById<Button>(R.id.btnMonday)?.let { toggleDaySelection(it, 1, 1) }
                } else if (day == 2.toString()) {
                    binding?.separator5?.findViewById<Button>(R.id.btnTuesday)?.let { toggleDaySelection(it, 2, 1) }
                } else if (day == 3.toString()) {
                    binding?.separator5?.findViewById<Button>(R.id.btnWednesday)?.let { toggleDaySelection(it, 3, 1) }
                } else if (day == 4.toString()) {
                    binding?.separator5?.findViewById<Button>(R.id.btnThursday)?.let { toggleDaySelection(it, 4, 1) }
                } else if (day == 5.toString()) {
                    binding?.separator5?.findViewById<Button>(R.id.btnFriday)?.let { toggleDaySelection(it, 5, 1) }
                } else if (day == 6.toString()) {
                    binding?.separator5?.findViewById<Button>(R.id.btnSaturday)?.let { toggleDaySelection(it, 6, 1) }
                } else if (day == 7.toString()) {
                    binding?.separator5?.findViewById<Button>(R.id.btnSunday)?.let { toggleDaySelection(it, 7, 1) }
                }
            }
        }


    }




    override fun onResponse(response: BaseResponse) {

        // Shows only result.message; any other part of the response is not used here.
        Toast.makeText(context, response.result.message, Toast.LENGTH_LONG).show()

    }









    // True while every entered value still equals the saved schedule (update) or the defaults (new entry)
    val isEntryValid: Boolean
        get() {
            // Evaluating the getter rewrites editMode, so callers may read it only for that
            // effect, as onClick and populateScheduleForm do. Each check below can only lower the
            // flag, and the result is its final value.
            editMode = true
            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                // In update mode every check compares with viewModel.createUpdateRequest, the
                // baseline populateScheduleForm builds from the saved schedule; with no baseline
                // the comparison sees null and counts as a change.
                if (frontDriverSeatVentilation != viewModel.createUpdateRequest?.optionSelected?.frontDriverSeatVentilation) {
                    editMode = false
                }
            } else {
                if (frontDriverSeatVentilation != "0") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (frontPassengerSeatVentilation != viewModel.createUpdateRequest?.optionSelected?.frontPassengerSeatVentilation) {
                    editMode = false
                }
            } else {
                if (frontPassengerSeatVentilation != "0") {
                    editMode = false
                }
            }


            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (defoggerOn != viewModel.createUpdateRequest?.optionSelected?.defoggerOn_st) {
                    editMode = false
                }
            } else {
                if (defoggerOn != "0") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (duration != viewModel.createUpdateRequest?.duration) {
                    editMode = false
                }
            } else {
                if (duration != "10") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                // The baseline keeps seconds, so "14:30" plus ":00" is compared with a value such
                // as "14:30:00".
                if (scheduleTime + (":00") != viewModel.createUpdateRequest?.scheduleTime) {
                    editMode = false
                }
            } else {
                // A new entry compares with the rounded current time in "HH:mm", the same value
                // updateStartTime stores. If that parse fails, previousTime stays "", so any
                // non-empty time counts as a change.
                var previousTime = ""
                val sdf = SimpleDateFormat("hh:mm aa")
                val sdfs = SimpleDateFormat("HH:mm")
                var dt: Date
                try {
                    dt = sdf.parse(DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime()))
                    previousTime = sdfs.format(dt)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (scheduleTime != previousTime) {
                    editMode = false
                }
            }


            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                // The form's "dd/MM/yy" is converted to the request's "yyyy-MM-dd" before
                // comparing; an empty date skips the check. In weekly mode the baseline date is
                // "", so a non-empty scheduleDate counts as a change.
                if (scheduleDate != "") {
                    val fromFormat = SimpleDateFormat("dd/MM/yy")
                    val toFormat = SimpleDateFormat("yyyy-MM-dd")
                    val objDate = fromFormat.parse(scheduleDate!!) as Date
                    val newScheduleDate = toFormat.format(objDate)
                    if (newScheduleDate != viewModel.createUpdateRequest?.scheduleDate) {
                        editMode = false
                    }
                }
            } else {
                // updateCurrentDate(true) only returns today's date, or tomorrow's for a midnight
                // start, without changing the form.
                if (scheduleDate != updateCurrentDate(true)) {
                    editMode = false
                }
            }



            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                // Compared as Float against the baseline taken from the saved temperature; a null
                // baseline counts as a change.
                val newTemp = temperatureSetting.toFloat()
                val temperature = viewModel.createUpdateRequest?.temperature
                if ((temperature != null && newTemp == temperature)) {
                } else {
                    editMode = false
                }
            } else {
                // A new entry is unchanged only at 20, the temperature populateScheduleForm shows
                // for a new entry in the AC and all-off cases.
                if (temperatureSetting.toFloat() != 20f) {
                    editMode = false
                }
            }



            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (defrosterOn != viewModel.createUpdateRequest?.defrosterOn_st) {
                    editMode = false
                }
            } else {
                if (defrosterOn != "0") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (acOn != viewModel.createUpdateRequest?.acOn_st) {
                    editMode = false
                }
            } else {
                if (acOn != "0") {
                    editMode = false
                }
            }
            // Days are compared only in weekly mode. A size mismatch counts as a change; with
            // equal sizes each old day must appear among the new ones, so "1,3" and "3,1" count as
            // equal.
            if (!dateSelected) {
                val oldDaysArray = scheduleDetails?.selectedDays
                var oldSelectedDaysArray: Array<String>? = null
                if (oldDaysArray != "" && oldDaysArray != null) {
                    oldSelectedDaysArray =
                        oldDaysArray.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                }
                var newSelectedDaysString: Array<String>? = null
                if (getSelectedDaysString() != "") {
                    newSelectedDaysString =
                        getSelectedDaysString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                }
                // Two null arrays compare equal, so no saved days and no selected days count as
                // unchanged. Saved "1,3" against no selection compares 2 with null and counts as a
                // change.
                if (oldSelectedDaysArray?.size != newSelectedDaysString?.size) {
                    editMode = false
                } else if (oldSelectedDaysArray != null && newSelectedDaysString != null) {
                    // Indexes the old array with the new array's indices, which is valid here only
                    // because the size check above has already matched the two.
                    for (j in newSelectedDaysString.indices) {
                        if (!newSelectedDaysString.contains(oldSelectedDaysArray[j])) {
                            editMode = false
                        }
                    }
                }
            }
            // true means nothing differs from the baseline; the back press then leaves without a
            // prompt and the update button stays disabled.
            return editMode
        }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {}

    fun openScheduleFragment() {
        // The pending delete request, create/update request and pendingScheduleId ("1", "2" or
        // "3") are written to the shared DashboardViewModel before the PIN screen opens, so they
        // are available once verification finishes.
        if (dashBoardViewModel != null) {
            dashBoardViewModel!!.gasolineAcDeleteRequest.value = viewModel.deleteListingRequest
        }

        if (dashBoardViewModel != null) {
            dashBoardViewModel!!.gasolineAcCreateUpdateRequest.value = viewModel.createUpdateRequest
        }

        if (dashBoardViewModel != null) {
            dashBoardViewModel!!.setErrorMessage(viewModel.pendingScheduleId)
        }

        // The PIN fragment replaces this one in R.id.fragment_container and is added to the back
        // stack under this class's name, so going back returns to this form.
        if (getActivity() != null) {
            val fragmentManager = getActivity()!!.supportFragmentManager
            if (fragmentManager != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()

                val bundle = Bundle()
                // The source screen is set on a static field before the fragment is created, so
                // VerifyMPinFragment can tell where it was opened from.
                VerifyMPinFragment.sourceScreen = "GasolineClimateControlCreateOrUpdateScheduleFragment"
                val verifyMPinFragment: Fragment = VerifyMPinFragment()
                verifyMPinFragment.setArguments(bundle)
                fragmentTransaction.replace(R.id.fragment_container, verifyMPinFragment, null)
                // setReorderingAllowed lets the fragment manager optimize the state changes within
                // this replace transaction.
                fragmentTransaction.setReorderingAllowed(true)
                fragmentTransaction.addToBackStack(GasolineScheduleFragment::class.java.canonicalName)
                fragmentTransaction.commit()
            }
        }
    }



    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, the order Dagger's Android support expects, so
        // injected members exist when the base class attaches.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
        dashboardActivity
        // The bottom navigation is reached through a static getter that may return null and is
        // hidden only when present.
        val bottomNavigationView = DashBoardActivity.getBottomNavigation()
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.GONE)
        }
    }






    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.confirmBtn -> {
                // Logs a create or update click by entryStatus, then checks the time. Repeat mode
                // checks only when today is a selected day; one-off mode uses validateStartTime.
                if (entryStatus.equals(resources.getString(R.string.schedule_entry_create_status), ignoreCase = false)) {
                    Analytics.logRemoteAcEvent(preferenceManager, carModel, "remote_ac_schedule_create_click")
                } else {
                    Analytics.logRemoteAcEvent(preferenceManager, carModel, "remote_ac_schedule_update_click")
                }
                var isPastTime = false
                // checkBTypeRepeat checked means weekly repeat. Past-time handling differs from
                // one-off mode because a weekly schedule can still run on later weeks.
                if (binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked == true) {

                    // CASE : 1 - Check repeated schedule
                    val currentDayOfWeek = SimpleDateFormat("EEEE").format(Date())
                    // The weekday comes from SimpleDateFormat("EEEE") in the default locale and is
                    // upper-cased with Locale.ROOT before dayToNumber looks it up.
                    val currentDay = currentDayOfWeek.uppercase(Locale.ROOT)
                    dayToNumber(currentDay)
                    // Every pass performs the same check, so isPastTime ends true exactly when
                    // today's number is in selectedDays; an empty list leaves it false.
                    for (i in selectedDays.indices) {
                        val dayToCheck = currentDayOfWeek.uppercase(Locale.ROOT)
                        if (selectedDays.contains(dayToNumber(dayToCheck))){
                            isPastTime = true
                        }
                    }
                    // When today is a selected day, the stored "HH:mm" time, such as "14:30", is
                    // rendered as "02:30 PM" and both it and the current clock pass through
                    // DateTimeUtils.to24HourTime before being split on ":".
                    if (isPastTime) {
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
                        // The current time is formatted in Locale.US so its AM/PM marker has a
                        // fixed form for DateTimeUtils.to24HourTime.
                        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
                        val Time = sdf.format(Calendar.getInstance().time)
                        val current24HourTime = DateTimeUtils.to24HourTime(Time)
                        val selected24HourTime = DateTimeUtils.to24HourTime(convertedTime)
                        val currentParts = current24HourTime.toString().split(":")
                        val selectedParts = selected24HourTime.toString().split(":")
                        val currentHour = currentParts[0].toInt()
                        val selectedHour = selectedParts[0].toInt()
                        val currentMin = currentParts[1].toInt()
                        val selectedMin = selectedParts[1].toInt()
                        val minuteDifference = currentMin - selectedMin
                        // Warn when the selected time is within a minute of the current time
                        if ((minuteDifference == -1 || minuteDifference == 0 || minuteDifference == 1) && selectedHour == currentHour){
                            // Within one minute of now, in the same hour, a warning with continue
                            // and cancel buttons is shown instead of submitting; requireActivity
                            // is reached only after the null check.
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
                            // Any other time on a selected day submits straight away unless the
                            // agreement dialog is required first.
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
                        // When today is not a selected day, no time check applies and the form
                        // submits or shows the agreement dialog.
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
                    // A null or empty start time makes the confirm tap do nothing in one-off mode.
                    // Otherwise "14:30" is rendered as "02:30 PM" for validateStartTime.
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
                        // On false, validateStartTime has already shown its toast, so nothing else
                        // happens here.
                        if (validateStartTime(convertedTime, "1")) {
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
                // The picker opens at the current hour and minute; the false argument selects
                // 12-hour mode.
                val calendar = Calendar.getInstance()

                val timepickerdialog =
                    TimePickerDialog.newInstance(
                        object : TimePickerDialog.OnTimeSetListener {
                            // The picked time is shown as "hh:mm a" and kept as "HH:mm".
                            override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
                                // Picking a time updates the label and scheduleTime only; it does
                                // not re-run isEntryValid or updateSaveButton.
                                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                                calendar[Calendar.MINUTE] = minute
                                binding?.col1Label?.text =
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
                // Shown through the activity's support fragment manager with the timePicker string
                // as tag.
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
                // context!! throws if the fragment is detached. The window is set up first because
                // requestFeature must be called before setContentView adds content.
                val durationDialog = Dialog(context!!)
                if (durationDialog.window != null) {
                    durationDialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    durationDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    durationDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                }
                durationDialog.setContentView(R.layout.numberpickerdialog)

                val dialogDone = durationDialog.findViewById<View>(R.id.doneNumber) as TextView
                val dialogCancel = durationDialog.findViewById<View>(R.id.dismissNumber) as TextView
                val np = durationDialog.findViewById<View>(R.id.numberPicker) as NumberPicker
                val minNumberPicker = durationDialog.findViewById<View>(R.id.numberPickerMin) as NumberPicker
                // Values 1 to 10 index durationValues, so value 1 shows "01" and wrapping is off.
                np.maxValue = 10
                np.minValue = 1
                np.wrapSelectorWheel = false
                np.displayedValues = durationValues
                // duration must parse as a number from 1 to 10. Null throws through !!, and text
                // that is not a number throws NumberFormatException.
                np.value = duration?.toInt()!!
                np.setOnValueChangedListener(this)
                // The minute picker gets only the four labels here; its value range is not set in
                // this method.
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
                // The picker starts on today; a stored scheduleDate overrides that below.
                val year = cal[Calendar.YEAR]
                val month = cal[Calendar.MONTH]
                val day = cal[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog(
                    requireActivity(), R.style.DialogTheme, DateSetHandler(
                        cal, this, 1
                    ), year, month, day
                )
                // A stored "dd/MM/yy" date is parsed with Locale.ENGLISH and used to reinitialize
                // the picker, so it reopens on the chosen day.
                if (!TextUtils.isEmpty(scheduleDate) && scheduleDate != null && scheduleDate != "") {
                    val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH)
                    val date: Date = dateFormat.parse(scheduleDate!!)!!
                    cal.time = date
                    val datePicker = datePickerDialog.datePicker
                    datePicker?.init(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH], datePickerDialog)
                }
                // The earliest selectable day is today, or tomorrow when the start time is the
                // midnight time string and the stored date is today.
                val calendar = Calendar.getInstance()
                if (scheduleTime == resources.getString(R.string.midnight_time) && scheduleDate == updateCurrentDate(true)){
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }
                datePickerDialog.datePicker.minDate = calendar.timeInMillis
                datePickerDialog.show()
            }
            // toggleDaySelection already refreshed the button with the previous editMode;
            // isEntryValid recomputes editMode, and the second updateSaveButton applies the fresh
            // value. The six cases below follow the same order.
            R.id.btnMonday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnMonday)?.let { toggleDaySelection(it, 1, 1) }

                isEntryValid
                updateSaveButton()
            }
            R.id.btnTuesday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnTuesday)?.let { toggleDaySelection(it, 2, 1) }
                isEntryValid
                updateSaveButton()
            }
            R.id.btnWednesday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnWednesday)?.let { toggleDaySelection(it, 3, 1) }
                isEntryValid
                updateSaveButton()
            }
            R.id.btnThursday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnThursday)?.let { toggleDaySelection(it, 4, 1) }
                isEntryValid
                updateSaveButton()
            }
            R.id.btnFriday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnFriday)?.let { toggleDaySelection(it, 5, 1) }
                isEntryValid
                updateSaveButton()
            }
            R.id.btnSaturday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnSaturday)?.let { toggleDaySelection(it, 6, 1) }
                isEntryValid
                updateSaveButton()
            }
            R.id.btnSunday -> {
                binding?.separator5?.findViewById<Button>(R.id.btnSunday)?.let { toggleDaySelection(it, 7, 1) }
                isEntryValid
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
        // In update mode the trash item shows; a new entry shows the blank item in its place.
        // Every other listed item is hidden in both modes.
        if (entryStatus.equals(resources.getString(R.string.schedule_entry_update_status))) {
            menu.findItem(R.id.action_trash).isVisible = true
            menu.findItem(R.id.action_blank).isVisible = false
        } else {
            menu.findItem(R.id.action_trash).isVisible = false
            menu.findItem(R.id.action_blank).isVisible = true
        }
        menu.findItem(R.id.action_close).isVisible = false
        // The click is attached to the trash item's action view, so it takes effect only when that
        // item has one.
        menu.findItem(R.id.action_trash)!!.actionView?.setOnClickListener(CancelClickListener(this, 5))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        // The layout is inflated through DataBindingUtil and cast to PageDetailsBinding, which
        // every view access in this file goes through.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_gasoline_create_update_climate_control,
            container,
            false,
            null
        ) as PageDetailsBinding?
        binding?.let {
            viewModel
            it.executePendingBindings()
        }
        // After this, the view model's callbacks such as onLoadStarted and onUpdateError reach
        // this fragment; onDestroyView clears it again.
        viewModel.setNavigator(this)
        viewModel
        // The entry status and agreement flag are read under keys taken from string resources; a
        // missing argument leaves the field's previous value.
        carModel = arguments?.getString("device_type")
        arguments?.getString(resources.getString(R.string.entry_status))?.let {
            entryStatus = it
        }
        arguments?.getString(resources.getString(R.string.displayCustAgreementPopup))?.let {
            custAgreementPopup = it
        }
        // A new registry listener is added on each onCreateView; its two actions toggle
        // errorDialogSuppressed for onUpdateError.
        ListenerRegistry.addListener(object : DialogActionCallback {
            override fun onPrimaryAction() { errorDialogSuppressed = false }
            override fun onSecondaryAction() { errorDialogSuppressed = true }
        })
        // Passing the fragment as owner ties the callback to its lifecycle, so the dispatcher
        // drops it when the fragment is destroyed.
        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)

        return binding?.root
    }

    override fun onDestroyView() {
        // The navigator is cleared before binding is dropped, so view model callbacks stop
        // reaching the fragment once its views are gone.
        super.onDestroyView()
        viewModel.setNavigator(null)
        binding = null
        clearCache()
    }

    override fun onDetach() {
        // Reports the detach under the name "CreateOrUpdateScheduleFragment". showClimateTitle
        // also calls this method directly.
        listener?.let { clLis ->
            clLis.onFragmentDetached("CreateOrUpdateScheduleFragment")
        }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Unregisters from the dashboard callbacks; onResume adds the fragment again.
        dashboardActivity.removeListener(this)
        dashboardActivity
        DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity
        DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
        // The toolbar is reapplied on every resume. The navigator is set again only if something
        // cleared it.
        setupToolbar()
        if (viewModel.getNavigator() == null) {
            viewModel.setNavigator(this)
        }
        dashboardActivity.addListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so other screens of the activity share
        // the same LiveData. Without an activity this throws "Invalid Activity".
        dashBoardViewModel = activity?.let { fragmentActivity ->
            ViewModelProvider(fragmentActivity).get(DashboardViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        setupToolbar()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view.
        dashBoardViewModel?.gasolineScheduleDetails?.observe(
            viewLifecycleOwner,
            ScheduleDetailsObserver(this@GasolineScheduleFragment)
        )
        dashBoardViewModel?.gasolineAcDeleteRequest?.observe(
            viewLifecycleOwner,
            DeleteScheduleObserver(this@GasolineScheduleFragment)
        )
        dashBoardViewModel?.gasolineAcCreateUpdateRequest?.observe(
            viewLifecycleOwner,
            CreateScheduleObserver(this@GasolineScheduleFragment)
        )
        dashBoardViewModel?.statusMessage?.observe(
            viewLifecycleOwner,
            PinKeyObserver(this@GasolineScheduleFragment)
        )
        // Only a new entry is filled here; an update-mode form is filled by other callers of
        // populateScheduleForm, which then also builds the baseline.
        if (entryStatus.equals(this.getString(R.string.schedule_entry_create_status), ignoreCase = false)
        ) {
            populateScheduleForm()
        }
        // Model "G2" hides infoRow5 entirely.
        if (carModel == "G2") {
            binding?.infoRow5?.visibility = View.GONE
        }

        // The three feature checkboxes are made non-clickable, so a tap on the box itself does not
        // change its state.
        binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.let {
            it.isClickable = false
        }
        binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.let {
            it.isClickable = false
        }
        binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)?.let {
            it.isClickable = false
        }
        // The drawables are loaded with a null theme; populateScheduleForm swaps between them as
        // the defroster state requires.
        seekBarAcWhiteThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar, null)
        seekBarAcGrayThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar_gray, null)

        binding?.let {
            it.separator5?.findViewById<Button>(R.id.btnMonday)?.setOnClickListener(this)
        }
        binding?.let {
            it.separator5?.findViewById<Button>(R.id.btnTuesday)?.setOnClickListener(this)
        }
        binding?.let {
            it.separator5?.findViewById<Button>(R.id.btnWednesday)?.setOnClickListener(this)
        }
        binding?.let {
            it.separator5?.findViewById<Button>(R.id.btnThursday)?.setOnClickListener(this)
        }
        binding?.let {
            it.separator5?.findViewById<Button>(R.id.btnFriday)?.setOnClickListener(this)
        }
        binding?.let {
            it.separator5?.findViewById<Button>(R.id.btnSaturday)?.setOnClickListener(this)
        }
        binding?.let {
            it.separator5?.findViewById<Button>(R.id.btnSunday)?.setOnClickListener(this)
        }

        // These views route to onClick, whose when branch ignores any id it does not list.
        binding?.actionButton?.setOnClickListener(this)

        binding?.footerLayout?.setOnClickListener(this)
        binding?.bodyLayout?.setOnClickListener(this)
        binding?.headerLayout?.setOnClickListener(this)
        // The max matches the half-degree mapping in updateTemperatureDisplay: 17.5 + 30 / 2 =
        // 32.5 for most models and 18.0 + 22 / 2 = 29.0 for G2.3, the two high ends.
        var maxProgress = 30
        if (carModel == "G2.3") {
            maxProgress = 22
        }
        var minBr = 17.5
        if (carModel == "G2.3") {
            minBr = 18.0
        }
        binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.max = maxProgress
        // A touch on the form lets it scroll again; dragging the seek bar stops the scrolling.
        binding?.infoRow2?.setOnTouchListener(ScrollStartTouchListener(this))
        binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setOnTouchListener(ScrollStopTouchListener(this))
        // The slider shows its temperature in col1Value, which the request reads, and re-checks
        // the form when the drag ends.
        binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setOnSeekBarChangeListener(
            TemperatureSeekBarListener(Ref.DoubleRef().apply { element = minBr }, this, Ref.IntRef().apply { element = maxProgress }))

        // (false, false) gives col2Label and col2Value both the regular font.
        binding?.let { setTextStyles(it.col2Label, it.col2Value, false, false) }

        // Each row gets a shared listener class with a numeric tag; the handlers are defined
        // elsewhere.
        binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)
            ?.setOnClickListener(ScheduleSettingsClickListener(this, 1))
        binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
            ?.setOnClickListener(CancelClickListener(this, 2))
        binding?.infoRow1?.setOnClickListener(AcSettingsClickListener(this, 3))
        binding?.infoRow3?.setOnClickListener(ScheduleSettingsClickListener(this, 2))
        binding?.infoRow4?.setOnClickListener(CancelClickListener(this, 3))

        binding?.separator11?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ?.setOnClickListener(AcSettingsClickListener(this, 4))
        binding?.separator12?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ?.setOnClickListener(ScheduleSettingsClickListener(this, 3))


    }



    override fun onUpdateError(errorResponse: ErrorResponse) {
        // The flag follows the dialog callback registered in onCreateView; while it is set, every error
        // reported here is dropped.
        if (!errorDialogSuppressed) {
            // A null response code is handled like any code other than 111087 or 111035. An empty
            // error list shows nothing.
            if (errorResponse.error.isNotEmpty()) {
                if (errorResponse.error[0].responseCode != null && (errorResponse.error[0].responseCode == 111087)) {
                    openScheduleFragment()
                } else {
                    if ((errorResponse.error[0].responseCode == null || errorResponse.error[0].responseCode != 111035)) {
                        // no dialog while one is already shown or the activity is gone or finishing
                        if (alertDialog == null && activity != null && (!activity?.isFinishing!!)) {
                            alertDialog = DialogUtils.showOneButtonDialog(
                                activity,
                                errorResponse.error[0].errorTitle,
                                errorResponse.error[0].errorMessage,
                                activity?.resources?.getString(R.string.ok),
                                CancelClickListener(this, 4)
                            )
                            alertDialog?.show()
                        }
                    }
                }

            }
        }
    }


    fun submitSchedule(switchNo: String?) {
        // Stored first so that openScheduleFragment can pass on which action was pending when PIN
        // verification is needed.
        viewModel.pendingScheduleId = (switchNo)
        // Without a stored "r_key" nothing is built or sent; the flow goes to PIN verification
        // instead.
        if (!TextUtils.isEmpty(preferenceManager.getStringPref("r_key", ""))) {
        when (switchNo) {
            "1" -> {
                // Create request: for model "G2" the seat-ventilation values are sent as empty
                // strings, and for other models the current "0"/"1" values are sent.
                var requestCreateChargeSchedule = GasolineAcCreateUpdateScheduleRequest()
                val optionSelected = GasolineAcCreateUpdateScheduleRequest.OptionSelected()
                optionSelected.defoggerOn_st = (defoggerOn)
                if (carModel == "G2"){
                    optionSelected.frontPassengerSeatVentilation = ("")
                    optionSelected.frontDriverSeatVentilation = ("")
                }else{
                    optionSelected.frontPassengerSeatVentilation = (frontPassengerSeatVentilation)
                    optionSelected.frontDriverSeatVentilation = (frontDriverSeatVentilation)
                }
                requestCreateChargeSchedule.optionSelected = (optionSelected)
                // A one-off date goes from "dd/MM/yy" to "yyyy-MM-dd"; weekly mode sends an empty
                // date.
                if (dateSelected) {
                    val inputString = scheduleDate
                    val inputFormat = SimpleDateFormat("dd/MM/yy")
                    val date = inputFormat.parse(inputString)
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                    val outputString = outputFormat.format(date)
                    requestCreateChargeSchedule.scheduleDate = (outputString)
                } else {
                    requestCreateChargeSchedule.scheduleDate = ("")
                }
                // The "HH:mm" time gets seconds appended, so "14:30" is sent as "14:30:00".
                requestCreateChargeSchedule.scheduleTime = ("$scheduleTime:00")

                // With the defroster on, models other than G2.3 send a fixed 25; otherwise the
                // slider's value from temperatureSetting is sent.
                if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.temperature = (
                            temperatureSetting.toFloat()
                        )
                    } else {
                        requestCreateChargeSchedule.temperature = (25f)
                    }

                } else {
                    requestCreateChargeSchedule.temperature = (
                        temperatureSetting.toFloat()
                    )
                }
                // checkBType checked sends a one-off with isRepeatSelected "N" and no days;
                // otherwise "Y" with the days joined by commas.
                val rl = binding?.separator9
                val bt = rl?.findViewById<CheckBox>(R.id.checkBType)
                if (bt?.isChecked == true) {
                    requestCreateChargeSchedule.isRepeatSelected = ("N")
                    requestCreateChargeSchedule.selectedDays = ("")
                } else {
                    requestCreateChargeSchedule.isRepeatSelected = ("Y")
                    requestCreateChargeSchedule.selectedDays = (getSelectedDaysString())
                }
                requestCreateChargeSchedule.duration = (duration)

                // Both on sends 1/1. Defroster only sends acOn_st "1" for G2.3 and "0" for others,
                // with defroster "1". Any other case sends AC "1" and defroster "0", even when
                // acOn is "0".
                if (defrosterOn == "1" && acOn == "1") {
                    requestCreateChargeSchedule.acOn_st = ("1")
                    requestCreateChargeSchedule.defrosterOn_st = ("1")
                } else if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.acOn_st = ("1")
                    } else {
                        requestCreateChargeSchedule.acOn_st = ("0")
                    }
                    requestCreateChargeSchedule.defrosterOn_st = ("1")
                } else {
                    requestCreateChargeSchedule.acOn_st = ("1")
                    requestCreateChargeSchedule.defrosterOn_st = ("0")
                }
                // A new schedule is always sent as active "Y"; the update branch copies isActive
                // from the saved schedule instead.
                requestCreateChargeSchedule.active = ("Y")
                viewModel.createUpdateRequest = (requestCreateChargeSchedule)
                // Without a connection the request is kept on the view model but not sent.
                if (activity?.let { NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true } == true) {
                    viewModel.getGasolineCreateChargeSchedule(
                        requestCreateChargeSchedule
                    )
                }
            }
            "2" -> {
                // Update request: built like the create request but it also carries reservationId,
                // the isEdit flag "1" and the saved active state.
                val requestCreateChargeSchedule = GasolineAcCreateUpdateScheduleRequest()

                val optionSelected = GasolineAcCreateUpdateScheduleRequest.OptionSelected()
                optionSelected.defoggerOn_st = (defoggerOn)
                if (carModel == "G2") {
                    optionSelected.frontPassengerSeatVentilation = ("")
                    optionSelected.frontDriverSeatVentilation = ("")
                } else{
                    optionSelected.frontPassengerSeatVentilation = (frontPassengerSeatVentilation)
                    optionSelected.frontDriverSeatVentilation = (frontDriverSeatVentilation)
                }
                requestCreateChargeSchedule.optionSelected = (optionSelected)
                if (dateSelected) {
                    val inputString = scheduleDate
                    val inputFormat = SimpleDateFormat("dd/MM/yy")
                    val date = inputFormat.parse(inputString)
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                    val outputString = outputFormat.format(date)
                    requestCreateChargeSchedule.scheduleDate = (outputString)
                } else {
                    requestCreateChargeSchedule.scheduleDate = ("")
                }
                // reservationId identifies the saved schedule to change; it is null when
                // scheduleDetails is absent.
                requestCreateChargeSchedule.reservationId = (
                    scheduleDetails?.reservationId
                )
                requestCreateChargeSchedule.scheduleTime = ("$scheduleTime:00")
                requestCreateChargeSchedule.isEdit = ("1")

                if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.temperature = (
                            temperatureSetting.toFloat()
                        )
                    } else {
                        requestCreateChargeSchedule.temperature = (25f)
                    }
                } else {
                    requestCreateChargeSchedule.temperature = (
                        temperatureSetting.toFloat()
                    )
                }
                val rl = binding?.separator9
                val bt = rl?.findViewById<CheckBox>(R.id.checkBType)
                if (bt?.isChecked == true) {
                    requestCreateChargeSchedule.isRepeatSelected = ("N")
                    requestCreateChargeSchedule.selectedDays = ("")
                } else {
                    requestCreateChargeSchedule.isRepeatSelected = ("Y")
                    requestCreateChargeSchedule.selectedDays = (getSelectedDaysString())
                }

                requestCreateChargeSchedule.duration = (duration)

                if (defrosterOn == "1" && acOn == "1") {
                    requestCreateChargeSchedule.acOn_st = ("1")
                    requestCreateChargeSchedule.defrosterOn_st = ("1")
                } else if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.acOn_st = ("1")
                    } else {
                        requestCreateChargeSchedule.acOn_st = ("0")
                    }
                    requestCreateChargeSchedule.defrosterOn_st = ("1")
                }else{
                    requestCreateChargeSchedule.acOn_st = ("1")
                    requestCreateChargeSchedule.defrosterOn_st = ("0")
                }
              //Active
                requestCreateChargeSchedule.active = (scheduleDetails?.isActive)

                viewModel.createUpdateRequest = (requestCreateChargeSchedule)

                if (activity?.let { NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true } == true) {
                    viewModel.getGasolineUpdateChargeSchedule(
                        requestCreateChargeSchedule
                    )
                }
            }
            "3" -> {
                // A delete needs only the reservation id of the saved schedule.
                val deleteRequestCreateChargeSchedule = GasolineAcDeleteScheduleListingRequest()
                deleteRequestCreateChargeSchedule.reservationId = (
                    scheduleDetails?.reservationId
                )
                viewModel.deleteListingRequest = (deleteRequestCreateChargeSchedule)
                if (activity?.let { NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true } == true) {
                    viewModel.getGasolineDeleteChargeSchedule(
                        deleteRequestCreateChargeSchedule
                    )
                }
            }
        }
        } else {
            // Any switch value, including one with no matching case, goes to PIN verification when
            // "r_key" is empty.
            openScheduleFragment()
        }
    }
    fun showClimateTitle() {
        // The header is cleared and the back stack popped at once, so the previous screen's title
        // is laid out again before the climate-control header is set.
        dashboardActivity.configureHeader("")
        activity?.supportFragmentManager?.popBackStackImmediate()
        DashBoardActivity.binding2?.includedBinding?.contentView
            ?.findViewById<TextView>(R.id.screen_title)
            ?.let {
                activity?.run {
                    val lp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    lp.apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        // Left margin of one eighth of the screen width
                        val windowManager = this@run.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(metrics)
                        // Start margin of one eighth of the screen width: 1080 pixels wide gives
                        // 135.
                        setMargins(metrics.widthPixels / 8,0,0,0)
                    }
                    it.layoutParams = lp
                }
            }
        activity?.resources?.getString(R.string.climate_control)?.let { dashboardActivity.configureHeader(it) }
        // Calls onDetach directly, which reports the detach to the listener before the base class
        // runs its own onDetach.
        this.onDetach()
    }



   fun populateScheduleForm() {
      // A new entry starts with defaults: the Schedule button text, a "10 min" duration matching
      // duration "10", and a one-off date.
      if (getString(R.string.schedule_entry_create_status) == entryStatus) {

         binding?.actionButton?.text = getString(R.string.schedule)
         binding?.subtitleText?.text = "10 min"

         // With no time yet, the rounded current time is used; otherwise "14:30" shows as "02:30
         // PM", and a parse failure shows an empty label.
         if (scheduleTime == "") {
            updateStartTime()
         } else {
            binding?.col1Label?.text = scheduleTime?.let { inputTime ->
               val inputFormat = SimpleDateFormat("HH:mm")
               val outputFormat = SimpleDateFormat("hh:mm aa")
               try {
                  val inputDate = inputFormat.parse(inputTime)
                  outputFormat.format(inputDate)
               } catch (e: ParseException) {
                  e.printStackTrace()
                  ""
               }
            }?.uppercase()
         }

         // With no date yet, updateCurrentDate(false) stores today, or tomorrow for a midnight
         // start, and shows it.
         if (scheduleDate == "") {
            updateCurrentDate(false)
         } else {
            binding?.titleText?.text = scheduleDate
         }

         // One-off mode is preselected and the radio drawables are swapped to match the checkbox
         // states.
         binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = true
         binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = false
         binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
         binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
         // The defroster takes precedence over AC. For models other than G2.3 it fixes 25.0 with
         // the gray thumb; G2.3 keeps the slider as it is.
         if (defrosterOn == "1"){
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = true
            if(carModel != "G2.3"){
               updateTemperatureDisplay(25.0)
               binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcGrayThumb)
            }
         }else if(acOn == "1") {
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
            // With AC on, or with everything off, the slider starts at 20.0, the value
            // isEntryValid treats as the new-entry default.
            updateTemperatureDisplay(20.0)
         }else{
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
            updateTemperatureDisplay(20.0)
         }

         // State 1 for "1" and 0 for anything else; setSeatVentilationState leaves the control's
         // enabled flag unchanged for these states.
         if (frontDriverSeatVentilation == "1") {
            setSeatVentilationState(binding?.separator11?.findViewById(R.id.ivSeatVantilation), 1)
         } else {
            setSeatVentilationState(binding?.separator11?.findViewById(R.id.ivSeatVantilation), 0)
         }
         if (frontPassengerSeatVentilation == "1") {
            setSeatVentilationState(binding?.separator12?.findViewById(R.id.ivSeatVantilation), 1)
         } else {
            setSeatVentilationState(binding?.separator12?.findViewById(R.id.ivSeatVantilation), 0)
         }

         if (defoggerOn == "1") {
            binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
         } else {
            binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
         }

         // Runs once at the end so the button reflects the features and date mode just applied.
         updateSaveButton()
      } else {
         // The update button starts disabled; isEntryValid at the end decides whether the form
         // may be sent.
         binding?.actionButton?.text = getString(R.string.update)
         binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn , activity?.theme)
         binding?.actionButton?.isEnabled = false
         try {
            // "5" shows as "05 min"; a duration that is not a number is logged and the subtitle
            // keeps its previous text.
            binding?.subtitleText?.text =  String.format("%02d", scheduleDetails?.duration?.toInt()) + " min"
         } catch (e: NumberFormatException) {
            e.printStackTrace()
         }
         // Copied so isEntryValid and a later submit start from the saved duration.
         duration = scheduleDetails?.duration

         // A null date also passes the != "" test, but the ?.let skips it, so null and "" both
         // leave the date as it was.
         if (scheduleDetails?.scheduleDate != "") {
            scheduleDetails?.scheduleDate?.let { setScheduleDate(it) }

         }
         // The saved "HH:mm:ss" time becomes the label and a "HH:mm" scheduleTime through
         // showTime.
         if (scheduleDetails?.scheduleTime != "") {
            scheduleDetails?.scheduleTime?.let { showTime(it) }
         }

         // "N" restores a one-off date with the date card shown. Any other value, null included,
         // restores weekly mode with the day row and the saved days.
         if (scheduleDetails?.isRepeatSelected == "N") {
            binding?.cardContainer2?.visibility = View.VISIBLE
            binding?.separator5?.visibility = View.GONE
            dateSelected = true
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = true
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = false
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
         } else {
            binding?.cardContainer2?.visibility = View.GONE
            binding?.separator5?.visibility = View.VISIBLE
            dateSelected = false
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = false
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = true
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
            setSelectedDays(scheduleDetails?.selectedDays)
         }

         // AC is applied before the defroster, so a saved defroster "1" turns AC off again on
         // models other than G2.3; G2.3 keeps both on.
         if (scheduleDetails?.acOn_st == "1") {
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
            if (carModel != "G2.3") {
               binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
               defrosterOn = "0"
            }
            acOn = "1"
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcWhiteThumb)
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
            updateTemperatureDisplay(scheduleDetails?.temperature?.toDouble())
         }else{
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            acOn = "0"
         }

         // On models other than G2.3 an active defroster also shows 25.0, grays the thumb and
         // disables the slider.
         if(scheduleDetails?.defrosterOn_st == "1"){
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = true
            defrosterOn ="1"
            if (carModel != "G2.3") {
               acOn = "0"
               binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            }
            if(carModel != "G2.3"){
               updateTemperatureDisplay(25.0)
               binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcGrayThumb)
               binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            }
         }else{
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
            defrosterOn ="0"
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcWhiteThumb)
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
         }

         // Any saved value other than "1", null included, is normalized to "0", so the baseline
         // and the live field use the same two values.
         frontDriverSeatVentilation = scheduleDetails?.options_selected?.frontDriverSeatVentilation
         if (frontDriverSeatVentilation == "1") {
            frontDriverSeatVentilation ="1"
            setSeatVentilationState(binding?.separator11?.findViewById(R.id.ivSeatVantilation), 1)
         }else{
            frontDriverSeatVentilation ="0"
            setSeatVentilationState(binding?.separator11?.findViewById(R.id.ivSeatVantilation), 0)
         }

         frontPassengerSeatVentilation = scheduleDetails?.options_selected?.frontPassengerSeatVentilation
         if (frontPassengerSeatVentilation == "1") {
            frontPassengerSeatVentilation ="1"
            setSeatVentilationState(binding?.separator12?.findViewById(R.id.ivSeatVantilation), 1)
         }else{
            frontPassengerSeatVentilation ="0"
            setSeatVentilationState(binding?.separator12?.findViewById(R.id.ivSeatVantilation), 0)
         }

         defoggerOn = scheduleDetails?.options_selected?.defoggerOn_st
         if (defoggerOn == "1") {
            defoggerOn ="1"
            binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
         }else{
            defoggerOn ="0"
            binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
         }

         // Builds the baseline that isEntryValid compares with. It mirrors the update request, but
         // its temperature comes from the saved schedule rather than from the slider text.
         val updateScheduleRequest = GasolineAcCreateUpdateScheduleRequest()

         val optionSelected = GasolineAcCreateUpdateScheduleRequest.OptionSelected()
         optionSelected.defoggerOn_st = (defoggerOn)
         optionSelected.frontDriverSeatVentilation = (frontDriverSeatVentilation)
         optionSelected.frontPassengerSeatVentilation = (frontPassengerSeatVentilation)
         updateScheduleRequest.optionSelected = (optionSelected)

         // scheduleDate!! relies on setScheduleDate having run; a one-off schedule saved without a
         // date throws here.
         if(dateSelected){
            val inputFormat: DateFormat = SimpleDateFormat("dd/MM/yy")
            val outputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val inputText: String = scheduleDate!!
            val date: Date = inputFormat.parse(inputText)
            val outputText = outputFormat.format(date)

            updateScheduleRequest.scheduleDate = (outputText)
         }else{
            updateScheduleRequest.scheduleDate = ("")
         }
         updateScheduleRequest.reservationId = (scheduleDetails?.reservationId)
         val strscheduleTime = "$scheduleTime:00"
         updateScheduleRequest.scheduleTime = (strscheduleTime)
         // The same defroster rule as submitSchedule, so an untouched form produces the same
         // temperature as the baseline.
         if(defrosterOn == "1"){
            if (carModel == "G2.3"){
                  updateScheduleRequest.temperature = (scheduleDetails?.temperature?.toFloat())
            }else{
               updateScheduleRequest.temperature = (25.0f)
            }
         }else{
            updateScheduleRequest.temperature = (scheduleDetails?.temperature?.toFloat())
         }
         // Read from the checkbox just set above, so the mode and days match what the form shows.
         if(binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true){
            updateScheduleRequest.isRepeatSelected = ("N")
            updateScheduleRequest.selectedDays = ("")
         }else{
            updateScheduleRequest.isRepeatSelected = ("Y")
            updateScheduleRequest.selectedDays = (getSelectedDaysString())
         }
         updateScheduleRequest.duration = (duration)
         if(defrosterOn == "1" && acOn == "1"){
            updateScheduleRequest.acOn_st = ("1")
            updateScheduleRequest.defrosterOn_st = ("1")
         }else if(defrosterOn == "1"){
            if (carModel == "G2.3"){
               updateScheduleRequest.acOn_st = ("1")
            }else{
               updateScheduleRequest.acOn_st = ("0")
            }
            updateScheduleRequest.defrosterOn_st = ("1")
         }else{
            updateScheduleRequest.acOn_st = ("1")
            updateScheduleRequest.defrosterOn_st = ("0")
         }
         // The saved active state is carried into the baseline unchanged.
         updateScheduleRequest.active = (scheduleDetails?.isActive)

         viewModel.createUpdateRequest = updateScheduleRequest
         // Evaluated for its effect on editMode, which the back press and later updateSaveButton
         // calls read.
         isEntryValid
      }
   }


    fun getSelectedDaysString(): String {
        // Joins the days in the order they were selected: [5, 1, 3] gives "5,1,3" and an empty
        // list gives "".
        var selectedDaysString = StringBuilder()
        for(i in 0 until selectedDays.size){
            if(i==0){
                selectedDaysString.append(selectedDays[i])
            } else{
                selectedDaysString.append(",${selectedDays[i]}")
            }
        }
        return selectedDaysString.toString()
    }

    override fun onDismiss() {
        // Running the pause and resume steps unregisters and re-registers the dashboard callback
        // and reapplies the toolbar.
        onPause()
        onResume()
    }

    fun clearDaySelection(){
        // Empties the list and resets all seven buttons to unselected with white text, so
        // setSelectedDays starts from a clean state.
        selectedDays.clear()
        binding?.separator5?.findViewById<Button>(R.id.btnMonday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnMonday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnTuesday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnTuesday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnWednesday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnWednesday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnThursday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnThursday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnFriday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnFriday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnSaturday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnSaturday)?.setTextColor(it) }
        binding?.separator5?.findViewById<Button>(R.id.btnSunday)?.isSelected = false
        activity?.resources?.getColor(R.color.white, activity?.theme)?.let { binding?.separator5?.findViewById<Button>(R.id.btnSunday)?.setTextColor(it) }
    }
    /**
     * setup the toolbar
     */
    fun setupToolbar() {
        // Hides the bottom navigation, vehicle details and the lut text. Both entry modes then
        // give the title the same layout and the same Schedule header.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility = View.GONE
        if (getString(R.string.schedule_entry_update_status) == entryStatus) {
            if (DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title) != null){
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
                    layoutParams = activity?.run {
                        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                        // 0 is ConstraintLayout's PARENT_ID, so the title is constrained to all
                        // four parent edges.
                        params.topToTop = 0
                        params.bottomToBottom = 0
                        params.leftToLeft = 0
                        params.rightToRight = 0
                        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val width = outMetrics.widthPixels
                        // Start margin of one eighth of the screen width, as in showClimateTitle.
                        params.setMargins((width/8),0,0,0 )
                        params
                    }
                }
            }
            activity?.resources?.getString(R.string.schedule)
                ?.let { dashboardActivity.configureHeader(it) }
        } else{
            if (DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title) != null){
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
                    layoutParams = activity?.run {
                        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                        params.topToTop = 0
                        params.bottomToBottom = 0
                        params.leftToLeft = 0
                        params.rightToRight = 0
                        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val width = outMetrics.widthPixels
                        params.setMargins((width/8),0,0,0 )
                        params
                    }
                }
            }
            activity?.resources?.getString(R.string.schedule)?.let {
                dashboardActivity.configureHeader(

                    it

                )
            }
        }
        // The header's back view gets the shared settings listener with tag 5.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(AcSettingsClickListener(this, 5))
    }

    /**
     * update the current date
     */
    fun updateCurrentDate(shouldDisplayDate : Boolean): String{
        val cal = Calendar.getInstance()
        // a midnight start time falls on the next day
        if (scheduleTime == resources.getString(R.string.midnight_time)){
            cal.add(Calendar.DAY_OF_YEAR,1)
        }
        val dateTime = cal.time
        // Formatted as "dd/MM/yy" in the default locale, the same format scheduleDate uses
        // everywhere else.
        val scheduleDateString = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(dateTime)

        // false writes the date to the title and to scheduleDate; true only returns it, which is
        // how isEntryValid and the date picker compare with today.
        if(!shouldDisplayDate){
            binding?.titleText?.text = scheduleDateString
            scheduleDate = scheduleDateString
        }
        return scheduleDateString
    }

    /**
     * update the start time
     */
    fun updateStartTime(){
        val currentDate  = DateTimeUtils.currentTime()
        // The rounded time is shown in upper case. The same string is parsed as "hh:mm aa", so it
        // must be in that form for scheduleTime to be set.
        val currentDateString = DateTimeUtils.roundUpToSlot(currentDate)

        binding?.col1Label?.text = currentDateString.uppercase(Locale.ROOT)
        val sdf = SimpleDateFormat("hh:mm aa")
        val sdf2 = SimpleDateFormat("HH:mm")
        try {
            val date = sdf.parse(currentDateString)
            val str = sdf2.format(date)
            // Kept as "HH:mm", so "02:30 PM" is stored as "14:30"; a parse failure leaves
            // scheduleTime empty.
            scheduleTime = str
        } catch (e: ParseException) {
            e.printStackTrace()
            scheduleTime = ""
        }
    }

    /**
     * show the time
     * @param time
     */
    fun showTime(time: String){
        binding?.col1Label?.text = try {
                // The server's time is 24-hour "HH:mm:ss", e.g. "21:30:00" shows as "09:30 PM".
            SimpleDateFormat("hh:mm a").format(SimpleDateFormat("HH:mm:ss").parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }?.uppercase(Locale.ROOT)
        // The value is parsed a second time to keep it as "HH:mm". A failure sets scheduleTime to
        // null, which makes the one-off confirm path do nothing.
        val sdf = SimpleDateFormat("HH:mm:ss")
        val sdf2 = SimpleDateFormat("HH:mm")
        try {
            val date = sdf.parse(time)
            val str = sdf2.format(date)

            scheduleTime = str
        } catch (e: ParseException) {
            e.printStackTrace()
            scheduleTime = null
        }
    }

    /**
     * show the agreement dialog
     */
    fun showAgreementDialog(){
        // Opens only when no agreement dialog is stored and the activity is present and not
        // finishing.
        if(agreementDialog == null && activity != null){
            activity?.let {activity ->
                if(!activity.isFinishing){
                    dontShowAgain = false
                    var title: String? = context?.resources?.getString(R.string.alert)
                    var message: String? = context?.resources?.getString(R.string.agreement_text_create_update)
                    var check_box_text: String? = activity?.resources?.getString(R.string.donot_show_again)
                    // The check box, back button and confirm button get the shared listener
                    // classes with tags 0, 4 and 6; their actions are defined elsewhere.
                    var listener1: CompoundButton.OnCheckedChangeListener? = CheckedChangeListener(this, 0)
                    var button1text: String? = activity?.resources?.getString(R.string.back)
                    var onClickButton1: View.OnClickListener? = ScheduleSettingsClickListener(this,4)
                    var button2Text: String? = activity?.resources?.getString(R.string.confirm_txt)
                    var onClickButton2: View.OnClickListener? = CancelClickListener(this, 6)

                    // A plain Dialog with a transparent background and full-width layout; the
                    // title feature is removed before setContentView, as the platform requires.
                    val dialog = Dialog(activity)
                    val window: Window? = dialog.window
                    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.requestFeature(Window.FEATURE_NO_TITLE)
                    window?.setFlags(2, 3)
                    dialog.setContentView(R.layout.agreement_alert_dialog)
                    val body = dialog.findViewById<View>(R.id.title) as TextView
                    // Each view is hidden when its text is null or empty, and a button's listener
                    // is attached only when it is non-null.
                    if (title != null && !TextUtils.isEmpty(title)) {
                        body.text = title
                    } else {
                        body.visibility = View.GONE
                    }

                    val message_view = dialog.findViewById<View>(R.id.message) as TextView
                    if (message != null && !TextUtils.isEmpty(message)) {
                        message_view.text = message
                    } else {
                        message_view.visibility = View.GONE
                    }
                    val okBtn = dialog.findViewById<View>(R.id.okay_btn) as TextView
                    if (button2Text.isNullOrEmpty()) {
                        okBtn.visibility = View.GONE
                    } else {
                        okBtn.text = button2Text
                        onClickButton2?.let {
                            okBtn.setOnClickListener(onClickButton2)
                        }
                    }
                    val one = dialog.findViewById<View>(R.id.cb_donot_show_again) as CheckBox
                    if (check_box_text.isNullOrEmpty()) {
                        one.visibility = View.GONE
                    } else {
                        one.text = check_box_text
                        listener1?.let {
                            one.setOnCheckedChangeListener(listener1)
                        }
                    }
                    val two = dialog.findViewById<View>(R.id.back) as TextView
                    if (button1text.isNullOrEmpty()) {
                        two.visibility = View.GONE
                    } else {
                        two.text = button1text
                        onClickButton1?.let {
                            two.setOnClickListener(onClickButton1)
                        }

                    }
                    // Neither an outside tap nor the back key closes the dialog, so the user must
                    // choose one of its buttons.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    // Stored before show, so a second call finds it and opens nothing new.
                    agreementDialog = dialog
                    agreementDialog?.show()
                }
            }
        }
    }

    /**
     * show the alert dialog
     * @param title
     * @param message
     */
    fun showAlertDialog(title: String, message: String){
        // Shares the alertDialog guard with the other dialogs, so a result message is dropped
        // while another dialog is open.
        if (alertDialog == null && activity != null) {
            activity?.let {
                if (!it.isFinishing) {
                    // The OK button gets the settings listener with tag 1, which handles what
                    // happens after the message.
                    alertDialog = DialogUtils.showOneButtonDialog(
                        it,
                        title,
                        message,
                        resources.getString(R.string.okay),
                        AcSettingsClickListener(this, 1)
                    )
                    alertDialog?.show()
                }
            }
        }
    }

}
