package com.dalrafen.suzukiconnect_generation_2.network

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import java.io.IOException

/**
 * What every suspend endpoint of the API returns, built by [CallAdapterFactory]: the body of a 2xx
 * answer, the error body of any other answer, or the failure that kept the call from an answer.
 * The repositories read each case's value under several names; those are the extra getters below.
 */
sealed class NetworkResult<out T : Any, out U : Any> {

    /** A 2xx answer and its body. */
    open class Success<T : Any>(val data: T?) : NetworkResult<T, Nothing>() {
        /**
         * Empty extends Success, so a check for Success also matches Empty. There data and all
         * three aliases are null.
         */
        val value get() = data
        val successData get() = data
        val result get() = data
    }

    /** A 2xx answer without a body (204, 205). */
    class Empty<T : Any> : Success<T>(null)

    /** Any other HTTP answer, its body parsed into an ErrorResponse. */
    class HttpServerError(val errorResponse: ErrorResponse, val code: Int) : NetworkResult<Nothing, ErrorResponse>() {
        /**
         * Aliases of errorResponse, under the names callers use. None of them adds behaviour.
         */
        val error get() = errorResponse
        val errorData get() = errorResponse
        val errorResponses get() = errorResponse
        val response get() = errorResponse
        val res get() = errorResponse
        val data get() = errorResponse
    }

    /** No answer: the connection failed. errorResponse holds one entry with the failure's message. */
    class NetworkError(val errorResponse: ErrorResponse, val exception: IOException) : NetworkResult<Nothing, ErrorResponse>() {
        /**
         * HttpServerError has the same aliases. Unlike it, this case carries no HTTP code.
         */
        val error get() = errorResponse
        val errorData get() = errorResponse
        val errorResponses get() = errorResponse
        val response get() = errorResponse
        val res get() = errorResponse
        val data get() = errorResponse
    }

    /** Any other failure (e.g. a body that could not be read), with the name of the API method. */
    class Exception(val e: Throwable, val apiName: String) : NetworkResult<Nothing, Nothing>() {
        val exception get() = e
        val throwable get() = e
        val cause get() = e
        val value get() = e
        val data get() = e
        /**
         * Both message getters are null when the Throwable has no message.
         */
        val message get() = e.message
        val errorMessage get() = e.message
    }
}
