package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerListBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.RangeSeekBarListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class TripHistoryFragment : BaseFragment<RecyclerListBinding, TripsHistoryViewModel>(), Injectable,
    TripHistoryCallbacks, View.OnClickListener, RangeSeekBarListener, View.OnTouchListener,
    DashBoardActivity.DashBoardCallback {

    private var binding: RecyclerListBinding? = null
    private var viewModel: TripsHistoryViewModel? = null
    private var tripsSharedViewModel: TripHistoryViewModel? = null
    private var sharedPrefsManager: SharedPrefsManager? = null

    private var tripsAdapter: TripHistoryListAdapter? = null
    var tripsList = ArrayList<TripHistoryItem>()
    var progressDialog: Dialog? = null
    var isFirstLoad: Boolean? = true
    var startDate: String? = null
    var endDate: String? = null
    var tripFilterValue: String? = null
    var tripHistoryResponse: TripHistoryResponse? = null
    var isSelectionMode = false
    var isMergeMode = false
    var mergeDialog: Dialog? = null
    var confirmationDialog: Dialog? = null

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * fragment is started. The permission result is ignored.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    companion object {
        /**
         * Holds a static reference so other screens can reach this fragment. The companion methods
         * work on the static TripsFragment and DashBoardActivity bindings, which may be null, so
         * each access is null-safe.
         */
        var currentInstance: TripHistoryFragment? = null



        fun updateFilterState(
            tripsFragment: TripHistoryFragment,
            isOneMonthSeleted: Boolean = false,
            isThreeMonthSeleted: Boolean = false,
            isFromDateSelected: Boolean = false,
            isToDateSelected: Boolean = false
        ) {

            // Choosing a preset clears both explicit dates so they cannot compete with monthValue.
            // If both preset flags are true, the three-month value wins because it is applied
            // last.
            if (isOneMonthSeleted) {
                tripsFragment.getTripsHistoryViewModel().monthValue = 1
                tripsFragment.getTripsHistoryViewModel().endDate = ""
                tripsFragment.getTripsHistoryViewModel().startDate = ""
            }
            if (isThreeMonthSeleted) {
                tripsFragment.getTripsHistoryViewModel().monthValue = 3
                tripsFragment.getTripsHistoryViewModel().endDate = ""
                tripsFragment.getTripsHistoryViewModel().startDate = ""
            }
            // A custom date overrides any preset, so monthValue 0 marks that the explicit start
            // and end dates apply.
            if (isFromDateSelected || isToDateSelected) {
                tripsFragment.getTripsHistoryViewModel().monthValue = 0

                // Only the date that was just picked is converted; the other one keeps its earlier
                // value in the view model.
                if (isFromDateSelected) {
                    tripsFragment.getTripsHistoryViewModel().startDate = tripsFragment.getTripsHistoryViewModel().convertDate(
                        TripsFragment.tripsBinding?.dateFilterInclude?.nameInput?.text.toString()
                    )
                }
                if (isToDateSelected) {
                    tripsFragment.getTripsHistoryViewModel().endDate = tripsFragment.getTripsHistoryViewModel().convertDate(
                        TripsFragment.tripsBinding?.dateFilterInclude?.emailInput?.text.toString()
                    )
                }
            }


            // Submit is enabled when both date fields hold text or a one- or three-month preset is
            // chosen; the preset flags are the ones passed to this call.
            TripsFragment.tripsBinding?.dateFilterInclude?.submitButton?.isEnabled =
                (!TripsFragment.tripsBinding?.dateFilterInclude?.emailInput?.text.isNullOrEmpty() &&
                        !TripsFragment.tripsBinding?.dateFilterInclude?.nameInput?.text.isNullOrEmpty()) || (
                        isOneMonthSeleted || isThreeMonthSeleted
                        )
        }

        /**
         * The raw, normalized and width fields are each set to the same values so the seek bar's
         * state agrees before refreshRange redraws it.
         */
        fun setSeekBarValues(min: Float, max: Float, mMinWidthInRange: Float, mMaxWidthInRange: Float) {
            TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.run {
                this.mNormalizedMinValue = min
                this.mMinRawValue = min
                this.mMinWidthInRange = mMinWidthInRange
                this.mMinWidth = mMinWidthInRange

                this.mNormalizedMaxValue = max
                this.mMaxRawValue = max
                this.mMaxWidthInRange = mMaxWidthInRange
                this.mMaxWidth = mMaxWidthInRange

                this.refreshRange()
            }
        }

        fun resetFilters() {
            TripsFragment.tripsBinding?.dateFilterInclude?.formLayout?.visibility = android.view.View.GONE
            DashBoardActivity.binding2?.headerInclude?.filterIndicator?.visibility = android.view.View.GONE
            TripsFragment.tripsBinding?.overlayView?.visibility = android.view.View.GONE

            TripsFragment.tripsBinding?.dateFilterInclude?.nameInput?.text?.clear()
            TripsFragment.tripsBinding?.dateFilterInclude?.emailInput?.text?.clear()
            TripsFragment.tripsBinding?.dateFilterInclude?.genderGroup?.check(R.id.rbOneMonthTrip)
            TripsFragment.tripsBinding?.dateFilterInclude?.rememberCheckBox?.isChecked = false
            // The form layout was set to GONE a few lines above, so this check is false here and
            // the bottom navigation always ends up visible.
            if (TripsFragment.tripsBinding?.dateFilterInclude?.formLayout?.visibility == android.view.View.VISIBLE) {
                DashBoardActivity.binding2?.bottomNavigation?.visibility =
                    android.view.View.GONE
            } else DashBoardActivity.binding2?.bottomNavigation?.visibility =
                android.view.View.VISIBLE


        }

        fun updateSeekBarRange(
            toggleEnable: Boolean,
            mMinRawValu: Int?,
            mMaxRawValue: Int?
        ) {

            TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.isEnabled =
                toggleEnable
            // The two values are colours (callers pass white/range colour or the dark text
            // colour): the first paints both thumbs, the second the bar between them. A null
            // colour leaves that part of the seek bar unchanged.
            mMinRawValu?.let { min ->
                TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.let {
                    it.setThumbColor(min)
                }
            }
            mMaxRawValue?.let { max ->
                TripsFragment.tripsBinding?.bottomInclude?.rangeSeekBar?.let {
                    it.setBarHighlightColor(max)
                }
            }
        }
    }



    var filterApplied = false
    var dashBoardActivity: DashBoardActivity? = null

    /**
     * The callback is created enabled, so while it is registered it intercepts every back press.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            when {
                // A flag value of "1" means a merge is pending; an open filter panel is closed
                // first, and only otherwise is the discard prompt shown instead of leaving.
                TripsHistoryViewModel.shouldshowDiscardMergeDialog == "1" -> {
                    if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.isVisible == true) {
                        updateVisibilities()
                    } else {
                        showDiscardMergeDialog()
                    }
                }

                else -> {
                    if (TripsFragment.tripsBinding?.bottomInclude?.filterContainer?.isVisible == true) {
                        updateVisibilities()
                    } else if (TripsFragment.tripsBinding?.dateFilterInclude?.formLayout?.isVisible != true) {
                        DashBoardActivity.binding2?.bottomNavigation?.selectedItemId =
                            R.id.dashboard
                    }
                }
            }
            // This runs after either branch above, so a back press while the date form is open
            // also hides it, clears the inputs and restores the bottom navigation.
            if (TripsFragment.tripsBinding?.dateFilterInclude?.formLayout?.isVisible == true) {
                resetFilters()
            }
        }
    }

    val backPressed get() = backPressedCallback
    /**
     * While loading, the min label is enabled and tinted with the start-button colour. Otherwise
     * it is disabled and shown in the dark text colour.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {

            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled = true

            activity?.resources?.let { resources ->
                val color = resources.getColor(R.color.enabled_start_btn_color, activity?.theme)
                TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setTextColor(
                    color
                )
            }
        } else {
            TripsFragment.tripsBinding?.bottomInclude?.minLabel?.isEnabled = false
            activity?.resources?.let { resources ->
                val color = resources.getColor(R.color.darkTextColor, activity?.theme)
                TripsFragment.tripsBinding?.bottomInclude?.minLabel?.setTextColor(color)
            }
        }
    }

    override fun onTripsError(errorResponse: ErrorResponse) {
        val fbTripDownloadFailed = mutableMapOf<String, String>()
        getTripsHistoryViewModel().contractID?.let {
            fbTripDownloadFailed.put("contract_id", it.toString())
        }

        // Sends a "trip_download_failed" event. contract_id is added only when the view model has
        // one, so the map may be empty.
        Analytics.logEvent(
            "trip_download_failed",
            fbTripDownloadFailed
        )
    }

    /**
     * Calls onPause and then onResume to rerun the fragment's resume work in place. The position,
     * title, ids and source are not used.
     */
    override fun refreshScreen(position: Int, title: String?, itemIds: ArrayList<Int>?, source: String?) {
        onPause()
        onResume()
    }

    override fun onRetry() {
    }

    /**
     * Over 30 days and below zero each show their own message. Values from 0 to 30 show nothing.
     */
    override fun showDateDifferenceFailure(tripDays: Int) {
        activity?.let {
            // The check stops a Toast being shown on an activity that is already closing.
            if (!activity?.isFinishing!!)
                if (tripDays > 30) {
                    Toast.makeText(
                        activity,
                        activity?.resources?.getString(R.string.trips_date_exceed_validation),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (tripDays < 0) {
                    Toast.makeText(
                        activity,
                        activity?.resources?.getString(R.string.trips_insert_valid_date),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }

    }

}
