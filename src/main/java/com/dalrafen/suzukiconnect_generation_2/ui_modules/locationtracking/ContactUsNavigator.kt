/*
 * Listener that getContactUsDetails drives: hideProgress comes first, then onContactUsSuccess or
 * onContactUsError with the repository's response.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse

interface ContactUsNavigator {
    fun onContactUsSuccess(response: ContactUsResponse)
    fun onContactUsError(error: ErrorResponse)
    fun showProgress()
    fun hideProgress()
}
