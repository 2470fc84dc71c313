// Stand-in for the map SDK's geofence UI: the touch listener set on the geofence map. It lets
// every touch through, so the map itself pans and clicks.
package com.evtetro.sdk.geofence.ui.util;

import android.view.MotionEvent;
import android.view.View;

import com.evtetro.sdk.maps.EvtetroMap;

public class GeoFenceDragListener implements View.OnTouchListener {
    protected final EvtetroMap map;

    public GeoFenceDragListener(EvtetroMap map) {
        this.map = map;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
