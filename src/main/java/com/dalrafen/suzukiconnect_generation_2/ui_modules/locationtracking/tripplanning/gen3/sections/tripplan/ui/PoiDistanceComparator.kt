/*
 * Compares suggested POIs by distance, so a sort puts the nearest first; a null argument throws.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI

class PoiDistanceComparator : Comparator<SuggestedPOI> {
    override fun compare(o1: SuggestedPOI?, o2: SuggestedPOI?): Int {
        return compareValues(o1!!.distance, o2!!.distance)
    }
}
