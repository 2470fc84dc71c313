/*
 * Receives the date chosen in a DatePickerDialog, writes it into the shared Calendar and shows it
 * on the fragment selected by type. Type 0 formats the date with the dob_format resource into
 * EditProfileFragment's etDob. Type 1 and every other value print dd/MM/yy into a schedule screen,
 * store it as that screen's date and then update its save or confirm button. The fragment is cast
 * to the class its type expects, so pairing a type with another fragment throws
 * ClassCastException.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.app.DatePickerDialog
import android.os.Build
import android.widget.DatePicker
import androidx.annotation.RequiresApi
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateSetHandler(
    val calendar: Calendar,
    val fragment: BaseFragment<*, *>,
    val type: Int
) :
    DatePickerDialog.OnDateSetListener {

    /**
     * Fixes type 0, so this form always takes the date-of-birth branch.
     */
    constructor(fragment: EditProfileFragment, calendar: Calendar) : this(calendar, fragment, 0)


    /**
     * Resources.getColor with a Theme argument, used in the last branch, exists only from API 23
     * (M).
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        when (type) {
            0 -> {
                var format: SimpleDateFormat
                val mFragment = fragment as EditProfileFragment
                format =
                    SimpleDateFormat(
                        mFragment.resources.getString(R.string.dob_format),
                        Locale.ENGLISH
                    )
                // DatePicker months are zero-based like Calendar's, so monthOfYear passes straight
                // through: 0 prints as 01. The hour and minute fields are left as they were, and
                // the caller sees the new date because the Calendar object is shared.
                calendar.set(year, monthOfYear, dayOfMonth)
                mFragment.binding?.etDob?.setText(format.format(calendar.time))
            }

            1 -> {
                val mFragment = fragment as GasolineScheduleFragment
                calendar.set(year, monthOfYear, dayOfMonth)
                mFragment.binding?.titleText?.setText(
                    SimpleDateFormat(
                        "dd/MM/yy",
                        Locale.ENGLISH
                    ).format(calendar.time)
                )
                mFragment.scheduleDate =
                    SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(calendar.time)
                // The button is enabled here only when isEntryValid is false; updateSaveButton
                // runs in either case.
                if (!mFragment.isEntryValid) {
                    mFragment.binding?.actionButton?.background =
                        mFragment.activity?.resources?.getDrawable(
                            R.drawable.enabled_btn,
                            mFragment.activity?.theme
                        )
                    mFragment.binding?.actionButton?.isEnabled = true
                }
                mFragment.updateSaveButton()
            }

            else -> {
                val mFragment = fragment as CreateUpdateClimateControlFragment

                calendar.set(year, monthOfYear, dayOfMonth)
                mFragment.binding?.dateText?.setText(
                    SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(calendar.time)
                )
                mFragment.selectedDate = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(calendar.time)

                // The comparison is case-sensitive, so only an entry whose status equals
                // schedule_entry_update_status gets here; isFormUnchanged is cleared before
                // checkFormUnchanged decides whether to enable confirm.
                if (mFragment.getString(R.string.schedule_entry_update_status).equals(mFragment.entryStatus, false)) {
                    mFragment.isFormUnchanged = false
                    if (!mFragment.checkFormUnchanged()) {
                        mFragment.binding?.confirmBtn?.setTextColor(mFragment.resources.getColor(R.color.white,mFragment.activity?.theme))
                        mFragment.binding?.confirmBtn?.background =
                            mFragment.activity?.resources?.getDrawable(
                                R.drawable.enabled_btn,
                                mFragment.activity?.theme
                            )
                        mFragment.binding?.confirmBtn?.isEnabled = true
                        mFragment.binding?.confirmBtn?.contentDescription =
              String.format("#%06X", 393254)
                    }
                }

            }

        }

    }
}
