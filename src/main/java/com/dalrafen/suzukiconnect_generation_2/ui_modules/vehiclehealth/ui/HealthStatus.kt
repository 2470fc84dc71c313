package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

/** The vehicle health status value of the health responses. */
enum class HealthStatus(val value: Int) {
    GOOD(1),
    BAD(0)
}
