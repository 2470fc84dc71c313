// Stand-in for the map SDK's annotation plugin: describes a filled polygon (geometry, color, opacity).
package com.evtetro.sdk.plugin.annotation;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Polygon;

public class FillOptions {
    Polygon geometry;
    String fillColor;
    Float fillOpacity;
    JsonElement data;

    public FillOptions geometry(Polygon geometry) {
        this.geometry = geometry;
        return this;
    }

    public FillOptions fillColor(String fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public FillOptions fillOpacity(Float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    public FillOptions data(JsonElement data) {
        this.data = data;
        return this;
    }
}
