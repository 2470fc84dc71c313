/*
 * Serves as the completion handler of a directions request and passes each outcome to the optional
 * listener as received; with a null listener results are dropped.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD

import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.DirectionsListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts both Retrofit and Evtetro callbacks to one listener; every failure path reports null.
 */
class DirectionsResponseCallback(
    private val callback: DirectionsListener?
) : Callback<DirectionsResponse>, OnResponseCallback<DirectionsResponse> {

    override fun onResponse(
        call: Call<DirectionsResponse>,
        response: Response<DirectionsResponse>
    ) {
        "location:: calculateDistance request : ${call.request()}".logMsgD()
        // Retrofit leaves body() null for non-2xx responses, so an HTTP error also reaches the
        // listener as null.
        callback?.onDirectionsReceived(response.body())
    }

    override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
        "location:: calculateDistance onFailure : ${t.cause}, request : ${call.request()}".logMsgD()
        callback?.onDirectionsReceived(null)
    }

    /**
     * The code and message are not passed on, so the listener cannot tell this error apart from an
     * empty result.
     */
    override fun onError(i: Int, s: String?) {
        callback?.onDirectionsReceived(null)
    }

    override fun onSuccess(response: DirectionsResponse?) {
        callback?.onDirectionsReceived(response)
    }
}
