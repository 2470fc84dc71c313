/*
 * Runs the OTP entry screen of a sign-up or mobile-verification flow. onCreateView copies the
 * mobile number, OAI token, name, email and sign-up flag from the arguments into
 * ValidateOtpViewModel and registers this fragment as its navigator. Typing enables the verify
 * button only at exactly six characters. Verify and resend start view model requests, and their
 * results come back through the navigator callbacks, which dismiss progress and show inline errors
 * or dialogs. A returned key opens SignUpFragment. The error handlers share errorDialog and open a
 * new dialog only while it is null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat.getSystemService
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.ValidateOtpResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.OtpVerificationBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.DialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.SignUpFlowNavigator
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.ValidateOtpViewModel

import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class ValidateOtpFragment : BaseFragment<OtpVerificationBinding, ValidateOtpViewModel>(), Injectable,
    SignUpFlowNavigator, android.view.View.OnTouchListener,
    android.view.View.OnClickListener, TextWatcher {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    /**
     * Holds the last dialog opened here; the three response error handlers skip their dialog while
     * this is non-null, so a dialog stored here suppresses later response dialogs.
     */
    var errorDialog: Dialog? = null
    /**
     * Assigned in onCreateView; every use goes through safe calls, so a callback arriving before
     * inflation or after the view is gone leaves the UI untouched.
     */
    var binding: OtpVerificationBinding? = null

    /**
     * Injected in onAttach, bound into the layout, and given this fragment as its navigator, so
     * its results return to the override methods below.
     */
    @Inject
    lateinit var validateOtpViewModel: ValidateOtpViewModel

    companion object {
        /**
         * Passed to the dialog listeners of the no-network dialogs; the response error dialogs
         * pass other integers instead.
         */
        const val DEFAULT_STATE = 0
    }

    @Inject
    lateinit var keys: Keys

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so keys and validateOtpViewModel are set before
        // onCreateView or onClick reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Panning keeps the focused OTP field visible above the keyboard instead of resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "ValidateOtp"
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_validate_otp,
            container,
            false
        )
        val viewModel = validateOtpViewModel
        binding?.let {
            it.setVariable(3, viewModel)
        }
        validateOtpViewModel.setNavigator(this)

        binding?.let {
            it.otpInput.let { editText ->
                val currentActivity = activity!!
                editText.requestFocus()
                // Show the keyboard once the field is attached
                editText.post {
                    val inputMethodManager = getSystemService(currentActivity, InputMethodManager::class.java)
                    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                }
            }

        }

        binding?.headerBinding?.rootLayout?.setOnClickListener(this)
        binding?.layoutOtp?.setOnTouchListener(this)
        // Bundle.getLong and getBoolean return 0 and false for a missing key, while a null
        // arguments bundle leaves these fields null, and the later !! uses then throw.
        validateOtpViewModel.mobile = arguments?.getLong("Mobile")
        validateOtpViewModel.oaiToken = arguments?.getString("OAI")
        validateOtpViewModel.name = arguments?.getString("Name")
        validateOtpViewModel.email = arguments?.getString("Email")
        validateOtpViewModel.active = arguments?.getBoolean("IsSignUp")

        binding?.footerBinding?.unitText?.text = getString(R.string.enter_otp_text)
        binding?.footerBinding?.valueText?.text =
            String.format(getString(R.string.otp_received_on_text), validateOtpViewModel.mobile)
        // The fragment is its own TextWatcher; afterTextChanged is what enables or disables
        // verify.
        binding?.otpInput?.addTextChangedListener(this)
        binding?.buttonVerify?.setOnClickListener(this)
        binding?.textTimer?.setOnClickListener(this)
        return binding?.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.validate_otp_btn -> {
                val networkStatus = NetworkChecker.isConnected(requireActivity())
                if (networkStatus) {
                    // The "PROD" id and key are combined into the basic auth header passed to
                    // validateOtp.
                    val ID=keys.id("PROD")
                    val KEY=keys.key("PROD")
                    val authToken = Utility.basicAuthToken(ID, KEY)
                    val viewModel = validateOtpViewModel
                    /** verify OTP **/
                    viewModel.validateOtp(authToken)
                    // The progress dialog stays up until one of the navigator callbacks calls
                    // dismissProgressDialog.
                    showProgress(getString(R.string.in_progress_text))
                } else {
                    // Avoids opening a dialog on a detached or finishing activity.
                    if (activity == null || activity!!.isFinishing) return
                    errorDialog = DialogUtils.showTwoButtonDialog(
                        activity, getString(R.string.network_error),
                        getString(R.string.no_internet), getString(R.string.okay),
                        DialogDismissClickListener(this,
                            DEFAULT_STATE
                        ), null, null
                    )
                    errorDialog?.show()
                }
            }
            R.id.resend_tv -> {
                if (activity != null) {

                    val networkStatus = NetworkChecker.isConnected(requireActivity())
                    if (networkStatus) {
                        val viewModel = validateOtpViewModel
                        // A true sign-up flag requests a new OTP through resendOtp; false repeats
                        // validateMobileNo. Both show progress afterward.
                        if (viewModel.active!!) {
                            /** resend OTP **/
                            viewModel.resendOtp()

                        } else {
                            /** Repeat - VerifyMobileNo  **/
                            viewModel.validateMobileNo()
                        }

                        showProgress(getString(R.string.in_progress_text))

                    } else {
                        if (activity == null || activity!!.isFinishing) return
                        errorDialog = DialogUtils.showTwoButtonDialog(
                            activity, getString(R.string.network_error),
                            getString(R.string.no_internet), getString(R.string.okay),
                            DialogSignInClickListener(this,
                                DEFAULT_STATE
                            ), null, null
                        )
                        errorDialog?.show()

                    }

                }

            }
            R.id.back_main -> {
                // Pops the back stack, returning to whatever transaction came before this screen.
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Clears any inline error on every edit, so a message from a failed attempt disappears as
        // soon as the user types.
        showInlineError(null, false)
        val otpText = s.toString()
        validateOtpViewModel.otp = otpText
        if (!TextUtils.isEmpty(otpText)) {
            val otp = validateOtpViewModel.otp
            // Example: "12345" has length 5 and falls through to disable; "123456" enables and
            // returns; "1234567" disables again.
            if (otp != null && otp.length == 6) {
                // The enable/disable goes back through the view model's navigator, which is this
                // fragment (set in onCreateView), so it lands in setVerifyEnabled below.
                validateOtpViewModel.getNavigator().setVerifyEnabled(true)
                return
            }
        }
        validateOtpViewModel.getNavigator().setVerifyEnabled(false)
    }

    override fun setVerifyEnabled(enabled: Boolean) {
        // Called only through the navigator from afterTextChanged in this fragment; enabling also
        // hides the keyboard, since a full OTP needs no more typing.
        binding?.buttonVerify?.isEnabled = enabled
        if (enabled) {
            val activity = requireActivity()
            val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the focused view's window token, falling back to a fresh View when nothing has
            // focus.
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken ?: View(activity).windowToken, 0)
        }
    }


    override fun clearForm() {
        // Only opens the loading progress dialog; the OTP field and inline error are left
        // unchanged.
        showProgress(getString(R.string.progress_loading_text))
    }

    /**
     * Stores the OAI token from the response in the view model and empties the field so a new OTP
     * must be typed; clearing also disables verify through afterTextChanged.
     */
    override fun onForgotPasswordSuccess(result: ForgotPasswordResponse) {
        dismissProgressDialog()
        validateOtpViewModel.oaiToken= result.result.forgotPasswordData.oai.toString()
        showInlineError(null, false)
        clearOtpField()
    }

    override fun onForgotPasswordError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        // With an empty error list, only the progress dialog is dismissed.
        if (errorResponse.error.isNotEmpty()) {
            // This response code is shown inline under the OTP field instead of a dialog
            if(errorResponse.error[0].responseCode == 111012) {
                val msg = errorResponse.error[0].errorMessage
                showInlineError(msg!!, true)
            } else {
                if (errorDialog == null) {
                    if (activity == null || activity!!.isFinishing) return
                    showInlineError(null, false)
                    // Two-button dialog: the okay button gets a dismiss listener, the second
                    // button has an empty label and DialogClickListener(2), and the title uses !!
                    // so a null title throws.
                    errorDialog = DialogUtils.showTwoButtonDialog(
                        activity, errorResponse.error[0].errorTitle!!,
                        errorResponse.error[0].errorMessage, getString(R.string.okay),
                        DialogDismissClickListener(this,
                            1
                        ), "", DialogClickListener(2)
                    )
                    errorDialog?.show()
                }
            }
        }
    }

    /**
     * Same handling as onForgotPasswordSuccess, taking the OAI token from the sign-up data
     * instead.
     */
    override fun onSignUpSuccess(result: SignUpResponse) {
        dismissProgressDialog()
        validateOtpViewModel.oaiToken= result.result.signUpData.oai.toString()
        showInlineError(null, false)
        clearOtpField()
    }

    override fun onSignUpError(response: ErrorResponse) {
        dismissProgressDialog()
        showInlineError(null, false)
        // The field is cleared before the dialog check, so the user re-enters the OTP even when no
        // dialog is shown.
        clearOtpField()
        if (response.error.isNotEmpty()) {
            // The !! throws when the first error has no message, before any dialog logic runs.
            val msg = response.error[0].errorMessage!!
            Log.d("MESSAGE", " error : $msg")

            if (errorDialog == null) {
                // Returns early if the fragment is detached when the response arrives, like the
                // null check in the other error handlers.
                if (activity == null || activity!!.isFinishing)
                    return
                // One-button dialog whose OK button is handled by ActionClickListener with this
                // fragment.
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity, response.error[0].errorTitle,
                    response.error[0].errorMessage, getString(R.string.ok), ActionClickListener(this, 21)
                )
                errorDialog!!.show()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val otpInput=binding?.otpInput
        if (otpInput != null) {
            // A null text counts as length 0, so the keyboard is shown.
            val size=otpInput.getText()?.length?:0
            // The keyboard is brought back only while the OTP is incomplete; a full six-digit
            // entry keeps it hidden, as setVerifyEnabled left it.
            if (size < 6) {
                activity?.let {
                    otpInput.requestFocus()
                    // Show the keyboard once the field is attached
                    otpInput.post {
                        val inputMethodManager = getSystemService(it, InputMethodManager::class.java)
                        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
                    }
                }
            }

        }

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Dismisses progress and shows the first error in a one-button dialog; unlike onSignUpError it
     * leaves the entered OTP and any inline error in place.
     */
    override fun onValidateOtpError(response: ErrorResponse) {
        dismissProgressDialog()
        if (response.error.isNotEmpty()) {
            val msg = response.error[0].errorMessage!!
            Log.d("MESSAGE", " resend OTP error : $msg")

            if (errorDialog == null) {
                if (activity != null && !activity!!.isFinishing) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        response.error[0].errorTitle,
                        response.error[0].errorMessage!!,
                        getString(R.string.ok),
                        DialogSignInClickListener(this,
                            1
                        )
                    )

                    errorDialog?.show()
                }
            }
        }

    }

    /**
     * Clearing the text fires afterTextChanged, which also removes the inline error and disables
     * verify.
     */
    fun clearOtpField() {
        binding?.otpInput.let {
           it?.text?.clear()
        }
    }

    /**
     * Marks or unmarks the OTP field: enable true shows msg under the field and colors the field
     * with the error color, and false hides the error and sets both colors to white.
     */
    fun showInlineError(msg: String?, enable: Boolean) {
        // A response that arrives after the fragment was detached has no field to mark.
        if (activity == null) return
        // The error text is the icon string followed by msg; with enable false it is set but
        // hidden by the next line.
        binding?.inputLayout?.error = getString(R.string.inline_error_icon) + msg
        binding?.inputLayout?.isErrorEnabled = enable
        activity?.let {

           if(enable) {
               binding?.otpInput?.setOevPrimaryColor(
                   ResourcesCompat.getColor(
                       resources,
                       R.color.pwd_validation_error_indicator,
                       it.theme
                   )
               )
           } else {binding?.otpInput?.setOevPrimaryColor(
               ResourcesCompat.getColor(
                   resources,
                   R.color.white,
                   it.theme
               )
           )
           }
           // The secondary color follows the same rule as the primary color above, so both change
           // together.
           if(enable) {
               binding?.otpInput?.setOevSecondaryColor(
                   ResourcesCompat.getColor(
                       resources,
                       R.color.pwd_validation_error_indicator,
                       it.theme
                   )
               )
           } else {
               binding?.otpInput?.setOevSecondaryColor(
                   ResourcesCompat.getColor(
                       resources,
                       R.color.white,
                       it.theme
                   )
               )
           }
        }
    }
    override fun onOtpValidated(result: ValidateOtpResponse) {
        dismissProgressDialog()
        // A null key only dismisses progress; the user stays on this screen without feedback.
        if(result.result.validateOTPData.key != null) {
            validateOtpViewModel.verificationKey = result.result.validateOTPData.key

            val fra: Fragment = SignUpFragment()
            val bundle = Bundle()
            fra.arguments = bundle
            val bundle1 = Bundle()
            // Mobile and sign-up flag are forwarded with !!, which throws if the original
            // arguments lacked them.
            bundle1.putLong("Mobile", validateOtpViewModel.mobile!!)
            bundle1.putString("key", validateOtpViewModel.verificationKey)
            bundle1.putBoolean("isSignUp", validateOtpViewModel.active!!)
            // This assignment replaces the empty bundle set just above, so SignUpFragment receives
            // only mobile, key and isSignUp.
            fra.arguments = bundle1
            if (activity != null) {
                val fragmentManager = activity?.supportFragmentManager
                val transaction = fragmentManager!!.beginTransaction()
                // Added rather than replaced, so this fragment stays in the container underneath;
                // the transaction is not added to the back stack.
                transaction.add(R.id.fragment_container, fra, "SetPasswordFragment")
                transaction.commit()

            }
        }
    }

    /**
     * Touching the OTP layout performs a click and hides the keyboard; returning false lets the
     * touch continue to other handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.performClick()
        hideKeyboard(requireActivity(),requireView())
        return false
    }
}
