package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.adapter

import android.view.View

/**
 * Click listener shared by several adapter views; every [type] forwards the click to the adapter callback.
 */
class DefaultCallbackClickListener(val adapter: TripPlanAdapter, val type: Int) : View.OnClickListener {

    /**
     * Both branches invoke onAddStopClick, and a null callback silently ignores the click.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                adapter.onAddStopClick?.invoke()
            }
            else -> {
                adapter.onAddStopClick?.invoke()
            }
        }
    }

}
