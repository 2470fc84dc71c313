/*
 * Casts both arguments to NearbyAtlasResult whatever T is, so it suits only lists of those
 * results, and smaller distances sort first.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult

// Orders nearby results by their distance
class DistanceComparator<T> : Comparator<T> {
    override fun compare(t1: T?, t2: T?): Int {
        return compareValues((t1 as NearbyAtlasResult).distance, (t2 as NearbyAtlasResult).distance)
    }
}
