/*
 * Declares the view operations for setting a password: enabling the fields and the confirm and
 * submit controls, toggling loader, progress and password visibility, and clearing the fields. The
 * outcome arrives either as a SetPasswordResponse through onPasswordSet or as an ErrorResponse
 * through showPasswordError.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SetPasswordResponse

interface PasswordNavigator {
    fun setPasswordFieldsEnabled(enable:Boolean)
    fun showPasswordError(response: ErrorResponse)
    fun clearPasswordFields()
    fun onPasswordSet(response: SetPasswordResponse)
    fun showPasswordLoader(value:Boolean)

    fun setPasswordProgress(progress: Boolean)
    fun setPasswordVisible(passVisible: Boolean)
    fun setConfirmEnabled(enable: Boolean)
    fun setSubmitEnabled(enable: Boolean)
}
