/*
 * Shows the user's favourite parking spots in a horizontal list and sends each card action to a
 * maps prompt, the booking screen or the detail screen. On resume it checks connectivity, shows a
 * shimmer placeholder and asks FavParkingViewModel for the list. The view model answers through
 * the FavoriteListView callbacks, which store the data on the view model and rebuild the adapter.
 * Booking and detail actions write the chosen parking, times or favourite into the activity-scoped
 * ParkingMapState before DashBoardActivity swaps in the next fragment. Error and maps dialogs are
 * kept in fields so only one of each is open, and both are dismissed on pause.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.RecyclerFlipperBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Several overridden hooks have empty bodies; the real work is in the favourites, save/remove and
 * item-action callbacks, which the view model reaches once attachView(this) runs in onCreateView.
 */
class FavouriteListFragment : BaseFragment<RecyclerFlipperBinding, FavParkingViewModel>(),
    FavoriteListView,
    View.OnClickListener, com.dalrafen.suzukiconnect_generation_2.di.Injectable,
    DashBoardActivity.DashBoardCallback {


    /**
     * Also bound into the layout and given this fragment through attachView, so it must be
     * injected before onCreateView runs.
     */
    @Inject
    lateinit var mViewModel: FavParkingViewModel

    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and does
     * nothing once the view is gone.
     */
    private var binding: RecyclerFlipperBinding? = null
    lateinit var dashboardActivity: DashBoardActivity
    var errorDialogShown = false
    /**
     * Non-null while an error dialog is open; showErrorDialog checks it so a second error does not
     * stack another dialog.
     */
    var errorDialog: Dialog? = null
    /**
     * Non-null while the open-in-maps prompt is showing; the Back button and onPause reset it so
     * the prompt can be shown again.
     */
    var permissionDialog: Dialog? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Fetched from an activity-scoped ViewModelProvider, so the values written here are shared
     * with other fragments of the same activity that ask for ParkingMapState.
     */
    private lateinit var parkingListSharedViewModel: ParkingMapState
    /**
     * Read from preferences in onCreateView, with "0" as the default; the analytics code uses
     * contractId!!, so those paths need onCreateView to have run first.
     */
    private var contractId: String? = null
    private val selectionMap = mutableMapOf<String, String>()

    companion object Statics{
        // onDestroyView sets this back to null, so the next getInstance call builds a fresh
        // fragment.
        var instance: FavouriteListFragment?=null

        /** The one favourites page, made with an empty bundle when there is none. */
        @JvmName("obtainInstance") fun getInstance(): FavouriteListFragment =
            instance ?: FavouriteListFragment().apply { arguments = Bundle() }.also { instance = it }
    }
    override fun clearCache() {
        selectionMap.clear()
    }

    override fun showProgress() {
    }

    /**
     * Does nothing when the fragment is detached or offline, and in that case no shimmer is shown
     * and the current view stays as it is.
     */
    fun loadFavouritesIfOnline() {
        if(activity!=null){
            var isNetworkConnected = false
            NetworkChecker.SingletonProvider.getInstance(requireActivity())?.let {
                it.context.apply {
                    val cm =
                        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // If the checker or its isConnected result is null, the flag stays false and
                    // the fetch is skipped.
                    if (NetworkChecker.SingletonProvider.getInstance(this)?.isConnected() != null) {
                        isNetworkConnected = NetworkChecker.SingletonProvider.getInstance(this)?.isConnected()!!
                    }
                }
            }

            if (isNetworkConnected) {
                // The first child is chosen and the shimmer is started before the request;
                // onFavoritesLoaded or the error path turns the shimmer off again.
                binding?.viewFlipper?.displayedChild = 0
                setShimmerVisible(true)
                mViewModel.getFavouriteList()
            }
        }
    }

    override fun hideProgress() {
    }

    fun getViewModel(): FavParkingViewModel = mViewModel

    /**
     * Shows an error only when no dialog is held and the activity is alive. The failure analytics
     * event is logged first, but a dialog appears only if the first error entry has a title or a
     * message.
     */
    private fun showErrorDialog(response: ErrorResponse) {
        if (!errorDialogShown && errorDialog == null && (activity != null && activity?.isFinishing == false)
        ) {
            val eventParams = mutableMapOf<String, String>()
            // Needs contractId to be set, which happens in onCreateView.
            eventParams["contract_id"] = contractId!!
            eventParams["Status"] = "failure"

            Analytics.logEvent("parking_services_unfavourite_from_favourites_clicked",
                eventParams)
            // Only the first error entry is used, and the list must contain at least one entry.
            if (response.error[0].errorTitle != null || response.error[0].errorMessage
                != null
            ) {
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    response.error[0].errorTitle,
                    response.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok)
                ) {
                    // The OK button clears the field before it refetches, so a later error can
                    // open a new dialog; this retry does not start the shimmer.
                    errorDialog?.dismiss()
                    errorDialog = null
                    mViewModel.getFavouriteList()
                }

                errorDialog!!.show()
            }
        }
    }

    /**
     * Null data switches to child 1. Otherwise the data is stored on the view model, and
     * updateFavouritesList chooses the child from whether the list is empty.
     */
    override fun onFavoritesLoaded(result: ParkingFavoritesResponse) {
        setShimmerVisible(false)
        if (result.result?.data != null) {
            binding?.viewFlipper?.displayedChild = 0
            mViewModel.favouritesData = result.result?.data!!
            updateFavouritesList()

        }else{
            binding?.viewFlipper?.displayedChild = 1
        }
    }

    override fun onFavoritesError(result: ErrorResponse) {
        showErrorDialog(result)
    }

    /**
     * Acts only when the response carries a parking id. It logs the success event, then removes
     * the first cached favourite with that id and rebuilds the list. For example, ids [A, B, C]
     * with a response for B leave [A, C] and an adapter with two cards. A removal that empties the
     * list switches to child 1.
     */
    override fun onSaveRemoveSuccess(result: SaveRemoveFavoriteResponse) {
        if (result.result.data != null) {
            result.result.data?.parkingIdNumber?.let {
                val eventParams = mutableMapOf<String, String>()
                eventParams["contract_id"] = contractId!!
                eventParams["Status"] = "Success"
                result.result.data?.parkingIdNumber?.let {
                    eventParams["ParkingID"] = result.result.data?.parkingIdNumber!!
                }

                Analytics.logEvent("parking_services_unfavourite_from_favourites_clicked",
                    eventParams)
                var favouriteToRemove: ParkingFavoritesResponse.FavoriteParkings? = null
                // An empty or missing cached list skips both the search and the rebuild.
                if (!mViewModel.favouritesData?.favouriteParking.isNullOrEmpty()){
                    mViewModel.favouritesData?.favouriteParking?.apply {
                        for (item in this) {
                            if (item.parkingIdNumber == result.result.data?.parkingIdNumber) {
                                favouriteToRemove = item
                                break
                            }
                        }
                    }
                    mViewModel.favouritesData?.favouriteParking?.remove(favouriteToRemove)
                    updateFavouritesList()
                }
            }
        }
    }

    override fun onSaveRemoveError(errorResponse: ErrorResponse) {
        // A failed favourites fetch reports here too, so the shimmer is stopped.
        setShimmerVisible(false)
        showErrorDialog(errorResponse)
    }

    /**
     * The action value picks the branch: 0 opens a maps prompt, 3 opens booking and 4 opens the
     * detail screen, and any other value does nothing. The position indexes
     * favouritesData.favouriteParking, so it must be in range of the list the adapter was built
     * from.
     */
    override fun onItemAction(position: Int, action: Int) {
        if(action==0){
            val eventParams = mutableMapOf<String, String>()
            eventParams["contract_id"] = contractId!!
            // ParkingID is added to the event only when the favourite has an id.
            if(mViewModel.favouritesData!!.favouriteParking!![position].parkingIdNumber!= null)
            {
                eventParams["ParkingID"] = mViewModel.favouritesData!!.favouriteParking!![position].parkingIdNumber!!
            }

            Analytics.logEvent("parking_services_navigate_from_Favourites_clicked",
                eventParams)
            val parking = mViewModel.favouritesData!!.favouriteParking!![position]
            if (parking.address != null) {
                val address = parking.address
                // The prompt needs both coordinates; if either is missing, the navigate action
                // does nothing beyond the analytics event.
                if (address?.latitude != null && address?.longitude != null) {
                    // At most one prompt at a time, and none while the activity is finishing.
                    if (permissionDialog == null && activity != null && !requireActivity().isFinishing) {
                        permissionDialog = DialogUtils.showTwoButtonDialog(
                            requireActivity(),
                            resources.getString(R.string.contact_permission_required_title),
                            resources.getString(R.string.you_will_be_redirected_to),
                            resources.getString(R.string.confirm_txt),
                            {
                                // Builds a geo URI from the two doubles, so latitude 12.5 and
                                // longitude 77.25 give "geo:12.5,77.25".
                                val i = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("geo:" + parking.address?.latitude + "," + parking.address?.longitude)
                                )
                                startActivity(i)
                            },
                            resources.getString(R.string.back)
                        ) {
                            permissionDialog?.dismiss()
                            permissionDialog = null
                        }
                        permissionDialog!!.show()
                    }
                }
            }
        }

        else if(action==3){
            val eventParams = mutableMapOf<String, String>()
            eventParams["contract_id"] = contractId!!
            if(mViewModel.favouritesData!!.favouriteParking!![position].parkingIdNumber!= null)
            {
                eventParams["ParkingID"] = mViewModel.favouritesData!!.favouriteParking!![position].parkingIdNumber!!
            }

            Analytics.logEvent("parking_services_book_from_favourites_clicked",
                eventParams)
            // These values are copied into a new ParkingLocationResponse.Parking below, which the
            // booking screen reads.
            val parkingName: String? = mViewModel.favouritesData?.favouriteParking?.get(position)?.name
            val latitude: Double? = mViewModel.favouritesData?.favouriteParking?.get(position)?.address?.latitude
            val longitude: Double? = mViewModel.favouritesData?.favouriteParking?.get(position)?.address?.longitude
            val parkingIdNumber: String? = mViewModel.favouritesData?.favouriteParking?.get(position)?.parkingIdNumber
            val aggregatorId: String? = mViewModel.favouritesData?.favouriteParking?.get(position)?.aggregatorId
            val aggregatorName: String? = mViewModel.favouritesData?.favouriteParking?.get(position)?.aggregatorName

            // Start is the current time rounded up by roundUpToSlot, and end is the same for one
            // hour later. Both are compared as exact strings with eveningTimes, so roundUpToSlot
            // must return text in the same form as those entries.
            val startTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime())
            val endTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())

            // start time falls in the last hour of the day
            val eveningTimes = listOf(*arrayOf("11:00 PM", "11:15 PM", "11:30 PM", "11:45 PM"))

            // For a start in one of the four late slots, the end time is paired with the next
            // day's date from nextDay instead of today's date.
            if(eveningTimes.contains(startTime)){
                val todayDate = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
                val formattedTodayDate = DateTimeUtils.nextDay(todayDate, "dd/MM/yyyy")
                val formattedEndTime = endTime.uppercase()

                // Layout is "<today>,<START> - <next day>,<END>", with both times upper-cased.
                val formattedDate = todayDate +","+ startTime.uppercase() +" - "+formattedTodayDate+","+formattedEndTime

                updateDateTimeParams(
                    DateTimeUtils.todayDate(),
                    startTime,
                    DateTimeUtils.toApiDate(formattedTodayDate),
                    endTime, formattedDate
                )
            }
            else{
                // Fills the resource pattern with the two upper-cased times; this is null if the
                // activity is gone, and updateDateTimeParams then clears dateTimeData.
                val formattedDate = activity?.resources?.getString(R.string.today_one_hour_date_time_pattern)?.let {
                    String.format(
                        it, startTime.uppercase(), endTime.uppercase())
                }
                updateDateTimeParams(
                    DateTimeUtils.todayDate(),
                    startTime,
                    DateTimeUtils.todayDate(),
                    endTime,
                    formattedDate
                )
            }
            val selectedParking = ParkingLocationResponse.Parking()
            // These writes use ?., so the coordinates are stored only if a newly built Parking
            // already has an address object.
            selectedParking.address?.longitude = longitude
            selectedParking.address?.latitude = latitude
            selectedParking.name = parkingName
            selectedParking.parkingIdNumber = parkingIdNumber
            selectedParking.aggregatorName = aggregatorName
            // toInt throws on non-numeric text, so aggregatorId must be numeric or null.
            selectedParking.aggregatorId = aggregatorId?.toInt()

            // Written before the fragment swap so the booking screen finds it in the shared state.
            parkingListSharedViewModel.selectedParking = selectedParking

            val bookingWindowFragment = BookingWindowFragment.newInstance()
            val bundle = Bundle()
            // The booking window gets the argument "type" = "favouriteCard".
            bundle.putString("type","favouriteCard")
            bookingWindowFragment.arguments = bundle
            dashboardActivity.replaceFragment(
                bookingWindowFragment,
                BookingWindowFragment::class.java.name,
                false
            )
        }

        else if(action==4)
        {
            val eventParams = mutableMapOf<String, String>()

            eventParams["contract_id"] = contractId!!
            if(mViewModel.favouritesData!!.favouriteParking!![position].parkingIdNumber!= null)
            {
                eventParams["ParkingID"] = mViewModel.favouritesData!!.favouriteParking!![position].parkingIdNumber!!
            }

            Analytics.logEvent("parking_services_favourites_card_clicked",
                eventParams)
            // Opens the detail screen only when the cached data and the item at this position
            // exist, after storing the favourite and isNoResults in the shared state.
            if( mViewModel.favouritesData != null &&
                mViewModel.favouritesData?.favouriteParking?.get(position) != null){
                parkingListSharedViewModel.isNoResults = true
                val selectedFavourite = mViewModel.favouritesData?.favouriteParking?.get(position)
                parkingListSharedViewModel.selectedFavourite = selectedFavourite!!
                val args = Bundle()
                val parkingDetailFragment =
                    ParkingDetailFragment()
                parkingDetailFragment.arguments = args
                dashboardActivity
                    .replaceFragment(
                        parkingDetailFragment,
                        ParkingDetailFragment::class.java.name,
                        false
                    )

            }
        }
    }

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
     * The shimmer and its container are always shown or hidden together, and the item list always
     * gets the opposite visibility.
     */
    fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding?.contentView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)
                ?.startShimmer()
            binding?.containerLayout?.visibility = View.VISIBLE
            binding?.contentView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)?.visibility =
                View.VISIBLE
            binding?.itemList?.visibility = View.GONE

        } else {
            binding?.contentView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)
                ?.stopShimmer()
            binding?.containerLayout?.visibility = View.GONE
            binding?.contentView?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout_service)?.visibility =
                View.GONE
            binding?.itemList?.visibility = View.VISIBLE

        }
    }

    /**
     * Converts the two 12-hour slot times with to24HourTime and joins each with its date. It
     * normalises both with toApiDateTime and stores them as the shared opening and closing
     * date-times. The raw values go into ParkingDateTimeData only when formattedDate is present.
     */
    private fun updateDateTimeParams(
        startDate: String,
        startTime: String,
        endDate: String,
        endTime: String,
        formattedDate: String?
    ) {
        val formattedStartTime = DateTimeUtils.to24HourTime(startTime)
        val formattedEndTime = DateTimeUtils.to24HourTime(endTime)
        val dateMsg = ("startDate = $startDate, endDate = $endDate" + ", formattedStartTime : "
                + formattedStartTime + " , formattedEndTime : " + formattedEndTime)
        // Date and time are joined with a single space, for example "<startDate>
        // <formattedStartTime>", before being normalised by DateTimeUtils.toApiDateTime. Both fields must be non-null at
        // this point for the "!!" below.
        parkingListSharedViewModel.selectedOpeningDateTime = "$startDate $formattedStartTime"
        parkingListSharedViewModel.selectedClosingDateTime = "$endDate $formattedEndTime"
        parkingListSharedViewModel.selectedOpeningDateTime = DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedOpeningDateTime!!)
        parkingListSharedViewModel.selectedClosingDateTime = DateTimeUtils.toApiDateTime(parkingListSharedViewModel.selectedClosingDateTime!!)
        // A null formattedDate stores null, which overwrites any dateTimeData left from an earlier
        // booking.
        var data: ParkingDateTimeData? = null
        if (formattedDate != null) {
            data = ParkingDateTimeData(
                startDate, endDate, startTime, endTime, formattedDate
            )
        }
        parkingListSharedViewModel.dateTimeData = data
    }

    /**
     * A non-empty list sets isFavouriteLiveData true, shows child 0 and installs a new horizontal
     * layout manager and a new adapter on every call. A missing or empty list sets it false and
     * shows child 1.
     */
    private fun updateFavouritesList() {
        if (mViewModel.favouritesData != null
            && !mViewModel.favouritesData?.favouriteParking.isNullOrEmpty()
        ) {
            parkingListSharedViewModel.isFavouriteLiveData.value=true
            binding?.viewFlipper?.displayedChild = 0
            recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView?.setHasFixedSize(false)
            // Card callbacks from the adapter go to mViewModel.navigator cast to FavoriteListView;
            // the cast throws if the navigator is not one.
            val itemListAdapter =
                FavoriteParkingAdapter(
                    activity,
                    mViewModel.favouritesData?.favouriteParking,
                    mViewModel.navigator as FavoriteListView
                )
            recyclerView?.adapter = itemListAdapter
            val size = mViewModel.favouritesData?.favouriteParking?.size
        }
        else{
            parkingListSharedViewModel.isFavouriteLiveData.value=false
            binding?.viewFlipper?.displayedChild = 1
        }
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // DashBoardActivity.
        dashboardActivity = context as DashBoardActivity
    }

    /**
     * Order matters here: the view model is attached before any callback can arrive, and the
     * shared state must exist before its LiveData is observed. Without an activity this throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_services, container, false)
        binding?.viewModel = mViewModel

        mViewModel.attachView(this)
        parkingListSharedViewModel = activity?.let {
            ViewModelProvider(it).get(ParkingMapState::class.java)
        } ?: throw Exception("Invalid Activity")

        // Later analytics calls rely on this value with !!.
        contractId = preferenceManager.getString("contract_id", "0")
        recyclerView = binding?.itemList

        // When the shared state flags empty, the resume steps run again, which registers a
        // listener and reloads if online. Observing with viewLifecycleOwner stops this once the
        // view is destroyed.
        parkingListSharedViewModel.isEmptyLiveData.observe(viewLifecycleOwner) {
            if (it == true){
                onResume()
            }
        }
        return binding?.root
    }

    /**
     * Clears the view references and the static instance so the next getInstance call does not
     * reuse this fragment, and empties selectionMap.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        recyclerView = null
        instance = null
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        // Open dialogs are dismissed and their fields cleared, so each can be shown again after
        // resume.
        if (errorDialog != null && activity != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        if (permissionDialog != null && activity != null) {
            permissionDialog?.dismiss()
            permissionDialog = null
        }
        // Reset to false so that, when the observer becomes active again, LiveData does not
        // deliver a stale true and re-enter onResume.
        parkingListSharedViewModel.isEmptyLiveData.value = false
    }

    override fun onResume() {
        super.onResume()
        // A new FavouriteListDialogCallback is registered on each resume, before the list is
        // loaded.
        ListenerRegistry.addListener(FavouriteListDialogCallback(this))
        loadFavouritesIfOnline()
    }

    override fun onDismiss() {

    }

    /**
     * Requests removal only for a favourite with an id, passing 0 with that id; the result comes
     * back through onSaveRemoveSuccess or onSaveRemoveError.
     */
    override fun onFavoriteSelected(parkings: ParkingFavoritesResponse.FavoriteParkings) {
        if (parkings.parkingIdNumber != null) {
            mViewModel.saveRemoveFavorite(0, parkings.parkingIdNumber!!)
        }
    }
}
