// Stand-in for the map SDK's annotation plugin: a line drawn on the map.
package com.evtetro.sdk.plugin.annotation;

import com.mapbox.geojson.LineString;

public class Line extends Annotation {
    private final LineString geometry;
    private final String lineColor;
    private final Float lineWidth;
    private final Float lineOpacity;

    Line(long id, LineOptions options) {
        super(id, options.data);
        this.geometry = options.geometry;
        this.lineColor = options.lineColor;
        this.lineWidth = options.lineWidth;
        this.lineOpacity = options.lineOpacity;
    }

    public LineString getGeometry() {
        return geometry;
    }

    public String getLineColor() {
        return lineColor;
    }

    public Float getLineWidth() {
        return lineWidth;
    }

    public Float getLineOpacity() {
        return lineOpacity;
    }
}
