/*
 * Reacts to a change in a filter RadioGroup for the charging-history screen (filterType 0) or the
 * trip-history screen (any other value). For charging history, it maps the checked button's label
 * to a filter string stored on the view model. For trip history, it clears two inputs in
 * TripsFragment's shared binding whenever a button is checked. For the one-month and three-month
 * buttons, it then also updates the fragment's filter state and logs an analytics event.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

/**
 * The fragment is cast back to its concrete type inside onCheckedChanged, so filterType must agree
 * with the fragment passed in.
 */
class RadioFilterListener(
    private val fragment: BaseFragment<*, *>,
    private val filterType: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (filterType) {
            0 -> {
                val chargingHistoryFragment = fragment as ChargingHistoryFragment
                // findViewById with checkedId assumes a button is checked. The button's label is
                // then compared by text against resource strings.
                val radioButton: RadioButton = group.findViewById(checkedId)
                when (radioButton.text) {
                    chargingHistoryFragment.context?.resources?.getString(R.string.rb_normal) -> {
                        chargingHistoryFragment.viewModel.selectedFilterType =
                            chargingHistoryFragment.getString(R.string.rb_normal)
                    }
                    // A button labelled with the fast string stores charge_type_fast, a different
                    // resource from the label. Any label other than normal or fast, including all,
                    // falls through to rb_all.
                    chargingHistoryFragment.context?.resources?.getString(R.string.fast) -> {
                        chargingHistoryFragment.viewModel.selectedFilterType =
                            chargingHistoryFragment.getString(R.string.charge_type_fast)
                    }
                    else -> {
                        chargingHistoryFragment.viewModel.selectedFilterType =
                            chargingHistoryFragment.getString(R.string.rb_all)
                    }
                }

            }
            else -> {
                val tripHistoryFragment = fragment as TripHistoryFragment
                // Any checked button clears nameInput and emailInput, while a cleared group
                // (NO_ID) leaves them as they are.
                if (group.checkedRadioButtonId != View.NO_ID) {
                    TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.text?.clear()
                    TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.text?.clear()
                }

                if (group.checkedRadioButtonId == R.id.rbOneMonthTrip) {
                    TripHistoryFragment.updateFilterState(tripHistoryFragment, isOneMonthSeleted = true)
                    // contract_id is added only when the view model has one. The event records "1"
                    // for one month and "3" for three months under is_month_data_trip_download.
                    val params = LinkedHashMap<String, String>()
                    tripHistoryFragment.viewModel.contractId?.let {
                        params["contract_id"] = it.toString()
                    }
                    Analytics.logEventWith(params, "is_month_data_trip_download", "1", "trip_download_one_month_data_clicked")
                }

                if (group.checkedRadioButtonId == R.id.rbThreeMonthTrip) {
                    TripHistoryFragment.updateFilterState(tripHistoryFragment, isThreeMonthSeleted = true)
                    val params = LinkedHashMap<String, String>()
                    tripHistoryFragment.viewModel.contractId?.let {
                        params["contract_id"] = it.toString()
                    }
                    Analytics.logEventWith(params, "is_month_data_trip_download", "3", "trip_download_three_month_data_clicked")
                }
            }
        }
    }
}
