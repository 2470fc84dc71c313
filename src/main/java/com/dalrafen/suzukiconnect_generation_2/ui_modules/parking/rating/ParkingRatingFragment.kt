/*
 * Shows a feedback form for one parking booking, with a star rating bar, a free-text field and a
 * reset link, and sends the result through RatingViewModel. onAttach injects dependencies and sets
 * up the shared dashboard header. onCreateView then inflates the binding into the companion
 * object, registers this fragment as the view model's navigator, reads the booking arguments in
 * initData and registers a back handler. The view model reports back through onRatingSubmitted,
 * which shows a thank-you dialog, or through onRatingError, which shows a one-button error dialog.
 * Both paths log a parking_rating_submit_clicked analytics event.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import dagger.android.support.AndroidSupportInjection
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.RatingFeedbackBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.rating.RatingViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Hosted only by DashBoardActivity, and it serves as its own click listener, the dashboard
 * callback and the view model's rating callback.
 */
class ParkingRatingFragment : BaseFragment<RatingFeedbackBinding?, RatingViewModel?>(), Injectable,
    View.OnClickListener, DashBoardActivity.DashBoardCallback, RatingCallback {

    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Built fresh on each successful submit; it stays null when listener is not available.
     */
    var thankYouDialog: Dialog? = null
    var viewModelFactory: ViewModelProvider.Factory? = null
    var contractId: String? = null
    lateinit var preferenceManager: SharedPrefsManager
    var bookingNumber: String = ""
    var parkingId: String = ""
    var feedbackText: String = ""
    /**
     * Sent with the feedback and logged as Given_Rating; starts at 5, the same value the reset
     * link puts back on the rating bar.
     */
    var rating: Int = 5
    var parkingTitle: String = ""
    var parkingAddress: String = ""
    lateinit var mViewModel: RatingViewModel
    /**
     * A non-null value blocks onRatingError from opening a second dialog until onPause clears it.
     */
    var errorDialog: Dialog? = null
    /**
     * Read only in afterTextChanged, where an empty text box disables the reset link only while
     * this is still 5f.
     */
    var defaultRating: Float = 5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Every one of these items is hidden, so the header menu shows no actions on this screen.
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
    }

    /**
     * Empty body: alerts that arrive while this screen is open cause no action here.
     */
    override fun onAlertReceived(
        alertId: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    /**
     * Function to handle failure block
     */
    override fun onRatingError(errorResponse: ErrorResponse) {
        // Shows nothing when a dialog is already open, the fragment is detached, or the activity
        // is finishing, so dialogs do not stack or attach to a dying window.
        if (errorDialog == null && activity != null) {
            if (activity?.isFinishing == false) {
                val params = LinkedHashMap<String, String>()
                contractId?.let { params["contract_id"] = it }
                params["Given_Rating"] = rating.toString()
                params["Feedback_Text"] = feedbackText
                params["Status"] = "failure"
                Analytics.logEvent(
                    "parking_rating_submit_clicked",
                    params
                )

                // Only the first entry of the error list is used; when it has neither a title nor
                // a message, the failure is only logged.
                if (errorResponse.error[0].errorTitle != null || errorResponse.error[0].errorMessage != null) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        activity?.resources?.getString(R.string.ok), ActionClickListener(this, 10)
                    )
                    errorDialog?.show()
                }
            }
        }
    }

    /**
     * Function to handle success block
     */
    override fun onRatingSubmitted(baseResponse: BaseResponse) {
        val params = LinkedHashMap<String, String>()
        contractId?.let { params["contract_id"] = it }
        params["Given_Rating"] = rating.toString()
        params["Feedback_Text"] = feedbackText
        params["Status"] = "Success"
        Analytics.logEvent(
            "parking_rating_submit_clicked",
            params
        )

        // When listener is null, the let block is skipped and thankYouDialog becomes null, so the
        // later safe calls do nothing.
        val ratingCallback: BaseActivity<*, *>? = listener as BaseActivity<*, *>?
        thankYouDialog = ratingCallback?.let {
            val thankYouText = resources.getString(R.string.thank_you)
            val thankYouFeedbackText = resources.getString(R.string.thank_you_feedback)
            val clickListener = ClickDispatcher(this, 10)
            val dialog = Dialog(it)
            // requestFeature has to run before setContentView, because Android rejects window
            // features once content is set.
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.layout_thank_you)
            dialog.findViewById<TextView>(R.id.tv_thank_you).text = thankYouText
            dialog.findViewById<TextView>(R.id.tv_thank_you_feedback).text = thankYouFeedbackText
            // A tap anywhere on the dialog's root layout goes to ClickDispatcher with code 10.
            dialog.findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener(clickListener)
            dialog.setCanceledOnTouchOutside(true)
            dialog
        }
        // Back-button or outside-touch cancels go to RatingCancelListener, which receives this
        // fragment.
        thankYouDialog?.setOnCancelListener(RatingCancelListener(this@ParkingRatingFragment))
        thankYouDialog?.setCanceledOnTouchOutside(true)
        thankYouDialog?.show()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Function to intantiate view model and initialize the data source
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adjust-pan moves the window so the focused feedback field stays visible above the
        // keyboard, without resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Reports this screen's name to the Evtetra monitoring agent
        com.evtetra.android.Evtetra.view = "RatingFragment"
        setHasOptionsMenu(true)
        // The result goes into the companion field, so every instance reads the same binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_rating, container, false
        )
        binding?.refreshViews()
        // The navigator is set before initData wires the listeners, so the view model has this
        // fragment as its callback before any submit can happen.
        mViewModel.setNavigator(this)
        initData()
        // Tied to this fragment as lifecycle owner, so the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        return binding?.root
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so preferenceManager and mViewModel must be
        // assigned here. onCreateView reads both of them without a null check.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Any host other than DashBoardActivity makes this cast throw a ClassCastException.
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        // Runs here before the view exists and again in onResume.
        setUpHeader()
    }

    /**
     * Enabled from the start, so it takes every back press while it is registered: it logs, pops
     * the back stack at once, then detaches.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val params = LinkedHashMap<String, String>()
            contractId?.let { params["contract_id"] = it }
            params["ParkingID"] = parkingId
            Analytics.logEvent(
                "parking_rating_back_clicked",
                params
            )
            activity?.supportFragmentManager?.popBackStackImmediate()
            // onDetach is called here by hand, outside the normal lifecycle, so
            // onFragmentDetached("RatingFragment") can reach the listener twice.
            onDetach()
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeating the header setup here applies it each time the screen returns to the
        // foreground.
        setUpHeader()
    }

    /**
     * Configures the dashboard header (title position, title text, hidden views and back button)
     */
    fun setUpHeader() {
        val title =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)

        // The title is held to all four parent edges at match-constraint size, with a start margin
        // of one twentieth of the screen width; for example, 1080 px wide gives 54 px.
        val params = if (activity != null) {
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams
                .PARENT_ID
            val displayMetrics = DisplayMetrics()
            (activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            val sideMargin = displayMetrics.widthPixels
            params.setMargins(sideMargin / 20, 0, 0, 0)
            params
        } else null
        // When there is no activity, params is null and the title gets null layout params.
        title?.layoutParams = params

        activity?.resources?.getString(R.string.your_bookings)?.let { dashboardActivity.configureHeader(it) }

        val headerView = dashboardActivity.getHeaderView()
            ?.findViewById<TextView>(R.id.vehicle_details_tv)
        // Both the vehicle details line and the bottom navigation are hidden while this screen is
        // shown.
        headerView?.visibility = View.GONE
        dashboardActivity.getBottomNavigation()?.visibility =
            View.GONE
        // The dashboard's back view sends its clicks to onClick, whose third branch handles them.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(this)
    }

    private fun initData() {
        // All four strings must be in the arguments; a missing one makes the not-null assertion
        // throw.
        bookingNumber = arguments?.getString("bookingNumber")!!
        parkingId = arguments?.getString("parkingIdNumber")!!
        parkingTitle = arguments?.getString("parkingTitle")!!
        parkingAddress = arguments?.getString("parkingAddress")!!
        contractId =
            preferenceManager.getStringPref("contract_id", "0")

        binding?.headerText?.text = parkingTitle
        binding?.labelText?.text = parkingAddress
        binding?.submitButton?.setOnClickListener(this)
        binding?.hintText?.setOnClickListener(this)
        // Calling setText inside the watcher re-enters onTextChanged with the trimmed text, which
        // no longer starts with a space, so it recurses only once. For example, " ab " becomes
        // "ab" and enables reset; "   " becomes "", and afterTextChanged then disables reset.
        binding?.feedbackInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val text = binding?.feedbackInput!!.text.toString()
                // Strip leading/trailing blanks once the input starts with a space
                if (text.startsWith(" ")) {
                    // The predicate also strips control characters, since they sort below the
                    // space character.
                    val trimmedText = text.trim { it <= ' ' }
                    binding?.feedbackInput!!.setText(trimmedText)
                }
                // Reset is only ever enabled here, when the first character is not a space;
                // clearing it is left to afterTextChanged.
                if (s!!.isNotEmpty()) {
                    if (s[0] != ' ') {
                        setSubmitEnabled(true)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s!!.isEmpty()) {
                    if (defaultRating == 5f) setSubmitEnabled(false)
                }
            }
        })

        // Rating bar changes go to RatingChangeListener, which receives this fragment.
        binding?.ratingBar?.setOnRatingBarChangeListener(RatingChangeListener(this@ParkingRatingFragment))
    }

    /**
     * Function to handle on click event
     */
    override fun onClick(v: View?) {
        if (v?.id == binding?.submitButton?.id) {
            // The reset link is disabled as soon as submit is pressed, before the request goes
            // out.
            setSubmitEnabled(false)
            feedbackText = binding?.feedbackInput?.text.toString().trim()
            mViewModel.submitFeedback(bookingNumber, parkingId, feedbackText, rating)
        } else if (v?.id == binding?.hintText?.id) {
            val params = LinkedHashMap<String, String>()
            params["contract_id"] = contractId!!
            Analytics.logEvent(
                "parking_rating_reset_clicked",
                params
            )

            setSubmitEnabled(false)
            binding?.feedbackInput?.setText("")
            binding?.feedbackInput?.hint = getString(R.string.edt_rating_txt)
            binding?.ratingBar?.rating = 5f
        } else if (v?.id == DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.back
            )?.id
        ) {
            val params = LinkedHashMap<String, String>()
            contractId?.let { params["contract_id"] = it }
            params["ParkingID"] = parkingId
            Analytics.logEvent(
                "parking_rating_back_clicked",
                params
            )
            activity?.supportFragmentManager?.popBackStackImmediate()
            onDetach()
        }
    }

    /**
     * Enables or disables the reset action and updates its text color
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        binding?.hintText?.isEnabled = isEnabled
        // An enabled link uses primaryColor and a disabled one uses darkTextColor; with no
        // context, only the enabled flag changes and the color stays as it was.
        if (isEnabled) {
            context?.let { binding?.hintText?.setTextColor(ContextCompat.getColor(it, R.color.primaryColor)) }
        } else {
            context?.let {
                binding?.hintText?.setTextColor(
                    ContextCompat.getColor(
                        it, R.color.darkTextColor
                    )
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference lets onRatingError show a new dialog after the screen resumes.
        if (errorDialog != null && activity != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        // Unregisters this fragment from the dashboard activity's listeners for as long as it is
        // paused.
        dashboardActivity.removeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the binding is shared through the companion object, dropping it here stops it
        // from holding the destroyed views; any later binding?. call does nothing.
        binding = null
    }

    override fun onDetach() {
        // The listener is told about the detach, under the tag "RatingFragment", before the
        // superclass finishes detaching.
        listener?.onFragmentDetached("RatingFragment")
        super.onDetach()
    }

    companion object {
        /**
         * The binding is kept in the companion object, so it is shared by every instance; it is
         * cleared when the view is destroyed.
         */
        var binding: RatingFeedbackBinding? = null
    }
}
