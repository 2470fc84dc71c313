/*
 * Builds ForgotPasswordStore instances from a dashboard subcomponent for javax.inject, returned as
 * Object so callers must cast.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Supplies a new ForgotPasswordStore on every get(); nothing is cached.
 */
public final class ForgotPasswordStoreProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public ForgotPasswordStoreProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        // Both fields are read per call, not at construction, so a null module only fails here.
        return new ForgotPasswordStore(this.activityModule.appComponent, this.activityModule.self);
    }

}
