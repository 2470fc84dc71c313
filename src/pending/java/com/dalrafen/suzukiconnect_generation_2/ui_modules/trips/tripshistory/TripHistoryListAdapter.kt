package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.widget.Filter
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import java.util.Locale

class TripHistoryListAdapter {
    /** Filter used to search through the full trip list. */
    inner class TripDataFilter : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            // The query and each field are lowercased with the same fixed locale, so the match
            // ignores case regardless of the device language.
            val constraint: String? = sequence?.toString()?.lowercase(Locale.ENGLISH)

            // An empty query hands back the full list itself
            val filteredList: List<TripHistoryResponse.TripData> =
                if (constraint == null || constraint.isEmpty()) {
                    // This is the full trip list object itself, not a copy, so results then refers
                    // to the same list as tripsData.tripList.
                    tripsData.tripList
                } else {
                    val matches: MutableList<TripHistoryResponse.TripData> = ArrayList()

                    for (tripData: TripHistoryResponse.TripData in tripsData.tripList) {
                        // A trip matches when its label, start location or end location contains
                        // the query; a null field never matches.
                        if (tripData.tripLabel?.lowercase(Locale.ENGLISH)?.contains(constraint) == true ||
                            tripData.tripStartLocation?.lowercase(Locale.ENGLISH)?.contains(constraint) == true ||
                            tripData.tripEndLocation?.lowercase(Locale.ENGLISH)?.contains(constraint) == true
                        ) {
                            matches.add(tripData)
                        }
                    }
                    matches
                }

            // Only values is set; count stays at its default.
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(sequence: CharSequence?, filterResults: FilterResults?) {
            "publishResults : filterResults?.values  : ${filterResults?.values}".message()
            // The cast relies on performFiltering always storing a List of TripData in values; a
            // null filterResults makes this throw.
            results = filterResults?.values as List<TripHistoryResponse.TripData>
            "publishResults : mFilteredTripData : ${results.size}".message()
            // Runs on the main thread after filtering, so the list can be redrawn here.
            refreshList()
        }

    }
}
