/*
 * Supplies ServicesSubcomponentFactory instances for one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new ServicesSubcomponentFactory made from this module's app and dashboard
 * components.
 */
public final class ServicesSubcomponentFactoryProvider implements Provider<Object> {
    /**
     * The only state, fixed at construction.
     */
    public final DashBoardSubcomponent activityModule;

    public ServicesSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        // Reads appComponent and self from the dashboard component on every call, so nothing is
        // cached between calls.
        return new ServicesSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
