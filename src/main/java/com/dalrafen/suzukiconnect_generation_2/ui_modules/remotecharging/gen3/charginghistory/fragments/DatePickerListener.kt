/*
 * Handles a date picked in a DatePickerDialog for one of two screens, chosen by which constructor
 * built the listener: charging history sets mode 0 and trip history sets mode 1. In both cases the
 * picked day is written into the shared calendar and shown in dateInput using the dob_format
 * pattern. The charging branch stores a start or end date on its view model and then switches the
 * navigator's refreshing and loading states. The trip branch stores a from or to date converted
 * from input text and then enables the apply button.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments

import android.app.DatePickerDialog
import android.text.TextUtils
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerListener : DatePickerDialog.OnDateSetListener {
    /**
     * The fragment is held as the base type and cast back in onDateSet according to mode, so mode
     * must match the fragment's real class.
     */
    private lateinit var fragment: BaseFragment<*, *>
    private lateinit var calendar: Calendar
    private lateinit var dateInput: TextInputEditText
    private var isStartDate = false
    /**
     * A value of 0 selects the charging-history branch, and any other value selects the
     * trip-history branch.
     */
    private var mode = 0

    constructor(
        fragment: ChargingHistoryFragment,
        isStartDate: Boolean,
        calendar: Calendar,
        dateInput: TextInputEditText
    ) {
        this.fragment = fragment
        this.isStartDate = isStartDate
        this.calendar = calendar
        this.dateInput = dateInput
        mode = 0
    }

    /**
     * Note that isStartDate comes last here, unlike in the charging-history constructor.
     */
    constructor(
        fragment: TripHistoryFragment,
        calendar: Calendar,
        dateInput: TextInputEditText,
        isStartDate: Boolean,
    ) {
        this.fragment = fragment
        this.calendar = calendar
        this.dateInput = dateInput
        this.isStartDate = isStartDate

        mode = 1
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (mode) {
            0 -> {
                val chargingHistoryFragment = fragment as ChargingHistoryFragment
                val format =
                    SimpleDateFormat(
                        chargingHistoryFragment.context?.resources?.getString(R.string.dob_format),
                        Locale.ENGLISH
                    )


                if (isStartDate) {
                    // DatePicker supplies a zero-based month, which is what Calendar.set expects,
                    // so no adjustment is needed.
                    calendar.set(year, month, dayOfMonth)
                    dateInput.setText(format.format(calendar.time))
                    // The start date is converted from the text of the fragment's profileForm
                    // firstInput, read just after dateInput was set, rather than from calendar.
                    chargingHistoryFragment.viewModel.startDate =
                        chargingHistoryFragment.viewModel.convertDisplayDate(
                            chargingHistoryFragment.binding?.profileForm?.firstInput?.text.toString()
                        )
                } else {
                    calendar.set(year, month, dayOfMonth)
                    // The end date is instead formatted from calendar as year-month-day with a
                    // trailing space and then passed through normalizeDate.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd ", Locale.ENGLISH)
                    dateInput.setText(format.format(calendar.time))
                    chargingHistoryFragment.viewModel.endDate =
                        chargingHistoryFragment.viewModel.normalizeDate(
                            dateFormat.format(
                                calendar.time
                            )
                        )
                }
                // Refreshing is switched on only when both dates are non-null and non-empty, so
                // picking only a start date leaves it off.
                if (chargingHistoryFragment.viewModel.getNavigator() != null) {
                    if (chargingHistoryFragment.viewModel.startDate == null || chargingHistoryFragment.viewModel.endDate == null ||
                        TextUtils.isEmpty(chargingHistoryFragment.viewModel.startDate) || TextUtils.isEmpty(
                            chargingHistoryFragment.viewModel.endDate
                        )
                    ) {
                        chargingHistoryFragment.viewModel.getNavigator()?.setRefreshing(false)
                    } else {
                        chargingHistoryFragment.viewModel.getNavigator()?.setRefreshing(true)
                    }
                }

                // Loading uses a looser test and turns off only when both dates are null. With
                // just startDate set, refreshing is false but loading is true.
                if (chargingHistoryFragment.viewModel.getNavigator() != null) {
                    if (chargingHistoryFragment.viewModel.startDate == null &&
                        chargingHistoryFragment.viewModel.endDate == null
                    ) {
                        chargingHistoryFragment.viewModel.getNavigator()?.setLoading(false)
                    } else {
                        chargingHistoryFragment.viewModel.getNavigator()?.setLoading(true)
                    }
                }
            }
            else -> {
                val tripHistoryFragment = fragment as TripHistoryFragment
                val format =
                    SimpleDateFormat(
                        tripHistoryFragment.activity?.resources?.getString(R.string.dob_format)!!,
                        Locale.ENGLISH
                    )

                // Unlike the charging branch, the calendar and display are updated once here,
                // before isStartDate is checked.
                calendar.set(year, month, dayOfMonth)
                dateInput.setText(format.format(calendar.time))

                if (isStartDate) {
                    // The trip dates come from TripsFragment's shared binding: minPriceInput for
                    // the start and maxPriceInput for the end, each converted with
                    // TripsHistoryViewModel.convertDate.
                    tripHistoryFragment.viewModel.fromDate =
                        TripsHistoryViewModel.convertDate(
                            TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                        )
                } else {
                    tripHistoryFragment.viewModel.toDate =
                        TripsHistoryViewModel.convertDate(
                            TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                        )
                }

                // After either date is stored, the apply button is enabled and the input's hint is
                // recoloured white.
                tripHistoryFragment.viewModel.enableApplyButton()
                tripHistoryFragment.applyHintColor(dateInput, R.color.white)
            }
        }

    }

}
