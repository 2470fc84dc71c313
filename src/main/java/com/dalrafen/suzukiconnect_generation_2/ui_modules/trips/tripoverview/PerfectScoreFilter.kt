/*
 * Matches only events whose score is exactly 100; it can be wrapped in FilterPredicate for Java
 * filtering APIs.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics

internal object PerfectScoreFilter : (EventAnalytics) -> Boolean {

    override fun invoke(event: EventAnalytics): Boolean {
        return event.score == 100
    }

}
