/*
 * Turns geocoding replies from either Retrofit or the SDK's OnResponseCallback into
 * onGeoCodesReceived calls on one SearchResultCallback. Errors, failures, non-success status codes
 * and null bodies report null. A body with results reports that results list.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch

import android.util.Log
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.geocoding.GeoCodeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GeoCodeCallback(private val callback: SearchResultCallback) : Callback<GeoCodeResponse>, OnResponseCallback<Any?> {
    override fun onError(code: Int, message: String?) {
        callback.onGeoCodesReceived(null)
        Log.i("MESSAGE", "getGeoCode : onFailure : throwable : $code")
    }

    override fun onFailure(call: Call<GeoCodeResponse>, t: Throwable) {
        callback.onGeoCodesReceived(null)
        t.printStackTrace()
        Log.i("MESSAGE", "getGeoCode : onFailure : throwable : $t")
    }

    override fun onResponse(
        call: Call<GeoCodeResponse>,
        response: Response<GeoCodeResponse>
    ) {
        // A successful body whose results is null matches neither branch below, so no callback
        // fires for it.
        if (response.isSuccessful) {
            if (response.body() != null) {
                response.body()?.results?.let {
                    callback.onGeoCodesReceived(it)
                }
            }
            else
                callback.onGeoCodesReceived(null)
        }
        else{
            Log.i("MESSAGE","getGeoCode : Not able to get value, Try again : response code : ${response.code()}")
            callback.onGeoCodesReceived(null)
        }
    }

    /**
     * The untyped SDK result is cast to GeoCodeResponse. A null result reports null, while a
     * response with null results reports nothing.
     */
    override fun onSuccess(`object`: Any?) {
        val response: GeoCodeResponse? = `object` as GeoCodeResponse?
        if (response != null) {
            response.results?.let {
                callback.onGeoCodesReceived(it)
            }
        } else
            callback.onGeoCodesReceived(null)

    }
}
