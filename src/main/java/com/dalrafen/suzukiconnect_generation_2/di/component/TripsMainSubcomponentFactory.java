/*
 * Makes the member injector for the main trips fragment and passes it the application and
 * dashboard components this factory holds.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment;

public final class TripsMainSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public TripsMainSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((TripsFragment) activityObj).getClass();
        return new TripsMainMembersInjector(appComponent, activityComponent);
    }
}
