/*
 * Map style-load callback that strips one named indoor layer, leaving styles that lack it
 * untouched.
 */
package com.evtetro.sdk.geofence.ui.views

import com.evtetro.sdk.maps.Style

class IndoorLayerRemover : Style.OnStyleLoaded {
    /**
     * Removes the indoor_SHPMAL layer once the style has loaded, if the style has it.
     */
    override fun onStyleLoaded(style: Style) {
        if (style.getLayer("indoor_SHPMAL") != null) {
            style.removeLayer("indoor_SHPMAL")
        }
    }
}
