package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.annotation.SuppressLint
import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.ConnectivityRetryListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryCallbacks

class TripHistoryFragment :
        DashBoardActivity.DashBoardCallback,
        BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(),
        Injectable,
        TripHistoryCallbacks,
        View.OnClickListener,
        RangeSeekBarListener,
        View.OnTouchListener {

    var binding: RecyclerListBinding? = null
    lateinit var tripsSharedViewModel: TripHistoryViewModel

    lateinit var preferenceManager: SharedPrefsManager
    var tripsAdapter: TripHistoryListAdapter? = null
    var errorDialog: Dialog? = null
    var isLoading = false
    var hasLoaded = false
    var isFirstLoad: Boolean? = true
    val backPressedCallback = BackPressedCallback()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_trips_history, container, false
        )
        binding?.apply {
            viewModel = getTripsHistoryViewModel()
        }

        getTripsHistoryViewModel().callback = this
        val storedContractId = preferenceManager.getStringPref("contract_id", "0")
        // A missing or non-numeric "contract_id" gives a null contractId, which never matches
        // cached data in onResume and so always forces a fresh fetch.
        getTripsHistoryViewModel().contractId = storedContractId?.toBigIntegerOrNull()

        // isFirstLoad is non-null here on the first pass, since it starts as true; the `!!` throws
        // if it is ever set to null before a view is created again.
        updateTripList(emptyList(), false, true, isFirstLoad!!)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialogs() // Ensure dialog is dismissed

        getTripsHistoryViewModel().apply {
            resetTripPoints()
            filter = 0
            contractId = null

        }
        // The shared cached response is cleared together with the view, so the next view cannot
        // show trips from a previous session.
        tripsSharedViewModel.tripHistoryDataLiveData.value = null
        TripsHistoryViewModel.defaultTripType = "0"
        val shareIcon = dashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)
        shareIcon?.visibility = View.GONE
        updateVisibilities()
        resetFilters()
        // The callback is dropped before binding is nulled so the view model does not keep calling
        // into a view that no longer exists.
        getTripsHistoryViewModel().callback = null
        TripsHistoryViewModel.vehicleDetails = null
        binding?.recyclerView?.adapter = null
        tripsAdapter = null
        isLoading = false
        binding = null
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed only while the fragment is still attached; otherwise the
        // reference is kept and cleared later by dismissDialogs().
        errorDialog?.let {
            if (activity != null) {
                it.dismiss()
                errorDialog = null
            }
        }
        dashBoardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        dismissDialogs()
        if (tripsSharedViewModel.selectedIndex == -1) {
            tripsAdapter = null
            binding?.recyclerView?.adapter = null
            // Moving selectedIndex from -1 to -999 makes this adapter reset run once per -1
            // signal, not on every resume.
            tripsSharedViewModel.selectedIndex = -999
        }
        dashBoardActivity.addListener(this)
        if (getTripsHistoryViewModel().callback == null) {
            getTripsHistoryViewModel().callback = this
        }

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        ListenerRegistry.addListener(ConnectivityRetryListener(this))
        // hasLoaded is only read here, so this block runs on every resume while it stays false.
        if (!hasLoaded) {
            val filter = getTripsHistoryViewModel().filter
            val contractId = getTripsHistoryViewModel().contractId
            val userTripsContractId = tripsSharedViewModel.tripHistoryResponse?.result?.data?.selectedContractId
            val isContractMatch = contractId != null && contractId == userTripsContractId

            // If we have cached data and it matches the current selection for default filter (0)
            if (tripsSharedViewModel.tripHistoryResponse != null && filter == 0 && isContractMatch) {
                getTripsHistoryViewModel().tripHistoryResponse = tripsSharedViewModel.tripHistoryResponse
                setShimmerLoading(false)
                setupListAdapter()
            } else {
                // Otherwise clear previous data and show shimmer before fresh fetch
                if (binding?.recyclerView?.adapter != null) {
                    binding?.recyclerView?.adapter = null
                    tripsAdapter = null
                }
                setShimmerLoading(true)
            }
            if (activity != null) {
                val networkChecker = NetworkChecker.getInstance(activity)
                val isConnected = if (networkChecker != null) {
                    val context = networkChecker.context
                    context.getSystemService("connectivity") as ConnectivityManager
                    // isConnected() is called again after this null check, so a null from either
                    // call ends as false and no fetch starts.
                    if (NetworkChecker.getInstance(context)?.isConnected() != null) {
                        NetworkChecker.getInstance(context)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
                // With no connection no request is sent, so when the cache did not match, the
                // shimmer shown above stays visible.
                if (isConnected) {
                    getTripsHistoryViewModel().getTripHistory()
                }
            }
        }


        dashBoardActivity.getHeaderView()?.let { view ->
            view.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setOnClickListener(
                    TripActionClickListener(this, 0)
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Consume the event
        return true
    }

    companion object

}
