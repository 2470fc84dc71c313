/*
 * Shows the trip history as a RecyclerView list whose position 0 is always a search header,
 * followed by trip cards from mFilteredTripData. The shared tripsData state picks the mode. With
 * isLoading set, the header shows the merge filter and the cards show check buttons; otherwise the
 * header shows the search bar and filter button. Search text goes through SearchQueryListener to
 * TripDataFilter, which rebuilds mFilteredTripData from tripsData.tripList and rebinds every row.
 * Binding also reaches static bindings of the dashboard and trips screens to show, tint and enable
 * the share-location icon and the merge-trips menu item.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertDetailsItemListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener as AppUpdateClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.ItemClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.ScheduleActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardVisibilityListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import kotlin.math.roundToInt
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.logMsg

/**
 * isPrimaryVehicle must be non-null before any trip row is bound. A vehicleModel of "G2.3"
 * switches cards to the layout without a driving score.
 */
class TripHistoryListAdapter(
    var tripsData: TripsViewState,
    context: FragmentActivity,
    val navigator: TripHistoryCallbacks,
    var isPrimaryVehicle: Boolean?,
    val vehicleModel: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, TextView.OnEditorActionListener {

    /**
     * Kept as a plain Context for resources, layout inflation and system services.
     */
    val context: Context = context
    /**
     * Starts as the full list object; setTripsData and publishResults replace it. Rows after the
     * header map to this list at index position - 1.
     */
    var mFilteredTripData = tripsData.tripList
    /**
     * Seeded from tripsData.isPaused. It drives the filter-applied icons and which empty-state
     * message appears.
     */
    var isFilterApplied = tripsData.isPaused
    /**
     * SearchQueryListener sets this on any text change. When true outside selection mode, the
     * header rebind requests focus for the search view and the empty message refers to the search.
     */
    var isSearchQueryActive = false
    var onTripClickListener: ((TripHistoryResponse.TripData) -> Unit)? = null
    var onSearchClickListener: (() -> Unit)? = null
    var onFilterChangeListener: ((Boolean) -> Unit)? = null

    /**
     * A single listener instance is reused for every header view holder.
     */
    val searchQueryListener: SearchQueryListener = SearchQueryListener(this)

    companion object {
        private const val TAG = "MESSAGE"
    }

    /** Shows [tripList] for the state [tripsData]; [isPaused] marks an applied filter. */
    fun setTripsData(tripsData: TripsViewState, isActive: Boolean, tripList: List<TripHistoryResponse.TripData>, isPaused: Boolean) {
        // Only assigns fields, writing isActive into the passed state object itself. Rows change
        // once the caller notifies the adapter.
        this.tripsData = tripsData
        tripsData.isActive = isActive
        mFilteredTripData = tripList
        isFilterApplied = isPaused
    }

    override fun getItemCount(): Int {
        Log.d(
            TAG,
            "getItemCount : mFilteredTripData : ${mFilteredTripData.size}"
        )
        // Adds one row for the header, so an empty list still gives a count of 1.
        return mFilteredTripData.size + 1
    }

    override fun getItemId(position: Int): Long {
        // Trip rows use tId, or 0 if it is null; for example, position 3 gives the id of index 2.
        // The header, and every row when the list is empty, fall back to the position.
        return if (mFilteredTripData.isNotEmpty() && position > 0) {
            mFilteredTripData[position - 1].tId?.toLong() ?: 0L
        } else {
            position.toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header and 1 a trip card; onCreateViewHolder inflates by these same
        // values.
        return if (position == 0) 0 else 1
    }

    override fun getFilter(): Filter {
        // A new filter object is created on each call.
        return TripDataFilter()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder : position : $position")
        if (holder is TripItemViewHolder) {
            // Shifts past the header, so position 1 binds index 0.
            val currentPosition = position - 1
            if (mFilteredTripData.isNotEmpty()) {
                holder.tripDate.text = mFilteredTripData[currentPosition].tripTime
                holder.tripLabel.text = mFilteredTripData[currentPosition].tripLabel
                holder.startLocation.text = mFilteredTripData[currentPosition].tripStartLocation
                holder.endLocation.text = mFilteredTripData[currentPosition].tripEndLocation
                // A null or empty distance shows the dash string.
                if (mFilteredTripData[currentPosition].tripDistance != null && !mFilteredTripData[currentPosition].tripDistance.isNullOrEmpty()) {
                    holder.distance.text =
                        mFilteredTripData[currentPosition].tripDistance
                } else {
                    holder.distance.text =
                        context.getString(R.string.dash)
                }
                // false hides the fuel economy and its separator.
                if (isPrimaryVehicle!!) {
                    holder.fuelEconomy.visibility = View.VISIBLE
                    holder.separator.visibility = View.VISIBLE
                    if (mFilteredTripData[currentPosition].tripFuelEconomy != null && !mFilteredTripData[currentPosition].tripFuelEconomy.isNullOrEmpty()) {
                        // Parses the number before the first space of the distance. "0.01 km"
                        // gives 0.01, which is at most 0.01, so the dash is shown; "5.2 km" shows
                        // the fuel economy text.
                        val dist = mFilteredTripData[currentPosition].tripDistance?.split(" ")
                            ?.firstOrNull()
                            ?.toFloat()
                        if (dist != null && dist <= 0.01) {
                            holder.fuelEconomy.text =
                                context.getString(R.string.dash)
                        } else {
                            holder.fuelEconomy.text =
                                mFilteredTripData[currentPosition].tripFuelEconomy
                        }
                    } else {
                        holder.fuelEconomy.text =
                            context.getString(R.string.dash)
                    }
                } else {
                    holder.fuelEconomy.visibility = View.GONE
                    holder.separator.visibility = View.GONE
                }
                // Cards for "G2.3" hide the driving score and use the other summary background.
                if (vehicleModel == "G2.3") {
                    holder.drivingScoreView.visibility = View.GONE
                    holder.tripSummaryView.background =
                        ContextCompat.getDrawable(context, R.drawable.trip_summary_view_trips_card_gen2pt3)
                } else {
                    holder.drivingScoreView.visibility = View.VISIBLE
                    holder.tripSummaryView.background =
                        ContextCompat.getDrawable(context, R.drawable.trip_summary_view_trips_card)
                    // Every value except null, -1, -2 and -3 is shown as a score.
                    if (mFilteredTripData[currentPosition].tripDrivingBehavior != null && mFilteredTripData[currentPosition].tripDrivingBehavior != -1
                        && mFilteredTripData[currentPosition].tripDrivingBehavior != -2 && mFilteredTripData[currentPosition].tripDrivingBehavior != -3
                    ) {
                        // Multiplying by 10, rounding and dividing by 10 returns the same whole
                        // number (85 gives 850, then 85), so the bar shows the score itself.
                        val progress =
                            mFilteredTripData[currentPosition].tripDrivingBehavior?.times(10)?.let {
                                it.toFloat().roundToInt()
                            }
                        holder.drivingScoreBar.progress = progress?.div(10) ?: 0
                        holder.progressText.text =
                            mFilteredTripData[currentPosition].tripDrivingBehavior.toString()
                        holder.scoreCalculatingText.text = ""
                    } else if (mFilteredTripData[currentPosition].tripDrivingBehavior != null && mFilteredTripData[currentPosition].tripDrivingBehavior == -2) {
                        val progress = 0.0f.let {
                            it.roundToInt()
                        }
                        holder.drivingScoreBar.progress = progress.div(10)
                        holder.progressText.text = ""
                        holder.scoreCalculatingText.text =
                            context.resources.getString(R.string.driving_score_calculating)
                    } else if (mFilteredTripData[currentPosition].tripDrivingBehavior != null && mFilteredTripData[currentPosition].tripDrivingBehavior == -3) {
                        val progress = 0.0f.let {
                            it.roundToInt()
                        }
                        holder.drivingScoreBar.progress = progress.div(10)
                        holder.progressText.text = context.resources.getString(R.string.no_driving_score)
                        holder.scoreCalculatingText.text = ""
                    } else {
                        val progress = 0.0f.let {
                            it.roundToInt()
                        }
                        holder.drivingScoreBar.progress = progress.div(10)
                        holder.progressText.text = context.resources.getString(R.string.no_driving_score)
                        holder.scoreCalculatingText.text = ""
                    }
                }

                val staticImageUrl = mFilteredTripData[currentPosition].tripImageUrl
                val trajectoryImageUrl = mFilteredTripData[currentPosition].tripTrajectoryImageUrl
                Log.d(TAG, "loadTripsImage : imageToLoad : $staticImageUrl")
                Log.d(TAG, "loadTripsImage : mapImage : $trajectoryImageUrl")
                val imageView = holder.profileImage

                // Image order: the static image URL first, then the trajectory image URL, then the
                // placeholder drawable.
                if (!staticImageUrl.isNullOrEmpty() && !TextUtils.isEmpty(staticImageUrl)) {
                    Log.d(TAG, "loadTripsImage : imageToLoad : $staticImageUrl")
                    ImageLoader.loadImage(context, imageView, staticImageUrl)
                } else if (!trajectoryImageUrl.isNullOrEmpty() && !TextUtils.isEmpty(trajectoryImageUrl)) {
                    ImageLoader.loadImage(
                        context,
                        imageView,
                        trajectoryImageUrl
                    )
                } else {
                    imageView.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.ic_trips_profile_placeholder,
                            context.theme
                        )
                    )
                }

                // Exact text match: only "MERGED TRIP" shows the stacked-cards icon.
                if (mFilteredTripData[currentPosition].tripType == "MERGED TRIP") {
                    holder.multiCardsIcon.visibility = View.VISIBLE
                } else {
                    holder.multiCardsIcon.visibility = View.GONE
                }

                // Outside selection mode the check button is hidden and the card click goes to
                // ItemClickListener with the row index and code 7.
                if (!tripsData.isLoading) {
                    holder.checkButton.visibility = View.GONE
                    holder.tripMainLayout.setBackgroundResource(R.drawable.trip_card_background)
                    holder.mainLayout.setOnClickListener(
                        ItemClickListener(
                            this,
                            currentPosition,
                            7
                        )
                    )
                } else {
                    // checkButton is made visible on this branch and hidden on the other one.
                    holder.checkButton.visibility = View.VISIBLE

                    // Card colours follow the item's stored tripCheckedState, so a recycled view
                    // shows that item's own selection.
                    if (mFilteredTripData[currentPosition].tripCheckedState) {
                        holder.checkButton.setBackgroundResource(R.drawable.circle_checked_icon)
                        holder.tripMainLayout.setBackgroundResource(R.drawable.trip_card_background_highlighted)
                    } else {
                        holder.checkButton.setBackgroundResource(R.drawable.circle_unchecked_icon)
                        holder.tripMainLayout.setBackgroundResource(R.drawable.trip_card_background)
                    }

                    // In selection mode, both the card and the check button get click listeners
                    // that carry the row index.
                    holder.mainLayout.setOnClickListener(
                        AlertDetailsItemListener(
                            this,
                            holder,
                            currentPosition,
                            5
                        )
                    )

                    holder.checkButton.setOnClickListener(
                        ScheduleActionClickListener(
                            this,
                            currentPosition,
                            3,
                            holder
                        )
                    )
                    // Reports the whole filtered list to the navigator on every selection-mode row
                    // bind.
                    navigator.onTripsUpdated(mFilteredTripData)
                }
            }

        } else if (holder is SearchHeaderViewHolder) {
            // Outside selection mode, focus follows isSearchQueryActive.
            if (!tripsData.isLoading) {
                if (isSearchQueryActive) {
                    holder.searchView.requestFocus()
                } else {
                    holder.searchView.clearFocus()
                }
            } else {
                // Selection mode reads the first entry of filterSelectedRange, so that list must
                // hold an entry here.
                holder.resultRangeText.text =
                    tripsData.data.filterSelectedRange[0].filterSelectedDateRangeText
            }
            Log.d(TAG, "filterApplied : isFilterApplied : $isFilterApplied")
            val filterSelectedRange = tripsData.data.filterSelectedRange
            // With a filter applied, each range text appears only when the first range entry has
            // it. Trip type "1" hides both texts and shows the merge filter icon instead.
            if (isFilterApplied) {
                holder.filterAppliedIcon.visibility = View.VISIBLE
                if (filterSelectedRange.isNotEmpty()) {
                    if (filterSelectedRange[0].filterSelectedDateRangeText != null) {
                        holder.filterDateRangeText.visibility = View.VISIBLE
                        holder.filterDateRangeText.text =
                            filterSelectedRange[0].filterSelectedDateRangeText
                    }
                    if (filterSelectedRange[0].filterSelectedKmRangeText != null) {
                        holder.filterKmRangeText.visibility = View.VISIBLE
                        holder.filterKmRangeText.text =
                            filterSelectedRange[0].filterSelectedKmRangeText
                    }
                    if (TripsHistoryViewModel.defaultTripType == "1") {
                        holder.filterDateRangeText.visibility = View.GONE
                        holder.filterKmRangeText.visibility = View.GONE
                        holder.filterAppliedMergeIcon.visibility = View.VISIBLE
                    }
                }
            } else {
                // Without a filter, all four indicators are hidden.
                holder.filterDateRangeText.visibility = View.GONE
                holder.filterKmRangeText.visibility = View.GONE
                holder.filterAppliedIcon.visibility = View.GONE
                holder.filterAppliedMergeIcon.visibility = View.GONE
            }

            // Empty-result path: the state is not flagged empty, but no row is left in the
            // filtered list.
            if (!tripsData.isEmpty && mFilteredTripData.isEmpty()) {
                // A non-empty tripDistanceRange leads to a message naming the cause. Otherwise the
                // 90-day message appears, and the share icon and the search bar are disabled.
                if (tripsData.data.tripDistanceRange != null && tripsData.data.tripDistanceRange!!.isNotEmpty()) {
                    holder.noTripsView.visibility = View.VISIBLE
                    // The share icon is hidden for trip type "1" or when the trips pager shows
                    // page 1, and shown otherwise.
                    if (TripsHistoryViewModel.defaultTripType == "1") {
                        DashBoardActivity.binding2
                            ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                            ?.visibility = View.GONE
                    } else {
                        if (TripsFragment.tripsBinding?.tripsPager?.currentItem == 1) {
                            DashBoardActivity.binding2
                                ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                                ?.visibility = View.GONE
                        } else {
                            DashBoardActivity.binding2
                                ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                                ?.visibility = View.VISIBLE
                        }
                    }
                    DashBoardActivity.binding2
                        ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                        ?.setColorFilter(
                            context.resources.getColor(
                                R.color.normalTextColor,
                                context.theme
                            ), PorterDuff.Mode.SRC_IN
                        )
                    DashBoardActivity.binding2
                        ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                        ?.setEnabled(true)

                    // Message priority is search, then filter, then the 7-day text; the 7-day case
                    // also greys and disables the merge icon.
                    if (isSearchQueryActive) {
                        holder.noTripsView.text =
                            context.resources.getString(R.string.no_trips_for_searched_criteria_result_text)
                    } else if (isFilterApplied) {
                        holder.noTripsView.text =
                            context.resources.getString(R.string.no_trips_for_filtered_result_text)

                    } else {
                        holder.noTripsView.text =
                            context.resources.getString(R.string.no_trips_for_last_7_days_text)
                        enableDisableMergeIcon(R.color.darkTextColor, false)
                    }
                } else {
                    holder.noTripsView.visibility = View.VISIBLE
                    holder.noTripsView.text =
                        context.resources.getString(R.string.no_trips_for_90_days)
                    holder.filterDateRangeText.visibility = View.GONE
                    holder.filterKmRangeText.visibility = View.GONE
                    holder.downloadButton.visibility = View.GONE
                    DashBoardActivity.binding2
                        ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                        ?.visibility = View.VISIBLE
                    DashBoardActivity.binding2
                        ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                        ?.setColorFilter(
                            context.resources.getColor(R.color.darkTextColor, context.theme),
                            PorterDuff.Mode.SRC_IN
                        )
                    DashBoardActivity.binding2
                        ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                        ?.setEnabled(false)
                    // Disables and empties the search bar and greys its icons.
                    updateSearchBarState(holder, false, R.drawable.trips_search_background_disabled)
                    holder.filterAppliedIcon.visibility = View.GONE
                    holder.filterAppliedMergeIcon.visibility = View.GONE
                }

                // In selection mode, the merge icon is recoloured and disabled after the message
                // logic.
                if (tripsData.isLoading) {
                    enableDisableMergeIcon(R.color.enabled_start_btn_color, false)
                }
            } else {
                // Non-empty path: the share icon follows the same trip-type and pager rule, then
                // is tinted and enabled.
                if (TripsHistoryViewModel.defaultTripType == "1") {
                    DashBoardActivity.binding2
                        ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                        ?.visibility = View.GONE
                } else {
                    if (TripsFragment.tripsBinding?.tripsPager?.currentItem == 1) {
                        DashBoardActivity.binding2
                            ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                            ?.visibility = View.GONE
                    } else {
                        DashBoardActivity.binding2
                            ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                            ?.visibility = View.VISIBLE
                    }
                    Log.d(TAG, "trip_location icon visible==11${TripsFragment.tripsBinding?.tripsPager?.currentItem}")
                }
                DashBoardActivity.binding2
                    ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                    ?.setColorFilter(
                        context.resources.getColor(
                            R.color.normalTextColor,
                            context.theme
                        ), PorterDuff.Mode.SRC_IN
                    )
                DashBoardActivity.binding2
                    ?.includedBinding?.contentView?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                    ?.setEnabled(true)

                // The header returns to wrap-content height and the empty message is hidden.
                val layoutParams = holder.headerMainView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.headerMainView.layoutParams = layoutParams
                holder.noTripsView.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "onCreateViewHolder : viewType : $viewType")
        // Header listeners are attached here once per created holder and are not set again on
        // bind.
        return if (viewType == 0) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.trip_list_item_search_header, parent, false)
            val searchHeaderViewHolder = SearchHeaderViewHolder(view)
            searchHeaderViewHolder.searchView.visibility = View.VISIBLE
            // The download button shows only for an active state with a non-empty
            // tripDistanceRange.
            if (!tripsData.isActive) {
                searchHeaderViewHolder.downloadButton.visibility = View.GONE
            } else {
                if (tripsData.data.tripDistanceRange != null && tripsData.data.tripDistanceRange!!.isNotEmpty()) {
                    searchHeaderViewHolder.downloadButton.visibility = View.VISIBLE
                } else {
                    searchHeaderViewHolder.downloadButton.visibility = View.GONE
                }
            }
            Log.d(
                TAG,
                "initSearchView : tripsData.isTripTypeMerge : ${tripsData.isLoading}"
            )
            searchHeaderViewHolder.downloadButton.setOnClickListener(
                ActionClickListener(this, 9)
            )
            val longClickListener = TripHolderLongClickListener(searchHeaderViewHolder)
            searchHeaderViewHolder.searchEditText.setOnLongClickListener(longClickListener)

            val resetAction = ResetSearchAction(searchHeaderViewHolder)

            // Define the ResultsVisibilityAction
            val resultsAction = ResultsVisibilityAction(searchHeaderViewHolder, this)

            // Create a KeyboardVisibilityListener with the two actions
            val keyboardVisibilityListener = KeyboardVisibilityListener(
                searchHeaderViewHolder.searchEditText,
                resetAction,
                resultsAction
            )

            // Add the listener to the search field's view tree observer
            val view1 = searchHeaderViewHolder.searchEditText
            // The listener receives global layout events from the search field's view tree each
            // time layout changes.
            view1.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)

            // Selection mode swaps the search container for the merge filter container and wires
            // only the merge button. The other branch sets up the search field, close button,
            // query listener and filter button.
            if (tripsData.isLoading) {
                searchHeaderViewHolder.searchContainer.visibility = View.GONE
                searchHeaderViewHolder.filterMergeContainer.visibility = View.VISIBLE
                searchHeaderViewHolder.filterMergeButton.setOnClickListener(
                    ClickDispatcher(21, this, searchHeaderViewHolder)
                )
            } else {
                searchHeaderViewHolder.searchContainer.visibility = View.VISIBLE
                searchHeaderViewHolder.filterMergeContainer.visibility = View.GONE
                searchHeaderViewHolder.searchView.setQueryHint(context.resources?.getString(R.string.trips_search_text))
                val typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.nunitosans_regular)
                searchHeaderViewHolder.searchEditText.typeface = typeface
                // Puts the bar in its enabled look, which also clears any query and tints the
                // merge icon white.
                updateSearchBarState(searchHeaderViewHolder, true, R.drawable.search_background)
                searchHeaderViewHolder.searchEditText.setOnEditorActionListener(this)
                searchHeaderViewHolder.searchCloseButton.setOnClickListener(
                    AppUpdateClickListener(
                        20,
                        this,
                        searchHeaderViewHolder)
                )
                searchHeaderViewHolder.searchView.setOnQueryTextListener(searchQueryListener)
                searchHeaderViewHolder.filterButton.setOnClickListener(
                    AlertActionClickListener(
                        25,
                        this,
                        searchHeaderViewHolder
                    )
                )
            }
            searchHeaderViewHolder
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.trips_list_item, parent, false)
            TripItemViewHolder(view)
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search key hides the soft keyboard and consumes the event; other actions return
        // false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            v?.let {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
            return true
        }
        return false
    }

    inner class SearchHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerMainView: ConstraintLayout = view.findViewById(R.id.header_main_view)
        val noTripsView: TextView = view.findViewById(R.id.no_trips_view)
        val filterKmRangeText: TextView = view.findViewById(R.id.filter_km_range_txt)
        val filterDateRangeText: TextView = view.findViewById(R.id.filter_date_range_text)
        val searchView: SearchView = view.findViewById(R.id.search_view)
        val filterButton: ImageView = view.findViewById(R.id.filter)
        val downloadButton: ImageView = view.findViewById(R.id.ivDownloadTrip)
        val filterAppliedIcon: ImageView = view.findViewById(R.id.filter_applied)
        val filterMergeButton: ImageView = view.findViewById(R.id.filterMerge)
        val filterAppliedMergeIcon: ImageView = view.findViewById(R.id.filter_applied_merge)
        val searchContainer: ConstraintLayout = view.findViewById(R.id.searchView)
        val filterLayout: ConstraintLayout = view.findViewById(R.id.trip_filter_lyt_main)
        val filterMergeContainer: ConstraintLayout = view.findViewById(R.id.filterMergeView)
        val resultRangeText: TextView = view.findViewById(R.id.textResultRange)
        val tripFilterContainer: ConstraintLayout = view.findViewById(R.id.layoutFilter)
        /**
         * These two are the SearchView's own inner close button and text field, looked up by their
         * framework ids.
         */
        val searchCloseButton: ImageView = searchView.findViewById(
            searchView.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        )
        val searchEditText: EditText = searchView.findViewById(
            searchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
        )
    }

    /**
     * Every view is looked up once when the holder is created; bind code only sets contents,
     * visibility and listeners.
     */
    public inner class TripItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainLayout: ConstraintLayout = view.findViewById(R.id.main)
        val tripDate: TextView = view.findViewById(R.id.trip_date)
        val profileImage: ImageView = view.findViewById(R.id.trip_profile_img)
        val tripLabel: TextView = view.findViewById(R.id.trip_label)
        val distance: TextView = view.findViewById(R.id.distance)
        val fuelEconomy: TextView = view.findViewById(R.id.fuel_economy)
        val startLocation: TextView = view.findViewById(R.id.start_location_address)
        val endLocation: TextView = view.findViewById(R.id.end_location_address)
        val drivingScoreBar: ProgressBar = view.findViewById(R.id.driving_score)
        val progressText: TextView = view.findViewById(R.id.progress_text)
        val scoreCalculatingText: TextView = view.findViewById(R.id.score_calculating_text)
        val multiCardsIcon: ImageView = view.findViewById(R.id.multicards)
        val checkButton: Button = view.findViewById(R.id.imageCheck)
        val tripMainLayout: RelativeLayout = view.findViewById(R.id.layoutTripMain)
        private val tripCardView: ConstraintLayout = view.findViewById(R.id.trip_card_main)
        val separator: View = view.findViewById(R.id.separator)
        val drivingScoreView: ConstraintLayout = view.findViewById(R.id.driving_score_view)
        val tripSummaryView: ConstraintLayout = view.findViewById(R.id.layout_trip_summary_view)
    }

    /**
     * Primary status comes from vehicleDetails.isPrimary when vehicleDetails is set, and from
     * tripsData.isActive otherwise.
     */
    fun enableDisableMergeIcon( color: Int, isEnabled: Boolean) {
        Log.i(
            TAG,
            "TripHistoryListAdapter enableDisableMergeIcon : tripsData.isPrimary : " + tripsData.isActive + ", tripsData.vehicleData isPrimary : " + tripsData.vehicleDetails?.isPrimary + ", color : " + color
        )
        val isPrimary = if (tripsData.vehicleDetails != null) {
            tripsData.vehicleDetails!!.isPrimary
        } else {
            tripsData.isActive
        }

        try {
            // For a primary vehicle, the merge item icon is tinted with color, shown, and enabled
            // per isEnabled. Otherwise the action view is disabled and made invisible, and color
            // is not applied.
            if (isPrimary!!) {
                TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu?.findItem(R.id.action_merge_trips)?.actionView?.findViewById<ImageView>(
                    R.id.merge_trip
                )
                    ?.setColorFilter(
                        context.resources.getColor(color, context.theme),
                        PorterDuff.Mode.SRC_IN
                    )
                if (TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu != null) {
                    val mergeItem =
                        TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu?.findItem(R.id.action_merge_trips)!!
                    mergeItem.actionView?.visibility =
                        View.VISIBLE
                    mergeItem.actionView?.isEnabled =
                        isEnabled
                }
            } else {
                if (TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu != null) {
                    val mergeItem =
                        TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu?.findItem(R.id.action_merge_trips)!!
                    mergeItem.actionView?.isEnabled =
                        false
                    mergeItem.actionView?.visibility =
                        View.INVISIBLE
                }
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from this chain is logged here instead of reaching the
            // caller.
            e.printStackTrace()
            Log.i(
                TAG,
                "TripsHistoryFragment NullPointerException " + Unit
            )
        }

    }

    /**
     * Counts checked items across the whole filtered list first. Unchecking is always allowed.
     * Checking is refused with a toast once five or more are checked: 5 checked blocks a sixth,
     * while 4 checked allows the fifth.
     */
    fun toggleTripChecked(holder: TripItemViewHolder, position: Int) {
        var checkedCount = 0
        for (i in 0 until mFilteredTripData.size) {
            if (mFilteredTripData[i].tripCheckedState) {
                checkedCount++
            }
        }

        Log.d(TAG, "Counter value : $checkedCount")

        val isChecked = mFilteredTripData[position].tripCheckedState
        val mainLayout = holder.tripMainLayout
        val checkButton = holder.checkButton

        if (isChecked) {
            mFilteredTripData[position].tripCheckedState = false
            checkButton.setBackgroundResource(R.drawable.circle_unchecked_icon)
            mainLayout.setBackgroundResource(R.drawable.trip_card_background)
        } else {
            if (checkedCount > 4) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.merge_greater_than_five),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                mFilteredTripData[position].tripCheckedState = true
                checkButton.setBackgroundResource(R.drawable.circle_checked_icon)
                mainLayout.setBackgroundResource(R.drawable.trip_card_background_highlighted)
            }
        }
        // Reported whether or not the checked state changed.
        navigator.onTripsUpdated(mFilteredTripData)
    }

    /**
     * The hint text and magnifier icon take hintColorResId. iconColorResId goes to whichever of
     * the merge filter or filter button the current mode shows.
     */
    fun setSearchBarIconColors(
        holder: SearchHeaderViewHolder,
        hintColorResId: Int,
        iconColorResId: Int
    ) {
        holder.searchEditText?.let { searchEditText ->
            searchEditText.setHintTextColor(
                context.resources.getColor(
                    hintColorResId,
                    context.theme
                )
            )
        }

        // Finds the SearchView's inner magnifier icon by its framework id.
        val searchIconResId =
            context.resources.getIdentifier("android:id/search_mag_icon", null, null)
        val searchIcon = holder.searchView.findViewById<ImageView>(searchIconResId)
        searchIcon.setColorFilter(
            context.resources.getColor(hintColorResId, context.theme),
            PorterDuff.Mode.SRC_IN
        )

        // Set the filter icon color
        if (tripsData.isLoading) {
            holder.filterMergeButton.setColorFilter(
                context.resources.getColor(
                    iconColorResId,
                    context.theme
                )
            )
        } else {
            holder.filterButton.setColorFilter(
                context.resources.getColor(
                    iconColorResId,
                    context.theme
                )
            )
        }
    }


    /**
     * Each call clears focus and empties the query before applying the enabled or disabled look.
     */
    fun updateSearchBarState(
        holder: SearchHeaderViewHolder,
        isEnabled: Boolean,
        backgroundResId: Int
    ) {
        Log.d(TAG, "updateSearchBarState : isEnabled : $isEnabled")
        holder.searchView.setBackgroundResource(backgroundResId)
        holder.filterButton.isEnabled = isEnabled
        holder.filterMergeButton.isEnabled = isEnabled
        holder.searchView.clearFocus()
        holder.searchView.setQuery("", false)
        if (isEnabled) {
            enableDisableMergeIcon(R.color.white,  true)
            setSearchBarIconColors(holder, R.color.search_text_color, R.color.white)
            // The enabled bar takes text without suggestions; the disabled bar gets TYPE_NULL, so
            // no typing is possible.
            holder.searchView.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            enableDisableMergeIcon(R.color.darkTextColor, false)
            setSearchBarIconColors(
                holder,
                R.color.trips_disabled_search_text_color,
                R.color.darkTextColor
            )
            holder.searchView.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * Always filters from tripsData.tripList, not from the current filtered list, so each query
     * applies to the whole list.
     */
    inner class TripDataFilter : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            // The query and the trip fields are lowercased with Locale.ENGLISH, so matching
            // ignores case.
            val constraint: String? = sequence?.toString()?.lowercase(Locale.ENGLISH)

            // An empty query hands back the full list itself
            val filteredList: List<TripHistoryResponse.TripData> =
                if (constraint == null || constraint.isEmpty()) {
                    // This is the full trip list object itself, not a copy, so mFilteredTripData then refers
                    // to the same list as tripsData.tripList.
                    tripsData.tripList
                } else {
                    val matches: MutableList<TripHistoryResponse.TripData> = ArrayList()

                    for (tripData: TripHistoryResponse.TripData in tripsData.tripList) {
                        // A trip matches if its label, start location or end location contains the
                        // query, and null fields never match. For example, "mall" matches a start
                        // location of "City Mall".
                        if (tripData.tripLabel?.lowercase(Locale.ENGLISH)?.contains(constraint) == true ||
                            tripData.tripStartLocation?.lowercase(Locale.ENGLISH)?.contains(constraint) == true ||
                            tripData.tripEndLocation?.lowercase(Locale.ENGLISH)?.contains(constraint) == true
                        ) {
                            matches.add(tripData)
                        }
                    }
                    matches
                }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(sequence: CharSequence?, filterResults: FilterResults?) {
            "publishResults : filterResults?.values  : ${filterResults?.values}".logMsg()
            // Filter delivers this on the UI thread. It replaces the list and rebinds every row,
            // the header included.
            mFilteredTripData = filterResults?.values as List<TripHistoryResponse.TripData>
            "publishResults : mFilteredTripData : ${mFilteredTripData.size}".logMsg()
            notifyDataSetChanged()
        }

    }
}
