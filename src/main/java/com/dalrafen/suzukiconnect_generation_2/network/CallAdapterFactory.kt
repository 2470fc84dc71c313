/*
 * get() checks a service method's return type and hands Retrofit a ResultCallAdapter for the inner
 * body type. That adapter wraps each real Call in a ResultCall, which passes cancel, clone,
 * request and timeout through to the delegate. enqueue() and execute() turn every outcome into a
 * successful Response carrying a NetworkResult.
 */
package com.dalrafen.suzukiconnect_generation_2.network

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets the API's suspend methods return NetworkResult<T, ErrorResponse> (Retrofit sees them as
 * Call<NetworkResult<T, ErrorResponse>>): a 2xx answer becomes Success (Empty without a body), any
 * other answer HttpServerError with the error body parsed by Gson, an IOException NetworkError,
 * and any other failure Exception. The call itself never fails.
 */
class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try its other factories. Call<NetworkResult<User,
        // ErrorResponse>> passes both checks and yields an adapter for User, while Call<User> or a
        // raw Call stops here.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != NetworkResult::class.java || resultType !is ParameterizedType) return null
        // The Any argument is only a placeholder for the compiler; the bodyType passed in decides
        // what the converter parses.
        return ResultCallAdapter<Any>(getParameterUpperBound(0, resultType))
    }

    private class ResultCallAdapter<T : Any>(private val bodyType: Type) :
        CallAdapter<T, Call<NetworkResult<T, ErrorResponse>>> {

        /**
         * Tells Retrofit's converter to parse the body as the inner T, not as NetworkResult.
         */
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<NetworkResult<T, ErrorResponse>> = ResultCall(call)
    }

    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<NetworkResult<T, ErrorResponse>> {

        override fun enqueue(callback: Callback<NetworkResult<T, ErrorResponse>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Both branches call onResponse, so the caller's onFailure is not called from
                    // here; the failure travels inside the NetworkResult.
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(toResult(t)))
                }
            })
        }

        override fun execute(): Response<NetworkResult<T, ErrorResponse>> {
            val result = try {
                toResult(delegate.execute())
            } catch (t: Throwable) {
                // Catches every Throwable, not only IOException, so execute() does not throw: an
                // IOException becomes NetworkError and anything else becomes Exception.
                toResult(t)
            }
            return Response.success(result)
        }

        private fun toResult(response: Response<T>): NetworkResult<T, ErrorResponse> {
            // isSuccessful covers codes 200 to 299. A null body there, as with a 204, gives Empty.
            if (response.isSuccessful) {
                val body = response.body()
                return if (body == null) NetworkResult.Empty() else NetworkResult.Success(body)
            }
            val parsed = try {
                // A missing error body gives null; use closes the reader; a Gson parse failure is
                // caught below and also gives null.
                response.errorBody()?.charStream()?.use { Gson().fromJson(it, ErrorResponse::class.java) }
            } catch (e: java.lang.Exception) {
                null
            }
            // A body that is not an error list (an HTML page, nothing) gives one entry from the
            // status line.
            val errorResponse = parsed?.takeIf { it.error != null }
                ?: ErrorResponse(listOf(ErrorResponse.Error(response.code(), null, response.message())))
            // Example: a 503 whose body is an HTML page fails to parse, so errorResponse holds one
            // Error with code 503 and the response's message, and the result's code is 503.
            return NetworkResult.HttpServerError(errorResponse, response.code())
        }

        private fun toResult(t: Throwable): NetworkResult<T, ErrorResponse> =
            if (t is IOException) {
                // The entry has no code, and its message is null when the IOException has none.
                NetworkResult.NetworkError(ErrorResponse(listOf(ErrorResponse.Error(null, null, t.message))), t)
            } else {
                // Retrofit tags each request with an Invocation, whose method name identifies the
                // API call; without that tag the name is empty.
                NetworkResult.Exception(t, request().tag(Invocation::class.java)?.method()?.name.orEmpty())
            }

        /**
         * The copy wraps a clone of the delegate, so it can be run again and still yields
         * NetworkResult.
         */
        override fun clone(): Call<NetworkResult<T, ErrorResponse>> = ResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
