package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

/** The vehicle's ignition view flag in the dashboard response. */
enum class ViewFlag(val value: String) {
    /**
     * showCarImage compares the previous view flag against these values as plain strings.
     */
    ON("ON"),
    OFF("OFF"),
    SUSP("SUSP"),
    UNKNOWN("UNKNOWN")
}
