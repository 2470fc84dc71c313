/*
 * Callbacks through which the parking help screen receives the results of report and contact-us
 * requests, progress indicator toggles and the email error state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse

interface ParkingHelpView {
    fun onReportSuccess(data: ReportResponse)
    fun onReportError(errorResponse: ErrorResponse)
    fun showProgress()
    fun hideProgress()
    fun onContactUsSuccess(data: ContactUsResponse)
    fun onContactUsError(errorResponse: ErrorResponse)
    fun setEmailError(isShow: Boolean)
}
