package com.dalrafen.suzukiconnect_generation_2.util.constants

/**
 * The services the services hub lists: parking (search, booking and its bookings) and genuine
 * accessories.
 */
enum class ConnectFeature {
    PARKING,
    GENUINE_ACCESSORIES
}
