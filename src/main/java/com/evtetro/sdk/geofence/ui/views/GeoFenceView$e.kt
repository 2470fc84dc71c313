package com.evtetro.sdk.geofence.ui.views

import com.evtetro.sdk.maps.Style

class `GeoFenceView$e` : Style.OnStyleLoaded {
    /**
     * Calls q only when j returns non-null for this id.
     */
    override fun onStyleLoaded(style: Style) {
        if (style.getLayer("indoor_SHPMAL") != null) {
            style.removeLayer("indoor_SHPMAL")
        }
    }
}
