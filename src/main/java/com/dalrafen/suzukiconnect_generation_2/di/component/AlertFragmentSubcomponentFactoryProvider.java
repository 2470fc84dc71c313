package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the DashBoardSubcomponent's appComponent and
 * self fields.
 */
public final class AlertFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public AlertFragmentSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new AlertFragmentSubcomponentFactory(activityModule.appComponent, activityModule.self);
    }
}
