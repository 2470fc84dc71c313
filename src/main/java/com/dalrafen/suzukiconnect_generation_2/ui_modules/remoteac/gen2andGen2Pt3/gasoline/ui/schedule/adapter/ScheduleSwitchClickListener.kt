/*
 * Handles a click that settles a pending schedule switch change for the gasoline list (type 0) or
 * the Gen3 list (any other type). It dismisses the adapter's dialog and forgets it, then sets the
 * switch to the opposite of wasChecked. Finally it passes the schedule at the given position to
 * the adapter's listener with action code 3 when the switch was on, or 4 when it was off.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter.ScheduleListAdapter

class ScheduleSwitchClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val wasChecked: Boolean,
    private val switchView: SwitchCompat,
    private val position: Int,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> { // Gasoline / G2
                val gasolineAdapter = adapter as GasolineScheduleAdapter
                // The dialog is dismissed and set to null before the switch and listener are
                // updated, so the adapter keeps no reference to a closed dialog.
                gasolineAdapter.dialog?.dismiss()
                gasolineAdapter.dialog = null
                if (wasChecked) {
                    switchView.setChecked(false)
                    // If the schedules list is missing or the entry is null, the listener call is
                    // skipped, but the switch has already been changed.
                    val schedule = gasolineAdapter.schedules?.get(position)
                    if (schedule != null) {
                        gasolineAdapter.listener?.let { listener ->
                            listener.onScheduleItemAction(3, schedule)
                        }
                    }
                } else {
                    switchView.setChecked(true)
                    val schedule = gasolineAdapter.schedules?.get(position)
                    if (schedule != null) {
                        gasolineAdapter.listener?.let { listener ->
                            listener.onScheduleItemAction(4, schedule)
                        }
                    }
                }
            }

            else -> { // Gen3
                val gen3Adapter = adapter as ScheduleListAdapter
                gen3Adapter.dialog?.dismiss()
                gen3Adapter.dialog = null
                if (wasChecked) {
                    switchView.setChecked(false)
                    // Unlike the gasoline branch, this reads scheduleList with !!, so a null list
                    // throws NullPointerException here.
                    gen3Adapter.listener?.let { listener ->
                        listener.onScheduleAction(3, gen3Adapter.scheduleList!![position])
                    }
                } else {
                    switchView.setChecked(true)
                    gen3Adapter.listener?.let { listener ->
                        listener.onScheduleAction(4, gen3Adapter.scheduleList!![position])
                    }
                }
            }
        }
    }
}
