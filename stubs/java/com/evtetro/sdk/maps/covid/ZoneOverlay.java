// Stand-in for the map SDK's covid overlay: shows the zones of the last click as a filled layer.
package com.evtetro.sdk.maps.covid;

import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.MapView;
import com.mapbox.geojson.FeatureCollection;

public class ZoneOverlay {
    static final String SOURCE_ID = "zone_overlay_source";
    static final String LAYER_ID = "zone_overlay_layer";
    static final String INFO_WINDOW_LAYER_ID = "annotation_layer_info_window";

    public final EvtetroMap map;
    public final MapView mapView;
    public FeatureCollection features;
    public ZoneStyle layerStyle;

    public ZoneOverlay(EvtetroMap map, MapView mapView) {
        this.map = map;
        this.mapView = mapView;
    }

    public void setFeatureCollection(FeatureCollection features, ZoneStyle style) {
        this.features = features;
        this.layerStyle = style;
        map.getStyle(new OverlayLayerSetup(this));
    }

    public void hideInfoWindow() {
        map.getStyle(style -> {
            style.removeLayer(INFO_WINDOW_LAYER_ID);
        });
    }
}
