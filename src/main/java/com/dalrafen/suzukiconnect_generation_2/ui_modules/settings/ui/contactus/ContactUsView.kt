/*
 * Callbacks through which the contact us screen receives either the loaded ContactUsResponse or an
 * ErrorResponse.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse

interface ContactUsView {
    fun onError(errorResponse: ErrorResponse)
    fun onContactUsLoaded(contactUsResponse: ContactUsResponse)
}
