/*
 * Keeps the selected parking in step with the horizontally scrolling card list. While the list
 * scrolls, the first fully visible card becomes the selection and its marker is updated. When
 * scrolling stops at the right end, the last visible card is selected instead. The selection is
 * written into a shared Ref.ObjectRef, so whoever created the listener sees the change. Positions
 * outside the list are caught and ignored.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import kotlin.jvm.internal.Ref

class ParkingScrollListener(
    private val selectedParking: Ref.ObjectRef<ParkingLocationResponse.Parking?>,
    private val fragment: ParkingMapFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When canScrollHorizontally(1) returns false the list cannot move further right. This
        // branch acts only once scrolling has come to rest there.
        if (!recyclerView.canScrollHorizontally(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("-----", "end")
            try {

                // With 5 cards and card 4 as the last visible one, card 4 becomes the selection.
                selectedParking.element =
                    fragment.viewModel.parkingList[fragment.layoutManager?.findLastVisibleItemPosition()
                        ?: 0]
                fragment.updateMarkerForParking(selectedParking.element!!)
                // When the last card is selected and there are at least two, the card before it
                // (index size-2) is told to rebind. For example, with 5 cards, card 3 is
                // refreshed.
                if (fragment.viewModel.parkingList.indexOf(selectedParking.element) == fragment.viewModel.parkingList.size - 1 && fragment.viewModel.parkingList.size >= 2) {
                    fragment.parkingAdapter!!.notifyItemChanged(fragment.viewModel.parkingList.size - 2)
                }
            } catch (e: IndexOutOfBoundsException) {
                "setOnScrollChangeListener : iobe $e"
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A position of -1 makes the lookup throw IndexOutOfBoundsException before anything is
        // assigned. The catch below then leaves the earlier selection in place.
        try {
            // first completely visible position (-1 if none), 0 without a layout manager
            selectedParking.element =
                fragment.viewModel.parkingList[fragment.layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0]
            fragment.updateMarkerForParking(selectedParking.element!!)
        } catch (e: IndexOutOfBoundsException) {
            "setOnScrollChangeListener : iobe $e"
        }
    }
}
