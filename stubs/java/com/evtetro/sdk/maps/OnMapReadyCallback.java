// Stand-in for the map SDK: told when a MapView's map is ready (or failed).
package com.evtetro.sdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(EvtetroMap map);

    void onMapError(int code, String message);
}
