/*
 * Shows a feedback form inside the dashboard activity and passes the user's input to
 * FeedbackViewModel. Each time the screen resumes, it restyles the dashboard title, hides the
 * header vehicle details and the bottom navigation, attaches listeners and, if the device is
 * online, asks the view model for categories. The view model reports back through the navigator
 * methods. onCategoriesLoaded fills the spinner, and the submit and failure callbacks each show a
 * one-button dialog. updateSubmitButton decides whether submit is enabled from userRating and two
 * text fields, and copies the rating into feedbackRequest.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.AddFeedbackRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.FeedbackCategoriesResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SpinnerFormBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.navigator.FeedbackNavigator
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback.FeedbackViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class FeedbackFragment :
    BaseFragment<SpinnerFormBinding, FeedbackViewModel>(),Injectable, FeedbackNavigator,View.OnClickListener {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    lateinit var preferenceManager: com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager


    companion object {
        /**
         * Equals the starting value of userRating, which updateSubmitButton treats as no rating
         * given.
         */
        const val DEFAULT_RATING = 0
    }
    /**
     * Assigned in onAttach by casting the context, so any other host activity throws
     * ClassCastException there; onResume and onCategoriesLoaded rely on it.
     */
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Each callback builds a new dialog only while this is null, so once a dialog is held, later
     * results show nothing.
     */
    var dialog: Dialog? = null
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that feedbackViewModel is set by the time
        // onCreateView calls setNavigator on it.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()

    }
    lateinit var feedbackViewModel: FeedbackViewModel
    var binding: SpinnerFormBinding? = null

    override fun onFeedbackSubmitted(baseResponse: BaseResponse) {
            // Shows nothing if the fragment is detached or its activity is finishing.
            if (dialog == null && activity != null && activity?.isFinishing == false) {
                // Each listener object gets this fragment and an index; the class and index
                // together choose what a press does (here the rating listener with 2).
                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    getString(R.string.feedback_recorded),
                    getString(R.string.thank_you_feedback),
                    getString(R.string.ok),
                    FeedbackRatingClickListener(this@FeedbackFragment, 2)
                )
                dialog!!.show()
            }
        }

    /**
     * Runs from onDestroyView, so selections never outlive the view they were made in.
     */
    override fun clearCache() {
        selectedItems.clear()
    }

    override fun showProgress() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun onSubmitFailed(errorResponse: ErrorResponse?) {
        if (dialog == null && activity != null && activity?.isFinishing == false) {
            // Title and message come from the first error entry; a null response gives a dialog
            // with null title and message.
            dialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse?.error?.get(0)?.errorTitle,
                errorResponse?.error?.get(0)?.errorMessage,
                activity?.resources?.getString(R.string.ok),
                FeedbackScoreClickListener(this@FeedbackFragment, 2)
            )
            dialog!!.show()
        }
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Of the listed toolbar actions, only action_blank stays visible on this screen.
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible= false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set on the host activity's window, so the keyboard pans the dashboard instead of
        // resizing it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "Feedback"
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_feedback_settings,
            container,
            false
        )
        binding?.executePendingBindings()
        // Must happen before any view model request so that results reach this fragment's
        // callbacks.
        feedbackViewModel.setNavigator(this)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onResume() {
        // Found through the static binding2 on DashBoardActivity; if it is missing, the title
        // layout is left as it is.
        val textView =
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        if (textView != null) {
            var params: ConstraintLayout.LayoutParams? = null
            if (activity != null) {
                params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A value of 0 is ConstraintLayout's PARENT_ID, so the title spans the parent
                    // and is centred vertically.
                    startToStart = 0
                    endToEnd = 0
                    topToTop = 0
                    bottomToBottom = 0
                }

                // The screen title is shifted right by an eighth of the screen width
                val displayMetrics = DisplayMetrics()
                (activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                    displayMetrics
                )
                val width = displayMetrics.widthPixels

                // Integer division, e.g. a width of 1080 px gives a 135 px left margin and 1000 px
                // gives 125.
                params!!.setMargins(width/8,0,0,0)}
            textView.layoutParams = params
        }

        activity?.resources?.getString(R.string.feedback_title)?.let {
            dashboardActivity.showTitleLayout(it)
        }

        val headerView = dashboardActivity.getHeaderView()
        val vehicleDetails = headerView?.findViewById<TextView>(R.id.vehicle_details_tv)
        vehicleDetails?.visibility = View.GONE

        val bottomNavigation = dashboardActivity.getBottomNavigation()
        bottomNavigation?.visibility= View.GONE

        super.onResume()
        // Listeners are attached on every resume; setOnClickListener replaces the previous
        // listener each time.
        binding?.dateToInput?.addTextChangedListener(FeedbackCommentWatcher(this))

        binding?.applyButton?.setOnClickListener(FeedbackActionClickListener(this, 0))
        binding?.crossIcon?.setOnClickListener(FeedbackRatingClickListener(this, 0))
        binding?.calendarIcon?.setOnClickListener(FeedbackScoreClickListener(this, 0))
        binding?.closeIcon?.setOnClickListener(FeedbackActionClickListener(this, 1))
        binding?.searchIcon?.setOnClickListener(FeedbackRatingClickListener(this, 1))
        binding?.infoIcon?.setOnClickListener(FeedbackScoreClickListener(this, 1))

        // Categories are fetched again on every resume, but only while connected.
        if (activity != null && NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true) {
            feedbackViewModel.getFeedbackCategories()
        }

    }

    /**
     * Zero means no rating; any positive value lets submit be enabled.
     */
    var userRating = 0
    private val selectedItems: MutableMap<Any, Any?> = mutableMapOf()

    // Submit is enabled only once a rating, a category and a non-blank comment are given
    fun updateSubmitButton() {
        // Only the comment field is trimmed, so a comment of just spaces keeps submit disabled.
        // dateFromInput is only checked for non-empty, and onCategoriesLoaded blocks typing in it.
        // Example: rating 3, that field filled, comment " " gives disabled.
        if (userRating > 0 &&
            binding?.dateFromInput?.text?.isNotEmpty()!! &&
            binding?.dateToInput?.text.toString().trim().isNotEmpty()
        ) {
            binding?.applyButton?.isEnabled = true
            activity?.resources?.let {
                val color = it.getColor(R.color.normalTextColor, activity?.theme)
                binding?.applyButton?.setTextColor(color)
            }
            // The rating is copied only on the enabled path, so feedbackRequest keeps the last
            // rating that passed the check.
            feedbackRequest.userRating = userRating
        } else {
            binding?.applyButton?.isEnabled = false
            activity?.resources?.let {
                val color = it.getColor(R.color.lightTextColor, activity?.theme)
                binding?.applyButton?.setTextColor(color)
            }
        }
    }
    /**
     * A single request object is kept for the fragment's whole life and filled in step by step.
     */
    val feedbackRequest = AddFeedbackRequest()

    override fun onCategoriesFailed(errorResponse: ErrorResponse?) {
        if (dialog == null && activity != null && activity?.isFinishing == false) {
            dialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse?.error?.get(0)?.errorTitle,
                errorResponse?.error?.get(0)?.errorMessage,
                activity?.resources?.getString(R.string.ok),
                FeedbackActionClickListener(this@FeedbackFragment, 3)
            )
            dialog!!.show()
        }
    }

    override fun onCategoriesLoaded(feedbackCategoriesResponse: FeedbackCategoriesResponse) {
        val data = feedbackCategoriesResponse.result.data
        val feedbackCategoryList = mutableListOf<String>()
        // Entries with a null description are skipped, and the rest keep their response order, so
        // spinner positions follow that order.
        data?.forEach { item ->
            item?.categoryDesc?.let { feedbackCategoryList.add(it) }
        }
        val adapter = ArrayAdapter(dashboardActivity, R.layout.spinner_item, feedbackCategoryList)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding?.alertTypeSpinner?.adapter = adapter
        // Removing the key listener stops typing, so the field changes only through its click and
        // focus listeners set below.
        binding?.dateFromInput?.keyListener = null
        binding?.alertTypeSpinner?.setSelection(0)



        binding?.dateFromInput?.setOnClickListener(FeedbackActionClickListener(this, 2))
        binding?.dateFromInput?.onFocusChangeListener =
            FeedbackSpinnerFocusListener(this)


        // The category data is handed to the listener so a spinner position can be matched
        // back to its item; items without a description are left out here as they were above.
        binding?.alertTypeSpinner?.onItemSelectedListener =FeedbackCategorySelectionListener(this,data?.filter { it?.categoryDesc != null })
    }

    /**
     * Clicks on this screen go to the listener objects set in onResume and onCategoriesLoaded, not
     * to this method.
     */
    override fun onClick(view: View) {

    }

}
