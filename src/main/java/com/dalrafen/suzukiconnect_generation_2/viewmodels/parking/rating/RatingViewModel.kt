/*
 * Starts a parking feedback submission on viewModelScope, so it is cancelled when the view model
 * is cleared; SubmitFeedbackCoroutine reads ratingRepository and the view back from this view
 * model.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.rating

import com.dalrafen.suzukiconnect_generation_2.repository.parking.rating.RatingRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.RatingCallback
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RatingViewModel : BaseViewModel<RatingCallback>() {

    /**
     * Must be assigned before submitFeedback runs, or the coroutine's read of it throws.
     */
    lateinit var ratingRepository : RatingRepository
    /**
     * Each call overwrites this with the newest launch, and earlier jobs are not cancelled.
     */
    var job: Job? = null

    fun submitFeedback(bookingNumber: String, parkingIdNumber: String, feedbackText: String, rating: Int) {
        job = viewModelScope.launch {
            SubmitFeedbackCoroutine(this@RatingViewModel, bookingNumber, parkingIdNumber, feedbackText, rating).execute()
        }
    }
}
