/*
 * Declares the view operations of the sign-up screen: start and progress signals, enabling submit
 * and showing name and password errors. The result is delivered as a SignUpResponse through
 * onSignUpComplete or as an ErrorResponse through onSignUpFailed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse

interface SignUpNavigator {
    fun onSignUpStarted()
    fun setProgress(progress: Boolean)
    fun setSubmitButtonEnabled(enable: Boolean)
    fun onSignUpFailed(response: ErrorResponse)
    fun setPasswordErrorVisible(error: Boolean)
    fun setNameErrorVisible(error: Boolean)
    fun onSignUpComplete(response: SignUpResponse)
}
