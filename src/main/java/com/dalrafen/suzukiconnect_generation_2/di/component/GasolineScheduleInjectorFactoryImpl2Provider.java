package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new GasolineScheduleInjectorFactory2 from the DashBoardSubcomponent's
 * appComponent and self fields.
 */
public final class GasolineScheduleInjectorFactoryImpl2Provider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public GasolineScheduleInjectorFactoryImpl2Provider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new GasolineScheduleInjectorFactory2(activityModule.appComponent, activityModule.self);
    }
}
