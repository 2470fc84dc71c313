// Stand-in for the map SDK's annotation plugin: describes a symbol (an icon at a position).
package com.evtetro.sdk.plugin.annotation;

import android.graphics.Bitmap;

import com.evtetro.sdk.maps.geometry.LatLng;
import com.google.gson.JsonElement;

public class SymbolOptions {
    LatLng position;
    Bitmap icon;
    String iconAnchor;
    JsonElement data;

    public SymbolOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public SymbolOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public SymbolOptions iconAnchor(String iconAnchor) {
        this.iconAnchor = iconAnchor;
        return this;
    }

    public SymbolOptions data(JsonElement data) {
        this.data = data;
        return this;
    }
}
