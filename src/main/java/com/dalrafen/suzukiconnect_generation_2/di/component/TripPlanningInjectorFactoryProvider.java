package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the DashBoardSubcomponent's appComponent and
 * self fields.
 */
public final class TripPlanningInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public TripPlanningInjectorFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new TripPlanningFragmentInjectorFactory(activityModule.appComponent, activityModule.self);
    }
}
