package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * The viewHolder may be null, so implementations must handle a missing holder.
 */
interface DragStartListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder?)
}
