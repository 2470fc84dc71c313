/*
 * Shows a trip's stops as a vertical list of cards, one per TripStopItem. Every row uses the same
 * card layout and one ViewHolder type, and only the icon, title text and divider visibility change
 * with the item's kind. The start item hides its top divider and the destination hides its bottom
 * divider, so the dividers read as one line from start to end.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.CardBaseBinding

class StopsAdapter(
    private val items: List<TripStopItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: CardBaseBinding =
            CardBaseBinding.inflate(layoutInflater, parent, false)
        return StopViewHolder(binding)

    }

    inner class StopViewHolder(val binding: CardBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only ever returns StopViewHolder.
        val binding = (holder as StopViewHolder).binding
        val view = binding.root

        // StartItem is an object, so equality means it is that single instance.
        if (item == TripStopItem.StartItem) {
            binding.run {
                topDivider.isInvisible = true
                icon.setImageResource(R.drawable.start_destination_icon_planned_trip)
                titleText.text = view.context.getString(R.string.start_trip_tittle)
            }
        } else if (item is TripStopItem.Destination) {
            binding.run {
                bottomDivider.isInvisible = true
                icon.setImageResource(R.drawable.end_destination_icon)
                // Title and address fill the trip_stops_details format. A destination built from
                // missing trip fields gets empty strings here.
                titleText.text = view.context.getString(
                    R.string.trip_stops_details,
                    item.title,
                    item.address
                )
            }
        } else if (item is TripStopItem.StopOvers) {
            binding.run {
                icon.setImageResource(R.drawable.stop_over_icons_planned_trip)
                titleText.text = view.context.getString(
                    R.string.trip_stops_details,
                    item.data.title,
                    item.data.address
                )

            }
        }
    }

}
