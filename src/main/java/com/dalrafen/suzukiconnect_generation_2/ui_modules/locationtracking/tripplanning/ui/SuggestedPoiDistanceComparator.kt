package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI

/**
 * Orders items by SuggestedPOI distance, smallest first; each item is cast, so other types throw
 * ClassCastException.
 */
class SuggestedPoiDistanceComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as SuggestedPOI).distance, (b as SuggestedPOI).distance)
    }
}
