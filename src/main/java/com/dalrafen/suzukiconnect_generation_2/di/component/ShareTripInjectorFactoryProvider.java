package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the ActivityModule's appComponent and
 * dashboardComponent fields.
 */
public final class ShareTripInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public ShareTripInjectorFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new ShareTripInjectorFactoryImpl(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
