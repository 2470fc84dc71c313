/*
 * Lists the vehicle's charging sessions through ChargingHistoryViewModel, which reports back
 * through the ChargingHistoryNavigator methods here. onCreateView links the view model to this
 * fragment and gives it the vehicle id from preferences; onViewCreated wires the filter form and
 * loads once. The two date fields open pickers whose choices go to DatePickerListener together
 * with startCalendar or endCalendar. The radio group goes to RadioFilterListener, and the apply
 * button reloads. The binding is set to null in onDestroyView, so every later use goes through
 * safe calls.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response.ChargingHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargingHistoryBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.adapter.ChargingHistoryAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.navigator.ChargingHistoryNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargingHistoryViewModel
import java.util.Calendar

/**
 * The vehicle's charging sessions, filtered by a date range and a charge type (all, normal, fast)
 * through the filter form; a session's location opens in a maps app.
 */
class ChargingHistoryFragment : BaseFragment<ChargingHistoryBinding, ChargingHistoryViewModel>(),
    Injectable, ChargingHistoryNavigator, View.OnClickListener {

    /**
     * Only binding is assigned in this class. viewModel and preferenceManager are read in
     * onCreateView, so they must be set before then.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var preferenceManager25: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    lateinit var viewModel: ChargingHistoryViewModel
    lateinit var dashboardActivity: DashBoardActivity

    var binding: ChargingHistoryBinding? = null
    var infoDialog: Dialog? = null
    /**
     * Each calendar holds one end of the range and seeds its picker. Both start at the current
     * date, since getInstance returns the current time.
     */
    private val startCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_charging_history, container, false)
        viewModel.navigator = this
        // When there is no "contract_id" preference, the vehicle id is "0".
        viewModel.vehicleId = preferenceManager.getStringPref("contract_id", "0")
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.profileForm?.firstInput?.setOnClickListener(this)
        binding?.profileForm?.secondInput?.setOnClickListener(this)
        binding?.profileForm?.actionButton?.setOnClickListener(this)
        binding?.profileForm?.radioGroup?.setOnCheckedChangeListener(RadioFilterListener(this, 0))
        // Loads right away, before any filter is chosen.
        viewModel.getChargingHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, because the fragment can outlive its view and must not keep the
        // old layout.
        binding = null
    }

    override fun onClick(view: View?) {
        // Clicks that arrive after onDestroyView are ignored.
        val filter = binding?.profileForm ?: return
        when (view) {
            filter.firstInput -> showDatePicker(true, startCalendar, filter.firstInput)
            filter.secondInput -> showDatePicker(false, endCalendar, filter.secondInput)
            filter.actionButton -> {
                viewModel.selectedFilter = "1"
                viewModel.getChargingHistory()
            }
        }
    }

    private fun showDatePicker(isStartDate: Boolean, calendar: Calendar,
                               input: com.google.android.material.textfield.TextInputEditText) {
        val host = activity ?: return
        val dialog = DatePickerDialog(
            host, DatePickerListener(this, isStartDate, calendar, input),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Future days cannot be picked. The start and end pickers share this cap, and nothing here
        // keeps the start before the end.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    override fun onHistoryLoaded(response: ChargingHistoryResponse?) {
        // A result that arrives after the fragment has left its activity is dropped.
        val host = activity ?: return
        // A null at any level of the response gives an empty list.
        val history = response?.result?.data?.chargingHistoryList ?: arrayListOf()
        // The no-history note (no_charging_lt) shows in place of an empty list.
        binding?.headerLayout?.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
        // Each load sets a new layout manager and adapter, replacing the previous list entirely.
        binding?.itemList?.layoutManager = LinearLayoutManager(host)
        // A tapped location builds a geo URI from its coordinates. For example, 12.5 and 77.6 give
        // geo:12.5,77.6?q=12.5,77.6, which the system opens in a maps app. startActivity throws
        // ActivityNotFoundException when no app handles it.
        binding?.itemList?.adapter = ChargingHistoryAdapter(host, history) { latitude, longitude ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
        }
    }

    override fun onHistoryError(errorResponse: ErrorResponse?) {
        // Falls back to the generic try-again text when the response has no errors.
        val message = errorResponse?.error?.firstOrNull()?.errorMessage
            ?: activity?.getString(R.string.try_again_title)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** Enables the reset icon once a date is chosen. */
    override fun setLoading(loading: Boolean) {
        binding?.profileForm?.iconView?.isEnabled = loading
    }

    /** Enables the apply button once both dates are chosen. */
    override fun setRefreshing(loading: Boolean) {
        binding?.profileForm?.actionButton?.isEnabled = loading
    }
}
