// Stand-in for the map SDK: a change of camera, applied to the current position.
package com.evtetro.sdk.maps.camera;

public interface CameraUpdate {
    /** The camera position that results from applying this update to {@code current}. */
    CameraPosition getCameraPosition(CameraPosition current, int viewWidth, int viewHeight);
}
