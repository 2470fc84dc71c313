// Stand-in for the map SDK's annotation plugin: describes a line (geometry, color, width, opacity).
package com.evtetro.sdk.plugin.annotation;

import com.google.gson.JsonElement;
import com.mapbox.geojson.LineString;

public class LineOptions {
    LineString geometry;
    String lineColor;
    Float lineWidth;
    Float lineOpacity;
    JsonElement data;

    public LineOptions geometry(LineString geometry) {
        this.geometry = geometry;
        return this;
    }

    public LineOptions lineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public LineOptions lineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public LineOptions lineOpacity(Float lineOpacity) {
        this.lineOpacity = lineOpacity;
        return this;
    }

    public LineOptions data(JsonElement data) {
        this.data = data;
        return this;
    }
}
