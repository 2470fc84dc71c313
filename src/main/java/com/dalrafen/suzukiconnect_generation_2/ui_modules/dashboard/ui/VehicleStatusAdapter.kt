/*
 * Shows the vehicle status rows in a RecyclerView, each a horizontal row built in code with the
 * title on the left and the value on the right. The dashboard passes a list through
 * setVehicleStatusList or updateList, which copy it and redraw every row. onBindViewHolder then
 * colours each value from its colour resource.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VehicleStatusModel

/**
 * Rows of the vehicle status dialog: each status title with its value, the value in the colour
 * resource the dashboard chose for it.
 */
class VehicleStatusAdapter(
    val context: Context?,
    val listener: DashBoardNavigator
) : RecyclerView.Adapter<VehicleStatusAdapter.StatusViewHolder>() {

    /**
     * The adapter's own copy, so later changes to the caller's list show only after the next set.
     */
    private val vehicleStatusList = ArrayList<VehicleStatusModel>()

    inner class StatusViewHolder(view: LinearLayout, val titleView: TextView, val valueView: TextView) :
        RecyclerView.ViewHolder(view)

    fun setVehicleStatusList(list: List<VehicleStatusModel>) {
        vehicleStatusList.clear()
        vehicleStatusList.addAll(list)
        notifyDataSetChanged()
    }

    fun updateList(list: List<VehicleStatusModel>) = setVehicleStatusList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val title = TextView(parent.context)
        val value = TextView(parent.context)
        // Width 0 with weight 1 lets the title take the space left over, pushing the value, which
        // keeps its own width, to the right end.
        row.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(value)
        return StatusViewHolder(row, title, value)
    }

    override fun getItemCount(): Int = vehicleStatusList.size

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val status = vehicleStatusList[position]
        holder.titleView.text = status.vehicleStatusTitle
        holder.valueView.text = status.vehicleStatusValue
        // status.color must be a colour resource id, since ContextCompat.getColor throws for an id
        // it cannot resolve.
        holder.valueView.setTextColor(ContextCompat.getColor(holder.itemView.context, status.color))
    }
}
