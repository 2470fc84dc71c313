/*
 * Holds one polyline's settings; pattern "1" draws solid, "2" dashed.
 */
package com.dalrafen.suzukiconnect_generation_2.map

import com.mapbox.geojson.Point

class PolylineOption {
    var polylineId: Long? = null
    var points: List<Point>? = null
    var width: Double = 0.0
    var color: String? = null
    var pattern: String = "1"
}
