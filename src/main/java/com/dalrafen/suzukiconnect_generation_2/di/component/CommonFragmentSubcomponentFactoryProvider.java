package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the ActivityModule's appComponent and
 * dashboardComponent fields.
 */
public final class CommonFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public CommonFragmentSubcomponentFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new CommonFragmentSubcomponentFactory(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
