/*
 * Records each rating bar change on the owning ParkingRatingFragment and toggles its submit
 * button, reading feedback text through the fragment's shared binding.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating

import android.util.Log
import android.widget.RatingBar
import com.dalrafen.suzukiconnect_generation_2.databinding.RatingFeedbackBinding

class RatingChangeListener(val owner: ParkingRatingFragment) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(
        ratingBar: RatingBar?,
        newRating: Float,
        fromUser: Boolean
    ) {
        val binding: RatingFeedbackBinding? = ParkingRatingFragment.binding
        // Stored on every change, five stars included, before either branch runs.
        owner.defaultRating = newRating
        if (newRating != 5f) {
            owner.setSubmitEnabled(true)
            // Truncates, so 3.5 is kept as 3; five stars never reaches here.
            owner.rating = newRating.toInt()
            Log.e("MESSAGE", "Rating --> ${owner.rating}")
        } else if (binding?.feedbackInput!!.text.isEmpty())
            // A full rating with no feedback text disables submitting
            owner.setSubmitEnabled(false)
    }
}
