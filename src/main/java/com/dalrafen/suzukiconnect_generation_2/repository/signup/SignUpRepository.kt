/*
 * Wraps four account calls (sign-up, OTP validation, password reset and password set), each taking
 * a request map and returning an untyped result. Each method awaits a NetworkResult from the
 * service held by the injected TokenRefresher and flattens it. Success and exception values pass
 * through unchanged; network and HTTP server errors log the first error message and return their
 * response object; any other outcome gives null. Callers must check the returned object's type to
 * tell these outcomes apart, since they all share one Any? channel.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signup

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class SignUpRepository(
    private val apiRepository: TokenRefresher,
    private val keys: Keys
) {

    suspend fun signUp(map : HashMap<String, Any>?) :  Any? {
        // A null map returns null at once, before the key lookups and without any service call.
        map ?: return null

        // The production keys are looked up here but not sent with this request
        keys.id("PROD")
        keys.key("PROD")

        // The when is used as an expression, so whichever branch matches becomes the function's
        // return value.
        return when (val result = apiRepository.service.signUp(map)) {
            is NetworkResult.Success -> {
                result.value
            }
            is NetworkResult.Exception -> {
                result.value
            }
            is NetworkResult.NetworkError -> {
                // Building the log message reads error[0], so this branch relies on the error
                // collection having at least one entry.
                Log.e("MESSAGE", "signUp : NetworkError : result : " + result.response.error[0].message)
                result.response
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE", "signUp : HttpServerError : result : " + result.response.error[0].message);
                result.response
            }
            else -> null
        }
    }

    /**
     * The map here is non-null, so there is no early null return as in signUp, and no keys are
     * looked up.
     */
    suspend fun validateOTP(map : HashMap<String, Any>): Any? {
        when (val result = apiRepository.service.validateOtp(map)) {
            is NetworkResult.Success -> {
                return result.value
            }
            is NetworkResult.Exception -> {
                return result.value
            }
            is NetworkResult.NetworkError -> {
                Log.e("MESSAGE", "validateOTP : NetworkError : result : " + result.response.error[0].message)
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE", "validateOTP : HttpServerError : result : " + result.response.error[0].message);
                return result.response
            }
            else -> return null
        }
    }

    /**
     * Follows the same mapping as validateOTP, calling resetPassword on the service instead.
     */
    suspend fun resetPasswordApi(map : HashMap<String, Any>): Any? {
        when (val result = apiRepository.service.resetPassword(map)) {
            is NetworkResult.Success -> {
                return result.value
            }
            is NetworkResult.Exception -> {
                return result.value
            }
            is NetworkResult.NetworkError -> {
                Log.e("MESSAGE", "resetPassword : NetworkError : result : " + result.response.error[0].message)
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE", "resetPassword : HttpServerError : result : " + result.response.error[0].message);
                return result.response
            }
            else -> return null
        }
    }

    /**
     * Follows the same mapping again for setPassword, so a change to the error handling has to be
     * repeated in all four methods.
     */
    suspend fun setPasswordApi(map : HashMap<String, Any>): Any? {
        when (val result = apiRepository.service.setPassword(map)) {
            is NetworkResult.Success -> {
                return result.value
            }
            is NetworkResult.Exception -> {
                return result.value
            }
            is NetworkResult.NetworkError -> {
                Log.e("MESSAGE", "setPassword : NetworkError : result : " + result.response.error[0].message)
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE", "setPassword : HttpServerError : result : " + result.response.error[0].message);
                return result.response
            }
            else -> return null
        }
    }

}
