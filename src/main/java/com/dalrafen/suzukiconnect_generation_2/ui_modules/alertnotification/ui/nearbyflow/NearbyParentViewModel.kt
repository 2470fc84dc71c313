/*
 * Empty view model for the nearby map screen; all behaviour comes from BaseViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class NearbyParentViewModel: BaseViewModel<Any>()
