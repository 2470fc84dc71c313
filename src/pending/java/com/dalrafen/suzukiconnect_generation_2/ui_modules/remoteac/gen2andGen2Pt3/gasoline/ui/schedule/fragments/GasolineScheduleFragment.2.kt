package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.Toast
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.util.Log

class GasolineScheduleFragment : BaseFragment<PageDetailsBinding,
        GasolineClimateControlScheduleCreateUpdateViewModel>(), GasolineScheduleNavigator,
    View.OnTouchListener, View.OnClickListener,
    DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {

    var isEditMode = false

    val selectedDays = ArrayList<Int>()

    var alertDialog: Dialog? = null


    var carModel: String? = null

    var entryStatus: String? = null

    var binding: PageDetailsBinding? = null


    // "Low" and "High" stand for the model's lowest and highest temperature;
    // a value that cannot be parsed falls back to the lowest one.
    val temperatureSetting: String
        get(){

            var temperature = 0.0
            var lowTemperature = 0.0

            // Every model other than "G2.3", including a null carModel, takes the 17.5 to 32.5
            // range.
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
            val text = binding?.valueText2?.text.toString()
            if (text == "Low") {
                temperature = lowTemperature
            } else if (text != "High") {
                try {
                    // The parse overwrites lowTemperature, so an unparsable text keeps the model's
                    // lowest value and that becomes the result.
                    lowTemperature = binding?.valueText2?.text.toString().toDouble()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                temperature = lowTemperature
            }
            // Example: on "G2.3" "High" gives "29.0" and "Low" gives "18.0"; elsewhere "High"
            // gives "32.5" and "Low" gives "17.5". "21" gives "21.0".
            return temperature.toString()
        }

    /**
     * The save button is enabled only when at least one of the two seat ventilation controls is in
     * state 1 or one of the three checkboxes in separator6, separator7 and separator8 is checked;
     * otherwise it is disabled and the day checks are skipped.
     */
    fun updateSaveButton() {
        var isAnyButtonEnable = false
        // Each view is null-checked before its state is read, so a missing view counts as not
        // selected instead of failing.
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

        if (!isAnyButtonEnable) {
            binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn,activity?.theme)
            binding?.actionButton?.setEnabled(false)
            return
        }

        // When the separator9 checkbox is checked, no day has to be picked; otherwise at least one
        // entry in selectedDays is required.
        if (binding?.separator9?.findViewById<CheckBox>(R.id.checkBType) != null &&
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked== true) {
            // In edit mode this check on entryStatus can keep the button disabled even when the
            // selection is valid.
            if (isEditMode && entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn,activity?.theme)
                binding?.actionButton?.setEnabled(false)
            } else {
                binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.enabled_btn,activity?.theme)
                binding?.actionButton?.setEnabled(true)
            }

        } else {
            if (isEditMode && entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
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

    /**
     * State -1 or 2 also disables the control; other states leave its enabled flag as it was, so a
     * control disabled earlier stays disabled.
     */
    fun setSeatVentilationState(stateSeatVantilation: SeatVantilationTriState?, state: Int) {
        stateSeatVantilation?.state =state

        if (state == -1 || state == 2) {
            stateSeatVantilation?.isEnabled = false

        }
        Log.i("MESSAGE", StringBuilder("handleSeatVantilationPassengerState").append(stateSeatVantilation?.state).toString())

    }

    /**
     * Response code 111087 returns to the schedule screen without a dialog, and code 111035 is
     * ignored without any message.
     */
    override fun onDeleteError(errorResponse: ErrorResponse) {
        if (errorResponse.error.isNotEmpty() && errorResponse.error[0].responseCode == 111087) {

                openScheduleFragment()

        } else {
            if (errorResponse.error.isNotEmpty() && errorResponse.error[0].responseCode != 111035) {
                // Only one dialog is shown at a time, and none once the activity is finishing,
                // since building a dialog then would have no window to attach to.
                if (alertDialog == null && activity != null && !activity!!.isFinishing) {
                    alertDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok)
                    ) { _, _ ->
                    }
                    alertDialog?.show()
                }
            }
        }
    }

    /**
     * Clears selectedDays before reapplying, so the list reflects only the days in daysString.
     */
    fun setSelectedDays(daysString: String?) {
        selectedDays.clear()

        // A null or empty string selects no days; trailing empty pieces, as from "1,3,", are
        // dropped.
        val days = if (daysString == "" || daysString == null)
            null else daysString.split(",")
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

        if (days != null) {
            // Days are numbered 1 for Monday through 7 for Sunday; any other piece, including one
            // with spaces such as " 2", is skipped.
            for (day in days) {
                if (day == 1.toString()) {
                    // The third argument 1 marks the day as selected; nothing is toggled when the
                    // button is absent from separator5.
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

        // The toast is only feedback; this response handler makes no other change to the screen.
        Toast.makeText(context, response.result.message, Toast.LENGTH_LONG).show()

    }


}
