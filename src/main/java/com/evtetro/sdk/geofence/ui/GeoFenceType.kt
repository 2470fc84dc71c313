/*
 * Names the shape a GeoFence holds: a circle, a polygon or a polyline.
 */
package com.evtetro.sdk.geofence.ui

import androidx.annotation.Keep

@Keep
enum class GeoFenceType {
    CIRCLE, POLYGON, POLYLINE
}
