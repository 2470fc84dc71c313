/*
 * Keeps markers in a SparseArray and polylines in a LongSparseArray, turns them into GeoJSON
 * features, and shows them through one symbol layer and two line layers, one solid and one dashed.
 * Every add, remove or clear call changes the arrays and then rebuilds the whole feature
 * collection of the matching source. The sources and layers are created lazily whenever they are
 * missing, and all style calls are skipped while the map has no style. The marker layer is created
 * first, so the line layers added later go below it. A cleared layer comes back on the next marker
 * refresh or addPolylineLayers call.
 */
package com.dalrafen.suzukiconnect_generation_2.map

import android.graphics.Bitmap
import android.util.LongSparseArray
import android.util.SparseArray
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.style.layers.Layer
import com.evtetro.sdk.maps.style.layers.LineLayer
import com.evtetro.sdk.maps.style.layers.SymbolLayer
import com.evtetro.sdk.maps.style.sources.GeoJsonSource
import com.evtetro.sdk.maps.style.expressions.Expression
import com.evtetro.sdk.maps.style.layers.LayoutPropertyValue
import com.evtetro.sdk.maps.style.layers.PaintPropertyValue
import com.evtetro.sdk.maps.style.layers.PropertyFactory

class MapOverlayManager(val mapmyIndiaMap: EvtetroMap, view: MapView) :
    EvtetroMap.OnMapClickListener, MapView.OnDidFinishLoadingStyleListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Keyed by the Int hashCode of a string, so two strings with the same hash share one slot.
     */
    private val markerDataList = SparseArray<RouteMarker>()
    /**
     * Keyed by polylineId; a polyline with a reused id replaces the earlier one.
     */
    private val polylineDataList = LongSparseArray<PolylineData>()
    var source: GeoJsonSource? = null

    // Maintain a map of Marker IDs to their GeoJSON Features
    private val markerFeatures = mutableMapOf<String?, Feature>()
    /**
     * Holds only the features from the last updatePolylineSource rebuild.
     */
    private val polylineFeatureList = mutableListOf<Feature>()

    /**
     * The marker source and layer are created before the line layers, so addBelowGpsMarkers can
     * place the lines under the markers; if the style is null at this point, nothing is created
     * yet.
     */
    init {
        updateMarkerSource()
        addPolylineLayers()
        view.addOnDidFinishLoadingStyleListener(this)
        mapmyIndiaMap.addOnMapClickListener(this)
    }


    fun addMarker(markerOption: MarkerOption) {
        val marker = markerOption.createMarker(
            markerOption.markerId,
            markerOption.position,
            markerOption.poiName,
            markerOption.icon
        )
        // The key is the hash of the marker's title, and put replaces any marker already stored
        // under that key, whereas addMarkers keeps the existing one.
        val markerId  = marker.title.hashCode()

        markerDataList.put(markerId, marker)
        updateMarkerSource()
    }

    fun addMarkers(markerPluginOption: ArrayList<MarkerOption>) {
        for (options in markerPluginOption) {
            val marker = options.createMarker(
                options.markerId,
                options.position,
                options.poiName,
                options.icon
            )
            val markerId  = marker.title.hashCode()

            // A key that is already taken is skipped, so within one list the first marker wins;
            // the source is refreshed once after the loop.
            if (markerDataList.indexOfKey(markerId) < 0) {
                markerDataList.put(markerId, marker)
            }
        }
        updateMarkerSource()
    }

    /**
     * The !! operators throw a NullPointerException when the id, points or color is null;
     * addPolylineLayers rebuilds the source and recreates any missing line layer.
     */
    fun addPolyline(polylineOption: PolylineOption) {
        val polyLineData = PolylineData(
            polylineOption.polylineId!!,
            polylineOption.points!!,
            polylineOption.width,
            polylineOption.color!!,
            polylineOption.pattern
        )
        polylineDataList.put(polylineOption.polylineId!!, polyLineData)
        addPolylineLayers()
    }

    /**
     * Returns null when the marker or its position is null; the symbol layer reads only
     * marker_image_icon_id and marker_icon_anchor_id of the properties set here.
     */
    fun toFeature(routeMarker: RouteMarker?): Feature? {
        val geoPoint = routeMarker?.position ?: return null
        val point = Feature.fromGeometry(
            Point.fromLngLat(
                geoPoint.longitude,
                geoPoint.latitude
            )
        )
        routeMarker.iconId?.let { iconId ->
            point.addStringProperty("marker_icon_anchor_id", iconId)
        }

        point.addBooleanProperty("gps_data_marker_selected", routeMarker.isSelected)
        routeMarker.label?.let { label ->
            point.addStringProperty("gps_data_title", label)
        }

        routeMarker.title?.let { title ->
            point.addStringProperty("marker_property_id", title)
        }


        // Without a subtitle, the bitmap is registered as a style image named from the title
        // (title "A1" gives "image_icon_A1"), and the feature points to that name even when icon
        // is null; with a subtitle, only default_marker_poi is set.
        if (routeMarker.subtitle == null) {
            routeMarker.icon?.let { drawableRes ->
                // plot other markers
                mapmyIndiaMap.style?.addImage("image_icon_${routeMarker.title}", drawableRes, false)
            }
            point.addStringProperty("marker_image_icon_id", "image_icon_${routeMarker.title}")
        }
        else {
            point.addStringProperty("default_marker_poi", routeMarker.subtitle)
        }

        return point
    }

    /**
     * Looks the marker up by the hash of the given string and returns null when no entry has that
     * key.
     */
    fun getMarker(markerId: String): RouteMarker? {
        return if (markerDataList.indexOfKey(markerId.hashCode()) >= 0) {
            markerDataList[markerId.hashCode()]
        } else null
    }

    /**
     * The source is refreshed even when no marker was removed.
     */
    fun removeMarker(markerId: String) {
        if (markerDataList.indexOfKey(markerId.hashCode()) >= 0) {
            markerDataList.remove(markerId.hashCode())
        }

        updateMarkerSource()
    }

    fun removeMarkers(markerPluginOption: ArrayList<MarkerOption>) {
        for (options in markerPluginOption) {
            // A null markerId hashes to 0, so it removes whatever is stored under key 0.
            val markerId = options.markerId.hashCode()
            if (markerDataList.indexOfKey(markerId) >= 0) {
                markerDataList.remove(markerId)
            }
        }

        updateMarkerSource()
    }

    /**
     * The marker source is kept with its old features, and only the layer is removed; the next
     * updateMarkerSource adds the layer again on top of the other layers.
     */
    fun clearMarkers() {
        markerDataList.clear()
        markerFeatures.clear()
        val layer = mapmyIndiaMap.style?.getLayer("gps_data_marker_layer_id")
        layer?.let { mapmyIndiaMap.style?.removeLayer(it) }
    }

    /** Marks every marker as not selected and redraws them. */
    fun resetSelection() {
        for (index in 0 until markerDataList.size()) {
            markerDataList.valueAt(index).isSelected = false
        }
        updateMarkerSource()
    }

    fun removePolylines(polyLineOptions: ArrayList<PolylineOption>) {
        for (polylineOptions in polyLineOptions) {
            // The !! throws a NullPointerException when polylineId is null; only the source is
            // refreshed afterwards, and the layers are left as they are.
            if (polylineOptions.polylineId?.let { polylineDataList.indexOfKey(it) >= 0 }!!) {
                polylineDataList.remove(polylineOptions.polylineId!!)
            }
        }
        updatePolylineSource()
    }

    /** Removes every marker and polyline, as when the nearby screen is left. */
    fun clearAll() {
        clearMarkers()
        clearPolylines()
    }

    /**
     * The polyline source keeps its last features; addPolylineLayers rebuilds it and recreates
     * both layers.
     */
    fun clearPolylines() {
        polylineDataList.clear()
        polylineFeatureList.clear()
        val layer = mapmyIndiaMap.style?.getLayer("polyline_layer_id")
        layer?.let { mapmyIndiaMap?.style?.removeLayer(it) }
        val dashed_layer = mapmyIndiaMap.style?.getLayer("dashed_polyline_layer_id")
        dashed_layer?.let { mapmyIndiaMap?.style?.removeLayer(it) }
    }


    fun updateMarker(markerData: RouteMarker, bitmap: Bitmap, selected: Boolean) {

        // SparseArray.indexOfValue compares with == identity, so only the stored instance matches,
        // not an equal copy.
        if (markerDataList.indexOfValue(markerData) >= 0) {
            markerDataList.valueAt(markerDataList.indexOfValue(markerData)).isSelected = selected
            updateMarkerSource()
        }

        // The bitmap is added after the refresh because toFeature registers the marker's stored
        // icon under the same image id; adding it afterwards leaves this bitmap in place.
        if(markerDataList.indexOfValue(markerData) >=0){
            mapmyIndiaMap.style?.addImage("image_icon_${markerData.title}", bitmap, false)
        }
    }

    fun updatePolylineSource() {
        if (mapmyIndiaMap.style?.getSource("polyline_source_id") == null) {
            val source = GeoJsonSource("polyline_source_id")
            mapmyIndiaMap.style?.addSource(source)
        }

        // The feature list is cleared before the source is checked. If the list is empty, the
        // source is set to an empty collection and the method returns.
        val source = mapmyIndiaMap.style?.getSource("polyline_source_id") as GeoJsonSource?
        polylineFeatureList.clear()
        // Does nothing when the style or the source is missing; an empty array writes an empty
        // collection so that removed lines disappear.
        source?.run {
            if (polylineDataList.size() == 0) {
                setGeoJson(FeatureCollection.fromFeatures(ArrayList<Feature>()))
                return
            }
            for (index in 0 until polylineDataList.size()) {
                val polylineData = polylineDataList.valueAt(index)
                // Entries whose points are null produce no feature; width, color and pattern
                // become properties that the line layers read.
                polylineData?.points?.let {
                    val polyline = Feature.fromGeometry(
                        LineString.fromLngLats(polylineData.points!!)
                    )
                    polyline.addNumberProperty("polyline_width_id", polylineData.width)
                    polyline.addStringProperty("polyline_color_id", polylineData.color)
                    polyline.addStringProperty("polyline_pattern", polylineData.pattern)
                    polylineFeatureList.add(polyline)
                }
            }
            // Writes a fresh copy of the list into the source, so clearing polylineFeatureList
            // later does not change what the source holds.
            mapmyIndiaMap.style?.getSourceAs<GeoJsonSource>("polyline_source_id")?.run {
                val items = ArrayList<Feature>()
                if (polylineFeatureList.isNotEmpty() && polylineFeatureList.size > 0) {
                    items.addAll(polylineFeatureList)
                }
                val featureCollection = FeatureCollection.fromFeatures(items)
                setGeoJson(featureCollection)
            }
        }
    }

    /**
     * The solid layer draws only features whose polyline_pattern is "1" and the dashed layer only
     * "2", so any other pattern value is drawn by neither layer.
     */
    fun addPolylineLayers() {
        updatePolylineSource()
        var lineLayer = mapmyIndiaMap.style?.getLayer("polyline_layer_id")
        if (lineLayer == null) {
            lineLayer = LineLayer("polyline_layer_id", "polyline_source_id")
            lineLayer.withProperties(
                PaintPropertyValue("line-width", Expression.get("polyline_width_id")),
                PaintPropertyValue("line-color", Expression.get("polyline_color_id")),
                LayoutPropertyValue("line-cap", "round"),
                LayoutPropertyValue("line-join", "round")
            )
            // filter: polyline_pattern == "1"; the Any argument selects the literal constructor
            val expressions = arrayOf(
                Expression.get("polyline_pattern"),
                Expression.literal("1" as Any)
            )
            Layer.checkThread()
            // Builds the filter array by hand: the literal adds its raw value and the get
            // expression adds its array form, giving ["==", ["get", "polyline_pattern"], "1"].
            val filter = ArrayList<Any?>()
            filter.add("==")
            for (expression in expressions) {
                if (expression is Expression.ExpressionLiteral) {
                    filter.add(expression.toValue())
                } else {
                    filter.add(expression.toArray())
                }
            }
            lineLayer.nativeSetFilter(filter.toTypedArray())
            addBelowGpsMarkers(lineLayer)
        }

        var dashedLayer = mapmyIndiaMap.style?.getLayer("dashed_polyline_layer_id")
        if (dashedLayer == null) {
            dashedLayer = LineLayer("dashed_polyline_layer_id", "polyline_source_id")
            dashedLayer.withProperties(
                PaintPropertyValue("line-width", Expression.get("polyline_width_id")),
                PaintPropertyValue("line-color", Expression.get("polyline_color_id")),
                LayoutPropertyValue("line-cap", "round"),
                LayoutPropertyValue("line-join", "round"),
                PaintPropertyValue("line-dasharray", arrayOf(0.5f, 1.5f))
            )
            // filter: polyline_pattern == "2"; the Any argument selects the literal constructor
            val expressions = arrayOf(
                Expression.get("polyline_pattern"),
                Expression.literal("2" as Any)
            )
            Layer.checkThread()
            val filter = ArrayList<Any?>()
            filter.add("==")
            for (expression in expressions) {
                if (expression is Expression.ExpressionLiteral) {
                    filter.add(expression.toValue())
                } else {
                    filter.add(expression.toArray())
                }
            }
            dashedLayer.nativeSetFilter(filter.toTypedArray())
            addBelowGpsMarkers(dashedLayer)
        }
    }

    /**
     * Returns false and ignores the clicked point.
     */
    override fun onMapClick(point: LatLng): Boolean {
        return false
    }

    /** Adds [layer] below the GPS marker layer, or on top when the map has no such layer yet. */
    private fun addBelowGpsMarkers(layer: Layer) {
        if (mapmyIndiaMap.style?.getLayer("gps_data_marker_layer_id") != null) {
            mapmyIndiaMap.style?.addLayerBelow(layer, "gps_data_marker_layer_id")
        } else {
            mapmyIndiaMap.style?.addLayer(layer)
        }
    }

    /**
     * Rebuilds every marker feature from markerDataList and writes them into the marker source,
     * creating the source and layer if missing.
     */
    fun updateMarkerSource() {
        if (mapmyIndiaMap.style?.getSource("gps_data_marker_source_id") == null) {
            // The source field is set only when this call creates the source.
            source = GeoJsonSource("gps_data_marker_source_id").also {
                mapmyIndiaMap.style?.addSource(it)
            }

        }

        // Clear existing features
        markerFeatures.clear()

        // Update or add new features
        for (index in 0 until markerDataList.size()) {
            val markerData = markerDataList.valueAt(index)
            val feature = toFeature(markerData)
            feature?.let {
                markerFeatures[markerData?.title] = it
            }
        }

        // Update the source with all current features
        mapmyIndiaMap.style?.getSource("gps_data_marker_source_id")?.run {
            val source = mapmyIndiaMap.style?.getSource("gps_data_marker_source_id") as GeoJsonSource?
            source?.setGeoJson(FeatureCollection.fromFeatures(markerFeatures.values.toList()))
        }

        // The layer goes on top of all layers, so when it is recreated after the line layers
        // exist, the markers stay above the lines; overlap and placement are both ignored, so
        // colliding icons all show.
        if (mapmyIndiaMap?.style?.getLayer("gps_data_marker_layer_id") == null) {
            val lineLayer =
                SymbolLayer("gps_data_marker_layer_id", "gps_data_marker_source_id").also {
                    it.withProperties(
                        PropertyFactory.iconImage("{marker_image_icon_id}"),
                        LayoutPropertyValue("icon-anchor", Expression.get("marker_icon_anchor_id")),
                        PropertyFactory.iconAllowOverlap(true),
                        LayoutPropertyValue("icon-ignore-placement", true)
                    )
                }
            mapmyIndiaMap?.style?.addLayer(lineLayer)
        }
    }

    /**
     * The body is empty, so nothing is rebuilt when a style finishes loading.
     */
    override fun onDidFinishLoadingStyle() {

    }

}
