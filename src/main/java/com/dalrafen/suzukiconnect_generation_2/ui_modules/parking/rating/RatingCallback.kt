/*
 * Declares the events a rating screen receives: the submitted response or an error, plus when to
 * show and hide loading.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

interface RatingCallback {
    fun onRatingSubmitted(response: BaseResponse)
    fun onRatingError(error: ErrorResponse)
    fun showLoading()
    fun hideLoading()
}
