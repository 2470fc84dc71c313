/*
 * Callback contract for valet alert network calls, with separate success and error hooks for
 * fetching and for updating, plus hooks marking when a request starts and finishes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.valetalert.response.ValetGetApiResponse

interface ValetResponseListener {
    fun onFetchSuccess(response: ValetGetApiResponse)
    fun onFetchError(error: ErrorResponse)
    fun onUpdateSuccess(response: BaseResponse)
    fun onUpdateError(error: ErrorResponse)
    fun onRequestStarted()
    fun onRequestFinished()
}
