package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.repository.signup.SignUpRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.SignUpFlowNavigator

/**
 * Shared state for the OTP, resend and forgot-password calls; the coroutines read these fields
 * directly when they build each request.
 */
class ValidateOtpViewModel(
    val repository: SignUpRepository,
    val loginRepository: LoginRepository,
    val preferenceManager: SharedPrefsManager,
    val keys: Keys
) : BaseViewModel<SignUpFlowNavigator>() {

    var active: Boolean? = true
    /**
     * otp and oaiToken must be set before ValidateOtpCoroutine runs, and name, email and mobile
     * before a resend.
     */
    var otp: String? = null
    var mobile: Long? = null
    var name: String? = null
    var email: String? = null
    var oaiToken: String? = null
    var verificationKey: String? = null

    /** Checks the typed OTP (otp and oaiToken must be set); [authToken] is not part of the request. */
    fun validateOtp(authToken: String?) {
        viewModelScope.launch { ValidateOtpCoroutine(this@ValidateOtpViewModel).execute(otp ?: "") }
    }

    /** Sends the sign-up OTP again (name, email and mobile must be set). */
    fun resendOtp() {
        viewModelScope.launch { ResendOtpCoroutine(this@ValidateOtpViewModel).execute() }
    }

    /** Sends the OTP of the forgot-password flow again. */
    fun validateMobileNo() {
        viewModelScope.launch { ValidateMobileNoCoroutine(this@ValidateOtpViewModel).execute() }
    }
}
