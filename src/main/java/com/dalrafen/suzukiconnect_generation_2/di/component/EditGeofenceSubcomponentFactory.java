/*
 * Makes the member injector for a geofence editing fragment and passes on both the application and
 * dashboard components, so the injector can set the hosting activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment;

public final class EditGeofenceSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public EditGeofenceSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((EditGeofenceFragment) activityObj).getClass();
        return new EditGeofenceMembersInjector(appComponent, activityComponent);
    }
}
