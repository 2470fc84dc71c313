/*
 * Draws a vehicle trajectory on the map as two GeoJSON line layers: a solid live line and a dashed
 * black line, each fed by its own source. initialiseSourceAndLayer adds any missing source or
 * layer. plotTrajectory appends a route either at once or, when isLive is true, one segment at a
 * time through a DrawRouteRunnable posted on the main-thread handler. Both paths keep growing
 * feature lists and replace the whole source data with them on every update, and the live path
 * joins each new piece to the last point in livePoints. The caller must set evtetroMap, and
 * mapView for the symbol manager, before calls do anything, since every map step goes through a
 * null-safe call.
 */
package com.dalrafen.suzukiconnect_generation_2.map

import android.graphics.Color
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.style.layers.LineLayer
import com.evtetro.sdk.maps.style.sources.GeoJsonSource
import com.evtetro.sdk.plugin.annotation.SymbolManager
import com.evtetro.sdk.maps.style.layers.LayoutPropertyValue
import com.evtetro.sdk.maps.style.layers.PaintPropertyValue
import com.evtetro.sdk.maps.style.layers.PropertyFactory

/**
 * These ids tie each layer to its source; DrawRouteRunnable looks up the live source by the same
 * id.
 */
private const val LIVE_POLYLINE_SOURCE_ID = "LIVE_POLYLINE_SOURCE_ID"
private const val DOTTED_POLYLINE_SOURCE_ID = "DOTTED_POLYLINE_SOURCE_ID"
private const val LIVE_POLYLINE_LINE_LAYER_ID = "LIVE_POLYLINE_LINE_LAYER_ID"
private const val DOTTED_POLYLINE_LINE_LAYER_ID = "DOTTED_POLYLINE_LINE_LAYER_ID"

class LiveTrajectoryPlotter() {
    /**
     * Stays null until the caller sets it, and while it is null the map steps in every method do
     * nothing.
     */
    var evtetroMap: EvtetroMap? = null
    /**
     * Rebuilt on every initialiseSourceAndLayer call, and only when mapView, the map and its style
     * are all non-null.
     */
    var symbolManager: SymbolManager? = null

    var mapView: MapView? = null
    /**
     * The animation currently scheduled, kept so it can be cancelled before a new one starts or
     * when the live line is cleared.
     */
    var drawRouteRunnable: DrawRouteRunnable? = null

    var liveLineLayer: LineLayer? = null
    var dottedLineLayer: LineLayer? = null

    /**
     * Every point already on the live line, in order; its last element is where the next static
     * piece or animated step starts.
     */
    val livePoints = ArrayList<Point>()
    /**
     * Receives each point as the animation reaches it, written on the main thread through handler.
     */
    val currentPoint = MutableLiveData<Point>()
    val dottedPoints = ArrayList<Point>()

    /**
     * The live source's full content: each update sends the whole list, so earlier segments stay
     * on screen.
     */
    var liveFeatures =
        ArrayList<Feature>()
    var dottedFeatures =
        ArrayList<Feature>()

