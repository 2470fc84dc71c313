// Stand-in for the map SDK's annotation plugin: a filled polygon on the map.
package com.evtetro.sdk.plugin.annotation;

import com.mapbox.geojson.Polygon;

public class Fill extends Annotation {
    private final Polygon geometry;
    private final String fillColor;
    private final Float fillOpacity;

    Fill(long id, FillOptions options) {
        super(id, options.data);
        this.geometry = options.geometry;
        this.fillColor = options.fillColor;
        this.fillOpacity = options.fillOpacity;
    }

    public Polygon getGeometry() {
        return geometry;
    }

    public String getFillColor() {
        return fillColor;
    }

    public Float getFillOpacity() {
        return fillOpacity;
    }
}
