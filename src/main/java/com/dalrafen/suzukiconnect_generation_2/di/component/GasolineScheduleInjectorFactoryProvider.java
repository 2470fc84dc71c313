package com.dalrafen.suzukiconnect_generation_2.di.component;

 /**
  * Each get call returns a new GasolineScheduleInjectorFactoryImpl from the ActivityModule's
  * appComponent and dashboardComponent fields.
  */
 public final class GasolineScheduleInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public GasolineScheduleInjectorFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new GasolineScheduleInjectorFactoryImpl(activityModule.appComponent, activityModule.dashboardComponent);
    }
}
