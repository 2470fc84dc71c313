/*
 * Shows the user's favourite parkings as a searchable list, with a shimmer placeholder while they
 * load. Each resume clears the search, turns the shimmer on and, when the network is up, asks
 * FavParkingViewModel for the favourites. The view model answers through the FavoriteListView
 * callbacks, because onCreateView sets this fragment as its navigator. Loaded data lives in
 * favParkingViewModel.favouritesData, and updateList rebuilds a FavouriteParkingAdapter from it,
 * whose taps come back through onItemAction and onFavoriteSelected. Taps log analytics and then
 * open a maps app, or fill the activity-scoped ParkingMapState and switch to the booking or detail
 * screen through DashBoardActivity.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking

import androidx.fragment.app.FragmentActivity
import android.net.Uri
import android.content.Intent
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SearchListBinding3
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavoriteListView
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Receives view model results as a FavoriteListView and relies on the injected DashBoardActivity
 * for every screen change; the view callbacks do no work of their own.
 */
class ViewAllFavouriteParkingFragment : BaseFragment<SearchListBinding3, FavParkingViewModel>(),
    FavoriteListView, View.OnClickListener, com.dalrafen.suzukiconnect_generation_2.di.Injectable, DashBoardActivity.DashBoardCallback {
    /**
     * Rebuilt by every updateList call and used by the search listener for filtering; it is null
     * before the first load and after onDestroyView, so search calls do nothing then.
     */
    private var adapter: FavouriteParkingAdapter? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; every view access goes through ?. so a
     * callback arriving after the view is gone changes no views.
     */
    private var binding: SearchListBinding3? = null
    @Inject
    lateinit var favParkingViewModel: FavParkingViewModel
    /**
     * Taken from the host activity's ViewModelProvider, so other fragments of that activity that
     * ask for ParkingMapState get this same instance and can read what is written here before a
     * screen switch.
     */
    private lateinit var parkingListSharedViewModel: ParkingMapState
    var errorShown = false
    /**
     * Non-null exactly while an error dialog created by showError is open; showError checks it so
     * dialogs never stack.
     */
    var errorDialog: Dialog? = null
    /**
     * Holds the open navigation confirmation; onItemAction will not open a second one while it is
     * set.
     */
    var permissionDialog: Dialog? = null
    @Inject
    lateinit var dashboardActivity: DashBoardActivity
    private var searchView: SearchView? = null
    /**
     * Last search text. updateList copies the full list only when this is empty and dereferences
     * it with !!, so it must be non-null by the time a list is built.
     */
    private var searchQuery: String? = null
    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    companion object {
        /**
         * Cleared in onDestroyView so the static field does not keep a fragment whose view is
         * gone.
         */
        var instance: ViewAllFavouriteParkingFragment? = null
    }

    /**
     * Action codes: 0 navigates, 3 books, 4 opens details, and any other value is ignored;
     * position is used directly as an index into favouritesData.favouriteParking.
     */
    override fun onItemAction(position: Int, action: Int) {
        if (action == 0) {
            // Navigate to the parking
            if (favParkingViewModel.favouritesData != null) {
                val parkingId = favParkingViewModel.favouritesData!!.favouriteParking[position].parkingIdNumber
                val address = favParkingViewModel.favouritesData!!.favouriteParking[position].address?.addressLine1
                val params = mutableMapOf<String, String>()
                // The contract id comes from preferences with "0" as its default and is added only
                // when the lookup gives a non-null value.
                val contractId = preferenceManager.getStringPref("contract_id", "0")
                if (contractId != null) {
                    params["contract_id"] = contractId
                }
                if (parkingId != null) {
                    params["ParkingID"] = parkingId
                }
                if (address != null) {
                    params["parkingAddress"] = address
                }
                Analytics.logEvent("parking_list_navigate_from_Favourites_clicked", params)

                val parking =
                    favParkingViewModel.favouritesData!!.favouriteParking[position]
                // The dialog is offered only when both coordinates exist, no confirmation is
                // already open and the activity is alive; otherwise the tap ends after the
                // analytics event.
                if (parking.address?.latitude != null && parking.address?.longitude != null
                    && permissionDialog == null && activity != null && activity?.isFinishing!! == false) {
                    // Back dismisses the dialog and clears the field so a later tap can open a new
                    // one; once another activity comes to the front, onPause dismisses and clears
                    // it as well.
                    permissionDialog = DialogUtils.showTwoButtonDialog(requireActivity(),
                        resources.getString(R.string.contact_permission_required_title),
                        resources.getString(R.string.you_will_be_redirected_to),
                        resources.getString(R.string.confirm_txt),
                        {
                            calculateAndShowDistance(parking,requireActivity())
                        }, resources.getString(R.string.back)) {
                            permissionDialog?.dismiss()
                            permissionDialog = null
                        }
                    permissionDialog!!.show()
                }
            }
        } else if (action == 3) {
            // Book the parking
            if (favParkingViewModel.favouritesData != null) {
                val parkingId =
                    favParkingViewModel.favouritesData!!.favouriteParking[position].parkingIdNumber
                val aggregatorName =
                    favParkingViewModel.favouritesData!!.favouriteParking[position].aggregatorName
                val params = mutableMapOf<String, String>()
                val contractId = preferenceManager.getStringPref("contract_id", "0")
                if (contractId != null) {
                    params["contract_id"] = contractId
                }
                if (parkingId != null) {
                    params["ParkingID"] = parkingId
                }
                if (aggregatorName != null) {
                    params["aggregatorName"] = aggregatorName
                }
                Analytics.logEvent(
                    "parking_list_book_from_favourites_clicked", params
                )

                val name = favParkingViewModel.favouritesData!!.favouriteParking[position].name
                val latitude =
                    favParkingViewModel.favouritesData!!.favouriteParking[position].address?.latitude
                val longitude =
                    favParkingViewModel.favouritesData!!.favouriteParking[position].address?.longitude
                val parkingIdNumber =
                    favParkingViewModel.favouritesData!!.favouriteParking[position].parkingIdNumber
                val aggregatorId =
                    favParkingViewModel.favouritesData!!.favouriteParking[position].aggregatorId
                val aggregatorNameTwo =
                    favParkingViewModel.favouritesData!!.favouriteParking[position].aggregatorName

                // Start is now rounded up to a slot, and finish is now plus one hour rounded the
                // same way, so the window is about one hour long.
                val startTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime())
                val finishTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())

                // A start from 11:00 PM to 11:45 PM gives a finish past midnight. For example, a
                // start of 11:30 PM pairs with a finish an hour later on the next day, so the end
                // date is tomorrow rather than today.
                if (listOf(*arrayOf("11:00 PM", "11:15 PM", "11:30 PM", "11:45 PM")).contains(startTime)) {
                    // The date is put in slash form because nextDay parses it with the dd/MM/yyyy
                    // pattern; the resulting end date is converted back with toApiDate before it
                    // is stored.
                    val startDate = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
                    val endDate = DateTimeUtils.nextDay(startDate, "dd/MM/yyyy")

                    // The label reads "startDate,START - endDate,FINISH", with both times
                    // upper-cased.
                    val bookingDate = "$startDate,${startTime.uppercase(Locale.getDefault())} - $endDate,${
                        finishTime.uppercase(Locale.getDefault())
                    }"
                    updateDateTime(
                        DateTimeUtils.todayDate(),
                        startTime,
                        DateTimeUtils.toApiDate(endDate),
                        finishTime,
                        bookingDate
                    )
                } else {
                    // Same-day case: both the from and to dates are DateTimeUtils.todayDate(), and the label comes
                    // from the today one-hour string resource. If the activity is gone, dateVale
                    // is null and no ParkingDateTimeData is stored.
                    val dateVale =
                        activity?.resources?.getString(R.string.today_one_hour_date_time_pattern)
                            ?.format(startTime.uppercase(Locale.getDefault()), finishTime.uppercase(Locale.getDefault()))
                    updateDateTime(
                        DateTimeUtils.todayDate(),
                        startTime,
                        DateTimeUtils.todayDate(),
                        finishTime,
                        dateVale
                    )
                }
                // A fresh Parking is filled with only the favourite's coordinates, name, id and
                // aggregator fields and stored as selectedParking, which the booking screen can
                // read from the shared state.
                val selectedParking = ParkingLocationResponse.Parking()
                selectedParking.address?.longitude = longitude
                selectedParking.address?.latitude = latitude
                selectedParking.name = name
                selectedParking.parkingIdNumber = parkingIdNumber
                selectedParking.aggregatorId = aggregatorId?.toInt()
                selectedParking.aggregatorName = aggregatorNameTwo
                parkingListSharedViewModel.selectedParking = selectedParking
                val bookingFragment = BookingWindowFragment.newInstance()
                val bundle = Bundle()
                // The booking screen receives "favouriteList" under the "type" key to mark where
                // it was opened from.
                bundle.putString("type", "favouriteList")
                bookingFragment.arguments = bundle
                dashboardActivity.replaceOrShowFragment(
                    bookingFragment, "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.a", false
                )
            }
        } else if (action == 4 && favParkingViewModel.favouritesData != null) {
            // Open the parking details
            val parkingId =
                favParkingViewModel.favouritesData!!.favouriteParking[position].parkingIdNumber
            val aggregatorName =
                favParkingViewModel.favouritesData!!.favouriteParking[position].aggregatorName
            val params = mutableMapOf<String, String>()
            val contractId = preferenceManager.getStringPref("contract_id", "0")
            if (contractId != null) {
                params["contract_id"] = contractId
            }
            if (parkingId != null) {
                params["ParkingID"] = parkingId
            }
            if (aggregatorName != null) {
                params["aggregatorName"] = aggregatorName
            }
            Analytics.logEvent(
                "parking_list_favourites_card_clicked", params
            )

            // A second event is logged for the detail open, with the status fixed as "Success" and
            // the id fields added only when they are present.
            if (null != favParkingViewModel.favouritesData) {
                favParkingViewModel.favouritesData?.let { onlyPublic ->
                    val item: ParkingFavoritesResponse.FavoriteParkings? =
                        onlyPublic.favouriteParking?.get(position)
                    item?.let {
                        val mMap: MutableMap<String, String> = mutableMapOf()
                        val contractId = preferenceManager.getStringPref("contract_id", "0")
                        it.parkingIdNumber?.let {
                            mMap.put(
                                "ParkingID", it
                            )
                        }
                        it.aggregatorName?.let {
                            mMap.put(
                                "AggregatorID", it
                            )
                        }
                        mMap.put("api_Parking_detail_status", "Success")
                        if (contractId != null) {
                            mMap["contract_id"] = contractId
                        }

                        Analytics.logEvent(
                            "parking_detail_from_favourites_card_vertical_list",
                            mMap
                        )
                    }
                }
            }

            // This flag (isNoResults) and selectedFavourite tell the detail screen to show a favourite;
            // the detail fragment gets an empty bundle.
            parkingListSharedViewModel.isNoResults = true
            val selectedParking =
                favParkingViewModel.favouritesData!!.favouriteParking[position]
            parkingListSharedViewModel.selectedFavourite = selectedParking
            val bundle = Bundle()
            val detailFragment = ParkingDetailFragment()
            detailFragment.arguments = bundle
            dashboardActivity.replaceOrShowFragment(
                detailFragment, "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.b", false
            )
        }
    }

    override fun onAlertReceived(
        alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?
    ) {
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Clearing the menu after super leaves this screen with no options items, including any that
     * the host added.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clear all menu items
        menu.clear()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_fav_parkings without attaching it to the container; the fragment
        // framework adds the returned root.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_fav_parkings, container, false, null
        )
        binding?.bindModel()

        // The navigator must be set before any request so that results and errors are delivered to
        // this fragment.
        favParkingViewModel.setNavigator(this)
        // Throws when the fragment has no activity; the shared state only exists at activity
        // scope.
        parkingListSharedViewModel =
            ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(ParkingMapState::class.java)

        searchView = binding?.searchView

        // A layout manager is needed before the first adapter arrives; updateList sets a fresh one
        // again each time.
        binding?.itemList?.layoutManager = LinearLayoutManager(context)

        // Records this screen's name with the Evtetra monitoring agent.
        com.evtetra.android.Evtetra.view = "ViewAllFavouriteParkingFragment"

        searchView?.setOnQueryTextListener(SearchQueryListener())

        return binding?.root
    }

    /**
     * Submitting and typing both go through the adapter's filter, and empty text falls back to
     * updateList, which rebuilds the full list.
     */
    inner class SearchQueryListener :

        SearchView.OnQueryTextListener, View.OnFocusChangeListener {
        /**
         * Null or empty input clears the query and restores the full list. Returning false lets
         * SearchView run its default submit action.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            val hasSearchContent =
                query != null && query.isNotEmpty() && query.length > 0
            if (hasSearchContent) {
                searchQuery = query
                adapter?.filter?.filter(searchQuery)
            } else {
                searchQuery = ""
                updateList()
            }
            return false
        }

        /**
         * Filters on each keystroke. When the text becomes empty, the query is reset and the
         * unfiltered adapter is rebuilt. newText is dereferenced with !!, so a null value throws.
         */
        override fun onQueryTextChange(newText: String?): Boolean {
            searchQuery = newText
            adapter?.filter?.filter(newText)
            if (newText!!.isEmpty()) {
                searchQuery = ""
                updateList()
            }
            return true

        }

        /**
         * On losing focus, hides the keyboard using the activity's focused view, or a new View
         * when nothing is focused.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                val hostActivity = requireActivity()
                val imm =
                    hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = hostActivity.currentFocus ?: View(hostActivity)
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer stays on until onFavoritesLoaded or onSaveRemoveError turns it off.
        showShimmer(true)
    }

    /**
     * Drops every view-bound reference so that late callbacks and the static field do not keep the
     * destroyed view alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        instance = null
        binding = null
        searchView = null
        adapter = null
    }

    /**
     * Both dialogs are dismissed and their fields nulled, so the next error or navigation tap can
     * create a fresh dialog.
     */
    override fun onPause() {
        super.onPause()
        if (errorDialog != null && getActivity() != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }

        if (permissionDialog != null && getActivity() != null) {
            permissionDialog?.dismiss()
            permissionDialog = null
        }
    }

    /**
     * Every resume resets the search and reloads. When offline, no request is made and the shimmer
     * stays on, because only a load result or an error turns it off.
     */
    override fun onResume() {
        super.onResume()
        showShimmer(true)
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        // A DialogStateCallbacks wrapping this fragment is added to ListenerRegistry on each
        // resume.
        ListenerRegistry.addListener(DialogStateCallbacks(this))
        if (activity != null && NetworkChecker.SingletonProvider.getInstance(requireActivity())
                ?.isConnected() == true
        ) {
            // The navigator is this fragment, whose showProgress does nothing, so the shimmer is
            // the only visible loading state.
            favParkingViewModel.navigator.showProgress()
            favParkingViewModel.getFavouriteList()
        }
    }

    /**
     * The 0 passed here is the same action value that onSaveRemoveSuccess treats as an
     * unfavourite.
     */
    override fun onFavoriteSelected(parking: ParkingFavoritesResponse.FavoriteParkings) {
        // Call the ViewModel method to save or remove the favorite
        if (parking.parkingIdNumber != null) {
            favParkingViewModel.saveRemoveFavorite(0, parking.parkingIdNumber!!)
        }
    }

    /**
     * Removes the matching favourite from the cached data by parkingIdNumber and rebuilds the
     * list. For example, with cached ids A, B and C and a response for B, the screen then shows A
     * and C.
     */
    override fun onSaveRemoveSuccess(response: SaveRemoveFavoriteResponse) {
        // Check if the response contains the parking data
        response.result.data?.let { data ->
            if (data.parkingIdNumber != null) {
                if (response.result.data?.action == 0) {
                    trackUnfavourite(
                        response.result.data?.parkingIdNumber, "Success"
                    )
                }
                // With no cached favourites there is nothing to remove, so the list is left
                // unchanged.
                if (favParkingViewModel.favouritesData?.favouriteParking?.isEmpty() == false) {
                    // Find the item in your list based on parkingIdNumber
                    val position = favParkingViewModel.favouritesData?.favouriteParking?.find {
                        it.parkingIdNumber == response.result.data?.parkingIdNumber
                    }

                    // Remove it from the list
                    favParkingViewModel.favouritesData?.favouriteParking?.remove(position)
                    updateList()
                }
            }
        }
    }

    override fun onSaveRemoveError(error: ErrorResponse) {
        // A failed favourites load reports here too, so the shimmer is stopped.
        showShimmer(false)
        showError(error)
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * When favourites exist, it shows the search box and list, hides the divider, and builds a new
     * adapter over the full list or over an empty one when a query is active. Otherwise the
     * divider is shown and the list and search box are hidden.
     */
    fun updateList() {
        var list = arrayListOf<ParkingFavoritesResponse.FavoriteParkings>()
        if (favParkingViewModel.favouritesData != null && favParkingViewModel.favouritesData?.favouriteParking?.isEmpty() == false) {
            if (searchQuery!!.isEmpty()) {
                list.addAll(favParkingViewModel.favouritesData?.favouriteParking!!)
            }

            binding?.dividerView?.visibility = View.GONE
            binding?.searchView?.visibility = View.VISIBLE

            binding?.itemList?.visibility = View.VISIBLE
            binding?.itemList?.layoutManager = LinearLayoutManager(context)

            binding?.itemList?.setHasFixedSize(false)
            // The view model's navigator is passed so that adapter taps reach this fragment's
            // onItemAction and onFavoriteSelected.
            adapter = FavouriteParkingAdapter(activity,
                list,
                favParkingViewModel.navigator)
            binding?.itemList?.adapter = adapter
        } else {
            binding?.dividerView?.visibility = View.VISIBLE
            binding?.itemList?.visibility = View.GONE
            binding?.searchView?.visibility = View.GONE
        }

    }

    /**
     * The shimmer always stops, but the cache and the list change only when the response carries
     * data; otherwise the previous list stays on screen.
     */
    override fun onFavoritesLoaded(response: ParkingFavoritesResponse) {
        showShimmer(false)
        if (null != response.result?.data) {
            favParkingViewModel.favouritesData = response.result?.data!!
            updateList()
        }

    }

    /**
     * Reports a failed unfavourite event with an empty parking id, then shows the error dialog.
     */
    override fun onFavoritesError(error: ErrorResponse) {
        trackUnfavourite("", "Mark Unfav operation failed")
        showError(error)
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    /**
     * true starts the animation, shows the placeholder layouts and hides the list; false does the
     * reverse. Both paths look views up through binding, so they do nothing after onDestroyView.
     */
    fun showShimmer(isShow: Boolean) {
        if (isShow) {
            val shimmerLayout: ShimmerFrameLayout? = binding?.layoutTop?.findViewById(
                R.id.shimmerFrameLayout_tutorial
            )
            shimmerLayout?.startShimmer()


            binding?.layoutBottom?.visibility = View.VISIBLE
            binding?.layoutTop?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_bookings)?.visibility =
                View.VISIBLE
            binding?.itemList?.visibility = View.GONE


        } else {
            val shimmerLayout: ShimmerFrameLayout? = binding?.layoutTop?.findViewById(
                R.id.shimmerFrameLayout_tutorial
            )
            shimmerLayout?.stopShimmer()

            binding?.layoutBottom?.visibility = View.GONE
            binding?.layoutTop?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_bookings)?.visibility =
                View.GONE
            binding?.itemList?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the unfavourite analytics event. A null parkingId is left out, while an empty one is
     * still sent, and the status goes under operation_status.
     */
    fun trackUnfavourite(parkingId: String?, status: String) {
        val paramsUnFav = mutableMapOf<String, String>()
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        if (contractId != null) {
            paramsUnFav["contract_id"] = contractId
        }
        if (parkingId != null) {
            paramsUnFav["ParkingID"] = parkingId
        }
        paramsUnFav["operation_status"] = status
        Analytics.logEvent(
            "parking_list_unfavourite_from_favourites_clicked",
            paramsUnFav
        )
    }

    /**
     * Shows at most one dialog at a time, and only while the activity is alive and the first error
     * entry has a title or a message. It reads error.error[0], so an empty error list throws.
     */
    fun showError(error: ErrorResponse) {
        if (!errorShown && errorDialog == null) {
            if (activity != null && !activity?.isFinishing!! && (error.error[0].errorTitle != null || error.error[0].errorMessage != null)) {
                errorDialog = DialogUtils.showOneButtonDialog(requireActivity(),
                    error.error[0].errorTitle,
                    error.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok)) {
                    errorDialog?.dismiss()
                    errorDialog = null
                }
                errorDialog?.show()

            }
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Stores the from/to date-times in the shared view model, first joining the date and time and
     * then passing each through DateTimeUtils.toApiDateTime. The ParkingDateTimeData is set to null when there is no
     * display label.
     */
    fun updateDateTime(from: String?, startTime: String?, to: String?, endTime: String?, date: String?) {
        // Each field first holds the date joined to the 24-hour time and is then replaced by its
        // toApiDateTime form, so the second pair of assignments depends on the first.
        parkingListSharedViewModel.selectedOpeningDateTime = "$from ${DateTimeUtils.to24HourTime(startTime)}"
        parkingListSharedViewModel.selectedClosingDateTime = "$to ${DateTimeUtils.to24HourTime(endTime)}"
        parkingListSharedViewModel.selectedOpeningDateTime = DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedOpeningDateTime)
        parkingListSharedViewModel.selectedClosingDateTime = DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedClosingDateTime)
        // dateTimeData is overwritten on every call, so a null label clears any earlier value
        // rather than keeping it.
        var parkingDateTimeData: ParkingDateTimeData? = null
        if (date != null) {
            // Missing dates or times are stored as empty strings so that the data object can still
            // be built when a label exists.
            parkingDateTimeData = ParkingDateTimeData(from ?: "",
                to ?: "",
                startTime ?: "",
                endTime ?: "",
                date)
        }
        parkingListSharedViewModel.dateTimeData = parkingDateTimeData
    }

    /** Hands the favourite's coordinates to a maps app as a geo URI, as the favourites tab does. */
    private fun calculateAndShowDistance(parking: ParkingFavoritesResponse.FavoriteParkings, activity: FragmentActivity) {
        // Builds "geo:lat,lng" from the coordinates; for latitude 12.5 and longitude 77.6 the URI
        // is geo:12.5,77.6. The caller only reaches this after checking that both are non-null.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + parking.address?.latitude + "," + parking.address?.longitude))
        )
    }
}
