/*
 * Holds the sign-up form state, checks each field and submits the registration. The screen writes
 * name, email, mobile and countryCode, then calls validateFields, whose checks report each verdict
 * to the SignUpNavigator. signUp builds a parameter map, reuses or creates a persisted device id
 * and calls the repository in viewModelScope. It then hands the typed result back to the
 * navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import android.util.Log
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signup.SignUpRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.SignUpNavigator
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.UUID
import java.util.regex.Pattern

class WelcomeViewModel(
    private val repository: SignUpRepository, private val preferenceManager: SharedPrefsManager
) : BaseViewModel<SignUpNavigator>() {
    /**
     * Form inputs written by the screen; null means the field was never filled in, so
     * validateFields skips its check and shows no error for it.
     */
    var name: String? = null
    var email: String? = null
    var mobile: String? = null
    var countryCode: String? = null
    var validFlag: Boolean? = false


    fun validateName() {
        val currentName = name
        if (currentName != null && currentName.trim().isNotEmpty()) {
            // Valid means longer than two characters and only ASCII letters or spaces: "Ann Lee"
            // passes, "Al" is too short and "Ann-Marie" fails on the hyphen.
            val isValid = !TextUtils.isEmpty(
                currentName
            ) && currentName.length > 2 && !Regex("[^a-zA-Z ]").containsMatchIn(currentName)
            Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : " + isValid)
            if (isValid) {
                navigator?.setNameErrorVisible(false)
                return
            }
        }
        // Null, blank and invalid names all fall through to here, so each of them shows the name
        // error.
        navigator?.setNameErrorVisible(true)
    }

    fun validateMobile() {
        val phone: String? = mobile.toString()
        val pattern = "^[9876]"
        val regex = Pattern.compile(pattern)

        var isValid = true

        // Needs exactly ten digits with a first digit of 9, 8, 7 or 6: "9123456789" passes, while
        // "5123456789" or a nine-digit number fails.
        if (phone.isNullOrEmpty() || phone.length != 10 || !TextUtils.isDigitsOnly(phone) || !regex
                .matcher(phone).find()
        ) {
            isValid = false
        }
        // The mobile verdict is reported through setPasswordErrorVisible.
        if (isValid) navigator?.setPasswordErrorVisible(false)
        else navigator?.setPasswordErrorVisible(true)
    }

    fun validateEmail() {
        val email = email.toString()
        val VALID_EMAIL_ADDRESS_REGEX = Pattern.compile(
            "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})$"
        )
        Log.d("MESSAGE", "checkEmailValidation : email : " + email)
        // The email verdict is signalled only through setProgress, with true meaning the address
        // failed.
        if (VALID_EMAIL_ADDRESS_REGEX.matcher(email)
                .matches()
        ) navigator?.setProgress(false) else navigator?.setProgress(true)
    }


    fun validateFields() {
        Log.d("MESSAGE", "checkFieldValidations : mobile : " + mobile)
        if (name != null) validateName()
        if (mobile != null) validateMobile()
        if (email != null) validateEmail()
    }

    fun signUp() {
        viewModelScope.launch {
            val userName = name.toString()
            val mailId = email.toString()
            // mobile must be non-null and parse as a Long, otherwise this throws inside the
            // coroutine before any request is sent.
            val moNumber: Long? = mobile!!.toLong()
            val params = HashMap<String, Any>()
            params["name"] = userName
            params["mobile"] = moNumber.toString()
            params["email"] = mailId

            // The device id is created once and stored under device_id, so every later sign-up
            // from this install sends the same UUID.
            var androidId = preferenceManager.getStringPref("device_id", "").toString()
            Log.d("MESSAGE", "getDeviceId deviceId: " + androidId)
            if (androidId.isEmpty()) {
                androidId = UUID.randomUUID().toString()
                preferenceManager.putStringPref("device_id", androidId)
            }
            params["deviceId"] = androidId
            params["deviceOs"] = "Android"
            params["appVer"] = "1.1.16"
            params["client_id"] = Keys().clientID("PROD")
            params["client_secret"] = Keys().clientSecret("PROD")

            val response = repository.signUp(params)
            Log.d("MESSAGE", "signUp : result : " + response)

            when (response) {
                is ErrorResponse -> {
                    navigator?.onSignUpFailed(response)
                }
                is SignUpResponse -> {
                    navigator?.onSignUpComplete(response)
                }
                else -> {
                    navigator?.onSignUpFailed(response as ErrorResponse)
                }
            }
        }
    }

}
