package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new EditProfile subcomponent factory tied to this dashboard module's
 * components.
 */
public final class EditProfileFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public EditProfileFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new EditProfileSubcomponentFactory2(module.appComponent, module.self);
    }
}
