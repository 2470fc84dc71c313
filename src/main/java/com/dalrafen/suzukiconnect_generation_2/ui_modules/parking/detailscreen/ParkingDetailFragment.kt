/*
 * Shows the details of one parking place inside the dashboard activity and lets the user book,
 * navigate to, share or favourite it. onCreateView reads the selected place from the
 * activity-scoped ParkingMapState and registers this fragment as the callback of
 * ParkingDetailViewModel. It then requests details for a window that starts at the current rounded
 * slot and ends at the slot an hour later. The view model answers through onDetailsLoaded,
 * showDetailsError, onFavoriteSaved and showError, which fill the bound layout, log analytics and
 * show dialogs. The isNoResults flag picks the source in most branches: true means
 * selectedFavourite drives the screen, false means selectedParking. The dashboard header is reset
 * on attach and resume and restored on detach and destroy, and dialogs are dismissed on pause.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2.Data
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.RateCardData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.AmenitiesData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse.Parking
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse.FavoriteParkings
import com.dalrafen.suzukiconnect_generation_2.databinding.OnboardingBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity.DashBoardCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.detailscreen.ParkingDetailViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.math.BigInteger
import javax.inject.Inject
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class ParkingDetailFragment : BaseFragment<OnboardingBinding, ParkingDetailViewModel>(), Injectable,
    View.OnClickListener, DashBoardCallback, ParkingDetailsCallback {

    @JvmField
    @Inject
    var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * Injected in onAttach, before any lifecycle step uses it. onCreateView registers this
     * fragment as its callback. Its favouriteInProgress flag holds the current favourite state,
     * which onClick reads to choose between add and remove.
     */
    @Inject
    lateinit var mViewModel: ParkingDetailViewModel
    /**
     * Activity-scoped state shared with the map and favourites screens. It is assigned in
     * onCreateView, so every callback and click handler relies on onCreateView having run first.
     */
    private lateinit var parkingListSharedViewModel: ParkingMapState
    /**
     * Host activity, obtained by casting the context in onAttach. Header configuration, listener
     * registration and fragment replacement all go through it, so attaching to any other activity
     * type throws ClassCastException.
     */
    private lateinit var dashboardActivity: DashBoardActivity
    /**
     * Rebuilt on every details load and attached to featureList only when at least one amenity row
     * exists.
     */
    private var amenitiesAdapter: AmenitiesAdapter? = null
    /**
     * Created once in onCreateView and attached to detailList there. onDetailsLoaded later only
     * assigns its rateCards.
     */
    private var rateCardAdapter: RateCardAdapter? = null
    /**
     * At most one error dialog at a time. Non-null means one is showing, and it is cleared by its
     * OK button or by onPause.
     */
    var errorDialog: Dialog? = null
    /**
     * At most one navigate or redirect dialog at a time. The Back button and onPause reset it to
     * null so a later tap can open a new one.
     */
    var alertDialog: Dialog? = null
    private val pendingEvents = mutableMapOf<String, String>()
    /**
     * Set only by onDetailsLoaded. The back, error and favourite handlers check isInitialized
     * because they can run before any details arrive, and in that case they log without ids.
     */
    private lateinit var parkingItemDetail: Data
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Enabled from construction and registered in onCreateView with this fragment as lifecycle
     * owner, so the dispatcher removes it when the fragment is destroyed. It logs the back event
     * only once details have loaded, then pops the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val params = mutableMapOf<String, String>()
            if (this@ParkingDetailFragment::parkingItemDetail.isInitialized) {
                // The analytics params map holds only strings, so the numeric aggregator id is
                // converted with toString.
                parkingItemDetail.aggregatorId?.let { params["AggregatorID"] = it.toString() }
                parkingItemDetail.parkingIdNumber?.let { params["ParkingID"] = it }
                Analytics.logEvent(
                    "parking_detail_back_clicked",
                    params
                )
            }
            activity?.supportFragmentManager?.popBackStack()
            onDetach()
        }
    }

    /**
     * Reports a failed details request. The source label depends on isNoResults, the ids come from
     * earlier loaded details if there are any, and a dialog appears only for a non-null error.
     */
    override fun showDetailsError(result: ErrorResponse?) {
        // A true isNoResults means the screen was opened from a favourite card, so the failure is
        // attributed to that source rather than the map card.
        if (parkingListSharedViewModel.isNoResults) {
            val params = mutableMapOf<String, String>()
            if (::parkingItemDetail.isInitialized) {
                parkingItemDetail.aggregatorId?.let { id -> params["AggregatorID"] = id.toString() }
                parkingItemDetail.parkingIdNumber?.let { parkingId -> params["ParkingID"] = parkingId }
            }

            Analytics.logEventWith(params, "api_Parking_detail_status", "failure", "parking_detail_from_favourite_card")

        } else {
            val params = mutableMapOf<String, String>()
            if (::parkingItemDetail.isInitialized) {
                parkingItemDetail.aggregatorId?.let { id -> params["AggregatorID"] = id.toString() }
                parkingItemDetail.parkingIdNumber?.let { parkingId -> params["ParkingID"] = parkingId }
            }

            Analytics.logEventWith(params, "api_Parking_detail_status", "failure", "parking_detail_from_parking_map_card")
        }
        // A null result still logs the failure, but no dialog is shown.
        result?.let { showErrorDialog(it) }

    }

    /**
     * Left empty: dashboard notification actions do not change this screen.
     */
    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?, contractId: String?
    ) {

    }

    /**
     * Handles a failed favourite save or remove. It logs the click with the loaded address line
     * and parking id plus a failure status, then shows the server's error dialog when one is
     * given.
     */
    override fun showError(result: ErrorResponse?) {
        val params = mutableMapOf<String, String>()
        if (::parkingItemDetail.isInitialized) {
            parkingItemDetail.address!!.addressLine1?.let { addr -> params["parkingAddress"] = addr }
            parkingItemDetail.parkingIdNumber?.let { parkingId -> params["ParkingID"] = parkingId }
        }
        params["actionType"] = "1"
        params["Status"] = "failure"
        Analytics.logEvent(
            "parking_detail_favourite_clicked",
            params
        )
        result?.let { showErrorDialog(it) }
    }

    /**
     * Handles a successful favourite save or remove. An action of 1 in the response means the
     * place is now a favourite. Any other value, including a null response, takes the removal
     * branch. Both branches log a success event, store the new state in favouriteInProgress so the
     * next tap on slideImage1 sends the opposite action, and swap the heart drawable. Nothing
     * happens when the fragment has no activity.
     */
    override fun onFavoriteSaved(result: SaveRemoveFavoriteResponse?) {
        val action = result?.result?.data?.action
        activity?.let {
            if (action == 1) {
                val params = mutableMapOf<String, String>()
                if (::parkingItemDetail.isInitialized) {
                    parkingItemDetail.address!!.addressLine1?.let { addr -> params["parkingAddress"] = addr }
                    parkingItemDetail.parkingIdNumber?.let { parkingId -> params["ParkingID"] = parkingId }
                }
                params["actionType"] = "1"
                params["Status"] = "Success"
                Analytics.logEvent(
                    "parking_detail_favourite_clicked",
                    params
                )
                // Setting true here makes the next tap on the heart send actionType 0, which is a
                // remove.
                mViewModel.favouriteInProgress = true
                binding?.slideImage1?.setImageDrawable(
                    it.resources?.getDrawable(
                        R.drawable.ic_fav_parking_selected,
                        it.theme
                    )
                )
            } else {
                val params = mutableMapOf<String, String>()
                if (::parkingItemDetail.isInitialized) {
                    parkingItemDetail.address!!.addressLine1?.let { addr -> params["parkingAddress"] = addr }
                    parkingItemDetail.parkingIdNumber?.let { parkingId -> params["ParkingID"] = parkingId }
                }
                params["actionType"] = "0"
                params["Status"] = "Success"
                Analytics.logEvent(
                    "parking_detail_unfavourite_clicked",
                    params
                )
                // Setting false here makes the next tap send actionType 1, which is an add.
                mViewModel.favouriteInProgress = false
                binding?.slideImage1?.setImageDrawable(
                    it.resources?.getDrawable(
                        R.drawable.ic_fav_parking,
                        it.theme
                    )
                )
            }
        }
    }

    override fun hideProgress() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun showProgress() {
        dismissProgressDialog()
    }

    /**
     * Fills textView with the driving distance from the first gps fix to the parking address. When
     * the fragment has no activity it returns without touching the view.
     */
    private fun updateDrivableDistance(result: Data, textView: TextView) {

        val res = activity?.resources ?: return

        val gps = result.gps
        val originLat = gps?.getOrNull(0)?.latitude
        val originLng = gps?.getOrNull(0)?.longitude
        val destLat = result.address?.latitude
        val destLng = result.address?.longitude

        // Both ends of the route must be known. With a null or empty gps list, or any missing
        // coordinate, the view shows a dash and no route request is made.
        if (!gps.isNullOrEmpty() && originLat != null && originLng != null && destLat != null && destLng != null) {
            // Every coordinate is rounded to five decimal places before the driving route request.
            // The TextView and resources are handed to DistanceTextUpdater, which is passed with
            // the request.
            EvtetroHelper.getRoute(
                Utility.roundTo(originLat, 5),
                Utility.roundTo(originLng, 5),
                Utility.roundTo(destLat, 5),
                Utility.roundTo(destLng, 5),
                "driving",
                DistanceTextUpdater(textView, res)
            )
        } else textView.text = res.getString(R.string.dash)
    }

    /**
     * Fills the whole screen from one details response, and ignores a response without
     * result.data. The steps run in order: analytics, storing parkingItemDetail and the favourite
     * state, the photo pager, the amenities list, the fees, and then the header texts, open state,
     * favourite icon, distances, hours, rating, booking buttons and provider logo. Sections that
     * need an activity or binding are skipped when these are gone.
     */
    override fun onDetailsLoaded(result: ParkingDetailsResponseV2?) {
        val data = result?.result?.data ?: return
        // As in showDetailsError, isNoResults selects the favourite-card or map-card source label,
        // here with a success status.
        if (parkingListSharedViewModel.isNoResults) {
            val params = mutableMapOf<String, String>()
            data.aggregatorId?.let { id -> params["AggregatorID"] = id.toString() }
            data.parkingIdNumber?.let { parkingId -> params["ParkingID"] = parkingId }
            Analytics.logEventWith(params, "api_Parking_detail_status", "Success", "parking_detail_from_favourite_card")


        } else {
            val params = mutableMapOf<String, String>()
            data.aggregatorId?.let { id -> params["AggregatorID"] = id.toString() }
            data.parkingIdNumber?.let { parkingId -> params["ParkingID"] = parkingId }
            Analytics.logEventWith(params, "api_Parking_detail_status", "Success", "parking_detail_from_parking_map_card")
        }
        // Stored before any UI work, so the later error, back and favourite handlers can log this
        // place's ids.
        parkingItemDetail = data

        val isFavorite = data.isFavorite ?: false
        // Seeds the toggle state from the server. A missing isFavorite counts as not favourite, so
        // the first tap sends an add.
        mViewModel.favouriteInProgress = isFavorite

        val photo = data.photo
        // Photos are collected in a fixed order: entrance, additional entrance, area, additional
        // area, receipt, extra. Null and empty strings are skipped. The pager is set up only when
        // the response has a photo object.
        val imageList: ArrayList<String> = arrayListOf()
        photo?.apply {
            entrancePhoto?.let {
                if (it != "") imageList.add(it)
            }
            entrancePhotoAdditional?.let {
                if (it != "") imageList.add(it)
            }
            areaPhoto?.let {
                if (it != "") imageList.add(it)
            }
            areaPhotoAdditional?.let {
                if (it != "") imageList.add(it)
            }
            receiptPhoto?.let {
                if (it != "") imageList.add(it)
            }
            extraPhoto?.let {
                if (it != "") imageList.add(it)
            }
            activity?.let { ctx ->
                val pagerAdapter = ParkingImagePagerAdapter(ctx, imageList)
                val viewPager = binding?.viewPager
                viewPager?.adapter = pagerAdapter

                binding?.let { binding ->
                    if (imageList.size > 1) {
                        binding.logoImage.visibility = View.GONE
                        binding.pagerIndicator.visibility = View.VISIBLE

                        binding.viewPager?.let { vp ->
                            binding.pagerIndicator?.attachToPager(
                                vp,
                                ViewPagerAttacher()
                            )
                        }
                    } else {
                        binding.logoImage.visibility = View.VISIBLE
                        binding.pagerIndicator.visibility = View.GONE
                    }
                }
            }

        }

        activity?.let { ctx ->
            val amenities = ArrayList<AmenitiesData>()
            // Total slots of the first vehicle
            data.vehicle?.getOrNull(0)?.vehicleSlots?.let {
                amenities += AmenitiesData(R.drawable.ic_total_slots, "Total Slots", it.toString(), false)
            }


            // Structure
            if (!data.structure.isNullOrEmpty()) {
                amenities += AmenitiesData(R.drawable.ic_structure, "Structure", data.structure!!, false)
            }

            // Parking Type
            if (!data.parkingType.isNullOrEmpty()) {
                amenities += AmenitiesData(
                    R.drawable.ic_parking_type,
                    "Parking Type",
                    data.parkingType!!,
                    false
                )
            }

            // Facility Type
            if (!data.category.isNullOrEmpty()) {
                amenities += AmenitiesData(R.drawable.ic_facility, "Facility", data.category!!, false)
            }
            // CCTV Available
            data.surveillanceAvailable?.let { isAvailable ->
                val status = if (isAvailable) "Yes" else "No"
                amenities += AmenitiesData(R.drawable.cctv_selected, "CCTV", status, false)
            }

            // Valet Service
            data.valet?.let { isAvailable ->
                val status = if (isAvailable) "Yes" else "No"
                amenities += AmenitiesData(R.drawable.ic_valet_facility, "Valet Facility", status, false)
            }

            // Pass Available
            data.isPassAvailable?.let { isAvailable ->
                val status = if (isAvailable) "Yes" else "No"
                amenities += AmenitiesData(R.drawable.monthly_pass_selected, "Monthly Pass", status, false)
            }

            // Open Entire Time
            data.isOpenEntireTime?.let { isOpen ->
                val status = if (isOpen) "Yes" else "No"
                amenities += AmenitiesData(R.drawable.service_unselected, "24 Hrs", status, false)
            }

            amenitiesAdapter = AmenitiesAdapter(ctx)
            // If no field produced a row, both the heading and the list are hidden, so no empty
            // section shows.
            if (amenities.size > 0) {
                binding?.headingText?.visibility = View.VISIBLE
                binding?.featureList?.visibility = View.VISIBLE
                amenitiesAdapter?.amenities = amenities
                // Set adapter and layout manager to RecyclerView
                val recyclerView = binding?.featureList
                recyclerView?.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                recyclerView?.adapter = amenitiesAdapter
            } else {
                binding?.headingText?.visibility = View.GONE
                binding?.featureList?.visibility = View.GONE
            }
        }
        activity?.let { ctx ->
            val arrayList = ArrayList<RateCardData>()
            // A response with aggregatorId 100002 carries its fees in rateCard as hour and rate
            // pairs. Every other aggregator's fees come from the first vehicle's feeType. A 100002
            // response with a null or empty rateCard leaves the fee area untouched.
            if (data.aggregatorId == 100002) {
                if (!data.rateCard.isNullOrEmpty()) {
                    val record = data.rateCard

                    val res = ctx.resources
                    if (res != null) {
                        // Entries missing an hour or a rate are skipped, so a rateCard of three
                        // entries where one lacks a rate yields two rows.
                        record?.forEach { card ->
                            card?.let {
                                if (it.hour != null && it.rate != null) {
                                    val rateCardData = RateCardData(
                                        it.hour!!,
                                        it.rate!!
                                    )
                                    arrayList.add(rateCardData)
                                }
                            }
                        }
                    }

                    binding?.detailList?.visibility = View.VISIBLE
                    binding?.detailList?.isNestedScrollingEnabled = false
                    binding?.detailList?.layoutManager =
                        LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                    // The same adapter was already attached in onCreateView. It is attached again
                    // here, and then the collected rows are assigned to it.
                    binding?.detailList?.adapter = rateCardAdapter
                    rateCardAdapter?.rateCards = arrayList
                }


            } else {
                // Fee information comes from the first vehicle
                data.vehicle?.getOrNull(0)?.let { card ->

                    if (card.feeType.equals("Free", ignoreCase = true)) {
                        // showFeeInfo swaps the rate list for the single-value panel. A free place
                        // shows 0 with the free label.
                        showFeeInfo("0", ctx.resources?.getString(R.string.status_free))

                    } else if (card.feeType.equals("Fixed price", ignoreCase = true)) {
                        // A fixed price without fixedCharges still shows the fixed label, with an
                        // amount of 0.
                        if (card.fixedCharges != null) {
                            showFeeInfo(
                                card.fixedCharges.toString(),
                                ctx.resources?.getString(R.string.status_fixed)
                            )
                        } else {
                            showFeeInfo("0", ctx.resources?.getString(R.string.status_fixed))

                        }
                    } else {
                        val rateCardList = card.durationCharges
                        // A null or empty durationCharges list leaves the visibility of the panel
                        // and the list as it was. Entries missing a duration or an amount are
                        // skipped.
                        if (rateCardList != null && rateCardList.isNotEmpty()) {
                            for (rateCard in rateCardList) {
                                rateCard?.let {
                                    if (it.duration != null && it.amount != null) {
                                        val rateCardData = RateCardData(
                                            it.duration!!,
                                            it.amount!!
                                        )
                                        arrayList.add(rateCardData)
                                    }
                                }
                            }
                            // This is the reverse of showFeeInfo: the single-value panel is hidden
                            // and the horizontal rate list is shown.
                            binding?.contentLayout?.visibility = View.GONE
                            binding?.detailList?.visibility = View.VISIBLE
                            rateCardAdapter?.rateCards = arrayList
                        }
                    }

                }
            }
        }

        binding?.let { binding ->
            data.name?.let { binding.titleText.text = it }
            // No ellipsis plus horizontal scrolling and a ScrollingMovementMethod let a long name
            // be scrolled sideways instead of being cut off. The subtitle below uses the same
            // setup.
            binding.titleText.ellipsize = null
            binding.titleText.setHorizontallyScrolling(true)
            binding.titleText.movementMethod = ScrollingMovementMethod()

            data.address?.let { address ->
                binding.subtitleText.text = address.addressLine1 ?: ""
            }
            binding.subtitleText.ellipsize = null
            binding.subtitleText.setHorizontallyScrolling(true)
            binding.subtitleText.movementMethod = ScrollingMovementMethod()
            // The place shows as open only when isParkingClosed is exactly false. A null value
            // shows the closed text and the unavailable colour.
            if (data.isParkingClosed != null && data.isParkingClosed == false) {
                activity?.resources?.let { resources ->
                    val text = resources.getString(R.string.open)
                    val color = resources.getColor(R.color.indicator_green, context?.theme)
                    binding.hintText.text = text
                    binding.hintText.setTextColor(color)
                }


            } else {
                activity?.resources?.let { resources ->
                    val text = resources.getString(R.string.close)
                    val color =
                        resources.getColor(R.color.txt_unavailable_color, context?.theme)
                    binding.hintText.text = text
                    binding.hintText.setTextColor(color)
                }
            }
            activity?.let { ctx ->
                if (data.isFavorite != null && data.isFavorite == true) {
                    binding.slideImage1.setImageDrawable(
                        ctx.resources?.getDrawable(
                            R.drawable.ic_fav_parking_selected,
                            ctx.theme
                        )
                    )
                } else {
                    binding.slideImage1.setImageDrawable(
                        ctx.resources?.getDrawable(
                            R.drawable.ic_fav_parking,
                            ctx.theme
                        )
                    )
                }
            }
            // In search, filter or favourite mode, the walkable distance shows the meter pattern
            // with 0 and the waypoint icons are hidden. In map mode the icons are shown. In both
            // modes the driving distance is requested.
            if (parkingListSharedViewModel.isSearching || parkingListSharedViewModel.isFilterApplied || parkingListSharedViewModel.isNoResults) {
                val distanceFromUserToOrigin: TextView =
                    binding.dividerView.findViewById(R.id.drivableDistance)
                updateDrivableDistance(data, distanceFromUserToOrigin)
                val distanceFromOriginToDestination: TextView =
                    binding.dividerView.findViewById(R.id.walkableDistance)

                distanceFromOriginToDestination.text =
                    activity?.resources?.getString(R.string.distance_in_meter)?.format(0)
                // -1 is ConstraintLayout's UNSET, so img_parking loses its start-to-start
                // constraint while the waypoint icons are gone.
                updateWaypointIcons(-1, View.GONE)
            } else {
                val distanceFromUserToOrigin: TextView =
                    binding.dividerView.findViewById(R.id.drivableDistance)
                updateDrivableDistance(data, distanceFromUserToOrigin)
                // In map mode the walkable field shows searchQuery when there is one. Otherwise it
                // keeps whatever text it already had.
                if (!parkingListSharedViewModel.searchQuery.isNullOrEmpty()) {
                    val distanceFromOriginToDestination: TextView =
                        binding.dividerView.findViewById(R.id.walkableDistance)
                    distanceFromOriginToDestination.text =
                        parkingListSharedViewModel.searchQuery
                }
                // 0 is ConstraintLayout's PARENT_ID, so img_parking is pinned to the start of the
                // divider layout while the icons are visible.
                updateWaypointIcons(0, View.VISIBLE)
            }
            // Opening and closing times are shown as one formatted range in valueText.
            val resultTime = DateTimeUtils.formatTimeRange(
                data.openingTime,
                data.closingTime
            )
            binding.valueText?.text = resultTime
            // The rating is printed as is. A missing rating shows an empty label, not 0.
            binding.labelText.text =
                if (data.averageRating != null) data.averageRating.toString() else ""
            // Only isBookingAllowed == 1 shows the bottom booking layout. A null or any other
            // value hides it and shows nextButton, whose tap leads to handleNavigate.
            if (data.isBookingAllowed != null && data.isBookingAllowed == 1) {
                binding.bottomLayout?.visibility = View.VISIBLE
                binding.nextButton?.visibility = View.GONE
            } else {
                binding.bottomLayout?.visibility = View.GONE
                binding.nextButton?.visibility = View.VISIBLE
            }
            // Provider names are compared ignoring case. A null or unrecognised aggregatorName
            // falls to the last drawable.
            val resultLogo =
                when {
                    data.aggregatorName.equals("ParkPlus", ignoreCase = true) -> R.drawable.ic_service_provider_2

                    data.aggregatorName.equals("GMP", ignoreCase = true) -> R.drawable.ic_service_provider_1

                    else -> R.drawable.ic_service_provider_valetez
                }
            binding.actionText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, resultLogo, 0
            )
            binding.logoImage.visibility = View.VISIBLE
            binding.actionText.visibility = View.VISIBLE

        }

    }

    /**
     * Hides the dashboard toolbar actions that do not apply to this screen. Each call passes two
     * menu ids, and every visibility passed is false.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        Utility.setMenuItemsVisible(menu, R.id.action_setting, false, R.id.action_filter, false)
        Utility.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.action_info, false)
        Utility.setMenuItemsVisible(menu, R.id.action_call, false, R.id.action_trash, false)
        Utility.setMenuItemsVisible(menu, R.id.action_blank, false, R.id.action_close, false)
        Utility.setMenuItemsVisible(menu, R.id.action_merge_trips, false, R.id.action_list, false)
    }

    /**
     * Left empty: dashboard alerts do not change this screen.
     */
    override fun onAlertReceived(
        alertId: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {

    }

    override fun onRetry() {
    }

    /**
     * Dispatches on the tapped view's id compared with the ids in the current binding: skipButton
     * books, captionText and nextButton navigate, slideImage2 shares and slideImage1 toggles the
     * favourite.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            binding?.skipButton?.id -> {
                // Booking from a favourite: a default booking window is stored, the favourite is
                // copied into a new Parking saved as selectedParking, and BookingWindowFragment
                // opens with type parkingDetail in its arguments. selectedFavourite and its
                // address must be non-null here.
                if (parkingListSharedViewModel.isNoResults) {
                    val params = mutableMapOf<String, String>()
                    parkingListSharedViewModel.selectedFavourite!!.name?.let { name -> params["parkingName"] = name }
                    parkingListSharedViewModel.selectedFavourite!!.parkingIdNumber?.let { id -> params["ParkingID"] = id }
                    parkingListSharedViewModel.selectedFavourite!!.address!!.addressLine1?.let { addrLine1 -> params["parkingAddress"] = addrLine1 }
                    Analytics.logEvent(
                        "parking_detail_book_clicked",
                        params
                    )

                    val title: String? = parkingListSharedViewModel.selectedFavourite!!.name
                    val Lat: Double? =
                        parkingListSharedViewModel.selectedFavourite!!.address?.latitude
                    val Lon: Double? =
                        parkingListSharedViewModel.selectedFavourite!!.address?.longitude
                    val ParkingId: String? =
                        parkingListSharedViewModel.selectedFavourite!!.parkingIdNumber
                    val Aggregator = parkingListSharedViewModel.selectedFavourite!!.aggregatorId
                    val AggregatorName =
                        parkingListSharedViewModel.selectedFavourite!!.aggregatorName
                    // Start and end are each rounded to a picker slot. The end is derived from
                    // currentTimePlusOneHour.
                    val currentTimeDisplay =
                        DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime())
                    val addHoursDisplay =
                        DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())
                    // For these four late-evening start slots, the end date is set to the day
                    // after today. Any other start keeps both dates on today. For example, a
                    // rounded start of 11:30 PM gives a display text of today's slash date with
                    // 11:30 PM, a dash, then tomorrow's date with the end slot.
                    val pickerTimes = listOf(*arrayOf("11:00 PM", "11:15 PM", "11:30 PM", "11:45 PM"))
                    if (pickerTimes.contains(currentTimeDisplay)) {
                        // nextDay needs the slash form with the dd/MM/yyyy pattern. The resulting
                        // date is converted back with toApiDate before it is stored.
                        val startDate = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
                        val endDate = DateTimeUtils.nextDay(startDate, "dd/MM/yyyy")

                        setBookingDates(
                            DateTimeUtils.todayDate(),
                            currentTimeDisplay,
                            DateTimeUtils.toApiDate(endDate),
                            addHoursDisplay,
                            "$startDate,${currentTimeDisplay.uppercase()} - $endDate,${addHoursDisplay.uppercase()}"
                        )
                    } else {
                        // On the same day, the display text comes from a resource pattern filled
                        // with the upper-cased start and end slots. Without an activity the text
                        // is null, which clears dateTimeData in setBookingDates.
                        setBookingDates(
                            DateTimeUtils.todayDate(),
                            currentTimeDisplay,
                            DateTimeUtils.todayDate(),
                            addHoursDisplay,
                            activity?.resources
                                ?.getString(R.string.today_one_hour_date_time_pattern)
                                ?.format(
                                    currentTimeDisplay.uppercase(),
                                    addHoursDisplay.uppercase()
                                )
                        )
                    }
                    // The booking screen reads selectedParking, so the favourite's name, id,
                    // coordinates and aggregator are copied into a map-style Parking. The
                    // aggregator id is converted with toInt.
                    val parking = ParkingLocationResponse.Parking()
                    parking.address?.longitude = Lon
                    parking.address?.latitude = Lat
                    parking.name = title
                    parking.parkingIdNumber = ParkingId
                    parking.aggregatorId = Aggregator?.toInt()
                    parking.aggregatorName = AggregatorName
                    parkingListSharedViewModel.selectedParking = parking
                    // The type argument tells BookingWindowFragment that it was opened from this
                    // detail screen's favourite path.
                    val bookingWindowFragment = BookingWindowFragment.newInstance().also {
                        val bundle = Bundle()
                        bundle.putString("type", "parkingDetail")
                        it.arguments = bundle
                    }
                    dashboardActivity.replaceOrShowFragment(
                        bookingWindowFragment,
                        "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.a",
                        false
                    )

                } else {
                    // Booking from the map: selectedParking was already chosen by the map screen,
                    // so after logging, BookingWindowFragment opens without arguments.
                    // selectedParking and its address must be non-null.
                    val params = mutableMapOf<String, String>()
                    parkingListSharedViewModel.selectedParking!!.name?.let { name -> params["parkingName"] = name }
                    parkingListSharedViewModel.selectedParking!!.parkingIdNumber?.let { id -> params["ParkingID"] = id }
                    parkingListSharedViewModel.selectedParking!!.address!!.addressLine1?.let { addrLine1 -> params["parkingAddress"] = addrLine1 }
                    Analytics.logEvent(
                        "parking_detail_book_clicked",
                        params
                    )

                    dashboardActivity.replaceOrShowFragment(
                        BookingWindowFragment.newInstance(),
                        BookingWindowFragment::class.java.canonicalName,
                        false
                    )
                }

            }

            // captionText and nextButton both lead to the same navigation confirmation.
            binding?.captionText?.id,
                -> handleNavigate()

            binding?.nextButton?.id,
                -> handleNavigate()

            // Sharing sends a maps query link built from the place's latitude and longitude.
            binding?.slideImage2?.id -> {
                // Share a maps link to the parking location
                if (!parkingListSharedViewModel.isNoResults) {
                    parkingListSharedViewModel.selectedParking?.let { parking ->
                        val params = mutableMapOf<String, String>()
                        parking.address!!.addressLine1?.let { addrLine1 -> params["parkingAddress"] = addrLine1 }
                        parking.parkingIdNumber?.let { id -> params["ParkingID"] = id }
                        parking.name?.let { name -> params["parkingName"] = name }
                        Analytics.logEvent(
                            "parking_detail_share_clicked",
                            params
                        )
                        if (parking.address != null && parking.address?.latitude != null && parking.address?.longitude != null) {
                            val shareText =
                                "https://maps.google.com/maps?q=${parking.address?.latitude},${parking.address?.longitude}"
                            // ACTION_SEND with a text type, wrapped in a chooser, lets the user
                            // pick the receiving app. Without coordinates the event is still
                            // logged, but nothing is sent.
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "text/*"
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Share parking location")
                            intent.putExtra(Intent.EXTRA_TEXT, shareText)
                            val chooser = Intent.createChooser(intent, "Share parking location")
                            activity?.startActivity(chooser)
                        }
                        return
                    }
                }
                parkingListSharedViewModel.selectedFavourite?.let { favorite ->
                    val params = mutableMapOf<String, String>()
                    favorite.address!!.addressLine1?.let { addrLine1 -> params["parkingAddress"] = addrLine1 }
                    favorite.parkingIdNumber?.let { id -> params["ParkingID"] = id }
                    favorite.name?.let { name -> params["parkingName"] = name }
                    Analytics.logEvent(
                        "parking_detail_share_clicked",
                        params
                    )
                    if (favorite.address != null && favorite.address?.latitude != null && favorite.address?.longitude != null) {
                        val shareText =
                            "https://maps.google.com/maps?q=${favorite.address?.latitude},${favorite.address?.longitude}"
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/*"
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share parking location")
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        val chooser = Intent.createChooser(intent, "Share parking location")
                        activity?.startActivity(chooser)
                    }
                }
            }

            // The action is 1 (add) when the place is not currently a favourite and 0 (remove)
            // when it is. The answer arrives later through onFavoriteSaved or showError, which
            // update favouriteInProgress and the icon.
            binding?.slideImage1?.id -> {
                // Toggle the favourite state of the shown parking
                if (!parkingListSharedViewModel.isNoResults && parkingListSharedViewModel.selectedParking != null) {
                    val actionType = if (!mViewModel.favouriteInProgress) 1 else 0
                    mViewModel.callSaveOrRemoveFavouriteApi(
                        parkingListSharedViewModel.selectedParking!!.parkingIdNumber,
                        actionType
                    )
                } else if (parkingListSharedViewModel.selectedFavourite != null) {
                    val actionType = if (!mViewModel.favouriteInProgress) 1 else 0
                    mViewModel.callSaveOrRemoveFavouriteApi(
                        parkingListSharedViewModel.selectedFavourite!!.parkingIdNumber,
                        actionType
                    )
                }
            }
        }


    }

    /**
     * Uses selectedParking when the screen came from the map and one is set. Otherwise it falls
     * back to selectedFavourite, and does nothing if both are null.
     */
    private fun handleNavigate() {
        if (!parkingListSharedViewModel.isNoResults) {
            parkingListSharedViewModel.selectedParking?.let { parking ->
                showRedirectDialog(parking)
                return
            }
        }
        parkingListSharedViewModel.selectedFavourite?.let { favorite ->
            showNavigateDialog(favorite)
        }
    }

    /**
     * The start and end date-times are stored in selectedOpeningDateTime and selectedClosingDateTime.
     * dateTimeData is cleared when formatted is null, for example when the activity was gone while
     * the resource string was read.
     */
    fun setBookingDates(
        startDate: String?,
        startTime: String?,
        endDate: String?,
        endTime: String?,
        formatted: String?
    ) {
        // Each side is first built as the date, a space and to24HourTime of the time, then
        // converted by toApiDateTime. A null date or time is written by the string template as the
        // text null.
        parkingListSharedViewModel.apply {
            val startDateTime = "$startDate ${DateTimeUtils.to24HourTime(startTime)}"
            selectedOpeningDateTime = startDateTime

            val endDateTime = "$endDate ${DateTimeUtils.to24HourTime(endTime)}"
            selectedClosingDateTime = endDateTime
            selectedOpeningDateTime = DateTimeUtils.toApiDateTime(selectedOpeningDateTime)
            selectedClosingDateTime = DateTimeUtils.toApiDateTime(selectedClosingDateTime)
            // dateTimeData keeps the display strings, with null dates and times turned into empty
            // strings.
            dateTimeData = if (formatted != null)
                ParkingDateTimeData(
                    startDate ?: "",
                    endDate ?: "",
                    startTime ?: "",
                    endTime ?: "",
                    formatted
                )
            else null
        }

    }

    /**
     * Opens the map-parking navigation confirmation unless one is already showing or the activity
     * is gone or finishing. Confirm starts tracking navigation. Back dismisses the dialog and
     * clears alertDialog so a later tap can open it again.
     */
    fun showRedirectDialog(selectedParking: Parking) {
        if (alertDialog != null || activity == null || activity?.isFinishing == true) return

        alertDialog = DialogUtils.showTwoButtonDialog(
            activity!!,
            resources.getString(R.string.contact_permission_required_title),
            resources.getString(R.string.you_will_be_redirected_to),
            resources.getString(R.string.confirm_txt),
            { performMapNavigate(selectedParking) },
            resources.getString(R.string.back),
            { alertDialog?.dismiss(); alertDialog = null }
        )

        alertDialog?.show()
    }

    /**
     * Same confirmation as showRedirectDialog, for a favourite. The click is logged before the
     * guard, so every tap is logged even when a dialog is already open. The favourite's address
     * must be non-null.
     */
    fun showNavigateDialog(selectedParking: FavoriteParkings) {
        val params = mutableMapOf<String, String>()
        selectedParking.name?.let { name -> params["parkingName"] = name }
        selectedParking.parkingIdNumber?.let { id -> params["ParkingID"] = id }
        selectedParking.address!!.addressLine1?.let { addrLine1 -> params["parkingAddress"] = addrLine1 }
        Analytics.logEvent(
            "parking_detail_navigate_clicked",
            params
        )

        if (alertDialog != null || activity == null || activity?.isFinishing == true) return

        alertDialog = DialogUtils.showTwoButtonDialog(
            activity!!,
            resources.getString(R.string.contact_permission_required_title),
            resources.getString(R.string.you_will_be_redirected_to),
            resources.getString(R.string.confirm_txt),
            { performMapNavigate(selectedParking) },
            resources.getString(R.string.back),
            { alertDialog?.dismiss(); alertDialog = null }
        )

        alertDialog?.show()
    }

    /**
     * Accepts either a map Parking or a FavoriteParkings and starts tracking with the aggregator,
     * parking id, coordinates and name. Any other type, a missing address or a missing context
     * does nothing.
     */
    fun performMapNavigate(item: Any) {
        context?.let { ctx ->
            apply {
                when (item) {
                    is Parking -> item.address?.let { address ->
                        EvtetroHelper.launchTrackingScreen(
                            ctx,
                            item.aggregatorName,
                            item.aggregatorId,
                            item.parkingIdNumber,
                            address.latitude,
                            address.longitude,
                            item.name
                        )
                    }

                    is FavoriteParkings -> item.address?.let { address ->
                        EvtetroHelper.launchTrackingScreen(
                            ctx,
                            item.aggregatorName,
                            item.aggregatorId,
                            item.parkingIdNumber,
                            address.latitude,
                            address.longitude,
                            item.name
                        )
                    }
                }
            }
        }
    }


    /**
     * Builds the view and starts loading. The steps run in order: window mode, menu, binding, view
     * model callback, shared state, back callback, click listeners, the rate list, then the
     * details request.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.b"
        // Needed for onCreateOptionsMenu to be called, which hides the toolbar actions.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parking_detail, container, false)
        // Registered before the request below, so the details and favourite results reach this
        // fragment.
        mViewModel.setCallback(this)

        // Scoped to the activity so the map and favourites screens share the same selection.
        // Creating the view without an activity throws Invalid Activity.
        parkingListSharedViewModel = activity?.let {
            ViewModelProvider(it).get(ParkingMapState::class.java)
        } ?: throw (Exception("Invalid Activity"))
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            this,
            backPressedCallback
        )

        binding?.skipButton?.setOnClickListener(this)
        binding?.captionText?.setOnClickListener(this)
        binding?.nextButton?.setOnClickListener(this)
        binding?.slideImage1?.setOnClickListener(this)
        binding?.slideImage2?.setOnClickListener(this)


        // The fragment must be attached here, because activity!! throws otherwise.
        rateCardAdapter = RateCardAdapter(activity!!)
        binding?.detailList?.isNestedScrollingEnabled = false
        binding?.detailList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.detailList?.adapter = rateCardAdapter


        // The request window starts at the current time rounded to a slot and ends at
        // endDateAfterOneHour with the rounded one-hour-later slot. Both times are sent in 24-hour
        // form with seconds.
        val currentTimeDisplay =
            DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime())
        val addHoursDisplay =
            DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())

        // From a favourite, selectedFavourite must be non-null. In both branches getContractId
        // must return non-null, or the !! throws.
        if (parkingListSharedViewModel.isNoResults) {
            mViewModel.getParkingDetailsV2ApiData(
                parkingListSharedViewModel.selectedFavourite!!,
                DateTimeUtils.todayDate() + " " + DateTimeUtils.to24HourTimeWithSeconds(currentTimeDisplay),
                DateTimeUtils.endDateAfterOneHour() + " " + DateTimeUtils.to24HourTimeWithSeconds(addHoursDisplay),
                getContractId()!!
            )
        } else {
            // The details call takes a FavoriteParkings, so the map selection's id, name,
            // coordinates and aggregator name are copied into a new one.
            val parking = FavoriteParkings()
            parking.parkingIdNumber = parkingListSharedViewModel.selectedParking?.parkingIdNumber
            parking.name = parkingListSharedViewModel.selectedParking?.name
            parking.address?.latitude =
                parkingListSharedViewModel.selectedParking?.address?.latitude
            parking.address?.longitude =
                parkingListSharedViewModel.selectedParking?.address?.longitude
            parking.aggregatorName = parkingListSharedViewModel.selectedParking?.aggregatorName
            mViewModel.getParkingDetailsV2ApiData(
                parking,
                DateTimeUtils.todayDate() + " " + DateTimeUtils.to24HourTimeWithSeconds(currentTimeDisplay),
                DateTimeUtils.endDateAfterOneHour() + " " + DateTimeUtils.to24HourTimeWithSeconds(addHoursDisplay),
                getContractId()!!
            )
        }
        return binding?.root
    }

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)

        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()

        resetDashboardHeader()
    }

    /**
     * Prefers the primary vehicle's CONTRACT_ID. Otherwise it parses the stored contract_id
     * preference, which defaults to "0" and so yields BigInteger zero. A stored value that is not
     * a decimal number makes the BigInteger constructor throw NumberFormatException. Null is
     * returned only when the preference read itself returns null.
     */
    fun getContractId(): BigInteger? {
        val selectedContractID = if (parkingListSharedViewModel.primaryVehicle?.CONTRACT_ID == null) {
            preferenceManager.getStringPref("contract_id", "0")?.let { BigInteger(it) }
        } else {
            parkingListSharedViewModel.primaryVehicle?.CONTRACT_ID
        }
        return selectedContractID
    }

    /**
     * Left empty: dashboard dismiss events need no handling here.
     */
    override fun onDismiss() {
    }

    /**
     * The header is reset on every resume. The listener registration here pairs with
     * removeListener in onPause, so dashboard callbacks reach this fragment only while it is
     * resumed.
     */
    override fun onResume() {
        super.onResume()

        resetDashboardHeader()
        dashboardActivity.addListener(this)
    }

    companion object {

        /** A new detail screen with an empty arguments bundle. */
        fun newInstance(): ParkingDetailFragment = ParkingDetailFragment().apply { arguments = Bundle() }

        /**
         * Binding held in the companion, which the companion helpers showFeeInfo and
         * updateWaypointIcons use. When it is null, both helpers do nothing.
         */
        private var binding: OnboardingBinding? = null
        /**
         * Switches the fee area to the single-value panel: the body text holds the amount and the
         * footer holds the label, such as free or fixed. The rate list is hidden.
         */
        fun showFeeInfo(text: String, footerText: String?) {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.footerText?.text = footerText
            binding?.bodyText?.text = text
            binding?.detailList?.visibility = View.GONE

        }

        /**
         * visibility here is not a View visibility. It is written into img_parking's startToStart
         * constraint: onDetailsLoaded passes -1 (UNSET) with the icons gone, or 0 (PARENT_ID) with
         * them visible. iconVisibility applies to the dotted, walk and pin icons and to the
         * walkable distance text.
         */
        fun updateWaypointIcons(visibility: Int, iconVisibility: Int) {
            val binding = binding ?: return
            val dividerLayout = binding.dividerView
            dividerLayout.findViewById<ImageView>(R.id.img_doted).visibility = iconVisibility
            dividerLayout.findViewById<ImageView>(R.id.img_walk).visibility = iconVisibility
            dividerLayout.findViewById<ImageView>(R.id.img_pin).visibility = iconVisibility
            dividerLayout.findViewById<TextView>(R.id.walkableDistance).visibility = iconVisibility
            val layoutParams = (dividerLayout.findViewById<ImageView>(R.id.img_parking)
                .layoutParams as ConstraintLayout.LayoutParams)
            layoutParams.startToStart = visibility
            // The modified params are set back on the view so the new constraint is applied.
            dividerLayout.findViewById<ImageView>(R.id.img_parking).layoutParams = layoutParams
        }
    }

    /**
     * Drops the binding along with the view and empties pendingEvents through clearCache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        clearCache()

    }

    override fun clearCache() {
        pendingEvents.clear()
    }

    /**
     * Restores the dashboard title for the screens underneath. The title is constrained to the
     * parent's top, left and right only, with a left margin of one eighth of the screen width, and
     * the vehicle details text is shown. On a 1080-pixel-wide display the margin is 135 pixels.
     * Runs only while an activity is attached.
     */
    fun configureDashboardHeader() {
        activity?.let {
            val bottomNavigation =
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                    R.id.screen_title
                )
            bottomNavigation?.let { navigation ->
                var params: ConstraintLayout.LayoutParams? = null
                activity?.let {
                    params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                    params!!.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params!!.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    params!!.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID

                    val windowManager =
                        it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    val disp = windowManager.defaultDisplay
                    disp.getMetrics(displayMetrics)
                    params!!.setMargins(displayMetrics.widthPixels / 8, 0, 0, 0)
                }

                navigation.layoutParams = params
            }
            val screenTitle = activity?.resources?.getString(R.string.parking_title)
            if (screenTitle != null) {
                dashboardActivity.configureHeader(screenTitle)
            }
            val vehicle_details_tv =
                dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
            vehicle_details_tv?.visibility = View.VISIBLE
        }
    }

    /**
     * Lays out the title for this screen. It is constrained on all four sides with a left margin
     * of one thirtieth of the width, which is 36 pixels on a 1080-pixel display. The parking title
     * is set, and the vehicle details and bottom navigation are hidden. Needs dashboardActivity,
     * so it can only run after onAttach.
     */
    fun resetDashboardHeader() {
        val bottomNavigation =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.screen_title
            )
        bottomNavigation?.let { navigation ->
            var params: ConstraintLayout.LayoutParams? = null
            activity?.let {
                params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                params!!.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params!!.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params!!.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params!!.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                val windowManager =
                    it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                val disp = windowManager.defaultDisplay
                disp.getMetrics(displayMetrics)
                params!!.setMargins(displayMetrics.widthPixels / 30, 0, 0, 0)
            }
            navigation.layoutParams = params
        }
        val screenTitle = activity?.resources?.getString(R.string.parking_title)
        if (screenTitle != null) {
            dashboardActivity.configureHeader(screenTitle)
        }
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    /**
     * Stops dashboard callbacks and closes any open dialog. The dialog fields are nulled so that
     * the guards in showErrorDialog and the navigate dialogs allow new ones after resuming.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        if (errorDialog != null && activity != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        alertDialog?.apply {
            dismiss()
            alertDialog = null
        }

    }

    /**
     * Restores the header before detaching, then reports detachment with the same identifier that
     * onCreateView set as the current view.
     */
    override fun onDetach() {
        configureDashboardHeader()
        listener?.onFragmentDetached("com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.b")
        super.onDetach()
    }

    /**
     * The header is restored here as well, so the destroy path also leaves it configured for the
     * next screen.
     */
    override fun onDestroy() {
        configureDashboardHeader()
        super.onDestroy()
    }

    /**
     * Shows the server error once: it is skipped while another error dialog is open or when the
     * activity is gone or finishing. Only the first entry of error.error is read, so that list
     * must not be empty, and a dialog appears only if that entry has a title or a message. OK
     * dismisses it and clears errorDialog.
     */
    fun showErrorDialog(error: ErrorResponse) {
        if (errorDialog == null) {
            if (activity == null || (activity != null && activity!!.isFinishing)) {
                return
            }
            if (error.error[0].errorTitle != null || error.error[0].errorMessage != null) {

                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    error.error[0].errorTitle,
                    error.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok)
                ) { errorDialog?.dismiss(); errorDialog = null }
                errorDialog!!.show()
            }
        }
    }

}
