/*
 * Holds the VIN and mobile number from the link-check screen, along with validity flags that the
 * text watchers set, and reports field errors and the submit state to the attached view. After
 * each edit the watchers call checkMobileValidation or validateVin, then updateSubmitState.
 * validateMobileNumber hands the server check to validateMobileContinuation, which reads vin,
 * mobileNumber and repository from here.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import java.util.regex.Pattern

import com.dalrafen.suzukiconnect_generation_2.repository.demouser.ValidateMobileRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class CheckMobileLinkViewModel(validateMobileRepository: ValidateMobileRepository) : BaseViewModel<CheckMobileLinkView>() {
    var vin: String? = null
    var mobileNumber: String? = null
    var isVinValid = false
    var isMobileValid = false
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun validateMobileNumber() {
         // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
         viewModelScope.launch { validateMobileContinuation(this@CheckMobileLinkViewModel) }
    }
    fun checkMobileValidation() {
        val mobile = mobileNumber?:""
        // A null number is treated as empty and shows the error, as does a failure of either
        // Utility check.
        val isInvalid = mobile.isEmpty() || !Utility.isValidMobileNumber(mobile) || !Utility.isValidMobilePrefix(mobile)
        getView()?.showMobileError(isInvalid)
    }

    fun validateVin() {
        val vinText = vin?:""
        val isInvalid = vinText.isEmpty() || vinText.length<17
        getView()!!.showVinError(isInvalid)
    }

    fun updateSubmitState() {
        val shouldEnable =
             isVinValid &&  isMobileValid
        val mobile=mobileNumber?:""
        var flag=false
        // The number must have exactly 10 digits and start with 6 to 9. For example, "9876543210"
        // gives flag true, while "5876543210" and "98765" give false.
        val check = Pattern.compile("^[9876]")?.matcher(mobile)!!.find()
        if(mobile.length<10||mobile.length>10){
            flag=false
        }else if(TextUtils.isDigitsOnly(mobile)==false){
            flag=false
        }
        else if(check==false){
            flag=false
        } else{
            flag=true
        }
        if(shouldEnable==true && flag==true)
        getView()!!.setSubmitEnabled(true)
        else
            getView()!!.setSubmitEnabled(false)
    }

    internal val repository = validateMobileRepository
}
