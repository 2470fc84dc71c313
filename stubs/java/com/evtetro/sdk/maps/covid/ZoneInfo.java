// Stand-in for the map SDK's covid overlay: the containment zones around a point, as features.
package com.evtetro.sdk.maps.covid;

import com.mapbox.geojson.FeatureCollection;

public class ZoneInfo {
    private final FeatureCollection zones;

    public ZoneInfo(FeatureCollection zones) {
        this.zones = zones;
    }

    public FeatureCollection getZones() {
        return zones;
    }
}
