package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new RemoteAcScheduleSubcomponentFactory made from this module's app and
 * dashboard components.
 */
public final class ComponentProviderFour implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ComponentProviderFour(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new RemoteAcScheduleSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
