package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new TripPlanningInjectorFactory made from this module's app and dashboard
 * components.
 */
public final class ComponentProviderTwo implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ComponentProviderTwo(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new TripPlanningInjectorFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
