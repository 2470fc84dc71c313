/*
 * Gives each RecyclerView item fixed left, right and bottom offsets. Top spacing is added only
 * when the adapter position is 0 and includeEdge is false, so with the defaults (10, 10, 0, 10,
 * true) no item gets top spacing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.guidance

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val topSpacing: Int = 10,
    private val rightSpacing: Int = 10,
    private val bottomSpacing: Int = 0,
    private val leftSpacing: Int = 10,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = leftSpacing
        outRect.right = rightSpacing
        outRect.bottom = bottomSpacing

        // top spacing goes to the first item only
        if (parent.getChildAdapterPosition(view) == 0 && !includeEdge) {
            outRect.top = topSpacing
        }
    }
}
