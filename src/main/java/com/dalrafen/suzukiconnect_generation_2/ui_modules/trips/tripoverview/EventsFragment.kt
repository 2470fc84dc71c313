/*
 * Shows one trip on a map with its route, start, end and merge markers, driving-event markers, and
 * a bottom sheet listing the trip's events. onCreateView reads the score-analysis arguments and
 * registers the fragment as the view model's listener, onViewCreated prepares the bottom sheet and
 * requests the map, and onMapReady loads the parameter names and filters, draws the route and asks
 * for insights when online. onDrivingInsightsLoaded then builds the event list and adapter and
 * decides from the arguments whether to filter, draw everything or show a message. Event markers
 * go through filterEvents, drawMarkers and addMarker and are tracked in markers, so
 * clearMapMarkers removes only them. The map field is set only in onMapReady, so map work before
 * then is skipped or needs it ready.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtetra.android.Evtetra
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.Icon
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.annotations.Polyline
import com.evtetro.sdk.maps.annotations.PolylineOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import com.dalrafen.suzukiconnect_generation_2.databinding.MapViewBinding2
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingBehaviorView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.ParameterHolder
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight.DriverInsightViewModel
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.MarkerInfoWindowAdapter
import androidx.lifecycle.ViewModelProvider

/**
 * The fragment is its own listener for marker clicks, for clicks on the sheet container and icon,
 * for a one-shot layout pass that measures the event list, and for map readiness;
 * DrivingBehaviorView receives the view model's loading, error and insight callbacks.
 */
