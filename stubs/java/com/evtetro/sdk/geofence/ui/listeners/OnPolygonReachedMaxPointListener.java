// Stand-in for the map SDK's geofence UI: told when a polygon has as many points as allowed.
package com.evtetro.sdk.geofence.ui.listeners;

public interface OnPolygonReachedMaxPointListener {
    void onReachedMaxPoint();
}
