/*
 * Each get() returns a fresh DashboardInjectorFactory built from the dashboard module's
 * application component and self reference, handed to callers as a plain Object.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class DashBoardFragmentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public DashBoardFragmentFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new DashboardInjectorFactory(module.appComponent, module.self);
    }
}
