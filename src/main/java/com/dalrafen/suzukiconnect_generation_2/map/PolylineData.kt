package com.dalrafen.suzukiconnect_generation_2.map

import com.mapbox.geojson.Point

/**
 * One polyline kept by MapOverlayManager: its id, its points and how it is drawn ("1" solid, "2"
 * dashed).
 */
class PolylineData(
    val polylineId: Long,
    val points: List<Point>?,
    val width: Double,
    val color: String,
    val pattern: String
)
