/*
 * Handles a tap on an event row, with the same signature as TripEventAdapter's onEventClick. It
 * fills the panel label from the item, then shows the label and logs analytics when the item is
 * selected, or hides it otherwise. Finally it passes the new selection state to the fragment's
 * filterEvents.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import java.util.LinkedHashMap
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

internal class EventSelectedAction(private val fragment: EventsFragment) : (Int, EventAnalytics) -> Unit {
    override fun invoke(position: Int, item: EventAnalytics) {
        fragment.binding?.includedPanel?.label?.text = "${item.key} (${item.eventAcronym}) - ${item.title}"
        when(item.isSelected) {
            true -> {
                fragment.binding?.includedPanel?.label?.visibility = View.VISIBLE
                val params = LinkedHashMap<String, String>()
                // The event_type parameter is sent only when the acronym is non-null; otherwise
                // the event is logged with an empty map.
                item.eventAcronym?.let { params["event_type"] = it }
                Analytics.logEvent(
                    "event_bottom_sheet_item_clicked",
                    params
                )
            }
            false -> fragment.binding?.includedPanel?.label?.visibility = View.GONE
        }
        fragment.filterEvents(item.isSelected)
    }
}
