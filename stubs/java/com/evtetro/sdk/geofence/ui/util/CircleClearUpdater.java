// Stand-in for the map SDK's geofence UI: removes the circle geofence's layers and sources.
package com.evtetro.sdk.geofence.ui.util;

import com.evtetro.sdk.maps.Style;

public final class CircleClearUpdater implements Style.OnStyleLoaded {
    @Override
    public void onStyleLoaded(Style style) {
        style.removeLayer(CircleContainer.CIRCLE_CENTRE_LAYER);
        style.removeSource(CircleContainer.CIRCLE_CENTRE_SOURCE);
        style.removeLayer(CircleContainer.CIRCLE_OUTLINE_LAYER);
        style.removeLayer(CircleContainer.CIRCLE_FILL_LAYER);
        style.removeSource(CircleContainer.CIRCLE_SOURCE);
    }
}
