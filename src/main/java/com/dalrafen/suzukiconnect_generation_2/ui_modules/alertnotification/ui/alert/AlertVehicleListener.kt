/*
 * Callbacks that an alert screen implements to hear about loading progress, alert-category and
 * contact-us results or errors, and the choice of a vehicle. AlertVehicleAdapter keeps one as its
 * listener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import java.math.BigInteger

interface AlertVehicleListener {
    fun onLoadStarted()

    fun onLoadFinished()

    fun hideLoader()

    fun onAlertCategoryLoaded(response: AlertCategoryDetailsResponse)
    fun onAlertFetchError(error: ErrorResponse)
    /**
     * Passes the chosen vehicle's position, title, alert settings, selected id, VIN and engine
     * number together in one call.
     */
    fun onVehicleSelected(
        index: Int,
        title: String,
        alerts: AlertVehicle.AlertSettings,
        selectedId: BigInteger,
        vin: String,
        engineNo: String
    )

    fun onContactUsLoaded(response: ContactUsResponse)
    fun onContactUsError(error: ErrorResponse)
}
