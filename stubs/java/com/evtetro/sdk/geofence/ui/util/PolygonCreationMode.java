// Stand-in for the map SDK's geofence UI: how a polygon is drawn, by tapping points or freehand.
package com.evtetro.sdk.geofence.ui.util;

public enum PolygonCreationMode {
    POLYGON_CREATION_MODE_TAP, POLYGON_CREATION_MODE_FREEHAND
}
