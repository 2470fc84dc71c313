/*
 * Holds the invite form's input and validity flags and decides whether the navigator's submit
 * button is enabled. The flags start false, so the button stays disabled until each one is set
 * true elsewhere and updateNextButton is called again.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser

import android.text.TextUtils
import com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser.InviteGuestUserRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator.InviteGuestUserNavigator
import java.util.regex.Pattern

class InviteGuestUserViewModel(val repository: InviteGuestUserRepository) :
    BaseViewModel<InviteGuestUserNavigator>() {
    val tag: String = InviteGuestUserViewModel::class.java.canonicalName

    var name: String? = null
    var contractNumber: String? = null
    var mobileNumber: String? = null

    var isNameValid: Boolean = false

    var isContractValid: Boolean = false

    var isEmailValid: Boolean = false

    /**
     * Enables submit only when all three flags are true and mobileNumber is exactly 10 characters,
     * all digits, starting with 9, 8, 7 or 6; for example "9876543210" enables it, while
     * "5876543210" or "987654321" does not. With no navigator attached nothing happens.
     */
    fun updateNextButton() {
        navigator?.let {
            if (isNameValid && isContractValid && isEmailValid) {
                val pattern = Pattern.compile("^[9876]")
                // A null number turns into the text "null" here, but the null-safe emptiness check
                // below fails first, so such input is still rejected.
                val matcher = pattern.matcher(mobileNumber.toString())
                if (mobileNumber?.isNotEmpty() == true && mobileNumber?.length == 10 && TextUtils.isDigitsOnly(
                        mobileNumber.toString()
                    ) && matcher.find()
                ) {
                    it.setSubmitEnabled(true)
                } else {
                    it.setSubmitEnabled(false)
                }
            } else {
                it.setSubmitEnabled(false)
            }
        }
    }
}
