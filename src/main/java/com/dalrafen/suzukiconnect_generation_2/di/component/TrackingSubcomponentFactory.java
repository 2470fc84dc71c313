/*
 * Creates a TrackingInjector for a VehicleTrackingFragment, passing along the AppComponent and
 * DashBoardSubcomponent it was constructed with.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class TrackingSubcomponentFactory implements AndroidInjector.Factory {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public TrackingSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        VehicleTrackingFragment vehicleTrackingFragment = (VehicleTrackingFragment) obj;
        // The cast alone would accept null, so this call is what rejects a null fragment with
        // NullPointerException; a different fragment type fails on the cast.
        Objects.requireNonNull(vehicleTrackingFragment);
        return new TrackingInjector(this.appComponent, this.activityModule);
    }

}
