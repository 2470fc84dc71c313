/*
 * Each get() returns a new ParkingTypeFragment subcomponent factory bound to the dashboard
 * module's application component and self reference, so separate calls never share a factory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ParkingTypeFragmentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public ParkingTypeFragmentFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new ParkingTypeFragmentSubcomponentFactory(module.appComponent, module.self);
    }
}
