package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class GasolineScheduleFragment : BaseFragment<PageDetailsBinding?, GasolineClimateControlScheduleCreateUpdateViewModel?>(), GasolineScheduleNavigator, View.OnTouchListener, View.OnClickListener, DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {
    var scheduleDetails: ScheduleDetailsGasoline? = null

    var dashBoardViewModel: DashboardViewModel? = null
    var entryStatus: String? = null

    var duration = "10"
    var defoggerOn: String? = null
    var acOn: String? = null
    var frontDriverSeatVentilation: String? = null
    var frontPassengerSeatVentilation: String? = null
    var dateSelected = false
    var scheduleTime: String? = ""

    var alertDialog: Dialog? = null

    var icon: Drawable? = null

    var scheduleDate: String? = ""

    var editMode = false
    var defrosterOn: String? = null

    // True while every entered value still equals the saved schedule (update) or the defaults (new entry)
    val isEntryValid: Boolean
        get() {
            // Starts true on every read; the checks below can only clear it, and reading this
            // property also leaves the result in editMode.
            editMode = true
            // The same entry status test picks, for each field, between the saved request values
            // (update) and the fixed defaults (new entry).
            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (frontDriverSeatVentilation != getViewModel().createUpdateRequest?.optionSelected?.frontDriverSeatVentilation) {
                    editMode = false
                }
            } else {
                if (frontDriverSeatVentilation != "0") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (frontPassengerSeatVentilation != getViewModel().createUpdateRequest?.optionSelected?.frontPassengerSeatVentilation) {
                    editMode = false
                }
            } else {
                if (frontPassengerSeatVentilation != "0") {
                    editMode = false
                }
            }


            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (defoggerOn != getViewModel().createUpdateRequest?.optionSelected?.defoggerOn_st) {
                    editMode = false
                }
            } else {
                if (defoggerOn != "0") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (duration != getViewModel().createUpdateRequest?.duration) {
                    editMode = false
                }
            } else {
                if (duration != "10") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                // The saved time carries seconds and the picker value does not, so ":00" is
                // appended before comparing, e.g. "07:30" against "07:30:00".
                if (scheduleTime + (":00") != getViewModel().createUpdateRequest?.scheduleTime) {
                    editMode = false
                }
            } else {
                // Stays empty if parsing fails, so any picked time then counts as a change.
                var previousTime = ""
                // Parses a 12-hour value with AM/PM marker and reformats it as 24-hour, e.g.
                // "07:30 PM" becomes "19:30", to match the form of scheduleTime.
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
                // An empty date skips this check entirely, so an update with no date picked is
                // never marked as changed by date.
                if (scheduleDate != "") {
                    // The picked date is two-digit-year day/month/year while the saved one is ISO
                    // year-month-day, e.g. "05/03/24" becomes "2024-03-05" before comparing; a
                    // string in another form makes parse throw ParseException, which is not caught
                    // here.
                    val fromFormat = SimpleDateFormat("dd/MM/yy")
                    val toFormat = SimpleDateFormat("yyyy-MM-dd")
                    val objDate = fromFormat.parse(scheduleDate!!) as Date
                    val newScheduleDate = toFormat.format(objDate)
                    if (newScheduleDate != getViewModel().createUpdateRequest?.scheduleDate) {
                        editMode = false
                    }
                }
            } else {
                if (scheduleDate != updateCurrentDate(true)) {
                    editMode = false
                }
            }



            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                val newTemp = getTemperatureSetting().toFloat()
                val temperature = getViewModel().createUpdateRequest?.temperature
                // A null saved temperature always counts as a change.
                if ((temperature != null && newTemp == temperature)) {
                } else {
                    editMode = false
                }
            } else {
                // A new entry is unchanged only while the temperature is the default of 20.
                if (getTemperatureSetting().toFloat() != 20f) {
                    editMode = false
                }
            }



            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (defrosterOn != getViewModel().createUpdateRequest?.defrosterOn_st) {
                    editMode = false
                }
            } else {
                if (defrosterOn != "0") {
                    editMode = false
                }
            }

            if (entryStatus.equals(this.getString(R.string.schedule_entry_update_status), ignoreCase = false)) {
                if (acOn != getViewModel().createUpdateRequest?.acOn_st) {
                    editMode = false
                }
            } else {
                if (acOn != "0") {
                    editMode = false
                }
            }
            // Day lists are compared only while no single date is selected.
            if (!dateSelected) {
                val oldDaysArray = scheduleDetails?.selectedDays
                var oldSelectedDaysArray: Array<String>? = null
                // An empty or null day string yields a null array, so it matches only another
                // empty selection; trailing empty items from a final comma are dropped.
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
                // Equal sizes are required first because the loop indexes the old array with the
                // new array's indices.
                if (oldSelectedDaysArray?.size != newSelectedDaysString?.size) {
                    editMode = false
                } else if (oldSelectedDaysArray != null && newSelectedDaysString != null) {
                    // Membership is checked regardless of order, so "Mon,Tue" equals "Tue,Mon";
                    // duplicate entries can make differing lists look equal.
                    for (j in newSelectedDaysString.indices) {
                        if (!newSelectedDaysString.contains(oldSelectedDaysArray[j])) {
                            editMode = false
                        }
                    }
                }
            }
            // Each check only ever clears the flag, so any one difference makes the result false.
            return editMode
        }

    override fun onNotificationAction(code: Int, promptConst: String, message: String, heading: String, detail: String) {}

    /**
     * The pending delete and create/update requests and the pending schedule id are handed to the
     * dashboard view model before the PIN screen opens, so they survive this fragment being
     * replaced.
     */
    fun openScheduleFragment() {
        if (dashBoardViewModel != null) {
            dashBoardViewModel!!.gasolineAcDeleteRequest.value = getViewModel().deleteListingRequest
        }

        if (dashBoardViewModel != null) {
            dashBoardViewModel!!.gasolineAcCreateUpdateRequest.value = getViewModel().createUpdateRequest
        }

        if (dashBoardViewModel != null) {
            dashBoardViewModel!!.setErrorMessage(getViewModel().pendingScheduleId)
        }

        if (getActivity() != null) {
            val fragmentManager = getActivity()!!.supportFragmentManager
            if (fragmentManager != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()

                val bundle = Bundle()
                // Set before the PIN fragment is created so that it knows which screen started the
                // flow.
                VerifyMPinFragment.sourceScreen = "GasolineClimateControlCreateOrUpdateScheduleFragment"
                val verifyMPinFragment: Fragment = VerifyMPinFragment()
                verifyMPinFragment.setArguments(bundle)
                fragmentTransaction.replace(R.id.fragment_container, verifyMPinFragment, null)
                fragmentTransaction.setReorderingAllowed(true)
                // Added to the back stack under this class name so back navigation returns here.
                fragmentTransaction.addToBackStack(GasolineScheduleFragment::class.java.canonicalName)
                fragmentTransaction.commit()
            }
        }
    }



    override fun onAttach(context: Context) {
        // Runs before super.onAttach so its setup is done before the base class attach logic.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
        getDashboardActivity()
        val bottomNavigationView = DashBoardActivity.getBottomNavigation()
        if (bottomNavigationView != null) {
            // The bottom navigation is hidden while this screen is attached.
            bottomNavigationView.setVisibility(View.GONE)
        }
    }



}
