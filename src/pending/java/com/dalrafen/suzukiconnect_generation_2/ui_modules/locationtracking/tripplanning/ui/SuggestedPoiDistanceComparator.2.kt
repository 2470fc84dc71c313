/*
 * Orders suggested POIs by distance, smallest first, using compareValues, which puts a null
 * distance ahead of any value.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI

import java.util.Comparator

class SuggestedPoiDistanceComparator : Comparator<SuggestedPOI> {
    override fun compare(firstPoi: SuggestedPOI?, secondPoi: SuggestedPOI?): Int {
        return compareValues(firstPoi!!.distance, secondPoi!!.distance)
    }
}
