/*
 * Starts a drag of the bound row through the adapter's drag listener as soon as a finger goes down
 * on the view.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HolderTouchListener(val adapter: TripPlanAdapter, val holder: RecyclerView.ViewHolder) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Only the down event starts the drag, but returning true consumes every event, so the
        // view's own touch and click handling never runs.
        if (event.action == MotionEvent.ACTION_DOWN) {
            adapter.dragListener.startDrag(holder)
        }
        return true
    }

}
