/*
 * Supplies ScheduleInjectorFactory instances for one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new ScheduleInjectorFactory made from this module's app and dashboard
 * components.
 */
public final class ScheduleInjectorFactoryProvider implements Provider<Object> {
    /**
     * The only state, fixed at construction.
     */
    public final DashBoardSubcomponent activityModule;

    public ScheduleInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        // Reads appComponent and self from the dashboard component on every call, so nothing is
        // cached between calls.
        return new ScheduleInjectorFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
