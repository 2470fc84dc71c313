/*
 * Sends a click from one of several RecyclerView rows to the matching screen callback, picking the
 * branch by value. Each branch casts adapter and holder to the types it expects, so callers must
 * pair the value code with matching objects or the cast throws ClassCastException. The first
 * constructor stores vh into adapter and its adapter argument into holder. Cases 3 and 5 rely on
 * that order, casting adapter to a view holder and holder to the owning adapter. pos indexes the
 * adapter's current list when the click happens.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter.GuestInviteAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.resubscription.RenewalHistoryAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.ParameterAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingStatisticsAdapter

import java.util.concurrent.atomic.AtomicReference

class SwitchClickListener : View.OnClickListener {

    val adapter: Any?
    val holder: Any?
    val pos: Int
    val value: Int

    /**
     * Chosen when the view holder comes first and the code third, the order that cases 3 and 5
     * expect.
     */
    constructor(
            vh: Any?,
            position: Int,
            value: Int,
            adapter: Any?
    ) {

        this.adapter = vh
        this.holder = adapter
        this.pos = position
        this.value = value
    }

    /**
     * Chosen when the adapter comes first and the code last, and it stores each field under its
     * own name.
     */
    constructor(
            adapter: RecyclerView.Adapter<*>?,
            position: Int,
            holder: Any?,
            value: Int
    ) {

        this.value = value
        this.adapter = adapter
        this.pos = position
        this.holder = holder
    }

    override fun onClick(v: View) {
        // Codes map as 0 indicator, 1 guest, 2 charge schedule, 3 renewal history, 4 vehicle list
        // and 5 parameter; any other value is treated as a driving statistics row.
        when(value){
            0 -> {
                val indicatorAdapter=adapter as CarIndicatorView
                val indicatorHolder=holder as CarIndicatorView.IndicatorViewHolder
                var statusList = indicatorAdapter.indicatorList
                var status = statusList[pos].indicatorStatus
                var name = statusList[pos].indicatorName

                indicatorAdapter.listener.onIndicatorClicked(indicatorHolder.indicatorView)
            }
            1 -> {
                val mAdapter=adapter as GuestInviteAdapter
                // In this branch holder carries the guest's first name rather than a view holder.
                val firstName=holder as String
                var statusList = mAdapter.vehicles
                var guestId= statusList[pos].invitedUniqueId
                var vehicleUniqId=statusList[pos].contractId

                // The guest id comes from invitedUniqueId and the vehicle id comes from contractId
                // of the row at pos.
                mAdapter.navigator.onGuestClick(guestId, vehicleUniqId,firstName)
            }
            2 -> {
                var scheduleAdapter =adapter as ChargeScheduleAdapter
                var scheduleViewHolder =holder as ChargeScheduleAdapter.ScheduleViewHolder
                // A pending operation ("Y") shows the charge dialog instead of toggling, while a
                // null flag compares false and falls through to the confirm dialogs.
                if(scheduleAdapter.scheduleList!![pos].is_ops_pending.equals("Y")){
                    scheduleAdapter.showChargeDialog()
                }else{
                    // A checked switch asks to deactivate with a target state of false, and an
                    // unchecked one asks to activate with true; both pass the switch and pos so
                    // the dialog acts on this row.
                    if(scheduleViewHolder.switchOnList.isChecked){
                        scheduleAdapter.showConfirmDialog(
                                scheduleAdapter.activity.resources.getString(R.string.deactivate_schedule_request_description),
                                scheduleAdapter.activity.resources.getString(R.string.deactivate),
                                scheduleAdapter.activity.resources.getString(R.string.deactivate_schedule_request_gen3),
                                scheduleViewHolder.switchOnList,
                                false,pos)
                    }else{
                        scheduleAdapter.showConfirmDialog(
                                scheduleAdapter.activity.resources.getString(R.string.activate_schedule_request_description_gen3),
                                scheduleAdapter.activity.resources.getString(R.string.activate),
                                scheduleAdapter.activity.resources.getString(R.string.activate_schedule_request_gen3),
                                scheduleViewHolder.switchOnList,
                                true,pos)
                    }
                }
            }
            3 -> {
                var renewalAdapter =adapter as RecyclerView.ViewHolder
                var parentAdapter =holder as RenewalHistoryAdapter
                val viewHolder = renewalAdapter as RenewalHistoryAdapter.RenewalHistoryViewHolder
                val binding = viewHolder.binding
                // A visible left card means the row is open, so it collapses without changing
                // selectedPosition; otherwise the row becomes selected, expands, and all rows are
                // refreshed so a previously open row can redraw.
                if(viewHolder.binding.leftCard.visibility== View.VISIBLE){
                    parentAdapter.isExpanded = false
                    parentAdapter.updateExpandedState(binding, false)
                }else{
                    parentAdapter.selectedPosition=pos
                    parentAdapter.isExpanded=true
                    parentAdapter.updateExpandedState(binding, true)
                    parentAdapter.notifyDataSetChanged()
                }
            }
            4 -> {
                var vehicleListAdapter=adapter as VehicleListAdapter
                // The reference is read at click time, so a vehicle set after binding is seen, and
                // a null value sends nothing.
                var selectedVehicleRef=holder as AtomicReference<SettingVehicleData.VehicleDetails?>

                selectedVehicleRef.get()?.let { vehicleListAdapter.listener.onVehicleClicked(it, pos) }
            }
            5 -> {
                var list = adapter as ParameterAdapter.ParameterViewHolder
                var parameterAdapter = holder as ParameterAdapter

                // The layout's selected state decides the toggle: for example, a selected row at
                // pos 2 is deselected and data.getValues()[2] is removed from the set.
                val isSelected = list.layout.isSelected
                val selectedParameters = parameterAdapter.selectedParameters
                val data = parameterAdapter.data

                if (isSelected) {
                    parameterAdapter.updateSelection(false, list)
                    selectedParameters.remove(data.getValues()[pos])
                } else {
                    parameterAdapter.updateSelection(true, list)
                    selectedParameters.add(data.getValues()[pos])
                }

                // The callback is optional, and when present it receives the whole current
                // selection as strings, not only the clicked value.
                parameterAdapter.onParameterClick?.invoke(selectedParameters.map { it.toString() })
            }
            else -> {
                var drivingAdapter=adapter as DrivingStatisticsAdapter
                // The statistic may be null, and then the title, subtitle and graph data passed on
                // below are all null.
                val data = holder as DrivingAnalysisResponse.Statistic?
                drivingAdapter.selectedPosition=pos
                // The full refresh lets the old and new selected rows redraw their highlight.
                drivingAdapter.notifyDataSetChanged()
                val graphTitle = data?.graph_title
                val subTitle = data?.subTitle
                data?.graph_type
                // graph_data is cast to a nullable ArrayList before being handed to the chart
                // callback along with pos.
                drivingAdapter.listener.showBarChart(
                        pos,
                        graphTitle,
                        subTitle,
                        data?.graph_data as ArrayList<*>?
                )
            }
        }

    }

}
