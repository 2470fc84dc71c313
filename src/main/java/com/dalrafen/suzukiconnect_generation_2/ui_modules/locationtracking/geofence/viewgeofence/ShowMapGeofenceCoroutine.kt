/*
 * Draws each active geofence in a list onto the fragment's map, then hands the whole list to
 * showMapGeofence. Each geofence becomes a Polygon, built either from its GPS vertex list or as a
 * circle of c_radius kilometres around c_lat and c_lon. That polygon feeds a translucent fill and
 * an outline line. Symbols, fills and lines are created through the fragment's annotation managers
 * and appended to its symbols, fills and lines lists. Polygon geofences also get a centre marker
 * that is recorded in markerList.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.plugin.annotation.Fill
import com.evtetro.sdk.plugin.annotation.FillOptions
import com.evtetro.sdk.plugin.annotation.Line
import com.evtetro.sdk.plugin.annotation.LineOptions
import com.evtetro.sdk.plugin.annotation.SymbolOptions
import com.mapbox.turf.TurfTransformation
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

/**
 * Shows geofences on the map with polygon or circle shapes.
 * Handles symbol positioning, line creation, and camera positioning.
 *
 * @param finalGeofences List of geofence data items to display on the map
 * @param fragment Fragment that owns the map and its annotation managers
 */
