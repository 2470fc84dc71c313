/*
 * Each get() builds a new PermissionFragment subcomponent factory from the dashboard module's
 * application component and self reference; no instance is cached between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class PermissionFragmentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public PermissionFragmentFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new PermissionFragmentSubcomponentFactory(module.appComponent, module.self);
    }
}