    /**
     * Bound to the main looper, so animation steps and LiveData writes run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Can be called repeatedly, because a source or layer is added only when its id is not yet in
     * the style.
     */
    fun initialiseSourceAndLayer() {
        println("plotLiveTrajectory initialiseSourceAndLayer : mapmyIndiaMap : " + evtetroMap)
        // Add the live and dotted route sources if they are missing
        var geoJsonSource = evtetroMap?.style?.getSource(LIVE_POLYLINE_SOURCE_ID)
        if (geoJsonSource == null) {
            evtetroMap?.style?.addSource(GeoJsonSource(LIVE_POLYLINE_SOURCE_ID))
        }
        geoJsonSource = evtetroMap?.style?.getSource(DOTTED_POLYLINE_SOURCE_ID)
        if (geoJsonSource == null) {
            evtetroMap?.style?.addSource(GeoJsonSource(DOTTED_POLYLINE_SOURCE_ID))
        }
        evtetroMap?.let { _ ->
            if (evtetroMap?.style?.getLayer(LIVE_POLYLINE_LINE_LAYER_ID) == null) {
                liveLineLayer = com.evtetro.sdk.maps.style.layers.LineLayer(
                    LIVE_POLYLINE_LINE_LAYER_ID, LIVE_POLYLINE_SOURCE_ID)
                liveLineLayer?.withProperties(
                    PropertyFactory.lineWidth(5.0f),
                    PropertyFactory.lineOpacity(1f),
                    LayoutPropertyValue("line-cap", "round"),
                    LayoutPropertyValue("line-join", "round"),
                    PaintPropertyValue("line-color", "#4CA1F6"))
                // Add the LineLayer to the map
                if (evtetroMap?.style?.layers != null && evtetroMap?.style?.layers!!.size > 0) {

                    // With n layers in the style, the new layer goes in at index n - 2; for
                    // example, 10 layers give index 8.
                    evtetroMap?.style?.addLayerAt(liveLineLayer!!,
                        (evtetroMap?.style?.layers!!.size - 2))

                } else {

                    evtetroMap?.style?.addLayerBelow(liveLineLayer!!,
                        "gps_data_marker_layer_id")
                }
            }
            if (evtetroMap?.style?.getLayer(DOTTED_POLYLINE_LINE_LAYER_ID) == null) {
                dottedLineLayer = com.evtetro.sdk.maps.style.layers.LineLayer(
                    DOTTED_POLYLINE_LINE_LAYER_ID, DOTTED_POLYLINE_SOURCE_ID)
                dottedLineLayer?.withProperties(PropertyFactory.lineWidth(5.0f), PropertyFactory.lineOpacity(1f),
                    LayoutPropertyValue("line-cap", "round"),
                    LayoutPropertyValue("line-join", "round"))
                // The dash pattern is dashLength then gapLength (1 then 2), so each gap is twice
                // as long as each dash.
                dottedLineLayer?.withProperties(
                    PaintPropertyValue("line-dasharray", arrayOf(dashLength, gapLength)),
                    PropertyFactory.lineColor(Color.BLACK))
                // Add the LineLayer to the map
                if (dottedLineLayer != null && evtetroMap?.style?.layers != null &&
                    evtetroMap?.style?.layers!!.size > 0) {

                    evtetroMap?.style?.addLayerAt(dottedLineLayer!!,
                        (evtetroMap?.style?.layers!!.size - 2))

                }    else if (dottedLineLayer != null) {

                    evtetroMap?.style?.addLayerBelow(dottedLineLayer!!,
                        "gps_data_marker_layer_id")
                }
            }
        }
        // Any earlier SymbolManager is replaced on each call; the field is left null when mapView,
        // the map or its style is missing.
        symbolManager = if (mapView != null && evtetroMap != null && evtetroMap?.style != null)
            SymbolManager(mapView!!, evtetroMap!!, evtetroMap?.style!!)
        else null
        symbolManager?.setIconIgnorePlacement(true)
        symbolManager?.setIconAllowOverlap(false)
    }

