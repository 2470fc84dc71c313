/*
 * Each get() creates a new VerifyPinInjectorFactory from the dashboard module's application
 * component and self reference, so no factory instance is reused between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class VerifyPinFragmentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public VerifyPinFragmentFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new VerifyPinInjectorFactory(module.appComponent, module.self);
    }
}
