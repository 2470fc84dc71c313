package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new SettingsInjectorFactory made from this module's app and dashboard
 * components.
 */
public final class ComponentProviderFive implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ComponentProviderFive(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new SettingsInjectorFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
