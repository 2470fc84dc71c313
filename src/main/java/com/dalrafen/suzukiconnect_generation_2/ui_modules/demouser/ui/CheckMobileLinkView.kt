/*
 * Defines the callbacks a screen implements so the view model can show loading, server errors and
 * per-field errors, toggle the submit button, and receive the mobile validation result.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.demouser.ValidateMobileResponse

interface CheckMobileLinkView {
    fun showLoading()
    fun showError(errors: ErrorResponse)
    fun showVinError(isShow: Boolean)
    fun showMobileError(isShow: Boolean)
    fun setSubmitEnabled(isEnable: Boolean)
    fun onMobileValidated(response: ValidateMobileResponse?)
}
