/*
 * Makes the member injector for a geofence viewing fragment and forwards both stored components,
 * so the injector can set the fragment's hosting activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.ViewGeofenceFragment;

public final class ViewGeofenceSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ViewGeofenceSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((ViewGeofenceFragment) activityObj).getClass();
        return new ViewGeofenceMembersInjector(appComponent, activityComponent);
    }
}
