/*
 * Lets the user name a merged trip and mark it Business or Personal, then sends the selected
 * trips' ids to be merged into one trip. onCreateView reads the selected trips and contract id
 * from the arguments, fills the header and image, and wires the click, focus, text, keyboard and
 * back listeners. Text edits store the name in the view model and re-check the submit button, and
 * tapping a type card records the type and restyles both cards. Submit launches
 * saveMergeTripCoroutine in the view model scope, which reports back through the MergeTripView
 * methods on this fragment, since onCreateView sets it as the navigator. Every exit path goes
 * through showDiscardDialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.mergetrips.MergeTripRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.PhoneNumberEntryBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripItem
import com.dalrafen.suzukiconnect_generation_2.util.CharacterTypeFilter
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.mergetrip.saveMergeTripCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.mergetrip.MergeTripViewModel
import java.math.BigInteger
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Screen for merging the selected trips into a single trip.
 */

class MergeTripFragment : BaseFragment<PhoneNumberEntryBinding, MergeTripViewModel>(), MergeTripView,
    View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Passed to onFragmentDetached in onDetach.
     */
    private val tag = MergeTripFragment::class.java.canonicalName

    private lateinit var mFragmentMergeTripBinding: PhoneNumberEntryBinding
    /**
     * Only read in showError, where true stops any error dialog from being shown.
     */
    var isValidationPending = false
    lateinit var mergeTripViewModel: MergeTripViewModel
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * One dialog slot used by both showError and showSuccess, so at most one of their dialogs is
     * tracked at a time.
     */
    var errorDialog: Dialog? = null
    /**
     * Kept in step with the name field's focus by onFocusChange and read by the keyboard listener.
     */
    private var isNameFieldFocused: Boolean = false
    /**
     * Set to true only in onClick after a Business or Personal card is tapped, and never set back
     * to false. showEmptyState enables submit only once it is true.
     */
    private var isNameValid: Boolean = false
    private var tripIds: Array<BigInteger>? = null
    /**
     * Filled in selection order in onCreateView and sorted in place on submit.
     */
    private val tripIdList = ArrayList<BigInteger>()
    lateinit var preferenceManager: SharedPrefsManager
    private var selectedTrips = ArrayList<TripItem>()
    /**
     * Parsed from the arguments and sent unchanged in the merge request; null when the argument is
     * missing.
     */
    private var contractId: BigInteger? = null
    var discardDialog: Dialog? = null
    /**
     * Used only inside the image loop in onCreateView, and reset after it.
     */
    private var hasTripImage = false

    private val keyboardListener = object : KeyboardToggleListener.
    KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            // Validates when the keyboard closes while the name field still has focus, because
            // closing the keyboard does not always move focus away, so onFocusChange would not
            // run.
            if (!isVisible&& isNameFieldFocused){

                mergeTripViewModel.validateName()

            }
        }
    }

    /**
     * A true argument sets an inline error (icon string followed by the invalid-name message) on
     * the input layout. A false argument clears the error and turns off its space in the layout.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        if (isEnabled){
            mFragmentMergeTripBinding.phoneInputLayout.error = java.lang.StringBuilder().append(activity?.resources?.getString(R.string.inline_error_icon)).
            append(activity?.resources?.getString(R.string.error_invalid_name)).toString()
        }else{
            mFragmentMergeTripBinding.phoneInputLayout.error = null
            mFragmentMergeTripBinding.phoneInputLayout.isErrorEnabled = false
        }
    }

    override fun showError(errorResponse: ErrorResponse) {

        dismissProgressDialog()
        // Does nothing if a validation is pending or the response has no errors. Only the first
        // error's title and message are used.
        if (!isValidationPending && errorResponse.error.isNotEmpty()) {
            // Errors whose first response code is 111035 get no dialog, but the progress dialog
            // above is still dismissed.
            if (errorResponse.error[0].responseCode != 111035) {

                // Only one error dialog is shown at a time. A new one is created once the previous
                // dialog is no longer showing.
                if (errorDialog?.isShowing != true && activity?.isFinishing == false) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity, errorResponse.error[0].errorTitle, errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok)
                    ) { errorDialog!!.dismiss() }
                    errorDialog!!.show()
                }
            }
        }
    }

    override fun showEmptyState() {
        // Submit turns on only when the trimmed name is non-empty, holds nothing but ASCII
        // letters, digits and spaces, and a trip type has been picked (isNameValid). Example:
        // "Trip 1" after a type tap enables it, while "Trip-1" or "   " disables it.
        mergeTripViewModel.tripName?.let {
            val name = it.trim()

            val isFieldPattern: Boolean
            var isValid = false

            if (name.isNotEmpty()) {
                isFieldPattern = (!TextUtils.isEmpty(it) && it.isNotEmpty())
                if (isFieldPattern) {
                    // The check runs on the untrimmed text, so leading or trailing spaces are
                    // allowed because space is in the allowed set.
                    isValid = !Regex("[^a-zA-Z0-9 ]").containsMatchIn(it)
                }

                if (isValid){
                    mFragmentMergeTripBinding.submitButton.isEnabled = isNameValid

                }else{
                    mFragmentMergeTripBinding.submitButton.isEnabled = false
                }
            }else {
                mFragmentMergeTripBinding.submitButton.isEnabled = false
            }
        } ?: run {
            mFragmentMergeTripBinding.submitButton.isEnabled = false
        }
    }

    override fun showSuccess(result: BaseResponse) {
        // This shares the errorDialog slot with showError, so a success dialog does not appear
        // while an error dialog is still showing. Pressing OK goes back to the trip history (the
        // screen this one replaced on the back stack); the activity has no parent for
        // onSupportNavigateUp, which did nothing and left the dialog open.
        if (errorDialog?.isShowing != true && activity?.isFinishing == false) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity, result.result.title, result.result.message,
                resources.getString(R.string.ok)
            ) { errorDialog?.dismiss(); dashboardActivity.supportFragmentManager.popBackStack() }
            errorDialog!!.show()
        }
    }

    override fun showProgress() {
        // Also reached from the submit path through the view model's navigator, which is this
        // fragment.
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before any lifecycle
        // or view code reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    override fun onClick(v: View?) {

        // Each id is compared with the bound view's id. A click on a view that is not listed is
        // ignored.
        when(v?.id ) {
            mFragmentMergeTripBinding.formContainer.id -> {
                // The Business card selects itself and deselects the Personal card, and the icon
                // and text tints swap so the chosen card's contents stand out.
                mergeTripViewModel.tripDescription = "Business"
                mFragmentMergeTripBinding.inputContainer.background = context?.let { ContextCompat.getDrawable(it, R.drawable.unselected_optional_alert_item) }
                mFragmentMergeTripBinding.formContainer.background = context?.let { ContextCompat.getDrawable(it, R.drawable.selected_optional_alert_item) }
                var isValid = false
                val name = mergeTripViewModel.tripName
                if (name != null && name.trim().isNotEmpty()){

                    val isFieldPattern = (!TextUtils.isEmpty(name)) && name.isNotEmpty()
                    if (isFieldPattern) {
                        isValid = !Regex("[^a-zA-Z0-9 ]").containsMatchIn(name)
                    }
                }
                // Submit here depends only on the name text, not on isNameValid, because the flag
                // is set to true just below.
                mFragmentMergeTripBinding.submitButton.isEnabled = isValid

                context?.let {
                    mFragmentMergeTripBinding.infoIcon.setColorFilter(
                        ContextCompat.getColor(it, R.color.white),
                        PorterDuff.Mode.SRC_IN)
                }
                context?.let {
                    mFragmentMergeTripBinding.errorText.setTextColor(
                        ContextCompat.getColor(it, R.color.normalTextColor)
                    )
                }
                context?.let {
                    mFragmentMergeTripBinding.clearIcon.setColorFilter(
                        ContextCompat.getColor(it, R.color.enabled_start_btn_color),
                        PorterDuff.Mode.SRC_IN)
                }
                context?.let {
                    mFragmentMergeTripBinding.subtitleText.setTextColor(
                        ContextCompat.getColor(it, R.color.enabled_start_btn_color)
                    )
                }
                isNameValid = true
            }
            mFragmentMergeTripBinding.inputContainer.id -> {
                // Mirror of the Business branch with the two cards' backgrounds and tints swapped.
                mergeTripViewModel.tripDescription = "Personal"
                mFragmentMergeTripBinding.inputContainer.background = context?.let { ContextCompat.getDrawable(it, R.drawable.selected_optional_alert_item) }
                mFragmentMergeTripBinding.formContainer.background = context?.let { ContextCompat.getDrawable(it, R.drawable.unselected_optional_alert_item) }
                var isValid = false
                val name = mergeTripViewModel.tripName
                if (name != null && name.trim().isNotEmpty()){

                    val isFieldPattern = (!TextUtils.isEmpty(name)) && name.isNotEmpty()
                    if (isFieldPattern) {
                        isValid = !Regex("[^a-zA-Z0-9 ]").containsMatchIn(name)
                    }
                }
                mFragmentMergeTripBinding.submitButton.isEnabled = isValid

                context?.let {
                    mFragmentMergeTripBinding.infoIcon.setColorFilter(
                        ContextCompat.getColor(it, R.color.enabled_start_btn_color),
                        PorterDuff.Mode.SRC_IN)
                }
                context?.let {
                    mFragmentMergeTripBinding.clearIcon.setColorFilter(
                        ContextCompat.getColor(it, R.color.white),
                        PorterDuff.Mode.SRC_IN)
                }
                context?.let {
                    mFragmentMergeTripBinding.errorText.setTextColor(
                        ContextCompat.getColor(it, R.color.enabled_start_btn_color)
                    )
                }
                context?.let {
                    mFragmentMergeTripBinding.subtitleText.setTextColor(
                        ContextCompat.getColor(it, R.color.normalTextColor)
                    )
                }
                isNameValid = true
            }
            mFragmentMergeTripBinding.submitButton.id -> {
                // Stores "0" under "contract_id" in shared preferences before the request is
                // built.
                preferenceManager.putStringPref("contract_id", "0")
                val builder = StringBuilder()
                // Sorting makes the id string independent of selection order. Example: ids
                // selected as 7, 3, 5 give "3,5,7," and then, after the trailing comma is removed,
                // "3,5,7".
                java.util.Collections.sort(tripIdList)
                for (value in tripIdList) {
                    builder.append(value)
                    builder.append(",")
                }
                builder.deleteCharAt(builder.length - 1)

                // When the activity is gone or there is no connection, the click does nothing,
                // shows no progress and sends no request.
                activity?.let {

                    //Check whether device has Internet access or not
                    if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true
                    ) {

                        val mergeTripRequest = MergeTripRequest().apply {
                            contractId = this@MergeTripFragment.contractId
                            tripLabel = mergeTripViewModel.tripName
                            tripLabelType = mergeTripViewModel.tripDescription
                            TIDs = builder.toString()
                        }
                        val viewModel = mergeTripViewModel
                        // Shows the progress dialog before the coroutine starts. showSuccess or
                        // showError are expected to end it, and showError dismisses it.
                        viewModel.getNavigator().showProgress()
                        viewModel.viewModelScope.launch {
                            // The coroutine runs in the view model's scope, so it is tied to the
                            // view model rather than to this fragment's view.
                            saveMergeTripCoroutine(viewModel, mergeTripRequest, this)
                        }
                    }
                }
            }
            mFragmentMergeTripBinding.titleText.id -> {
                showDiscardDialog("Cancel")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Of the eight toolbar items touched here, only action_blank is left visible.
        menu.findItem(R.id.action_setting)?.isVisible = false
        menu.findItem(R.id.action_filter)?.isVisible = false
        menu.findItem(R.id.action_logout)?.isVisible = false
        menu.findItem(R.id.action_info)?.isVisible = false
        menu.findItem(R.id.action_call)?.isVisible = false
        menu.findItem(R.id.action_blank)?.isVisible = true
        menu.findItem(R.id.action_trash)?.isVisible = false
        menu.findItem(R.id.action_close)?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pan mode moves the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "MergeTrip"
        setHasOptionsMenu(true)
        mFragmentMergeTripBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_merge_trip, container, false)
        mFragmentMergeTripBinding.bindViewModel()
        // Must follow bindViewModel and precede any text or click callback, because those reach
        // back to this fragment through getNavigator().
        mergeTripViewModel.setNavigator(this)
        mFragmentMergeTripBinding.inputContainer.setOnClickListener(this)
        mFragmentMergeTripBinding.formContainer.setOnClickListener(this)
        mFragmentMergeTripBinding.submitButton.setOnClickListener(this)
        mFragmentMergeTripBinding.titleText.setOnClickListener(this)
        mFragmentMergeTripBinding.phoneInput.onFocusChangeListener = this


        // Custom action-mode callbacks replace the default text selection and insertion menus on
        // the name field.
        mFragmentMergeTripBinding.phoneInput.customSelectionActionModeCallback = selectionActionCallback
        mFragmentMergeTripBinding.phoneInput.customInsertionActionModeCallback = insertionActionCallback
        // This filter array is replaced at the later assignment, so the field ends up with only a
        // 15-character length limit.
        mFragmentMergeTripBinding.phoneInput.filters = arrayOf(CharacterTypeFilter(0), InputFilter.LengthFilter(75))

        // The selected-trip list argument is required, and a missing list throws. The contract id
        // is optional, but if present it must be a decimal string, or the BigInteger parse throws
        // NumberFormatException.
        selectedTrips = (arguments?.getParcelableArrayList<TripItem>("INTENT MERGE SELECTED LIST")!!)
        contractId = arguments?.getString("Trips Selected Contract Id")?.let { BigInteger(it) }
        // The header spans from the first trip's start location to the last trip's end location,
        // so the list must be non-empty and in trip order.
        mFragmentMergeTripBinding.headerSection.primaryText.text = selectedTrips[0].tripStartLocation
        mFragmentMergeTripBinding.headerSection.secondaryText.text = selectedTrips[selectedTrips.size - 1].tripEndLocation

        // Collect the selected trip ids for the merge request and show a trip image
        for (index in selectedTrips.indices) {

            // Every trip must have a non-null id, or this throws.
            tripIdList.add(selectedTrips[index].tripId!!)
            val url: String? = selectedTrips[index].tripImageUrl
            // All trips write into the same helpIcon view. A trajectory image is used only while
            // no earlier trip has loaded a trip image, and trips with neither image set the
            // placeholder.
            if (url != null && !TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(context, mFragmentMergeTripBinding.helpIcon, selectedTrips[index].tripImageUrl )
                hasTripImage = true
            }else if (selectedTrips[index].tripTrajectoryImageUrl != null && !TextUtils.isEmpty(selectedTrips[index].tripTrajectoryImageUrl) && !hasTripImage){
                ImageLoader.loadImage(context, mFragmentMergeTripBinding.helpIcon, selectedTrips[index].tripTrajectoryImageUrl )
            }else{
                mFragmentMergeTripBinding.helpIcon.setImageDrawable(activity?.resources?.getDrawable(R.drawable.ic_trips_profile_placeholder,activity?.theme))
            }
        }
        // Reset so that a later onCreateView on this instance starts the image loop with no trip
        // image recorded.
        hasTripImage = false

        tripIds = tripIdList.toTypedArray()
        mFragmentMergeTripBinding.phoneInput.filters = arrayOf(InputFilter.LengthFilter(15))

        // Bound to this fragment's lifecycle, so the system back button shows the discard dialog
        // only while this screen is active.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        // This is paired with unregister in onDetach, so the callback does not outlive the
        // fragment.
        activity?.let { KeyboardToggleListener.KeyboardVisibility.register(it, keyboardListener) }

        // Registered on every onCreateView call with a new listener wrapping this fragment.
        ListenerRegistry.addListener(MergeTripConnectivityListener(this))

        mFragmentMergeTripBinding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val viewModel = mergeTripViewModel
                val text = s.toString()
                // The lambda trims every character up to and including space, so text made of only
                // spaces or control characters counts as blank.
                if (text.trim { it <= ' ' }.isNotEmpty()) {
                    // the trimmed value is not kept
                    text.trimStart()
                }
                // The untrimmed text is stored, so the submit check in showEmptyState and the
                // request both see any spaces the user typed.
                viewModel.tripName = text
                // Re-evaluates the submit button on every keystroke, before validateName is
                // called.
                viewModel.getNavigator()?.showEmptyState()

                viewModel.tripName?.let {
                    val name = it

                    var isFieldPattern: Boolean
                    var isValid = false

                    isFieldPattern = (!TextUtils.isEmpty(name)) && name.isNotEmpty()
                    if (isFieldPattern) {
                        isValid = !Regex("[^a-zA-Z0-9 ]").containsMatchIn(name)
                    }
                    // validateName is called only for text made entirely of letters, digits and
                    // spaces, so text with other characters is not validated here.
                    if (isValid){
                        viewModel.validateName()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        return mFragmentMergeTripBinding.root
    }

    fun showDiscardDialog(action : String) {

        // "Cancel" (title tap and toolbar back) picks the discard-changes strings. Any other
        // value, as "Back" from the system back button, picks the discard-selection strings.
        val message = if (action == "Cancel"){
            resources.getString(R.string.discard_changes_dialog_message)
        }else{
            resources.getString(R.string.discard_selection_dialog_message)
        }
        val title = if (action == "Cancel"){
            resources.getString(R.string.discard_merge_dialog_title)
        }else{
            resources.getString(R.string.discard_selection_dialog_title)
        }

        // Only one discard dialog is shown at a time. A new one is created once the previous
        // dialog is no longer showing.
        if (discardDialog?.isShowing != true && activity?.isFinishing == false) {
            discardDialog = DialogUtils.showTwoButtonDialog(activity, title, message, resources.getString(R.string.yes), { view: View? ->
                discardDialog!!.dismiss()
                // "Yes" pops this fragment off the back stack, leaving the screen without merging.
                // "No" only closes the dialog.
                dashboardActivity.supportFragmentManager.popBackStack()
            }, resources.getString(R.string.no)) { view: View? -> discardDialog!!.dismiss() }
            discardDialog!!.show()
        }

    }

    override fun onDetach() {
        listener?.onFragmentDetached(tag)
        super.onDetach()
        // Unregisters the listener that onCreateView registered, so keyboard events no longer
        // reach a detached fragment or its view model.
        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardListener)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {

        when (view.id) {
            // Only a view whose id is trip_name_et is handled. Losing focus validates the name,
            // and gaining focus clears any inline error.
            R.id.trip_name_et -> {
                isNameFieldFocused = hasFocus
                if (!hasFocus){
                    mergeTripViewModel.validateName()
                }else{
                    setSubmitEnabled(false)
                }
            }
        }

    }

    /**
     * Property initializers run when the fragment is constructed, so both callbacks already exist
     * when onCreateView assigns them.
     */
    private val selectionActionCallback = MergeTripSelectionActionCallback()

    private val insertionActionCallback = MergeTripInsertionActionCallback()

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog("Back")
            }
        }

    override fun onResume() {
        super.onResume()
        // The toolbar title is placed in the center of its parent by constraints, then shifted by
        // a left margin of one ninth of the screen width. Example: a 1080-pixel-wide display gives
        // a 120-pixel margin.
        DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.screen_title)?.layoutParams = context?.run {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID // Parent's top
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID // Parent's bottom
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID // Parent's left
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID // Parent's right

            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = Utility.displayMetrics(windowManager)
            // getMetrics fills the metrics object in place with the default display's size before
            // widthPixels is read.
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            setMargins(
                displayMetrics.widthPixels / 9, 0, 0, 0
            )
        }
        }
        dashboardActivity.configureHeader(resources.getString(R.string.merge_trips))
        // The toolbar back button leads to the same discard flow as tapping the title.
        DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.back)?.setOnClickListener {
            showDiscardDialog("Cancel")
        }
    }

    companion object {
        const val BACK_CODE = 0
    }
}
