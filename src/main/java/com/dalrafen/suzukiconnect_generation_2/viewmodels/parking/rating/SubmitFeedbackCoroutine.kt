/*
 * Builds a parking feedback request from the constructor values and sends it through the view
 * model's repository. It then reports the outcome to the view model's current view, if there is
 * one. A BaseResponse goes to onRatingSubmitted, and an ErrorResponse goes to onRatingError unless
 * its first error carries the suppressed code.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.rating

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ratings.SubmitParkingFeedbackRequest

class SubmitFeedbackCoroutine(
    private val viewModel: RatingViewModel,
    private val bookingNumber: String,
    private val parkingIdNumber: String,
    private val feedbackText: String,
    private val rating: Int)
{
    suspend fun execute(){

        val request = SubmitParkingFeedbackRequest()

        request.bookingNumber = bookingNumber
        request.parkingIdNumber = parkingIdNumber
        request.feedbackText = feedbackText
        request.rating = rating

        val result = viewModel.ratingRepository.submitFeedbackForParking(request)

        // getView() may return null here; the safe calls below then drop the result without any
        // callback.
        val viewId = viewModel.getView()

        // A result of any other type falls through with no callback at all.
        when(result) {

            is BaseResponse -> {
                result.let {
                    viewId?.onRatingSubmitted(result)
                    viewId?.hideLoading()
                }
            }

            is ErrorResponse -> {
                // Only the first entry of the error list is checked, and an empty list throws
                // here.
                val error = result.getError()[0]
                // errors with response code 111035 are not shown
                if (error.getResponseCode() != 111035) {
                    viewId?.onRatingError(result)
                    viewId?.hideLoading()
                }
            }
        }
    }
}
