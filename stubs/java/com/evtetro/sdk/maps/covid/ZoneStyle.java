// Stand-in for the map SDK's covid overlay: the fill color and opacity of the zone overlay.
package com.evtetro.sdk.maps.covid;

public class ZoneStyle {
    public final int color;
    public final float opacity;

    public ZoneStyle(int color, float opacity) {
        this.color = color;
        this.opacity = opacity;
    }
}
