package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.view.View

/**
 * Long-click listener that shows the cursor in the search edit text.
 */
class TripHolderLongClickListener(
    private val holder: TripHistoryListAdapter.SearchHeaderViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        holder.searchEditText.isCursorVisible = true
        // Returning false leaves the long click unconsumed, so the view's own long-press handling,
        // such as text selection, still runs.
        return false
    }
}
