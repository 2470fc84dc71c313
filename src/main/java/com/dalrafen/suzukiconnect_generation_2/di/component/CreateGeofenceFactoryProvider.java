/*
 * Each get() builds a new CreateGeofence subcomponent factory from the dashboard module's
 * application component and its self reference, so calls never share a factory instance.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class CreateGeofenceFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public CreateGeofenceFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new CreateGeofenceSubcomponentFactory(module.appComponent, module.self);
    }
}
