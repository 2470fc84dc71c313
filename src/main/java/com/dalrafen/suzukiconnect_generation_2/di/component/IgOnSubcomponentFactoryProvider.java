package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the ActivityModule's appComponent and
 * dashboardComponent fields.
 */
public final class IgOnSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public IgOnSubcomponentFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new IgOnSubcomponentFactory(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
