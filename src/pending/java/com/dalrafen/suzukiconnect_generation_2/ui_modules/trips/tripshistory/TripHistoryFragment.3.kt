package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel

class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(),
    Injectable, TripHistoryCallbacks, View.OnClickListener, RangeSeekBarListener,
    View.OnTouchListener, DashBoardActivity.DashBoardCallback {
    var binding: RecyclerListBinding? = null
    lateinit var tripsHistoryViewModel: TripsHistoryViewModel

    var tripsAdapter: TripHistoryListAdapter? = null
    lateinit var dashBoardActivity: DashBoardActivity

    companion object {


    }

    private var isLoading = false

    /**
     * Tints the merge action icon and sets its enabled state; this does nothing until
     * TripsFragment has published its binding and options menu.
     */
    fun setMergeIconState(colorResId: Int, isEnable:Boolean) {
        if(activity != null) {

            val color =
                activity?.resources?.getColor(
                    colorResId,
                    activity?.theme
                )
            if (color != null) {
                val mainBinding = TripsFragment.tripsBinding
                mainBinding?.tripsViewModel?.optionsMenu?.findItem(R.id.action_merge_trips)?.actionView?.findViewById<ImageView>(
                    R.id.merge_trip
                )
                    ?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            if (TripsFragment.tripsBinding?.tripsViewModel != null) {
                val mergeItem =
                    TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu?.findItem(R.id.action_merge_trips)
                if (mergeItem != null) {
                    mergeItem.actionView?.isEnabled = isEnable
                    // The click listener is attached again on every call, replacing the previous
                    // one.
                    mergeItem.actionView?.setOnClickListener(TripActionClickListener(this, 1))
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        // This runs before super.onAttach so the fragment is prepared before the base class
        // handles attachment.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    fun setListBottomPadding(isShowEmptyLayout: Boolean) {
        if(context != null) {
            if (binding != null && binding?.recyclerView != null) {
                // The empty state hides the bottom navigation and uses a larger bottom padding
                // (dp_85) than the populated list (dp_20).
                if (isShowEmptyLayout) {
                    binding!!.emptyStateLayout?.visibility = View.VISIBLE
                    dashBoardActivity.getBottomNavigation()?.visibility = View.GONE
                    binding?.recyclerView?.setPadding(
                        0,
                        0,
                        0,
                        context!!.resources!!.getDimension(R.dimen.dp_85).toInt()
                    )

                } else {
                    binding!!.emptyStateLayout?.visibility = View.GONE
                    // Bottom navigation stays hidden while the filter or form panel is open
                    if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility == View.VISIBLE || TripsFragment.tripsBinding?.toolbarInclude?.formLayout?.visibility == View.VISIBLE) {
                        dashBoardActivity.getBottomNavigation()?.visibility = View.GONE

                    } else {
                        dashBoardActivity.getBottomNavigation()?.visibility = View.VISIBLE
                    }
                    binding?.recyclerView?.setPadding(
                        0,
                        0,
                        0,
                        context!!.resources!!.getDimension(R.dimen.dp_20).toInt()
                    )
                }
            }
        }
    }

    fun updateVisibilities() {
        TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.relativeLayout?.visibility = View.GONE
        TripsFragment.tripsBinding?.contentLayout?.visibility = View.GONE
        // The bottom navigation is only reshown for trip type "0" while resumed; the filter
        // container was just hidden above, so in practice this shows it.
        if (isResumed && TripsHistoryViewModel.defaultTripType == "0") {
            if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.visibility == View.VISIBLE) {
                DashBoardActivity.binding2?.bottomNavigation?.visibility = View.GONE
            } else {
                DashBoardActivity.binding2?.bottomNavigation?.visibility = View.VISIBLE
            }
        }
        refreshTrips()
    }

    fun initializeListAdapter(
        data: List<TripHistoryResponse.TripData>?, isLoading: Boolean, isEmpty: Boolean, isActive: Boolean
    ) {
        // A previous load left an adapter attached; dropping it here forces the else branch below
        // to build a fresh adapter instead of updating the old one.
        if(this.isLoading){
           if(binding?.recyclerView?.adapter != null){
               binding?.recyclerView?.adapter = null
               tripsAdapter = null
              this.isLoading = false
           }
        }

        val tripsViewState = TripsViewState()
        tripsViewState.tripList = data
        tripsViewState.vehicleDetails = TripsHistoryViewModel.vehicleDetails
        tripsViewState.isLoading = isLoading
        tripsViewState.isEmpty = isEmpty
        // hasRoleId() must not return null here, or this throws; the isActive parameter is passed
        // to the adapter separately and is not what gets stored.
        tripsViewState.isActive = tripsHistoryViewModel.hasRoleId()!!
        // Filter value 1 is treated as the paused state; any other value, including null, leaves
        // isPaused false.
        tripsViewState.isPaused = tripsHistoryViewModel.filter != null && tripsHistoryViewModel.filter == 1
        if(tripsHistoryViewModel.tripHistoryResponse != null) {
            // Once a response exists, its result and data must both be present, or the non-null
            // assertion throws.
            tripsViewState.data = tripsHistoryViewModel.tripHistoryResponse?.result?.data!!
        }
        if (tripsAdapter != null && binding?.recyclerView?.adapter!= null) {
            // The adapter update is skipped if the fragment is detached, so the list keeps its
            // previous contents.
            if (activity == null) return
            tripsAdapter?.setTripsData(tripsViewState,isActive,tripsViewState.tripList,tripsViewState.isPaused)
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            val deviceType = tripsHistoryViewModel.tripHistoryResponse?.result?.devicetype
            tripsAdapter = activity?.let {
                TripHistoryListAdapter(
                    tripsViewState,
                    it,this, isActive,deviceType)
            }
            // Stable ids are set before the adapter is attached to the RecyclerView, since they
            // cannot be changed once observers are registered.
            tripsAdapter?.setHasStableIds(true)
            binding?.recyclerView?.adapter = tripsAdapter
            val linearLayoutManager = LinearLayoutManager(activity)
            binding?.recyclerView?.layoutManager = linearLayoutManager
            binding?.recyclerView?.setHasFixedSize(true)
        }
    }

    fun onVehicleChanged(vehicleData: SettingVehicleData.VehicleDetails) {
        if (this::tripsHistoryViewModel.isInitialized) {
            tripsHistoryViewModel.contractId = vehicleData.CONTRACT_ID
            tripsHistoryViewModel.tripHistoryResponse = null
            tripsHistoryViewModel.filter = 0
            TripsHistoryViewModel.vehicleDetails = vehicleData
            // refreshTrips runs while filter is 0, so it takes the resetFilters2 path instead of
            // reloading from the network.
            refreshTrips()
            TripsHistoryViewModel.defaultTripType = "0"
            // onResume is called directly so the fragment re-runs its resume logic for the new
            // vehicle without a lifecycle change.
            onResume()
        }
    }
    fun refreshTrips() {
        // A non-zero filter is cleared and trips are reloaded only when minLabel is disabled; with
        // minLabel enabled, nothing happens.
        if(tripsHistoryViewModel.filter != 0){
            if(TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled == false){
                tripsHistoryViewModel.filter = 0
                // The shimmer is started before the connectivity check, so with no network it
                // stays on and no request is made.
                setShimmerLoading(true)
                if (activity != null) {
                    val isNetworkAvailable =
                        NetworkChecker.getInstance(activity)?.isConnected() ?: false
                    if (isNetworkAvailable) {
                        tripsHistoryViewModel.getTripHistory()
                    }
                }
            }
        }else {
                resetFilters2()
            }
    }
    /**
     * Clears both price inputs and disables and greys minLabel, which is the state refreshTrips
     * checks before reloading.
     */
    fun resetFilters2(){
        tripsHistoryViewModel.updateDistanceRange()
        TripsFragment.tripsBinding?.bottomInclude?.minPriceInput?.text?.clear()
        TripsFragment.tripsBinding?.bottomInclude?.maxPriceInput?.text?.clear()
        TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled =  false
        val color = activity?.resources?.getColor(
            R.color.lightTextColor, activity?.theme)
        if (color != null) {
            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setTextColor(color)
        }
        updateSeekBarValues()

    }

    override fun onNotificationAction(
        numericAction: Int,
        sAction: String,
        id: String,
        deviceId: String,
        vin: String
    ) {

    }

    /**
     * The filter is reset only after the view model has been injected, so calls made earlier are
     * ignored.
     */
    fun resetFilter(){
        if(this::tripsHistoryViewModel.isInitialized) {
            tripsHistoryViewModel.filter = 0
            refreshTrips()
            }

    }

}
