package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

// This file shows part 7 of 8 of the class GasolineScheduleFragment. This part holds the code
// that fills the schedule form from the loaded schedule details. It uses these members,
// which other parts declare:
//   fun setTemperatureDisplay(temperature: Double?)
//   fun storeSelectedDate(date: String)
//   fun getViewModel(): GasolineClimateControlScheduleCreateUpdateViewModel
//   fun updateSaveButton()
//   fun setSeatVentilationState(state: SeatVantilationTriState?, value: Int)
//   fun setSelectedDays(days: String?)
//   fun isEntryValid(): Boolean
//   fun getSelectedDaysString(): String
//   fun updateCurrentDate(flag: Boolean): String
//   fun updateStartTime()
//   fun showTime(time: String)
class GasolineScheduleFragment : BaseFragment<PageDetailsBinding, GasolineClimateControlScheduleCreateUpdateViewModel>(), GasolineScheduleNavigator, View.OnTouchListener, View.OnClickListener, DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {

   private var entryStatus: String? = null
   private var scheduleDetails : ScheduleDetailsGasoline ?= null
   private var scheduleDate: String? = ""
   private var scheduleTime: String? = ""
   private var carModel: String? = null
   private lateinit var seekBarAcWhiteThumb : Drawable
   private lateinit var seekBarAcGreyThumb : Drawable

   private var binding: PageDetailsBinding ?= null

   private var defrosterOn : String? = null
   private var acOn : String? = null
   private var dateSelected : Boolean = false
   private var frontPassengerSeatVentilation : String? = null
   private var frontDriverSeatVentilation : String? = null
   private var defoggerOn : String? = null
   private var duration: String? = "10"

