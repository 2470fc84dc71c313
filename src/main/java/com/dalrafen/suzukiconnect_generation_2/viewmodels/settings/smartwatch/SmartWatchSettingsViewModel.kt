/*
 * Holds the smart watch settings repository as a public property so the authenticateCode and
 * smartWatchLogout extensions can reach it, along with a connection flag and device and user ids.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.smartwatch

import com.dalrafen.suzukiconnect_generation_2.repository.settings.smartwatch.SmartWatchSettingRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsCallbacks

class SmartWatchSettingsViewModel(val repository: SmartWatchSettingRepository) :
    BaseViewModel<SmartWatchSettingsCallbacks>() {
    var isConnected: Boolean = false
    var deviceId: String? = null
    var userId: String? = null

}
