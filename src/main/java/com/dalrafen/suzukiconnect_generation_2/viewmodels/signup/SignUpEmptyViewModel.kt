/*
 * A view model with no navigator type; the LoginRepository argument is not kept as a property.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

class SignUpEmptyViewModel(repository: LoginRepository) : BaseViewModel<Any>() {

}
