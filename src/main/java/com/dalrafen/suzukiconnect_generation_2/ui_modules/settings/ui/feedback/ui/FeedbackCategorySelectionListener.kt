/*
 * Reacts to the category spinner. A selection stores the matching categoryId on the fragment's
 * feedbackRequest, copies the chosen label into dateFromInput and rechecks the submit button.
 * Clearing the selection blanks that text.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui

import android.view.View
import android.widget.AdapterView
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.FeedbackCategoriesResponse

class FeedbackCategorySelectionListener(
    val feedbackFragment: FeedbackFragment,
    val categories: List<FeedbackCategoriesResponse.FeedbackCategoriesData?>?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parentAdapter: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (position >= 0) {
            feedbackFragment.updateSubmitButton()

            // Save category ID
            feedbackFragment.feedbackRequest.categoryId = categories?.get(position)?.categoryId

            // Update the relevant text
            feedbackFragment.binding?.dateFromInput?.setText(
                feedbackFragment.binding?.alertTypeSpinner?.selectedItem.toString()
            )
        }
    }

    override fun onNothingSelected(parentAdapter: AdapterView<*>?) {
        feedbackFragment.binding?.dateFromInput?.setText("")
    }
}
