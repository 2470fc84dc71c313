/*
 * Lazily supplies TripPlanSectionInjectorFactory objects for the dashboard subcomponent. Every
 * call passes the subcomponent's appComponent and self fields as they are at that moment, and no
 * factory is cached.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new TripPlanSectionInjectorFactory made from this module's app and
 * dashboard components.
 */
public final class TripPlanSectionInjectorFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public TripPlanSectionInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new TripPlanSectionInjectorFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