    /**
     * Does nothing for an empty route. isLive wins over type: a live route is animated whatever
     * its type. Otherwise "DottedPt" goes to the dashed line, and any other type is appended to
     * the live line at once.
     */
    fun plotTrajectory(type: String, route: ArrayList<Point>, isLive: Boolean) {
        println("plotLiveTrajectory onDidFinishLoadingStyle : pointsToPlot : " + route.size +
                ", animate : " + isLive + ", mapmyIndiaMap : " + evtetroMap + ", lineType : " + type)
        if (route.isNotEmpty()) {
            if (isLive) {
                // Cancelling first keeps a single animation running; the points an interrupted
                // animation had not reached are never drawn.
                if (drawRouteRunnable != null) {
                    handler.removeCallbacks(drawRouteRunnable!!)
                }
                // If evtetroMap is null the runnable is null and nothing is scheduled.
                drawRouteRunnable = evtetroMap?.let { DrawRouteRunnable(
                    it, route, handler, liveFeatures, livePoints, currentPoint) }
                // Schedule the runnable to run after 500 milliseconds
                drawRouteRunnable?.let { handler.postDelayed(it, 500) }
            } else if ("DottedPt" == type) {
                if (route.isNotEmpty()) {
                    dottedPoints.addAll(route)
                }
                // One feature per call, so separate dotted routes are not joined to each other.
                val dottedRouteLineString = Feature.fromGeometry(
                    LineString.fromLngLats(route))
                dottedLineLayer?.let {
                    val dashArray = PaintPropertyValue("line-dasharray", arrayOf(dashLength, gapLength))
                    val lineColor = PropertyFactory.lineColor(Color.BLACK)

                    dottedLineLayer?.withProperties(dashArray, lineColor)
                }
                dottedFeatures.add(dottedRouteLineString)
                println("plotLiveTrajectory plotDottedPolyLine 111 : source : " + (evtetroMap?.style?.getSourceAs(
                    DOTTED_POLYLINE_SOURCE_ID) as GeoJsonSource?))

                // If the source is missing, initialiseSourceAndLayer adds it and the lookup is
                // repeated. If it is still null, the feature stays in dottedFeatures and is shown
                // on the next successful update.
                val source = evtetroMap?.style?.getSourceAs(
                    DOTTED_POLYLINE_SOURCE_ID) as GeoJsonSource?
                if (source == null) {
                    initialiseSourceAndLayer()
                }
                val newSource = evtetroMap?.style?.getSourceAs(
                    DOTTED_POLYLINE_SOURCE_ID) as GeoJsonSource?
                println("plotLiveTrajectory plotDottedPolyLine : source : " + newSource +
                        ", drivingRoutePolyLineFeatureList : " + dottedFeatures)
                if (newSource != null)
                    newSource.setGeoJson(
                        FeatureCollection.fromFeatures(dottedFeatures))
            } else {
                // Example: livePoints [A, B] and route [C, D] give imagePoints [B, C, D] and
                // livePoints [A, B, C, D], so the new piece starts where the line ended.
                val imagePoints = ArrayList<Point>()
                if (route.isNotEmpty()) {
                    // Connect this record to the last point of the previous record
                    if (livePoints.isNotEmpty()) {
                        imagePoints.add(livePoints.last())
                    }
                    imagePoints.addAll(route)
                    livePoints.addAll(route)
                }

                val routeLineString = Feature.fromGeometry(LineString.fromLngLats(imagePoints))
                liveFeatures.add(routeLineString)
                println("plotLiveTrajectory onDidFinishLoadingStyle 111 : source : " + (evtetroMap?.style?.getSourceAs(
                    LIVE_POLYLINE_SOURCE_ID) as GeoJsonSource?))

                val source = evtetroMap?.style?.getSourceAs(
                    LIVE_POLYLINE_SOURCE_ID) as GeoJsonSource?
                if (source == null) {
                    initialiseSourceAndLayer()
                }
                val newSource = evtetroMap?.style?.getSourceAs(
                    LIVE_POLYLINE_SOURCE_ID) as GeoJsonSource?
                println("plotLiveTrajectory onDidFinishLoadingStyle : source : " + newSource +
                        ", drivingRoutePolyLineFeatureList : " + liveFeatures)
                if (newSource != null)
                    newSource.setGeoJson(
                        FeatureCollection.fromFeatures(liveFeatures))
            }
        }
    }

    /**
     * Dash and gap lengths for the dotted layer, used when the layer is created and again on each
     * dotted plot.
     */
    val dashLength =1f
    val gapLength = 2f

