/*
 * Formats the distance of the first route in a directions response into a text view. Distances
 * below 1000 are shown with the meter string. Larger ones are divided by 1000 and rounded half-up
 * to one decimal for the km string. A missing response, route list or first route shows a dash.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen

import android.annotation.SuppressLint
import android.content.res.Resources
import android.widget.TextView
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.DirectionsListener
import java.math.BigDecimal

class DistanceTextUpdater(
    private val textView: TextView,
    private val resources: Resources
) :
    DirectionsListener {
    @SuppressLint("SetTextI18n")
    override fun onDirectionsReceived(response: DirectionsResponse?) {
        val distance = if (response != null &&
            response.routes() != null &&
            response.routes()[0] != null
        ) {
            response.routes()[0].distance()
        } else {
            null
        }
        distance?.let { dist ->
            if (dist < 1000.0) {
                textView.text = String.format(
                    resources
                        .getString(R.string.distance_in_meter),
                    response?.routes()!![0].distance()
                )
            } else {
                textView.text = String.format(
                    resources
                        .getString(R.string.distance_vehicle_gps_km),
                    dist.div(1000).toBigDecimal().setScale(
                        1,
                        BigDecimal.ROUND_HALF_UP
                    ).toDouble()
                )
            }
        } ?: kotlin.run {
            // Reached only when no distance could be read from the response.
            textView.text = resources.getString(R.string.dash)
        }
    }
}
