package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Supplies a new EmergencyContactSubcomponentFactory per call, taking both arguments from fields
 * of the held DashBoardSubcomponent.
 */
public final class EmergencyContactSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public EmergencyContactSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new EmergencyContactSubcomponentFactory(activityModule.appComponent, activityModule.self);
    }
}
