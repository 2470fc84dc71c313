// Stand-in for the map SDK's geofence UI: told as the radius seek bar moves and when it stops.
package com.evtetro.sdk.geofence.ui.listeners;

public interface CirclePlotListener {
    void onRadiusChange(int progress);

    void onRadiusChangeFinish(int progress);
}
