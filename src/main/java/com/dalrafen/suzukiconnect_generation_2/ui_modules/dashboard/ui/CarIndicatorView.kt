package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.CarIndicatorModel

/**
 * The row of car indicator icons on the dashboard. The listener styles each icon from its
 * status and is told when one is tapped.
 */
class CarIndicatorView(
    val context: Context,
    val listener: DashBoardNavigator
) : RecyclerView.Adapter<CarIndicatorView.IndicatorViewHolder>() {

    /** Replaced in place by the dashboard, then shown again through refresh. */
    val indicatorList = ArrayList<CarIndicatorModel>()

    inner class IndicatorViewHolder(val indicatorView: ImageView) : RecyclerView.ViewHolder(indicatorView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
        val indicatorView = ImageView(parent.context)
        // Wraps its content, so the icon's size comes from what the listener sets.
        indicatorView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return IndicatorViewHolder(indicatorView)
    }

    override fun getItemCount(): Int = indicatorList.size

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        val indicator = indicatorList[position]
        // The indicator's name is also what accessibility services read out.
        holder.indicatorView.contentDescription = indicator.indicatorName
        // Style depends only on status and key, both of which may be null.
        listener.applyIndicatorStyle(holder.indicatorView, indicator.indicatorStatus, indicator.indicatorName)
        // A new listener on every bind holds the bound position. It stays correct because refresh
        // rebinds every row.
        holder.indicatorView.setOnClickListener(SwitchClickListener(this, position, holder, 0))
    }

    fun refresh() {
        // The whole list is rebound, since it is replaced in place with no record of which items
        // changed.
        notifyDataSetChanged()
    }
}