class ShowMapGeofenceCoroutine(
    val finalGeofences: ArrayList<GeofenceData>,
    val fragment: ViewGeofenceFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the method suspends for 250 ms, draws the active geofences in
     * list order and ends with one showMapGeofence call that gets the full list, inactive items
     * included.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(250)
        // Only items whose active flag is exactly Y are drawn; any other value, lowercase y
        // included, is skipped.
        finalGeofences.forEach { item ->
            if (item.active == "Y") {
                var line: Line?
                val polygon: Polygon
                var polygonFill: Fill?
                val polygonData = JsonObject()
                // One JsonObject is attached to every symbol, fill and line of a geofence, so each
                // of them carries the same type, label and id, with the id stored as a string.
                polygonData.addProperty("GeoFencetype", item.gf_type)
                polygonData.addProperty("geofence_label", item.gf_label)
                polygonData.addProperty("geofence_id", item.geofence_id.toString())
                // Only the exact string POLYGON takes the vertex path; any other gf_type, not just
                // CIRCLE, is drawn as a circle.
                if (item.gf_type == "POLYGON") {
                    // Handle polygon geofence type
                    val polygonPoints = ArrayList<Point>()
                    val latLngList = ArrayList<LatLng>()

                    // Each GPS entry is read as longitude then latitude. Point keeps that order,
                    // while LatLng gets the two swapped, e.g. [139.7, 35.6] becomes Point(139.7,
                    // 35.6) and LatLng(35.6, 139.7).
                    item.GPS.forEach { gpsPoint ->
                        polygonPoints.add(
                            Point.fromLngLat(
                                gpsPoint[0].toDouble(),
                                gpsPoint[1].toDouble()
                            )
                        )
                        val latLng = LatLng(gpsPoint[1].toDouble(), gpsPoint[0].toDouble())
                        latLngList.add(latLng)
                    }
                    // Appending the first vertex again closes the ring as a GeoJSON polygon needs,
                    // so three GPS points give a ring of four; an empty GPS list throws here.
                    polygonPoints.add(
                        Point.fromLngLat(
                            item.GPS[0][0].toDouble(),
                            item.GPS[0][1].toDouble()
                        )
                    )

                    // One dot symbol is made per ring point, the closing duplicate included, so
                    // the first vertex gets two dots in the same place.
                    if (fragment.symbolManager != null) {
                        val polygonGeofenceOption = polygonPoints.map {
                            SymbolOptions()
                                .position(LatLng(it.latitude(), it.longitude()))
                                .icon(
                                    BitmapUtils.getBitmapFromDrawable(
                                        fragment.activity?.let { activity ->
                                            ContextCompat.getDrawable(activity, R.drawable.ic_geofence_polygone_dot)
                                        }
                                    )
                                )
                                .data(polygonData)
                        }
                        val symbolList = fragment.symbolManager!!.create(polygonGeofenceOption)
                        fragment.symbols.addAll(symbolList)
                    }
                    // Polygon.fromLngLats takes a list of rings; this one holds only the outer
                    // ring, so the polygon has no holes.
                    val polygonPointsList = ArrayList<List<Point>>().apply {
                        add(polygonPoints)
                    }
                    polygon = Polygon.fromLngLats(polygonPointsList)
                    // The centre is the midpoint of the vertices' bounding box, not their average;
                    // latitudes 10, 11 and 20 give a centre latitude of 15, not 13.67.
                    val bounds = LatLngBounds.Builder()
                    bounds.includes(latLngList)
                    val centerLat = bounds.build().center.latitude
                    val boundsForLon = LatLngBounds.Builder()
                    boundsForLon.includes(latLngList)
                    val centerLong = boundsForLon.build().center.longitude
                    val geofenceId = item.geofence_id

                    // Add a marker at the polygon's center and move the camera there
                    if (fragment.mapboxMap != null) {
                        if (fragment.mapboxMap != null) {
                            val geofenceMarkerOption = MarkerOption()
                            geofenceMarkerOption.icon = BitmapUtils.getBitmapFromDrawable(
                                fragment.activity?.let {
                                    ContextCompat.getDrawable(it, R.drawable.ic_geofence_active_marker)
                                }
                            )
                            geofenceMarkerOption.position = LatLng(centerLat, centerLong)
                            geofenceMarkerOption.poiName = "bottom"
                            // The id is built into the title and marker id, e.g.
                            // Geofence_Marker_42, so each polygon geofence gets its own marker.
                            geofenceMarkerOption.title = "Geofence_Marker_$geofenceId"
                            geofenceMarkerOption.markerId = "Geofence_Marker_$geofenceId"
                            fragment.markerManager?.addMarker(geofenceMarkerOption)
                            fragment.markerList.add(geofenceMarkerOption)
                            // The camera moves to each polygon centre in turn at zoom 15, so with
                            // several polygon geofences it ends on the last one drawn.
                            fragment.mapboxMap?.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(LatLng(centerLat, centerLong), 15.0)
                            )
                            fragment.mapboxMap?.triggerRepaint()
                        }
                        fragment.mapboxMap?.triggerRepaint()
                    }
                } else {
                    // Turf builds the circle ring around the point (c_lon, c_lat) and reads
                    // c_radius in kilometres, so 0.5 gives a 500 m radius.
                    polygon = TurfTransformation.circle(
                        Point.fromLngLat(item.c_lon, item.c_lat),
                        item.c_radius.toDouble(),
                        "kilometers"
                    )

                    // Only IllegalArgumentException is caught; the geofence is then drawn without
                    // its centre symbol, and the fill and line below still run.
                    try {
                        // A circle's centre marker is a symbol anchored at its bottom edge rather
                        // than a MarkerOption, and circles never move the camera.
                        val options = SymbolOptions()
                            .position(LatLng(item.c_lat, item.c_lon))
                            .icon(
                                BitmapUtils.getBitmapFromDrawable(
                                    fragment.context?.let {
                                        ContextCompat.getDrawable(it, R.drawable.ic_geofence_active_marker)
                                    }
                                )
                            )
                            .iconAnchor("bottom")
                            .data(polygonData)

                        val symbol = fragment.symbolManager?.create(
                            options
                        )
                        symbol?.let { fragment.symbols.add(it) }
                    } catch (e: IllegalArgumentException) {
                        // The marker is skipped when its options are rejected
                    }

                }

                val finalPolygonList = ArrayList<LatLng>()
                polygon.coordinates()[0].forEach {
                    finalPolygonList.add(
                        LatLng(it.latitude(), it.longitude())
                    )
                }

                // The fill is the same red for both shapes at 0.25 opacity; it is created and kept
                // in fragment.fills only when fillManager is set.
                polygonFill = fragment.fillManager?.create(
                    FillOptions()
                        .fillColor("#EB1B3B")
                        .fillOpacity(0.25f)
                        .geometry(polygon)
                        .data(polygonData)
                )
                polygonFill?.let { fragment.fills.add(it) }

                // The outline uses the polygon's own outer ring list, cast to ArrayList so that a
                // point can be appended to it.
                val lineGeofencePoint = polygon.coordinates()[0] as ArrayList<Point>
                lineGeofencePoint.apply {
                    if (isNotEmpty()) {
                        // Only CIRCLE, in any case, gets its first point appended here; polygon
                        // rings were already closed when they were built.
                        if (item.gf_type.equals("CIRCLE", ignoreCase = true)) add(first())
                        // The outline has opacity 0.9 and width 2, drawn over the 0.25 fill; it is
                        // kept in fragment.lines only when lineManager creates it.
                        line = fragment.lineManager?.create(
                            LineOptions()
                                .lineColor("#EB1B3B")
                                .lineOpacity(0.9f)
                                .lineWidth(2.0f)
                                .geometry(LineString.fromLngLats(lineGeofencePoint))
                                .data(polygonData)
                        )
                        line?.let { fragment.lines.add(it) }
                    }
                }
            }
        }
        fragment.showMapGeofence(finalGeofences)
    }
}
