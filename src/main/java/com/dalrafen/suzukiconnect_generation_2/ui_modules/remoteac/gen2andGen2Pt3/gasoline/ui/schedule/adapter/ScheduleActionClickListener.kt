/*
 * One click listener serves four list adapters, and an integer action type picks the branch. Types
 * 0 and 1 open an activate or deactivate confirmation for a schedule switch, and type 2 expands a
 * charging schedule row. Any other type toggles a trip's checked state. The receiver and payload
 * are untyped, so each branch casts them to the classes its type expects, and a mismatch throws
 * ClassCastException when the view is clicked.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter.ScheduleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryListAdapter

class ScheduleActionClickListener(
    private val receiver: Any,
    private val position: Int,
    private val actionType: Int,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> { // Gasoline / G2
                val holder = receiver as GasolineScheduleAdapter.ScheduleViewHolder
                val adapter = payload as GasolineScheduleAdapter
                val checked = holder.scheduleSwitch.isChecked
                val context = adapter.activity
                // A checked switch gets the deactivate texts and false, and an unchecked one gets
                // the activate texts and true. The boolean passed is therefore always the opposite
                // of the current checked state.
                if (checked) {
                    adapter.showConfirmDialog(
                        context.resources.getString(R.string.deactivate_schedule_request_description),
                        context.resources.getString(R.string.yes),
                        context.resources.getString(R.string.deactivate_schedule_request_gen2),
                        holder.scheduleSwitch, false, position
                    )
                } else {
                    adapter.showConfirmDialog(
                        context.resources.getString(R.string.activate_schedule_request_description_gen2),
                        context.resources.getString(R.string.yes),
                        context.resources.getString(R.string.activate_schedule_request_gen2),
                        holder.scheduleSwitch, true, position
                    )
                }
            }

            // This follows the same flow as type 0 but with the Gen3 adapter and texts, and its
            // confirm button reads deactivate or activate instead of yes.
            1 -> { // Gen3
                val holder = receiver as ScheduleListAdapter.ScheduleViewHolder
                val adapter = payload as ScheduleListAdapter
                val checked = holder.scheduleSwitch.isChecked
                val context = adapter.activity
                if (checked) {
                    adapter.showConfirmDialog(
                        context.resources.getString(R.string.deactivate_schedule_request_description),
                        context.resources.getString(R.string.deactivate),
                        context.resources.getString(R.string.deactivate_schedule_request_gen3),
                        holder.scheduleSwitch, false, position
                    )
                } else {
                    adapter.showConfirmDialog(
                        context.resources.getString(R.string.activate_schedule_request_description_gen3),
                        context.resources.getString(R.string.activate),
                        context.resources.getString(R.string.activate_schedule_request_gen3),
                        holder.scheduleSwitch, true, position
                    )
                }
            }

            // The branch shows the row's child card and collapse control and hides its expand
            // icon. It then stores this position as the expanded one and rebinds every row with
            // notifyDataSetChanged.
            2 -> { // Charging
                val chargingHolder = receiver as ChargeScheduleAdapter.ScheduleViewHolder
                val chargingAdapter = payload as ChargeScheduleAdapter
                chargingHolder.childCard.visibility = View.VISIBLE
                chargingHolder.collapseLayout.visibility = View.VISIBLE
                chargingHolder.expandIcon.visibility = View.GONE
                chargingAdapter.expandedPosition = position
                chargingAdapter.notifyDataSetChanged()
            }

            else -> { // Trips
                // Here the roles are reversed: payload is the view holder and receiver is the
                // adapter, the opposite of the branches above.
                val itemViewHolder = payload as TripHistoryListAdapter.TripItemViewHolder
                val tripAdapter = receiver as TripHistoryListAdapter
                tripAdapter.toggleTripChecked(itemViewHolder, position)
            }
        }
    }
}
