/*
 * Validates a sign-in mobile number, starts the sign-in request, and passes biometric prompt
 * results to the navigator. login checks the number locally. It then either shows an inline error
 * or launches loginCoroutine, which calls the server and reports through the same navigator. Of
 * the biometric callbacks, only success and cancel do anything.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.SignInNavigator
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricAuthResult
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricCallback
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class LoginViewModel(
    val repository: LoginRepository,
    val preferenceManager: SharedPrefsManager,
    val firebaseTokenManager: FirebaseTokenManager,
    val keys: Keys
) : BaseViewModel<SignInNavigator>(), BiometricCallback {

    /**
     * Must be assigned before login rejects a number or loginCoroutine runs, because both read
     * resources or system services from it.
     */
    lateinit var application: Application
    var sessionToken: String? = null
    var sessionId: String? = null
    var mobile: String? = null
    var fcmToken: String? = null
    /**
     * Sent as a string in the "override" field of the sign-in request; 0 by default.
     */
    var overrideFlag: Int = 0

    // How many times the stored credentials were tried; a retry from the dialog starts again at 0
    var authenticateLogin: Int = 0

    init {
        // loginCoroutine reads the token again when it builds the request, instead of waiting for
        // this job to finish.
        viewModelScope.launch {
            // Fetch an FCM token if none is cached yet.
            if (firebaseTokenManager.getToken().isEmpty()) {
                firebaseTokenManager.refreshToken(force = false)
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricAuthResult) {
        navigator()?.onBiometricResult(result)
    }

    override fun onSetupRequired() {
    }

    override fun onHelp() {
    }

    override fun onAuthenticationStart() {
    }

    override fun onAuthenticationError(errorCode: Int, errStr: CharSequence) {
    }

    override fun onAuthenticationCancel() {
        navigator()?.navigateToHome()
    }

    override fun onAuthenticationReset() {
    }

    fun login(loginRequestModel: LoginRequestModel) {
        // Validate first.
        val mobileStr = loginRequestModel.mobile
        // Empty or null input returns with no message.
        if (mobileStr.isNullOrEmpty()) return
        // A number that does not parse gives null, whose text "null" fails the length check. A
        // leading zero is lost, so "0987654321" becomes nine digits and is rejected.
        val mobileLong = mobileStr.toLongOrNull()
        val inputValue = mobileLong.toString()
        // The first digit must be 6 to 9: "9876543210" passes, "5123456789" does not.
        val pattern: Pattern = Pattern.compile("^[9876]")
        if (inputValue.isNotEmpty() && inputValue.length == 10 &&
            TextUtils.isDigitsOnly(inputValue) && pattern.matcher(inputValue).find()
        ) {
            val mobileValue = mobileLong!!
            val password = loginRequestModel.password!!
            viewModelScope.launch {
                loginCoroutine(mobileValue, password)
            }
        } else {
            navigator()?.showMessage("${application.getString(R.string.inline_error_icon)}${application.getString(R.string.invalid_mobile_number)}")
        }
    }

}
