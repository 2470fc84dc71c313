package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

// Trips history screen. onClick handles the date and km filter fields, the filter and clear
// controls, the merge and download actions.
class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(), Injectable, TripHistoryCallbacks,
    View.OnClickListener, RangeSeekBarListener, View.OnTouchListener, DashBoardActivity.DashBoardCallback {

    companion object

    lateinit var permissionLauncher: ActivityResultLauncher<String>

    var errorDialog: Dialog? = null
    var tripsSharedViewModel: TripHistoryViewModel? = null
    var binding: RecyclerListBinding? = null

    //localstorage Shared preference variables
    var dataManager: SharedPrefsManager? = null

    var tripsAdapter: TripHistoryListAdapter? = null

    var tripHistoryResponse: TripHistoryResponse? = null
    var selectedTrips: ArrayList<TripItem> = ArrayList()

    var dashBoardActivity: DashBoardActivity? = null
    var filterApplied = false

    var fromDate: String? = null
    var toDate: String? = null
    var filterSummary: String? = null

    var discardDialog: Dialog? = null
    var alertDialog: Dialog? = null
    var isLoading = false

    override fun onClick(view: View?) {
        when (view?.id) {
            TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.id -> {
                val date = getTripsHistoryViewModel().convertDate(
                    TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                )
                TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.let {
                    showDatePicker(it, date, isStart = true)
                }
            }

            TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.id -> {
                val date = getTripsHistoryViewModel().convertDate(
                    TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                )
                TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.let {
                    showDatePicker(it, date, isStart = false)
                }
            }

            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.id -> {
                resetFilters2()
            }

            TripsFragment.tripsBinding?.bottomInclude?.filterButton?.id -> {
                val viewModel = getTripsHistoryViewModel()
                Log.i("MESSAGE", "validDateRange fromDate : ${viewModel.fromDate} toDate : ${viewModel.toDate}")
                val rangeFromDate = viewModel.fromDate
                // the selected date range must span 0 to 30 days
                var isValidRange = false
                // Both dates must be non-null and non-empty before any difference is taken;
                // otherwise the filter tap does nothing at all.
                if (rangeFromDate != null && viewModel.toDate != null &&
                    !TextUtils.isEmpty(rangeFromDate) && !TextUtils.isEmpty(viewModel.toDate)
                ) {
                    // The difference is computed as toDate against rangeFromDate; only a result
                    // from 0 to 30 inclusive passes, so a range ending before it starts, or
                    // spanning more than 30 days, is rejected.
                    val diffBtwDates = DateTimeUtils.daysBetween(viewModel.toDate, rangeFromDate)
                    Log.i("MESSAGE", "validDateRange diffBtwDates : $diffBtwDates")
                    if (diffBtwDates != null) {
                        if (diffBtwDates.toInt() in 0..30) {
                            isValidRange = true
                        } else {
                            // An out-of-range difference is handed to the navigator as an Int; a
                            // null difference falls through silently and leaves isValidRange
                            // false.
                            viewModel.getNavigator()?.onTripDeleted(diffBtwDates.toInt())
                        }
                    }
                }

                // Everything below runs only for a valid range, so an invalid range leaves
                // startKm, endKm, filter and the stored dates unchanged.
                if (isValidRange) {
                    getTripsHistoryViewModel().startKm = TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minSelectedValue?.toFloat()
                    getTripsHistoryViewModel().endKm = TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxSelectedValue?.toFloat()
                    getTripsHistoryViewModel().filter = 1

                    // The view model dates are overwritten from the text fields here, after the
                    // range check used the previous view model values.
                    getTripsHistoryViewModel().fromDate = getTripsHistoryViewModel().convertDate(
                        TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                    )
                    getTripsHistoryViewModel().toDate = getTripsHistoryViewModel().convertDate(
                        TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                    )

                    // When no earlier fromDate or toDate is held by the fragment, the date filter
                    // is always reported as changed ("true").
                    if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                        // Reports "false" only when both converted earlier dates equal the new
                        // view model dates, i.e. the date range did not change.
                        if (getTripsHistoryViewModel().convertDate(fromDate) == getTripsHistoryViewModel().fromDate &&
                            getTripsHistoryViewModel().convertDate(toDate) == getTripsHistoryViewModel().toDate
                        ) {
                            Analytics.logTripFilterApplied(
                                "false",
                                getTripsHistoryViewModel().contractId.toString()
                            )
                        } else {
                            Log.i("MESSAGE", "start $fromDate , end $toDate")
                            Analytics.logTripFilterApplied(
                                "true",
                                getTripsHistoryViewModel().contractId.toString()
                            )
                        }
                    } else {

                        Analytics.logTripFilterApplied(
                            "true",
                            getTripsHistoryViewModel().contractId.toString()
                        )
                    }

                    if (!TextUtils.isEmpty(filterSummary)) {
                        // Every run of characters outside '-', '?' and digits collapses to one
                        // space before splitting, so index 0 and index 3 are taken as the start
                        // and end km. A summary with fewer than four numeric tokens makes get(3)
                        // throw.
                        val kmValue = filterSummary?.replace("[^-?0-9]+", " ")?.trim()?.split(" ")
                        Log.i("MESSAGE", "start - ${kmValue?.get(0)}, End - ${kmValue?.get(3)}")
                        if (!TextUtils.isEmpty(kmValue?.get(0)) && !TextUtils.isEmpty(kmValue?.get(3))) {
                            // Reports "false" only when both parsed km values equal the new
                            // startKm and endKm; toFloat throws on a token that is not a number,
                            // such as a lone '-'.
                            if ((kmValue?.get(0).isNullOrEmpty() || kmValue?.get(0)
                                    ?.toFloat() == getTripsHistoryViewModel().startKm) &&
                                (kmValue?.get(3).isNullOrEmpty() || kmValue?.get(3)
                                    ?.toFloat() == getTripsHistoryViewModel().endKm)
                            ) {
                                val contractId = getTripsHistoryViewModel().contractId.toString()
                                val map = mutableMapOf("filter_applied_km" to "false")
                                map["contract_id"] = contractId
                                Analytics.logEvent("trips_history_filter_applied_km", map)
                            } else {
                                val contractId = getTripsHistoryViewModel().contractId.toString()
                                val map = mutableMapOf("filter_applied_km" to "true")
                                map["contract_id"] = contractId
                                Analytics.logEvent("trips_history_filter_applied_km", map)
                            }
                        }
                    }


                    Log.i(
                        "MESSAGE",
                        "startKm : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minStartValue}, " +
                                "endKm : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxStartValue}"
                    )
                    // The shimmer is turned on before the connectivity check, so with no
                    // connection it stays on and no request is made.
                    setShimmerLoading(true)
                    if (activity != null) {
                        val fragmentActivity = activity
                        var isConnected = false
                        val networkChecker = NetworkChecker.getInstance(fragmentActivity)
                        if (networkChecker != null) {
                            val networkContext = networkChecker.context
                            val connectivityManager =
                                networkContext.getSystemService("connectivity") as ConnectivityManager
                            // isConnected stays false when the checker or its result is null, so
                            // getTripHistory runs only on a confirmed connection.
                            if (NetworkChecker.getInstance(networkContext)?.isConnected() != null) {
                                isConnected = NetworkChecker.getInstance(networkContext)?.isConnected()!!
                            }
                        }
                        if (isConnected) {
                            getTripsHistoryViewModel().getTripHistory()
                        }
                    }
                    // Runs for every valid range, whether or not a request was sent.
                    updateVisibilities()
                }
            }

            TripsFragment.tripsBinding?.bottomInclude?.clearIcon?.id -> {
                updateVisibilities()
            }

            TripsFragment.tripsBinding?.toolbarInclude?.logoImage?.id -> {
                val map = LinkedHashMap<String, String>()
                getTripsHistoryViewModel().contractId?.let {
                    map["contract_id"] = it.toString()
                }
                Analytics.logEvent(
                    "trip_download_close_download_view_clicked",
                    map
                )
                resetFilters()

            }

            binding?.retryButton?.id -> {
                var isSelectedNext = false
                val array: ArrayList<TripItem> = selectedTrips


                // Zero or one selected trip leaves isSelectedNext false and shows the sequence
                // error.
                if (array.size > 1) {
                    if (array.size == 2) {
                        // Each pass tests the same pair, so the result for two trips is just
                        // whether the second position is exactly one after the first; selection
                        // order matters, so a pair picked in reverse fails.
                        for (i in 0..<array.size) {
                            Log.i("MESSAGE", "array : print= if" + array.size)
                            if (array[1].position!! - array[0].position!! == 1) {
                                Log.i("MESSAGE", "array : sorting= " + array[i])
                                isSelectedNext = true
                            } else {
                                Log.i("MESSAGE", "array : sorting= else" + array[i])
                                isSelectedNext = false
                            }
                        }
                    } else {
                        Log.i("MESSAGE", "array : print= else" + array.size)
                        // For three or more trips, each inner trip must sit exactly one after its
                        // predecessor and one before its successor; e.g. positions 4,5,6 pass,
                        // 4,5,7 break out false. A null position throws.
                        var i = 1

                        while (i < array.size - 1) {
                            if (array[i].position!! - array[i - 1].position!! == 1 && array[i + 1].position!! - array[i].position!! == 1) {
                                isSelectedNext = true
                                i++
                            } else {
                                isSelectedNext = false
                                break
                            }
                        }
                    }
                }

                if (isSelectedNext) {
                    val map = mutableMapOf(
                        "trips_selected_to_merge" to
                        selectedTrips.size.toString()
                    )
                    getTripsHistoryViewModel().contractId?.let {
                        map["contract_id"] = it.toString()
                    }
                    Analytics.logEvent("trips_merge", map)
                    val arguments = Bundle()
                    // The first empty arguments Bundle is replaced by the bundle set below before
                    // the commit.
                    val tripshistoryFragment: Fragment = MergeTripFragment()
                    tripshistoryFragment.arguments = arguments

                    val bundle = Bundle()
                    //passing merge trip list data to merge Fragment
                    bundle.putString(
                        "Trips Selected Contract Id",
                        getTripsHistoryViewModel().tripHistoryResponse?.result?.data?.selectedContractId?.toString()
                    )
                    // The selected list is passed as is; the merge screen receives it in selection
                    // order, which the check above requires to be ascending.
                    bundle.putParcelableArrayList("INTENT MERGE SELECTED LIST", selectedTrips)
                    tripshistoryFragment.arguments = bundle

                    // Replacing the container and adding to the back stack lets back navigation
                    // return to this history screen.
                    activity?.supportFragmentManager?.let {
                        it.beginTransaction().apply {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            setReorderingAllowed(true)
                            addToBackStack("MergeTripFragment")
                            replace(R.id.fragment_container, tripshistoryFragment, null)
                            commit()
                        }
                    }
                } else if (activity != null && !activity!!.isFinishing)
                    Toast.makeText(
                        activity,
                        activity?.resources?.getString(R.string.merge_sequence_error),
                        Toast.LENGTH_SHORT
                    ).show()
            }

            binding?.headerText?.id -> {
                showDiscardMergeDialog()
            }

            TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.id -> {
                val map = LinkedHashMap<String, String>()
                getTripsHistoryViewModel().contractId?.let {
                    map["contract_id"] = it.toString()
                }
                Analytics.logEvent(
                    "trip_download_start_date_clicked",
                    map
                )
                val date = getTripsHistoryViewModel().convertDate(
                    TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.text?.toString()
                )
                TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.let { textInput ->
                    DialogUtils.showTripDatePicker(textInput, date, requireContext(), getTripsHistoryViewModel(), true) {
                        TripsFragment.tripsBinding?.toolbarInclude?.genderGroup?.apply {
                            // Any checked option in genderGroup is cleared once a custom start
                            // date is picked, so a preset and a custom date are never both active.
                            if (checkedRadioButtonId != -1)
                                clearCheck()
                        }
                        updateFilterState(option3Checked = true)
                    }
                }
            }

            TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.id -> {
                val map = LinkedHashMap<String, String>()
                getTripsHistoryViewModel().contractId?.let {
                    map["contract_id"] = it.toString()
                }
                Analytics.logEvent(
                    "trip_download_end_date_clicked",
                    map
                )
                val date = getTripsHistoryViewModel().convertDate(
                    TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.text.toString()
                )
                TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.let { textInput ->
                    DialogUtils.showTripDatePicker(textInput, date, requireContext(), getTripsHistoryViewModel(), false) {
                        TripsFragment.tripsBinding?.toolbarInclude?.genderGroup?.apply {
                            // Same as the start date: picking a custom end date clears any checked
                            // preset.
                            if (checkedRadioButtonId != -1)
                                clearCheck()
                        }
                        updateFilterState(isSameDaySelected = true)
                    }
                }
            }

            TripsFragment.tripsBinding?.toolbarInclude?.submitButton?.id -> {

                // Storage permission is requested only below Android 11 (R) and only when not yet
                // granted; on R and above the download always starts directly.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED &&
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        true
                    else
                        false
                ) {
                    // The download is not started here; it relies on the permission launcher's
                    // result handling.
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    downloadTripHistory()
                }


            }

        }
    }

}
