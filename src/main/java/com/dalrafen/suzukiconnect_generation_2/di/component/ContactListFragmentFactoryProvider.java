package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new EmergencyContact subcomponent factory tied to this dashboard
 * module's components.
 */
public final class ContactListFragmentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public ContactListFragmentFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new EmergencyContactSubcomponentFactory(module.appComponent, module.self);
    }
}
