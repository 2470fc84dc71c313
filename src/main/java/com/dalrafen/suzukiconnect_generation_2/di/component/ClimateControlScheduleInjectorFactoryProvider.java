/*
 * Wraps one DashBoardSubcomponent as a Provider in the climate control schedule injection path.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new ClimateControlScheduleInjectorFactory from the DashBoardSubcomponent's
 * appComponent and self fields.
 */
public final class ClimateControlScheduleInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ClimateControlScheduleInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        // Unlike some sibling factories, the factory built here keeps both arguments for its
        // members injector.
        return new ClimateControlScheduleInjectorFactory(activityModule.appComponent, activityModule.self);
    }
}
