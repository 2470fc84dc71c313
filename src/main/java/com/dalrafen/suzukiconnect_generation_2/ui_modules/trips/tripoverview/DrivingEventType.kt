package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

/** Driving events plotted on the trip map: the event code and the name of its marker drawable. */
enum class DrivingEventType(val key: String, val icon: String) {
    HA("ha", "ha"),
    HB("hb", "hb"),
    AT("at", "at"),
    BT("bt", "bt"),
    HT("ht", "ht"),
    OS("os", "os"),
    PD("pd", "pd"),
    /**
     * FA alone has a drawable name that differs from its code: "fab", not "fa".
     */
    FA("fa", "fab")
}
