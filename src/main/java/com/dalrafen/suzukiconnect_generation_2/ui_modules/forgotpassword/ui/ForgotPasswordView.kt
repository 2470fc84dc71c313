/*
 * Callbacks that ForgotPasswordFragment implements and registers with its view model through
 * attachView: progress, inline error, button state, error dialog and moving on to OTP validation.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse

interface ForgotPasswordView {
  fun showProgress()
  fun setInlineError(isEnabled: Boolean)
  fun navigateToOtp(validateMobileNo: ForgotPasswordResponse?)
  fun setButtonEnabled(isEnabled: Boolean)
  fun showError(errorResponse: ErrorResponse?)
}
