/*
 * Shows the user's parking booking history as a list and turns taps on each booking into
 * navigation, rating, favourite, rebooking or receipt actions. On every resume the fragment
 * registers a callback and calls refreshBookings, which shows a shimmer placeholder and asks the
 * view model for bookings. The view model answers through onBookingsLoaded, onBookingsError and
 * the favourite callbacks; onBookingsLoaded sorts the bookings newest first, keeps them in
 * allServicesData and hands them to a BookingHistoryAdapter, whose row taps come back through
 * onBookingActionClicked as numeric action codes. The activity-scoped ParkingMapState is shared
 * with other screens: this page writes the bookings response, the chosen parking and a search time
 * window into it, and a true value on its error flag makes this page reload. The error and
 * permission dialogs are kept in fields so that a second copy of either is not opened, and both
 * are dismissed on pause.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse.Booking
import com.dalrafen.suzukiconnect_generation_2.databinding.FlipperListBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.NavigateToDestinationListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.ParkingRatingFragment
import com.dalrafen.suzukiconnect_generation_2.util.BookingStartDateComparator
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllServicesHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

class AllServicesHistoryFragment : BaseFragment<FlipperListBinding?, AllServicesHistoryViewModel?>(),
    Injectable, BookingActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every view access below uses safe calls,
     * so a callback that arrives after the view is gone changes nothing on screen.
     */
    private var binding: FlipperListBinding? = null
    /**
     * This field and the two below it must be assigned before onCreateView runs, because that
     * method reads the view model and the preferences at once and would otherwise throw
     * UninitializedPropertyAccessException.
     */
    lateinit var allServicesHistoryViewModel: AllServicesHistoryViewModel
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * A copy of the sorted bookings, and the list that adapter positions index into. It stays
     * unassigned until the first non-empty load, which is why other methods check isInitialized
     * before reading it.
     */
    lateinit var allServicesData: ArrayList<Booking>
    private var recyclerView: RecyclerView? = null
    /**
     * Taken from the activity's ViewModelProvider, so every fragment in the same activity gets the
     * same instance and sees the values written here.
     */
    private lateinit var parkingListSharedViewModel: ParkingMapState
    private var viewFlipper: ViewFlipper? = null
    private var historyAdapter: BookingHistoryAdapter? = null
    /**
     * When true, showErrorDialog shows nothing; nothing in this class sets it.
     */
    var suppressErrors = false
    var errorDialog: Dialog? = null
    var permissionDialog: Dialog? = null
    /**
     * Read with a default of "0" and added under "contract_id" to the favourite failure events
     * whenever it is not null.
     */
    private var contractId: String? = null
    /**
     * Empty until the first favourite tap; while empty, onFavoriteError logs no event and only
     * shows the dialog.
     */
    private var favoriteAction: String = ""
    /**
     * This and parkingId are captured when a favourite is tapped, so the failure event can name
     * the booking and the parking; bookingNumber is sent as both BookingID and OrderID.
     */
    private var bookingNumber: String = ""
    private var orderId = ""
    private var parkingId = ""

    companion object {
        /**
         * Cleared in onDestroyView, so the next getInstance call builds a new fragment instead of
         * returning one that has no view.
         */
        var currentInstance: AllServicesHistoryFragment? = null

        /** The one booking-history page, made with an empty bundle when there is none. */
        fun getInstance(): AllServicesHistoryFragment =
            currentInstance ?: AllServicesHistoryFragment().apply { arguments = Bundle() }.also { currentInstance = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_all_services_history,
            container,
            false
        )
        if (binding != null) {
            // executePendingBindings applies the view model binding right away rather than on the
            // next frame.
            binding!!.viewModel = allServicesHistoryViewModel
            binding!!.executePendingBindings()
        }
        // Makes this fragment the navigator; onBookingsLoaded later casts the navigator back to
        // BookingActionListener and passes it to the adapter as the row tap handler.
        allServicesHistoryViewModel.setNavigator(this)
        if (activity != null) {
            parkingListSharedViewModel =
                ViewModelProvider(requireActivity()).get(ParkingMapState::class.java)
        } else {
            // Creating the view with no activity attached is treated as fatal, since the shared
            // state can only come from the activity.
            throw Exception("Invalid Activity")
        }
        contractId = preferenceManager.getStringPref("contract_id", "0")
        recyclerView = binding?.recyclerView
        viewFlipper = binding?.flipper
        // The observer is tied to the view lifecycle. A true value reruns onResume, which
        // registers another callback and reloads the list. onPause resets the flag to null so that
        // a stale true is not delivered again when the view is observed next; null and false do
        // nothing.
        parkingListSharedViewModel.isErrorLiveData.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
            if (aBoolean != null && aBoolean) {
                onResume()
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) {
        }
    }

    /**
     * Always shows flipper child 0, where the list and the shimmer sit. Loading shows the
     * container and the running shimmer and hides the list; not loading does the reverse. The
     * dashboard's help text is hidden in both cases.
     */
    fun setLoading(isLoading: Boolean) {
        DashBoardActivity.binding2?.includedBinding?.contentView
            ?.findViewById<TextView>(R.id.tv_help)?.visibility = View.GONE
        binding?.flipper?.displayedChild = 0
        if (isLoading) {
            binding?.secondaryView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)
                ?.startShimmer()
            binding?.container?.visibility = View.VISIBLE
            binding?.secondaryView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)?.visibility =
                View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.secondaryView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)
                ?.stopShimmer()
            binding?.container?.visibility = View.GONE
            binding?.secondaryView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)?.visibility =
                View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        dismissErrorDialog()
        // A dialog is dismissed only while the activity is not finishing, and the field is then
        // cleared so that a tap on a navigation action can open a new one.
        if (permissionDialog != null && activity != null && !requireActivity().isFinishing) {
            permissionDialog!!.dismiss()
            permissionDialog = null
        }
        // Resets the shared error flag; see the observer in onCreateView.
        parkingListSharedViewModel.isErrorLiveData.value = null
    }

    override fun onResume() {
        super.onResume()
        // A new BookingScreenCallback is registered on every resume, before the bookings are
        // requested.
        ListenerRegistry.addListener(BookingScreenCallback(this))
        refreshBookings()
    }

    /**
     * Stores the full response in the shared state first, so other screens can read it even when
     * the list is empty.
     */
    override fun onBookingsLoaded(bookingsResponse: ParkingBookingsResponse) {
        DashBoardActivity.binding2?.includedBinding?.contentView
            ?.findViewById<TextView>(R.id.tv_help)?.visibility = View.GONE
        parkingListSharedViewModel.bookingsResponse = bookingsResponse
        parkingListSharedViewModel.isLoadingLiveData.value = true
        // A missing or empty bookings list sets isBookingLiveData to false and shows flipper child
        // 1 instead of the list.
        if (bookingsResponse.result?.data?.bookings != null && bookingsResponse.result?.data?.bookings!!.size > 0) {
            parkingListSharedViewModel.isBookingLiveData.value = true
            var bookingList = bookingsResponse.result?.data?.bookings as ArrayList<Booking>
            // Sorting is skipped for a single booking. The comparator is given the "yyyy-MM-dd
            // HH:mm" pattern, and the reversed result puts the newest start first.
            if (bookingList.size > 1) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                // Latest bookings first
                bookingList = bookingList.sortedWith(BookingStartDateComparator<Booking>(dateFormat))
                    .reversed() as ArrayList<Booking>
            }
            // A shallow copy, so the Booking objects are still shared with the response stored in
            // the shared state; flipping isFavorite in onFavoriteUpdated is visible there too.
            allServicesData = ArrayList(bookingList)
            setLoading(false)
            if (this::allServicesData.isInitialized && allServicesData.size > 0) {
                viewFlipper?.displayedChild = 0
                if (recyclerView != null) {
                    // A new LinearLayoutManager and a new adapter are created on every load, so a
                    // reload rebuilds the list from scratch instead of patching it.
                    val linearLayoutManager = LinearLayoutManager(context)
                    recyclerView!!.layoutManager = linearLayoutManager
                }
                recyclerView?.setHasFixedSize(false)
                if (this::allServicesData.isInitialized) {
                    historyAdapter = BookingHistoryAdapter(
                        activity, allServicesData, allServicesHistoryViewModel
                            .navigator as BookingActionListener
                    )
                }
                recyclerView?.adapter = historyAdapter
                recyclerView?.adapter?.notifyDataSetChanged()
            } else if (viewFlipper != null) {
                viewFlipper!!.displayedChild = 1
            }
        } else {
            parkingListSharedViewModel.isBookingLiveData.value = false
            if (viewFlipper != null) {
                viewFlipper!!.displayedChild = 1
            }
        }
    }

    /**
     * Picks the failure event from favoriteAction: "1" means an add was attempted and "0" a
     * removal. The event carries the contract, booking and parking ids saved at tap time. The
     * error dialog is shown in every case.
     */
    override fun onFavoriteError(errorResponse: ErrorResponse) {
        if (favoriteAction == "1") {
            val eventMap = mutableMapOf<String, String>().apply {
                contractId?.let { put("contract_id", it) }
                put("BookingID", bookingNumber)
                put("OrderID", bookingNumber)
                put("Status", "failure")
            }
            Analytics.logEventWith(eventMap, "ParkingID", parkingId, "parking_services_mark_favourites_from_booking_history_clicked")
        } else if (favoriteAction == "0") {
            val eventMap = mutableMapOf<String, String>().apply {
                contractId?.let { put("contract_id", it) }
                put("BookingID", bookingNumber)
                put("OrderID", bookingNumber)
                put("Status", "failure")
            }
            Analytics.logEventWith(eventMap, "ParkingID", parkingId, "parking_services_mark_unfavourite_from_booking_history_clicked")
        }
        showErrorDialog(errorResponse)
    }

    /**
     * The event is chosen by the returned action: 1 logs the favourite event, and anything else,
     * including a missing action, logs the unfavourite event.
     */
    override fun onFavoriteUpdated(saveRemoveFavoriteResponse: SaveRemoveFavoriteResponse) {
        if (saveRemoveFavoriteResponse.result.data != null && saveRemoveFavoriteResponse.result.data?.action != null &&
            saveRemoveFavoriteResponse.result.data?.action == 1
        ) {
            Analytics.logEvent(
                "parking_services_mark_favourites_from_booking_history_clicked",
                mutableMapOf<String, String?>()
            )
        } else {
            Analytics.logEvent(
                "parking_services_mark_unfavourite_from_booking_history_clicked",
                mutableMapOf<String, String?>()
            )
        }
        // If the response has no data, Kotlin's toString on null yields the text "null", which
        // matches no booking, so no row changes.
        val favParkingId = saveRemoveFavoriteResponse.result.data?.parkingIdNumber.toString()
        // Requires data.action to be present; a response without it throws here after the
        // analytics event has been logged.
        val favoriteResult = saveRemoveFavoriteResponse.result.data?.action!!
        if (this::allServicesData.isInitialized) {
            // Every booking at the same parking is updated, not only the tapped row. For example,
            // if two bookings share one parking id, both show the new favourite state after one
            // response.
            for (booking in allServicesData) {
                if (booking.parkingIdNumber.equals(favParkingId, ignoreCase = false)) {
                    booking.isFavorite = favoriteResult == 1
                }
            }
        }
        // The whole list is redrawn, because any number of rows may have changed.
        val adapter = recyclerView?.adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onBookingsError(errorResponse: ErrorResponse) {
        // A failed bookings load reports here, so loading is switched off.
        setLoading(false)
        showErrorDialog(errorResponse)
    }

    /**
     * Shows at most one error dialog at a time, and only while errors are not suppressed and the
     * activity is alive. It reads only the first entry of response.error, so that list must hold
     * at least one entry, and it needs a title or a message there.
     */
    private fun showErrorDialog(response: ErrorResponse) {
        if (!suppressErrors &&
            errorDialog == null && activity != null && activity?.isFinishing == false &&
            (response.error[0].errorTitle != null || response.error[0].errorMessage != null)
        ) {
            // The dialog stays in errorDialog until dismissErrorDialog clears it; until then,
            // later errors are not shown.
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                response.error[0].errorTitle,
                response.error[0].errorMessage,
                activity?.resources?.getString(R.string.ok),
                BookingDialogClickListener(
                    this@AllServicesHistoryFragment,
                    0
                )
            )
            // Showing the dialog is a separate step from building it here.
            errorDialog?.show()
        }
    }

    /**
     * Clearing the field is what lets the next error show a new dialog; nothing is cleared while
     * the activity is finishing.
     */
    fun dismissErrorDialog() {
        if (errorDialog != null && activity != null && !requireActivity().isFinishing) {
            errorDialog!!.dismiss()
            errorDialog = null
        }
    }

    /**
     * Does nothing without an activity or without a connection, so the loading state is left
     * unchanged; otherwise it shows the placeholder and requests the bookings.
     */
    fun refreshBookings() {
        activity?.let {
            if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true) {
                setLoading(true)
                allServicesHistoryViewModel.getBookings()
            }
        }
    }

    /**
     * Drops every view reference and the singleton reference. Clearing allServicesData empties
     * only the copy, not the list held in the shared response.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentInstance = null
        historyAdapter = null
        binding = null
        viewFlipper = null
        recyclerView = null
        parkingListSharedViewModel.isErrorLiveData.removeObservers(viewLifecycleOwner)
        if (this::allServicesData.isInitialized) {
            allServicesData.clear()
        }
    }


    /**
     * Opens a two-button dialog. Confirm gets a NavigateToDestinationListener with the booking's
     * coordinates and code 1, and Back gets a BookingDialogClickListener with code 1. The dialog
     * is kept in permissionDialog, so a second tap does not open another one until onPause clears
     * it.
     */
    private fun showPermissionDialog(
        latitude: Double, longitude: Double
    ) {
        if (activity != null) {
            permissionDialog = activity?.let {
                DialogUtils.showTwoButtonDialog(
                    it,
                    resources.getString(R.string.contact_permission_required_title),
                    resources.getString(R.string.you_will_be_redirected_to),
                    resources.getString(R.string.confirm_txt),
                    NavigateToDestinationListener(
                        this@AllServicesHistoryFragment, latitude, longitude,
                        1
                    ),
                    resources.getString(R.string.back),
                    BookingDialogClickListener(
                        this@AllServicesHistoryFragment,
                        1
                    )
                )
            }
            permissionDialog?.show()
        }
    }

    /**
     * Codes from the adapter: 0 navigate, 1 rate, 2 toggle favourite, 3 rebook, 4 open the
     * receipt. position must be a valid index into allServicesData.
     */
    override fun onBookingActionClicked(action: Int, position: Int) {
        when (action) {
            // Rebooking stores the booking's parking and a search window starting at the current
            // time in the shared state, and only then opens the booking window.
            3 -> {
                Analytics.logEvent("parking_services_Rebook_from_booking_history_clicked",
                    mutableMapOf<String, String?>())
                val parkingTitle = allServicesData[position].name
                val longitude = allServicesData[position].addressDetails?.longitude
                val latitude = allServicesData[position].addressDetails?.latitude
                val parkingId = allServicesData[position].parkingIdNumber
                val aggregatorId = allServicesData[position].aggregatorId
                val aggregatorName = allServicesData[position].aggregatorName
                // When the start slot is one of these late slots, the one-hour end falls after
                // midnight. For example, a start of 11:30 PM gets an end date one day after today,
                // while any other start keeps both dates on today.
                val noSlotList = listOf(
                    "11:00 PM",
                    "11:15 PM",
                    "11:30 PM",
                    "11:45 PM",
                )
                // Both times are rounded up to a booking slot; the end time is based on the
                // current time plus one hour.
                val from_time = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime())
                val to_time = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())
                when (from_time) {
                    in noSlotList -> {
                        // The display text uses slash dates, while the stored end date is turned
                        // back into API form before it is saved.
                        val startDate = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
                        val endDate = DateTimeUtils.nextDay(startDate, "dd/MM/yyyy")
                        val text = "$startDate,${from_time.uppercase(Locale.getDefault())} - " +
                            "$endDate,${to_time.uppercase(Locale.getDefault())}"
                        storeSearchDateTime(
                            DateTimeUtils.todayDate(),
                            from_time,
                            DateTimeUtils.toApiDate(endDate),
                            to_time,
                            text
                        )
                    }
                    else -> {
                        // Without an activity, the format cannot be read, so text is null and
                        // storeSearchDateTime leaves the shared dateTimeData null.
                        val format = activity?.resources?.getString(R.string.today_one_hour_date_time_pattern)
                        val text = if (format != null) {
                            String.format(
                                format,
                                from_time.uppercase(Locale.getDefault()),
                                to_time.uppercase(Locale.getDefault())
                            )
                        } else {
                            null
                        }
                        storeSearchDateTime(
                            startDate = DateTimeUtils.todayDate(),
                            from_time,
                            endDate = DateTimeUtils.todayDate(),
                            to_time,
                            text
                        )
                    }
                }
                val parking = ParkingLocationResponse.Parking()
                // The coordinates are written through a safe call, so they are stored only if a
                // newly built Parking already has an address object.
                parking.address?.longitude = longitude
                parking.address?.latitude = latitude
                parking.name = parkingTitle
                parking.parkingIdNumber = parkingId
                parking.aggregatorId = aggregatorId?.toInt()
                parking.aggregatorName = aggregatorName
                // The chosen parking is placed on the shared state before the booking window is
                // created.
                parkingListSharedViewModel.selectedParking = parking
                val bookingWindowFragment = BookingWindowFragment.newInstance()
                val args = Bundle()
                // The booking window is opened with type "booking".
                args.putString("type", "booking")
                bookingWindowFragment.arguments = args
                dashboardActivity.replaceOrShowFragment(
                    bookingWindowFragment,
                    "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.a",
                    false
                )
            }
            // Rating needs the booking's name, parking id and first address line; if any of them
            // is missing, a toast is shown instead. A missing booking number is passed as "".
            1 -> if (activity != null) {
                Analytics.logEvent("parking_services_Rate_from_booking_history_clicked",
                    mutableMapOf<String, String?>())
                Analytics.logEvent("parking_rating_view_from_booking_history",
                    mutableMapOf<String, String?>())
                if (allServicesData[position].name != null && allServicesData[position].parkingIdNumber != null &&
                    allServicesData[position].addressDetails?.addressLine1 != null
                ) {
                    val bundle = Bundle()
                    val parkingRatingsFragment = ParkingRatingFragment()
                    parkingRatingsFragment.arguments = bundle
                    val parkingRatingsFragArgs = Bundle()
                    if (allServicesData[position].bookingNumber != null) {
                        parkingRatingsFragArgs.putString(
                            "bookingNumber",
                            allServicesData[position].bookingNumber
                        )
                    } else {
                        parkingRatingsFragArgs.putString("bookingNumber", "")
                    }
                    parkingRatingsFragArgs.putString(
                        "parkingIdNumber",
                        allServicesData[position].parkingIdNumber
                    )
                    parkingRatingsFragArgs.putString("parkingTitle", allServicesData[position].name)
                    parkingRatingsFragArgs.putString(
                        "parkingAddress",
                        allServicesData[position].addressDetails?.addressLine1
                    )
                    parkingRatingsFragment.arguments = parkingRatingsFragArgs
                    // The rating page is added on top of this one rather than replacing it, and
                    // the back stack entry is named "BookingHistoryFragment".
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // state has been saved.
                    val fragmentManager = activity?.supportFragmentManager
                    if (fragmentManager != null) {
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        fragmentTransaction.add(
                            R.id.fragment_container,
                            parkingRatingsFragment,
                            null
                        )
                        fragmentTransaction.setReorderingAllowed(true)
                        fragmentTransaction.addToBackStack("BookingHistoryFragment")
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                } else {
                    Toast.makeText(
                        context,
                        "Details Unavailable. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            0 -> {
                Analytics.logEvent(
                    "parking_services_navigate_from_booking_history_clicked",
                    mutableMapOf<String, String?>())
                // Requires coordinates; a booking with no address or with null latitude or
                // longitude throws here, after the navigation event has been logged.
                val latitude_1 = allServicesData[position].addressDetails?.latitude!!
                val longitude_1 = allServicesData[position].addressDetails?.longitude!!
                // Returns without action when a permission dialog is already open or when the
                // activity is missing or finishing.
                if (permissionDialog != null || activity == null || activity != null && requireActivity().isFinishing) {
                    return
                }
                showPermissionDialog(latitude_1, longitude_1)
            }
            // Runs only with a connection. The ids are captured first so the favourite callbacks
            // can use them. A booking that is already a favourite sends a remove request (0) and
            // returns; any other booking, including one whose isFavorite is null, falls through to
            // an add request (1).
            2 -> if (activity != null) {
                if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true) {
                    if (allServicesData[position].bookingNumber != null) {
                        bookingNumber = allServicesData[position].bookingNumber!!
                    }
                    if (allServicesData[position].parkingIdNumber != null) {
                        parkingId = allServicesData[position].parkingIdNumber!!
                    }
                    if (allServicesData[position].orderId != null) {
                        orderId = allServicesData[position].orderId.toString()
                    }
                    if (allServicesData[position].isFavorite != null) {
                        if (allServicesData[position].isFavorite!!) {
                            favoriteAction = "0"
                            Analytics.logEvent(
                                "parking_services_favourite_from_booking_history_clicked",
                                mutableMapOf<String, String?>()
                            )
                            allServicesHistoryViewModel.saveRemoveFavorites(
                                0,
                                allServicesData[position].parkingIdNumber!!
                            )
                            return
                        }
                    }
                    if (allServicesData[position].parkingIdNumber != null) {
                        // favoriteAction records which request is in flight, "1" for add and "0"
                        // for remove, so onFavoriteError can report the matching failure. It is
                        // never reset, so a later unrelated error still reports the last favourite
                        // action.
                        favoriteAction = "1"
                        Analytics.logEvent(
                            "parking_services_unfavourite_from_booking_history_clicked",
                            mutableMapOf<String, String?>()
                        )
                        allServicesHistoryViewModel.saveRemoveFavorites(
                            1,
                            allServicesData[position].parkingIdNumber!!
                        )
                    }
                }
            }
            // The receipt opens only for a booking with an orderId, which is parsed as a
            // BigInteger and passed as text, with status "done" and type "bookingHistory". The
            // receipt is added on top with a back stack entry, using a plain commit.
            4 -> {
                Analytics.logEvent(
                    "parking_services_card_clicked",
                    mutableMapOf<String, String?>())
                Analytics.logEvent("booking_receipt_from_booking_card",
                    mutableMapOf<String, String?>())
                if (allServicesData[position].orderId != null) {
                    val oId = if (allServicesData[position].orderId != null) BigInteger(allServicesData[position].orderId) else null
                    val bundle = Bundle()
                    val bookingReceiptFragment = BookingReceiptFragment()
                    bookingReceiptFragment.arguments = bundle
                    val args = Bundle()
                    args.putString("orderId", oId.toString())
                    args.putString("bookingStatus", "done")
                    args.putString("type", "bookingHistory")
                    bookingReceiptFragment.arguments = args
                    if (activity != null) {
                        val fragmentManager = activity?.supportFragmentManager
                        if (fragmentManager != null) {
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.addToBackStack(null)
                            fragmentTransaction.add(
                                R.id.fragment_container, bookingReceiptFragment,
                                "BookingReceiptFragment"
                            )
                            fragmentTransaction.commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds "date time" strings with the times in 24-hour form, then converts both to the API
     * date-time format on the shared state. dateTimeData keeps the original 12-hour times and the
     * display text, or becomes null when no text was given.
     */
    private fun storeSearchDateTime(
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        searchDate: String?
    ) {
        parkingListSharedViewModel.selectedOpeningDateTime = "$startDate ${DateTimeUtils.to24HourTime(startTime)}"
        parkingListSharedViewModel.selectedClosingDateTime = "$endDate ${DateTimeUtils.to24HourTime(endTime)}"

        parkingListSharedViewModel.selectedOpeningDateTime = DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedOpeningDateTime)
        parkingListSharedViewModel.selectedClosingDateTime = DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedClosingDateTime)
        parkingListSharedViewModel.dateTimeData =
            searchDate?.let {
                ParkingDateTimeData(
                    startDate,
                    endDate,
                    startTime,
                    endTime,
                    it
                )
            }
    }

}
