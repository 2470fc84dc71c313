// Stand-in for the map SDK's annotation plugin: an icon placed on the map.
package com.evtetro.sdk.plugin.annotation;

import android.graphics.Bitmap;

import com.evtetro.sdk.maps.geometry.LatLng;

public class Symbol extends Annotation {
    private final LatLng latLng;
    private final Bitmap icon;
    private final String iconAnchor;

    Symbol(long id, SymbolOptions options) {
        super(id, options.data);
        this.latLng = options.position;
        this.icon = options.icon;
        this.iconAnchor = options.iconAnchor;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getIconAnchor() {
        return iconAnchor;
    }
}
