/*
 * Shows the outcome of a parking booking payment by polling the booking receipt until its status
 * settles, then animating a success or failure result and revealing the booking details. On view
 * creation it logs an analytics event and asks the payment view model for the receipt of the order
 * id passed in the arguments. The view model reports back through the PaymentResultListener
 * methods, because this fragment is set as its navigator. While the status is anything other than
 * SUCCESS, FAILURE or FAILED, a main-looper Handler requests the receipt again every ten seconds;
 * onPause cancels that request and onResume re-arms it. The dashboard header and bottom navigation
 * are hidden while the screen is up, and back presses are swallowed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.BookingReceiptResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.InvoiceDetailResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ProgressIndicatorBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.BookingReceiptViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel

import java.util.concurrent.atomic.AtomicReference
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

class PaymentStatusFragment : BaseFragment<ProgressIndicatorBinding?, ParkingPaymentViewModel?>(),
    PaymentResultListener, Injectable {

    lateinit var parkingPaymentViewModel: ParkingPaymentViewModel

    lateinit var dashboardActivity: DashBoardActivity
    private var binding: ProgressIndicatorBinding? = null
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Must hold text that parses as an Int, because fetchBookingReceipt converts it with toInt
     * before requesting the receipt.
     */
    var orderId: String? = ""
    private var parkingId: String? = ""
    /**
     * Stays null until the first receipt with a status that is not final arrives, so onResume
     * re-arms nothing before then.
     */
    private var pollHandler: Handler? = null
    /**
     * 10000 ms, which is 10 seconds between receipt requests while the booking is still pending.
     */
    private val pollInterval = 10000L
    /**
     * 3000 ms from the start of the result animation until the booking details appear.
     */
    private val loaderDelay = 3000L
    var errorDialog: Dialog? = null
    private var bookingPaymentViewModel: BookingReceiptViewModel? = null
    private var maxRetries = 3
    private var retryLimit = 2
    private var transactionStatus: String? = null
    private var transactionId: String? = null
    /**
     * "Pending" is not one of the three final values, so every status check treats the booking as
     * still in progress until a receipt says otherwise.
     */
    private var bookingStatus: String? = "Pending"
    /**
     * Maps view ids to views of the current hierarchy; clearCache empties it in onDestroyView so
     * it never hands out views from a destroyed layout.
     */
    private val cachedViews = mutableMapOf<Int, View>()
    /**
     * Created enabled, so once it is registered in onResume it consumes every back press.
     */
    private val backCallback = BlockBackCallback()

    companion object {
        const val NO_VALUE = 0
    }

    override fun onAttach(context: Context) {
        // Injection has to come first, because dashboardActivity and the other lateinit fields are
        // only set by it; reading them earlier throws UninitializedPropertyAccessException.
        dagger.android.support.AndroidSupportInjection.inject(this)
        dashboardActivity.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val menuItem: MenuItem = menu.findItem(R.id.action_setting)
        menuItem.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_payment_status_progress, container, false, null)
        // Registers this fragment as the target of the view model's receipt and error callbacks;
        // this has to happen before the first fetch in onViewCreated.
        parkingPaymentViewModel.setNavigator(this)
        dashboardActivity.getHeaderView()?.setVisibility(View.GONE)
        dashboardActivity.getBottomNavigation()?.setVisibility(View.GONE)
        val transition = TransitionInflater.from(requireContext())
        exitTransition = transition.inflateTransition(android.R.transition.fade)
        com.evtetra.android.Evtetra.view = "ParkingPaymentStatusFragment"
        // An argument is only copied in when it is non-empty. If the order id is missing it stays
        // "", and fetchBookingReceipt then sends nothing.
        if (!arguments?.getString("orderId").isNullOrEmpty()) {
            orderId = arguments?.getString("orderId")
        }
        if (!arguments?.getString("parkingId").isNullOrEmpty()) {
            parkingId = arguments?.getString("parkingId")
        }
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so a receipt stored here can be read by other fragments of the
        // same activity. Throws if the fragment has no activity.
        bookingPaymentViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(BookingReceiptViewModel::class.java)
        binding?.loadingIndicator?.visibility = View.VISIBLE
        val eventsMap = mutableMapOf<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let { eventsMap["contract_id"] = it }
        orderId?.let { eventsMap["OrderID"] = it }
        eventsMap["Yes"] = "Yes"
        Analytics.logEvent(
            "parking_payment_loader_shown_for_api_call",
            eventsMap
        )
        // The first request goes out at once; later requests are driven by the poll handler.
        fetchBookingReceipt()
    }

    override fun onDestroy() {
        super.onDestroy()
        dashboardActivity.getHeaderView()?.setVisibility(View.VISIBLE)
    }

    override fun onDetach() {
        super.onDetach()
        dashboardActivity.onFragmentDetached(ParkingMapFragment.TAG)
        dashboardActivity.getHeaderView()?.setVisibility(View.VISIBLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending poll so none fires while paused. The dialog reference is also
        // cleared, which lets onPaymentError show a new dialog later.
        pollHandler?.removeCallbacksAndMessages(null)
        if (errorDialog != null && activity != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        val actionBar = dashboardActivity.supportActionBar
        actionBar?.title = ""
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is started and is dropped when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        // Re-arms exactly one poll a full interval after resuming. Existing posts are removed
        // first, so repeated pause and resume cycles cannot stack up requests.
        if (pollHandler != null &&
            bookingStatus != "SUCCESS" &&
            bookingStatus != "FAILURE" &&
            bookingStatus != "FAILED") {
            pollHandler?.removeCallbacksAndMessages(null)
            pollHandler?.postDelayed({
                fetchBookingReceipt()
            }, pollInterval)
        }
    }

    /**
     * Does nothing when orderId is null or empty; otherwise "1042" becomes 1042 and goes to the
     * view model.
     */
    fun fetchBookingReceipt() {
        if (orderId?.isNotEmpty() == true) {
            orderId?.let {
                val orderIdInt = it.toInt()
                parkingPaymentViewModel.requestBookingReceipt(orderIdInt)
            }
        }
    }

    /**
     * Runs for every receipt, including intermediate ones, so the loader-hide and success-screen
     * analytics events are logged on each poll, whatever the status.
     */
    override fun onReceiptLoaded(response: BookingReceiptResponse) {
        var eventsMap = mutableMapOf<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let { eventsMap["contract_id"] = it }
        orderId?.let { eventsMap["OrderID"] = it }
        eventsMap["Yes"] = "Yes"

        Analytics.logEvent(
            "parking_payment_loader_hide_after_api_call",
            eventsMap
        )

        eventsMap = mutableMapOf()
        preferenceManager.getStringPref("contract_id", "0")?.let { eventsMap["contract_id"] = it }
        orderId?.let { eventsMap["OrderID"] = it }
        Analytics.logEventWith(eventsMap, "True", "True", "parking_payment_loader_display_success_booking_screen")

        // Stored before the branches below, because the SUCCESS branch reads its analytics fields
        // back from the shared view model.
        bookingPaymentViewModel?.bookingReceipt = response

        bookingStatus = response.result?.bookingStatus
        transactionStatus = response.result?.transactionStatus
        // Kotlin's toString on a null id yields the text "null", and that text is what
        // showBookingDetails then displays.
        transactionId = response.result?.data?.transactionID.toString()

        // Any other status, including null, schedules another fetch 10 s later on a fresh
        // main-looper handler. For example, "Pending" leads to a request 10 seconds on, and the
        // loop continues until a final status arrives.
        if (bookingStatus != "SUCCESS" &&
            bookingStatus != "FAILURE" &&
            bookingStatus != "FAILED") {
            // Keep polling
            pollHandler = Handler(Looper.getMainLooper())
            pollHandler?.postDelayed({
                fetchBookingReceipt()
            }, pollInterval)
        } else {
            // Only SUCCESS and FAILURE/FAILED reach this point. Each branch swaps the generic
            // loader for its own progress bar and label, then starts the shared result animation.
            if (bookingStatus == "SUCCESS") {
                eventsMap = mutableMapOf()
                preferenceManager.getStringPref("contract_id", "0")?.let { eventsMap["contract_id"] = it }
                orderId?.let { eventsMap["OrderID"] = it }
                eventsMap["Status"] = "Success"
                bookingPaymentViewModel?.bookingReceipt?.result?.data?.paymentMode?.let{
                    eventsMap["Payment Mode"] = it
                }
                bookingPaymentViewModel?.bookingReceipt?.result?.data?.transactionTime?.let{
                    eventsMap["Transaction Time"] = it
                }
                bookingPaymentViewModel?.bookingReceipt?.result?.data?.parkingName?.let{
                    eventsMap["parkingName"] = it
                }
                bookingPaymentViewModel?.bookingReceipt?.result?.bookingStatus?.let{
                    eventsMap["Booking Status"] = it
                }
                bookingPaymentViewModel?.bookingReceipt?.result?.transactionStatus?.let{
                    eventsMap["Transaction Status"] = it
                }
                // The time slot is logged only when both ends exist, joined by a space, e.g.
                // "10:00 12:00".
                bookingPaymentViewModel?.bookingReceipt?.result?.data?.startDateTime?.let{ startTime ->
                    bookingPaymentViewModel?.bookingReceipt?.result?.data?.endDateTime?.let { endTime ->
                        eventsMap["Parking Booking Time slot"] = "$startTime $endTime"
                    }
                }
                Analytics.logEvent(
                    "parking_payment_loader_booking_receipt_response",
                    eventsMap
                )

                // The success layout shows firstProgressBar and secondImage, hides the other pair,
                // and puts the success text in green on firstLabel.
                binding?.loadingIndicator?.visibility = View.GONE
                binding?.secondImage?.visibility = View.VISIBLE
                binding?.firstProgressBar?.visibility = View.VISIBLE
                binding?.firstImage?.visibility = View.GONE
                binding?.secondProgressBar?.visibility = View.GONE
                binding?.firstLabel?.visibility = View.VISIBLE
                binding?.firstLabel?.text = getString(R.string.parking_booked_success_text)
                binding?.firstLabel?.setTextColor(resources.getColor(R.color.indicator_green,getActivity()?.getTheme()))
                // The icon comes from the fragment's root view through the cache rather than from
                // the binding.
                val ivSuccess = findViewCached(R.id.ivParkingBookingSuccess) as ImageView?
                animateResultIcon(binding?.firstProgressBar, ivSuccess)
            } else if (bookingStatus == "FAILURE" || bookingStatus == "FAILED") {
                // Mirrors the success branch: secondProgressBar and firstImage are shown, with the
                // failure text and colour on firstLabel.
                eventsMap = mutableMapOf()
                preferenceManager.getStringPref("contract_id", "0")?.let { eventsMap["contract_id"] = it }
                orderId?.let { eventsMap["OrderID"] = it }
                Analytics.logEventWith(eventsMap, "False", "False", "parking_payment_loader_display_failed_booking_screen")
                binding?.loadingIndicator?.visibility = View.GONE
                binding?.secondProgressBar?.visibility = View.VISIBLE
                binding?.secondImage?.visibility = View.GONE
                binding?.firstProgressBar?.visibility = View.GONE
                binding?.firstLabel?.visibility = View.VISIBLE
                binding?.firstLabel?.text = getString(R.string.parking_booked_failed_text)
                binding?.firstLabel?.setTextColor(resources.getColor(R.color.parking_payment_failed_color,getActivity()?.getTheme()))
                val ivFailed = findViewCached(R.id.ivParkingBookingFailed) as ImageView?
                animateResultIcon(binding?.secondProgressBar, ivFailed)
            }
        }
    }

    /**
     * Starts two independent timers. ProgressBarRunnable receives the counter (starting at 0) and
     * the handler it was posted on, 10 ms from now. Separately, showBookingDetails runs after
     * loaderDelay, whether or not the animation has finished.
     */
    private fun animateResultIcon(loader: ProgressBar?, icon: ImageView?) {
        // State shared with the animation runnable across its repeated posts
        val progressValue = AtomicReference<Int?>(0)
        val animationHandler = Handler(Looper.getMainLooper())
        animationHandler.postDelayed(ProgressBarRunnable(progressValue, loader, animationHandler, icon, this), 10L)

        Handler(Looper.getMainLooper()).postDelayed({
            showBookingDetails()
        }, loaderDelay)
    }

    fun showBookingDetails() {
        // The delayed post can fire after the user has left, so it does nothing once the fragment
        // is detached or its activity is finishing.
        if (activity == null || activity?.isFinishing == true)
            return

        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.overlayLayout?.visibility = View.VISIBLE
        // The third label shows the transaction id and the second shows the order id. Clicks on
        // the fourth label come back to this fragment through TaggedClickListener with tag 12.
        binding?.thirdLabel?.text = transactionId.toString()
        binding?.secondLabel?.text = orderId.toString()
        binding?.fourthLabel?.setOnClickListener(TaggedClickListener(this, 12))
    }

    /**
     * Returns the cached view when there is one; otherwise it searches the current root view. Only
     * hits are cached, so a missing id is searched again on the next call, and null comes back
     * when there is no view.
     */
    fun findViewCached(id: Int): View? {
        val cachedView = cachedViews[id]

        if (cachedView != null)
            return cachedView

        val foundView = view?.findViewById<View>(id)

        if (foundView != null) {
            cachedViews[id] = foundView
            return foundView
        }

        return null
    }

    override fun clearCache() {
        cachedViews.clear()
    }

    /**
     * Shows at most one dialog at a time, built only from the first entry of the error list. It
     * appears when that entry has a title or a message, and the OK button reports back with tag 7.
     */
    override fun onPaymentError(errorResponse: ErrorResponse) {
        if (errorDialog == null && activity != null) {
            if (activity != null && !requireActivity().isFinishing) {
                if (errorResponse.error[0].errorTitle != null || errorResponse.error[0].errorMessage != null) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        getActivity(),
                        errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                        getActivity()?.getResources()?.getString(R.string.ok),
                        ActionClickListener(this, 7)
                    )
                    errorDialog?.show()
                }
            }
        }
    }

    override fun onBookingError(error: ErrorResponse) {
    }

    override fun onInvoiceLoaded(response: InvoiceDetailResponse) {
    }

    /**
     * Its handler is empty, so while it is registered the back press is consumed and the user
     * cannot leave this screen with the back button.
     */
    class BlockBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Consuming the back press here
        }
    }
}
