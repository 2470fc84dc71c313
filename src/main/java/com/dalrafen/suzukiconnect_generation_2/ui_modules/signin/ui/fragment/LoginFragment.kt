/*
 * Drives the sign-in screen: performLogin copies the typed mobile number and password into
 * loginRequest and, when NetworkChecker reports a connection, passes it to LoginViewModel.login.
 * Results come back through the SignInNavigator overrides. There, onSignInSuccess stores the
 * tokens and credentials, then either offers fingerprint sign-in, until that choice is saved, or
 * calls openNextScreen. The dialog listener classes act on this fragment's public fields, so
 * activeDialog is shared state: while it is non-null, the offline and error dialogs are not
 * opened, until a listener or onDestroyView clears it. Fingerprint sign-in replays the stored
 * credentials through the same login call.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.LoginBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.SignInNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.SignUpActivity
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricAuthResult
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricPrompt
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.LoginViewModel

/**
 * Signs the user in with mobile number and password through [LoginViewModel], then leaves for the
 * dashboard (a vehicle already chosen, or a demo user), the invitations or the vehicles to connect.
 */
class LoginFragment : BaseFragment<LoginBinding2, LoginViewModel>(), Injectable, SignInNavigator {

    /**
     * Kept in the companion, so the values outlive this fragment and a new observer gets the last
     * value set.
     */
    companion object {
        /** True once a sign-in went through; the session dialogs set it back. */
        val loginResult = MutableLiveData<Boolean>()

        /** Raised when the sign-in screen is to be shown again. */
        val flagLiveData = MutableLiveData<Boolean>()
    }

    /**
     * Reading any of these four lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException, and onCreateView already reads preferences and
     * loginViewModel.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    /**
     * Two SharedPrefsManager fields: tokens, contact data and dashboard choices go to
     * preferenceManager, while the mobile number, password and fingerprint flags go to
     * preferences.
     */
    lateinit var preferences: SharedPrefsManager
    lateinit var loginViewModel: LoginViewModel

    /**
     * Null before onCreateView and after onDestroyView, hence every use goes through safe calls.
     */
    var binding: LoginBinding2? = null
    /**
     * Public so the dialog listeners can dismiss and clear it.
     */
    var activeDialog: Dialog? = null
    /**
     * Kept apart from activeDialog, so the subscription dialog neither blocks nor is blocked by
     * the offline and error dialogs.
     */
    var resubscriptionDialog: Dialog? = null
    var autofillDialog: Dialog? = null

    /**
     * One request object, bound to the layout and refilled on each attempt; onSignInSuccess stores
     * its mobile number and password.
     */
    private val loginRequest = LoginRequestModel()
    /**
     * Set only by onSignInSuccess; until then openNextScreen returns without doing anything.
     */
    private var signInResponse: SignInResponse? = null

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Panning rather than resizing keeps the layout whole when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "Login"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // The view model reports back through this fragment's SignInNavigator overrides, so the
        // navigator is set before the layout can start a sign-in.
        loginViewModel.setNavigator(this)
        binding?.setLoginRequest(loginRequest)
        binding?.setLoginViewModel(loginViewModel)
        // Applies the bound values now instead of on the next frame.
        binding?.executePendingBindings()

        // The mobile number stays filled in from the last sign-in
        binding?.usernameInput?.setText(preferences.getStringPref("mobile", ""))
        // The password can be typed only, not copied or pasted
        binding?.passwordInput?.customSelectionActionModeCallback = LoginEmptyActionModeCallback()
        binding?.passwordInput?.customInsertionActionModeCallback = LoginEmptyActionModeCallbackSecond()

