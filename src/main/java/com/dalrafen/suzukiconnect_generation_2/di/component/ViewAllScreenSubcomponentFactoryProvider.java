/*
 * Hands out a new ViewAllScreenSubcomponentFactory per get(), passing the dashboard subcomponent's
 * appComponent and self as they are at call time. Nothing is built or cached in the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new ViewAllScreenSubcomponentFactory made from this module's app and
 * dashboard components.
 */
public final class ViewAllScreenSubcomponentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ViewAllScreenSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        return new ViewAllScreenSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
