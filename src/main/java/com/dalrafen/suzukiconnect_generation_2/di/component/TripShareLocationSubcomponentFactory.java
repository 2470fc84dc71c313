/*
 * Sits between the provider and the injector. create() checks the argument's type and hands the
 * two stored components to a new TripShareLocationMembersInjector on every call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.TripShareLocationFragment;

/**
 * Builds the injector for TripShareLocationFragment, keeping the dashboard component for the
 * activity reference.
 */
public final class TripShareLocationSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public TripShareLocationSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((TripShareLocationFragment) activityObj).getClass();
        // The getClass() call above rejects null with NullPointerException and other types with
        // ClassCastException. The fragment itself is never handed to the new injector.
        return new TripShareLocationMembersInjector(appComponent, activityComponent);
    }
}
