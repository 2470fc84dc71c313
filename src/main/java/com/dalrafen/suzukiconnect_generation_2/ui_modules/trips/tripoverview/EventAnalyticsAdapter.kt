/*
 * RecyclerView adapter that shows one row per EventAnalytics entry: the message becomes the title,
 * the key plus an optional acronym becomes the subtitle, and the rating picks the icon. Each
 * holder is created from the VehicleIconBinding layout and gets a ClickDispatcher on its root
 * view, built with action code 20, the adapter and the holder.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleIconBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher

class EventAnalyticsAdapter(
    val eventDataList: List<EventAnalytics>,
    val onEventClick: (EventAnalytics) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared inner so the click listener can pass this@EventAnalyticsAdapter; the listener is
     * attached once in init, not on each bind, so rebinding a recycled holder keeps the same
     * listener.
     */
    inner class EventViewHolder(val binding: VehicleIconBinding)
        : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ClickDispatcher(20,this@EventAnalyticsAdapter,this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VehicleIconBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder being the only source of holders, and it creates
        // only EventViewHolder; any other holder type would throw ClassCastException.
        val viewHolder = holder as EventViewHolder
        val eventData: EventAnalytics = eventDataList[position]
        // An acronym "ABC" becomes " (ABC)", so a key "Speed" shows as "Speed (ABC)"; a null,
        // empty or whitespace-only acronym adds nothing.
        var acronymText = eventData.eventAcronym?.takeIf { it.isNotBlank() }?.let { " ($it)" } ?: ""

        viewHolder.binding.subtitleText.text = eventData.key + acronymText
        viewHolder.binding.titleText.text = eventData.message

        // Ratings outside 1 to 4 leave the icon unchanged. The green background is cleared first,
        // so a recycled view keeps it only for a rating of 4.
        viewHolder.binding.layout.background = null
        when (eventData.rating) {
            1 -> viewHolder.binding.icon.setImageResource(R.drawable.driving_score_high)
            2 -> viewHolder.binding.icon.setImageResource(R.drawable.driving_score_medium)
            3 -> viewHolder.binding.icon.setImageResource(R.drawable.driving_score_low)
            4 ->{
                viewHolder.binding.icon.setImageResource(R.drawable.driving_score_tick)
                viewHolder.binding.layout.setBackgroundResource(R.drawable.shadow_green)
            }

        }

    }

    override fun getItemCount(): Int {
        return eventDataList.size
    }

}