        binding?.registerButton?.setOnClickListener { performLogin() }
        // helpText opens the forgot-password screen and forgotText the resubscription dialog.
        binding?.helpText?.setOnClickListener { openForgotPassword() }
        binding?.forgotText?.setOnClickListener { showResubscriptionDialog() }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Open dialogs are closed together with the view they were shown over.
        activeDialog?.dismiss()
        activeDialog = null
        resubscriptionDialog?.dismiss()
        autofillDialog?.dismiss()
        autofillDialog = null
        binding?.unbind()
        binding = null
    }

    /** Signs in with what is typed, once the device is online. */
    fun performLogin() {
        // A detached fragment has no host, so nothing is sent.
        val host = activity ?: return
        BaseFragment.hideKeyboard(host, binding?.root)
        // The mobile number is trimmed but the password is not, so spaces in the password count.
        loginRequest.mobile = binding?.usernameInput?.text?.toString()?.trim() ?: ""
        // With no password field, the password of the previous attempt is reused.
        loginRequest.password = binding?.passwordInput?.text?.toString() ?: loginRequest.password
        if (NetworkChecker.getInstance(host)?.isConnected() == true) {
            showProgress(resources.getString(R.string.progress_loading_text))
            loginViewModel.authenticateLogin++
            loginViewModel.login(loginRequest)
        } else if (activeDialog == null && !host.isFinishing) {
            activeDialog = DialogUtils.showTwoButtonDialog(
                host,
                getString(R.string.network_error),
                getString(R.string.no_internet),
                getString(R.string.okay),
                LoginDialogClickListener(this, 0),
                null,
                null
            )
            activeDialog?.show()
        }
    }

    /**
     * Leaves the sign-in screen for where the signed-in user belongs: the dashboard when a vehicle
     * is already chosen (or for a demo user), else the invitations, else the vehicles to connect.
     */
    fun openNextScreen() {
        // Both guards make this a no-op before a successful sign-in or once the fragment is
        // detached.
        val response = signInResponse ?: return
        val host = activity ?: return
        val data = response.result.data
        // The sign-in data is loaded: an MPIN set after accepting an invitation leads to the dashboard
        ViewModelProvider(host).get(SharedProfileViewModel::class.java).apply { setSignInData(response); hasLoaded = true }
        // The help lines, which the demo screen lists
        data?.contactUsData?.takeIf { it.isNotEmpty() }?.let { preferenceManager.putStringPref("contact_data", Gson().toJson(it)) }
        val dashboardData = data?.dashboard_data
        val vehicleData = data?.vehicle_data
        // Example: DEMO_USER 1 with no contract id goes to the dashboard, stored as a demo user;
        // DEMO_USER 0 with defaultContractId 42 goes there too, with contract_id "42". A null
        // dashboard_data fails both tests and falls to the fragments below.
        if (dashboardData?.DEMO_USER == 1 || dashboardData?.defaultContractId != null) {
            preferenceManager.putBooleanPref("is demo user", dashboardData.DEMO_USER == 1)
            dashboardData.defaultContractId?.let { preferenceManager.putStringPref("contract_id", it.toString()) }
            preferenceManager.putBooleanPref("is_login", true)
            val intent = Intent(host, DashBoardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // Finishing the host removes the sign-in activity, so Back from the dashboard does not
            // return to it.
            host.finish()
            return
        }
        val next: Fragment = if (!vehicleData?.secondary_vehicle_list.isNullOrEmpty()) InvitationFragment()
            else ConnectVehicleFragment()
        next.arguments = Bundle()
        // The class name serves as both the back-stack entry name and the fragment tag;
        // addToBackStack lets Back return to the sign-in screen.
        val tag = next.javaClass.simpleName
        host.supportFragmentManager.beginTransaction()
            .addToBackStack(tag)
            .replace(R.id.fragment_container, next, tag)
            .commit()
    }

    private fun openForgotPassword() {
        val fragment = ForgotPasswordFragment()
        fragment.arguments = Bundle()
        // Same replace-and-back-stack pattern as openNextScreen; with no host activity, the safe
        // calls skip it.
        activity?.supportFragmentManager?.beginTransaction()
            ?.addToBackStack("ForgotPasswordFragment")
            ?.replace(R.id.fragment_container, fragment, "ForgotPasswordFragment")
            ?.commit()
    }

    private fun showResubscriptionDialog() {
        val host = activity ?: return
        if (host.isFinishing) return
        resubscriptionDialog = DialogUtils.showTwoButtonDialog(
            host,
            getString(R.string.resubscription_dialog_title),
            getString(R.string.your_suzuki_connect_subscription_has_expired),
            getString(R.string.view_details_renew),
            BiometricDialogClickListener(this, 0),
            getString(R.string.cancel),
            DialogClickListener(this, 1)
        )
        resubscriptionDialog?.show()
    }

    override fun showMessage(message: String) {
        dismissProgressDialog()
        // View-model messages appear as the error under the mobile number field.
        binding?.usernameLayout?.error = message
        binding?.usernameLayout?.isErrorEnabled = true
    }

    override fun onSignInSuccess(response: SignInResponse) {
        dismissProgressDialog()
        signInResponse = response
        loginResult.value = true
        val data = response.result.data
        preferenceManager.putStringPref("key_jwt_token", data?.tkn)
        preferenceManager.putStringPref("refresh_token", data?.refreshToken)
        // The mobile number is stored on every success, which prefills the field next time.
        preferences.putStringPref("mobile", loginRequest.mobile)
        // The password is stored only when remember-me is checked or fingerprint sign-in is on;
        // otherwise the stored value stays as it was, and a fingerprint sign-in replays that.
        if (binding?.rememberCheckBox?.isChecked == true || preferences.getBooleanPref("is_finger_print_login") == true) {
            preferences.putStringPref("password", loginRequest.password)
        }
        // Fingerprint sign-in is offered once, where the device can read fingerprints
        val host = activity
        // Allow leads through the biometric prompt to a second login, whose success, on reaching
        // here again, finds the saved flag true and goes on to openNextScreen. Deny sets the flag
        // and moves on directly.
        if (host != null && !host.isFinishing && Utility.isBiometricAvailable(host)
            && preferences.getBooleanPref("is_fingerprint_authentication_permission_status_saved") != true
        ) {
            activeDialog = DialogUtils.showTwoButtonDialog(
                host,
                getString(R.string.biometric_title),
                getString(R.string.biometric_description),
                getString(R.string.allow),
                LoginDialogClickListener(this, 2),
                getString(R.string.deny),
                BiometricDialogClickListener(this, 1)
            )
            activeDialog?.show()
        } else {
            openNextScreen()
        }
    }

    override fun onSignInError(error: ErrorResponse?) {
        dismissProgressDialog()
        val host = activity ?: return
        // A dialog already open wins, so a second error while it shows is dropped.
        if (activeDialog != null || host.isFinishing) return
        // Only the first error entry is shown; its title falls back to default_error_msg, and its
        // text falls back from errorMessage to message.
        val first = error?.error?.firstOrNull()
        activeDialog = DialogUtils.showTwoButtonDialog(
            host,
            first?.errorTitle ?: getString(R.string.default_error_msg),
            first?.errorMessage ?: first?.message,
            getString(R.string.okay),
            LoginDialogClickListener(this, 0),
            null,
            null
        )
        activeDialog?.show()
    }

    override fun navigateToRegister() {
        startActivity(Intent(activity, SignUpActivity::class.java))
    }

    override fun navigateToHome() {
        openNextScreen()
    }

    /** The password is being typed: the earlier error no longer holds. */
    override fun navigateToMPin() {
        binding?.usernameLayout?.isErrorEnabled = false
    }

    /** Sign-in can be asked for once there is a password. */
    override fun saveCredentials(username: String?, password: String?) {
        binding?.registerButton?.isEnabled = !password.isNullOrEmpty()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) showProgress(resources.getString(R.string.progress_loading_text)) else dismissProgressDialog()
    }

    override fun showBiometricPrompt() {
        val host = activity ?: return
        val builder = BiometricPrompt.BiometricPromptBuilder(host)
        builder.title = host.resources.getString(R.string.biometric_title)
        builder.subtitle = ""
        builder.layoutRes = R.layout.custom_view_bottom_sheet
        builder.description = host.resources.getString(R.string.biometric_description)
        builder.negativeButtonText = host.resources.getString(R.string.cancel)
        BiometricPrompt(builder).authenticate(loginViewModel)
    }

    override fun onBiometricResult(result: BiometricAuthResult) {
        // Failures map to a string resource shown as a short toast; success replays the stored
        // credentials instead.
        val message = when (result) {
            BiometricAuthResult.SUCCEEDED -> {
                // The fingerprint stands for the credentials kept at the last sign-in
                loginRequest.mobile = preferences.getStringPref("mobile", "")
                loginRequest.password = preferences.getStringPref("password", "")
                showProgress(resources.getString(R.string.progress_loading_text))
                loginViewModel.login(loginRequest)
                // Leaves the function, so success shows no toast.
                return
            }
            BiometricAuthResult.FAILED_BIOMETRIC_SDK_NOT_SUPPORTED -> R.string.biometric_error_sdk_not_supported
            BiometricAuthResult.FAILED_BIOMETRIC_HARDWARE_NOT_SUPPORTED -> R.string.biometric_error_hardware_not_supported
            BiometricAuthResult.FAILED_BIOMETRIC_PERMISSION_NOT_GRANTED -> R.string.biometric_error_permission_not_granted
        }
        Toast.makeText(activity, activity?.resources?.getString(message), Toast.LENGTH_SHORT).show()
    }


    /**
     * Returning false from onCreateActionMode stops the action mode, so no menu opens on selected
     * text.
     */
    class LoginEmptyActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }

    /**
     * Same refusal, set as the insertion callback, which covers the menu at the cursor.
     */
    class LoginEmptyActionModeCallbackSecond : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {

        }
    }
}
