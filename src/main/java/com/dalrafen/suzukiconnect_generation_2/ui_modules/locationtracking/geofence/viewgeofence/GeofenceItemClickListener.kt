/*
 * Handles clicks on a geofence row for a position fixed at bind time. Action 0 expands or
 * collapses the row by writing the adapter's shared expanded and selectedPosition state. Every
 * other action forwards the switch's new state to operationListener as "1" or "0", together with
 * the row's geofence_id, contract_id and label.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData

class GeofenceItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: GeofenceAdapter,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    // Action 0 expands or collapses the item; any other action reports the switch state
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val binding = (holder as GeofenceAdapter.GeofenceViewHolder).binding
                // A visible layoutOne means this row is currently expanded. Collapsing reports the
                // whole list with expanded=false.
                if (binding.layoutOne.visibility == View.VISIBLE) {
                    val toggle = binding.switchToggle
                    adapter.expanded = false
                    adapter.updateExpansion(binding, false, toggle.isChecked)
                    adapter.onListChanged.invoke(adapter.geofence.geofence_data, adapter.expanded)
                } else {
                    val toggle = binding.switchToggle
                    // The apply block updates the adapter state first. The resulting list holds
                    // only the selected row.
                    val expanded = ArrayList<GeofenceData>().apply {
                        adapter.selectedPosition = position
                        adapter.expanded = true
                        adapter.updateExpansion(binding, adapter.expanded, toggle.isChecked)
                        add(adapter.geofence.geofence_data[position])
                    }
                    // Expanding reports through onListChanged only for an active row, so expanding
                    // an inactive row sends nothing.
                    if (adapter.geofence.geofence_data[position].active == "Y") {
                        adapter.onListChanged.invoke(expanded, true)
                    }
                    // Rebinding every row makes onBindViewHolder collapse whichever row was
                    // expanded before.
                    adapter.notifyDataSetChanged()
                    // Returning true consumes every touch on the expanded panel, so the panel's
                    // views do not handle it.
                    binding.layoutOne.setOnTouchListener { _, _ -> true }
                }
            }
            else -> {
                // isChecked already holds the toggled value. "1" means the user turned the
                // geofence on, which matches the codes handleOperation accepts.
                if ((holder as GeofenceAdapter.GeofenceViewHolder).binding.switchToggle.isChecked) {
                    adapter.operationListener.invoke(
                        "1",
                        position,
                        adapter.geofence.geofence_data[position].geofence_id,
                        adapter.geofence.contract_id,
                        adapter.geofence.geofence_data[position].gf_label
                    )
                } else {
                    adapter.operationListener.invoke(
                        "0",
                        position,
                        adapter.geofence.geofence_data[position].geofence_id,
                        adapter.geofence.contract_id,
                        adapter.geofence.geofence_data[position].gf_label
                    )
                }
            }
        }
    }
}
