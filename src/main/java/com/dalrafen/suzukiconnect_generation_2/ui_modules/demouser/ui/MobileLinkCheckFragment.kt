/*
 * Lets the user enter a mobile number and a VIN and check whether they are linked. The view model
 * validates the input and reports back through the CheckMobileLinkView callbacks. onCreateView
 * inflates the binding and attaches this fragment to mobileLinkViewModel, and onViewCreated then
 * wires the toolbar, submit, focus, text-change and keyboard listeners. When a field loses focus
 * or the keyboard hides, the field that had focus is validated. onMobileValidated fills the result
 * lines from the server reply, showError hides them and opens a dialog, and the back callback
 * restores the dashboard views before popping the back stack.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.demouser.ValidateMobileResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TextInputFormBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.LinkClickableSpan
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Acts as the view for CheckMobileLinkViewModel and as a dashboard listener, but it receives
 * dashboard callbacks only between onResume and onPause.
 */
class MobileLinkCheckFragment : BaseFragment<TextInputFormBinding, CheckMobileLinkViewModel>(), Injectable,
    DashBoardActivity.DashBoardCallback, CheckMobileLinkView, View.OnFocusChangeListener
    {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    // Assigned in onCreateView, and every access goes through ?. so any view update made before
    // inflation is silently skipped.
    var binding: TextInputFormBinding? = null
    // showError creates a dialog only while this is null, so at most one error dialog is opened
    // from here while a reference is held.
    var errorDialog: Dialog? = null
    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {

    }

    // Read in onResume, onPause and restoreDashboardViews, so it must be assigned before any of
    // them run or Kotlin throws UninitializedPropertyAccessException.
    lateinit var dashboardActivity: DashBoardActivity

    // Uses ?. on both binding and button, so the call does nothing when the view is not inflated.
    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.submitButton?.isEnabled = enabled
    }



    override fun onDismiss() {
        TODO("not implemented")
    }

    override fun onAlertReceived(
        alertId: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
    }

    // Must be assigned before onCreateView, which calls attachView on it; injection in onAttach
    // runs earlier.
    lateinit var mobileLinkViewModel: CheckMobileLinkViewModel

    // Called from onDestroyView, so values held in pendingValues do not outlive the view.
    override fun clearCache() {
        pendingValues.clear()
    }

    private val pendingValues: MutableMap<String, Any> = mutableMapOf()

    override fun showLoading() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun onRetry() {

    }



    // Reads the static DashBoardActivity.binding2, and each step is skipped if any link in its ?.
    // chain is null. The lut text becomes INVISIBLE, so it keeps its layout space, while
    // profile_cl and the bottom navigation become GONE and give theirs up.
    fun restoreDashboardViews() {
        DashBoardActivity.binding2?.includedBinding?.toolbar?.visibility = View.VISIBLE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.visibility = View.INVISIBLE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ConstraintLayout>(R.id.profile_cl)?.visibility = View.GONE
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.app_logo_cl)?.visibility = View.VISIBLE
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
    }



    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields such as mobileLinkViewModel are
        // set before any later lifecycle method uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val window = activity?.window
        // With ADJUST_PAN the window shifts up to keep the focused field above the keyboard
        // instead of resizing the layout.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val transitionInflater = TransitionInflater.from(requireContext())
        enterTransition = transitionInflater.inflateTransition(android.R.transition.slide_right)
        setHasOptionsMenu(true)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_check_mobile_link,
            container,
            false
        )
        // The view is attached after the binding exists, so view-model callbacks can reach the
        // inflated views.
        mobileLinkViewModel.attachView(this)
        return binding?.root
    }

        override fun onDestroy() {
        super.onDestroy()
    }

        override fun onDestroyView() {
        super.onDestroyView()
        // clear data's cache references
        clearCache()
    }


    // Logs the tapped number to Analytics, then uses ACTION_DIAL, which opens the dialer with the
    // tel: number filled in but does not place the call.
    fun dialCallCenter(tollFreeNumber: String) {
        Analytics.logEvent(
            "call_center_phone_no_clicked",
            mutableMapOf("phone_no_clicked" to tollFreeNumber)
        )
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$tollFreeNumber")
        startActivity(intent)
    }


    // True while the mobile field has focus; softKeyboardListener reads it to decide which field
    // to validate when the keyboard hides.
    private var mobileHasFocus = false
    // Losing focus runs the matching validation in the view model. Gaining focus clears that
    // field's error so no stale message shows while the user edits.
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(v?.id) {
            R.id.mobile_et->{
                Log.i("MESSAGE", "mobile focus change : hasFocus : " +hasFocus)
                mobileHasFocus= hasFocus
                if(!hasFocus){
                    mobileLinkViewModel.checkMobileValidation()
                }
                else{
                    showMobileError(false)
                }
            }
            R.id.vin_et->{
                vinHasFocus = hasFocus
                if(!hasFocus){
                    mobileLinkViewModel.validateVin()
                }
                else{
                    showVinError(false)
                }
            }
        }
    }
    // The VIN counterpart of mobileHasFocus, set in onFocusChange and read by
    // softKeyboardListener.
    private var vinHasFocus = false

    override fun onResume() {
        super.onResume()
        // Passing this as the lifecycle owner ties the back callback to the fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        // Paired with removeListener in onPause.
        dashboardActivity.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {binding->
            binding.toolbar.unitText.setText(
                context?.resources?.getString(R.string.title_check_mob_link)
            )
            binding.toolbar.valueText.setText(
                context?.resources?.getString(R.string.title_enter_info)
            )
            binding.toolbar.labelText.let {textview->
                textview.setText(context?.resources?.getString(R.string.back))
                // Back label clicks go to DemoUserClickListener with tag 0; the error dialog's
                // button uses tag 1.
                textview.setOnClickListener(
                    DemoUserClickListener(this, 0)
                )
            }
            // Submit clicks are routed through TaggedClickListener with tag 4.
            binding.submitButton?.setOnClickListener(
                TaggedClickListener(this,4)
            )
            binding.emailInput?.onFocusChangeListener = this
            binding.passwordInput?.onFocusChangeListener = this

            activity?.let {
                // Keyboard show and hide events reach softKeyboardListener, which validates the
                // focused field when the keyboard closes.
                KeyboardToggleListener.KeyboardVisibility.register(it,softKeyboardListener)
            }

            // Each input gets its own watcher built around this fragment.
            binding.emailInput?.addTextChangedListener(MobileTextWatcher(this))
            binding.passwordInput?.addTextChangedListener(VinTextWatcher(this))
        }



    }

        // Showing the error puts the inline_error_icon string before the message. Hiding it also
        // sets isErrorEnabled to false, so the layout stops reserving room for an error line.
        override fun showVinError(show: Boolean) {
            if(show) {
                binding?.passwordLayout?.error = resources.getString(R.string.inline_error_icon) + getString(R.string.error_invalid_vin_number)
            }else{
                binding?.passwordLayout?.error = null
                binding?.passwordLayout?.isErrorEnabled = false
            }
    }

            override fun showMobileError(show: Boolean) {
                if(show) {
                    binding?.emailLayout?.error = getString(R.string.inline_error_icon) + getString(R.string.error_invalid_mobile_number)
                }else{
                    binding?.emailLayout?.error = null
                    binding?.emailLayout?.isErrorEnabled = false
                }
            }


            // The progress dialog is dismissed first. textFirst becomes INVISIBLE and keeps its
            // space, while the other two lines become GONE. A dialog opens only if the list has at
            // least one entry, none is already held and the activity is present and not finishing,
            // and it shows only the first entry.
            override fun showError(error: ErrorResponse) {
                dismissProgressDialog()

                binding?.textSecond?.visibility = View.GONE
                binding?.textThird?.visibility = View.GONE
                binding?.textFirst?.visibility = View.INVISIBLE

                if (error.error.isNotEmpty() && errorDialog == null && activity != null && activity?.isFinishing != true) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        requireActivity(),
                        (error.error[0]).errorTitle!!,
                        (error.error[0]).errorMessage,
                        resources.getString(R.string.okay),
                        DemoUserClickListener(this, 1)
                    )
                    errorDialog?.show()
                }
            }

            // A null response returns at once; otherwise progress is dismissed and each part of
            // result is shown only when present.
            override fun onMobileValidated(response: ValidateMobileResponse?) {
                val response = response ?: return
                dismissProgressDialog()


                if( response.result != null ) {

                    // The message line is shown only for a non-null, non-empty message.
                    if( response.result?.message!= null && response.result?.message!!.length>0 ){
                        binding?.textFourth?.visibility = View.VISIBLE
                        binding?.textFourth?.text = response.result?.message
                    }


                    if(response.result?.data!= null ) {

                        // The number is masked to keep only its last four characters; for example,
                        // 1234567890 becomes +91-******7890. If the number has four or fewer
                        // characters, textThird is made visible but its text is not changed.
                        if (response.result?.data!!.phoneNo != null &&  "${response.result?.data!!.phoneNo}".isNotEmpty()) {
                            binding?.textThird?.visibility = View.VISIBLE
                            val phoneNumber = "${response.result?.data!!.phoneNo}"
                            if (phoneNumber.length > 4) {
                                binding?.textThird?.text =
                                    "+91-******" + phoneNumber.substring(phoneNumber.length - 4)
                            }

                        }
                        // A null or empty serviceNo leaves textSecond unchanged.
                        if (response.result?.data!!.serviceNo == null || response.result?.data!!.serviceNo!!.isEmpty()) {

                        }
                        else {
                            // Both numbers start empty, so a missing second entry is formatted as
                            // an empty string.
                            var firstServiceNo: String = ""
                            var secondServiceNo: String = ""
                            try {
                                // Only the first two entries of serviceNo are used. With one entry
                                // the second read throws and secondServiceNo stays empty, but the message is
                                // still shown.
                                firstServiceNo = "${response.result?.data!!.serviceNo!![0]}"
                                secondServiceNo = "${response.result?.data!!.serviceNo!![1]}"
                            }catch (ex:Exception){}
                            binding?.textSecond?.visibility = View.VISIBLE
                            binding?.textSecond?.let {
                                // Both numbers are put into the txt_dealership_msg format string.
                                it.text = String.format(
                                    resources.getString(R.string.txt_dealership_msg),
                                    firstServiceNo, secondServiceNo
                                )
                            }
                            // Turns each dealer number in the formatted text into a tappable link
                            // that calls dialCallCenter.
                            binding?.textSecond?.let {
                                val linkClicks = arrayOf(
                                    firstServiceNo to View.OnClickListener { dialCallCenter(firstServiceNo) },
                                    secondServiceNo to View.OnClickListener { dialCallCenter(secondServiceNo) }
                                )
                                val string = SpannableString(it.text)
                                var index = -1
                                for (linkClick in linkClicks) {
                                    val span = LinkClickableSpan(it, linkClick)
                                    // Each search starts one past the previous match. For the text
                                    // "Call 111 or 222", 111 is found at 5 and spanned over 5..8,
                                    // then the search for 222 starts at 6 and finds it at 12. Two
                                    // equal numbers therefore get spans on separate occurrences.
                                    index = it.text.toString().indexOf(
                                        string = linkClick.first,
                                        startIndex = index + 1,
                                        ignoreCase = false
                                    )
                                    string.setSpan(
                                        span,
                                        index,
                                        index + linkClick.first.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // Without LinkMovementMethod the TextView does not pass taps to
                                // the clickable spans.
                                it.movementMethod = LinkMovementMethod.getInstance()
                                // Using BufferType.SPANNABLE keeps the spans attached to the
                                // displayed text.
                                it.setText(string, TextView.BufferType.SPANNABLE)
                            }
                        }
                        // Zero attempts is still shown and only negative values are hidden; for
                        // example, 2 is shown as "2  attempt(s) remaining."
                        if ( response.result?.data!!.remainingAttempts!=null &&  (response.result?.data!!.remainingAttempts ?: -1)>=0) {
                            binding?.textFirst?.visibility = View.VISIBLE
                            binding?.textFirst?.text =
                                "${response.result?.data!!.remainingAttempts ?: -1}  attempt(s) remaining."
                        }

                    }
                }
            }

            // Enabled from creation, so it handles every back press while registered: it first
            // restores the dashboard views this screen changed, then pops the back stack.
            private val backPressedCallback: OnBackPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        restoreDashboardViews()
                        activity?.supportFragmentManager?.popBackStackImmediate()
                    }
                }
            private val softKeyboardListener = object : KeyboardToggleListener.KeyboardVisibilityCallback {
                // When the keyboard hides and both flags are set, the VIN is validated and the
                // mobile check is skipped, because the VIN test comes first.
                override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
                    Log.i("MESSAGE", "keyboard visible: $isVisible")
                    Log.i("MESSAGE", "mobile focus change onToggleSoftKeyboard : isVisible : " +isVisible + ", mobileHasFocus : " + mobileHasFocus)
                    // validate the focused field once the keyboard is hidden
                    if(!isVisible && vinHasFocus){
                        mobileLinkViewModel.validateVin()
                    }else if(!isVisible && mobileHasFocus){
                        mobileLinkViewModel.checkMobileValidation()
                    }
                }
            }

            companion object {
            const val DEFAULT_VALUE = 0
        }
    }
