package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new GasolineScheduleInjectorFactoryImpl2 from the ActivityModule's
 * appComponent and dashboardComponent fields.
 */
public final class GasolineScheduleInjectorFactoryImpl2Provider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public GasolineScheduleInjectorFactoryImpl2Provider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new GasolineScheduleInjectorFactoryImpl2(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
