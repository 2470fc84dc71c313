/*
 * Keeps the repository that ResetMPinCoroutine calls and two PIN checks that drive the navigator:
 * the match check sets loading and the length check sets enabled. preferenceManager is not stored.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.account

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.SetMpinRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.navigator.AccountNavigator

class ResetMpinViewModel(
    val repository: SetMpinRepository,
    preferenceManager: SharedPrefsManager
) : BaseViewModel<AccountNavigator>() {

    val logTag = ResetMpinViewModel::class.java.canonicalName

    /**
     * Example: "1234" with "1234" gives false and setLoading(false), while "1234" with "1235"
     * gives true and setLoading(true).
     */
    fun validatePinMatch(cPin: String, confirmNPin: String) {
        // Blank check uses the trimmed text, the length and match checks use the raw text
        val shouldEnable = cPin.trim().let { value ->
            value.isNotEmpty() && (cPin.length <= 1 || cPin != confirmNPin)
        }
        if (shouldEnable) {
            navigator.setLoading(true)
        } else
            navigator.setLoading(false)
    }

    fun validatePinLength(cPin: String) {

        // Example: "12" gives true because its length is not 4, "1234" gives false, "1" gives
        // true, and "   " gives false because its trimmed text is empty.
        val shouldEnable = cPin.trim().let { value ->
            value.isNotEmpty() && (cPin.length <= 1 || cPin.length != 4)
        }

        if (shouldEnable) {
            navigator.setEnabled(true)
        } else
            navigator.setEnabled(false)
    }
}
