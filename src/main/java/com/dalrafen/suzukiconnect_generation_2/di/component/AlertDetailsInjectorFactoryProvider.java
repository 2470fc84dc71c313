/*
 * Adapts one DashBoardSubcomponent into a javax.inject Provider of alert-details injector
 * factories.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new AlertDetailsInjectorFactory made from this module's app and dashboard
 * components.
 */
public final class AlertDetailsInjectorFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public AlertDetailsInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        // appComponent and self are read on every call, not captured in the constructor.
        return new AlertDetailsInjectorFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
