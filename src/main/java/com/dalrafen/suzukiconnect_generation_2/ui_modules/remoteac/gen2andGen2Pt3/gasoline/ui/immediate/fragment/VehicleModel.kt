package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

/** The vehicle models whose names the immediate climate screen compares with its device type. */
enum class VehicleModel {
    VICTORIS,
    SWIFT3
}
