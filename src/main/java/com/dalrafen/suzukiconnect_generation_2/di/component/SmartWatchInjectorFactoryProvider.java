package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory built from the ActivityModule's appComponent and
 * dashboardComponent fields.
 */
public final class SmartWatchInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public SmartWatchInjectorFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new SmartWatchInjectorFactoryImpl(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
