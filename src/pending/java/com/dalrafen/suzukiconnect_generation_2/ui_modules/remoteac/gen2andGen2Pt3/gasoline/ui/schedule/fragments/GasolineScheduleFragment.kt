package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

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

class GasolineScheduleFragment :
    BaseFragment<PageDetailsBinding, GasolineClimateControlScheduleCreateUpdateViewModel>(), GasolineScheduleNavigator,
    View.OnTouchListener, View.OnClickListener, DashBoardActivity.DashBoardCallback,
    NumberPicker.OnValueChangeListener {

    companion object {
        const val NO_FLAG = 0
    }

    lateinit var mViewModel: GasolineClimateControlScheduleCreateUpdateViewModel
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dashBoardViewModel: DashboardViewModel
    var menu: Menu? = null

    /**
     * List to store selected days (Monday to Sunday)
     */
    val selectedDays = ArrayList<Int>()

    var scheduleDate: String = ""
    var scheduleTime: String = ""

    var alertDialog1: Dialog? = null
    var entryStatus: String? = null
    var alertDialog: Dialog? = null
    var dontShowAgain = false
    lateinit var scheduleDetails: ScheduleDetailsGasoline

    var duration: String = "10"  // Mins
    val durationValues = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10")
    val minuteLabels by lazy { arrayOf("   ${resources.getString(R.string.min)}") }
    lateinit var seekBarAcWhiteThumb: Drawable
    lateinit var seekBarAcColoredThumb: Drawable
    var errorDialogSuppressed: Boolean = false
    var defrosterOn: String = "0"
    var acOn: String = "1"
    var dateSelected: Boolean = true
    var frontPassengerSeatVentilation: String = "0"
    var frontDriverSeatVentilation: String = "0"
    var defoggerOn : String = "0"
    var cusAgreementPopup : String = ""

    var editMode = true // when false, going back asks to discard changes first

    var carModel : String?=null

    var binding: PageDetailsBinding? = null

    /**
     * Back press leaves directly in edit mode, otherwise opens the discard flow
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // editMode true leaves at once; false asks to discard changes first.
            if (editMode) {
                showClimateTitle()
            } else {
                showDiscardDialog()
            }
        }
    }

    val cachedItems: MutableMap<Any, Any> = LinkedHashMap()

    /**
     * Maps a weekday value to its number, Monday = 1 to Sunday = 7, or 0 when it matches none
     */
    fun dayToNumber(day: String?): Int {
        // Strings are compared against the resource values, so input must match those exactly;
        // null and unknown values give 0.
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

    override fun onFetchError(errorResponse: ErrorResponse) {
        // Only the first error message is shown; an empty error list throws here.
        Toast.makeText(context, errorResponse.error[0].errorMessage,1).show()
    }

    override fun onRetry() {

    }

    override fun onAlertReceived(maxIter: Int, text: String, timeStamp: java.util.ArrayList<Int>, iterNum: String) {
        TODO("Not yet implemented")
    }

    override fun clearCache() {
        cachedItems.clear()
    }

    override fun onLoadStarted() {
        // Progress is shown only while the activity is attached and not finishing.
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
        val boldFont = ResourcesCompat.getFont(context!!, R.font.nunitosans_bold)
        val regularFont = ResourcesCompat.getFont(context!!, R.font.nunitosans_regular)

        // boldFontId sets the label typeface and regularFontId makes the value bold, so both true
        // makes both bold.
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
        // Models "G2.3" use an 18.0 base, all others 17.5, and the same split decides the High and
        // Low ranges below.
        val tempValue= if(carModel.equals("G2.3")){18.0}else{17.5}
        val calculatedTemp =
            (progress!! - tempValue)*2
        binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = calculatedTemp.toInt()
        val highTemp = if(carModel.equals("G2.3")){29.0}else{32.5}
        val hottestTemp = if(carModel.equals("G2.3")){28.6}else{32.1}
        val lowTemp = if(carModel.equals("G2.3")){18.4}else{17.9}
        val coldestTemp = if(carModel.equals("G2.3")){18.0}else{17.5}

        when {
            // Values inside the top band show "High" and pin the seekbar to 100, overriding the
            // computed progress; e.g. 32.3 on a non "G2.3" model.
            progress in hottestTemp..highTemp -> {
                // High
                binding?.valueText2?.text = "High"
                binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 100
            }
            // Values inside the bottom band show "Low" and pin the seekbar to 0; e.g. 18.2 on a
            // "G2.3" model.
            progress in coldestTemp..lowTemp -> {
                // Low
                binding?.valueText2?.text = "Low"
                binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 0
            }
            else -> {
                binding?.valueText2?.text=progress.toString()
            }
        }
    }

    /**
     * Checks the selected start time against the current time when the schedule date is today
     * and shows the past time error when it is rejected. Sets the start time text when accepted.
     */
    fun validateStartTime(selectedTime: String, status: String): Boolean {
        val format: DateFormat = SimpleDateFormat("hh:mm aa")
        val format24: DateFormat = SimpleDateFormat("HH:mm")
        var currentTime: String? = null
        val selectedTime24: String?
        try {
            val newCal = Calendar.getInstance()
            // Current time is formatted with Locale.US so the AM/PM marker matches the "hh:mm aa"
            // pattern used to parse it back.
            val now = SimpleDateFormat("hh:mm a", Locale.US).format(newCal.time)
            val currentDate = format.parse(now)
            val selectedDate = format.parse(selectedTime)
            currentTime = format24.format(currentDate)
            selectedTime24 = format24.format(selectedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            selectedTime24 = null
        }
        // When parsing failed the values are null and toString gives "null", so indexing [1] after
        // the split throws once the date matches today.
        val currentParts = currentTime.toString().split(":")
        val selectedParts = selectedTime24.toString().split(":")
        val formattedDate = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(Calendar.getInstance().time)
        // Past time checks apply only when the schedule date is today; any other date accepts the
        // time as is.
        if (formattedDate == scheduleDate) {
            val currentHour = currentParts[0].toInt()
            val selectedHour = selectedParts[0].toInt()
            val currentMinute = currentParts[1].toInt()
            val selectedMinute = selectedParts[1].toInt()
            // True when the current time is strictly after the selected time, compared as 24-hour
            // hour and minute; e.g. now 14:05 vs selected 14:04 gives true, selected 14:05 gives
            // false.
            val isGreater = !(currentHour < selectedHour || currentHour <= selectedHour && currentMinute <= selectedMinute)
            val minuteDiff = currentMinute - selectedMinute
            // Also rejects a start within one minute either side of now, in the same hour only;
            // 14:59 vs 15:00 is not caught because the hours differ.
            val isWithinMinute = (minuteDiff == -1 || minuteDiff == 0 || minuteDiff == 1) && selectedHour == currentHour

            if (isGreater && status == "1" && dateSelected) {
                if (activity != null && !activity?.isFinishing!!) {
                    Toast.makeText(activity, resources.getString(R.string.past_time_error_msg), Toast.LENGTH_SHORT).show()
                }
                return false
            }
            if (!isGreater && isWithinMinute && dateSelected && status == "1") {
                if (activity != null && !activity?.isFinishing!!) {
                    Toast.makeText(activity, resources.getString(R.string.past_time_error_msg), Toast.LENGTH_SHORT).show()
                }
                return false
            }
            // Reached only when none of the rules above returned, so any remaining past, near or
            // non-"1" status case still ends with false; an empty status resets the start time
            // instead of showing the error.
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
            binding?.valueText1?.text = selectedTime.uppercase()
        } else {
            binding?.valueText1?.text = selectedTime.uppercase()
        }
        return true
    }

    /**
     * Shows the server schedule date as dd/MM/yy and stores it as the schedule date
     */
    fun setScheduleDate(date: String) {
        // Input must match yyyy-MM-dd'T'HH:mm:ss'Z', otherwise parse throws ParseException, which
        // is not caught here.
        binding?.dateValueText?.text =
            SimpleDateFormat("dd/MM/yy").format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(date))
        // Parses the same server timestamp again; both the displayed text and scheduleDate must
        // share the dd/MM/yy form because validateStartTime compares scheduleDate against today in
        // that form.
        scheduleDate = SimpleDateFormat("dd/MM/yy").format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(date))
    }

    /**
     * Toggles a day button and adds or removes its day from the selected days
     */
    fun toggleDaySelection(button: Button, day: Int, index: Int) {
        if (button.isSelected) {
            selectedDays.remove(day)
            button.isSelected = false
            activity?.resources?.let {
                button.setTextColor(it.getColor(R.color.white, activity?.theme))
            }
        } else {
            // Guard keeps each day at most once in selectedDays, even when the button state and
            // the list disagree.
            if (!selectedDays.contains(day)) {
                selectedDays.add(day)
            }
            button.isSelected = true
            button.setTextColor(resources.getColor(R.color.days_selected_border, activity?.theme))
        }
        // Save button state is refreshed after every toggle so it follows the current day
        // selection.
        updateSaveButton()
    }

    /**
     * Asks whether the changes should be discarded
     */
    fun showDiscardDialog() {
        val message: String = resources.getString(R.string.discard_trip_planning_message)
        // Only one discard dialog at a time; alertDialog is reset to null in both buttons so it
        // can be shown again.
        if (alertDialog == null && activity != null && !activity?.isFinishing!!) {
            alertDialog = DialogUtils.showTwoButtonDialog(
                activity,
                resources.getString(R.string.discard_changes_dialog_title), message,
                resources.getString(R.string.battery_yes),
                { dialog, _ ->
                    dialog.dismiss()
                    alertDialog = null
                    // Confirming discard leaves the same way a back press does in edit mode.
                    showClimateTitle()
                },
                resources.getString(R.string.battery_no),
                { dialog, _ ->
                    dialog.dismiss()
                    alertDialog = null
                }
            ).apply { show() }
        }
    }

    override fun onDeleteScheduleSuccess(gasolineAcDeleteScheduleDeleteResponse: GasolineAcDeleteScheduleDeleteResponse) {
        dismissSvtProgressDialog()
        // The alert is shown only when result, title and message are all present; otherwise the
        // progress is dismissed with no feedback.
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
        // Same rule as delete: the alert needs result, title and message to be non null.
        val result = evAcCreateUpdateScheduleResponse.resultScheduleUpdateGasoline
        if (result != null) {
            val title = result.title
            if (title != null) {
                val message = evAcCreateUpdateScheduleResponse.resultScheduleUpdateGasoline?.message
                if (message != null) {
                    showAlertDialog(title, message)
                }
            }
        }
    }
}
