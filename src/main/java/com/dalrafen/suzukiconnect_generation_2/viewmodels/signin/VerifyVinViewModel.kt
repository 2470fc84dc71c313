/*
 * Holds the entered PIN and sets the VIN screen's input and loading states from its length; every
 * call requires an attached navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.VerifyVinRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.VerifyVinNavigator

class VerifyVinViewModel(
    val repository: VerifyVinRepository,
    val preferenceManager: SharedPrefsManager
) : BaseViewModel<VerifyVinNavigator>() {

    val tag = VerifyVinViewModel::class.java.canonicalName
    var pin: String? = null
    var confirmPin: String? = null

    /**
     * An empty or null PIN disables input and stops loading, "12" only stops loading, and "1234"
     * disables input and starts loading.
     */
    fun validatePin(){
        if (pin.isNullOrEmpty()) {
            navigator()!!.setVinInputEnabled(false)
            navigator()!!.setVerifyLoading(false)
        } else if (pin?.length!! != 4) {
            navigator()!!.setVerifyLoading(false)
        } else {
            navigator()!!.setVinInputEnabled(false)
            navigator()!!.setVerifyLoading(true)
        }
    }

}
