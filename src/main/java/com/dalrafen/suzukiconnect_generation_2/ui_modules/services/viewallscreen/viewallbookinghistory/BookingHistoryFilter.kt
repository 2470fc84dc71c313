/*
 * Filters a RecyclerView's list of either parking bookings or favourite parkings, and the
 * constructor used fixes which of the two it handles. Each constructor copies the given list into
 * originalList. performFiltering rebuilds the shared filteredList from originalList by
 * case-insensitive prefix matching. publishResults then copies that result into the adapter's list
 * and redraws it. Android's Filter runs performFiltering off the main thread and publishResults on
 * it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory

import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.FavouriteParkingAdapter

class BookingHistoryFilter : Filter {
    // 0 filters booking history, 1 filters favourite parkings
    private val kind: Int
    private val adapter: RecyclerView.Adapter<*>
    private val originalList: ArrayList<Any>
    private val filteredList: ArrayList<Any>

    /**
     * Sets kind to 0, so each branch in this class treats originalList items as bookings and the
     * adapter as a ParkingBookingsAdapter.
     */
    constructor(viewAllBookingHistoryAdapter: ParkingBookingsAdapter, parkingList: ArrayList<ParkingBookingsResponse.Booking>) {
        this.kind = 0
        this.adapter = viewAllBookingHistoryAdapter
        // ArrayList(collection) copies the references, so later changes to parkingList don't reach
        // originalList, but both share the same item objects.
        originalList = ArrayList(parkingList as List<Any>)
        filteredList = ArrayList()
    }

    constructor(viewAllFavouriteParkingAdapter: FavouriteParkingAdapter, parkingList: ArrayList<ParkingFavoritesResponse.FavoriteParkings>) {
        this.kind = 1
        this.adapter = viewAllFavouriteParkingAdapter
        originalList = ArrayList(parkingList as List<Any>)
        filteredList = ArrayList()
    }

    /**
     * Mutates the shared item objects in place, turning null or blank text fields into "" so the
     * non-null assertions in performFiltering cannot throw on those fields.
     */
    fun normalizeItems() {
        when (kind) {
            0 -> {
                for (item in originalList) {
                    val iterator = item as ParkingBookingsResponse.Booking
                    if (iterator.vehicleModel.isNullOrEmpty()) iterator.vehicleModel = ""
                    if (iterator.vehicleRegistrationNumber.isNullOrEmpty()) iterator.vehicleRegistrationNumber = ""
                    if (iterator.displayName.isNullOrEmpty()) iterator.displayName = ""
                }
            }
            else -> {
                for (item in  originalList) {
                    val iterator = item as ParkingFavoritesResponse.FavoriteParkings
                    // A null value rendered in a string template reads "null", so this comparison
                    // catches a null name; for a null address the safe calls skip the assignment.
                    if ("${iterator.name}" == "null") iterator.name = ""
                    if ("${iterator.address?.addressLine1}" == "null") iterator.address?.addressLine1 = ""
                    if ("${iterator.address?.addressLine2}" == "null") iterator.address?.addressLine2 = ""
                }
            }
        }
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        filteredList.clear()
        val result = FilterResults()
        when (kind) {
            0 -> {
                // A null constraint yields null here, not 0, so it falls to the else branch, where
                // toString() makes the pattern "null".
                if (constraint?.length == 0) {
                    filteredList.addAll(originalList)
                } else {
                    // Example: the constraint " sw" trims to "sw" and, ignoring case, matches a
                    // vehicleModel starting with "Sw" or "SW".
                    val filterPattern = constraint.toString().trim()
                    normalizeItems()
                    for (item in originalList) {
                        val iterator = item as ParkingBookingsResponse.Booking
                        // Fields are tried in order: model, then registration, then display name.
                        // The continue statements stop an item from being added more than once.
                        if (iterator.vehicleModel?.startsWith(filterPattern, true)!!) {
                            filteredList.add(iterator)
                            continue;
                        }
                        if (iterator.vehicleRegistrationNumber?.startsWith(filterPattern, true)!!) {
                            filteredList.add(iterator)
                            continue;
                        }
                        if (iterator.displayName?.startsWith(filterPattern, true)!!) {
                            filteredList.add(iterator)
                        }
                    }
                }
            }
            else -> {
                if (constraint?.length == 0) {
                    filteredList.addAll(originalList)
                } else {
                    val filterPattern = constraint.toString().trim()
                    normalizeItems()
                    for (item in originalList) {
                        val iterator = item  as ParkingFavoritesResponse.FavoriteParkings
                        // Name is checked first. Its !! relies on normalizeItems having replaced a
                        // null name with "".
                        if (iterator.name?.startsWith(filterPattern, true)!!) {
                            filteredList.add(iterator)
                            continue;
                        }
                        // A favourite with a null address does not match on its address lines.
                        if (iterator.address?.addressLine1?.startsWith(filterPattern, true) == true) {
                            filteredList.add(iterator)
                            continue;
                        }
                        if (iterator.address?.addressLine2?.startsWith(filterPattern, true) == true) {
                            filteredList.add(iterator)
                        }
                    }
                }
            }
        }
        // The values handed on are the filteredList object itself, not a copy, and count is its
        // current size.
        result.values = filteredList
        result.count = filteredList.size
        return result
    }

    /**
     * Replaces the adapter's contents with the filtered items and redraws the whole list. In the
     * favourites branch, a null parkings list is left as is, but the adapter is still notified.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        when (kind) {
            0 -> {
                (adapter as ParkingBookingsAdapter).bookings.clear()
                (adapter as ParkingBookingsAdapter).bookings.addAll(results.values as ArrayList<ParkingBookingsResponse.Booking>)
                (adapter as ParkingBookingsAdapter).notifyDataSetChanged()
            }
            else -> {
                (adapter as FavouriteParkingAdapter).parkings?.clear()
                (adapter as FavouriteParkingAdapter).parkings?.addAll(results.values as ArrayList<ParkingFavoritesResponse.FavoriteParkings>)
                (adapter as FavouriteParkingAdapter).notifyDataSetChanged()
            }
        }
    }
}
