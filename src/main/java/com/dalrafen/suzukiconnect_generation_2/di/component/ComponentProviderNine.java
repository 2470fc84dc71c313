package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new AccountFragmentSubcomponentFactory2 made from this module's app and
 * dashboard components.
 */
public final class ComponentProviderNine implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ComponentProviderNine(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new AccountFragmentSubcomponentFactory2(this.activityModule.appComponent, this.activityModule.self);
    }
}
