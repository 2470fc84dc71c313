package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

/** Rating filter tabs of the parking list, in tab order, with the minimum average rating. */
enum class RatingFilter(val value: Double) {
    /**
     * The declared order is the tab order, so FIVE comes before FOUR.
     */
    ANY(0.0),
    FIVE(5.0),
    FOUR(4.0),
    THREE(3.0)
}
