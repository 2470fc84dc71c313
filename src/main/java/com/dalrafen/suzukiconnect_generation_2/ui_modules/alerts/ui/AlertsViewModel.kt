/*
 * Empty view model for the alerts screen, typed with Any through BaseViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class AlertsViewModel : BaseViewModel<Any>() {
}
