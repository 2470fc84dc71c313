// Stand-in for the map SDK's gestures library: reports a one-finger drag over the map.
package com.evtetro.sdk.gestures;

import android.graphics.PointF;

public class MoveGestureDetector {
    private final PointF focalPoint = new PointF();
    private float lastDistanceX;
    private float lastDistanceY;

    public PointF getFocalPoint() {
        return focalPoint;
    }

    public float getLastDistanceX() {
        return lastDistanceX;
    }

    public float getLastDistanceY() {
        return lastDistanceY;
    }

    /** Records the latest finger position and the step since the previous one. */
    public void update(float x, float y, float distanceX, float distanceY) {
        focalPoint.set(x, y);
        lastDistanceX = distanceX;
        lastDistanceY = distanceY;
    }
}
