/*
 * Splash screen view model with no state or behaviour of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.splash

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class SplashViewModel : BaseViewModel<Any>() {
}