   /**
    * Fills the form for either mode: create mode (entryStatus equals the create-status string)
    * shows defaults, and any other status loads scheduleDetails and also builds the update request
    * from it.
    */
   private fun populateScheduleForm() {
      if (getString(R.string.schedule_entry_create_status) == entryStatus) {

         binding?.actionButton?.text = getString(R.string.schedule)
         binding?.subtitleText?.text = "10 min"

         // An empty scheduleTime means nothing was picked yet, so the current start time is used
         // instead.
         if (scheduleTime == "") {
            updateStartTime()
         } else {
            // Stored time is 24-hour "HH:mm" and is shown as 12-hour with marker, e.g. "14:05"
            // becomes "02:05 PM"; an unparsable value leaves the label empty.
            binding?.valueText1?.text = scheduleTime?.let { inputTime ->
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

         // Same rule for the date: empty falls back to the current date.
         if (scheduleDate == "") {
            updateCurrentDate(false)
         } else {
            binding?.titleText?.text = scheduleDate
         }

         // A new schedule starts as a one-time schedule, with the one-time radio checked and
         // repeat unchecked, and the drawables set to match.
         binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = true
         binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = false
         binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
         binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
         // Defroster takes priority over AC; on models other than "G2.3" the defroster fixes the
         // shown temperature at 25.0 and greys the seek bar thumb.
         if (defrosterOn == "1"){
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = true
            if(carModel != "G2.3"){
               setTemperatureDisplay(25.0)
               binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcGreyThumb)
            }
         }else if(acOn == "1") {
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
            setTemperatureDisplay(20.0)
         }else{
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
            setTemperatureDisplay(20.0)
         }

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

         updateSaveButton()
      } else {
         // The update button starts disabled; isEntryValid() at the end decides whether the form
         // may be sent.
         binding?.actionButton?.text = getString(R.string.update)
         binding?.actionButton?.background = activity?.resources?.getDrawable(R.drawable.disabled_btn , activity?.theme)
         binding?.actionButton?.isEnabled = false
         try {
            // Duration is shown zero-padded to two digits, e.g. "5" becomes "05 min"; a
            // non-numeric duration leaves the previous label text in place.
            binding?.subtitleText?.text =  String.format("%02d", scheduleDetails?.duration?.toInt()) + " min"
         } catch (e: NumberFormatException) {
            e.printStackTrace()
         }
         duration = scheduleDetails?.duration

         if (scheduleDetails?.scheduleDate != "") {
            scheduleDetails?.scheduleDate?.let { storeSelectedDate(it) }

         }
         if (scheduleDetails?.scheduleTime != "") {
            scheduleDetails?.scheduleTime?.let { showTime(it) }
         }

         // Any value other than "N", including null, is treated as a repeating schedule and shows
         // the day selector instead of the date row.
         if (scheduleDetails?.isRepeatSelected == "N") {
            binding?.itemLayout2?.visibility = View.VISIBLE
            binding?.itemLayout4?.visibility = View.GONE
            dateSelected = true
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = true
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = false
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
         } else {
            binding?.itemLayout2?.visibility = View.GONE
            binding?.itemLayout4?.visibility = View.VISIBLE
            dateSelected = false
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = false
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = true
            binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
            binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
            setSelectedDays(scheduleDetails?.selectedDays)
         }

         // On models other than "G2.3" AC and defroster are exclusive, so turning AC on clears the
         // defroster here, and the defroster block below can clear AC again.
         if (scheduleDetails?.acOn_st == "1") {
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
            if (carModel != "G2.3") {
               binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
               defrosterOn = "0"
            }
            acOn = "1"
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcWhiteThumb)
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
            setTemperatureDisplay(scheduleDetails?.temperature?.toDouble())
         }else{
            binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            acOn = "0"
         }

         // This runs after the AC block, so when both flags are "1" on a model other than "G2.3"
         // the defroster wins and AC ends as "0".
         if(scheduleDetails?.defrosterOn_st == "1"){
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = true
            defrosterOn ="1"
            if (carModel != "G2.3") {
               acOn = "0"
               binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
            }
            if(carModel != "G2.3"){
               setTemperatureDisplay(25.0)
               binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcGreyThumb)
               binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            }
         }else{
            binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
            defrosterOn ="0"
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(seekBarAcWhiteThumb)
            binding?.separator13?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
         }

         // Each option is normalised to "1" or "0", so null or any other value from the server
         // becomes "0" before it goes into the request.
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

         // The request is built from the loaded values now, so the update can be sent even when
         // the user changes nothing.
         val updateScheduleRequest = GasolineAcCreateUpdateScheduleRequest()

         val optionSelected = GasolineAcCreateUpdateScheduleRequest.OptionSelected()
         optionSelected.setDefoggerOn_st(defoggerOn)
         optionSelected.setFrontDriverSeatVentilation(frontDriverSeatVentilation)
         optionSelected.setFrontPassengerSeatVentilation(frontPassengerSeatVentilation)
         updateScheduleRequest.setOptionSelected(optionSelected)

         // Reformats the stored date from "dd/MM/yy" to "yyyy-MM-dd", e.g. "05/03/24" becomes
         // "2024-03-05"; scheduleDate must be non-null here and must parse, or this throws.
         if(dateSelected){
            val inputFormat: DateFormat = SimpleDateFormat("dd/MM/yy")
            val outputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val inputText: String = scheduleDate!!
            val date: Date = inputFormat.parse(inputText)
            val outputText = outputFormat.format(date)

            updateScheduleRequest.setScheduleDate(outputText)
         }else{
            updateScheduleRequest.setScheduleDate("")
         }
         updateScheduleRequest.setReservationId(scheduleDetails?.reservationId)
         // Seconds are appended for the request, so "14:05" is sent as "14:05:00"; if scheduleTime
         // is still empty the result is ":00".
         val strscheduleTime = "$scheduleTime:00"
         updateScheduleRequest.setScheduleTime(strscheduleTime)
         // A defroster schedule on models other than "G2.3" always sends 25.0, matching the fixed
         // display value; otherwise the stored temperature is sent.
         if(defrosterOn == "1"){
            if (carModel == "G2.3"){
                  updateScheduleRequest.setTemperature(scheduleDetails?.temperature?.toFloat())
            }else{
               updateScheduleRequest.setTemperature(25.0f)
            }
         }else{
            updateScheduleRequest.setTemperature(scheduleDetails?.temperature?.toFloat())
         }
         // Repeat mode is read back from the one-time radio button rather than from the server
         // value, so the request follows what the form shows.
         if(binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true){
            updateScheduleRequest.setRepeatSelected("N")
            updateScheduleRequest.setSelectedDays("")
         }else{
            updateScheduleRequest.setRepeatSelected("Y")
            updateScheduleRequest.setSelectedDays(getSelectedDaysString())
         }
         updateScheduleRequest.setDuration(duration)
         // The flag pair sent depends on model: with only the defroster on, "G2.3" still sends AC
         // "1", other models send "0"; if neither flag is on, AC is sent as "1".
         if(defrosterOn == "1" && acOn == "1"){
            updateScheduleRequest.setAcOn_st("1")
            updateScheduleRequest.setDefrosterOn_st("1")
         }else if(defrosterOn == "1"){
            if (carModel == "G2.3"){
               updateScheduleRequest.setAcOn_st("1")
            }else{
               updateScheduleRequest.setAcOn_st("0")
            }
            updateScheduleRequest.setDefrosterOn_st("1")
         }else{
            updateScheduleRequest.setAcOn_st("1")
            updateScheduleRequest.setDefrosterOn_st("0")
         }
         updateScheduleRequest.setActive(scheduleDetails?.isActive)

         // The view model keeps this request for the save action, which is why it is stored before
         // validation runs.
         getViewModel().createUpdateRequest = updateScheduleRequest
         isEntryValid()
      }
   }
}
