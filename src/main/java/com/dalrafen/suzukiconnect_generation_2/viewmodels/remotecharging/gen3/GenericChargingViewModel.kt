/*
 * Declares a view model with listener type Any and no members.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class GenericChargingViewModel : BaseViewModel<Any>() {
}
