// Stand-in for the map SDK's geofence UI: the winding order polygon points are put in.
package com.evtetro.sdk.geofence.ui.util;

public enum Orientation {
    CLOCKWISE, ANTICLOCKWISE, NONE
}
