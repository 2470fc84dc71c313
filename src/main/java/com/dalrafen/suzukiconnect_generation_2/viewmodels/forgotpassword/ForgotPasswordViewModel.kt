/*
 * Checks the entered mobile number locally and reports the result to the attached navigator
 * through setInlineError. The validateMobileNo extension reads the same mobileNo,
 * preferenceManager and keys when it sends the request, so preferenceManager, which is lateinit,
 * must be assigned before that runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.forgotpassword

import android.text.TextUtils
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordView
import java.util.regex.Matcher
import java.util.regex.Pattern

class ForgotPasswordViewModel(
    val repository: LoginRepository,
    val keys: Keys
) : BaseViewModel<ForgotPasswordView>(){
    var mobileNo: String? = null
    lateinit var preferenceManager: SharedPrefsManager
    var savedMobileNo: String? = null
    fun checkMobileNo() {
        if (getNavigator() != null) {
            // A null mobileNo becomes the text "null", which fails the 10-digit check below, so
            // the inline error is set.
            val mobileNo = mobileNo.toString()
            val phnumber = Pattern.compile("^[9876]")
            // For example, "9812345678" has ten digits and its first digit matches the pattern, so
            // the navigator gets setInlineError(false). "5812345678" fails the leading-digit
            // pattern, so it gets true.
            if (mobileNo.isNotEmpty() && mobileNo.length == 10 && TextUtils.isDigitsOnly(mobileNo)) {
                val matcher: Matcher = phnumber.matcher(mobileNo)
                val matchFound: Boolean = matcher.find()
                if (matchFound) {
                    getNavigator().setInlineError(false)
                } else {
                    getNavigator().setInlineError(true)
                }
            } else {
                getNavigator().setInlineError(true)
            }
        }
    }
}
