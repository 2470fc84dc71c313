/*
 * Adapts both a Retrofit Callback and the SDK's OnResponseCallback into one SearchResultCallback,
 * so an autosuggest search reports back the same way whichever callback style the manager uses. A
 * response with a body passes on its suggestedLocations. Errors, failures and null bodies pass
 * null, which the receiver treats as an empty search. suggestedSearches is only logged and is
 * never forwarded.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch

import android.util.Log
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.autosuggest.model.AutoSuggestAtlasResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//forward search result to calling searcherClass
class AutoSuggestCallback(
    private val searchedResultListener: SearchResultCallback
) : Callback<AutoSuggestAtlasResponse>, OnResponseCallback<Any?> {
    /**
     * On an SDK-side error the code and message are dropped, and only null reaches the listener.
     */
    override fun onError(code: Int, message: String?) {
        //signal for empty search
        searchedResultListener.onSuggestionsReceived(null)
    }

    override fun onFailure(call: Call<AutoSuggestAtlasResponse>, t: Throwable) {
        //signal for empty search
        searchedResultListener.onSuggestionsReceived(null)
    }

    override fun onResponse(
        call: Call<AutoSuggestAtlasResponse>,
        response: Response<AutoSuggestAtlasResponse>
    ) {
        Log.i(
            "MESSAGE",
            "callAutoSuggestApi : request : ${call.request()}"
        )
        // Only a successful HTTP status reaches the body check. A non-null body forwards
        // suggestedLocations, and a null body forwards null.
        if (response.isSuccessful) {
            if (response.body() != null) {
                Log.i(
                    "MESSAGE",
                    "callAutoSuggestApi : suggestedLocations : ${response.body()?.suggestedLocations}, getSuggestedSearches : ${response.body()?.suggestedSearches}"
                )
                searchedResultListener.onSuggestionsReceived(response.body()?.suggestedLocations)
            }
             else
                searchedResultListener.onSuggestionsReceived(null)
        }
    }

    /**
     * The SDK path delivers the response untyped. The nullable cast accepts null but throws
     * ClassCastException if a non-null object of another type arrives.
     */
    override fun onSuccess(`object`: Any?) {
        val response: AutoSuggestAtlasResponse? =
            `object` as AutoSuggestAtlasResponse?
        if (response != null) {
            Log.i(
                "MESSAGE",
                "callAutoSuggestApi : suggestedLocations : ${response.suggestedLocations}, getSuggestedSearches : ${response.suggestedSearches}"
            )
            searchedResultListener.onSuggestionsReceived(response.suggestedLocations)
        }
        else
            searchedResultListener.onSuggestionsReceived(null)

    }
}
