/*
 * Keeps the geofence screen's state across configuration changes: a LiveData holding the chosen
 * geofence type and a GeoFence created new whenever the view model is built.
 */
package com.evtetro.sdk.geofence.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.sdk.geofence.ui.GeoFence;
import com.evtetro.sdk.geofence.ui.GeoFenceType;

public final class GeoFenceViewModel extends ViewModel {

    public final MutableLiveData<GeoFenceType> geoFenceTypeData = new MutableLiveData<>();
    public GeoFence geoFence;

    public GeoFenceViewModel() {
        // this instance is created but never kept
        new MutableLiveData<>();
        geoFence = new GeoFence();
    }
}
