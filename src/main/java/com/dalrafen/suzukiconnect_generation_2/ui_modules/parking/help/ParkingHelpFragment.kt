/*
 * Runs a parking help form: it fills fields from fragment arguments (order id, email and booking
 * details), lets the user unlock and edit the email, checks it when the field loses focus, and
 * hands submission to ReportClickListener. The view model calls back through the ParkingHelpView
 * methods: a report success shows a thank-you dialog, a failure shows an error dialog, both log
 * analytics, and a contact-us success builds a call-center number dialog. Calls must run in order:
 * onAttach injects and stores the activity, onCreateView attaches this view to the view model, and
 * onViewCreated assigns the lateinit argument fields that the analytics and navigation code reads
 * later.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthContactList
import com.dalrafen.suzukiconnect_generation_2.databinding.SignupFormBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertButtonListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleContactAdapter
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.HelpAndSupportViewModel
import java.util.regex.Pattern
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class ParkingHelpFragment : BaseFragment<SignupFormBinding, HelpAndSupportViewModel>(), Injectable,
    ParkingHelpView, View.OnFocusChangeListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every access goes through ?. and calls
     * made after the view is gone do nothing.
     */
    var binding: SignupFormBinding? = null
    @Inject
    lateinit var helpAndSupportViewModel: HelpAndSupportViewModel

    lateinit var dashboardActivity: DashBoardActivity
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * True only while setEmailEditMode has the email field unlocked for typing.
     */
    var emailEditing = false
    /**
     * These lateinit strings are assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderId: String
    lateinit var bookingId: String

    lateinit var emailId: String
    lateinit var transactionId: String
    lateinit var vehicleModel: String
    /**
     * Built lazily in onContactUsSuccess; while it is non-null, later contact-us responses do not
     * build another dialog.
     */
    var callCenterDialog: Dialog? = null
    val reportRequest = ReportRequest()
    var thankYouDialog: Dialog? = null

    /**
     * Injection runs before any injected field is used, and the cast throws ClassCastException if
     * this fragment is attached to any activity other than DashBoardActivity. The back callback is
     * tied to this fragment's lifecycle, so it only intercepts back while the fragment is started
     * and is removed when it is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        this.dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    /**
     * Hides every toolbar action except action_call. The click listener is set on the item's
     * action view, so if that item has no action view the ?. skips wiring and nothing reacts.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = true
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        val item = menu.findItem(R.id.action_call)
        item.actionView?.setOnClickListener(HelpActionClickListener(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // The layout is fragment_help_and_support, but it is bound through the SignupFormBinding
        // type, which is why the email field is named passwordEdit and the order field
        // confirmEdit.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_and_support, container, false, null)
        Evtetra.view = "Help and Support"
        binding?.apply {
            onBindingReady()
        }
        // Lets the view model call back into this fragment through the ParkingHelpView interface.
        helpAndSupportViewModel.attachView(this)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Empties cachedItems together with the binding, so no view-related state survives a
        // destroyed view.
        clearCache()
    }

    /**
     * Only passwordEdit and codeEdit register this listener, so the EditText cast holds; the
     * cursor is moved to the end on both focus gain and loss.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val editText = v as EditText
        editText.setSelection(editText.text!!.length)
        if (v.id == binding?.passwordEdit?.id) {

            // On leaving the email field it is locked again, and a blank entry is replaced by the
            // emailId argument, so the check below never runs on an empty field that had a
            // default.
            if (!hasFocus) {
                setEmailEditMode(false)
                if (binding?.passwordEdit?.text.toString().isEmpty()) binding?.passwordEdit?.setText(
                    emailId
                )
            }

            // This local shadows the emailId field, so the field keeps the argument value that the
            // analytics events report.
            val emailId = binding?.passwordEdit?.text.toString()

            (helpAndSupportViewModel.getNavigator() as ParkingHelpView).setEmailError(false)
            if (!hasFocus) {

                val check: Boolean = Pattern.compile(
                    "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})$"
                ).matcher(emailId).matches()
                if (!check) {
                    (helpAndSupportViewModel.getNavigator() as ParkingHelpView).setEmailError(true)
                } else {
                    (helpAndSupportViewModel.getNavigator() as ParkingHelpView).setEmailError(false)
                }
                Log.e("email_values", "_$emailId")
            }
        } else if (v.id == binding?.codeEdit?.id) {
            // Trims the free-text field on focus loss, e.g. "  late  " becomes "late"; setText
            // also fires both text watchers on codeEdit again.
            if (!hasFocus) {
                binding?.codeEdit?.setText(binding?.codeEdit?.text.toString().trim())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the same SharedProfileViewModel instance is shared with other
        // fragments; a missing activity throws here. The observer body is empty.
        val sharedProfileViewModel = activity?.run {
            ViewModelProvider(this).get(
                SharedProfileViewModel::class.java
            )
        } ?: throw Exception("Invalid Activity")
        sharedProfileViewModel.profileDetails.observe(viewLifecycleOwner,
            Observer<ProfileDetailsResponse?> {
                // profile details are not used on this screen
            })


        binding?.submitButton?.setOnClickListener(ReportClickListener(this, 1))
        val parkingId = if (arguments?.getString("parkingName") != null) {
            arguments?.getString("parkingName")
        } else {
            ""
        }
        val source = if (arguments?.getString("address") != null) {
            arguments?.getString("address")
        } else {
            ""
        }
        val destination = if (arguments?.getString("contactNumber") != null) {
            arguments?.getString("contactNumber")
        } else {
            ""
        }
        // Each optional argument falls back to "", so every lateinit field is assigned even when
        // the caller passed no bundle.
        orderId = if (arguments?.getString("orderId") != null) {
            arguments?.getString("orderId") ?: ""
        } else {
            ""
        }

         bookingId = if (arguments?.getString("bookingId") != null) {
            arguments?.getString("bookingId") ?: ""
        } else {
            ""
        }
         transactionId = if (arguments?.getString("transactionId") != null) {
            arguments?.getString("transactionId") ?: ""
        } else {
            ""
        }
        vehicleModel = if (arguments?.getString("vehicleModel") != null) {
            arguments?.getString("vehicleModel") ?: ""
        } else {
            ""
        }
         emailId = if (arguments?.getString("emailId") != null) {
            arguments?.getString("emailId") ?: ""
        } else {
            ""
        }
        // The order field shows orderId and the email field starts with the emailId argument,
        // which the focus handler restores if the user clears it.
        binding?.confirmEdit?.setText(orderId)
        binding?.passwordEdit?.setText(emailId)
        binding?.passwordEdit?.onFocusChangeListener = this
        binding?.codeEdit?.onFocusChangeListener = this
        binding?.passwordLayout?.setEndIconOnClickListener(HelpActionClickListener(this, 1))
        // Both watchers receive every edit to codeEdit, in the order they are registered.
        binding?.codeEdit?.addTextChangedListener(EmailTextWatcher(this))
        binding?.codeEdit?.addTextChangedListener(WordLimitTextWatcher(this))
        binding?.passwordEdit?.addTextChangedListener(EmailValidationWatcher(this))
        // Submit starts disabled and the email field starts locked; setSubmitEnabled and
        // setEmailEditMode are the toggles for each.
        setSubmitEnabled(false)
        setEmailEditMode(false)

        val hideKeyboard = OutsideTouchFocusListener(this)
        binding?.formLayout?.setOnTouchListener(hideKeyboard)


    }

    /**
     * Enabled from construction, so while this fragment is started the system back button never
     * pops normally and always goes through navigateToReceipt.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToReceipt()
        }
    }

    /**
     * Logs the submit event with API_status "Success", then shows the thank-you dialog.
     * preferenceManager's contract id defaults to "0", and the null check only adds it when a
     * value comes back.
     */
    override fun onReportSuccess(reportDetailsResponse: ReportResponse) {
        dismissProgressDialog()
        val eventName = "parking_help_submit_clicked"
        val eventAttrs = mutableMapOf<String, String>()
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        if (contractId != null) {
            eventAttrs.put("contract_id", contractId)
        }
        eventAttrs.put("OrderID", orderId)
        eventAttrs.put("transactionID", transactionId)
        eventAttrs.put("vehicleModel", vehicleModel)
        eventAttrs.put("BookingID", bookingId)
        eventAttrs.put("email_id", emailId)
        eventAttrs.put("API_status", "Success")

        Analytics.logEvent(eventName, eventAttrs)
        // The dialog cannot be cancelled by back or an outside touch, so btn_back, wired to
        // HelpThankYouClickListener with code 1, is its only control.
        fun createAlertDialog(activity: Context,): Dialog {
            val dialog = Dialog(activity)
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature must run before setContentView, or Android throws an
                // AndroidRuntimeException.
                dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.thank_you_dialogbox)
            val btn_back = dialog.findViewById(R.id.btn_back) as Button
            with(btn_back) {
                setOnClickListener(HelpThankYouClickListener(this@ParkingHelpFragment, 1))
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            return dialog

        }
        // No dialog is built when listener is null; a listener that is not a BaseActivity throws
        // ClassCastException at this cast.
        thankYouDialog = (listener as BaseActivity<*, *>?)?.let {
            createAlertDialog(it)
        }
        thankYouDialog?.show()


    }

    /**
     * Expects at least one entry in errorResponse.error. The dialog appears only if that entry has
     * a title or a message, but the failure analytics event is logged either way.
     */
    override fun onReportError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (errorResponse.error[0].errorTitle != null || errorResponse.error[0].errorMessage != null) {

            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                activity?.resources?.getString(R.string.ok),
                ReportClickListener(this, 2)
            )
            errorDialog!!.show()
        }
        val eventName = "parking_help_submit_clicked"
        val eventAttrs = mutableMapOf<String, String>()
        val contractId = preferenceManager.getStringPref("contract_id", "0")
        if (contractId != null) {
            eventAttrs.put("contract_id", contractId)
        }
        eventAttrs.put("OrderID", orderId)
        eventAttrs.put("transactionID", transactionId)
        eventAttrs.put("vehicleModel", vehicleModel)
        eventAttrs.put("BookingID", bookingId)
        eventAttrs.put("email_id", emailId)
        eventAttrs.put("API_status", "failure")

        Analytics.logEvent(eventName, eventAttrs)

    }

    /**
     * Uses the shared loading text; hideProgress below closes the same dialog.
     */
    override fun showProgress() {
       val msg = resources.getString(R.string.progress_loading_text)
        showProgress(msg)
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Shows or clears the invalid-email error under the address field; the submit button itself
     * is handled by setSubmitEnabled.
     */
    override fun setEmailError(isShow: Boolean) {

        binding?.passwordLayout?.isErrorEnabled = isShow
        if (isShow) binding?.passwordLayout?.error =
            "${resources.getString(R.string.inline_error_icon)}${resources.getString(R.string.error_invalid_email_id)}" else binding?.passwordLayout?.error =
            null

    }

    /**
     * Only changes the submit button; the email error text is handled separately by setEmailError.
     */
    fun setSubmitEnabled(emailStatus: Boolean) {
        binding?.apply {
            submitButton?.isEnabled = emailStatus
        }

    }

    /**
     * Logs the back event with the contract and order ids, then swaps in a BookingReceiptFragment
     * whose arguments hold only orderId. The empty args bundle set first is replaced by the second
     * one.
     */
    fun navigateToReceipt() {
            val eventName = "parking_help_back_clicked"
            val eventAttrs = mutableMapOf<String, String>()
            val contractId = preferenceManager.getStringPref("contract_id", "0")
            if (contractId != null) {
                eventAttrs.put("contract_id", contractId)
            }

            eventAttrs.put("OrderID", orderId)
            Analytics.logEvent(eventName, eventAttrs)

            val args = Bundle()
            val newFragment: Fragment = BookingReceiptFragment()
            newFragment.arguments = args
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            // set Fragmentclass Arguments
            newFragment.arguments = bundle
            // With no activity, the analytics event is still logged but no navigation happens.
            // addToBackStack lets back from the receipt return here.
            val manager = activity?.supportFragmentManager
            if (manager != null) {
                val transaction = manager.beginTransaction()
                transaction.addToBackStack(null)
                transaction.replace(R.id.fragment_container, newFragment, "BookingReceiptFragment")
                transaction.commit()
            }

    }

    /**
     * Restyles the shared DashBoardActivity header each time this screen resumes, because other
     * screens change the same views.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.showSlideUpLayout(View.VISIBLE)
        DashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)?.layoutParams =
            activity?.let { fragmentActivity ->
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {

                    // Zero is ConstraintLayout's parent id, so the title is pinned to all four
                    // parent edges.
                    this.topToTop = 0
                    this.bottomToBottom = 0
                    this.leftToLeft = 0
                    this.rightToRight = 0
                    val windowManager =
                        fragmentActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val metrics: DisplayMetrics
                    metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    val width = metrics.widthPixels
                    // The title gets a left margin of one eighth of the screen width, e.g. 1080 px
                    // wide gives a 135 px margin.
                    val increasedWidth = (width / 8)

                    this.setMargins(increasedWidth, 0, 0, 0)
                }
            }

        dashboardActivity.configureHeader("    "+getString(R.string.parking_help_and_support))
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.text = activity?.resources?.getString(R.string.back)
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.visibility =View.VISIBLE
        // The header back label is shown and wired to ReportClickListener with code 0, and the
        // help icon is hidden.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.setOnClickListener(
            ReportClickListener(this, 0)
        )
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.tv_help)?.visibility =View.GONE

        dashboardActivity.showVehicleName(View.GONE)
        dashboardActivity.showActionList(isVisible = false)
    }

    /**
     * Stores the response in the view model, then builds the call-center dialog once.
     */
    override fun onContactUsSuccess(contactUsResponse: ContactUsResponse) {
        helpAndSupportViewModel.contactUsResponse = contactUsResponse
        if (callCenterDialog == null) {
            // Returns without building a dialog when the activity is gone or finishing, so
            // callCenterDialog stays null and a later response can try again.
            if (activity == null || activity!!.isFinishing) return
            callCenterDialog = Dialog(activity!!)
            if (callCenterDialog!!.window != null) {
                callCenterDialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                callCenterDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                callCenterDialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                callCenterDialog!!.window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    3
                )
            }
            callCenterDialog!!.setContentView(R.layout.vehicle_health_call_center_dialog)
            val numberList = callCenterDialog!!.findViewById(R.id.numberList) as RecyclerView?
            val numberAws = ArrayList<VehicleHealthContactList>()
            // Flattens the contacts into one list: a type 0 header row for each vehicle type,
            // followed by one type 1 row per number. An entry "X" with numbers "180012" and
            // "180034" becomes three rows: X, 180012, 180034.
            if (helpAndSupportViewModel.contactUsResponse != null && helpAndSupportViewModel.contactUsResponse?.result != null && helpAndSupportViewModel.contactUsResponse?.result!!.data != null) {
                for (carContact in helpAndSupportViewModel.contactUsResponse?.result!!.data!!) {
                    val model = VehicleHealthContactList()
                    model.type = 0
                    model.associatedWith = carContact?.vehicleType
                    model.displayString = carContact?.vehicleType
                    numberAws.add(model)
                    if (carContact?.contactNOS != null) {
                        for (number in carContact.contactNOS!!) {
                            // Parsing to Long throws NumberFormatException on a non-digit string
                            // and drops leading zeros, e.g. "0123" is shown as "123".
                            val contactNo = number!!.toLong()
                            val contactNumberModel = VehicleHealthContactList()
                            contactNumberModel.type = 1
                            contactNumberModel.associatedWith = carContact.vehicleType
                            contactNumberModel.displayString = contactNo.toString()
                            numberAws.add(contactNumberModel)
                        }
                    }
                }
            }
            val vehicleContactAdapter = VehicleContactAdapter(requireContext(), numberAws)
            numberList?.adapter = vehicleContactAdapter
            numberList?.layoutManager = LinearLayoutManager(context)
            numberList?.setHasFixedSize(true)
            // Taps on list rows go to CallCenterDialHandler; the cancel text uses
            // HelpThankYouClickListener with code 0.
            vehicleContactAdapter.onItemClick = CallCenterDialHandler(this)
            val cancelBtn = callCenterDialog!!.findViewById(R.id.cancelBtn) as TextView?
            cancelBtn?.setOnClickListener(HelpThankYouClickListener(this, 0))
            callCenterDialog!!.setCanceledOnTouchOutside(false)
            callCenterDialog!!.setCancelable(false)
            callCenterDialog!!.show()
        }
    }

    /**
     * Error code 111035 is dropped silently. Otherwise the error is shown in the shared static
     * AlertNotificationFragment.alertDialog2, but only when that slot is empty, so two errors
     * never stack up in two dialogs.
     */
    override fun onContactUsError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (errorResponse.error.size > 0) {
            if (errorResponse.error[0].responseCode == ERROR_111035) return
            if (AlertNotificationFragment.alertDialog2 == null && activity != null) {
                if (!activity!!.isFinishing) {
                    AlertNotificationFragment.alertDialog2 = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        AlertButtonListener(1)
                    )
                    AlertNotificationFragment.alertDialog2?.show()
                }
            }
        }
    }

    /**
     * Holds the report error dialog built in onReportError.
     */
    var errorDialog: Dialog? = null



    /**
     * Edit mode enables the field, requests focus (which runs onFocusChange with hasFocus true and
     * clears any error) and shows the close icon. Read mode disables the field and shows the edit
     * icon.
     */
    fun setEmailEditMode(editModeON: Boolean) {
        if (editModeON) {

            emailEditing = true
            binding?.passwordEdit?.isEnabled = true
            binding?.passwordEdit?.requestFocus()
            binding?.passwordLayout?.setEndIconDrawable(R.drawable.ic_slideup_view_close_white)

            binding?.passwordEdit?.setTextAppearance(R.style.TextInputLayoutAppearance)
        } else {

            emailEditing = false
            binding?.passwordEdit?.isEnabled = false
            binding?.passwordLayout?.setEndIconDrawable(R.drawable.ic_edit)

            binding?.passwordEdit?.setTextAppearance(R.style.TextInputLayoutAppearanceEmail)
        }
    }

    /**
     * Called from onDestroyView; cachedItems is a property initialised at construction, so it is
     * ready here even though it is declared below.
     */
    override fun clearCache() {
        cachedItems.clear()
    }

    private val cachedItems: MutableMap<String?, String?> =
        LinkedHashMap()


    companion object{
        const val INITIAL_CODE = 0
        // The contact-us response code that onContactUsError ignores without showing a dialog.
        private const val ERROR_111035 = 111035
    }
}
