/*
 * Returns a new VehicleDataStore on every get(), built from the DashBoardSubcomponent's
 * appComponent and self fields and typed as Object.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class VehicleDataStoreProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public VehicleDataStoreProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new VehicleDataStore(this.activityModule.appComponent, this.activityModule.self);
    }

}
