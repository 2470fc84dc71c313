/*
 * Wraps three calls backed by TokenRefresher, for sign-in, token refresh and forgot-password, and
 * flattens each NetworkResult into a single Any? value. signIn and forgotPassword go through
 * apiRepository.service and return early on a null map, while refreshToken calls apiRepository
 * directly. RepositorySwitchingProvider's case 1 builds it with the same two constructor
 * arguments.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signin

import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import javax.inject.Inject

/**
 * Each call returns the untyped value from a NetworkResult branch: the payload on success, the
 * Throwable on Exception, or the whole error response on NetworkError and HttpServerError, so
 * callers must check the runtime type.
 */
class LoginRepository @Inject constructor(
    val apiRepository: TokenRefresher,
    val key: Keys
) {
    /**
     * This is a suspend function, so it must run in a coroutine. Callers tell success from failure
     * by the result's runtime type; for example, a Throwable means the request ended in
     * NetworkResult.Exception.
     */
    suspend fun signIn(map: HashMap<String, Any>?): Any? {
        // A null map returns null before any request is made, so a null result can mean either no
        // input or the fallback at the end.
        map ?: return null
        // The production keys are looked up here but not sent with this request.
        key.id("PROD")
        key.key("PROD")
        // The map is passed on as is, and its keys and values are not checked here.
        val result = apiRepository.service.signIn(map)
        when (result) {
            is NetworkResult.Success -> return result.data
            is NetworkResult.Exception -> return result.exception
            is NetworkResult.NetworkError -> {
                val errorResponse = result.response
                // The first error is read and cast even though it is unused; an empty error
                // list or a different element type gives null and the response is still returned.
                val error = errorResponse.error.firstOrNull() as? ErrorResponse.Error
                // The NetworkError branch returns the full response object, not the extracted
                // first error, so callers receive the whole error collection.
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                val httpServerResponse = result.response
                val error = httpServerResponse.error.firstOrNull() as? ErrorResponse.Error
                // The whole response is returned, the same shape as the NetworkError branch.
                return result.response
            }
        }
        // This is reached only if NetworkResult has subtypes the when does not cover.
        return null
    }

    /**
     * No null check and no PROD setup here: the credentials go straight to
     * TokenRefresher.refreshToken.
     */
    suspend fun refreshToken(
        userName: String,
        refData: String,
        accessToken: String
    ): Any? {
        // The three strings are forwarded in the order received, so a call site that swaps
        // userName and refData is not caught here.
        val result =
            apiRepository.refreshToken(userName, refData, accessToken)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                val errorResponse = result.response
                val error = errorResponse.error.firstOrNull() as? ErrorResponse.Error
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                val httpServerResponse = result.response
                val error = httpServerResponse.error.firstOrNull() as? ErrorResponse.Error
                return result.response
            }
        }
        // Unlike in signIn, a null here always means an uncovered result type, because this
        // function has no argument null check.
        return null
    }

    /**
     * A null map returns null without any network call, the same as in signIn.
     */
    suspend fun forgotPassword(map: HashMap<String, Any>?): Any? {
        map ?: return null
        // The production keys are looked up here, like in signIn, but not sent.
        key.id("PROD")
        key.key("PROD")
        // Sent through apiRepository.service like signIn, and the result is unpacked by the same
        // four-branch pattern.
        val result = apiRepository.service.forgotPassword(map)
        when (result) {
            is NetworkResult.Success -> return result.data
            is NetworkResult.Exception -> return result.exception
            is NetworkResult.NetworkError -> {
                val errorResponse = result.response
                val error = errorResponse.error.firstOrNull() as? ErrorResponse.Error
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                val httpServerResponse = result.response
                val error = httpServerResponse.error.firstOrNull() as? ErrorResponse.Error
                return result.response
            }
        }
        return null
    }
}
