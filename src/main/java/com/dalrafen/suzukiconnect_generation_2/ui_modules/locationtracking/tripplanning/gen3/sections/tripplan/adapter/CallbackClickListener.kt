package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.adapter

import android.view.View

/**
 * Click listener shared by several adapter views; every [type] forwards the click to the adapter callback.
 */
class CallbackClickListener(val adapter: TripPlanAdapter, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Every branch invokes the same nullable callback, so the value of type never changes the
        // effect; a missing callback makes the click a no-op.
        when (type) {
            0 -> {
                adapter.onAddStopClick?.invoke()
            }
            1 -> {
                adapter.onAddStopClick?.invoke()
            }
            else -> {
                adapter.onAddStopClick?.invoke()
            }
        }
    }
}
