/*
 * Runs the parking booking screen: it shows the chosen parking, the time window, a strip of
 * vehicles to pick from and the fee breakdown, and it hands a confirmed booking on to the payment
 * screen. Shared state lives in two places: the activity-scoped ParkingMapState (selected parking,
 * time window, primary vehicle, vehicle list) and the injected BookingWindowViewModel (current
 * vehicle, selectedIndex, parking details). Each onResume asks the view model for booking details,
 * and onDetailsLoaded fills the prices, orders the vehicles and posts them to the LiveData that
 * rebuilds the strip. The action button starts pre-pay; its success starts payment initiation, and
 * that success adds ParkingPaymentFragment. Confirming a new time window or a vehicle switch calls
 * onResume again, so the details are fetched afresh.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay.PrePayResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.ContentListBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.ParkingPaymentFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingDateTimeFilterDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.BookingWindowViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Serves as the BookingView navigator for the view model and the click listener for its own views
 * and for the shared header's back button. It is also a dashboard callback and the vehicle strip's
 * click listener.
 */
class BookingWindowFragment : BaseFragment<ContentListBinding2, BookingWindowViewModel>(), BookingView,
    View.OnClickListener, DashBoardActivity.DashBoardCallback, VehicleClickListener {
    /**
     * Amount sent with the initiate-payment request. onDetailsLoaded sets it from data.totalCost,
     * or to 0 when the response has none, so a pre-pay that runs before any details load sends 0.
     */
    private var totalCost: Int = 0
    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; a caller that needs bookingType
         * must put a "type" string into it.
         */
        fun newInstance(): BookingWindowFragment {
            val args = Bundle()
            val fragment = BookingWindowFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * Kept in the companion, so the binding and the booking dialog are shared by every
         * instance of this fragment. onDestroyView clears the binding and onPause clears the
         * dialog.
         */
        var fragmentBinding: ContentListBinding2? = null
        var bookingDialog: Dialog? = null

    }

    /**
     * Fixed language and currency codes placed into every InitiatePaymentRequest built in
     * onPrePaySucceeded.
     */
    private val language: String = "EN"
    private val currency: String = "INR"
    var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * Filled by AndroidSupportInjection in onAttach, so it must not be used before that call.
     */
    @Inject
    lateinit var mViewModel: BookingWindowViewModel
    /**
     * Supplies the stored "contract_id" used in every analytics event and in ordering the vehicle
     * list; "0" is passed as the default when nothing is stored.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    private lateinit var dashboardActivity: DashBoardActivity
    var vehicleAdapter: VehicleListAdapter? = null
    /**
     * Activity-scoped state shared with the map screen. It is fetched in onCreateView, so it is
     * null until the view exists.
     */
    var mapViewModel: ParkingMapState? = null
    /**
     * Set from the "type" argument. The substrings it contains choose the analytics event logged
     * in onDetailsLoaded.
     */
    lateinit var bookingType: String
    /**
     * Non-null while an error dialog is open; showError opens a new one only when this is null.
     */
    var errorDialog: Dialog? = null



    // Create the OnBackPressedCallback
    private val backCallback = object : OnBackPressedCallback(true) {
        // Enabled from creation, so while this fragment is started a system back press logs the
        // back event and pops this fragment instead of getting the default handling. The header
        // back button in onClick does the same.
        override fun handleOnBackPressed() {
            // Handle back press for booking screen
            val eventParams = LinkedHashMap<String, String>()
            // The stored contract id, or "0", is always logged. The parking id is logged only when
            // the map state holds a selected parking that has an id.
            preferenceManager.getStringPref("contract_id", "0")
                ?.let { eventParams.put("contract_id", it) }
            if (mapViewModel?.selectedParking?.parkingIdNumber != null)
                eventParams.put(
                    "ParkingID",
                    mapViewModel?.selectedParking?.parkingIdNumber!!
                )
            Analytics.logEvent("booking_window_back_clicked",
                eventParams)

            clearBookingAndPop()
        }
    }

    /**
     * Injection runs before super.onAttach so the injected fields are ready. The host must be a
     * DashBoardActivity, since the cast throws for any other context. setupToolbar runs here and
     * again in every onResume, so the shared header is reapplied whenever the screen returns.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        setupToolbar()
    }

    /**
     * Builds the view, links it to the shared map state, restores or defaults the time-window text
     * and wires the clicks. Booking details are not fetched here; onResume fetches them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Required for onCreateOptionsMenu below to be called.
        setHasOptionsMenu(true)
        fragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_booking_window, container, false)
        fragmentBinding?.executePendingBindings()
        // Registers this fragment as the navigator, so the view model can report back through the
        // BookingView overrides such as onDetailsLoaded and onPrePaySucceeded.
        mViewModel.setNavigator(this)
        // run returns the result of observe, so the elvis throw below fires only when no activity
        // is attached.
        activity?.run {
            // Scoped to the activity, so this screen sees the parking, time window and vehicles
            // that were chosen on the map screen.
            mapViewModel = ViewModelProvider(this).get(ParkingMapState::class.java)
            // Every new vehicle list, including the one onDetailsLoaded posts, builds a fresh
            // adapter, highlights the current vehicle and scrolls to the remembered position. With
            // selectedIndex 1 the vehicle from a confirmed switch is highlighted; otherwise the
            // map's primary vehicle is.
            mapViewModel!!.vehicleListLiveData.observe(
                this@BookingWindowFragment,
                Observer { vehicleList ->
                    if (activity != null) {
                        vehicleAdapter = VehicleListAdapter(activity, this@BookingWindowFragment, 0)
                        vehicleAdapter!!.vehicleList = vehicleList
                        if (mViewModel.selectedIndex == 1) {
                            mViewModel.vehicleDetails?.let {
                                vehicleAdapter?.setSelectedVehicleData(
                                    it,
                                    4
                                )
                            }
                        } else {
                            mapViewModel?.primaryVehicle?.let {
                                vehicleAdapter?.setSelectedVehicleData(
                                    it,
                                    4
                                )
                            }
                        }
                        // The strip scrolls horizontally, and its layout manager is replaced along
                        // with the adapter on each emission.
                        val linearLayoutManager = LinearLayoutManager(activity)
                        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        fragmentBinding?.itemsRecycler?.layoutManager = linearLayoutManager
                        fragmentBinding?.itemsRecycler?.adapter = vehicleAdapter
                        mapViewModel?.selectedVehiclePosition?.let {
                            fragmentBinding?.itemsRecycler
                                ?.scrollToPosition(it)
                        }
                    }
                })
        } ?: throw Exception("Invalid Activity")

            // A window confirmed earlier through onBookingConfirmed is shown again. Otherwise the
            // text defaults to a window from now until one hour later.
            if(mapViewModel?.dateTimeData!=null) {
                fragmentBinding?.dateText?.text = mapViewModel?.dateTimeData?.bottomViewText
                // The date and the upper-cased time are joined with a space. For example, a
                // startTime of "10:30 am" gives "<fromDate> 10:30 AM", and that string is what
                // goes to DateTimeUtils.minutesBetween.
                val fromDateTime = mapViewModel?.dateTimeData?.fromDate + " " + mapViewModel?.dateTimeData?.startTime?.uppercase(Locale.getDefault())
                val toDateTime = mapViewModel?.dateTimeData?.toDate + " " + mapViewModel?.dateTimeData?.endTime?.uppercase(Locale.getDefault())
                val durationInHours = DateTimeUtils.minutesBetween(fromDateTime, toDateTime)
                // A null result from minutesBetween leaves the subtitle text unchanged.
                if (durationInHours != null) {
                    if (activity != null){
                        fragmentBinding?.subtitleText?.let {
                            // for_hour_count is a format string whose placeholder receives the
                            // text returned by formatHoursAndMinutes.
                            val textFormat = activity!!.resources.getString(R.string.for_hour_count)
                            val hourstext = DateTimeUtils.formatHoursAndMinutes(activity!!, durationInHours)
                            it.text  = String.format(textFormat, hourstext)
                        }
                    }
                }
            } else {
                // Built from the current clock rather than from stored state. At 10:15 AM it shows
                // "Today, 10:15 AM - 11:15 AM".
                fragmentBinding?.dateText?.let { dateText ->
                    val calendar = Calendar.getInstance()
                    val startTime = SimpleDateFormat("hh:mm a", Locale.US).format(calendar.time)
                        .uppercase(Locale.getDefault())
                    // Default end time is one hour from now
                    val stopCalendar = Calendar.getInstance()
                    stopCalendar.add(Calendar.HOUR, 1)
                    val stopTime = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(stopCalendar.time)
                        .uppercase(Locale.getDefault())
                    dateText.text = "Today, $startTime - $stopTime"
                }

                // The default duration is computed from DateTimeUtils' own today, current-time and
                // plus-one-hour values, not from the text set above.
                val dateTimeStart = DateTimeUtils.todayDate() + " " +
                    DateTimeUtils.currentTime().uppercase(Locale.getDefault())
                val todayDate = DateTimeUtils.todayDate()
                val stopTime = DateTimeUtils.currentTimePlusOneHour().uppercase(Locale.getDefault())
                val dateTimeEnd = "$todayDate $stopTime"
                val durationInHours = DateTimeUtils.minutesBetween(dateTimeStart, dateTimeEnd)
                if (durationInHours != null) {
                    if (activity != null) {
                        fragmentBinding?.subtitleText?.let { hr_text ->
                            activity?.let { activity ->
                                val textFormat = activity.resources.getString(R.string.for_hour_count)
                                val hourstext = DateTimeUtils.formatHoursAndMinutes(activity, durationInHours)
                                hr_text.text = String.format(textFormat, hourstext)
                            }
                        }
                    }
                }
            }

        // Tied to this fragment's lifecycle: the callback gets back presses only while the
        // fragment is at least started, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        arguments?.getString("type")?.let {
            bookingType = it
        }
        // Each new view starts from the map's primary vehicle; onDetailsLoaded may replace it
        // later.
        mViewModel.vehicleDetails = mapViewModel?.primaryVehicle
        // The title keeps the layout's own text when no parking is selected or the parking has no
        // name.
        if(mapViewModel?.selectedParking!=null && !mapViewModel?.selectedParking?.name.isNullOrEmpty()){
            fragmentBinding?.titleText?.text  = mapViewModel?.selectedParking?.name
        }

        // All of these views report to onClick, which tells them apart by id.
        fragmentBinding?.actionsLayout?.setOnClickListener(this)
        fragmentBinding?.headerLayout?.setOnClickListener(this)
        fragmentBinding?.paymentInfoView?.setOnClickListener(this)
        fragmentBinding?.iconStart?.setOnClickListener(this)
        fragmentBinding?.actionButton?.setOnClickListener(this)
        fragmentBinding?.iconEnd?.setOnClickListener(this)
        // The three included fee rows share the same item and price TextView ids, so each label is
        // looked up inside its own container. onDetailsLoaded writes the matching prices into the
        // same containers.
        fragmentBinding?.overlayView?.findViewById<TextView>(R.id.tv_payment_item)?.text = "Parking Fee"
        fragmentBinding?.dividerTop?.findViewById<TextView>(R.id.tv_payment_item)?.text = "Convenience Fee"
        fragmentBinding?.emptyView?.findViewById<TextView>(R.id.tv_payment_item)?.text = "Tax"
        fragmentBinding?.statusText?.text = "Total."
        return fragmentBinding?.root
    }

    /**
     * Runs on every return to the screen and is also called directly after a confirmed vehicle
     * switch or a new time window. Each time it re-registers the dashboard listener, reapplies the
     * highlight and fetches the details again.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        // selectedIndex 0 means the map's primary vehicle is current; 1 means a switch was
        // confirmed in onVehicleClicked.
        if(mViewModel.selectedIndex==0){
            mapViewModel?.primaryVehicle?.let { vehicleAdapter?.setSelectedVehicleData(it, 4) }

        } else {
            mViewModel.vehicleDetails?.let { vehicleAdapter?.setSelectedVehicleData(it, 4) }
        }
        if (mapViewModel != null){
            // A FavoriteParkings object carries the selected parking's id, name, coordinates and
            // aggregator into fetchBookingDetails, together with the chosen opening and closing
            // times and the contract id.
            val favoriteParking = ParkingFavoritesResponse.FavoriteParkings()
            favoriteParking.parkingIdNumber = mapViewModel?.selectedParking?.parkingIdNumber
            favoriteParking.name = mapViewModel?.selectedParking?.name
            // Because of the safe calls, coordinates are copied only when the new FavoriteParkings
            // already holds an address object.
            favoriteParking.address?.latitude = mapViewModel?.selectedParking?.address?.latitude
            favoriteParking.address?.longitude = mapViewModel?.selectedParking?.address?.longitude
            favoriteParking.aggregatorName = mapViewModel?.selectedParking?.aggregatorName
            mViewModel.fetchBookingDetails(favoriteParking, mapViewModel?.selectedOpeningDateTime,
                mapViewModel?.selectedClosingDateTime, mViewModel.getContractID())
        }
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Pairs with addListener in onResume. Both dialogs are dismissed and nulled so none stays open
     * on a paused screen, and the null checks in showError, onVehicleClicked and onDetailsLoaded
     * let a fresh one open later.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        if (errorDialog != null && activity != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        if (bookingDialog != null && activity != null) {
            bookingDialog?.dismiss()
            bookingDialog = null
        }
    }

    /**
     * Views are matched by id. The back TextView sits in the activity's shared header and reaches
     * this method because setupToolbar makes this fragment its listener.
     */
    override fun onClick(v: View?) {
        if (v?.id == fragmentBinding?.actionButton?.id)
        {
            // Pre-pay sends the stored parking details, the chosen window, the current vehicle and
            // that vehicle's contract id. Without the map state nothing is sent.
            if (mapViewModel != null){
                mViewModel.run {
                    fetchPrePayRequest(parkingDetails, mapViewModel?.selectedOpeningDateTime, mapViewModel?.selectedClosingDateTime,
                        vehicleDetails, mapViewModel?.selectedParking, vehicleDetails?.CONTRACT_ID)
                }
            }
        }
         else if (v?.id == fragmentBinding?.iconEnd?.id) {
            showDateTimeFilterDialog()
        } else if (v?.id == fragmentBinding?.paymentInfoView?.id) {
            showInfoDialog()
        } else if (v?.id == fragmentBinding?.iconStart?.id) {
            showInfoDialog()
        } else if (v?.id == fragmentBinding?.headerLayout?.id) {

        } else if (v?.id == fragmentBinding?.actionsLayout?.id) {
            showDateTimeFilterDialog()

        } else if (v?.id == DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.id) {
            // Performs the same logging and pop as the system back callback, for taps on the
            // header's back view.
            val eventParams = LinkedHashMap<String, String>()
            preferenceManager.getStringPref("contract_id", "0")
                ?.let { eventParams.put("contract_id", it) }
            if (mapViewModel?.selectedParking?.parkingIdNumber != null)
                eventParams.put(
                    "ParkingID",
                    mapViewModel?.selectedParking?.parkingIdNumber!!
                )
            Analytics.logEvent("booking_window_back_clicked",
                eventParams)
            clearBookingAndPop()
        }
    }
    /**
     * Resets the vehicle choice before popping, so any later use of this view model starts from
     * the map's primary vehicle rather than from this screen's switch.
     */
    fun clearBookingAndPop() {
        // Clear data
        mViewModel.vehicleDetails = null
        mViewModel.selectedIndex = 0

        // Pops backStack
        activity?.supportFragmentManager?.popBackStack()
    }
    /**
     * Puts the parking title back into the shared header and keeps the bottom navigation hidden.
     * It runs on detach and on destroy, so the header is restored once this screen leaves.
     */
    fun resetDashboardHeader(){
        dashboardActivity.showTitleLayout(dashboardActivity.getString(R.string.parking_title))
        dashboardActivity.bottomNavigation?.visibility  = View.GONE
        dashboardActivity.headerView?.let { header ->
            val screenTitle = header.findViewById<TextView>(R.id.screen_title)
            val params = activity?.let {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    horizontalBias  = 0f
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                    val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    wm.defaultDisplay.getMetrics(displayMetrics)

                    val displayWidth = displayMetrics.widthPixels
                    // horizontalBias 0 with both ends constrained pins the title to the start
                    // edge. On a 1080-pixel-wide display the margin is 135 pixels.
                    val marginStart = (displayWidth * 0.125).toInt() // 12.5% of display width

                    setMargins(marginStart, 0, 0, 0)
                }
            }
            screenTitle.layoutParams = params
        }
    }
    /**
     * Styles the shared header for this screen. It places the title at the left with the same
     * 12.5% margin as resetDashboardHeader plus a top constraint, shows the booking title, hides
     * the vehicle details and bottom navigation, and routes the back view to onClick.
     */
    fun setupToolbar() {

        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
            val params = activity?.let {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    horizontalBias  = 0f
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID

                    val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    wm.defaultDisplay.getMetrics(displayMetrics)

                    val displayWidth = displayMetrics.widthPixels
                    val marginStart = (displayWidth * 0.125).toInt() // 12.5% of display width

                    setMargins(marginStart, 0, 0, 0)
                }
            }
            layoutParams = params
        }
        activity?.let {
            it.resources?.getString(R.string.booking_window_title)?.let { it1 ->
                dashboardActivity.configureHeader(
                    it1
                )
            }
        }

        dashboardActivity.headerView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility  = View.GONE
        dashboardActivity.bottomNavigation?.visibility  = View.GONE
        val textView: TextView? =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
        // setOnClickListener replaces any earlier listener on the shared back view, so onClick
        // receives its taps after this call.
        textView?.setOnClickListener(this)

    }

    /**
     * Clearing the companion binding means later callbacks, which all reach views through safe
     * calls on fragmentBinding, skip their view updates once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
        vehicleAdapter = null
    }

    /**
     * Shows at most one error dialog at a time, and none while the activity is finishing. Only the
     * first entry of response.error is used, and nothing is shown when that entry has neither a
     * title nor a message. Pressing OK clears the dialog and calls onRetry.
     */
    fun showError(response: ErrorResponse) {
        if (errorDialog == null && activity != null && !activity!!.isFinishing) {
            if (response.error[0].errorTitle != null || response.error[0].errorMessage != null) {
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity!!, response.error[0].errorTitle,
                    response.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok),
                    View.OnClickListener {
                        errorDialog?.dismiss()
                        errorDialog = null
                        onRetry()
                    }
                )
                errorDialog!!.show()
            }
        }
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Shows progress with the shared loading text; hideLoading above dismisses it.
     */
    override fun showLoading() {
        val progressMessage = resources.getString(R.string.progress_loading_text)
        showProgress(progressMessage)
    }

    /**
     * Restores the dashboard header before telling the activity's listener, with a fixed tag
     * string, that this fragment has detached.
     */
    override fun onDetach() {
        super.onDetach()
        resetDashboardHeader()
        listener?.onFragmentDetached("com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.a")
    }
    /**
     * Resets the same view model fields as clearBookingAndPop, so a confirmed vehicle switch is
     * cleared however the fragment is destroyed.
     */
    override fun onDestroy() {
        resetDashboardHeader()
        mViewModel.vehicleDetails = null
        mViewModel.selectedIndex = 0
        super.onDestroy()
    }

    /**
     * The dashboard notification and alert callbacks are accepted but do nothing on this screen.
     */
    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {}

    /**
     * Called after the error dialog's OK is pressed; the body is empty, so no request is repeated.
     */
    override fun onRetry() {

    }

    /**
     * Hides every listed action except action_blank. Each findItem result is used without a null
     * check, so every one of these ids must exist in the menu the activity inflates.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
    }
    override  fun onDismiss() {

    }

    /**
     * Logs the tap with whichever of contract id, parking id, brand code and VRN are present. A
     * confirmation prompt appears only when the tapped vehicle's CONTRACT_ID differs from the
     * current vehicle's; tapping the current vehicle only logs.
     */
    override fun onVehicleClicked(
        vehicleData: SettingVehicleData.VehicleDetails,
        clickedPosition: Int?
    ) {
        val eventParams = LinkedHashMap<String, String>()
        preferenceManager.getStringPref("contract_id", "0")
            ?.let { eventParams.put("contract_id", it) }
        if (mapViewModel?.selectedParking?.parkingIdNumber != null)
            eventParams.put(
                "ParkingID",
                mapViewModel?.selectedParking?.parkingIdNumber!!
            )
        if (vehicleData.brandCode!=null)
            eventParams.put(
                "vehicleName",
                vehicleData.brandCode!!
            )
        if (vehicleData.VRN!=null)
            eventParams.put(
                "vehicleNumber",
                vehicleData.VRN!!
            )
        Analytics.logEvent("booking_window_vehicle_selected",
            eventParams)
        if(mViewModel.vehicleDetails?.CONTRACT_ID != vehicleData.CONTRACT_ID) {
            // The highlight moves before the user answers. The next onResume reapplies the
            // highlight according to selectedIndex.
            vehicleAdapter?.setSelectedVehicleData(
                vehicleData,
                4
            )
            // Any open booking dialog, such as the unavailability notice, is closed first so the
            // switch prompt can take its place.
            if (bookingDialog != null && activity != null) {
                bookingDialog?.dismiss()
                bookingDialog = null
            }
            if(bookingDialog == null && activity!=null && !activity!!.isFinishing){
                bookingDialog = DialogUtils.showTwoButtonDialog(
                    activity!!, resources.getString(R.string.switch_vehicle_txt),
                    resources.getString(R.string.switch_vehicle_msg),
                    resources.getString(R.string.switch_vehicle_txt_continue), View.OnClickListener {
                        // Continue stores the tapped vehicle, marks the switch with selectedIndex
                        // 1 and calls onResume, so the details are fetched for that vehicle. The
                        // "change" button only closes the prompt.
                        bookingDialog?.dismiss()
                        bookingDialog = null
                        mViewModel.vehicleDetails = vehicleData
                        mViewModel.selectedIndex = 1
                        onResume()
                    }, resources.getString(R.string.change), View.OnClickListener {
                        bookingDialog?.dismiss()
                        bookingDialog = null
                    })
                // Cancelling, including a touch outside the dialog, goes to BookingCancelListener.
                bookingDialog!!.setOnCancelListener(BookingCancelListener(this))
                bookingDialog?.setCanceledOnTouchOutside(true)
                bookingDialog?.show()
            }
        }
    }

    /**
     * The filter dialog receives the view model's navigator, which is this fragment once
     * onCreateView has run. Because it is not cancelable, it must be closed through its own
     * controls.
     */
    fun showDateTimeFilterDialog() {
        val filter = ParkingDateTimeFilterDialog(null, mViewModel.getNavigator())
        filter.isCancelable = false
        activity?.run {
            val fm = supportFragmentManager
            filter.show(fm, filter.tag)
        }

    }

    /**
     * Both the payment info row and iconStart open this non-cancelable sheet.
     */
    fun showInfoDialog() {
        val infoSheet = PaymentOptionsSheet()
        infoSheet.isCancelable = false
        activity?.run {
            val fm = supportFragmentManager
            infoSheet.show(fm, infoSheet.tag)
        }
    }


    /**
     * Acts only when the response carries data. It logs the entry-point event, keeps the response
     * for pre-pay, rebuilds and orders the vehicle list, fills the fee rows and sets the action
     * button from the slot status.
     */
    override fun onDetailsLoaded(response: ParkingDetailsResponseV2) {
        if (response?.result?.data != null) {
          // Branch order matters because matching is by substring. "bookingList" also contains
          // "booking", so the rebook branch excludes it; a type of "bookingList" therefore skips
          // the third branch and logs booking_window_from_bookings_list_rebook. A type that
          // matches none of the names logs nothing.
          if(bookingType.contains("favouriteCard")){
              val eventParams = LinkedHashMap<String, String>()
              preferenceManager.getStringPref("contract_id", "0")?.let {
                  eventParams.put("contract_id",
                      it
                  )
              }
              eventParams.put("Status", "Success")
              if (response?.result?.data?.parkingIdNumber != null)
                  eventParams.put("ParkingID", response?.result?.data?.parkingIdNumber!!)
              Analytics.logEvent("booking_window_from_fav_card_book",
                  eventParams)
          } else if(bookingType.contains("favouriteList")){
              val eventParams = LinkedHashMap<String, String>()
              preferenceManager.getStringPref("contract_id", "0")?.let {
                  eventParams.put("contract_id",
                      it
                  )
              }
              eventParams.put("Status", "Success")
              if (response?.result?.data?.parkingIdNumber != null)
                  eventParams.put("ParkingID", response?.result?.data?.parkingIdNumber!!)
              Analytics.logEvent("booking_window_from_fav_list_book",
                  eventParams)
          }
            else if(bookingType.contains("booking") && !bookingType.contains("bookingList")){
              val eventParams = LinkedHashMap<String, String>()
              preferenceManager.getStringPref("contract_id", "0")?.let {
                  eventParams.put("contract_id",
                      it
                  )
                  eventParams.put("Status", "Success")
              }
              eventParams.put("ParkingID", response?.result?.data!!.parkingIdNumber!!)
              Analytics.logEvent("booking_window_from_bookings_rebook",
                  eventParams)
          } else if(bookingType.contains("bookingList")){
              val eventParams = LinkedHashMap<String, String>()
              preferenceManager.getStringPref("contract_id", "0")?.let {
                  eventParams.put("contract_id",
                      it
                  )
              }
              if (response?.result?.data?.parkingIdNumber != null)
              eventParams.put("ParkingID", response?.result?.data?.parkingIdNumber!!)
              eventParams.put("Status", "Success")
              Analytics.logEvent("booking_window_from_bookings_list_rebook",
                  eventParams)
          }
          else if(bookingType.contains("mapCard")){
              val eventParams = LinkedHashMap<String, String>()
              preferenceManager.getStringPref("contract_id", "0")?.let {
                  eventParams.put("contract_id",
                      it
                  )
              }
              eventParams.put("Status", "Success")
              if (response?.result?.data?.parkingIdNumber != null)
                  eventParams.put("ParkingID", response?.result?.data?.parkingIdNumber!!)
              Analytics.logEvent("booking_window_from_map_card_book_now",
                  eventParams)
          }
          else if(bookingType.contains("mapList")){
              val eventParams = LinkedHashMap<String, String>()
              preferenceManager.getStringPref("contract_id", "0")?.let {
                  eventParams.put("contract_id",
                      it
                  )
              }
              eventParams.put("Status", "Success")
              if (response?.result?.data?.parkingIdNumber != null)
                  eventParams.put("ParkingID", response?.result?.data?.parkingIdNumber!!)
              Analytics.logEvent("booking_window_from_map_list_book_now",
                  eventParams)
          }
          else if(bookingType.contains("parkingDetail")){
              val eventParams = LinkedHashMap<String, String>()
              preferenceManager.getStringPref("contract_id", "0")?.let {
                  eventParams.put("contract_id",
                      it
                  )
              }
              eventParams.put("Status", "Success")
              if (response?.result?.data?.parkingIdNumber != null)
                  eventParams.put("ParkingID", response?.result?.data?.parkingIdNumber!!)
              Analytics.logEvent("booking_window_from_parking_detail_book",
                  eventParams)
          }

            // The response is kept on the view model because onClick passes parkingDetails into
            // the pre-pay request.
            val data = response.result!!.data
            mViewModel.parkingDetails = response
            if (data?.vehicleData != null) {
                val vehicleData = data.vehicleData!!
                // The stored contract id is parsed to a BigInteger so it can be compared with each
                // vehicle's CONTRACT_ID.
                val contractId = preferenceManager.getStringPref("contract_id", "0")?.toBigInteger()
                val vehicleList = ArrayList<SettingVehicleData.VehicleDetails>()
                val primaryVehicleList = vehicleData.primary_vehicle_list
                val combinedVehicleList = primaryVehicleList.plus(vehicleData.secondary_vehicle_list)
                vehicleList.addAll(combinedVehicleList)
                // The vehicle of the stored contract is moved to the front of the list
                for (vehicleDetail in combinedVehicleList) {
                    // isPrimary is recomputed from list membership on every load. For example,
                    // primary [A, B] and secondary [C], with C matching the stored contract, give
                    // [C, A, B].
                    vehicleDetail.isPrimary = vehicleData.primary_vehicle_list.contains(vehicleDetail)
                    if (vehicleDetail.CONTRACT_ID == contractId) {
                        vehicleList.remove(vehicleDetail)
                        vehicleList.add(0, vehicleDetail)
                    }

                }
                if(vehicleList.isNotEmpty()){
                    // An existing selection is kept unless the map state has a primary vehicle
                    // and no switch was confirmed; the list head is used only when nothing was
                    // chosen before.
                    if(mViewModel.vehicleDetails == null) {
                        if(mapViewModel?.primaryVehicle != null){
                            mViewModel.vehicleDetails = mapViewModel!!.primaryVehicle
                        }else {
                            mViewModel.vehicleDetails = vehicleList[0]}
                    } else {
                        if(mapViewModel?.primaryVehicle != null && mViewModel.selectedIndex == 0){
                            mViewModel.vehicleDetails = mapViewModel!!.primaryVehicle
                        }
                    }
                }

                // When the map state has no primary vehicle, the head of the ordered list becomes
                // both the map's primary and the current vehicle, replacing any choice made just
                // above.
                if(mapViewModel?.primaryVehicle == null && vehicleList.isNotEmpty()) {
                    mapViewModel?.primaryVehicle = vehicleList[0]
                    mViewModel.vehicleDetails = mapViewModel?.primaryVehicle
                }

                // Setting value triggers the observer from onCreateView, which rebuilds the
                // vehicle strip. Assigning value directly must happen on the main thread.
                mapViewModel?.vehicleListLiveData?.value = vehicleList
            }
            activity?.run {
                val resources = activity!!.resources
                // Each price row shows the Rs string, a space and the value; a cost of 50 reads
                // "<Rs text> 50". A missing value shows not_applicable.
                if (data?.cost != null) {
                    fragmentBinding?.overlayView?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                        resources.getString(R.string.Rs) + " " + data.cost
                } else {
                    fragmentBinding?.overlayView?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                        resources.getString(R.string.not_applicable)
                }
                if (data?.convenienceFee != null) {
                    fragmentBinding?.dividerTop?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                        resources.getString(R.string.Rs) + " " + data.convenienceFee
                } else {
                    fragmentBinding?.dividerTop?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                        resources.getString(R.string.not_applicable)
                }
                if (data?.tax != null) {
                    fragmentBinding?.emptyView?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                        resources.getString(R.string.Rs) + " " + data.tax
                } else {
                    fragmentBinding?.emptyView?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                        resources.getString(R.string.not_applicable)
                }
                if (data?.totalCost != null) {
                    fragmentBinding?.footerText?.text =
                        resources.getString(R.string.Rs) + " " + data.totalCost
                        totalCost = data.totalCost!!
                } else {
                    fragmentBinding?.footerText?.text =
                        resources.getString(R.string.not_applicable)
                    totalCost=0
                }
                // The summary line repeats the parking cost, not the total.
                if (data?.cost != null) {
                    fragmentBinding?.summaryText?.text =
                        resources.getString(R.string.Rs) + " " + data.cost
                } else {
                    fragmentBinding?.summaryText?.text = resources.getString(R.string.not_applicable)
                }
            }
            // A null or empty slot status leaves the action button as it was. "Available" enables
            // the button. Any other value disables it and, unless a booking dialog is already
            // open, shows the unavailability notice.
            if (data?.slotsAvailibilityStatus != null && data?.slotsAvailibilityStatus != "") {
                if (data?.slotsAvailibilityStatus != "Available") {
                    if(bookingDialog == null && activity!=null && !activity!!.isFinishing){
                        val dialogActivity = activity!!
                        val title = resources.getString(R.string.booking_unavailable)
                        val message = resources.getString(R.string.booking_unavailable_desc)
                        val okText = resources.getString(R.string.ok)
                        val okListener = View.OnClickListener {
                            bookingDialog?.dismiss()
                            bookingDialog = null
                        }
                        // The dialog is built by hand with a transparent window and no title bar.
                        // Android requires requestFeature to be called before setContentView, so
                        // this order must be kept.
                        val dialog = Dialog(dialogActivity)
                        if (dialog.window != null) {
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        }
                        dialog.setContentView(R.layout.dialog_single_button_on_left)
                        dialog.findViewById<TextView>(R.id.title).text = title
                        dialog.findViewById<TextView>(R.id.message).text = message
                        val okButton = dialog.findViewById<TextView>(R.id.okay_btn)
                        okButton.text = okText
                        okButton.setOnClickListener(okListener)
                        // Outside touches do not close the dialog. OK dismisses it and clears
                        // bookingDialog, so later dialogs can open.
                        dialog.setCanceledOnTouchOutside(false)
                        bookingDialog = dialog
                        dialog.show()
                    }
                    fragmentBinding?.actionButton?.isEnabled = false
                } else {
                    fragmentBinding?.actionButton?.isEnabled = true
                }
            }
        }
    }


    /**
     * A failed details load only shows the error dialog; the fee rows keep their previous text.
     */
    override fun onDetailsFailed(response: ErrorResponse) {
        showError(response)
    }

    /**
     * Continues only when the pre-pay result has a message. It logs the success event and then
     * starts payment with the pre-pay order id, the totalCost from the last details load, INR and
     * EN.
     */
    override fun onPrePaySucceeded(response: PrePayResponse) {
        if (response?.result?.data?.message != null) {
            val orderId: String = response.result?.data?.data?.orderId.toString()

            val eventParams = LinkedHashMap<String, String>()
            preferenceManager.getStringPref("contract_id", "0")?.let {
                eventParams.put("contract_id",
                    it
                )
            }
            if (mapViewModel?.selectedParking?.parkingIdNumber != null)
                eventParams.put("ParkingID", mapViewModel?.selectedParking?.parkingIdNumber!!)
            eventParams.put("Status", "Success")
            Analytics.logEvent("booking_window_proceed_to_pay_clicked",
                eventParams)
            val requestData = InitiatePaymentRequest(orderId, totalCost, currency, language)
            mViewModel.performInitiatePaymentWebserviceCall(requestData)
        }
    }

    /**
     * Logs the same event name as a success, but with Status "failure", then shows the error.
     */
    override fun onPrePayFailed(response: ErrorResponse) {
        val eventParams = LinkedHashMap<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let {
            eventParams.put("contract_id",
                it
            )
        }
        if (mapViewModel?.selectedParking?.parkingIdNumber != null)
            eventParams.put("ParkingID", mapViewModel?.selectedParking?.parkingIdNumber!!)
        eventParams.put("Status", "failure")
        Analytics.logEvent("booking_window_proceed_to_pay_clicked",
            eventParams)
        showError(response)
    }

    /**
     * Opens the payment screen only when enc_val, access_code and order_id are all present;
     * otherwise nothing happens.
     */
    override fun onInitiatePaymentSucceeded(response: InitiatePaymentResponse) {
        if (response.result.data != null) {
            val responseData = response?.result?.data
            val encRequestValue = responseData?.enc_val
            val accessCodeValue = responseData?.access_code
            val orderId = responseData?.order_id
            if (encRequestValue != null && accessCodeValue != null && orderId!= null) {
                val bundle = Bundle()
                val paymentFragment = ParkingPaymentFragment()
                paymentFragment.arguments = bundle
                val bundle1 = Bundle()
                bundle1.putString("encRequest", encRequestValue)
                bundle1.putString("accessCode", accessCodeValue)
                bundle1.putString("orderId", orderId)
                // The parking id is read from the map state through non-null assertions, so a
                // selected parking with an id must exist at this point.
                bundle1.putString("parkingId", mapViewModel!!.selectedParking!!.parkingIdNumber!!)
                paymentFragment.arguments = bundle1
                activity?.run {
                    val ft = supportFragmentManager.beginTransaction()
                    // The payment fragment is added on top instead of replacing this one, and the
                    // transaction is recorded on the back stack under this name, so popping it
                    // returns to the booking window.
                    ft.addToBackStack("BookingWindowFragment")
                    ft.add(
                        R.id.fragment_container,
                        paymentFragment,
                        "ParkingPaymentFragment"
                    ).commit()
                }
            }
        }
    }

    /**
     * Sets every price row to not_applicable before the error is shown, so no earlier prices
     * remain on screen after payment fails to start.
     */
    override fun onInitiatePaymentFailed(response: ErrorResponse) {
        activity?.run {
            val resources = activity!!.resources
            if (resources != null) {
                fragmentBinding?.overlayView?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                    resources.getString(R.string.not_applicable)
                fragmentBinding?.dividerTop?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                    resources.getString(R.string.not_applicable)
                fragmentBinding?.emptyView?.findViewById<TextView>(R.id.tv_payment_price)?.text =
                    resources.getString(R.string.not_applicable)
                fragmentBinding?.footerText?.text = resources.getString(R.string.not_applicable)
                fragmentBinding?.summaryText?.text = resources.getString(R.string.not_applicable)
            }
        }
        showError(response)
    }

    /**
     * Applies a new time window. It updates the date text and the duration subtitle, saves the
     * window on the map state so onCreateView can restore it, stores API-format opening and
     * closing times, and calls onResume to fetch the details for the new window.
     */
    override fun onBookingConfirmed(
        fromDate: String,
        toDate: String,
        startTime: String,
        endTime: String,
        dateTime: String,
        isReset: Boolean
    ) {
        fragmentBinding?.dateText?.text = dateTime
        val startDateTime = "$fromDate ${startTime.uppercase(Locale.getDefault())}"
        val endDateTime = "$toDate ${endTime.uppercase(Locale.getDefault())}"
        val durationInHours = DateTimeUtils.minutesBetween(startDateTime, endDateTime)
        if (durationInHours != null) {
            if (activity != null){
                fragmentBinding?.subtitleText?.let {
                    val textFormat = activity!!.resources.getString(R.string.for_hour_count)
                    val hourstext = DateTimeUtils.formatHoursAndMinutes(activity!!, durationInHours)
                    it.text  = String.format(textFormat, hourstext)
                }
            }
        }
        // Both branches store the same data, so isReset does not change what is saved.
        if (isReset) {
            mapViewModel?.dateTimeData =
                ParkingDateTimeData(fromDate, toDate, startTime, endTime, dateTime)
        } else {
            mapViewModel?.dateTimeData =
                ParkingDateTimeData(fromDate, toDate, startTime, endTime, dateTime)
        }
        val dateStart = DateTimeUtils.toApiDate(
            fromDate
        )
        val dateEnd = DateTimeUtils.toApiDate(
            toDate
        )
        // Dates go through toApiDate and times through to24HourTime, and the joined strings then
        // go through toApiDateTime. selectedStartDateTime keeps the joined form from before that
        // last conversion.
        val openingDateTime = "$dateStart ${DateTimeUtils.to24HourTime(startTime)}"
        mapViewModel?.selectedStartDateTime =  "$dateStart ${DateTimeUtils.to24HourTime(startTime)}"
        val closingDateTime =  "$dateEnd ${DateTimeUtils.to24HourTime(endTime)}"
        mapViewModel?.selectedOpeningDateTime =  DateTimeUtils.toApiDateTime(openingDateTime)
        mapViewModel?.selectedClosingDateTime =  DateTimeUtils.toApiDateTime(closingDateTime)
        onResume()
    }
}
