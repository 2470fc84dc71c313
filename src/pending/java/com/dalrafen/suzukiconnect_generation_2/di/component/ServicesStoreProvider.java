/*
 * Builds ServicesStore instances from a dashboard subcomponent for javax.inject, returned as
 * Object so callers must cast.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Supplies a new ServicesStore on every get(); nothing is cached.
 */
public final class ServicesStoreProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ServicesStoreProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        // Both fields are read per call, so each store sees the module's current values.
        return new ServicesStore(this.activityModule.appComponent, this.activityModule.self);
    }

}
