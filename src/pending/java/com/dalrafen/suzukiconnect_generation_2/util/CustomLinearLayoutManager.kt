package com.dalrafen.suzukiconnect_generation_2.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal layout manager whose layout pass never propagates an exception.
 */
class CustomLinearLayoutManager :
    LinearLayoutManager(LinearLayoutManager.HORIZONTAL) {
    override fun f0(recycler: RecyclerView.t?, state: RecyclerView.y?) {
        try {
            // Any Throwable from the base layout is caught, so the list may be left partly laid
            // out.
            super.f0(recycler, state)
        } catch (t: Throwable) {
            // Layout failures are swallowed instead of crashing the list.
            t.message
        }
    }
}
