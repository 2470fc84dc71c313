/*
 * Shows the parking payment gateway page in a WebView inside the dashboard activity. It posts the
 * encrypted request and access code that arrive as fragment arguments. Lifecycle callbacks switch
 * the shared dashboard header into payment mode through applyPaymentScreenLayout on attach and
 * resume. They switch it back to booking-window mode through restoreDashboardTitle on pause,
 * detach and destroy. The fragment is registered as a dashboard listener only between resume and
 * pause. PaymentWebViewClient reads orderId, parkingId and preferenceManager from this fragment to
 * log analytics and navigate on success or cancel.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.BookingReceiptResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.InvoiceDetailResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.WebViewBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel
import java.util.ArrayList
import java.util.LinkedHashMap
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class ParkingPaymentFragment : BaseFragment<WebViewBinding, ParkingPaymentViewModel>(),
     DashBoardActivity.DashBoardCallback,
    PaymentResultListener
    {

        // Both must be set before onViewCreated and before any analytics logging. keys supplies
        // the gateway URL, and preferenceManager supplies the stored contract id used in every
        // analytics event here and in PaymentWebViewClient.
        lateinit var keys:Keys
        lateinit var preferenceManager:SharedPrefsManager


    lateinit var parkingPaymentViewModel: ParkingPaymentViewModel
    lateinit var mParkingPaymentBinding: WebViewBinding
    lateinit var dashboardActivity: DashBoardActivity
    var menu: Menu? = null

    // Enabled from creation, so it takes over Back from the activity while registered. It logs the
    // contract id and the order id, then pops the top back-stack entry. The contract id defaults
    // to "0" when the preference is absent and is left out only if the lookup yields null.
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val params = LinkedHashMap<String, String>()
            preferenceManager.getStringPref("contract_id","0")?.let { params["contract_id"] = it }
            params["OrderID"] = orderId
            Analytics.logEvent(
                "parking_payment_back_button_click_in_ccavenue_page",
                params
            )

            activity?.supportFragmentManager?.popBackStack()
        }
    }

    // These are set from fragment arguments in onCreateView. Reading one whose argument was
    // missing throws UninitializedPropertyAccessException. orderId is read by the back callback
    // and PaymentWebViewClient; encRequestValue and accessCodeValue are read by onViewCreated.
    lateinit var encRequestValue: String
    lateinit var accessCodeValue: String
    lateinit var orderId: String

    // Forwarded by PaymentWebViewClient to the payment status screen.
    lateinit var parkingId: String

    val pendingParams = mutableMapOf<String, String>()


    companion object {

        // Path fragment that PaymentWebViewClient looks for in each finished page URL to detect
        // the gateway's success callback.
        val testPaymentApi = "parking/handlePaymentResponse"

    }

    // This and the callbacks that follow have empty bodies here, so errors, invoices, receipts,
    // alerts, retries and dismissals reported through them cause no action in this fragment.
    override fun onBookingError(result: ErrorResponse) {

    }

    override fun onInvoiceLoaded(result: InvoiceDetailResponse) {
    }

    override fun onAlertReceived(
        code: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?) {
    }

    override fun onPaymentError(result: ErrorResponse) {
    }

    override fun onRetry() {

    }

    // Runs from onDestroyView, so pending values do not outlive the view.
    override fun clearCache() {
        pendingParams.clear()

    }
    // Puts the shared header back to the booking window title with bottom navigation hidden. It
    // runs from onPause, onDetach and onDestroy, so it executes several times on one exit and must
    // stay repeatable.
    fun restoreDashboardTitle() {
        dashboardActivity.run {
            configureHeader(getString(R.string.booking_window_title))
            DashBoardActivity.bottomNavigation?.visibility = View.GONE
            DashBoardActivity.headerView?.apply {
                // Pin the title to all four parent edges, shifted right by an eighth of the screen width
                findViewById<TextView>(R.id.screen_title).layoutParams = activity?.let {
                    // Zero width and height mean match-constraint, and 0 is ConstraintLayout's
                    // parent id, so the title stretches across the header.
                    ConstraintLayout.LayoutParams(0, 0).apply {
                        topToTop = 0
                        bottomToBottom = 0
                        leftToLeft = 0
                        rightToRight = 0
                        val displayMetrics = DisplayMetrics()
                        (it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
                            defaultDisplay.getMetrics(displayMetrics)
                        }
                        // Example: on a 1080-pixel-wide display the left margin is 1080 / 8 = 135
                        // pixels; integer division drops any remainder.
                        setMargins(displayMetrics.widthPixels / 8, 0, 0, 0)

                    }
                }
            }
        }
    }

    // Switches the shared header into payment mode: header, title and a localized back label are
    // shown, and help, vehicle details and bottom navigation are hidden. The title gets the same
    // one-eighth left margin as in restoreDashboardTitle. It is called from onAttach and again in
    // onResume because onPause reverts the header.
    fun applyPaymentScreenLayout() {

        val isDashboardActive = DashBoardActivity.isActive
        DashBoardActivity.headerView?.visibility = View.VISIBLE

        // Every lookup uses null-safe calls, so a step is skipped when the dashboard binding or a
        // view is absent.
        val mainBinding = DashBoardActivity.binding2
        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
            visibility = View.VISIBLE
        }

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
            layoutParams = activity?.let {
                ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = 0
                    bottomToBottom = 0
                    leftToLeft = 0
                    rightToRight = 0
                    val displayMetrics = DisplayMetrics()
                    (it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
                        defaultDisplay.getMetrics(displayMetrics)
                    }
                    setMargins(displayMetrics.widthPixels / 8, 0, 0, 0)

                }
            }
        }


        activity?.resources?.getString(R.string.booking_window_title)?.let {
            dashboardActivity.configureHeader(it)
        }

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.apply {
            text = activity?.resources?.getString(R.string.back)
        }

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.apply {
            visibility = View.VISIBLE
        }

        mainBinding?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)?.apply {
            visibility = View.GONE
        }

        DashBoardActivity.headerView?.findViewById<TextView>(R.id.vehicle_details_tv)
            ?.apply {
                visibility = View.GONE
            }

        DashBoardActivity.bottomNavigation?.visibility = View.GONE
    }

    override fun onDismiss() {
    }

    override fun onReceiptLoaded(result: BookingReceiptResponse) {
    }


    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    // Injection runs before super.onAttach, as dagger's Android support requires. The cast
    // requires the host to be DashBoardActivity and throws ClassCastException otherwise.
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        applyPaymentScreenLayout()
    }

       // Hides every listed action except action_blank. Each id must exist in the inflated menu
       // because findItem's result is used without a null check.
       override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu

        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mParkingPaymentBinding = DataBindingUtil.inflate(inflater, R.layout.layout_parking_payment, container, false)
        mParkingPaymentBinding.setViewModel()
        // parkingPaymentViewModel must already be set when the view is created.
        parkingPaymentViewModel.setNavigator(this)


        // Each argument is copied only when present; an absent key leaves its lateinit field
        // unset.
        if (arguments?.getString("encRequest") != null) {
            encRequestValue = arguments?.getString("encRequest")!!
        }
        if (arguments?.getString("parkingId") != null) {
            parkingId = arguments?.getString("parkingId")!!
        }
        if (arguments?.getString("accessCode") != null) {
            accessCodeValue = arguments?.getString("accessCode")!!
        }
        if (arguments?.getString("orderId") != null) {
            orderId = arguments?.getString("orderId")!!
        }

        com.evtetra.android.Evtetra.view = "ParkingPaymentFragment"


        // Registered with this fragment as lifecycle owner, so the callback acts only while the
        // fragment is started and is dropped when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        return mParkingPaymentBinding.root
    }

    // Resets the header before the base class tears down.
    override fun onDestroy() {
        restoreDashboardTitle()
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    // Restores the header after detaching and reports the detach to the listener with a fixed path
    // string.
    override fun onDetach() {
        val parkingScreen = BookingWindowFragment.fragmentBinding
        val parentPath = "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.a"
        super.onDetach()
        restoreDashboardTitle()
        listener?.onFragmentDetached(parentPath)
    }

    // Stops dashboard callbacks while the fragment is not in the foreground; onResume adds the
    // listener back, keeping the registrations paired.
    override fun onPause() {
        super.onPause()
        val parkingScreen = BookingWindowFragment.fragmentBinding
        dashboardActivity.removeListener(this)
        restoreDashboardTitle()
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        applyPaymentScreenLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Form body for the POST, built from the values as given. For example, encRequest abc and
        // access code xyz give "&encRequest=abc&access_code=xyz".
        val paymentParams = "&encRequest=$encRequestValue&access_code=$accessCodeValue"

        val webSetting: WebSettings = mParkingPaymentBinding.webView.settings
        // JavaScript is on for the gateway page while file, content and geolocation access stay
        // off. Cookies are refused through the process-wide CookieManager, which affects every
        // WebView in the app.
        webSetting.javaScriptEnabled = true
        webSetting.allowFileAccess = false
        webSetting.allowContentAccess = false
        webSetting.setGeolocationEnabled(false)
        CookieManager.getInstance().setAcceptCookie(false)

        // No cache, plus cleared history, cache and form data, so each visit loads the gateway
        // afresh without earlier form entries.
        mParkingPaymentBinding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mParkingPaymentBinding.webView.clearHistory()
        mParkingPaymentBinding.webView.clearCache(true)
        mParkingPaymentBinding.webView.clearFormData()
        // The URL comes from keys for the PROD environment, and the params are sent as the POST
        // body.
        val url: String = keys.parkingPaymentUrl("PROD")
        mParkingPaymentBinding.webView.postUrl(url, paymentParams.toByteArray())
        // The client moves away from this screen on the success or cancel URLs.
        mParkingPaymentBinding.webView.webViewClient = PaymentWebViewClient(this)



    }



}
