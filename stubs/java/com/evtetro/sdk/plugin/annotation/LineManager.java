// Stand-in for the map SDK's annotation plugin: makes and keeps lines on a map.
package com.evtetro.sdk.plugin.annotation;

import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.MapView;
import com.evtetro.sdk.maps.Style;

public class LineManager extends AnnotationManager<Line, LineOptions> {
    public LineManager(MapView mapView, EvtetroMap map, Style style) {
        super(mapView, map, style);
    }

    @Override
    protected Line build(long id, LineOptions options) {
        return new Line(id, options);
    }
}
