package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Supplies a new BookingReceiptSubcomponentFactory on every get(), built from the module's appComponent and
 * self.
 */
public final class BookingDataStoreProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public BookingDataStoreProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        // Fields are read when get() runs, so the module must be filled in before the first call.
        return new BookingReceiptSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }

}
