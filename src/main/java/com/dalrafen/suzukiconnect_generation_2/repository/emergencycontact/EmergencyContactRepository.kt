/*
 * Sends emergency-contact add, delete and update requests through the service held by the
 * TokenRefresher and turns each NetworkResult into one untyped value for the caller. Each method
 * unwraps its argument with !!, so a null argument throws NullPointerException before any request
 * is made. A Success gives back its data, an Exception gives back its value, and a NetworkError or
 * HttpServerError gives back the raw error response after logging. Callers must check the type of
 * the returned object to tell success from failure.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.emergencycontact

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request.EmergencyContact
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

/**
 * Repository Class [EmergencyContactRepository] for Contacts Info
 *
 * @param apiRepository provide contact information
 */
class EmergencyContactRepository (private val apiRepository: TokenRefresher) {

    suspend fun addContact(emergencyContact: EmergencyContact?): Any?{
        val emergencyContactData = when (val result = apiRepository.service.addEmergencyContact(emergencyContact!!)) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.value
            }
            is NetworkResult.NetworkError -> {
                // Only the first entry of the error list is logged, and the whole response is
                // still returned.
                Log.i("MESSAGE", "addEmergencyContact : NetworkError : result : ${result.response.error[0].message}")
                result.response
            }
            is NetworkResult.HttpServerError -> {
                Log.i("MESSAGE", "addEmergencyContact : HttpServerError : result : ${result.response.error[0].message}")
                 result.response
            }
            else -> {
                // Any NetworkResult subtype not matched above ends up here, so the caller gets
                // null instead of an error object.
                null
            }
        }
        return emergencyContactData
    }

    /**
     * The id is unwrapped with !!, so a null id throws before deleteEmergencyContact is called.
     */
    suspend fun deleteContact(id: BigInteger?): Any?{
        val deleteContactData = when (val result = apiRepository.service.deleteEmergencyContact(id!!)) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.value
            }
            is NetworkResult.NetworkError -> {
                Log.i("MESSAGE", "deleteEmergencyContact : NetworkError : result : ${result.response.error[0].message}")
                result.response
            }
            is NetworkResult.HttpServerError -> {
                Log.i("MESSAGE", "deleteEmergencyContact : HttpServerError : result : ${result.response.error[0].message}")
                result.response
            }
            else -> {
                null
            }
        }

        return deleteContactData
    }

    /**
     * Follows the same result mapping as addContact, so a returned error response also counts as a
     * non-null result.
     */
    suspend fun updateContact(emergencyContact: EmergencyContact?): Any?{
        val updateContactData = when (val result = apiRepository.service.updateEmergencyContact(emergencyContact!!)) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.value
            }
            is NetworkResult.NetworkError -> {
                Log.i("MESSAGE", "updateEmergencyContact : NetworkError : result : ${result.response.error[0].message}")
                result.response
            }
            is NetworkResult.HttpServerError -> {
                Log.i("MESSAGE", "updateEmergencyContact : HttpServerError : result : ${result.response.error[0].message}")
                result.response
            }
            else -> {
                null
            }
        }
        return updateContactData
    }
}
