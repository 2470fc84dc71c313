/*
 * On any tap on the map, calls the fragment's setFilterSectionVisibility with View.GONE and false,
 * then returns false.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.view.View
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.EvtetroMap

class MapClickListener(val fragment: ParkingMapFragment) : EvtetroMap.OnMapClickListener {


    override fun onMapClick(latLng: LatLng): Boolean {
        fragment.setFilterSectionVisibility(View.GONE, false)
        return false
    }


}
