package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.Data
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.databinding.TripsMainBinding2
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel

class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(), Injectable,
    TripHistoryCallbacks, View.OnClickListener,
    RangeSeekBarListener, View.OnTouchListener,
    DashBoardActivity.DashBoardCallback {

    lateinit var tripsSharedViewModel: TripHistoryViewModel
    var mHasLoaded = false
    private lateinit var backPressedCallback: OnBackPressedCallback


    /**
     * Replaces the previous response on each load; mHasLoaded is reset to false before the new
     * data is stored.
     */
    override fun onTripHistoryLoaded(tripHistoryResponse: TripHistoryResponse) {
        getTripsHistoryViewModel().tripHistoryResponse = null
        mHasLoaded = false
        getTripsHistoryViewModel().tripHistoryResponse = tripHistoryResponse
        // Only the unfiltered result (filter 0) is copied to the shared view model, so a filtered
        // load never overwrites the data other screens read.
        if (getTripsHistoryViewModel().filter == 0) {
            tripsSharedViewModel.tripHistoryResponse = tripHistoryResponse
        }
        val tripHistoryData =
            tripHistoryResponse!!.result.data

        // Trip type "1" shows the merge icon in the enabled-start colour and passes false; any
        // other type uses white and passes true.
        if (TripsHistoryViewModel.defaultTripType == "1") {
            setMergeIconState(R.color.enabled_start_btn_color, false)
        } else {
            setMergeIconState(R.color.white, true)
        }

        // A non-null data object whose string form is empty is treated as no data, so the list and
        // shimmer stay as they were.
        if (tripHistoryData != null && tripHistoryData!!.toString().length > 0) {
            getTripsHistoryViewModel().tripDataList =
                tripHistoryData!!.tripHistoryDetails


            // The shared live data is set only once; later loads leave the first value in place.
            if (tripsSharedViewModel.tripHistoryDataLiveData.value == null)
                tripsSharedViewModel.tripHistoryDataLiveData.value = tripHistoryData

            val fragmentBinding: TripsMainBinding2? =
                TripsFragment.getTripsBinding()


            // The merge icon is shown only on the first tab when the role allows merging
            if (getTripsHistoryViewModel()!!.hasRoleId()!!
                && fragmentBinding?.tripsTabs?.selectedTabPosition == 0
            ) {
                val imageViewItem: ImageView? =
                    TripsFragment.getTripsBinding()?.tripsViewModel?.optionsMenu
                        ?.findItem(R.id.action_merge_trips)
                        ?.actionView
                        ?.findViewById(R.id.merge_trip)

                imageViewItem?.visibility = View.VISIBLE
            } else {
                val imageViewItem: ImageView? =
                    TripsFragment.getTripsBinding()?.tripsViewModel?.optionsMenu
                        ?.findItem(R.id.action_merge_trips)
                        ?.actionView
                        ?.findViewById(R.id.merge_trip)

                imageViewItem?.visibility = View.INVISIBLE
            }

            var localDataResponse =
                getTripsHistoryViewModel()!!.tripHistoryResponse
            val dataObject: Data? = localDataResponse?.result?.data


            // When filter is 1 the current distance range is kept; otherwise the first range entry
            // seeds startKm and endKm.
            if (getTripsHistoryViewModel()!!.filter != 1 && dataObject?.tripDistanceRange != null && !dataObject.tripDistanceRange.isNullOrEmpty()) {
                getTripsHistoryViewModel()!!.startKm =
                    dataObject.tripDistanceRange?.get(0)?.minimumTripDistance
                getTripsHistoryViewModel()!!.endKm =
                    dataObject.tripDistanceRange?.get(0)?.maximumTripDistance
            }
            // The adapter is set up only after startKm and endKm are known, and the shimmer is
            // turned off last.
            setupListAdapter()

            setShimmerLoading(false)
        }
    }

    /**
     * Applies the given colour to the hint text and to the background tint
     */
    fun applyHintColor(textInputEditText: TextInputEditText, resource: Int) {
        // Returns early when the fragment is detached, because requireContext() would throw.
        if (null == context) return
        textInputEditText.apply {
            setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    resource
                )
            )
            val colorStateList: ColorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(),resource)
            )
            // The same colour is used for the hint and the background tint so both match.
            ViewCompat.setBackgroundTintList(this, colorStateList)
        }
    }


    companion object {
        private val TAG = TripHistoryFragment::class.java.simpleName
    }
}
