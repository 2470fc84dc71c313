/*
 * Makes the member injector for a parking map fragment and passes on the application and dashboard
 * components, so the injector can set the hosting activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment;

public final class ParkingMapSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ParkingMapSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((ParkingMapFragment) activityObj).getClass();
        return new ParkingMapMembersInjector(appComponent, activityComponent);
    }
}
