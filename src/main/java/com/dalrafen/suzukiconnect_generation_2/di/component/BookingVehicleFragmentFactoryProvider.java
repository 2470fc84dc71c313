package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new ParkingDetail subcomponent factory tied to this dashboard
 * module's components.
 */
public final class BookingVehicleFragmentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public BookingVehicleFragmentFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new ParkingDetailSubcomponentFactory(module.appComponent, module.self);
    }
}
