// Stand-in for the map SDK's geofence UI: what a GeoFenceView reports to its host.
package com.evtetro.sdk.geofence.ui.listeners;

import com.evtetro.sdk.geofence.ui.GeoFence;
import com.evtetro.sdk.geofence.ui.GeoFenceType;
import com.evtetro.sdk.maps.EvtetroMap;

public interface GeoFenceViewCallback {
    void onGeoFenceReady(EvtetroMap map);

    void onUpdateGeoFence(GeoFence geoFence);

    void onCircleRadiusChanging(int radius);

    void geoFenceType(GeoFenceType type);

    void hasIntersectionPoints();
}
