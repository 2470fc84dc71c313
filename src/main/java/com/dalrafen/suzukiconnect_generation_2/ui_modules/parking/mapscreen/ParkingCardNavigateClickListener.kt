/*
 * Turns a tap on one parking-card target into a call on the adapter's listener, with the
 * constructor's index choosing the path: index 0 records an analytics event and then opens the
 * marker, index 1 selects the parking only when booking is allowed, and any other index opens the
 * marker directly.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse.Parking
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

/**
 * One listener class serves several parking-card click targets; index picks the action, and any
 * index other than 0 or 1 opens the marker without analytics. Index 0 is the closed parking's
 * navigate button, logged as a navigate click; ParkingCardClickListener logs book-now instead.
 */
class ParkingCardNavigateClickListener(
    val holder: ParkingAdapter,
    val parking: Parking,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // A LinkedHashMap keeps insertion order, so parkingName is put ahead of
                // parkingAddress in the map handed to Analytics.
                val analyticsMap: MutableMap<String, String> = LinkedHashMap()
                analyticsMap.apply {
                    // Concatenating with an empty string turns a null name into the text "null"
                    // instead of failing.
                    put("parkingName", "" + parking.name)
                    // A parking with no closing time is logged with "null" in its place, and
                    // the marker action still runs.
                    put("parkingAddress", parking.openingTime + " + " + parking.closingTime)
                }
                Analytics.logEvent(
                    "parking_map_navigate_click_from_parking_card_horizontal_list",
                    analyticsMap
                )
                holder.listener.onParkingMarkerClicked(parking)
            }

            1 -> {
                // The == true check treats a null isBookingAllowed as not allowed, so the click
                // does nothing.
                if (parking.isBookingAllowed == true) {
                    holder.listener.onParkingSelected(parking)
                }
            }

            else -> {
                holder.listener.onParkingMarkerClicked(parking)
            }
        }
    }
}
