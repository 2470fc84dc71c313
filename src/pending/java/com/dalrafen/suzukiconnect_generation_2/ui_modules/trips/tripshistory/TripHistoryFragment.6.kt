package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.LiveDataDispatchObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity.DashBoardCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.ImmediateCheckedChangeListener2
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.RadioFilterListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ServicesObserverWrapper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import java.math.BigInteger

// Excerpt of a larger fragment: it covers view setup, the trip-overview
// filter hand-off and the seekbar label handling. The members below are
// declared elsewhere in the same class and are used here:
//   fun getTripsHistoryViewModel(): TripsHistoryViewModel
//   fun setShimmerLoading(isLoading: Boolean)
//   fun setSeekBarValues(minValue: Float, maxValue: Float, minStart: Float, maxStart: Float)
//   fun updateSeekBarRange(enabled: Boolean, startColor: Int?, endColor: Int?)
class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(),
    Injectable, TripHistoryCallbacks, View.OnClickListener,
    RangeSeekBarListener, View.OnTouchListener, DashBoardCallback {

    var binding: RecyclerListBinding? = null
    var historyViewModel: TripsHistoryViewModel? = null
    lateinit var tripsSharedViewModel: TripHistoryViewModel
    lateinit var preferenceManager: SharedPrefsManager
    var tripHistoryAdapter: TripHistoryAdapter? = null

    var progressDialog5: Dialog? = null
    var isLoaded: Boolean = false
    var dashBoardActivity: DashBoardActivity? = null
    var errorDialog: Dialog? = null
    var selectedValue: String? = null
    var tripHistoryList = ArrayList<TripHistoryItem>()

    companion object

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the activity-scoped TripHistoryViewModel so the contract and trip-overview data
        // are shared with sibling fragments; a fragment with no activity fails fast here rather
        // than observing nothing.
        tripsSharedViewModel = activity?.let {
            ViewModelProvider(it).get(TripHistoryViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        binding?.retryButton?.setOnClickListener(this)
        binding?.headerText?.setOnClickListener(this)
        // These controls live in TripsFragment's binding, not this fragment's, so each call is
        // null-safe and silently does nothing while that binding is absent.
        TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.setOnRangeSeekbarChangeListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.filterButton?.setOnClickListener(this)
        TripsFragment.tripsBinding?.bottomInclude?.clearIcon?.setOnClickListener(this)

        TripsFragment.tripsBinding?.toolbarInclude?.logoImage?.setOnClickListener(this)
        TripsFragment.tripsBinding?.toolbarInclude?.nameInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.toolbarInclude?.emailInput?.setOnClickListener(this)
        TripsFragment.tripsBinding?.toolbarInclude?.submitButton?.setOnClickListener(this)
        binding?.emptyStateLayout?.setOnTouchListener(this)
        // The integer passed with this fragment lets the shared listener classes tell callers
        // apart; the values are kept as given.
        TripsFragment.tripsBinding?.toolbarInclude?.genderGroup?.setOnCheckedChangeListener(
            RadioFilterListener(
                this,
                1
            )
        )
        TripsFragment.tripsBinding?.toolbarInclude?.rememberCheckBox
            ?.setOnCheckedChangeListener(ImmediateCheckedChangeListener2(this, 3))
        // Starts with the shimmer hidden; loading state is switched on elsewhere when a request
        // begins.
        setShimmerLoading(false)

        tripsSharedViewModel
            .integerLiveData
            .observe(viewLifecycleOwner, ServicesObserverWrapper(4, fun(contractId: BigInteger?) {
                println("onViewCreated : selectedContractID : contractId $contractId")
                contractId?.let { getTripsHistoryViewModel().contractId = it }
                println("onViewCreated : contractId : " + getTripsHistoryViewModel().contractId)
            }))

        tripsSharedViewModel.tripOverviewSharedDataTripLiveData.observe(
            viewLifecycleOwner,
            LiveDataDispatchObserver(27, fun(tripOverviewTripSharedData: TripOverviewTripSharedData) {
                tripOverviewTripSharedData.let {
                    println(
                        "onViewCreated : selectedContractID : tripDataHistoryOverview contractId : "
                                + it.contractId + ", :tripOverviewTripSharedData.isBackFromTripOverView : "
                                + it.isBackFromTripOverView
                    )
                    // Only a return from the trip overview screen restores state; any other
                    // emission of the shared data is ignored.
                    if (it.isBackFromTripOverView == true) {
                        getTripsHistoryViewModel().contractId = it.contractId
                        // Filter value 1 marks an active filter; the dates, km bounds and trip
                        // type are copied so the history reloads with the same filter the overview
                        // was opened from.
                        if (it.filter == 1) {
                            getTripsHistoryViewModel().activeFilter = it.filter
                            getTripsHistoryViewModel().fromDate =
                                getTripsHistoryViewModel().convertDate(it.filterStartDate)
                            getTripsHistoryViewModel().toDate =
                                getTripsHistoryViewModel().convertDate(it.filterEndDate)
                            getTripsHistoryViewModel().startKm = it.filterStartKm
                            getTripsHistoryViewModel().endKm = it.filterEndKm
                            // Trip type is kept on the companion of TripsHistoryViewModel, so this
                            // reset affects every holder of that class, not only this fragment's
                            // instance.
                            TripsHistoryViewModel.tripType = "0"
                            println(
                                "onviewCreated seekbar getMaxSelectedValue startKm: "
                                        + it.filterStartKm + ",  endKm : " + it.filterEndKm
                            )
                            if (getTripsHistoryViewModel().activeFilter == 1) {
                                // The date fields show the raw start and end strings, while the
                                // view model keeps the convertDate results.
                                TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.setText(it.filterStartDate)
                                TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.setText(it.filterEndDate)

                                println(
                                    "setFilterData seekbar getMaxSelectedValue :apiResponseStartKm  "
                                            + getTripsHistoryViewModel().minDistance
                                            + ",  apiResponseEndKm : " + getTripsHistoryViewModel().maxDistance
                                )
                                println(
                                    "setFilterData seekbar getMaxSelectedValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxSelectedValue?.toFloat().toString()
                                            + ",  getMinSelectedValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minSelectedValue?.toFloat().toString()
                                            + ",  getMinStartValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.minStartValue.toString()
                                            + "  getMaxStartValue : "
                                            + TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.maxStartValue.toString()
                                )

                            }
                            // Clearing the filter flag and, below, the back flag makes this a
                            // one-shot hand-off: the same LiveData value re-delivered after a view
                            // recreation does not apply the filter again.
                            it.filter = 0
                        }
                        // Resets the shared contract id to the stored preference, with "0" when
                        // none is saved; a stored value that is not a number would throw from
                        // toBigInteger.
                        it.contractId = preferenceManager.getStringPref("contract_id", "0")?.toBigInteger()
                        it.isBackFromTripOverView = false
                    }
                }
            }))
    }


    /**
     * Syncs the distance seekbar with the last history response. Without a distance range in the
     * response, or with an empty one, the bar is disabled and reset to a 0..500 scale with both
     * thumbs at 0.
     */
    fun refreshSeekBarData() {
        val defaultRating =
            getTripsHistoryViewModel().tripHistoryResponse?.result?.data?.tripDistanceRange
        if (defaultRating != null) {
            if (getTripsHistoryViewModel().tripHistoryResponse?.result?.data?.tripDistanceRange!!
                    .isNotEmpty()) {
                // By default the selection and the scale both use the chosen startKm/endKm; with
                // an active filter the scale widens to the response's minDistance/maxDistance
                // while the thumbs stay on the chosen values.
                var fromDate = getTripsHistoryViewModel().startKm
                var toDate = getTripsHistoryViewModel().endKm
                var minRange = getTripsHistoryViewModel().startKm
                var maxRange = getTripsHistoryViewModel().endKm
                if (getTripsHistoryViewModel().activeFilter == 1) {
                    minRange = getTripsHistoryViewModel().minDistance
                    maxRange = getTripsHistoryViewModel().maxDistance
                }
                println(
                    "seekbar setSeekBarValues filter : " + getTripsHistoryViewModel().activeFilter
                            + ", minimumTripDistance : " + minRange + ", maximumTripDistance : " + maxRange
                            + ", minimumStartTripDistance : " + fromDate + ", maximumEndTripDistance : " + toDate
                )
                // A range of zero width, such as every trip having the same distance, has nothing
                // to drag, so the bar is disabled and drawn in the dark text colour.
                if (fromDate == toDate && minRange == maxRange) {
                    updateSeekBarRange(
                        false,
                        activity?.resources?.getColor(R.color.darkTextColor, activity?.theme),
                        activity?.resources?.getColor(R.color.darkTextColor, activity?.theme)
                    )
                } else {
                    updateSeekBarRange(
                        true,
                        activity?.resources?.getColor(R.color.white, activity?.theme),
                        activity?.resources?.getColor(
                            R.color.range_seekbar_color,
                            activity?.theme
                        )
                    )
                }
                // Any missing bound falls back to the fixed 0..500 scale with a "0 - 0" label
                // rather than a partial range.
                if (minRange != null && maxRange != null && fromDate != null && toDate != null) {
                    setSeekBarValues(minRange, maxRange, fromDate, toDate)
                    // The label truncates the km values, so 12.9 to 48.2 shows as 12 to 48.
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.text =
                        activity?.resources?.getString(
                            R.string.km_range,
                            fromDate.toInt(),
                            toDate.toInt()
                        )?.let { String.format(it) }
                } else {
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.text =
                        activity?.resources?.getString(R.string.km_range, 0, 0)?.let { String.format(it) }
                    setSeekBarValues(0f, 500f, 0f, 0f)
                }

            } else {
                updateSeekBarRange(
                    false,
                    activity?.resources?.getColor(R.color.darkTextColor, activity?.theme),
                    activity?.resources?.getColor(R.color.darkTextColor, activity?.theme)
                )
                setSeekBarValues(0f, 500f, 0f, 0f)
            }
        }
        else {
            updateSeekBarRange(
                false,
                activity?.resources?.getColor(R.color.darkTextColor, activity?.theme),
                activity?.resources?.getColor(R.color.darkTextColor, activity?.theme)
            )
            setSeekBarValues(0f, 500f, 0f, 0f)
        }

    }


}
