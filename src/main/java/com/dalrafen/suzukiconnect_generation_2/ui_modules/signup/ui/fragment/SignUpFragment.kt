/*
 * Collects the new password and sends it. onCreateView binds the view model chosen by
 * passwordViewModel, copies the mobile number, the key and the isSignUp flag from the arguments,
 * and passes every edit of the password field to the view model. The PasswordNavigator methods
 * then enable or disable the action button. submitPassword checks the network and runs the
 * matching coroutine in the view model's scope; its answer arrives at onPasswordSet or
 * showPasswordError. The dialog field holds the one dialog shown at a time, and handleDialogResult
 * leaves for the sign-in screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SetPasswordResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SetPasswordBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.PasswordNavigator
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.ResetPasswordCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SetPasswordCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SetPasswordViewModel
import kotlinx.coroutines.launch

/**
 * Sets the account's password once the OTP is checked: on sign-up ("isSignUp") through
 * SetPasswordCoroutine, after a forgotten password through ResetPasswordCoroutine; then back to
 * the sign-in screen.
 */
class SignUpFragment : BaseFragment<SetPasswordBinding, SetPasswordViewModel>(), Injectable,
    PasswordNavigator {

    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    lateinit var sharedPrefsManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var keys: Keys
    var viewModelMap: Any? = null

    // The sign-in and the sign-up graphs fill the view model under one of these two names
    lateinit var setPasswordViewModel: SetPasswordViewModel
    lateinit var viewModel: SetPasswordViewModel

    /**
     * Null before onCreateView and after onDestroyView; every use goes through a safe call, so a
     * late callback leaves the views alone.
     */
    var binding: SetPasswordBinding? = null
    /**
     * The one dialog on screen; while it is non-null, submitPassword and showPasswordError open no
     * other, and onPasswordSet skips its dialog.
     */
    var dialog: Dialog? = null
    /**
     * Replaced from the arguments in onCreateView; true picks SetPasswordCoroutine and false picks
     * ResetPasswordCoroutine.
     */
    private var isSignUp = true

    /**
     * Prefers setPasswordViewModel when it has been set; otherwise it reads viewModel, which
     * throws if that was not set either.
     */
    private fun passwordViewModel(): SetPasswordViewModel =
        if (::setPasswordViewModel.isInitialized) setPasswordViewModel else viewModel

    /**
     * A safe cast: when dividerView is not an EditText this gives null, and every call on the
     * password field does nothing.
     */
    private fun passwordInput(): EditText? = binding?.dividerView as? EditText

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pans the window so the focused field stays above the soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "SetPassword"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_password, container, false)
        val viewModel = passwordViewModel()
        binding?.setVariable(3, viewModel)
        viewModel.setNavigator(this)
        // With arguments but no "Mobile" entry, Bundle.getLong gives 0; with no arguments at all,
        // this gives null.
        viewModel.mobile = arguments?.getLong("Mobile")
        viewModel.key = arguments?.getString("key")
        // Defaults to true both when the key is missing and when there are no arguments.
        isSignUp = arguments?.getBoolean("isSignUp", true) ?: true

        // Starts disabled; setPasswordVisible, setConfirmEnabled, setSubmitEnabled and
        // setInputsEnabled are what turn it on.
        binding?.actionButton?.isEnabled = false
        passwordInput()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The text is stored before the check runs, so onPasswordTextChanged sees the
                // current password.
                viewModel.password = s.toString()
                viewModel.onPasswordTextChanged(s)
            }
        })
        binding?.actionButton?.setOnClickListener { submitPassword() }
        return binding?.root
    }

    override fun onDestroyView() {
        // The dialog is closed and the binding released together with the view, so neither
        // outlives it.
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        binding?.unbind()
        binding = null
    }

    private fun submitPassword() {
        val host = activity ?: return
        val viewModel = passwordViewModel()
        // Offline, no request is sent; the network dialog opens only when no other dialog is
        // showing and the activity is not finishing.
        if (NetworkChecker.isConnected(host)) {
            // Closed again by onPasswordSet, showPasswordError or setPasswordProgress(false).
            showProgress(getString(R.string.progress_loading_text))
            // A null password is sent as an empty string.
            val password = viewModel.password ?: ""
            // Launched in the view model's scope, so the request is tied to the view model's
            // lifetime rather than to the view's.
            viewModel.viewModelScope.launch {
                if (isSignUp) SetPasswordCoroutine(viewModel, password).execute()
                else ResetPasswordCoroutine(viewModel, password).execute()
            }
        } else if (dialog == null && !host.isFinishing) {
            // The OK action also clears the field, so the next offline tap can open the dialog
            // again.
            dialog = DialogUtils.showTwoButtonDialog(
                host, getString(R.string.network_error), getString(R.string.no_internet),
                getString(R.string.okay), { dialog?.dismiss(); dialog = null }, null, null
            )
            dialog?.show()
        }
    }

    /** A positive answer on the result dialog leaves for the sign-in screen, as its only screen. */
    fun handleDialogResult(positive: Boolean) {
        val host = activity ?: return
        if (!positive) return
        val intent = Intent(host, SignInActivity::class.java)
        // Clearing the task makes the sign-in screen the only activity, and finish then closes
        // this one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        host.finish()
    }

    fun setInputsEnabled(enabled: Boolean) {
        passwordInput()?.isEnabled = enabled
        binding?.actionButton?.isEnabled = enabled
    }

    override fun onPasswordSet(response: SetPasswordResponse) {
        // The progress dialog closes first. When a dialog is already showing or the activity is
        // finishing, the success dialog is skipped and the screen goes straight to sign-in.
        dismissProgressDialog()
        val host = activity ?: return
        if (dialog != null || host.isFinishing) {
            handleDialogResult(true)
            return
        }
        dialog = DialogUtils.showOneButtonDialog(
            host, response.result.title, response.result.message, getString(R.string.ok), ClickDispatcher(this, 23)
        )
        dialog?.show()
    }

    override fun showPasswordError(response: ErrorResponse) {
        dismissProgressDialog()
        val host = activity ?: return
        // Nothing is shown while another dialog is open, while the activity is finishing or when
        // the error list is empty; otherwise only the first error's title and message appear.
        if (dialog != null || host.isFinishing || response.error.isEmpty()) return
        dialog = DialogUtils.showOneButtonDialog(
            host, response.error[0].errorTitle, response.error[0].errorMessage, getString(R.string.okay),
            com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher(18, response, this)
        )
        dialog?.show()
    }

    override fun setPasswordFieldsEnabled(enable: Boolean) = setInputsEnabled(enable)

    override fun clearPasswordFields() {
        passwordInput()?.text?.clear()
    }

    override fun showPasswordLoader(value: Boolean) = setPasswordProgress(value)

    override fun setPasswordProgress(progress: Boolean) {
        // True shows the loading dialog and false closes it; showPasswordLoader leads here as
        // well.
        if (progress) showProgress(getString(R.string.progress_loading_text)) else dismissProgressDialog()
    }

    /** The password meets every rule: it can be sent. */
    override fun setPasswordVisible(passVisible: Boolean) {
        binding?.actionButton?.isEnabled = passVisible
    }

    /**
     * setPasswordVisible, this method and setSubmitEnabled all set the same action button.
     */
    override fun setConfirmEnabled(enable: Boolean) {
        binding?.actionButton?.isEnabled = enable
    }

    override fun setSubmitEnabled(enable: Boolean) {
        binding?.actionButton?.isEnabled = enable
    }
}
