/*
 * Holds the password screen's state and builds the request that the set-password and
 * reset-password coroutines send. Those coroutines read repository and call buildRequestMap, so
 * mobile, password and key should be assigned before they run. Text edits go through
 * onPasswordTextChanged into validatePassword, which tells the navigator whether the typed text
 * confirms the stored password and whether that password is strong enough.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import android.text.Editable
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signup.SignUpRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.PasswordNavigator
import java.util.UUID

class SetPasswordViewModel(
    val  repository: SignUpRepository,
    val  preferenceManager: SharedPrefsManager,
    val keys: Keys
) : BaseViewModel<PasswordNavigator>() {
    var password : String? = null
    private var inputText: String? = null
    var mobile: Long? = null
    var key: String? = null
    var submitEnabled : Boolean? = true

    fun buildRequestMap(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["mobile"] = mobile.toString()
        hashMap["password"] = password.toString()
        hashMap["key"] = key.toString()
        var deviceId = preferenceManager.getStringPref("device_id", "").toString()
        // Create and store a device id the first time none is saved
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            preferenceManager.putStringPref("device_id", deviceId)
        }
        hashMap["deviceId"] = deviceId.toString()
        hashMap["deviceOs"] = "Android"
        hashMap["appVer"] = "1.1.16"
        hashMap["client_id"] = keys.clientID("PROD")
        hashMap["client_secret"] = keys.clientSecret("PROD")
        return hashMap
    }


    /**
     * Stores the latest text and validates it again on every edit, so the navigator state follows
     * each keystroke.
     */
    fun onPasswordTextChanged(s: Editable) {
        val input = s.toString()
        inputText = input
        validatePassword(input)
    }

    /**
     * Passes true to setPasswordVisible only when the typed text is non-empty, equals the stored
     * password, and that password meets all five strength rules below. For example, stored "Abc1!"
     * with typed "Abc1!" gives true, while typed "Abc1", or a stored "abc1!" with no upper-case
     * letter, gives false.
     */
    fun validatePassword(password: String){

        if (this.password!=null&&password.isNotEmpty()&&password == this.password){
            val storedPassword: String = this.password!!
            navigator!!.setPasswordVisible(storedPassword.hasAlphabetic()&&storedPassword.hasUpperCase()&&storedPassword.hasLowerCase()&&storedPassword.hasDigit()&&storedPassword.hasSymbol()&&password == this.password)

        } else {
            // Reached when no password is stored, or when the input is empty or differs from the
            // stored one.
            navigator!!.setPasswordVisible(false)
        }
    }


}

// The strength rules validatePassword applies: at least one letter, one upper-case and one
// lower-case letter, one digit and one symbol (any character that is neither a letter, a digit
// nor white space).
private fun String.hasAlphabetic() = any { it.isLetter() }
private fun String.hasUpperCase() = any { it.isUpperCase() }
private fun String.hasLowerCase() = any { it.isLowerCase() }
private fun String.hasDigit() = any { it.isDigit() }
private fun String.hasSymbol() = any { !it.isLetterOrDigit() && !it.isWhitespace() }
