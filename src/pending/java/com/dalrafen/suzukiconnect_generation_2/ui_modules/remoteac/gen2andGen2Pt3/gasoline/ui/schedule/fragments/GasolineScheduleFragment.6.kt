package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel
import java.text.SimpleDateFormat

/**
 * Screen for creating, updating or deleting a gasoline climate-control schedule; it also listens
 * for touches, clicks and number-picker changes.
 */
class GasolineScheduleFragment : BaseFragment<PageDetailsBinding, GasolineClimateControlScheduleCreateUpdateViewModel>(),
    GasolineScheduleNavigator,
    DashBoardActivity.DashBoardCallback,
    View.OnTouchListener,
    View.OnClickListener,
    NumberPicker.OnValueChangeListener {
    private var binding: PageDetailsBinding? = null
    var scheduleDate : String = ""
    var scheduleTime : String = ""
    /**
     * Run length sent with every create or update; it stays "10" unless something changes it.
     */
    private var duration : String = "10"
    var acOn: String? = null
    var defrosterOn: String? = null
    var defoggerOn: String? = null
    var dateSelected = false
    var frontPassengerSeatVentilation: String? = null
    var frontDriverSeatVentilation: String? = null
    private var scheduleDetails: ScheduleDetailsGasoline ? = null
    private var carModel: String? =null
    lateinit var preferenceManager : SharedPrefsManager


    /**
     * switchNo picks the action: "1" creates, "2" updates, "3" deletes; any other value sends
     * nothing. The pending id is stored on the view model before the "r_key" check, so it is set
     * even when the schedule screen is opened instead.
     */
    fun submitSchedule(switchNo: String?) {
        viewModel.setPendingScheduleId(switchNo)
        // Requests are built only when the "r_key" preference holds a non-empty value; otherwise
        // the schedule screen is opened.
        if (!TextUtils.isEmpty(preferenceManager.getStringPref("r_key", ""))) {
        when (switchNo) {
            "1" -> {
                var requestCreateChargeSchedule = GasolineAcCreateUpdateScheduleRequest()
                val optionSelected = GasolineAcCreateUpdateScheduleRequest.OptionSelected()
                optionSelected.setDefoggerOn_st(defoggerOn)
                // On a "G2" car, both seat-ventilation options are always sent as empty strings,
                // whatever the screen holds.
                if (carModel == "G2"){
                    optionSelected.setFrontPassengerSeatVentilation("")
                    optionSelected.setFrontDriverSeatVentilation("")
                }else{
                    optionSelected.setFrontPassengerSeatVentilation(frontPassengerSeatVentilation)
                    optionSelected.setFrontDriverSeatVentilation(frontDriverSeatVentilation)
                }
                requestCreateChargeSchedule.setOptionSelected(optionSelected)
                if (dateSelected) {
                    val inputString = scheduleDate
                    // Turns the picked date from day/month/two-digit-year into ISO form, e.g.
                    // "05/03/24" becomes "2024-03-05". SimpleDateFormat maps a two-digit year into
                    // the century around the present date, and parse throws ParseException when
                    // the text does not match.
                    val inputFormat = SimpleDateFormat("dd/MM/yy")
                    val date = inputFormat.parse(inputString)
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                    val outputString = outputFormat.format(date)
                    requestCreateChargeSchedule.setScheduleDate(outputString)
                } else {
                    // With no date picked, an empty date is sent.
                    requestCreateChargeSchedule.setScheduleDate("")
                }
                // Seconds are added to the picked time, e.g. "07:30" becomes "07:30:00".
                requestCreateChargeSchedule.setScheduleTime("$scheduleTime:00")

                // With the defroster on, a car other than "G2.3" always gets 25; otherwise the
                // temperature setting is used.
                if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.setTemperature(
                            temperatureSetting.toFloat()
                        )
                    } else {
                        requestCreateChargeSchedule.setTemperature(25f)
                    }

                } else {
                    requestCreateChargeSchedule.setTemperature(
                        temperatureSetting.toFloat()
                    )
                }
                val rl = binding?.scheduleTypeLayout
                val bt = rl?.findViewById<CheckBox>(R.id.checkBType)
                // A checked type box means a one-off schedule, so repeat is "N" and no days are
                // sent; unchecked means it repeats on the selected days.
                if (bt?.isChecked == true) {
                    requestCreateChargeSchedule.setRepeatSelected("N")
                    requestCreateChargeSchedule.setSelectedDays("")
                } else {
                    requestCreateChargeSchedule.setRepeatSelected("Y")
                    requestCreateChargeSchedule.setSelectedDays(selectedDaysString)
                }
                requestCreateChargeSchedule.setDuration(duration)

                // AC and defroster flags: both on stays both on. Defroster alone keeps AC on only
                // for "G2.3". Without the defroster, AC is always sent as on.
                if (defrosterOn == "1" && acOn == "1") {
                    requestCreateChargeSchedule.setAcOn_st("1")
                    requestCreateChargeSchedule.setDefrosterOn_st("1")
                } else if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.setAcOn_st("1")
                    } else {
                        requestCreateChargeSchedule.setAcOn_st("0")
                    }
                    requestCreateChargeSchedule.setDefrosterOn_st("1")
                } else {
                    requestCreateChargeSchedule.setAcOn_st("1")
                    requestCreateChargeSchedule.setDefrosterOn_st("0")
                }
                // A new schedule is always sent as active.
                requestCreateChargeSchedule.setActive("Y")
                // The request is stored on the view model before the network check, so it is kept
                // even when offline and no call is made.
                viewModel.setCreateUpdateRequest(requestCreateChargeSchedule)
                // The call is made only when an activity is attached and the network is online;
                // otherwise nothing is sent.
                if (activity?.let { NetworkChecker.isNetworkOnline(it) } == true) {
                    viewModel.getGasolineCreateChargeSchedule(
                        requestCreateChargeSchedule
                    )
                }
            }
            "2" -> {
                val requestCreateChargeSchedule = GasolineAcCreateUpdateScheduleRequest()

                val optionSelected = GasolineAcCreateUpdateScheduleRequest.OptionSelected()
                optionSelected.setDefoggerOn_st(defoggerOn)
                if (carModel == "G2") {
                    optionSelected.setFrontPassengerSeatVentilation("")
                    optionSelected.setFrontDriverSeatVentilation("")
                } else{
                    optionSelected.setFrontPassengerSeatVentilation(frontPassengerSeatVentilation)
                    optionSelected.setFrontDriverSeatVentilation(frontDriverSeatVentilation)
                }
                requestCreateChargeSchedule.setOptionSelected(optionSelected)
                if (dateSelected) {
                    val inputString = scheduleDate
                    val inputFormat = SimpleDateFormat("dd/MM/yy")
                    val date = inputFormat.parse(inputString)
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                    val outputString = outputFormat.format(date)
                    requestCreateChargeSchedule.setScheduleDate(outputString)
                } else {
                    requestCreateChargeSchedule.setScheduleDate("")
                }
                // An update names the stored schedule by its reservation id; if no schedule
                // details are loaded, this is null.
                requestCreateChargeSchedule.setReservationId(
                    scheduleDetails?.getReservationId()
                )
                requestCreateChargeSchedule.setScheduleTime("$scheduleTime:00")
                // Marks this request as an edit of an existing schedule, not a new one.
                requestCreateChargeSchedule.setEdit("1")

                if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.setTemperature(
                            temperatureSetting.toFloat()
                        )
                    } else {
                        requestCreateChargeSchedule.setTemperature(25f)
                    }
                } else {
                    requestCreateChargeSchedule.setTemperature(
                        temperatureSetting.toFloat()
                    )
                }
                val rl = binding?.scheduleTypeLayout
                val bt = rl?.findViewById<CheckBox>(R.id.checkBType)
                if (bt?.isChecked == true) {
                    requestCreateChargeSchedule.setRepeatSelected("N")
                    requestCreateChargeSchedule.setSelectedDays("")
                } else {
                    requestCreateChargeSchedule.setRepeatSelected("Y")
                    requestCreateChargeSchedule.setSelectedDays(selectedDaysString)
                }

                requestCreateChargeSchedule.setDuration(duration)

                if (defrosterOn == "1" && acOn == "1") {
                    requestCreateChargeSchedule.setAcOn_st("1")
                    requestCreateChargeSchedule.setDefrosterOn_st("1")
                } else if (defrosterOn == "1") {
                    if (carModel == "G2.3") {
                        requestCreateChargeSchedule.setAcOn_st("1")
                    } else {
                        requestCreateChargeSchedule.setAcOn_st("0")
                    }
                    requestCreateChargeSchedule.setDefrosterOn_st("1")
                }else{
                    requestCreateChargeSchedule.setAcOn_st("1")
                    requestCreateChargeSchedule.setDefrosterOn_st("0")
                }
              //Active
                requestCreateChargeSchedule.setActive(scheduleDetails?.isActive())

                viewModel.setCreateUpdateRequest(requestCreateChargeSchedule)

                if (activity?.let { NetworkChecker.isNetworkOnline(it) } == true) {
                    viewModel.getGasolineUpdateChargeSchedule(
                        requestCreateChargeSchedule
                    )
                }
            }
            "3" -> {
                // A delete needs only the reservation id of the loaded schedule.
                val deleteRequestCreateChargeSchedule = GasolineAcDeleteScheduleListingRequest()
                deleteRequestCreateChargeSchedule.setReservationId(
                    scheduleDetails?.getReservationId()
                )
                viewModel.setCreateDeleteRequest(deleteRequestCreateChargeSchedule)
                if (activity?.let { NetworkChecker.isNetworkOnline(it) } == true) {
                    viewModel.getGasolineDeleteChargeSchedule(
                        deleteRequestCreateChargeSchedule
                    )
                }
            }
        }
        } else {
            openScheduleFragment()
        }
    }
    /**
     * Replaces the header title with the climate-control string and repositions the title view on
     * the dashboard.
     */
    fun showClimateTitle() {
        // The header is cleared first, then set again at the end with the climate-control string.
        dashboardActivity.configureHeader("")
        activity?.supportFragmentManager?.popBackStackImmediate()
        DashBoardActivity.binding2?.includedBinding?.contentView
            ?.findViewById<TextView>(R.id.screen_title)
            ?.let {
                activity?.run {
                    // The title wraps its text and is constrained to the parent on all four sides,
                    // which centres it before the left margin is applied.
                    val lp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    lp.apply {
                        i = ConstraintLayout.LayoutParams.PARENT_ID
                        l = ConstraintLayout.LayoutParams.PARENT_ID
                        e = ConstraintLayout.LayoutParams.PARENT_ID
                        h = ConstraintLayout.LayoutParams.PARENT_ID
                        // Left margin of one eighth of the screen width
                        val windowManager = this@run.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(metrics)
                        // On a 1080-pixel-wide screen this gives a 135-pixel left margin; integer
                        // division drops any remainder.
                        setMargins(metrics.widthPixels / 8,0,0,0)
                    }
                    it.layoutParams = lp
                }
            }
        activity?.resources?.getString(R.string.climate_control)?.let { dashboardActivity.configureHeader(it) }
        // Calls onDetach by hand after the header has been set.
        this.onDetach()
    }

}
