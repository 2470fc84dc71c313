/*
 * Orders suggested POIs by ascending distance; both arguments must be non-null, or the comparison
 * throws.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI

class NearestPoiComparator : Comparator<SuggestedPOI> {

    override fun compare(poi1: SuggestedPOI?, poi2: SuggestedPOI?): Int {
        return compareValues(poi1!!.distance, poi2!!.distance)
    }
}
