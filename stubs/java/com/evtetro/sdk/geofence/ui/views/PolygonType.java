// Stand-in for the map SDK's geofence UI: a free polygon or a quadrilateral from two corners.
package com.evtetro.sdk.geofence.ui.views;

public enum PolygonType {
    NORMAL, QUADRILATERAL
}
