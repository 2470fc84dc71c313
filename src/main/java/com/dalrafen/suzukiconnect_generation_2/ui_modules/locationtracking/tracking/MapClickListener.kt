/*
 * Hides the tracking screen's bottom panel on every map tap, does nothing when the binding is
 * gone, and always returns false to the map.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.view.View
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.geometry.LatLng

class MapClickListener(
    private val fragment: VehicleTrackingFragment
) : EvtetroMap.OnMapClickListener {

    override fun onMapClick(point: LatLng): Boolean {
        val binding = fragment.binding
        val contentBinding = binding?.includedContent

        contentBinding?.bottomView?.visibility = View.GONE

        return false
    }
}
