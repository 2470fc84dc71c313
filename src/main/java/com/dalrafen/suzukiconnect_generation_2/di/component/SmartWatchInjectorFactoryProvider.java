package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory built from the DashBoardSubcomponent's appComponent and
 * self fields.
 */
public final class SmartWatchInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public SmartWatchInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new SmartWatchInjectorFactory(activityModule.appComponent, activityModule.self);
    }
}
