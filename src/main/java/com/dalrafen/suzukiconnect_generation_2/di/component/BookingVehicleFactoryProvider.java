package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new ParkingMap subcomponent factory tied to this dashboard module's
 * components.
 */
public final class BookingVehicleFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public BookingVehicleFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new ParkingMapSubcomponentFactory(module.appComponent, module.self);
    }
}
