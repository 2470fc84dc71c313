/*
 * Holds the emergency contact form's field values and validity flags, and turns them into error
 * and save-button calls on the attached navigator. Each validate method checks one field and only
 * reports to the view; none of the methods here assign the Valid flags that updateButtonState
 * reads. Save, update and delete each launch a coroutine in viewModelScope, so an unfinished
 * request is cancelled when the view model is cleared, and the matching coroutine class reports
 * the result to the view.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.emergencycontact

import android.text.TextUtils
import android.view.View
import java.math.BigInteger
import android.util.Log

import com.dalrafen.suzukiconnect_generation_2.repository.emergencycontact.EmergencyContactRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui.EmergencyContactView

import java.util.regex.Pattern
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request.EmergencyContact

class EmergencyContactViewModel(val repository: EmergencyContactRepository) :
    BaseViewModel<EmergencyContactView>() {
    var name: String? = null
    var nameValid: Boolean = false
    var relationship: String? = null
    var relationshipValid: Boolean = false
    /**
     * Email starts empty and counted as valid because an empty email is accepted (see
     * validateEmail), unlike the other three fields.
     */
    var email: String? = ""
    var emailValid: Boolean = true
    var mobile: String? = null
    var mobileValid: Boolean = false
    val tag = javaClass.canonicalName

    fun validateName() {
        val callback = getNavigator()
        if (callback != null) {
            if (name != null && name!!.trim().isNotEmpty()) {
                // A name needs at least three characters made only of ASCII letters and spaces, so
                // "Al" fails on length and "Ann-Marie" fails on the hyphen.
                val isValid = !TextUtils.isEmpty(name) && name!!.length > 2 && !Regex("[^a-zA-Z ]").containsMatchIn(name!!)
                Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : $isValid")
                if (isValid) {
                    callback.setNameError(false)
                    return
                }
            }
            // Reached for a null, blank or rejected name, since the valid case returns early.
            callback.setNameError(true)
        }
    }

    fun validateEmail() {
        val callback = getNavigator()
        if (callback == null) return
        if (!email.isNullOrEmpty() && Pattern.compile(
                "^[_A-Za-z0-9-+]+"
                        +
                        "(\\.[_A-Za-z0-9-+]+)*"
                        +
                        "@[A-Za-z0-9-]+"
                        +
                        "(\\.[A-Za-z0-9-]+)*"
                        +
                        "(\\.[A-Za-z\u200C\u200B]{2,})$"
            ).matcher(email!!).matches()
        ) {
            callback!!.setEmailError(false)
        } else {
            // Blank input clears the error, which keeps the email optional; only non-blank text
            // that failed the pattern is flagged.
            if (email!!.trim().isNotEmpty()) callback!!.setEmailError(true) else callback!!.setEmailError(false)
        }
    }

    fun validateMobile() {
        var hasError = true
        // A null or empty mobile leaves hasError true, and both Utility checks must pass to clear
        // it.
        if (!mobile.isNullOrEmpty() && mobile!!.isNotEmpty() && Utility.isValidMobileNumber(mobile.toString()) && Utility.isValidMobilePrefix(mobile.toString())) {
            hasError = false
        }
        val callback = getNavigator()
        if (callback != null) {
            Log.d("MESSAGE", "mobile focus change : checkMobileValidation state : $hasError")
            callback.setMobileError(hasError)
        }
    }

    fun updateButtonState() {
        val callback = getNavigator()
        if (callback == null) return

        // Even with all four flags set, the mobile is checked again: exactly 10 digits starting
        // with 9, 8, 7 or 6, so "9876543210" shows the button and "5876543210" hides it.
        if (nameValid && relationshipValid && emailValid && mobileValid) {
            val mobileText = mobile.toString()
            val pattern: Pattern = Pattern.compile("^[9876]")
            var isValidMobile =
                mobileText.isNotEmpty() && mobileText.length == 10 && TextUtils.isDigitsOnly(mobileText) && pattern.matcher(
                    mobileText
                )
                    .find()
            if (isValidMobile) {
                callback!!.setSaveButtonVisibility(true)
                return
            } else {
                callback!!.setSaveButtonVisibility(false)
            }
        } else {
            callback!!.setSaveButtonVisibility(false)
        }
    }

    fun saveContact(contact: EmergencyContact) {
        // Nothing is returned here; the launched coroutine reports success or failure through the
        // navigator.
        viewModelScope.launch { SaveEmergencyContactCoroutine(this@EmergencyContactViewModel, contact).execute() }
    }

    fun updateContact(contact: EmergencyContact) {
        viewModelScope.launch { UpdateEmergencyContactCoroutine(this@EmergencyContactViewModel, contact).execute() }
    }

    /** Deletes the emergency contact [emergencyContactId] of the contract [contractId]. */
    fun delete(contractId: BigInteger, emergencyContactId: BigInteger?) = deleteEmergencyContact(emergencyContactId!!)

    /** Deletes the emergency contact [uniqueId]. */
    fun deleteEmergencyContact(uniqueId: BigInteger) {
        // Each call launches its own request, so calling twice sends two deletes.
        viewModelScope.launch { DeleteEmergencyContactCoroutine(this@EmergencyContactViewModel, uniqueId).execute() }
    }

    /** Takes the relation picked in [view] (the spinner row) and re-checks the save button. */
    fun preSetRelation(view: View?, relation: String?) {
        // The relation is stored before the button state is recomputed so that the check sees it;
        // relationshipValid itself is not changed here.
        relationship = relation
        updateButtonState()
    }
}
