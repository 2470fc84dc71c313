package com.dalrafen.suzukiconnect_generation_2.di.component;

 /**
  * Each get call returns a new GasolineScheduleInjectorFactory from the DashBoardSubcomponent's
  * appComponent and self fields.
  */
 public final class GasolineScheduleInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public GasolineScheduleInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new GasolineScheduleInjectorFactory(activityModule.appComponent, activityModule.self);
    }
}
