// Stand-in for the map SDK's geofence UI: told when a freehand polygon stroke is finished.
package com.evtetro.sdk.geofence.ui.views;

import android.graphics.PointF;

import java.util.List;

public interface DoneDrawingCallback {
    void doneDrawing(List<PointF> points);
}
