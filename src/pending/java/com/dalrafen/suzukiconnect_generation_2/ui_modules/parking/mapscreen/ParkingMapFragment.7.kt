package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Map screen for parking search. It keeps the filter and sort choices made in the filter panel in
 * local fields and copies them to the view model only when Apply is tapped.
 */
class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback, EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback, TextView.OnEditorActionListener,
    VehicleClickListener {

    // ── Binding ────────────────────────────────────────────────────────────────
    private var binding: ParkingMapScreenBinding? = null

    // ── State ──────────────────────────────────────────────────────────────────
    private lateinit var parkingListSharedViewModel: ParkingMapState
    /**
     * Set when the user picks the around-phone search. The vehicle-centric branch does not clear
     * it here.
     */
    private var aroundPhoneSearch: Boolean = false
    /**
     * Despite its name, this holds the pending rating filter from the rating tabs. Apply copies it
     * to viewModel.lat_cc and reports it as "Rating" in analytics.
     */
    private var cameraZoom: Double = 0.0
    /**
     * Pending charges choice: 0 for any, 1 for free, 2 for paid. Apply copies it to
     * viewModel.long_cc.
     */
    private var chargesFilter: Int = 0
    /**
     * Pending coverage choice: 0 for any, 2 for covered, 1 for open. The stored number does not
     * follow tab order, so the number and the highlighted tab are set separately.
     */
    private var coverageFilter: Int = 0
    private var hoursFilter: Int = 0
    /**
     * Pending online booking choice: 0 for any, 1 for yes, 2 for no.
     */
    private var bookingFilter: Int = 0
    private var evtetroMap: EvtetroMap? = null
    private var mapController: MapOverlayManager? = null
    private var filterDialog: Dialog? = null
    private var filterPopup: PopupWindow? = null
    /**
     * Starts true and is set true again by the around-phone action.
     */
    private var cameraFollowEnabled: Boolean = true
    /**
     * Pending sort key. Distance and price use the literal strings "distance" and "price"; the
     * rating tab takes its key from a call instead.
     */
    private var sortOrder = "distance"
    /**
     * The default of 6000 is the same value the reset branch treats as "no distance filter". If
     * one changes without the other, reset no longer recognises the default state.
     */
    private var maxDistance: Int = 6000

    companion object {
        /**
         * The arguments bundle is always empty. It exists so that arguments are non-null when the
         * fragment is recreated.
         */
        fun newInstance(): ParkingMapFragment {
            val bundle = Bundle()
            val fragment = ParkingMapFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * One handler serves every clickable view, dispatched by id. Many branch values are read
     * through the nullable binding. If the binding is null they evaluate to null, and a null view
     * id would match the first such branch. Branch order therefore matters when the binding is
     * gone.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // ── Filter dialog open ────────────────────────────────────────────────
            R.id.layoutTimeRange, binding?.parkingListBinding?.layoutMiddle?.id  -> {
                showFilterDialog()
            }
            // ── User Centric button ───────────────────────────────────────────────
            R.id.layoutUserCentric -> {
                // Logged at error level only as a marker. It has no effect on behaviour.
                Log.e("aroundPhone", "true")
                val properties = mutableMapOf<String, String>()
                // Analytics carry the stored contract id, with a default of "0" when none is
                // saved.
                preferenceManager10.getStringPref("contract_id", "0")?.let { properties["contract_id"] = it }

                Analytics.logEvent(
                    "parking_map_search_parking_around_phone",
                    properties
                )

                // State flags are set before showParkingList(), so the list is built with the map
                // marked loaded and searching off.
                zoomToIndia()
                aroundPhoneSearch = true
                cameraFollowEnabled=true


                parkingListSharedViewModel.isMapLoaded = true
                parkingListSharedViewModel.isSearching = false
                showParkingList()
                // The filter section is hidden while the nearby filter is shown. Markers from a
                // previous around-car search are cleared before the list is refilled.
                setFilterSectionVisibility(View.GONE, false)

                viewModel

                clearAroundCarMarker()
                showNearbyFilter()
                clearSearchQuery()
            }

            // ── Vehicle Centric button ────────────────────────────────────────────
            R.id.layoutVehicleCentric -> {
                Log.e("aroundCar", "true")
                val properties = mutableMapOf<String, String>()
                preferenceManager10.getStringPref("contract_id", "0")?.let { properties["contract_id"] = it }

                Analytics.logEventWith(properties, "vehicle_latlong", "", "parking_map_search_parking_around_car")
                // isSearching must be true before the refresh, so the marker refresh runs as a
                // search around the car.
                parkingListSharedViewModel.isSearching = true

                refreshParkingMarkers(true,true)

            }
            // Filter and sort button on the map bottom sheet
            binding?.mapBottomSheetBinding?.filterButton?.id -> {
                // Map taps are disabled while the filter panel is open, so a tap behind it cannot
                // open the filter dialog through the map container branch.
                binding?.mapContainer?.isClickable = false
                setResetEnabled(false)
                // Validation data is prepared with the current pending sort. restoreFilterState()
                // then reloads the panel, so it opens showing the saved choices rather than any
                // abandoned edits.
                viewModel.prepareFilterValidationData(sortOrder)
                restoreFilterState()
                parkingListSharedViewModel.isFilterOpen = true
                getDashBoardActivity()
                // The bottom navigation is hidden so the full-screen filter panel is not covered.
                DashBoardActivity.getBottomNavView()?.visibility = View.GONE
                binding?.layoutFilterSortList?.filterSortContainer?.visibility = View.VISIBLE
            }
// Vertical parking list
            (binding?.imageView?.id) -> {

                val properties = mutableMapOf<String, String>()
                preferenceManager10.getStringPref("contract_id", "0")?.let { properties["contract_id"] = it }

                Analytics.logEvent(
                    "parking_map_vertical_list_button_clicked",
                    properties
                )

                // Opening the vertical list marks location as permitted. The footer is then
                // swapped for the list container and the bottom sheet.
                parkingListSharedViewModel.isLocationPermitted=true
                binding?.footerBinding?.constraintLayout?.visibility = View.GONE
                binding?.listContainer?.visibility = View.VISIBLE
                binding?.parkingListBinding?.layoutBottom?.let {
                    it.visibility = View.VISIBLE
                }
                setBottomSheetVisibility(View.VISIBLE, View.GONE)
                // The toolbar's vehicle swap view is refreshed with the parking title each time
                // the list opens.
                binding?.toolbarBinding?.let { toolbarBinding ->
                    (toolbarBinding.constraintLayout)?.let { inflatedView ->
                        getDashBoardActivity().updateVehicleSwapView(inflatedView,getString(R.string.parking_title))
                    }
                }
            }

            // Map container tap opens the filter dialog
            binding?.mapContainer?.id ->{
                showFilterDialog()
            }
            // Button to close the vertical list
            binding?.parkingListBinding?.icon?.id -> {

                //Analytics
                Analytics.logContractEvent(
                    preferenceManager10.getStringPref("contract_id", "0"),
                    "parking_map_view_map_button_click_vertical_list"
                )

                // Closing the vertical list reuses the back-press path, so both routes restore the
                // same state.
                handleBackPress()
            }

            // Distance info icon (shows a tooltip popup)
            binding?.layoutFilterSortList?.distanceInfoIcon?.id -> {
                // The scroll view is moved to the top first because the popup is placed at a fixed
                // window offset. It only lines up with the info icon when the panel is not
                // scrolled.
                binding?.layoutFilterSortList?.scrollView?.fullScroll(View.FOCUS_UP)

                val inflater = context?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                val popupView = inflater.inflate(R.layout.filter_distance_info_popup, null, false)

                val display = activity?.windowManager?.defaultDisplay
                val size = Point()
                // These non-null assertions throw if the fragment is no longer attached to an
                // activity or context when the icon is tapped.
                display!!.getSize(size)
                val width = Utility.dpToPx(220.0f, context!!)
                val height = Utility.dpToPx(100.0f, context!!)
                // The popup is focusable and touchable outside, so a tap anywhere dismisses it.
                // Each tap creates a new popup and replaces the reference to the previous one.
                filterPopup = PopupWindow(popupView, width, height, true)
                filterPopup?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.ic_tooltip_bottom_notch
                    )
                )

                filterPopup?.isFocusable = true
                filterPopup?.isOutsideTouchable = true
                // The x offset of 72 is in raw pixels. The size and y offset pass through the same
                // conversion call with density-independent values.
                filterPopup?.showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    72,
                    Utility.dpToPx(93.0f, requireContext())
                )
            }

            binding?.layoutFilterSortList?.closeButton?.id->{
                handleBackPress()
            }
            binding?.layoutFilterSortList?.resetButton?.id->{
                // If every committed filter is at its default (radius 6000 and all others 0),
                // nothing server-side needs to change. The markers are then only re-sorted by
                // distance locally. Otherwise the filters are reset and markers refetched.
                if(!(viewModel.search_radius == 6000 && viewModel.lat_cc == 0.0 && viewModel.long_cc == 0
                            && viewModel.hours_op == 0 && viewModel.coverage == 0 && viewModel.online_booking == 0)){
                    resetFilters()
                    refreshParkingMarkers(false, true)
                }else{
                    clearParkingMarkers()
                    viewModel.sortOrder="distance"
                    applySort()
                    // With an empty list, no first parking is selected and no markers are added.
                    if (!viewModel.parkingList.isNullOrEmpty()){
                        val nearbyParkings = viewModel.selectFirstParking()
                        addParkingMarkers(nearbyParkings)
                    }
                }
                // resetFilters() runs again after the back press, so the pending fields also end
                // up at their defaults whichever branch was taken.
                handleBackPress()
                resetFilters ()
                binding?.mapBottomSheetBinding?.clearIcon?.visibility=View.GONE
                scrollListsToTop()
            }
            // ── Apply filter button ───────────────────────────────────────────────
            binding?.layoutFilterSortList?.applyButton?.id -> {
                // All pending choices are copied to the view model before hasActiveFilters(). That
                // check and the refresh read the newly applied values.
                viewModel.sortOrder=sortOrder
                viewModel.lat_cc=cameraZoom
                viewModel.long_cc=chargesFilter
                viewModel.coverage=coverageFilter
                viewModel.hours_op=hoursFilter
                viewModel.online_booking=bookingFilter
                viewModel.search_radius=maxDistance


                //Analytics
                val properties = mutableMapOf<String, String>()
                // Only sort, rating and distance are included in this analytics string. The other
                // filters are not reported.
                properties["filters_applied_selected"] = "SortBy: "+sortOrder +" Rating: "+ cameraZoom+", SearchDistance: "+maxDistance
                Analytics.logEvent(
                    "parking_map_filter_applied",
                    properties
                )
                // Active filters need a new fetch. Without them, the existing list is re-sorted
                // and plotted locally to avoid a request.
                if(hasActiveFilters()){
                    refreshParkingMarkers(true,true)
                }else {
                    clearParkingMarkers()
                    applySort()
                    if (!viewModel.parkingList.isNullOrEmpty()){
                        val nearbyParkings = viewModel.selectFirstParking()
                        addParkingMarkers(nearbyParkings)
                    }
                }
                handleBackPress()
                scrollListsToTop()

            }
            // ── Distance sort ─────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvDistance?.id -> {
                // Sort taps change only the pending sortOrder. Nothing is applied until Apply is
                // tapped. The tapped tab is passed first so it is drawn as selected.
                sortOrder = "distance"
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvDistance?.let { it1 ->
                    binding?.layoutFilterSortList?.tvPrice?.let { it2 ->
                        binding?.layoutFilterSortList?.tvRatings?.let { it3 ->
                            setSortButtonStates(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                // The loading flag is raised after each tab change in the panel.
                viewModel.isLoadingLiveData.value = true
            }
            // ── Price sort ────────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvPrice?.id -> {
                sortOrder = "price"
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvPrice?.let { it1 ->
                    binding?.layoutFilterSortList?.tvDistance?.let { it2 ->
                        binding?.layoutFilterSortList?.tvRatings?.let { it3 ->
                            setSortButtonStates(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }}
                viewModel.isLoadingLiveData.value = true
            }
            // ── Rating sort ───────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvRatings?.id -> {
                sortOrder = SortOrder.RATINGS.value
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvRatings?.let { it1 ->
                    binding?.layoutFilterSortList?.tvDistance?.let { it2 ->
                        binding?.layoutFilterSortList?.tvPrice?.let { it3 ->
                            setSortButtonStates(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Charges filter ────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvChargesAny?.id -> {
                // For three-way filters, the helper called decides which tab is highlighted:
                // updateTabSelection for the first, selectMiddleOption for the second,
                // selectRightOption for the third. The views are always passed in on-screen order.
                chargesFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvChargesAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvChargesFree?.let { it2 ->
                        binding?.layoutFilterSortList?.tvChargesPaid?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvChargesFree?.id -> {
                chargesFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvChargesAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvChargesFree?.let { it2 ->
                        binding?.layoutFilterSortList?.tvChargesPaid?.let { it3 ->
                            selectMiddleOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }
                    // In this branch the loading flag is set inside the outer let. It is skipped
                    // when layoutFilterSortList is null, unlike the sibling branches.
                    viewModel.isLoadingLiveData.value = true
                }
            }

            binding?.layoutFilterSortList?.tvChargesPaid?.id -> {
                chargesFilter = 2
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvChargesAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvChargesFree?.let { it2 ->
                        binding?.layoutFilterSortList?.tvChargesPaid?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }

                }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Hours operational filter ──────────────────────────────────────────
            binding?.layoutFilterSortList?.tvHoursOperationalAny?.id -> {
                hoursFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvHoursOperationalAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.let { it2 ->
                        binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }

                }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.id -> {
                hoursFilter = 1
                binding?.layoutFilterSortList?.let {
                    binding?.layoutFilterSortList?.tvHoursOperationalAny?.let { it1 ->
                        binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.let { it2 ->
                            binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.let { it3 ->
                                selectMiddleOption(
                                    it1,
                                    it2,
                                    it3
                                )
                            }
                        }
                    }

                }
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.id -> {
                // This branch stores the same code as the 24-hours tab. Only the highlighted tab
                // tells the two apart.
                hoursFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvHoursOperationalAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.let { it2 ->
                        binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Coverage filter ───────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvCoverageAny?.id -> {
                coverageFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvCoverageAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvCoverageCovered?.let { it2 ->
                        binding?.layoutFilterSortList?.tvCoverageOpen?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvCoverageCovered?.id -> {
                // Covered is the middle tab but stores 2. Open is the right tab but stores 1.
                coverageFilter = 2
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvCoverageAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvCoverageCovered?.let { it2 ->
                        binding?.layoutFilterSortList?.tvCoverageOpen?.let { it3 ->
                            selectMiddleOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvCoverageOpen?.id -> {
                coverageFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvCoverageAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvCoverageCovered?.let { it2 ->
                        binding?.layoutFilterSortList?.tvCoverageOpen?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Online booking filter ─────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvOnlineBookingAny?.id -> {
                bookingFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvOnlineBookingAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvOnlineBookingYes?.let { it2 ->
                        binding?.layoutFilterSortList?.tvOnlineBookingNo?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvOnlineBookingYes?.id -> {
                bookingFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvOnlineBookingAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvOnlineBookingYes?.let { it2 ->
                        binding?.layoutFilterSortList?.tvOnlineBookingNo?.let { it3 ->
                            selectMiddleOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }}
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvOnlineBookingNo?.id -> {
                bookingFilter = 2
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvOnlineBookingAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvOnlineBookingYes?.let { it2 ->
                        binding?.layoutFilterSortList?.tvOnlineBookingNo?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }}
                viewModel.isLoadingLiveData.value = true
            }

            // ── Rating filter ─────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvRatingOptionOne?.id -> {
                // Rating tabs fill cameraZoom, which becomes viewModel.lat_cc on apply. Each tab
                // calls its own highlight helper, and these are not named in tab order: the second
                // tab uses the right-tab helper and the third uses the middle one.
                cameraZoom = RatingFilter.ANY.value
                selectFilterLeftTab()
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvRatingOptionTwo?.id -> {
                cameraZoom = RatingFilter.FIVE.value
                selectFilterRightTab()
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvRatingOptionThree?.id -> {
                cameraZoom = RatingFilter.FOUR.value
                selectFilterMiddleTab()
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvRatingOptionFour?.id -> {
                cameraZoom = RatingFilter.THREE.value
                highlightRatingFilters()
                viewModel.isLoadingLiveData.value = true
            }
        }
    }

}
