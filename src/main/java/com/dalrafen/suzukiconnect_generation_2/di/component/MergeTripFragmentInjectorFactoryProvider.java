package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory built from the ActivityModule's appComponent and
 * dashboardComponent fields.
 */
public final class MergeTripFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public MergeTripFragmentInjectorFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new MergeTripFragmentInjectorFactoryImpl(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
