package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Supplies a new BookingDataStore on every get(), built from the module's appComponent and
 * dashboardComponent.
 */
public final class BookingDataStoreProvider implements Provider<Object> {
    public final ActivityModule activityModule;

    public BookingDataStoreProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        // Fields are read when get() runs, so the module must be filled in before the first call.
        return new BookingDataStore(this.activityModule.appComponent, this.activityModule.dashboardComponent);
    }

}
