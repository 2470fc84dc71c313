/*
 * Wraps three MPIN calls (reset, remote set and secure set) on the service held by the injected
 * TokenRefresher, and turns each NetworkResult into one untyped value. A null request returns null
 * before any network call. Otherwise a success yields the payload, an Exception case yields the
 * exception object, and both error cases yield the whole error response. Callers get Any? and must
 * check its runtime type to tell success from failure. The methods share no state and can be
 * called in any order.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signin

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.ResetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import javax.inject.Inject

class SetMpinRepository @Inject constructor(val apiRepository: TokenRefresher) {

    /**
     * Success data, the exception and the error body all come back through the same return, so the
     * result type alone separates them.
     */
    suspend fun resetMPin(settingLoginInfoRequest: ResetMPinRequest?): Any? {
        // The early return skips the service call, so a null request costs no network round trip
        // and looks like the fallthrough null.
        settingLoginInfoRequest ?: return null
        val result = apiRepository.service.resetMPin(settingLoginInfoRequest)
        when (result) {
            is NetworkResult.Success -> return result.data
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                val errorResponse = result.response
                // The unused cast still runs, but an empty error list or another element type
                // yields null instead of raising, so nothing escapes the suspend call.
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                // The server-error case matches the network-error case: the first error is read
                // and dropped, and the whole response is returned.
                val errorResponse = result.response
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
        }
        // This is reached only when result matches none of the four cases above.
        return null
    }

    /**
     * This follows the same flow as resetMPin, but sends a SetMPinRequest to setRemoteMPin.
     */
    suspend fun setMPin(settingLoginInfoRequest: SetMPinRequest?): Any? {
        settingLoginInfoRequest ?: return null
        val result = apiRepository.service.setRemoteMPin(settingLoginInfoRequest)
        when (result) {
            is NetworkResult.Success -> return result.data
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                val errorResponse = result.response
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                val errorResponse = result.response
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
        }
        return null
    }

    /**
     * This has the same flow as setMPin and takes the same SetMPinRequest, but it calls the
     * service's setSecureMPin endpoint.
     */
    suspend fun setSecMPin(settingLoginInfoRequest: SetMPinRequest?): Any? {
        settingLoginInfoRequest ?: return null
        val result = apiRepository.service.setSecureMPin(settingLoginInfoRequest)

        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                val errorResponse = result.response
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                val errorResponse = result.response
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
        }
        return null
    }

    /**
     * The Java canonicalName getter can return null, so the field is nullable, though a named
     * top-level class like this one has a name.
     */
    val TAG: String? = SetMpinRepository::class.java.canonicalName

}
