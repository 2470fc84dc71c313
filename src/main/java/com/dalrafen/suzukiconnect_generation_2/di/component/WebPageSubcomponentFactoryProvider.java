/*
 * Lets the dashboard subcomponent create WebPageSubcomponentFactory objects on demand.
 * appComponent and self are read from it at each get(), and each call yields a separate factory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new WebPageSubcomponentFactory made from this module's app and
 * dashboard components.
 */
public final class WebPageSubcomponentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public WebPageSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new WebPageSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
