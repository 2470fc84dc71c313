/*
 * Provider of AddStopInjectorFactory objects for one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new AddStopInjectorFactory made from this module's app and dashboard
 * components.
 */
public final class AddStopInjectorFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public AddStopInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        // Null is stored as it is; get() then throws NullPointerException when it reads the
        // fields.
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new AddStopInjectorFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
