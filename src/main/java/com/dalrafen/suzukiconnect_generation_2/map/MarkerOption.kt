/*
 * Holds the settings for one marker and builds a RouteMarker from them; createMarker takes the id,
 * position, name and icon as arguments, but takes the title from this option's own property.
 */
package com.dalrafen.suzukiconnect_generation_2.map

import android.graphics.Bitmap
import com.evtetro.sdk.maps.geometry.LatLng

class MarkerOption {
    var markerId: String? = null
    var title: String? = null
    var position: LatLng? = null
    var poiName: String? = null
    var icon: Bitmap? = null

    fun createMarker(
        markerId: String?,
        position: LatLng?,
        poiName: String?,
        icon: Bitmap?
    ): RouteMarker {
        return RouteMarker(
            markerId,
            title,
            position,
            poiName,
            icon
        )
    }
}
