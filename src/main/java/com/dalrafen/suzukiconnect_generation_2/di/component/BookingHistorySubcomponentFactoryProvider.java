/*
 * Provider for the booking history injection path, holding one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new BookingHistorySubcomponentFactory made from this module's app and
 * dashboard components.
 */
public final class BookingHistorySubcomponentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public BookingHistorySubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        // No caching: two get() calls give two distinct factories over the same components.
        return new BookingHistorySubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