class EventsFragment :
    BaseFragment<MapViewBinding2, DriverInsightViewModel>(),
    Injectable,
    DrivingBehaviorView,
    EvtetroMap.OnMarkerClickListener,
    View.OnClickListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    OnMapReadyCallback {

    /**
     * Never assigned in this class, yet onCreateView calls setListener on it, so it must be set
     * before the view is created.
     */
    lateinit var driverInsightViewModel: DriverInsightViewModel

    /**
     * Also never assigned here; setupToolbar runs from onViewCreated and onResume and needs it set
     * by then.
     */
    lateinit var dashBoardActivity: DashBoardActivity
    var binding: MapViewBinding2? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private lateinit var insightParameter: ParameterHolder
    private var eventsAdapter: TripEventAdapter? = null
    /**
     * Assigned only in onMapReady; onDrivingInsightsLoaded checks isInitialized, while
     * clearMapMarkers and filterEvents assume the map is already ready.
     */
    private lateinit var mMapBoxMap: EvtetroMap
    /**
     * Rebuilt from each insights response; entries without an acronym are removed before the
     * adapter is created.
     */
    private val eventList: ArrayList<EventAnalytics> = arrayListOf()
    private val insightsList: ArrayList<DrivingInsightsResponse.Insight> = arrayListOf()
    /**
     * Mirrors the bottom sheet's state: the sheet callback and onClick update it, and
     * onViewCreated applies it to a new sheet.
     */
    private var sheetState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Starts at 160 and is replaced by the measured height of the event list on its first layout;
     * the collapsed state uses 95 percent of it, so 160 gives 152.
     */
    private var peekHeight = 160
    private var mapView: MapView? = null
    private var iconFactory: IconFactory? = null
    private var tripStartMarker: MarkerOptions? = null
    private var mergedTripMarker: MarkerOptions? = null
    private var toast: Toast? = null

    private var tripEndMarker: MarkerOptions? = null
    var dialog: Dialog? = null
    /**
     * Filtering to the requested acronym happens only on the first matching response; later
     * responses keep the user's own selection.
     */
    private var firstLoad: Boolean = true
    /**
     * Holds only the event markers added by addMarker; start, end and merge markers are never
     * stored here, so clearing removes event markers and leaves those on the map.
     */
    private val markers = arrayListOf<Marker>()
    /**
     * tripScore, selectedScore, eventKey, eventAcronym, navigatedFromMap and mapScore come from
     * the fragment arguments in onCreateView; a missing string becomes "", so an empty tripScore,
     * eventKey and eventAcronym together mean no specific event was requested.
     */
    private var tripScore = ""
    private var selectedScore: Int? = 0
    private var eventKey = ""
    private var eventAcronym = ""
    private var navigatedFromMap = false
    private var mapScore = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Bottom sheet callback
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, v: Float) {}
        override fun onStateChanged(view: View, i: Int) {
            // Before insights load the adapter is null; the new state is still recorded in
            // sheetState.
            eventsAdapter?.let { updateBottomSheetState(i, it) }
            sheetState = i
        }
    }

    /**
     * Listener for marker click
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Start, end and merge markers get an empty title and markers with no acronyms get none,
        // so such clicks return true before any info window adapter is set.
        if (marker.title == null || !(marker.title!!.isNotEmpty())) {
            return true
        }
        // A new info window adapter, bound to the clicked marker, is installed on every click, and
        // the window's view is refocused so it refreshes.
        mMapBoxMap.setInfoWindowAdapter(
            MarkerInfoWindowAdapter(requireContext(), R.layout.driver_insight_info_window, R.id.insight_parameter, marker))
        marker.infoWindow?.view?.clearFocus()
        marker.infoWindow?.view?.requestFocus()
        return false
    }

    override fun onError(errorResponse: ErrorResponse) {
        // At most one dialog is open: a non-null dialog blocks new ones until onPause clears it.
        // Only the first error entry is read, and the dialog needs a title or a message.
        if (dialog == null && activity != null && !activity!!.isFinishing && (errorResponse.error[0].errorTitle != null || errorResponse.error[0].errorMessage != null)) {
            dialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                resources.getString(R.string.ok)
            ) { dismissProgressDialog() }
            dialog?.show()
        }
    }

    /**
     * Driver insights response handler
     */
    override fun onDrivingInsightsLoaded(drivingInsightsResponse: DrivingInsightsResponse) {
        // Both lists are cleared first so a repeated response replaces earlier data instead of
        // adding to it.
        eventList.clear()
        insightsList.clear()
        drivingInsightsResponse.result.data?.drvEventAnalyticsList?.let { data ->
            for (eventAnalytic in data) {
                eventList.add(
                    EventAnalytics(
                        eventAnalytic.key,
                        eventAnalytic.eventAcronym,
                        eventAnalytic.title,
                        eventAnalytic.message,
                        eventAcronym == eventAnalytic.eventAcronym,
                        eventAnalytic.score,
                        eventAnalytic.rating
                    )
                )
                // The panel label names the requested event; key "K1", acronym "HB" and title "T"
                // give "K1 (HB) - T".
                if (eventAcronym == eventAnalytic.eventAcronym) {
                    binding?.includedPanel?.label?.text =
                        "${eventAnalytic.key} (${eventAnalytic.eventAcronym}) - ${eventAnalytic.title}"
                    binding?.includedPanel?.label?.visibility = View.VISIBLE
                }
            }
        }

        // The response is stored on the view model first; the insights list is then read back from
        // the stored copy.
        driverInsightViewModel.drivingInsightsResponse = drivingInsightsResponse
        driverInsightViewModel.drivingInsightsResponse?.result?.data?.insightsList?.let {
            insightsList.addAll(it)
        }

        // The response can arrive after the fragment is detached; requireContext then throws,
        // runCatching returns null, and the handler stops with the data stored but no UI built.
        val context = runCatching {
            requireContext()
        }.getOrNull() ?: return
        if (!eventList.isNullOrEmpty()) {
            eventList.removeIf { it.eventAcronym.isNullOrEmpty() }
            eventsAdapter = TripEventAdapter(eventList, EventSelectedAction(this))
            binding?.includedPanel?.let { panel ->
                panel.list.adapter = eventsAdapter
                panel.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                panel.list.itemAnimator = DefaultItemAnimator()
                // Measures the list once so onGlobalLayout can set peekHeight from its real
                // height.
                panel.list?.viewTreeObserver?.addOnGlobalLayoutListener(this)
            }
            // The sheet is hidden when the trip score is exactly the string "100", or when the
            // screen was opened from the map with a map score of "100"; the comparison is on
            // strings.
            if ((navigatedFromMap && mapScore == "100") || tripScore == "100") {
                binding?.includedPanel?.let {
                    it.container.visibility = View.GONE
                }
            } else {
                binding?.includedPanel?.container?.visibility = View.VISIBLE
            }
        } else {
            binding?.includedPanel?.container?.visibility = View.GONE
        }

        // With no requested event, the adapter's selection is restored from the view model's
        // selectedFilters and all event markers are redrawn unfiltered.
        if (tripScore.isEmpty() && eventKey.isEmpty() && eventAcronym.isEmpty()) {
            eventsAdapter?.selectedAcronyms?.run {
                clear()
                addAll(driverInsightViewModel.selectedFilters)
            }
            // If the map is not ready yet, no markers are drawn here.
            if (::mMapBoxMap.isInitialized) {
                clearMapMarkers()
                drawMarkers(driverInsightViewModel.buildCoordinateInsightMap())
            }
        } else {
            // When both the requested event and the trip score 100, a message is shown, the sheet
            // collapses, and the method returns without drawing markers or clearing firstLoad.
            if (selectedScore == 100 && tripScore.toIntOrNull() == 100 && eventKey.isNotBlank()) {
                showToast(getString(R.string.no_negative_parameters_detected))
                eventsAdapter?.let {
                    updateBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED, it)
                }
                return
            }

            // A requested event that never happened (its own score 100) on a trip that did not
            // score 100 shows a "not detected" message and draws every marker unfiltered.
            if (selectedScore == 100 && tripScore.toIntOrNull() != 100 && eventKey.isNotBlank()) {
                showToast(getString(R.string.no_detected, eventKey))
                eventsAdapter?.let {
                    updateBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED, it)
                }
                if (::mMapBoxMap.isInitialized) {
                    clearMapMarkers()
                    drawMarkers(driverInsightViewModel.buildCoordinateInsightMap())
                }
            } else if (firstLoad) {
                eventsAdapter?.selectedAcronyms?.run {
                    clear()
                    add(eventAcronym)
                }
                filterEvents(true)
                firstLoad = false
            }
        }
    }

    override fun showLoading() {
        showProgress(getString(R.string.progress_loading_text))
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Move map camera to show all path
     */
    fun moveCameraToBounds(latLngList: ArrayList<LatLng>) {
        // An empty list leaves the camera where it is.
        if (latLngList.isNotEmpty()) {
            when {
                latLngList.size > 1 -> {
                    val latLngBounds: LatLngBounds = LatLngBounds.Builder()
                        .includes(latLngList)
                        .build()
                    // Padding on each side is six times the overlay image height, so a 40 px
                    // overlay gives 240 px; with no binding the padding is 0.
                    val padding = (binding?.overlayImage?.height ?: 0) * 6
                    mMapBoxMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBounds,
                            padding,
                            padding,
                            padding,
                            padding
                        )
                    )
                }

                else -> {
                    // A single point cannot form bounds, so the camera centres on it at zoom 14.
                    mMapBoxMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLngList[DEFAULT_INDEX],
                            14.0
                        )
                    )
                }
            }
        }
    }

    /**
     * Copies the adapter's selected acronyms into the view model's selectedFilters, replacing
     * them, then rebuilds the coordinate map and draws only matching markers. With selection [HB,
     * OS], a point with [OS, HB] is kept and reduced to [HB], and a point with only [OS] is kept
     * but reduced to [], which drawMarkers skips.
     */
    fun filterEvents(all: Boolean) {
        clearMapMarkers()
        driverInsightViewModel.selectedFilters.clear()
        eventsAdapter?.selectedAcronyms?.let {
            driverInsightViewModel.selectedFilters.addAll(it)
        }
        val map = driverInsightViewModel.buildCoordinateInsightMap()

        // A point is kept when its acronyms share at least one entry with the selected filters;
        // intersecting again inside retainAll leaves that same intersection.
        val mainMap = map.filterValues {
            it.toSet()
                .intersect(driverInsightViewModel.selectedFilters.toMutableList())
                .toMutableList().apply {
                    retainAll(
                        it.toSet()
                            .intersect(driverInsightViewModel.selectedFilters.toMutableList())
                            ?: setOf()
                    )
                }.isNotEmpty()
        }

        // Within each kept point only the first selected filter remains, so a point carries at
        // most one acronym after this step.
        val markerMap = mainMap.mapValues { (_, value) ->
            value.filter { event ->
                event == driverInsightViewModel.selectedFilters[0]
            }
        }

        // When all is false and no point matches, every event marker is drawn; when all is true,
        // an empty match leaves the map with no event markers.
        if(!all && mainMap.isNullOrEmpty()){
            drawMarkers(driverInsightViewModel.buildCoordinateInsightMap())
        }else {
            // mapValues builds a LinkedHashMap, so the cast holds and the points keep their order.
            drawMarkers(markerMap as LinkedHashMap<LatLng, List<String>>)
        }
    }

    /**
     * Only markers tracked in markers are removed; route-end and merge markers stay on the map.
     */
    fun clearMapMarkers() {
        mMapBoxMap.removeMarkers(markers)
        markers.clear()
    }

    /**
     * Skipped entirely when the fragment is detached. The icon drawable is looked up by name, such
     * as plus_2 or an event type's icon.
     */
    fun addMarker(latLng: LatLng, icon: String, acronyms: List<String>) {
        if (activity != null) {
            val markerIcon: Icon? = try {
                iconFactory?.fromResource(
                    resources.getIdentifier(
                        "@drawable/$icon",
                        null,
                        activity?.packageName
                    )
                )
            } catch (e: Resources.NotFoundException) {
                // If the named drawable cannot be resolved and Resources.NotFoundException is
                // raised, the correct_driving drawable is used instead.
                iconFactory?.fromResource(R.drawable.correct_driving)
            }

            val marker = MarkerOptions()
            marker.icon(markerIcon)
            marker.position(latLng)
            // Several names are stacked one per line, so ["Speeding", "Braking"] becomes
            // "Speeding\nBraking"; with an empty list the marker gets no title and onMarkerClick
            // ignores it.
            if (acronyms.isNotEmpty()) {
                marker.title(
                    when {
                        acronyms.size > 1 -> {
                            acronyms.joinToString(separator = "\n")
                        }
                        else -> acronyms.joinToString()
                    }
                )
            }
            markers.add(mMapBoxMap.addMarker(marker))
            // After each marker the camera is refitted to the points of the first polyline, the
            // trip route, so the view keeps showing the whole trip.
            val polyline: Polyline? =
                mMapBoxMap.polylines.firstOrNull()
            polyline?.points?.let {
                if (it.isNotEmpty()) {
                    moveCameraToBounds(ArrayList(it))
                }
            }
        }
    }

    /**
     * Draws one marker per location; several events at a point share a "plus_N" icon
     */
    fun drawMarkers(map: Map<LatLng, List<String>>) {
        // Only the tracking list is reset here; markers already on the map stay unless
        // clearMapMarkers ran first, as it does in both callers.
        markers.clear()
        if (map.isNotEmpty()) {
            for ((latLng, acronyms) in map) {
                if (acronyms.isNotEmpty()) {
                    val titles = buildList {
                        for (acronym in acronyms) {
                            // A display name is the part after " - " of the parameter name at the
                            // acronym's index in defaultFilters; with defaultFilters [HB, OS] and
                            // names ["HB - Harsh braking", ...], "HB" gives "Harsh braking". Every
                            // acronym must be in defaultFilters and its name must contain " - ".
                            add(
                                driverInsightViewModel.parameterNames[driverInsightViewModel.defaultFilters.indexOf(acronym)]
                                    .split(" - ")[1]
                            )
                        }
                    }
                    if (acronyms.size > 1) {
                        // The icon count leaves out the first event, so three acronyms use
                        // "plus_2"; the marker's title still lists all three names.
                        addMarker(latLng, "plus_" + (acronyms.size - 1), titles)
                        continue
                    }
                    // A single acronym is lowercased and matched case-insensitively against
                    // DrivingEventType keys; with no match no marker is drawn.
                    val acronym = acronyms[0].lowercase(Locale.ENGLISH)
                    // look up the event type whose key matches the single acronym
                    var eventType: DrivingEventType? = null
                    for (type in DrivingEventType.values()) {
                        if (type.key.equals(acronym, true)) {
                            eventType = type
                            break
                        }
                    }
                    val iconName = eventType?.icon
                    if (iconName != null) {
                        addMarker(latLng, iconName, titles)
                    }
                }
            }
        }
    }

    /**
     * Screen toolbar set up
     */
    fun setupToolbar() {
        // Turns the shared dashboard header into this screen's header: profile and logo hidden,
        // back button, title and trip start time shown, bottom navigation hidden. It runs from
        // onViewCreated and again from onResume.
        dashBoardActivity.getRootLayout()?.visibility = View.VISIBLE
        dashBoardActivity.getHeaderView()?.let { profileview ->
            profileview.findViewById<ConstraintLayout>(R.id.profile_cl).visibility =
                View.GONE
            profileview.findViewById<ImageView>(R.id.app_logo_cl).visibility =
                View.GONE
            profileview.findViewById<TextView>(R.id.back).visibility =
                View.VISIBLE
            profileview.findViewById<View>(R.id.action_bar).visibility =
                View.VISIBLE
            profileview.findViewById<View>(R.id.action_bar)
                .findViewById<TextView>(R.id.back).visibility = View.VISIBLE
            profileview.findViewById<TextView>(R.id.screen_title).visibility = View.VISIBLE
            profileview.findViewById<TextView>(R.id.screen_title).text =
                activity?.resources?.getString(R.string.events)
            profileview.findViewById<ImageView>(R.id.tripShareLocationIcon).visibility =
                View.GONE
            profileview.findViewById<View>(R.id.action_bar)
                .findViewById<TextView>(R.id.lut).visibility = View.VISIBLE
            dashBoardActivity.getBottomNavigation()?.visibility = View.GONE
            // The bottom navigation is hidden both through the activity and through its static
            // binding.
            DashBoardActivity.binding2?.bottomNavigation?.visibility = View.GONE
            var layoutParams: ConstraintLayout.LayoutParams? = null
            profileview.findViewById<View>(R.id.action_bar)
                .findViewById<TextView>(R.id.lut).text = driverInsightViewModel.getTripStartTime()
            dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)?.run {
                activity?.let {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        val wm =
                            it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val displayMetrics = DisplayMetrics()
                        wm.defaultDisplay.getMetrics(displayMetrics)
                        // The title is centred in its parent with a left margin of one seventh of
                        // the screen width; 1080 px gives 154 px after integer division.
                        setMargins(displayMetrics.widthPixels / 7, 0, 0, 0)
                    }
                }
                this.layoutParams = layoutParams
            }
            val lp1: ConstraintLayout.LayoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            // The subtitle sits 2 px below the title, its left and right edges tied to the
            // title's.
            lp1.setMargins(0, 2, 0, 0)
            lp1.topToBottom = profileview.findViewById<TextView>(R.id.screen_title).id
            lp1.leftToLeft = profileview.findViewById<TextView>(R.id.screen_title).id
            lp1.rightToRight = profileview.findViewById<TextView>(R.id.screen_title).id
            profileview.findViewById<TextView>(R.id.lut).layoutParams = lp1


        }
        // The header back button triggers the activity's onBackPressed.
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Update bottom sheet state
     */
    fun updateBottomSheetState(i: Int, tripEventAdapter: TripEventAdapter) {
        // Collapsed hides the label, uses the gradient background, a 95 percent peek height and no
        // row selection. Expanded uses the plain background and the full measured peek height,
        // shows selection, and replays the remembered row.
        when (i) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                trackEvent("events_bottom_sheet_collapse_clicked")
                binding?.includedPanel?.label?.visibility = View.GONE
                binding?.includedPanel?.container?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.drawable_curved_gradient_bg) }
                bottomSheetBehavior?.peekHeight = (peekHeight * 0.95).toInt()
                binding?.placeholderView?.visibility = View.VISIBLE
                // The selected row is redrawn unselected, but its position is kept so expanding
                // can restore it.
                if (tripEventAdapter.selectedPosition != RecyclerView.NO_POSITION) {
                    tripEventAdapter.setSelectedState(false)
                    tripEventAdapter.notifyItemChanged(tripEventAdapter.selectedPosition)
                }
                tripEventAdapter.apply {
                    showSelection = false
                    defaultRowBackground = R.drawable.bottom_sheet_row_unselected_bg
                    notifyDataSetChanged()
                }
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                trackEvent("events_bottom_sheet_expand_clicked")
                binding?.includedPanel?.container?.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.drawable_curved_bg) }
                bottomSheetBehavior?.peekHeight = peekHeight
                binding?.placeholderView?.visibility = View.VISIBLE
                tripEventAdapter.apply {
                    showSelection = true
                    defaultRowBackground = R.drawable.bottom_sheet_row_bg
                    notifyDataSetChanged()
                }
                with(tripEventAdapter) {
                    // When a row is remembered, expanding marks it selected again and invokes
                    // onEventClick for it, so that row's selection is restored.
                    if (eventList.isNotEmpty() && selectedPosition != RecyclerView.NO_POSITION) {
                        setSelectedState(true)
                        val event: EventAnalytics = eventList[selectedPosition]
                        onEventClick(selectedPosition, event)
                        notifyItemChanged(selectedPosition)
                    }
                }
            }

        }
    }

    /**
     * Show toast message
     */
    fun showToast(message: String) {
        // Any earlier toast is cancelled first so messages do not queue; after the reset, toast is
        // always null at the check.
        toast?.cancel()
        toast = null
        if (activity != null && !activity!!.isFinishing && toast == null) {
            toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
            toast?.show()
        }
    }

    /**
     * Container click listener
     */
    override fun onClick(view: View?) {
        // Tapping the sheet container or its icon toggles between collapsed and expanded; the
        // sheet callback then records the settled state again.
        if (view?.id == binding?.includedPanel?.container?.id || view?.id == binding?.includedPanel?.icon?.id) {
            sheetState =
                if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.state = sheetState
        }
    }

    /**
     * Menu creation
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only the question item stays visible; clicks on its action view go to
        // TripOverviewClickListener with this fragment and 0.
        menu.apply {
            findItem(R.id.action_question).isVisible = true
            findItem(R.id.action_setting).isVisible = false
            findItem(R.id.action_filter).isVisible = false
            findItem(R.id.action_logout).isVisible = false
            findItem(R.id.action_info).isVisible = false
            findItem(R.id.action_call).isVisible = false
            findItem(R.id.action_trash).isVisible = false
            findItem(R.id.action_blank).isVisible = false
            findItem(R.id.action_close).isVisible = false
            findItem(R.id.action_merge_trips).isVisible = false
        }
        menu.findItem(R.id.action_list).isVisible = false
        val questionItem: MenuItem = menu.findItem(R.id.action_question)
        questionItem.actionView?.setOnClickListener(TripOverviewClickListener(this, 0))
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * On create view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity.let {
            it?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        Evtetra.view = resources.getString(R.string.driving_behaviour_events)
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event, container, false, null)
        // Registered before any request is made so loading, error and insight callbacks reach this
        // fragment.
        driverInsightViewModel.setListener(this)
        // A missing string argument becomes ""; getInt gives 0 when its key is absent, and
        // selectedScore is null only when there is no arguments bundle at all.
        tripScore = arguments?.getString("SCORE ANALYSIS SCORE") ?: ""
        selectedScore = arguments?.getInt("SCORE ANALYSIS SELECTED")
        eventKey = arguments?.getString("SCORE ANALYSIS KEY") ?: ""
        eventAcronym = arguments?.getString("SCORE ANALYSIS ACRONYM") ?: ""
        navigatedFromMap = arguments?.getBoolean("EVENTS NAVIGATION FROM MAP") ?: false
        mapScore = arguments?.getString("MAP SCORE ANALYSIS SCORE") ?: ""
        return binding?.root
    }

    /**
     * On destroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView runs earlier and clears the binding, so this call reaches the map view
        // only if the binding still exists.
        binding?.mapView?.onDestroy()
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetBehavior = null
        eventsAdapter = null
        // The map view is destroyed and the binding released together with the view.
        binding?.mapView?.onDestroy()
        binding = null
    }

    /**
     * On view global layout listener
     */
    override fun onGlobalLayout() {
        // A one-shot listener: it removes itself, then records the list's height as the full peek
        // height, or 0 if the binding is gone.
        binding?.includedPanel?.list?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        peekHeight = binding?.includedPanel?.list?.height ?: 0
    }

    /**
     * On low memory
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onMapError(i: Int, s: String?) {}

    /**
     * On map ready
     */
    override fun onMapReady(evtetroMap: EvtetroMap) {
        // Sets up the map: the compass is disabled and zoom is kept at 2 or above.
        this.mMapBoxMap = evtetroMap
        evtetroMap.uiSettings?.setCompassEnabled(false)
        this.mMapBoxMap.setMinZoomPreference(2.0)
        insightParameter = ParameterHolder()
        insightParameter.apply {
            // Display names and their acronym values come from two parallel resource arrays; a
            // detached fragment gets empty lists.
            setNames(activity?.resources?.getStringArray(R.array.event_driver_insight_parameters)?.toList() ?: listOf())
            setValues(activity?.resources?.getStringArray(R.array.event_driver_insight_parameters_mapping)?.toList() ?: listOf())
        }
        // Every acronym starts selected, so the first unfiltered draw shows all event types.
        driverInsightViewModel.defaultFilters = insightParameter.getValues() as List<String>
        driverInsightViewModel.parameterNames = insightParameter.getNames()
        driverInsightViewModel.selectedFilters.clear()
        driverInsightViewModel.selectedFilters.addAll(driverInsightViewModel.defaultFilters)
        // With no route points the camera falls back to a fixed bounding box and no route or
        // markers are drawn.
        val list = driverInsightViewModel.getTrajectoryGpsData()
        if (list.isNotEmpty()) {
            if (activity != null) {
                // refresh insights only when a connection is available
                val connectivity = NetworkChecker.SingletonProvider.getInstance(activity!!)
                // Counts as online only when the NetworkChecker instance exists and reports a
                // connection; otherwise no insights are requested.
                val isConnected = if (connectivity != null) {
                    val connectivityContext = connectivity.context
                    val connectivityManager =
                        connectivityContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(connectivityContext)?.isConnected() != null) {
                        NetworkChecker.SingletonProvider.getInstance(connectivityContext)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (isConnected) {
                    // The result arrives later through onDrivingInsightsLoaded or onError.
                    driverInsightViewModel.getDriverInsights()
                }
            }
            // The camera is fitted to the route before the route line is drawn.
            moveCameraToBounds(ArrayList(list))
            val polyline = PolylineOptions().apply {
                addAll(list)
                color(
                    resources.getColor(
                        R.color.enabled_start_btn_color,
                        activity?.theme
                    )
                )
                width(5f)
            }
            mMapBoxMap.addPolyline(polyline)
            // The start marker is drawn only for a "SINGLE TRIP"; the end marker is drawn for
            // every trip. Both get empty titles, so clicks on them are ignored.
            val tripOverviewStartPoint = list[0]
            if (driverInsightViewModel.tripOverviewSharedData?.tripType == "SINGLE TRIP" && tripStartMarker != null) {
                val startIcon: Icon? = iconFactory?.fromResource(R.drawable.start_icon)
                with(tripStartMarker!!) {
                    icon(startIcon)
                    position(tripOverviewStartPoint)
                    title("")
                    mMapBoxMap.addMarker(this)
                }
            }
            val tripOverviewEndPoint = list[list.size - 1]
            if (tripEndMarker != null) {
                val endIcon: Icon? = iconFactory?.fromResource(R.drawable.end_icon)
                with(tripEndMarker!!) {
                    icon(endIcon)
                    position(tripOverviewEndPoint)
                    title("")
                    mMapBoxMap.addMarker(this)
                }
            }

            //Start onward addresses in case of merger trip
            if (driverInsightViewModel.tripOverviewSharedData?.tripType == "MERGED TRIP"
                && driverInsightViewModel.gpsStartPoints.isNotEmpty()
            ) {
                // For a merged trip, a requested event on a trip not scoring 100 shows the "not
                // detected" message here as well.
                if (tripScore.toIntOrNull() != 100 && eventKey.isNotBlank()) {
                    showToast(getString(R.string.no_detected, eventKey))
                }

                // Drawables are named merge_trip_1, merge_trip_2 and so on by position in
                // gpsStartPoints; counter increments even when a marker is skipped, so numbers
                // stay matched to positions.
                var counter = 1
                driverInsightViewModel.gpsStartPoints.forEach {
                    if (mergedTripMarker != null) {
                        try {
                            val mergeIcon: Icon? = iconFactory?.fromResource(
                                resources.getIdentifier(
                                    "@drawable/merge_trip_$counter",
                                    null,
                                    activity?.packageName
                                )
                            )
                            // The same MarkerOptions object is moved to each start point in turn
                            // and added again, giving one marker per point.
                            with(mergedTripMarker!!) {
                                icon(mergeIcon)
                                position(it)
                                title("")
                                mMapBoxMap.addMarker(this)
                            }
                        } catch (e: Resources.NotFoundException) {
                            // no numbered drawable for this start point; skip its marker
                        }
                    }
                    counter++
                }
            }
        } else {
            // The fixed bounds are shown with 100 px padding on every side.
            mMapBoxMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.from(
                        36.2886773,
                        94.6410863,
                        8.3122363,
                        68.2413593
                    ), 100, 100, 100, 100
                )
            )
        }
        // The compass view is removed from the map view after the compass has been disabled.
        mapView?.removeView(mapView?.compassView)
        // The marker click listener is registered only after the fixed markers are in place.
        mMapBoxMap.setOnMarkerClickListener(this)
    }

    /**
     * On pause
     */
    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
        // The dialog is dismissed and cleared so the next error can show a new one.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * On resume
     */
    override fun onResume() {
        super.onResume()
        // The header is rebuilt on every resume because the dashboard header is shared with other
        // screens.
        setupToolbar()
        binding?.mapView?.onResume()
    }

    /**
     * On save instance state
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        binding?.mapView?.onSaveInstanceState(bundle)
    }

    /**
     * On start
     */
    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    /**
     * On stop
     */
    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }

    /**
     * On view created
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // An activity is required because the shared trip data lives in an activity-scoped view
        // model.
        val hostActivity = activity ?: throw Exception("Invalid Activity")
        (ViewModelProvider(hostActivity).get(TripHistoryViewModel::class.java) as TripHistoryViewModel)
            .tripSharedDataLiveData.observe(viewLifecycleOwner) {
                driverInsightViewModel.tripOverviewSharedData = it
            }
        setupToolbar()
        mapView = binding?.mapView
        // The start, end and merge marker options are created before getMapAsync, because
        // onMapReady draws those markers only when they are non-null.
        tripStartMarker = MarkerOptions()
        tripEndMarker = MarkerOptions()
        with(MarkerOptions()) {}
        with(MarkerOptions()) {}
        mergedTripMarker = MarkerOptions()
        binding?.mapView?.onCreate(bundle)
        binding?.mapView?.getMapAsync(this)
        // Without an activity the icon factory stays null and every marker icon becomes null.
        iconFactory = activity?.let { IconFactory.getInstance(it) }
        // The sheet stays invisible until onDrivingInsightsLoaded shows or hides it.
        binding?.includedPanel?.container?.visibility = View.INVISIBLE
        binding?.includedPanel?.container?.let {
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior?.setSaveFlags(1)
            // A newly created sheet takes the last recorded state, collapsed at first.
            bottomSheetBehavior?.state = sheetState
            binding?.includedPanel?.container?.setOnClickListener(this)
            binding?.includedPanel?.icon?.setOnClickListener(this)
            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * Logs the action with a contract_id parameter when the shared trip data has one, and with no
     * parameters otherwise.
     */
    fun trackEvent(action:String){
        var id = mutableMapOf<String,String>()
        driverInsightViewModel.tripOverviewSharedData?.contractId?.let {
            id["contract_id"] = it.toString()
        }
        Analytics.logEvent(action, id)
    }
}
