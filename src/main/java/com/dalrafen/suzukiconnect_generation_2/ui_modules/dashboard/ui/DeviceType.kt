package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

/** The telematics device generations, with the value the dashboard response carries. */
enum class DeviceType(val value: String) {
    G1("G1"),
    G2("G2"),
    /**
     * The value keeps the dot that the constant name cannot, so compare against value.
     */
    G2_3("G2.3"),
    G3("G3")
}
