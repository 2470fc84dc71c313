package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.ValidateOtpResponse

/**
 * Result callbacks for OTP validation, sign-up and forgot-password, with a success and an error
 * method for each. setVerifyEnabled enables or disables the Verify button.
 */
interface SignUpFlowNavigator {
    fun onValidateOtpError(response: ErrorResponse)
    fun onForgotPasswordError(response: ErrorResponse)
    fun clearForm()
    fun onOtpValidated(response: ValidateOtpResponse)
    fun setVerifyEnabled(enabled: Boolean)
    fun onSignUpError(response: ErrorResponse)
    fun onSignUpSuccess(response: SignUpResponse)
    fun onForgotPasswordSuccess(response: ForgotPasswordResponse)
}
