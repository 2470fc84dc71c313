package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets each grid column so the spacing is shared evenly across a row of spanCount items.
 */
class GridSpacingItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val spacing = 45 // Adjust this value to change the spacing between columns

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // If the view has no adapter position (-1), the column comes out negative and the offsets
        // are computed from that value.
        val column = position % spanCount

        // Calculate the left and right offsets based on grid position
        outRect.left = column * spacing / spanCount
        // With spanCount 2, column 0 gets left 0 and right 23, and column 1 gets left 22 and right
        // 0, using integer division.
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }
}
