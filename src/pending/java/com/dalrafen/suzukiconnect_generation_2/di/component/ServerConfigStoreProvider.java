/*
 * Builds ServerConfigStore instances from a dashboard subcomponent for javax.inject, returned as
 * Object so callers must cast.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Supplies a new ServerConfigStore on every get(); nothing is cached.
 */
public final class ServerConfigStoreProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ServerConfigStoreProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        // A null activityModule passes the constructor and throws NullPointerException only here.
        return new ServerConfigStore(this.activityModule.appComponent, this.activityModule.self);
    }

}
