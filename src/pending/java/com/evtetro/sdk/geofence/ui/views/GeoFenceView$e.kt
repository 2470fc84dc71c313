package com.evtetro.sdk.geofence.ui.views

import com.evtetro.sdk.maps.w0

class `GeoFenceView$e` : w0.b {
    /**
     * Calls q only when j returns non-null for this id.
     */
    override fun a(style: w0) {
        if (style.j("indoor_SHPMAL") != null) {
            style.q("indoor_SHPMAL")
        }
    }
}
