/*
 * Shows the outcome of a parking booking as a receipt screen inside the dashboard activity, with
 * actions to call the parking, navigate to it, share its details, open help and download the
 * invoice. onCreateView reads orderId, parkingId, bookingStatus and type from the arguments, then
 * either binds a receipt held in an activity-scoped BookingReceiptViewModel or asks
 * ParkingPaymentViewModel to load one by order id. The PaymentResultListener overrides receive the
 * loaded receipt, the invoice and errors, and bindReceipt fills the layout. The fragment borrows
 * the activity's shared toolbar: onResume retitles it, shows its Home and help items and routes
 * their clicks to onClick, while resetToolbar, called from onPause, onDestroy and openServices,
 * restores it. bookingResponse, bookingNumber, address and bookingStatus are written from the
 * arguments and by bindReceipt, and later read by onClick, openHelp and the analytics events.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.BookingReceiptResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.InvoiceDetailResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentResultListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help.ParkingHelpFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.util.TrimStringFunction
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.BookingReceiptViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.downloadBookingReceipt
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import java.io.File
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class BookingReceiptFragment :
    BaseFragment<VehicleDetailsBinding, ParkingPaymentViewModel>(),
    View.OnClickListener,
    PaymentResultListener,
    Injectable {

    /**
     * Used in onCreateView before any argument is read, so this lateinit property must already be
     * set by then; onAttach runs the Dagger injection first.
     */
    lateinit var parkingPaymentViewModel: ParkingPaymentViewModel
    /**
     * Every toolbar change and fragment switch goes through this lateinit property, so it must be
     * set before onResume, onPause, onDestroy or openServices runs.
     */
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Non-null only between onCreateView and onDestroyView; every view access uses ?. so callbacks
     * that arrive after the view is gone change nothing.
     */
    private var binding: VehicleDetailsBinding? = null
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Set from the "orderId" argument; onCreateView passes it through toInt(), so only a numeric
     * string can start a receipt request.
     */
    private var orderId: String? = null
    private var parkingId: String? = null
    /**
     * Starts as null and is overwritten by bindReceipt with the receipt's booking number, or ""
     * when the receipt has none; an empty value hides contentLayout and blocks invoice downloads.
     */
    private var bookingNumber: String? = null
    private var address: String? = null
    /**
     * Only the exact values "FAILURE" and "FAILED" count as a failed booking, here, in
     * bindReceipt, onClick and onResume; null and every other value take the normal path.
     */
    private var bookingStatus: String? = null
    /**
     * Only "payment" and "notification" trigger an entry-flow analytics event in onCreateView; the
     * default "" and any other value log nothing.
     */
    private var type = ""

    /**
     * Last receipt seen, whether it was bound or not; null until one arrives, in which case the
     * navigate and share actions do nothing and openHelp sends only nulls for the receipt fields.
     */
    private var bookingResponse: BookingReceiptResponse? = null
    /**
     * Guards the navigation redirect prompt: a new one opens only while this is null, and both of
     * its buttons reset it to null.
     */
    var permissionDialog: Dialog? = null
    /**
     * A new error dialog is built only while this is null; onPause dismisses it and clears it, so
     * after the screen pauses the next error can show one again.
     */
    var errorDialog: Dialog? = null
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is still null during
     * the first onCreateView of a new instance.
     */
    private var sharedViewModel: BookingReceiptViewModel? = null
    var paymentFailed = false
    /**
     * Holds the documentUrl of the most recent invoice response; it stays "" until an invoice with
     * a URL arrives.
     */
    var invoiceUrl = ""
    override fun onReceiptLoaded(result: BookingReceiptResponse) {
        // The progress dialog is dismissed first, so even a receipt that cannot be bound ends the
        // loading state.
        dismissProgressDialog()
        // The result is always stored so the help, call, navigate and share actions can read it;
        // it is only bound while the fragment is attached and its view exists.
        bookingResponse = result
        if (isAdded && binding != null) {
            bindReceipt(result)
        }
    }

    /**
     * Handles the reply to the request made when contentLayout is clicked: it logs a success
     * event, then saves the document to the public Downloads folder under the last segment of its
     * URL.
     */
    override fun onInvoiceLoaded(result: InvoiceDetailResponse) {
        dismissProgressDialog()

        // Each analytics map is a LinkedHashMap, so parameters keep their insertion order;
        // "Invoice No" is always sent as "".
        var parameterHashMap = linkedMapOf<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let {
            parameterHashMap.put("contract_id", it)
        }
        bookingNumber?.let { parameterHashMap.put("BookingID", it) }
        parameterHashMap.put("Invoice No", "")
        orderId?.let { parameterHashMap.put("OrderID", it) }
        parameterHashMap.put("Status", "Success")
        Analytics.logEvent(
            "booking_receipt_download_invoice_clicked",
            parameterHashMap
        )


        // Nothing is downloaded when the response has no documentUrl or bookingNumber is null or
        // empty, and no toast is shown in that case.
        if (result.result?.data?.documentUrl != null) {
            invoiceUrl = result.result?.data?.documentUrl!!
            if (!bookingNumber.isNullOrEmpty()) {
                val uri = Uri.parse(invoiceUrl)
                // The file name is the URL's last path segment, so a URL ending in
                // /docs/inv_12.pdf is saved as Downloads/inv_12.pdf; a URL with no path segment
                // gives a null file.
                val file: File? = uri.lastPathSegment?.let {
                    File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ), it
                    )
                }
                // The download runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed, and its callback dismisses the progress dialog again
                // before choosing the toast.
                lifecycleScope.launch {
                parkingPaymentViewModel.downloadBookingReceipt(
                    file, Uri.parse(invoiceUrl).toString()
                ) { isSuccess: Boolean ->
                    dismissProgressDialog()
                    if (isSuccess) {
                        Toast.makeText(
                            requireActivity(), getString(R.string.downloaded_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.failed_to_download_check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                }
            }
        }


    }


    /**
     * Logs the same booking_receipt_status event that bindReceipt logs, but with "failure" and
     * empty placeholders for payment mode, transaction time, cost and time slot, then shows the
     * first error entry.
     */
    override fun onPaymentError(result: ErrorResponse) {
        dismissProgressDialog()
        var parameterHashMap = linkedMapOf<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let {
            parameterHashMap.put("contract_id", it)
        }
        parameterHashMap.put("Status", "failure")
        parameterHashMap.put("Payment Mode", "")
        bookingNumber?.let { parameterHashMap.put("BookingID", it) }
        parameterHashMap.put("Transaction Time", "")
        orderId?.let { parameterHashMap.put("OrderID", it) }
        parameterHashMap.put("Total cost", "")
        parameterHashMap.put("Parking Booking Time slot", "")
        parkingId?.let { parameterHashMap.put("ParkingID", it) }

        Analytics.logEvent(
            "booking_receipt_status",
            parameterHashMap
        )
        paymentFailed = true
        showErrorDialog(result)
    }


    /**
     * Logs a failure under booking_receipt_download_invoice_clicked, the event name
     * onInvoiceLoaded uses for success, before showing the first error entry and ending the
     * progress dialog.
     */
    override fun onBookingError(result: ErrorResponse) {
        paymentFailed = false
        var parameterHashMap = linkedMapOf<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let {
            parameterHashMap.put("contract_id", it)
        }
        bookingNumber?.let { parameterHashMap.put("BookingID", it) }
        parameterHashMap.put("Invoice No", "")
        orderId?.let { parameterHashMap.put("OrderID", it) }
        parameterHashMap.put("Status", "failure")


        Analytics.logEvent(
            "booking_receipt_download_invoice_clicked",
            parameterHashMap
        )
        showErrorDialog(result)
        dismissProgressDialog()
    }

    private fun showLoading() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }


    /**
     * Reached from the back press callback and the toolbar Home item; the shared toolbar is reset
     * before the switch so ParkingServicesFragment starts from the default header.
     */
    fun openServices() {

        resetToolbar()
        var parameterHashMap = linkedMapOf<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let {
            parameterHashMap.put("contract_id", it)
        }
        bookingNumber?.let {
            parameterHashMap.put("BookingID", it)
        }
        parkingId?.let {
            parameterHashMap.put("ParkingID", it)
        }
        Analytics.logEvent(
            "parking_services_view_from_booking_receipt",
            parameterHashMap
        )
        // The services fragment gets an empty argument bundle and is shown through the activity's
        // replaceOrShowFragment, keyed by its canonical class name.
        val args = Bundle()
        val servicesFragment = ParkingServicesFragment()
        servicesFragment.setArguments(args)
        dashboardActivity.replaceOrShowFragment(
            servicesFragment,
            ParkingServicesFragment::class.java.canonicalName, false
        )
    }

    /**
     * Fills the receipt layout and logs booking_receipt_status. It requires result.data with
     * addressDetails.addressLine1, startDateTime and endDateTime all non-null: the !! operators
     * throw a NullPointerException otherwise.
     */
    private fun bindReceipt(response: BookingReceiptResponse) {
        // A failed booking turns the action button into a Help button, hides the toolbar help
        // item, the share icon and the booking details, and shows failureLayout; any other status
        // shows the toolbar help item and share icon.
        if ((!response.result?.bookingStatus.isNullOrEmpty() && response.result?.bookingStatus == "FAILURE") || response.result?.bookingStatus == "FAILED") {
            bookingStatus = response.result?.bookingStatus
            // Set failure message
            binding?.valueText?.visibility = View.VISIBLE
            binding?.actionButton?.text =
                activity?.resources?.getString(R.string.toolbar_help)

            // INVISIBLE rather than GONE keeps the toolbar help item's space, so the rest of the
            // toolbar does not shift for failed bookings.
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)?.visibility =
                View.INVISIBLE
            binding?.menuIcon?.visibility = View.GONE
            binding?.contentLayout?.visibility = View.GONE
            binding?.statusText?.visibility = View.INVISIBLE
            binding?.detailText?.visibility = View.GONE
            binding?.failureLayout?.visibility = View.VISIBLE
        } else {
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)?.visibility =
                View.VISIBLE
            binding?.menuIcon?.visibility = View.VISIBLE
        }

        val receiptData = response.result?.data
        // bookingNumber and address are kept in fields because onClick, openHelp and the analytics
        // maps read them after binding.
        bookingNumber = receiptData?.bookingNumber ?: ""
        address = receiptData?.addressDetails!!.addressLine1!!
        var parameterHashMap = linkedMapOf<String, String>()



        preferenceManager.getStringPref("contract_id", "0")?.let {
            parameterHashMap.put("contract_id", it)
        }
        // Optional receipt fields are only added when non-null, so the keys in the event vary with
        // the data returned.
        parameterHashMap.put("Status", "Success")
        if (receiptData.paymentMode != null) {
            parameterHashMap.put("Payment Mode", receiptData.paymentMode!!)
        }
        bookingNumber?.let { parameterHashMap.put("BookingID", it) }
        if (receiptData.transactionTime != null) {
            parameterHashMap.put("Transaction Time", receiptData.transactionTime!!)
        }
        orderId?.let { parameterHashMap.put("OrderID", it) }
        if (receiptData.charges != null) {
            parameterHashMap.put("Total cost", receiptData.charges!!)
        }
        // The time slot is the raw start and end strings joined by one space, with no
        // reformatting.
        parameterHashMap.put(
            "Parking Booking Time slot",
            receiptData.startDateTime!! + " " + receiptData.endDateTime
        )
        parkingId?.let { parameterHashMap.put("ParkingID", it) }

        Analytics.logEvent(
            "booking_receipt_status",
            parameterHashMap
        )
        // With no booking number there is nothing to download, so the clickable contentLayout is
        // made INVISIBLE.
        if (bookingNumber.isNullOrEmpty()) {
            binding?.contentLayout?.visibility = View.INVISIBLE
        } else {
            binding?.contentLayout?.visibility = View.VISIBLE
        }
        // The leading space separates each value from its label in the layout.
        binding?.detailText?.text = " " + bookingNumber
        binding?.nameText?.text = " " + orderId
        if (receiptData.parkingName != null) {
            binding?.hintText?.text = receiptData.parkingName
        } else {
            binding?.hintText?.text = ""
        }
        binding?.noteText?.text = receiptData.addressDetails?.addressLine1
        // With a registration number the vehicle reads like "Model (AB12)"; without one only the
        // model is shown.
        if (receiptData.vehicleRegistrationNumber != null) {
            binding?.countText?.text =
                receiptData.vehicleModel + " " + "(" + (receiptData.vehicleRegistrationNumber) + ")"
        } else {
            binding?.countText?.text = receiptData.vehicleModel
        }
        binding?.priceText?.text = receiptData.charges
        binding?.codeText?.text = receiptData.transactionID.toString()

        // The payment mode is lower-cased and split on underscores, each word is passed through
        // TrimStringFunction and the words are joined by spaces; "CREDIT_CARD" gives the words
        // "credit" and "card" before the transform. A null mode sets null text.
        binding?.typeText?.text = receiptData.paymentMode?.lowercase()?.split('_')
            ?.joinToString(" ", transform = TrimStringFunction)


        val dateStr: String? = receiptData.startDateTime
        // Start and end are parsed as "yyyy-MM-dd HH:mm" and shown in 12-hour form, so a start of
        // 14:05 becomes 02:05 PM.
        val formattedTime: String =
            DateTimeUtils.reformat(dateStr!!, "yyyy-MM-dd HH:mm", "hh:mm a")

        val endTime: String = receiptData.endDateTime!!
        val formattedEndTime: String =
            DateTimeUtils.reformat(endTime, "yyyy-MM-dd HH:mm", "hh:mm a")

        var totalTime: String = ""
        // A null result from minutesBetween becomes 0, so the duration suffix is still built; it
        // is only added while the fragment has an activity, otherwise totalTime stays "".
        val hours: Long = DateTimeUtils.minutesBetween(
            receiptData.startDateTime!!,
            receiptData.endDateTime!!
        ) ?: 0L
        activity?.let {
            totalTime = " (${DateTimeUtils.formatHoursAndMinutes(it, hours)})"
        }

        // Both ends go through DateTimeUtils.toApiDate before isSameDate compares them.
        val startDate: String = DateTimeUtils.toApiDate(receiptData.startDateTime!!)
        // When the start and end strings produced by DateTimeUtils.toApiDate match, the date shows once with a single
        // time range; otherwise start and end each get their own line with date and time.
        if (DateTimeUtils.isSameDate(startDate, DateTimeUtils.toApiDate(receiptData.endDateTime!!))) {
            binding?.dateText?.visibility = View.VISIBLE
            binding?.unitText?.visibility = View.VISIBLE
            binding?.timeText?.visibility = View.GONE
            binding?.subtitleText?.visibility = View.GONE
            binding?.dateText?.text = DateTimeUtils.toReceiptDate(receiptData.startDateTime!!)
            binding?.unitText?.text = "$formattedTime - $formattedEndTime$totalTime"
        } else {
            binding?.dateText?.visibility = View.GONE
            binding?.unitText?.visibility = View.GONE
            binding?.timeText?.visibility = View.VISIBLE
            binding?.subtitleText?.visibility = View.VISIBLE
            binding?.timeText?.text = "${DateTimeUtils.toReceiptDate(receiptData.startDateTime!!)}   $formattedTime"
            binding?.subtitleText?.text =
                "${DateTimeUtils.toReceiptDate(receiptData.endDateTime!!)}   $formattedEndTime$totalTime"
        }
        // The transaction time is parsed with seconds, unlike the start and end times, and a null
        // transaction time is shown as empty text.
        binding?.transactionTimeText?.text =
            receiptData.transactionTime?.let {
                DateTimeUtils.reformat(
                    it,
                    "yyyy-MM-dd HH:mm:ss",
                    "EE,d MMM,hh:mm a"
                )
            } ?: ""

        // The entrance photo loads only when the fragment has an activity and the receipt has a
        // photo; binding and logoImage must be present, as the !! throws otherwise.
        if (activity != null && receiptData.photoDetails?.entrancePhoto != null) {
            receiptData.photoDetails?.entrancePhoto?.let {
                ImageLoader.loadImage(
                    activity!!, binding?.logoImage!!, it
                )
            }
        }
    }

    /**
     * Opens ParkingHelpFragment with the parking's name, address and contact number plus whichever
     * booking identifiers are known; it also serves as the action button's handler for failed
     * bookings.
     */
    private fun openHelp() {
        // Receipt fields come from bookingResponse, so before any receipt arrives they are all
        // null and only orderId and bookingNumber can be sent.
        var receiptData = bookingResponse?.result?.data
        var parameterHashMap = linkedMapOf<String, String>()
        preferenceManager.getStringPref("contract_id", "0")?.let {
            parameterHashMap.put("contract_id", it)
        }
        orderId?.let {
            parameterHashMap.put("OrderID", it)
        }
        bookingNumber?.let {
            parameterHashMap.put("BookingID", it)
        }
        if (receiptData?.transactionID != null) {
            parameterHashMap.put(
                "transactionID",
                receiptData?.transactionID.toString()
            )
        }

        if (receiptData?.vehicleModel != null) {
            parameterHashMap.put(
                "vehicleModel",
                receiptData?.vehicleModel!!
            )
        }
        Analytics.logEvent(
            "parking_help_view_from_booking_receipt",
            parameterHashMap
        )

        val args = Bundle()
        val helpAndSupportFragment: Fragment =
            ParkingHelpFragment()
        helpAndSupportFragment.setArguments(args)

        // ParkingHelpFragment receives these keys: parkingName, address and contactNumber always
        // (possibly null), and orderId, bookingId, emailId, transactionId and vehicleModel only
        // when present.
        var parkingDetail = Bundle()
        parkingDetail.putString("parkingName", bookingResponse?.result?.data?.parkingName)
        parkingDetail.putString(
            "address",
            bookingResponse?.result?.data?.addressDetails?.addressLine1
        )
        parkingDetail.putString("contactNumber", bookingResponse?.result?.data?.contactNumber)
        if (orderId != null) {
            parkingDetail.putString("orderId", orderId)
        }
        if (bookingNumber != null) {
            parkingDetail.putString("bookingId", bookingNumber)
        }
        if (receiptData?.email != null) {
            parkingDetail.putString("emailId", receiptData?.email!!)
        }
        if (receiptData?.transactionID != null) {
            parkingDetail.putString(
                "transactionId",
                receiptData?.transactionID.toString()
            )
        }
        if (receiptData?.vehicleModel != null) {
            parkingDetail.putString(
                "vehicleModel",
                receiptData?.vehicleModel!!
            )
        }

        helpAndSupportFragment.arguments = parkingDetail

        activity?.let { activity ->
            activity.supportFragmentManager?.let { supportFragmentManager ->
                val transaction = supportFragmentManager.beginTransaction()

                // The transaction is added to the back stack under "HelpAndSupportFragment", so
                // Back pops the help screen and returns to this receipt in fragment_container.
                transaction.addToBackStack("HelpAndSupportFragment")
                transaction.replace(R.id.fragment_container, helpAndSupportFragment, "HelpAndSupportFragment")

                transaction.commit()
            }
        }
    }


    /**
     * Active by default and registered in onResume with this fragment as lifecycle owner, so the
     * dispatcher only routes Back here while the fragment is started and drops the callback once
     * it is destroyed.
     */
    private val backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                var parameterHashMap = linkedMapOf<String, String>()
                preferenceManager.getStringPref("contract_id", "0")?.let {
                    parameterHashMap.put("contract_id", it)
                }
                parkingId?.let { parameterHashMap.put("ParkingID", it) }
                orderId?.let { parameterHashMap.put("OrderID", it) }

                Analytics.logEvent(
                    "booking_receipt_back_button_clicked",
                    parameterHashMap
                )
                // Back never pops the fragment stack from this screen; it always replaces the
                // receipt with ParkingServicesFragment.
                openServices()
            }
        }

    /**
     * Restores the shared dashboard toolbar: header visible, screen title re-centred, Home item
     * hidden with its text reset to the back string, help and vehicle details hidden. onResume
     * applies the opposite settings.
     */
    fun resetToolbar() {
        dashboardActivity.getHeaderView()?.visibility = View.VISIBLE
        val sub_title_tv =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        // The title is constrained to all four parent edges, which centres it, plus a left margin
        // of one twentieth of the screen width; on a 1080 px wide display that is 54 px. With no
        // activity the layout params become null.
        sub_title_tv?.layoutParams = activity?.run {
            val constraintParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            constraintParams.leftToLeft = ConstraintSet.PARENT_ID
            constraintParams.topToTop = ConstraintSet.PARENT_ID
            constraintParams.bottomToBottom = ConstraintSet.PARENT_ID
            constraintParams.rightToRight = ConstraintSet.PARENT_ID
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = Utility.displayMetrics(windowManager)
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val value = displayMetrics.widthPixels / 20
            constraintParams.setMargins(value, 0, 0, 0)
            constraintParams
        }

        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =
            View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.text =
            activity?.resources?.getString(R.string.back)
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()
            ?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
    }

    /**
     * Shows a single OK dialog with the title and message of the first error entry. The error list
     * must have at least one element, since index 0 is read directly.
     */
    private fun showErrorDialog(response: ErrorResponse) {
        // At most one error dialog exists at a time, and none is built while the activity is
        // finishing or when both title and message are null.
        if (errorDialog == null && activity != null) {
            if (activity?.isFinishing == false &&
                (response.error[0].errorTitle != null || response.error[0].errorMessage != null)
            ) {
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    response.error[0].errorTitle,
                    response.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok)
                ) { permissionDialog?.dismiss() }
                errorDialog?.show()
            }
        }
    }

    /**
     * Injection runs before super.onAttach so the lateinit dependencies are filled before any
     * lifecycle code of the base class uses them.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Dispatches every click by view id: the toolbar's Home and help items, the action button
     * (call or help), navigate, the invoice area, the share icon, and the header or title, which
     * reset the share icon tint.
     */
    override fun onClick(view: View?) {
        // The Home item lives in the activity's toolbar, not in this layout; when that view is
        // missing its id is null and never equals the clicked id.
        val backIcon =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
        if (view?.id == backIcon?.id) {
            var parameterHashMap = linkedMapOf<String, String>()
            preferenceManager.getStringPref("contract_id", "0")?.let {
                parameterHashMap.put("contract_id", it)
            }
            parkingId?.let { parameterHashMap.put("ParkingID", it) }
            orderId?.let { parameterHashMap.put("OrderID", it) }

            Analytics.logEvent(
                "booking_receipt_home_button_clicked",
                parameterHashMap
            )
            openServices()
        } else if (view?.id == DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.tv_help
            )?.id
        ) {
            var parameterHashMap = linkedMapOf<String, String>()
            preferenceManager.getStringPref("contract_id", "0")?.let {
                parameterHashMap.put("contract_id", it)
            }
            parkingId?.let { parameterHashMap.put("ParkingID", it) }
            orderId?.let { parameterHashMap.put("OrderID", it) }
            address?.let { parameterHashMap.put("Location Address", it) }

            Analytics.logEvent(
                "booking_receipt_help_clicked",
                parameterHashMap
            )
            openHelp()
        } else if (view?.id == binding?.actionButton?.id) {
            // For failed bookings the action button reads Help (set in bindReceipt) and opens
            // help; otherwise it dials the parking's contact number.
            if ((!bookingStatus.isNullOrEmpty() && bookingStatus == "FAILURE") || (bookingStatus == "FAILED")) {
                openHelp()
            } else {
                val activity = activity
                // The dial path needs an attached activity and a non-empty contact number;
                // otherwise the click does nothing and logs nothing.
                if (activity != null && bookingResponse?.result?.data?.contactNumber?.isNotEmpty() == true) {
                    bookingResponse?.result?.data?.contactNumber?.let { contactNumber ->
                        var parameterHashMap = linkedMapOf<String, String>()
                        preferenceManager.getStringPref("contract_id", "0")?.let {
                            parameterHashMap.put("contract_id", it)
                        }
                        parkingId?.let { parameterHashMap.put("ParkingID", it) }
                        orderId?.let { parameterHashMap.put("OrderID", it) }
                        parameterHashMap.put(
                            "Phone Number",
                            contactNumber
                        )

                        Analytics.logEvent(
                            "booking_receipt_call_button_clicked",
                            parameterHashMap
                        )
                        // ACTION_DIAL opens the dialer with the number filled in after the "tel:"
                        // scheme; it does not place the call.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data =
                            Uri.parse("tel:" + contactNumber)
                        activity.startActivity(intent)
                    }
                }
            }
        } else if (view?.id == binding?.navigateButton?.id) {
            // The navigate event is logged before the coordinate checks, so it is recorded even
            // when no receipt or coordinates exist and nothing opens.
            var parameterHashMap = linkedMapOf<String, String>()
            preferenceManager.getStringPref("contract_id", "0")?.let {
                parameterHashMap.put("contract_id", it)
            }
            parkingId?.let { parameterHashMap.put("ParkingID", it) }
            address?.let { parameterHashMap.put("Location", it) }

            Analytics.logEvent(
                "booking_receipt_navigate_button_clicked",
                parameterHashMap
            )
            if (bookingResponse != null) {
                if (bookingResponse?.result?.data?.addressDetails?.latitude != null && bookingResponse?.result?.data?.addressDetails?.longitude != null) {
                    val lat = bookingResponse?.result?.data?.addressDetails?.latitude!!
                    val lng = bookingResponse?.result?.data?.addressDetails?.longitude!!
                    // permissionDialog is cleared when either button is used, so the redirect
                    // prompt can open again afterwards.
                    if (permissionDialog == null && activity != null && !activity?.isFinishing!!) {
                        permissionDialog = DialogUtils.showTwoButtonDialog(
                            activity!!,
                            resources.getString(R.string.contact_permission_required_title),
                            resources.getString(R.string.you_will_be_redirected_to),
                            resources.getString(R.string.confirm_txt),
                            {
                                permissionDialog?.dismiss()
                                permissionDialog = null
                                val gmmIntentUri =
                                    Uri.parse("google.navigation:q=$lat,$lng")
                                val mapIntent =
                                    Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                // setPackage limits the navigation intent to the Google Maps app
                                // instead of offering a chooser.
                                mapIntent.setPackage("com.google.android.apps.maps")
                                dashboardActivity.startActivity(mapIntent)
                            },
                            resources.getString(R.string.back),
                            {
                                permissionDialog?.dismiss()
                                permissionDialog = null
                            })
                        permissionDialog?.show()
                    }
                }
            }
        } else if (view?.id == binding?.contentLayout?.id) {
            // The invoice is requested by booking number behind a loading dialog; onInvoiceLoaded
            // and onBookingError both dismiss it and log the
            // booking_receipt_download_invoice_clicked event.
            if (!bookingNumber.isNullOrEmpty()) {
                showLoading()
                bookingNumber?.let {
                    parkingPaymentViewModel.requestInvoice(it)
                }
            }
        } else if (view?.id == binding?.menuIcon?.id) {
            var parameterHashMap = linkedMapOf<String, String>()
            preferenceManager.getStringPref("contract_id", "0")?.let {
                parameterHashMap.put("contract_id", it)
            }
            parkingId?.let { parameterHashMap.put("ParkingID", it) }
            address?.let { parameterHashMap.put("Location Address", it) }
            orderId?.let { parameterHashMap.put("OrderID", it) }

            Analytics.logEvent(
                "booking_receipt_share_clicked",
                parameterHashMap
            )
            // The share icon is tinted with the enabled colour when tapped; clicks on the header
            // or title, and each onResume, tint it back to counter_color.
            run {
                val value = activity?.resources?.getColor(
                    R.color.enabled_start_btn_color, requireActivity().theme
                )
                value?.let {
                    binding?.menuIcon?.setColorFilter(
                        it,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Share the booking details with a map link
            if (bookingResponse?.result?.data?.addressDetails?.latitude != null && bookingResponse?.result?.data?.addressDetails?.longitude != null) {
                val uri =
                    getString(R.string.booking_receipt_title)
                val latitude = bookingResponse?.result?.data?.addressDetails?.latitude
                val longitude = bookingResponse?.result?.data?.addressDetails?.longitude
                // For latitude 12.9 and longitude 77.6 the link ends in daddr=12.9,77.6, which
                // opens directions to that point.
                val data =
                    "http://maps.google.com/maps?daddr=" + latitude + "," + longitude

                var getStartDateTime = ""
                var getEndDateTime = ""
                var vehicleTime = ""
                // Both start and end must be non-empty to format the timing; each becomes
                // "dd-MM-yyyy;hh:mm a", a date and a 12-hour time joined by a semicolon. Otherwise
                // the timing line is just "-".
                if (!bookingResponse?.result?.data?.startDateTime.isNullOrEmpty() && !bookingResponse?.result?.data?.endDateTime.isNullOrEmpty()) {
                    getStartDateTime =
                        DateTimeUtils.reformat(
                            bookingResponse?.result?.data?.startDateTime!!,
                            "yyyy-MM-dd HH:mm",
                            "dd-MM-yyyy;hh:mm a"
                        )
                    getEndDateTime =
                        DateTimeUtils.reformat(
                            bookingResponse?.result?.data?.endDateTime!!,
                            "yyyy-MM-dd HH:mm",
                            "dd-MM-yyyy;hh:mm a"
                        )

                    val hours: Long = DateTimeUtils.minutesBetween(
                        bookingResponse?.result?.data?.startDateTime!!,
                        bookingResponse?.result?.data?.endDateTime!!
                    ) ?: 0L
                    // The duration suffix such as " (2h 30m)" comes from formatHoursAndMinutes and
                    // needs an activity for its context; without one it is "".
                    vehicleTime = activity?.let {
                        " (" + DateTimeUtils.formatHoursAndMinutes(it, hours) + ")"
                    } ?: ""
                }

                // The message has three labelled blocks, Address, Timing and VehicleDetails, each
                // followed by a blank line, and the maps link is appended after them in
                // EXTRA_TEXT.
                val shareText: String = "Address:\n " + (bookingResponse?.result?.data?.addressDetails?.addressLine1 ?: "") + "\n\n" +
                        "Timing:\n " + getStartDateTime + "-" + getEndDateTime + " " + vehicleTime + "\n\n" +
                        "VehicleDetails:\n" + bookingResponse?.result?.data?.vehicleModel
                    .orEmpty() + "  (" + bookingResponse?.result?.data?.vehicleRegistrationNumber + ")" + "\n"
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/*"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, uri)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, "\n\n" + shareText + data
                )
                val sendIntent =
                    Intent.createChooser(shareIntent, "\n\n")
                activity?.startActivity(sendIntent)
            }
        } else if (view?.id == binding?.headerLayout?.id || view?.id == binding?.titleText?.id) {
            // Header and title clicks only restore the share icon's counter_color tint.
            view.let {
                val value = activity?.resources?.getColor(
                    R.color.counter_color, requireActivity().theme
                )
                value?.let {
                    binding?.menuIcon?.setColorFilter(
                        it,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }

    /**
     * Hides the settings action while the receipt is shown; the activity's menu must contain
     * action_setting, since findItem's result is used without a null check.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated into the VehicleDetailsBinding type without attaching it to the
        // container; the fragment manager adds the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_booking_receipt,
            container,
            false
        )
        val viewModel = parkingPaymentViewModel
        // Passes this fragment, which implements PaymentResultListener, to the view model before
        // any request is made below.
        viewModel.setNavigator(this)


        // Fade out when leaving this screen
        TransitionInflater.from(requireContext()).apply {
            exitTransition =
                inflateTransition(android.R.transition.fade)
        }
        // The screen view is logged on every view creation, including a return from the back
        // stack.
        Analytics.logScreenView("BookingReceiptFragment")

        // Each argument is read only when present, so missing keys keep the defaults: null ids and
        // status, and "" for type.
        if (arguments?.getString("orderId") != null) {
            orderId = arguments?.getString("orderId")!!
        }

        if (arguments?.getString("parkingId") != null) {
            parkingId = arguments?.getString("parkingId")!!
        }


        if (arguments?.getString("bookingStatus") != null) {
            bookingStatus = arguments?.getString("bookingStatus")
        }
        if (arguments?.getString("type") != null) {
            type = arguments?.getString("type")!!
        }


        // Only "payment" and "notification" entry points log a flow event, each with contract_id
        // and ParkingID when present.
        if (type == "payment") {
            var paymentFlow = linkedMapOf<String, String>()
            preferenceManager.getStringPref("contract_id", "0")?.let {
                paymentFlow.put("contract_id", it)
            }
            parkingId?.let {
                paymentFlow.put("ParkingID", it)
            }
            Analytics.logEventWith(paymentFlow, "paymentFlow", "paymentFlow", "booking_receipt_from_payment_flow")
        } else if (type == "notification") {
            var notificationFlow = linkedMapOf<String, String>()
            preferenceManager.getStringPref("contract_id", "0")?.let {
                notificationFlow.put("contract_id", it)
            }
            parkingId?.let {
                notificationFlow.put("ParkingID", it)
            }
            Analytics.logEventWith(notificationFlow, "NotificationFlow", "NotificationFlow", "booking_receipt_from_notification_flow")
        }
        // Needed for onCreateOptionsMenu to be called, where the settings action is hidden.
        setHasOptionsMenu(true)


        // A receipt left in the shared view model is bound once and then cleared. sharedViewModel
        // is only assigned in onViewCreated, which runs after this, so a fresh instance always
        // takes the network branch; a view recreated from the back stack can use the cached one.
        if (sharedViewModel?.bookingReceipt != null) {
            bookingResponse = sharedViewModel!!.bookingReceipt
            bindReceipt(sharedViewModel!!.bookingReceipt!!)
            sharedViewModel?.bookingReceipt = null
        } else {
            // With a null or empty orderId no request is made and the layout stays unbound.
            if (!orderId.isNullOrEmpty()) {
                orderId?.let {
                    showLoading()
                    // toInt() throws NumberFormatException for a non-numeric order id, so callers
                    // must pass digits only.
                    parkingPaymentViewModel.requestBookingReceipt(it.toInt())
                }
            }
        }

        return binding?.root
    }

    override fun onDestroy() {
        // The toolbar views belong to the activity and outlive this fragment, so their listeners
        // pointing at it are removed here.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(null)
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)
            ?.setOnClickListener(null)
        // Any exception from resetToolbar, such as an uninitialised lateinit property, is
        // swallowed so super.onDestroy still runs.
        runCatching {
            resetToolbar()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets late callbacks like onReceiptLoaded detect a missing view and
        // skip binding.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The toolbar is reset on every pause, so a screen opened on top, such as help, starts
        // from the default header; onResume reapplies this screen's header.
        resetToolbar()
        // Clearing errorDialog lets showErrorDialog build a new one after the screen resumes.
        if (errorDialog != null && activity != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.getHeaderView()?.visibility = View.VISIBLE

        val sub_title_tv =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        // Same title layout as resetToolbar: centred, with a left margin of widthPixels / 20.
        sub_title_tv?.layoutParams = activity?.run {
            val constraintParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            constraintParams.leftToLeft = ConstraintSet.PARENT_ID
            constraintParams.topToTop = ConstraintSet.PARENT_ID
            constraintParams.bottomToBottom = ConstraintSet.PARENT_ID
            constraintParams.rightToRight = ConstraintSet.PARENT_ID
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = Utility.displayMetrics(windowManager)
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val value = displayMetrics.widthPixels / 20
            constraintParams.setMargins(value, 0, 0, 0)
            constraintParams
        }

        val title = activity?.resources?.getString(R.string.booking_receipt_title)
        title?.let { dashboardActivity.configureHeader(it) }
        // The toolbar's back item is relabelled Home and shown; its clicks go to onClick, which
        // opens ParkingServicesFragment.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.let { v ->
                v.text = activity?.resources?.getString(R.string.title_home)
            }
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.visibility = View.VISIBLE
        // The toolbar help item stays INVISIBLE for a failed booking known from arguments or a
        // bound receipt, matching bindReceipt.
        if ((!bookingStatus.isNullOrEmpty() && bookingStatus == "FAILURE") || (bookingStatus == "FAILED")) {
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)?.visibility =
                View.INVISIBLE
        } else {
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)?.visibility =
                View.VISIBLE
        }
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
            ?.visibility = View.GONE
        // The bottom navigation stays hidden while the receipt is shown; this method does not
        // restore it, and neither does resetToolbar.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(this)
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)
            ?.setOnClickListener(this)
        // The same callback object is passed on each resume; with this fragment as lifecycle owner
        // it only handles Back while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(
            this, backPressCallback
        )
        run {
            // Each resume resets the share icon to counter_color, clearing any pressed tint left
            // from a share.
            val value = activity?.resources?.getColor(
                R.color.counter_color, requireActivity().theme
            )
            value?.let {
                binding?.menuIcon?.setColorFilter(
                    it,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.let {
            // Throws if the fragment has no activity; otherwise the view model comes from the
            // activity's store, so it is shared across fragments of that activity and outlives
            // this one.
            val activity = activity ?: throw Exception("Invalid Activity")
            sharedViewModel = ViewModelProvider(requireActivity()).get(BookingReceiptViewModel::class.java)
        }
        // All six views share onClick, which tells them apart by id.
        binding?.actionButton?.setOnClickListener(this)
        binding?.navigateButton?.setOnClickListener(this)
        binding?.menuIcon?.setOnClickListener(this)
        binding?.contentLayout?.setOnClickListener(this)
        binding?.headerLayout?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
    }

    companion object {
        const val ZERO_VALUE = 0

        /** The caller sets the arguments (orderId, parkingId, bookingStatus, type). */
        fun newInstance(): BookingReceiptFragment = BookingReceiptFragment()
    }
}
