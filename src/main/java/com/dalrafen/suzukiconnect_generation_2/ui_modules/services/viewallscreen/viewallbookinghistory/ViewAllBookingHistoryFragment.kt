/*
 * Shows the user's parking booking history as a searchable list and turns each row action into an
 * analytics event plus a favourite request, a navigation prompt or a move to the rating, rebooking
 * or receipt screen. onCreateView binds the layout, sets this fragment as the view model's
 * navigator and gets the activity-scoped ParkingMapState. onResume then starts a load, and the
 * results come back through the BookingHistoryListener callbacks. The sorted list in
 * allBookingsData is the shared state: the adapter displays it, onFavoriteSaved edits its
 * favourite flags in place, and onCountChanged reads rows from it by position, so it must be
 * filled before any row action arrives. setLoading swaps a shimmer placeholder in and out around
 * each load.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory

import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ServicesBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.ParkingRatingFragment
import com.dalrafen.suzukiconnect_generation_2.util.BookingStartDateComparator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllParkingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState

import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.util.Log

/**
 * The same instance serves as the view model's navigator and as the adapter's listener, so result
 * callbacks and row taps both land here.
 */
class ViewAllBookingHistoryFragment : BaseFragment<ServicesBinding, AllParkingViewModel>(),
    Injectable,
    BookingHistoryListener {

    /**
     * Set as the binding's variable and given this fragment as navigator in onCreateView.
     */
    @Inject
    lateinit var allParkingViewModel: AllParkingViewModel
    /**
     * Assigned in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException; rebooking navigates through it.
     */
    private lateinit var dashboardActivity: DashBoardActivity
    /**
     * Supplies contract_id for analytics events, with "0" passed as the default.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Nullable because onDestroyView clears it; every use goes through ?., so callbacks that
     * arrive after the view is gone leave the UI untouched.
     */
    private var binding: ServicesBinding? = null
    /**
     * Rebuilt on each successful load; search text is filtered through it, so typing before the
     * first load does nothing.
     */
    private var adapter: ParkingBookingsAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var searchView: SearchView? = null
    /**
     * Non-null while the error dialog is up, which keeps showErrorDialog from stacking a second
     * one.
     */
    var errorDialog: Dialog? = null
    /**
     * When true, showErrorDialog shows nothing.
     */
    var isErrorShown: Boolean = false
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity that
     * ask for ParkingMapState get this instance; rebooking writes the chosen parking and times
     * into it.
     */
    private lateinit var parkingListSharedViewModel: ParkingMapState
    /**
     * Assigned only when a load returns at least one booking, so code that may run before that
     * checks isInitialized first.
     */
    private lateinit var allBookingsData: ArrayList<ParkingBookingsResponse.Booking>
    /**
     * Non-null while the navigation prompt is open, which blocks a second prompt; cleared by its
     * back button, by ConfirmCallback and by onPause.
     */
    var permissionDialog: Dialog? = null

    // Core Fragment Lifecycle Methods

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are filled before any later
        // lifecycle step reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    /**
     * Enabled from construction, so it takes back presses instead of the default handling while
     * this fragment is alive.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.supportFragmentManager?.popBackStackImmediate()
                // Calls the inherited onDetach directly after popping the activity's top
                // back-stack entry.
                onDetach()
            }
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing on every prepare keeps options added by the activity or earlier fragments off
        // this screen.
        menu.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast requires the generated binding of fragment_all_parking to be a ServicesBinding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_all_parking,
            container,
            false
        ) as ServicesBinding
        binding?.apply {
            allParkingViewModel = this@ViewAllBookingHistoryFragment.allParkingViewModel
        }
        // onBookingsLoaded reads the navigator back and casts it to BookingHistoryListener for the
        // adapter; that cast holds because of this assignment.
        allParkingViewModel.navigator = this
        // Throws when no activity is attached, since rebooking later writes shared state into this
        // view model.
        this.parkingListSharedViewModel =
            activity?.let {
                ViewModelProvider(it).get(
                    ParkingMapState::class.java
                )
            }
                ?: throw Exception("Invalid Activity")

        searchView = binding?.searchView
        recyclerView = binding?.recyclerView
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The row count changes with every load and filter, so fixed size is off.
        recyclerView?.setHasFixedSize(false)

        Evtetra.view = "ViewAllBookingHistoryFragment"
        // Takes focus, then sets isIconified so the search view starts collapsed.
        searchView?.apply {
            isFocusable = true
            performClick()
            requestFocus()
            isIconified = true
        }

        searchView?.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener,
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
            }

            // A non-empty submit logs the search event with contract_id and the keyword, while a
            // null or empty submit does nothing. Returning false leaves SearchView's default
            // submit handling in place.
            override fun onQueryTextSubmit(searchExpression: String?): Boolean {
                if (searchExpression != null && searchExpression.isNotEmpty()) {

                    val customEventMap: MutableMap<String, String> = mutableMapOf()

                    this@ViewAllBookingHistoryFragment.preferenceManager.getStringPref(
                        "contract_id",
                        "0"
                    )
                        ?.let { customEventMap.put("contract_id", it) }

                    searchExpression.let {
                        customEventMap.put(
                            "search_keyword",
                            it
                        )
                    }

                    Analytics.logEvent(
                        "parking_list_search_button_for_bookings_clicked",
                        customEventMap
                    )
                    // filter recycler view when query submitted
                    adapter?.filter?.filter(searchExpression)
                }
                return false
            }

            // Runs on every keystroke, including clearing the text, so an empty query refilters
            // the list as well; returning true marks the change as handled.
            override fun onQueryTextChange(searchExpression: String?): Boolean {
                adapter?.filter?.filter(searchExpression)
                return true
            }
        })
        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Pending dialogs are dismissed when the screen pauses, and their fields are nulled so
        // that new ones can open after it resumes.
        if (errorDialog != null && activity != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        if (permissionDialog != null && activity != null) {
            permissionDialog?.dismiss()
            permissionDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        ListenerRegistry.addListener(BookingHistoryDialogCallback(this))
        // Reloads only when the device is online; an offline resume keeps whatever the list showed
        // before.
        if (activity != null && NetworkChecker(requireActivity()).isConnected()) {
            // Clears old search text before the load so the new list does not arrive filtered by
            // it; passing false means no submit, so no search event is logged.
            searchView?.setQuery("", false)
            setLoading(true)
            // The shimmer turns on first, and onBookingsLoaded or onBookingsError switches it off,
            // except for a null loaded response, which returns before doing so.
            allParkingViewModel.getAllParkingBookings()
        }
    }

    /**
     * Only view references are dropped; allBookingsData survives, so a row action after the view
     * is rebuilt still reads the last loaded list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        instance = null
        binding = null
        recyclerView = null
        searchView = null
        adapter = null
    }

    // Custom Methods

    fun updateParkingDateTime(
        formattedStartDate: String,
        startTime: String,
        formattedEndDate: String,
        endTime: String,
        selectedOption: String? = null
    ) {
        // Converts both display times to 24-hour form with DateTimeUtils, joins each with its date
        // as "date time", then rewrites the result with toApiDateTime before storing it.
        val formattedStartTime =
            DateTimeUtils.to24HourTime(startTime)
        val formattedEndTime = DateTimeUtils.to24HourTime(endTime)

        "startDate = $formattedStartDate, endDate = $formattedEndDate, formattedStartTime : $formattedStartTime , formattedEndTime : $formattedEndTime".also {
        }

        parkingListSharedViewModel.selectedOpeningDateTime = "$formattedStartDate $formattedStartTime"
        parkingListSharedViewModel.selectedClosingDateTime = "$formattedEndDate $formattedEndTime"

        // The joined strings written just above are replaced here, so only the API form remains in
        // the shared fields after the call.
        parkingListSharedViewModel.selectedOpeningDateTime =
            DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedOpeningDateTime)
        parkingListSharedViewModel.selectedClosingDateTime =
            DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedClosingDateTime)

        // Without selectedOption, dateTimeData becomes null and clears any earlier value. With
        // one, it keeps the original display times, not the converted ones, along with the label.
        val parkingDateTimeData =
            selectedOption?.let {
                ParkingDateTimeData(
                    formattedStartDate,
                    formattedEndDate,
                    startTime,
                    endTime,
                    it
                )
            }
        parkingListSharedViewModel.dateTimeData = parkingDateTimeData
    }

    /**
     * ParkingID and operation_status are added only when non-null. Callers use this for a tap
     * (booking number as status), for a success ("Success") and for a failure (empty id).
     */
    fun logFavoriteClicked(parkingId: String?, operationStatus: String? = null) {
        val customEventMap: MutableMap<String, String> = mutableMapOf()

        this.preferenceManager.getStringPref("contract_id", "0")?.let {
            customEventMap.put(
                "contract_id", it
            )
        }

        parkingId?.let {customEventMap.put("ParkingID", it)
        }

        operationStatus?.let { customEventMap.put("operation_status", it) }

        Analytics.logEvent(
            "parking_list_favourites_from_booking_history_clicked",
            customEventMap
        )
    }

    /**
     * Same shape as logFavoriteClicked under the unfavourite event name; chosen in onCountChanged
     * when the row is already a favourite, and in onFavoriteSaved when action is 0.
     */
    fun logUnfavoriteClicked(parkingId: String?, operationStatus: String? = null) {
        val customEventMap: MutableMap<String, String> = mutableMapOf()

        this.preferenceManager.getStringPref("contract_id", "0")?.let {
            customEventMap.put(
                "contract_id", it
            )
        }

        parkingId?.let {
            customEventMap.put("ParkingID", it)
        }

        operationStatus?.let { customEventMap.put("operation_status", it) }

        Analytics.logEvent(
            "parking_list_unfavourite_from_booking_history_clicked",
            customEventMap
        )

    }

    /*
    *Calling Apis and handling their Respones
    *
    * */

    override fun onBookingsLoaded(allBookingsResponse: ParkingBookingsResponse?) {
        // A null response returns before setLoading(false), so the shimmer keeps running in that
        // case.
        val allBookingsResponse = allBookingsResponse ?: return
        setLoading(false)
        // Sort bookings by date, latest first
        if (allBookingsResponse.result?.data?.bookings != null && allBookingsResponse.result?.data?.bookings?.size ?: 0 > 0) {
            var sortedBookingsData = allBookingsResponse.result?.data?.bookings!!
            // A single booking needs no ordering, so only lists of two or more are sorted.
            if (sortedBookingsData.size > 1) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                // The comparator parses start dates with the "yyyy-MM-dd HH:mm" pattern in the
                // English locale, and reversed puts the newest first: bookings starting at 09:00
                // and at 18:00 on the same day come out with 18:00 first.
                sortedBookingsData = sortedBookingsData.sortedWith(BookingStartDateComparator<ParkingBookingsResponse.Booking>(sdf)).reversed() as ArrayList<ParkingBookingsResponse.Booking>
            }
            // An empty or missing list leaves any earlier allBookingsData in place.
            allBookingsData = sortedBookingsData
        }
        if (!this::allBookingsData.isInitialized || allBookingsData.size < 1) {
            // With no stored bookings, the flipper switches to its second child instead of the
            // list.
            binding?.flipper?.displayedChild = 1
        } else {
            // A new adapter is built on the full sorted list each load; the navigator passed in
            // routes row taps to onCountChanged.
            adapter = ParkingBookingsAdapter(
                activity,
                allBookingsData,
                allParkingViewModel.navigator as BookingHistoryListener
            )
            recyclerView?.adapter = adapter
            recyclerView?.scrollToPosition(0)
            recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onFavoriteError(errorResponse: ErrorResponse?) {
        val errorResponse = errorResponse ?: return
        // A failed favourite request is logged under the favourite event with an empty parking
        // id, then shown in the shared error dialog.
        logFavoriteClicked("", "Mark Fav/UnFav operation failed")
        showErrorDialog(errorResponse)
    }

    override fun onFavoriteSaved(saveRemoveFavoriteResponse: SaveRemoveFavoriteResponse?) {
        val saveRemoveFavoriteResponse = saveRemoveFavoriteResponse ?: return
        val parkingId: String?
        if (saveRemoveFavoriteResponse.result.data?.action != null && saveRemoveFavoriteResponse.result.data?.action == 0) {
            parkingId =
                saveRemoveFavoriteResponse.result.data?.parkingIdNumber
            logUnfavoriteClicked(parkingId, "Success")
        } else {
            parkingId =
                saveRemoveFavoriteResponse.result.data?.parkingIdNumber
            logFavoriteClicked(parkingId, "Success")
        }
        // toString turns a null id into the text "null".
        val parkingIdStr: String = parkingId.toString()
        // Throws NullPointerException when the response carries no action.
        val action = saveRemoveFavoriteResponse.result.data?.action!!
        if (this::allBookingsData.isInitialized) {
            // Every booking with the same parking id is updated, since several bookings can share
            // a car park. ignoreCase false makes it an exact match, and the flag becomes true only
            // for action 1.
            for (booking in allBookingsData) {
                if (booking.parkingIdNumber.equals(parkingIdStr, false)) {
                    booking.isFavorite = action == 1
                }
            }
        }
        // A full refresh redraws the favourite state of all rows.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onBookingsError(errorResponse: ErrorResponse?) {
        // A failed bookings load reports here, so loading is switched off.
        setLoading(false)
        val errorResponse = errorResponse ?: return
        showErrorDialog(errorResponse)
    }

    companion object Companion {
        /**
         * Cleared in onDestroyView.
         */
        var instance: ViewAllBookingHistoryFragment? = null
    }

    /**
     * Dispatches a row action by code: 0 navigate, 1 toggle favourite, 2 rate, 3 rebook, 5
     * receipt; any other code does nothing. position indexes allBookingsData directly.
     */
    override fun onCountChanged(position: Int, operation: Int) {
        Log.i("MESSAGE", "operation --> " + operation)
        if (operation == 0) {
            val parkingId = allBookingsData[position].parkingIdNumber
            val parkingName = allBookingsData[position].addressDetails?.addressLine1

            val customEventMap: MutableMap<String, String> = mutableMapOf()

            this.preferenceManager.getStringPref("contract_id", "0")?.let {
                customEventMap.put(
                    "contract_id", it
                )
            }


            parkingId?.let { customEventMap.put("ParkingID", it) }

            parkingName?.let { customEventMap.put("parkingAddress", it) }

            Analytics.logEvent(
                "parking_list_navigate_from_booking_history_clicked",
                customEventMap
            )


            // Both coordinates are forced non-null, so a booking without an address or coordinates
            // throws here, after the event has been logged.
            val lati: Double = allBookingsData[position].addressDetails?.latitude!!
            val longi: Double = allBookingsData[position].addressDetails?.longitude!!
            // Opens a prompt only when none is already open and the activity is not finishing.
            if (this.permissionDialog == null && activity != null && activity?.isFinishing == false) {
                permissionDialog = activity?.let {
                    // The confirm button runs ConfirmCallback with this row's coordinates, while
                    // the back button dismisses the prompt and clears the field.
                    DialogUtils.showTwoButtonDialog(
                        it,
                        resources.getString(R.string.contact_permission_required_title),
                        resources.getString(R.string.you_will_be_redirected_to),
                        resources.getString(R.string.confirm_txt),
                        ConfirmCallback(lati, longi),
                        resources.getString(R.string.back)
                    ) {
                        this.permissionDialog?.dismiss()
                        this.permissionDialog = null
                    }
                }
                permissionDialog?.show()
            }
        } else if (operation == 1) {
            // Offline taps are ignored. The current isFavorite decides the request: true sends 0
            // to remove, anything else sends 1 to add. A row with no parking id sends nothing, and
            // the booking number is logged as operation_status.
            if (activity != null && NetworkChecker(activity as Context).isConnected()) {
                if (allBookingsData[position].isFavorite == true
                    && allBookingsData[position].parkingIdNumber != null
                ) {
                    logUnfavoriteClicked(allBookingsData[position].parkingIdNumber,allBookingsData[position].bookingNumber)
                    allParkingViewModel.saveRemoveFavorites(
                        0,
                        allBookingsData[position].parkingIdNumber!!
                    )
                } else if (allBookingsData[position].parkingIdNumber != null) {
                    logFavoriteClicked(
                        allBookingsData[position].parkingIdNumber,allBookingsData[position].bookingNumber
                    )
                    allParkingViewModel.saveRemoveFavorites(
                        1,
                        allBookingsData[position].parkingIdNumber!!
                    )
                }
            }
        } else if (operation == 2) {
            // The view event is logged before the details check, so it fires even when the rating
            // screen does not open.
            val eventProperty: MutableMap<String, String> = mutableMapOf()

            allBookingsData[position].bookingNumber?.let {
                eventProperty.put(
                    "BookingID", it
                )
            }

            allBookingsData[position].parkingIdNumber?.let {
                eventProperty.put(
                    "ParkingID", it
                )
            }
            Analytics.logEvent(
                "parking_rating_view_from_booking_history_list",
                eventProperty
            )

            // View Action
            if (allBookingsData[position].parkingIdNumber != null
                && allBookingsData[position].name != null
                && allBookingsData[position].addressDetails?.addressLine1 != null
            ) {
                // Reached only when the parking id, name and first address line are all present;
                // otherwise the toast below is shown.
                val parkingIdNumber = allBookingsData[position].parkingIdNumber!!
                val bookingNumber = allBookingsData[position].bookingNumber

                val customEventMap: MutableMap<String, String> = mutableMapOf()

                this.preferenceManager.getStringPref("contract_id", "0")?.let {
                    customEventMap.put(
                        "contract_id", it
                    )
                }

                customEventMap.put("ParkingID", parkingIdNumber)

                bookingNumber?.let {
                    customEventMap.put(
                        "BookingID", it
                    )
                }

                Analytics.logEvent("parking_list_Rate_from_booking_history_clicked",customEventMap)
                val parkingRatingFragment = ParkingRatingFragment()
                val parkingRatingBundle = Bundle()
                // This empty bundle is replaced by the filled one before the transaction.
                parkingRatingFragment.arguments = parkingRatingBundle


                val bundle = Bundle()
                bundle.putString("type", "bookingList")
                // A missing booking number is sent as an empty string, so the key is always
                // present.
                bookingNumber?.let {
                    bundle.putString("bookingNumber", bookingNumber)
                } ?: bundle.putString("bookingNumber", "")
                bundle.putString("parkingIdNumber", parkingIdNumber)
                bundle.putString("parkingTitle", allBookingsData[position].name)
                bundle.putString(
                    "parkingAddress",
                    allBookingsData[position].addressDetails?.addressLine1
                )

                parkingRatingFragment.arguments = bundle
                // Replaces the content of fragment_container and adds a back-stack entry, so back
                // returns to this list.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.fragment_container, parkingRatingFragment)
                    ?.setReorderingAllowed(true)
                    ?.addToBackStack("ViewViewAllBookingHistoryFragment")
                    ?.commit()

            } else {
                Toast.makeText(
                    context,
                    "Details Unavailable. Please try again later.",
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else if (operation == 3) {

            val parkingName = allBookingsData[position].name
            val latitude = allBookingsData[position].addressDetails?.latitude
            val longitude = allBookingsData[position].addressDetails?.longitude
            val parkingId = allBookingsData[position].parkingIdNumber
            val aggregatorId = allBookingsData[position].aggregatorId
            val aggregatorName = allBookingsData[position].aggregatorName
            // The start slot comes from the current time and the end slot from the current time
            // plus one hour, both rounded by DateTimeUtils.
            val currentStartTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime())
            val currentEndTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())
            // These are the slots in the last hour of the day. When the rounded start equals one
            // of them exactly, the window crosses midnight: for a start of "11:30 PM" the end date
            // becomes tomorrow. The match is exact text, so case and format must agree.
            val timeIntervals = listOf("11:00 PM", "11:15 PM", "11:30 PM", "11:45 PM")
            val bookingNumber = allBookingsData[position].bookingNumber

            val customEventMap: MutableMap<String, String> = mutableMapOf()

            this.preferenceManager.getStringPref("contract_id", "0")?.let {
                customEventMap.put(
                    "contract_id", it
                )
            }

            parkingId?.let { customEventMap.put("ParkingID", it) }

            bookingNumber?.let { customEventMap.put("BookingID", it) }

            Analytics.logEvent(
                "parking_list_Rebook_from_booking_history_clicked",
                customEventMap
            )


            if (currentStartTime in timeIntervals) {
                // The start date is put in slash form so nextDay can parse it with "dd/MM/yyyy";
                // the end date is converted back with toApiDate before use.
                val startDate = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
                val endDate = DateTimeUtils.nextDay(startDate, "dd/MM/yyyy")


                val logMessage =
                    "startDate = $startDate, endDate = $endDate"
                logMessage.let {  }
                // Builds a label such as "start,START TIME - end,END TIME", with both times
                // uppercased.
                var selectedOption: String? =
                    "$startDate,${currentStartTime.uppercase(Locale.getDefault())} - $endDate,${currentEndTime.uppercase(Locale.getDefault())}"

                updateParkingDateTime(
                    DateTimeUtils.todayDate(), currentStartTime,
                    DateTimeUtils.toApiDate(endDate), currentEndTime,
                    selectedOption
                )
            } else {
                val startDate = DateTimeUtils.todayDate()
                val startTime = currentStartTime
                val endDate = DateTimeUtils.todayDate()
                val endTime = currentEndTime

                // The same-day label comes from a string resource pattern; with no activity it is
                // null, and updateParkingDateTime then clears dateTimeData.
                val selectedOption: String? =
                    activity?.resources?.let {
                        activity?.resources?.getString(R.string.today_one_hour_date_time_pattern)
                            ?.let { it1 ->
                                String.format(
                                    it1,
                                    startTime.uppercase(Locale.getDefault()),
                                    endTime.uppercase(Locale.getDefault())
                                )
                            }
                    }
                updateParkingDateTime(
                    startDate, startTime,
                    endDate, endTime, selectedOption
                )
            }


            // Builds a minimal Parking from the booking and makes it the selected parking on
            // shared state before the booking window opens.
            val parkingLocationDataResponse = ParkingLocationResponse.Parking()

            // Through address?., the coordinates are set only when a new Parking already has an
            // address object; otherwise they are skipped.
            parkingLocationDataResponse.address?.longitude = longitude
            parkingLocationDataResponse.address?.latitude = latitude
            parkingLocationDataResponse.name = parkingName
            parkingLocationDataResponse.parkingIdNumber = parkingId
            parkingLocationDataResponse.aggregatorId = aggregatorId?.toInt()
            parkingLocationDataResponse.aggregatorName = aggregatorName
            parkingListSharedViewModel.selectedParking = parkingLocationDataResponse

            val bookingWindowFragment = BookingWindowFragment.newInstance()
            val rebookBuddleClick = Bundle()
            rebookBuddleClick.putString("type", "bookingList")
            bookingWindowFragment.arguments = rebookBuddleClick
            dashboardActivity.replaceOrShowFragment(
                bookingWindowFragment,
                BookingWindowFragment::class.java.name,
                false
            )
        } else if (operation == 5) {
            val customEventMap: MutableMap<String, String> = mutableMapOf()

            // Unlike the other events, a null contract_id here throws instead of being skipped.
            customEventMap.put("contract_id", preferenceManager.getStringPref("contract_id", "0")!!)

            allBookingsData[position].parkingIdNumber?.let {
                customEventMap.put(
                    "ParkingID",
                    it
                )
            }

            Analytics.logEvent(
                "booking_receipt_from_booking_list", customEventMap
            )

            // Rows without an order id log the event and stop there.
            if (allBookingsData[position].orderId != null) {
                val orderId = allBookingsData[position].orderId
                var orderIdBig: BigInteger? = null
                if (orderId != null) {
                    // Parsing throws NumberFormatException on a non-numeric id, and toString gives
                    // canonical digits: "007" is passed on as "7".
                    orderIdBig = BigInteger(orderId)
                }
                val bookingReceiptFragment = BookingReceiptFragment()
                val bundle = Bundle()
                bookingReceiptFragment.arguments = bundle

                val bundleA = Bundle()

                bundleA.putString("orderId", orderIdBig.toString())
                bundleA.putString("bookingStatus", "done")


                // Replaces the empty bundle set above, so the receipt screen gets orderId and
                // bookingStatus "done".
                bookingReceiptFragment.arguments = bundleA
                // addToBackStack(null) adds an unnamed entry, so back returns here from the
                // receipt.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.addToBackStack(null)
                    ?.replace(
                        R.id.fragment_container,
                        bookingReceiptFragment,
                        "BookingReceiptFragment"
                    )
                    ?.commit()
            }
        }
    }

    /**
     * Shows the first error's title and message in a one-button dialog. It does so only when
     * isErrorShown is false, no dialog is open, the activity is alive and not finishing, and
     * either text is non-null. An empty error list throws on error[0].
     */
    private fun showErrorDialog(errorResponse: ErrorResponse) {
        if (!isErrorShown) {
            if (errorDialog == null && activity != null) {
                if (activity != null && !activity!!.isFinishing) {
                    if (errorResponse.error[0].errorTitle != null || errorResponse.error[0].errorMessage != null) {
                        errorDialog = DialogUtils.showOneButtonDialog(
                            activity,
                            errorResponse.error[0].errorTitle,
                            errorResponse.error[0].errorMessage,
                            activity?.resources?.getString(R.string.ok)
                        ) {
                            // Dismissing through OK also nulls the field, so a later error can
                            // open a new dialog.
                            errorDialog?.dismiss()
                            errorDialog = null
                        }
                        errorDialog!!.show()
                    }
                }
            }
        }
    }

    /**
     * Always resets the outer flipper to child 0, which leaves any earlier empty-state child. true
     * shows the shimmer placeholder and hides the list with INVISIBLE, keeping its space; false
     * stops the shimmer and shows the list.
     */
    private fun setLoading(toggle: Boolean) {
        binding?.flipper?.displayedChild = 0
        if (toggle) {
            binding?.secondFlipper?.displayedChild = 0
            binding?.linearLayout?.visibility = View.INVISIBLE
            binding?.layout?.visibility = View.VISIBLE
            binding?.placeholderView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_bookings)
                ?.startShimmer()
            binding?.placeholderView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_bookings)
                ?.visibility = View.VISIBLE
        } else {
            binding?.secondFlipper?.displayedChild = 1
            binding?.placeholderView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_bookings)
                ?.stopShimmer()
            binding?.layout?.visibility = View.GONE
            binding?.placeholderView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_bookings)
                ?.visibility = View.GONE
            binding?.linearLayout?.visibility = View.VISIBLE

        }
    }

    /**
     * Holds the coordinates captured when the prompt was built, so the redirect uses the row that
     * was tapped.
     */
    inner class ConfirmCallback(private val lati: Double, private val longi: Double) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The same redirect as the parking detail screen: the map app opens at the coordinates.
            EvtetroHelper.launchTrackingScreen(requireContext(), null, null, null, lati, longi, null)
            // Nulling the field lets the next navigation tap open a new prompt.
            permissionDialog = null
        }
    }
}
