package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.util.Log
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.NoOpTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(), Injectable,
    TripHistoryCallbacks, View.OnClickListener, RangeSeekBarListener, View.OnTouchListener,
    DashBoardActivity.DashBoardCallback {

    lateinit var viewModel: TripsHistoryViewModel

    @Inject
    lateinit var dataManager: SharedPrefsManager
    var tripsAdapter: TripHistoryListAdapter? = null
    var progressDialog5: Dialog? = null
    var filterApplied: Boolean = false
    var dashBoardActivity: DashBoardActivity? = null
    var tripsSharedViewModel: TripHistoryViewModel? = null
    var selectedTrips = arrayListOf<TripItem>()
    var errorDialog: Dialog? = null
    var isFirstLoad: Boolean? = true
    companion object {
        /**
         * Shared through the companion, so it outlives any single view of this fragment.
         */
        var currentInstance: TripHistoryFragment? = null
    }

    var startDate: String? = null
    var endDate: String? = null
    var filterSummary: String? = null
    var tripHistoryResponse: TripHistoryResponse? = null

    var isLoading = false
    var dialog: Dialog? = null

    override fun setEmptyState(toEnable: Boolean) {
        Log.i("MESSAGE", "enableApplyButton : toEnable : " + toEnable)
        // Only the filter button's enabled state follows toEnable.
        if (toEnable) {
            TripsFragment.tripsBinding?.bottomInclude?.filterButton?.isEnabled = true
        } else {
            TripsFragment.tripsBinding?.bottomInclude?.filterButton?.isEnabled = false
        }
    }

    fun setupListAdapter() {
        val tripData = viewModel.tripHistoryResponse?.result?.data?.tripHistoryDetails
        Log.i("MESSAGE", "setupListAdapter : tripData : $tripData")
        // The `!!` throws NullPointerException whenever the response, result, data or
        // isFuelAllowed is null, so this line needs a loaded response even when tripHistoryDetails
        // is absent; the value is then passed on to initializeListAdapter.
        isFirstLoad = viewModel.tripHistoryResponse?.result?.data?.isFuelAllowed!!
        // Trip type "1" enables download mode; the same check is repeated below to pick the
        // checkbox reset and padding.
        val isDownloadIAllowed = TripsHistoryViewModel.defaultTripType == "1"
        tripData?.let {
            initializeListAdapter(it, isDownloadIAllowed, false, isFirstLoad!!)
            val isAllowDownload = TripsHistoryViewModel.defaultTripType == "1"
            if (isAllowDownload) {
               // Download mode starts with every trip unchecked, so no selection carried over from
               // an earlier list survives a reload.
               val size = tripData.size

                for(i in 0 until size){
                    tripData[i].tripCheckedState = false
                }

                // Called only for its check that the dashboard activity is available before the
                // download icon is hidden.
                requireDashBoardActivity()
                DashBoardActivity.getIvDownload()?.visibility  = View.GONE

                // Bottom padding is on only in download mode and off otherwise.
                setListBottomPadding(true)
            } else {
                setListBottomPadding(false)
            }



            // Tapping a trip logs an analytics event, hides the share icon and opens
            // TripOverviewFragment with the trip id, type, contract, role, image URL and filter
            // state.
            tripsAdapter?.onTripClickListener = {
                val params = mutableMapOf("trip_overview_opened" to "1").also {
                    if (viewModel.contractId != null) {
                        it["contract_id"] = viewModel.contractId.toString()
                    }
                }
                Analytics.logEvent("trips_overview_opened", params)
                Log.i("MESSAGE", "openTripOverview :tripData :$it : tripsHistoryViewModel.contractId : ${viewModel.contractId}")
                requireDashBoardActivity()
                DashBoardActivity.getShareTrip()
                    ?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.visibility = View.GONE
                val tripOverviewFragment = TripOverviewFragment.newInstance()
                val tripOverviewTripSharedData =
                    TripOverviewTripSharedData().also { tripOverviewData ->
                        tripOverviewData.tId = it.tId
                        tripOverviewData.tripType = it.tripType
                        tripOverviewData.contractId = viewModel.contractId
                        tripOverviewData.setPrimaryUser(viewModel.hasRoleId())
                        // The `!!` throws if the tapped trip has no trajectory image URL, so the
                        // overview is never opened for such a trip.
                        tripOverviewData.trajectoryImageUrl = it.tripTrajectoryImageUrl!!
                        tripOverviewData.filter = viewModel.filter
                        // Filter dates and km bounds are copied only when filter is exactly 1;
                        // otherwise the overview receives the filter value without dates or
                        // distances.
                        if( viewModel.filter != null && viewModel.filter == 1) {
                            tripOverviewData.filterStartDate =
                                TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                            tripOverviewData.filterEndDate =
                                TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                            tripOverviewData.filterStartKm = viewModel.startKm
                            tripOverviewData.filterEndKm = viewModel.endKm
                            Log.i("MESSAGE", "seekbar getMaxSelectedValue : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMaxSelectedValue()?.toFloat()},  getMinSelectedValue : ${TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMinSelectedValue()?.toFloat()},  getMinStartValue : ${
                                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMinStartValue()
                                }  getMaxStartValue : ${
                                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.getMaxStartValue()
                                }")
                        }
                    }

                val bundle = Bundle().apply {
                    // The key must match the one TripOverviewFragment reads its arguments with, or
                    // the overview gets no trip data.
                    putParcelable("TRIP OVERVIEW BUNDLE DATA", tripOverviewTripSharedData)
                }
                tripOverviewFragment.arguments = bundle
                requireDashBoardActivity().replaceOrShowFragment(
                    tripOverviewFragment,
                    TripOverviewFragment::class.java.canonicalName, true
                )


            }
            // The callback argument is inverted, so a false value shows the title, max label and
            // range seek bar, and a true value makes them INVISIBLE, which keeps their layout
            // space.
            tripsAdapter?.onFilterChangeListener = {
                val showFilterView = !it
                Log.i("MESSAGE", "showFilterView$showFilterView")
                if (showFilterView) {
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.visibility = View.VISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.maxLabel?.visibility = View.VISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.visibility = View.VISIBLE
                } else {
                    TripsFragment.tripsBinding?.bottomInclude?.titleText?.visibility = View.INVISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.maxLabel?.visibility = View.INVISIBLE
                    TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.visibility = View.INVISIBLE
                }
                if (viewModel.fromDate == null && viewModel.toDate == null) {
                    TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text = null
                    TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text = null
                }
                TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility = View.VISIBLE
                TripsFragment.tripsBinding?.contentLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.bottomNavigation?.visibility = View.GONE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.setOnTouchListener(
                    NearbyTouchListener(5)
                )
                updateSeekBarValues()
                startDate = TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text.toString()
                endDate = TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text.toString()
                filterSummary = TripsFragment.tripsBinding?.bottomInclude?.titleText?.text?.toString()
            }

            // Opening the search form shows the overlay and hides bottom navigation, like the
            // filter panel, but installs a NoOpTouchListener in place of NearbyTouchListener.
            tripsAdapter?.onSearchClickListener = {
                TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.visibility = View.VISIBLE
                TripsFragment.tripsBinding?.contentLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.visibility = View.VISIBLE
                DashBoardActivity.binding?.bottomNavigation?.visibility = View.GONE
                DashBoardActivity.binding?.includedBinding?.relativeLayout?.setOnTouchListener(
                    NoOpTouchListener(4)
                )
                val eventsMap = mutableMapOf<String, String>()
                if (viewModel.contractId != null) {
                        eventsMap["contract_id"] = viewModel.contractId.toString()
                    }
                Analytics.logEvent(
                    "trip_download_icon_clicked",
                    eventsMap
                )
            }
        }

    }

    override fun onShareError(errorResponse: ErrorResponse) {
        // The dialog is shown only when no filter is applied, no error dialog already exists, the
        // activity is attached and not finishing, and the first error carries a title or a
        // message; error.get(0) throws on an empty error list once the earlier checks pass.
        if (!filterApplied && (errorDialog == null && this.activity != null && activity?.isFinishing == false
                    && (errorResponse.error.get(0).errorTitle != null
                    || errorResponse.error.get(0).errorMessage != null))
        ) {
            // The dialog is kept in errorDialog, so a second error is not shown while one exists;
            // DialogDismissClickListener gets this fragment on dismissal.
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error.get(0).errorTitle,
                errorResponse.error.get(0).errorMessage,
                activity?.resources?.getString(R.string.ok),
                DialogDismissClickListener(
                    this, 0
                )
            )
            errorDialog?.show()
        }
    }

}
