/*
 * Declares a sign-in view model over SignInRepository and SharedPrefsManager with no body, so it
 * adds no behaviour to BaseViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.SignInRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class SignInViewModel(
    private val repository: SignInRepository,
    private val preferenceManager: SharedPrefsManager
) : BaseViewModel<Any>()
