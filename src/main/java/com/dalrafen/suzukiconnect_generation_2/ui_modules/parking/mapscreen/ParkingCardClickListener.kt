/*
 * Handles taps on a parking entry and forwards the parking to the adapter's listener. With mode 0
 * the tap is logged as a book-now analytics event and goes to onParkingSelected only when booking
 * is allowed; any other mode goes straight to onParkingMarkerClicked without logging.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class ParkingCardClickListener(
    private val host: ParkingAdapter,
    private val parking: ParkingLocationResponse.Parking,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 ->{
                // linkedMapOf gives a LinkedHashMap, so the parameters reach Analytics.logEvent in
                // insertion order.
                val params = linkedMapOf<String, String>()
                params["parkingName"] = "${parking.name}"
                params["dateTime_Range_selected"] =
                    "${parking.openingTime} + ${parking.closingTime}"
                // A null parkingIdNumber is logged as text, like the other fields.
                params["ParkingID"] = "${parking.parkingIdNumber}"
                Analytics.logEvent(
                    "parking_map_book_now_click_from_parking_card_horizontal_list",
                    params
                )
                // Comparing to true treats a null isBookingAllowed like false: the event is still
                // logged, but nothing is selected.
                if (parking.isBookingAllowed == true) {
                    host.listener.onParkingSelected(parking)
                }
            }else ->{
                host.listener.onParkingMarkerClicked(parking)
            }
        }
    }
}
