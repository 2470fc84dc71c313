/*
 * Refreshes the selection counter text and the main button's enabled state from the gallery
 * adapter's and the fragment's selected items.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import com.dalrafen.suzukiconnect_generation_2.R

class SelectionCountUpdater(
    private val fragment: TripOverviewFragment
) : () -> Unit {
    override fun invoke() {
        val selectedVisibleItems = fragment.galleryAdapter.getSelectedPictures().size
        val selectedInvisibleItems = fragment.selectedItems.size
        val mButtonMainView = fragment.binding?.buttonMain
        if (fragment.isSelectionMode) {
            // The text is the first string formatted with the visible count, then the raw
            // invisible count, then the second string. For example, visible 2 and invisible 3 give
            // format(first, 2) + "3" + second.
            fragment.binding?.textSeven?.text =
                String.format(
                    fragment.activity?.resources?.getString(R.string.out_of_9_selected_text)
                        .toString(), selectedVisibleItems
                ) + selectedInvisibleItems + fragment.activity?.resources?.getString(
                    R.string.out_of_9_selected_text_second
                )
            // Only visible selections enable the button; invisible ones alone leave it disabled.
            mButtonMainView?.isEnabled = selectedVisibleItems > 0
        } else {
            mButtonMainView?.isEnabled = fragment.galleryAdapter.findSelectedPicture() != null
        }
    }
}
