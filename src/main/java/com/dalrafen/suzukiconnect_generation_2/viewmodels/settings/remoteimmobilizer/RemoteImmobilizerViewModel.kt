/*
 * Backs a remote immobiliser request form. The screen writes field text and validity flags into
 * the public properties. It calls the validate methods to toggle single controls through the
 * navigator, and updateSubmitState to decide whether submission is allowed. saveDetails first
 * navigates back, then sends the request on viewModelScope with a key read from preferences and
 * reports the outcome through navigator callbacks. preferenceManager must be assigned before
 * saveDetails runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.remoteimmobilizer

import android.util.Log
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.RemoteImmobiliserRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.settings.remoteimmobilizer.RemoteImmobilizerRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.navigator.RemoteImmobilizerNavigator
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class RemoteImmobilizerViewModel(private val repository: RemoteImmobilizerRepository) :
    BaseViewModel<RemoteImmobilizerNavigator>() {

    private val TAG = RemoteImmobilizerViewModel::class.java.canonicalName
    var serviceKey: String? = null
    /**
     * updateSubmitState compares this case-sensitively with "ActivateImmobiliser"; a null value
     * compares unequal and takes the general path.
     */
    var actionType: String? = null
    /**
     * lateinit, so reading it in saveDetails before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SharedPrefsManager
    var mobile: String? = null
    var vin: String? = null
    var name: String? = null
    /**
     * Starts as an empty string rather than null; validateEmail treats empty or blank text as
     * invalid.
     */
    var email: String? = ""
    /**
     * These flags are written by the caller, not by the validate methods; updateSubmitState only
     * reads them.
     */
    var isValidMobile: Boolean = false
    var isValidName: Boolean = false
    var isValidEmail: Boolean = false
    var isValidVin: Boolean = false
    var isValidOption: Boolean = false

    var location: LatLng? = null
    var engineNumber: String? = null
    var chassisNumber: String? = null
    var referenceNumber: String? = null

    /** MIME types of the KYC and FIR files (held in engineNumber and chassisNumber). */
    var kycMimeType: String? = null
    var firMimeType: String? = null

    /** True once the screen asked the user to turn on GPS. */
    var isGpsDialogShown: Boolean = false



    fun validateEmail() {
        if (navigator == null) {
            return
        } else if (email != null && Pattern.compile(
                "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})$"
            ).matcher(
                email!!
            )
                .matches() && email!!.trim().length > 0
        ) {
            navigator?.showLoader(false)
        } else {
            navigator?.showLoader(true)

        }
    }

    fun validateMobile() {
        // Starts true, meaning the control is turned off, and becomes false only when both Utility
        // checks pass on non-empty text.
        var disable = true
        if (!TextUtils.isEmpty(mobile)
            && Utility.isValidMobileNumber(mobile.toString())
            && Utility.isValidMobilePrefix(mobile.toString())
        ) {
            disable = false
        }
        if (navigator != null) {
            Log.d("MESSAGE", "mobile focus change : checkMobileValidation state : $disable")
            navigator?.onToggleEnabled(disable)
        }
    }


    /**
     * Needs more than two characters, all ASCII letters or spaces: "Ann" passes, "Al" fails on
     * length and "Ann1" on the digit. Invalid or blank names call onToggleVisible(true).
     */
    fun validateName() {
        if (navigator == null) {
            return
        }
        if (name != null && name!!.trim().length > 0) {
            val isValid: Boolean = !TextUtils.isEmpty(name) && name!!.length > 2
                    && !Regex("[^a-zA-Z ]").containsMatchIn(name!!)
            Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : $isValid")
            if (isValid) {
                navigator?.onToggleVisible(false)
            } else {
                navigator?.onToggleVisible(true)
            }
        } else {
            navigator?.onToggleVisible(true)
        }
    }

    /**
     * Needs 17 or more characters. The navigator is used with a non-null assertion, so this must
     * run only while a navigator is attached.
     */
    fun validateVin() {
        if (!TextUtils.isEmpty(vin) && vin!!.length >= 17) {
            navigator!!.onToggleActive(false)
        } else {
            navigator!!.onToggleActive(true)
        }
    }




    /**
     * Only logs and recomputes the submit state; it does not run validateMobile.
     */
    fun onMobileTextChanged() {
        Log.d("MESSAGE", "mobileTextChange : mobile:$mobile")
        updateSubmitState()
    }

    fun saveDetails(request: RemoteImmobiliserRequest) {
        // Navigation back happens before the request starts, so the callbacks below arrive after
        // leaving the form.
        navigator?.onNavigateBack()
        viewModelScope.launch {
            // Reads the key fresh on each save, defaulting to an empty string when the preference
            // is missing.
            val serviceKey = preferenceManager.getStringPref("r_key", "")
            val result = repository.updateRemoteImmobiliserRequest(serviceKey, request)
            Log.d("MESSAGE", "validateContact : result : $result")
            when (result) {
                is ErrorResponse -> {
                    if (navigator != null) {
                        navigator?.onRetry()
                        // Only the first error entry is examined, so at least one must exist. Code
                        // 111035 gets no error callback; any other code goes to onErrorResponse.
                        when(result.error[0].responseCode)
                        {
                            111035->
                            {
                                // Do nothing
                            }
                            else->{
                                navigator?.onErrorResponse(result)
                            }
                        }
                    }
                }
                is BaseResponse -> {
                    if (navigator != null) {
                        navigator?.onRetry()
                        navigator?.onSuccessResponse(result)
                    }
                }
                else -> {
                    if (navigator != null) {
                        navigator?.onRetry()
                        if (result is ErrorResponse) {
                            when((result as ErrorResponse).error[0].responseCode)
                            {
                                111035->
                                {
                                    // Do nothing
                                }
                                else->{
                                    navigator?.onErrorResponse(result)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    fun updateSubmitState() {
        if (navigator == null) {
            return
        }
        Log.d("MESSAGE", 
            "isValidMobile : $isValidMobile isValidName : $isValidName isValidVin : $isValidVin isValidEmail : $isValidEmail :: ${Utility.isValidMobileNumber(mobile.toString())}"
        )
        // Activation additionally needs both files, held in engineNumber and chassisNumber. With
        // every flag true but chassisNumber null, this calls onToggleSelected(false).
        if (actionType.equals("ActivateImmobiliser", false)) {
            if (isValidMobile && isValidName && isValidEmail && isValidVin
                && Utility.isValidMobileNumber(mobile.toString()) && engineNumber != null && chassisNumber != null
            )
            {
                Log.d("MESSAGE", "inside valid : $vin")
                navigator?.onToggleSelected(true)
            }
            else{
                Log.d("MESSAGE", "inside invalid : $vin")
                navigator?.onToggleSelected(false)

            }
        } else {
            // Both paths re-check the mobile number through Utility even when isValidMobile is
            // already true.
            if (isValidMobile && isValidName && isValidEmail && isValidVin && Utility.isValidMobileNumber(mobile.toString())) {
                Log.d("MESSAGE", "inside valid : $vin")
                navigator?.onToggleSelected(true)
            }
            else
            {
                Log.d("MESSAGE", "inside invalid : $vin")
                navigator?.onToggleSelected(false)
            }
        }
    }
}
