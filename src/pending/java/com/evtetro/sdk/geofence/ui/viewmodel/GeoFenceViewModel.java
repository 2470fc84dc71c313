package com.evtetro.sdk.geofence.ui.viewmodel;

import androidx.lifecycle.k0;
import androidx.lifecycle.z;

import com.evtetro.sdk.geofence.ui.GeoFence;
import com.evtetro.sdk.geofence.ui.GeoFenceType;

public final class GeoFenceViewModel extends k0 {

    /**
     * Exposes the selected fence type to observers. It starts with no value.
     */
    public final z<GeoFenceType> geoFenceTypeData = new z<>();
    public GeoFence geoFence;

    public GeoFenceViewModel() {
        // this instance is created but never kept
        new z<>();
        // Each ViewModel instance holds its own GeoFence.
        geoFence = new GeoFence();
    }
}
