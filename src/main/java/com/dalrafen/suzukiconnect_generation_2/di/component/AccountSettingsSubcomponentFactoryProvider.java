/*
 * Holds one DashBoardSubcomponent and turns it into factories for the account settings injection
 * path.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new AccountSettingsSubcomponentFactory made from this module's app and
 * dashboard components.
 */
public final class AccountSettingsSubcomponentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public AccountSettingsSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Object get() {
        // The factory keeps only appComponent; self is passed but dropped by its constructor.
        return new AccountSettingsSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }
}
