package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the ActivityModule's appComponent and
 * dashboardComponent fields.
 */
public final class AlertFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public AlertFragmentSubcomponentFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new AlertFragmentSubcomponentFactory(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
