package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new AlertDetailsSubcomponentFactory made from this module's app and
 * dashboard components.
 */
public final class ComponentProviderTwelve implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ComponentProviderTwelve(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new AlertDetailsSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
