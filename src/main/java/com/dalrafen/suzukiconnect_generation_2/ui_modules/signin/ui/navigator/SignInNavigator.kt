/*
 * Defines the screen actions a sign-in flow drives: messages, loading state, credential saving,
 * biometric prompting and its result, and navigation to the register, home or MPIN screens.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricAuthResult

interface SignInNavigator {
    fun showMessage(message: String)
    fun onSignInSuccess(response: SignInResponse)
    fun onSignInError(error: ErrorResponse?)
    fun navigateToRegister()
    fun navigateToHome()
    fun navigateToMPin()
    /**
     * Both values are nullable, so implementations must accept a missing username or password.
     */
    fun saveCredentials(username: String?, password: String?)
    fun setLoading(isLoading: Boolean)
    fun showBiometricPrompt()
    fun onBiometricResult(result: BiometricAuthResult)
}
