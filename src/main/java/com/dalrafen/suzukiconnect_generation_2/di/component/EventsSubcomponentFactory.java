/*
 * Factory step in the EventsFragment injection path. The provider builds it, and create() returns
 * a new EventsSubcomponent holding both components.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the EventsFragment injector, which needs the DashBoardSubcomponent to set the dashboard
 * activity.
 */
public final class EventsSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityModule;

    public EventsSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A null instance or one that is not an EventsFragment is rejected before the subcomponent
        // is built.
        Objects.requireNonNull((EventsFragment) instance);
        // Every call returns a new injector, but all of them share the same two components.
        return new EventsSubcomponent(this.appComponent, this.activityModule);
    }
}