    /**
     * Each run draws one two-point segment from the last drawn point to the next route point,
     * appends it to the shared feature list and pushes that list to the live source. It reposts
     * itself until every step is drawn, then stops.
     */
    class DrawRouteRunnable(
        val evtetroMap: EvtetroMap,
        val steps: List<Point>?,
        val handler: Handler,
        val features: MutableList<Feature>,
        val drawnPoints: ArrayList<Point>?,
        val currentPoint: MutableLiveData<Point>?
    ) : Runnable {
        /**
         * Index of the next step; once it reaches steps.size the runnable stops reposting.
         */
        var counterIndex = 0

        /**
         * Each run reposts after 55000 / steps.size ms by integer division. For example, 11 steps
         * give 5000 ms and 100 steps give 550 ms, so the whole route takes about 55 seconds.
         */
        override fun run() {
            println("plotLiveTrajectory DrawRouteRunnable 111 : counterIndex : " + counterIndex +
                    ", : steps.size : " + steps?.size)

            // Check if there are more steps to draw
            if (steps != null && steps.isNotEmpty() && counterIndex < steps.size) {
                println("plotLiveTrajectory DrawRouteRunnable 222 : counterIndex : " + counterIndex +
                        ", : steps.size : " + steps.size)
                val nextPoint = steps[counterIndex]

                // With nothing drawn yet, the first point is seeded, so the first segment runs
                // from that point to itself.
                if ((drawnPoints == null || drawnPoints.isEmpty()) && nextPoint != null) {
                    drawnPoints?.add(nextPoint)
                }

                val dottedRouteLineString = Feature.fromGeometry(
                    LineString.fromLngLats(
                        listOf(
                            drawnPoints?.get(drawnPoints.size - 1), nextPoint
                        )
                    )
                )

                // features and drawnPoints are the plotter's own lists, so animated segments join
                // the static ones and later plots continue from them.
                features.add(dottedRouteLineString)

                val source = evtetroMap.style?.getSourceAs(
                    LIVE_POLYLINE_SOURCE_ID) as GeoJsonSource?
                // Update the source data with the current feature list
                if (source != null) {
                    // If the source is missing, the segment stays in the list and appears with the
                    // next push.
                    source.setGeoJson(FeatureCollection.fromFeatures(features))
                }

                // Move to the next Lat/Lon point
                currentPoint?.value = nextPoint

                //Draw path
                nextPoint?.let { drawnPoints?.add(it) }
                counterIndex++
                println("plotLiveTrajectory DrawRouteRunnable 333 : counterIndex : " + counterIndex +
                        ", : posted after : " + 60000L / steps.size)

                // Schedule the next step; all steps together span about 55 seconds
                handler.postDelayed(this, 55000 / steps.size.toLong())
            }
        }
    }

    /**
     * Empties dottedFeatures, swaps in a new list, and sends the empty collection so the dashed
     * line disappears. If the source is missing, it only initialises the source and layers.
     */
    fun clearDottedPolyLine() {
        dottedFeatures.clear()
        dottedFeatures = ArrayList()
        FeatureCollection.fromFeatures(dottedFeatures)
        val source = evtetroMap?.style?.getSource(
            DOTTED_POLYLINE_SOURCE_ID) as GeoJsonSource?
        // Update the source data with the current route list
        if (source == null) {
            initialiseSourceAndLayer()
        } else if (FeatureCollection.fromFeatures(dottedFeatures) != null) {
            source.setGeoJson(
                FeatureCollection.fromFeatures(
                    dottedFeatures))
        }
    }

    /**
     * Cancels any pending animation step first, then empties livePoints so the next plot is not
     * joined to the old line. It always ends with initialiseSourceAndLayer, which also recreates
     * the symbol manager.
     */
    fun clearLivePolyLine() {
        if (drawRouteRunnable != null) {
            handler.removeCallbacks(drawRouteRunnable!!)
        }

        livePoints.clear()
        liveFeatures.clear()
        // Any existing DrawRouteRunnable still holds the replaced list, so such a runnable must
        // not be posted again.
        liveFeatures = ArrayList()
        FeatureCollection.fromFeatures(liveFeatures)
        val source = evtetroMap?.style?.getSource(
            LIVE_POLYLINE_SOURCE_ID) as GeoJsonSource?
        // Update the source data with the current route list
        if (source == null) {
            initialiseSourceAndLayer()
        } else if (FeatureCollection.fromFeatures(liveFeatures) != null) {
            source.setGeoJson(FeatureCollection.fromFeatures(liveFeatures))
        }

        initialiseSourceAndLayer()
    }
}
