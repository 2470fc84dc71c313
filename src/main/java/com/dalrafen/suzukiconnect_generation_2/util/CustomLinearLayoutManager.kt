/*
 * Lays out RecyclerView children in one horizontal row and catches any Throwable thrown during
 * layout.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * reverseLayout is false, so item zero sits at the start edge of the row.
 */
class CustomLinearLayoutManager(context: Context?) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (t: Throwable) {
            // Layout failures are swallowed instead of crashing the list.
            t.message
        }
    }
}
