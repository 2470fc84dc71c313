/*
 * Defines the callbacks that tell the alert settings screen about progress, fetched or updated
 * settings, fetch or update errors, and a loaded list of alert option strings.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AlertSettingsResponse
import java.util.ArrayList

interface AlertSettingsView {

    fun showProgress()

    fun hideProgress()

    fun onSettingsFetched(settingsResponse: AlertSettingsResponse)

    fun onFetchError(errorResponse: ErrorResponse)

    fun onSettingsUpdated(updateSettingResponse: AlertSettingsResponse)

    fun onUpdateError(errorResponse: ErrorResponse)

    fun onAlertOptionsLoaded(options: ArrayList<String>)

}
