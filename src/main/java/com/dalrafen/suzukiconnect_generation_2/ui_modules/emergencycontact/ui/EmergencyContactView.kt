/*
 * Declares the callbacks that the emergency contact screen implements. They cover loading state, a
 * validation result for each field, whether the save button shows, and a success and a failure
 * callback for each of the add, update and delete requests, each carrying that request's response
 * or error.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.AddEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.DeleteEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.UpdateEmergencyContactResponse

interface EmergencyContactView {
    fun showLoading()
    fun hideLoading()
    fun setNameError(isValid: Boolean)
    fun setMobileError(isValid: Boolean)
    fun setEmailError(isValid: Boolean)
    fun setRelationError(isValid: Boolean)
    fun setSaveButtonVisibility(isVisible: Boolean)
    fun onAddContactSuccess(response: AddEmergencyContactResponse)
    fun onUpdateContactSuccess(response: UpdateEmergencyContactResponse)
    fun onDeleteSuccess(response: DeleteEmergencyContactResponse)
    fun onAddContactFailure(error: ErrorResponse)
    fun onUpdateFailure(error: ErrorResponse)
    fun onDeleteFailure(error: ErrorResponse)
}
