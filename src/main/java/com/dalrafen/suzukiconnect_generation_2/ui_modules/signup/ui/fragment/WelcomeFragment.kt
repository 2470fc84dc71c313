/*
 * Runs the sign-up form where a user enters name, email and mobile number and accepts the terms
 * before requesting an OTP. The fragment is the form's listener for focus, touch, click and
 * phone-text events, and calls into WelcomeViewModel to validate fields and to sign up. The view
 * model answers through the SignUpNavigator callbacks after attachView(this), showing field
 * errors, enabling the OTP button, opening ValidateOtpFragment or showing an error dialog. The
 * nullable binding, the single mDialog slot and the isVideoDialogShown flag are shared across
 * these callbacks. onDestroyView detaches the view model and drops the binding.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.WelcomeModel
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SignUpBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.CheckedChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.SignUpNavigator
import com.dalrafen.suzukiconnect_generation_2.util.AlphaSpaceFilter
import com.dalrafen.suzukiconnect_generation_2.util.CharacterTypeFilter
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener.KeyboardVisibility
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener.KeyboardVisibilityCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.WelcomeViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * The fragment implements the listener interfaces itself, so the same instance is registered on
 * several views and the handler methods below tell the views apart by id.
 */
class WelcomeFragment : BaseFragment<SignUpBinding, WelcomeViewModel>(), Injectable,
    SignUpNavigator, View.OnFocusChangeListener, View.OnTouchListener, View.OnClickListener,
    TextWatcher {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Set in onCreateView and nulled in onDestroyView; every access goes through ?. so callbacks
     * that arrive after the view is gone change nothing.
     */
    private var binding: SignUpBinding? = null
    lateinit var keys: Keys
    lateinit var welcomeViewModel: WelcomeViewModel
    var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * Holds at most one dialog; onSignUpFailed shows nothing while it is non-null, and each
     * dialog's dismiss callback sets it back to null so the next error can appear.
     */
    var mDialog: Dialog? = null
    /**
     * Set when the tutorial opens so the next keyboard-visibility change clears it instead of
     * triggering validation.
     */
    private var isVideoDialogShown = false
    /**
     * One instance of each callback is shared by all three text fields.
     */
    private val noOpSelectionCallback = NoOpSelectionCallback()
    private val noOpActionCallback = NoOpActionCallback()

    companion object {
        const val DEFAULT_FLAG = 0

        // The new fragment carries an empty argument bundle.
        fun newInstance(): WelcomeFragment = WelcomeFragment().apply { arguments = Bundle() }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that welcomeViewModel and keys are set before
        // onCreateView reads them; otherwise the lateinit access would throw.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Panning keeps the focused field visible when the keyboard opens, without resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "SignUp"
        binding = DataBindingUtil.inflate<SignUpBinding>(
            inflater,
            R.layout.fragment_welcome,
            container,
            false
        )
        binding?.viewModel = welcomeViewModel
        // Registers this fragment as the navigator so the view model's results reach it;
        // onDestroyView passes null to undo this.
        welcomeViewModel.attachView(this)
        binding?.welcomeModel = WelcomeModel()

        binding?.rootLayout?.setOnTouchListener(this)

        // Fills the texts of the included header layout; labelText is also a click target that
        // opens the tutorial in onClick.
        binding?.loaderBinding?.unitText?.text = activity?.resources?.getString(R.string.welcome_header_text)
        binding?.loaderBinding?.valueText?.text = activity?.resources?.getString(R.string.lets_set_ur_account_text)
        binding?.loaderBinding?.labelText?.text = activity?.resources?.getString(R.string.how_its_done)
        // Losing focus validates the field and gaining focus clears its error; see onFocusChange.
        binding?.phoneEditText?.onFocusChangeListener = this
        binding?.emailEditText?.onFocusChangeListener = this
        binding?.nameEditText?.onFocusChangeListener = this
        // Checking the terms box hides the keyboard and records the agreement (validFlag); it
        // force-unwraps activity and view, so it must only fire while the view exists.
        binding?.termsCheckBox?.setOnCheckedChangeListener { box, checked -> hideKeyboard(activity!!, view!!); CheckedChangeListener(this, 2).onCheckedChanged(box, checked) }
        binding?.generateOtpButton?.setOnClickListener(this)
        // Only the phone field uses this fragment's own TextWatcher; name and email get their own
        // watchers further down.
        binding?.phoneEditText?.addTextChangedListener(this)
        binding?.termsView?.setOnClickListener(this)
        binding?.loaderBinding?.labelText?.setOnClickListener(this)
        binding?.nameEditText?.customSelectionActionModeCallback = noOpSelectionCallback
        binding?.emailEditText?.customSelectionActionModeCallback = noOpSelectionCallback
        binding?.phoneEditText?.customSelectionActionModeCallback = noOpSelectionCallback
        binding?.nameEditText?.customInsertionActionModeCallback = noOpActionCallback
        binding?.emailEditText?.customInsertionActionModeCallback = noOpActionCallback
        binding?.phoneEditText?.customInsertionActionModeCallback = noOpActionCallback
        // The name is capped at 75 characters and the email at 90; LengthFilter drops any input
        // beyond the cap, including pasted text.
        binding?.nameEditText?.filters = arrayOf(AlphaSpaceFilter(), InputFilter.LengthFilter(75))
        binding?.emailEditText?.filters = arrayOf(CharacterTypeFilter(1), InputFilter.LengthFilter(90))
        // Unregistered in onDetach, not onDestroyView, so the callback can fire while no view
        // exists; it only calls the view model and touches the flag.
        KeyboardVisibility.register(requireActivity(), keyboardVisibilityCallback)
        binding?.nameEditText?.addTextChangedListener(NameTextWatcher(this))
        binding?.emailEditText?.addTextChangedListener(EmailTextWatcher(this))

        return binding?.root
    }

    /**
     * Validates when the keyboard hides and no tutorial is pending. If the tutorial was just
     * opened, the first change resets the flag instead. Example: tap the label, the flag becomes
     * true, the dialog takes focus and the keyboard hides, the flag returns to false and no
     * validation runs. A keyboard showing while the flag is false does nothing.
     */
    private val keyboardVisibilityCallback = object : KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            if (!isVisible && !isVideoDialogShown) {
                welcomeViewModel.validateFields()
            } else if (isVideoDialogShown) {
                isVideoDialogShown = false
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Tears down in order: dismiss any dialog, remove the listeners set in onCreateView, drop the
     * binding, detach the view model, then clear the cached button so no stale view survives into
     * a recreated view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDialog?.dismiss()
        mDialog = null
        binding?.rootLayout?.setOnTouchListener(null)
        binding?.phoneEditText?.onFocusChangeListener = null
        binding?.emailEditText?.onFocusChangeListener = null
        binding?.nameEditText?.onFocusChangeListener = null
        binding?.termsCheckBox?.setOnCheckedChangeListener(null)
        binding?.generateOtpButton?.setOnClickListener(null)
        binding?.phoneEditText?.removeTextChangedListener(this)
        binding?.termsView?.setOnClickListener(null)
        binding?.loaderBinding?.labelText?.setOnClickListener(null)
        binding = null
        welcomeViewModel.attachView(null)
        clearCache()
    }

    override fun onDetach() {
        super.onDetach()
        KeyboardVisibility.unregister(keyboardVisibilityCallback)
    }

    /**
     * Stores the returned oai as countryCode and passes Mobile (as Long), OAI, Name, Email and
     * IsSignUp=true to ValidateOtpFragment. Mobile is left out when null, and toLong throws on
     * text that is not a number. Nothing happens if the activity is gone.
     */
    override fun onSignUpComplete(result: SignUpResponse) {
        dismissProgressDialog()
        welcomeViewModel.countryCode = result.result.signUpData.oai.toString()
        val bundleNew = Bundle()
        val validateOtpFragment = ValidateOtpFragment()
        validateOtpFragment.arguments = bundleNew
        val args = Bundle()
        welcomeViewModel.mobile?.let { args.putLong("Mobile", it.toLong()) }
        args.putString("OAI", welcomeViewModel.countryCode)
        args.putString("Name", welcomeViewModel.name)
        args.putString("Email", welcomeViewModel.email)
        args.putBoolean("IsSignUp", true)
        validateOtpFragment.arguments = args
        val fm = activity?.supportFragmentManager
        if (fm != null) {
            val transaction: FragmentTransaction = fm.beginTransaction()
            // The back-stack entry lets Back return to this form after the replace.
            transaction.addToBackStack("ValidateOtpFragment")
            transaction.replace(
                R.id.fragment_container,
                validateOtpFragment,
                "ValidateOtpFragment"
            )
            transaction.commit()
        }
    }

    /**
     * Shows only the first error's title and message, and only when the list is non-empty, no
     * dialog is already up and the activity is not finishing.
     */
    override fun onSignUpFailed(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (errorResponse.error.isNotEmpty() && mDialog == null &&
            !activity?.isFinishing!!
        ) {
            mDialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error[0].errorTitle, errorResponse.error[0]
                    .errorMessage, activity?.resources?.getString(R.string.okay)
            ) { mDialog = null }
            mDialog!!.show()
        }
    }

    override fun onSignUpStarted() {
        // Finishes every activity in the task; the flags then start SignInActivity as the root of
        // a fresh task.
        activity?.finishAffinity()
        val intent = Intent(activity, SignInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Despite its name, this method toggles the email field's inline error. The message is the
     * error icon string followed by the invalid-email text; false clears the error and turns error
     * display off.
     */
    override fun setProgress(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.emailLayout?.error =
                activity?.resources?.getString(R.string.inline_error_icon) + activity?.resources?.getString(R.string.error_invalid_email_id)
        } else {
            binding?.emailLayout?.error = null
            binding?.emailLayout?.isErrorEnabled = false
        }
    }

    override fun clearCache() {
        viewHashMap.clear()
    }

    /**
     * Toggles the mobile field's inline error in the same way that setProgress handles email.
     */
    override fun setPasswordErrorVisible(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.phoneLayout?.error =
                activity?.resources?.getString(R.string.inline_error_icon) + activity?.resources?.getString(R.string.error_invalid_mobile_number)
        } else {
            binding?.phoneLayout?.error = null
            binding?.phoneLayout?.isErrorEnabled = false
        }
    }

    override fun setNameErrorVisible(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.nameLayout?.error =
                activity?.resources?.getString(R.string.inline_error_icon) + activity?.resources?.getString(R.string.error_invalid_name)
        } else {
            binding?.nameLayout?.error = null
            binding?.nameLayout?.isErrorEnabled = false
        }
    }

    /**
     * Goes through the cached lookup, so this is a no-op before the view exists or after it is
     * destroyed.
     */
    override fun setSubmitButtonEnabled(isEnabled: Boolean) {
        if (findCachedView(R.id.generate_otp_btn) as Button? != null) {
            (findCachedView(R.id.generate_otp_btn) as Button).isEnabled = isEnabled
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Every phone edit copies the text into the view model, then enables submit only when mobile,
     * email and name are all present and valid and validFlag (the terms agreement) is true.
     * Example: valid mobile, email and name with the box unchecked keeps the button disabled. When
     * all checks pass it also calls validateMobile.
     */
    override fun afterTextChanged(editable: Editable?) {
        val welcomeModel = WelcomeModel()
        welcomeModel.mobile = editable.toString()
        welcomeViewModel.mobile = editable.toString()
        if (welcomeViewModel.mobile != null && welcomeViewModel.email != null && welcomeViewModel.name != null) {
            if (Utility.isValidMobileNumber(welcomeViewModel.mobile!!) && Utility.isValidEmail(welcomeViewModel.email!!) && Utility.isValidName(welcomeViewModel.name!!) && welcomeViewModel.validFlag!!
            ) {
                if (welcomeViewModel.navigator != null) {
                    welcomeViewModel.navigator?.setSubmitButtonEnabled(true)
                    welcomeViewModel.validateMobile()
                }
            } else {
                welcomeViewModel.navigator?.setSubmitButtonEnabled(false)
            }
        } else {
            welcomeViewModel.navigator?.setSubmitButtonEnabled(false)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        // Only the three EditTexts register this listener, so the cast holds; the cursor is moved
        // to the end of the text on every focus change.
        val editText = view as EditText
        editText.setSelection(editText.text.length)

        when (view.id) {
            R.id.phone_et -> {
                if (!hasFocus) {
                    welcomeViewModel.validateMobile()
                } else {
                    setPasswordErrorVisible(false)
                }
            }
            R.id.email_et -> {
                if (!hasFocus) {
                    welcomeViewModel.validateEmail()
                } else {
                    setProgress(false)
                }
            }
            R.id.name_et -> {
                if (!hasFocus) {
                    welcomeViewModel.validateName()
                } else {
                    setNameErrorVisible(false)
                }
            }
        }
    }


    /**
     * Any touch on the root layout hides the keyboard and runs full validation; returning false
     * leaves the event unconsumed.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        view?.performClick()
        hideKeyboard(activity!!, view!!)
        welcomeViewModel.validateFields()
        return false
    }

    override fun onClick(view: View?) {
        if (view?.id == binding?.generateOtpButton?.id) {
            if (activity != null) {
                val networkChecker = NetworkChecker.getInstance(activity!!)
                // validateFields runs before signUp. The progress shown here is dismissed in
                // onSignUpComplete or onSignUpFailed.
                if (networkChecker?.isNetworkAvailable() == true) {
                    welcomeViewModel.validateFields()
                    welcomeViewModel.signUp()
                    showProgress(getString(R.string.progress_loading_text))
                } else {
                    if (activity != null && !activity?.isFinishing!!) {
                        // Offline case: shows a network-error dialog whose dismiss callback frees
                        // mDialog.
                        mDialog = DialogUtils.showTwoButtonDialog(
                            activity,
                            getString(
                                R.string.network_error
                            ),
                            getString(R.string.no_internet),
                            getString(R.string.okay),
                            { mDialog = null },
                            null,
                            null
                        )
                        mDialog!!.show()
                    }
                }
            }
        } else if (view?.id == binding?.termsView?.id) {
            // Builds a VIEW intent for the terms URL that keys returns for "PROD", wrapped in a
            // chooser with no title.
            val builder = Uri.parse(keys.termsAndConditionUrl("PROD"))

            val intent = Intent(Intent.ACTION_VIEW, builder)
            val title = null
            val chooser = Intent.createChooser(intent, title)

            // Starts the chooser only when some app can handle the URL; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(chooser)
            }
        } else if (view?.id == binding?.loaderBinding?.labelText?.id) {
            // The flag is set before the dialog opens, so the keyboard hiding because of the
            // dialog does not run validation.
            isVideoDialogShown = true
            val tutorialVideoFragment = SignupTutorialVideoFragment()
            val bundle = Bundle()
            bundle.putString("youtube_video_id", "ytN3m1LKDGU")
            tutorialVideoFragment.arguments = bundle
            tutorialVideoFragment.show(parentFragmentManager, "signup")
        }
    }

    /**
     * View cache keyed by view id; onDestroyView empties it through clearCache.
     */
    private val viewHashMap = LinkedHashMap<Int, View>()

    // Looks up the OTP button once and keeps it cached until the view is destroyed
    fun findCachedView(id: Int): View? {
        // On a cache miss the search runs only while the fragment's view exists, and a null result
        // is not stored, so a later call searches again.
        var view = viewHashMap[R.id.generate_otp_btn]
        if (view == null && this.view != null) {
            view = this.view!!.findViewById(R.id.generate_otp_btn)
            if (view != null) {
                viewHashMap[R.id.generate_otp_btn] = view
            }
        }
        return view
    }
}
