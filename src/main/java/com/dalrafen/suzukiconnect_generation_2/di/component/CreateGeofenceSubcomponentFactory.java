/*
 * Creates a CreateGeofenceMembersInjector for a CreateGeofenceFragment. It carries over the
 * AppComponent and the DashBoardSubcomponent, which the injector needs for the dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class CreateGeofenceSubcomponentFactory implements AndroidInjector.Factory {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public CreateGeofenceSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        CreateGeofenceFragment createGeofenceFragment = (CreateGeofenceFragment) obj;
        // The cast accepts null, so this call throws NullPointerException for a null fragment
        // before any injector is built.
        Objects.requireNonNull(createGeofenceFragment);
        return new CreateGeofenceMembersInjector(this.appComponent, this.activityModule);
    }

}
