package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

/** Sort orders of the parking list, with the value kept in the view model. */
enum class SortOrder(val value: String) {
    /**
     * These strings are the values the view model keeps; renaming one changes them.
     */
    DISTANCE("distance"),
    PRICE("price"),
    RATINGS("ratings")
}
