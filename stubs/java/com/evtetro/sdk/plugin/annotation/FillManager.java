// Stand-in for the map SDK's annotation plugin: makes and keeps filled polygons on a map.
package com.evtetro.sdk.plugin.annotation;

import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.MapView;
import com.evtetro.sdk.maps.Style;

public class FillManager extends AnnotationManager<Fill, FillOptions> {
    public FillManager(MapView mapView, EvtetroMap map, Style style) {
        super(mapView, map, style);
    }

    @Override
    protected Fill build(long id, FillOptions options) {
        return new Fill(id, options);
    }
}
