/*
 * Acts as an untyped javax.inject.Provider that a map of injector factories can call lazily. The
 * app component is held, and its component field is read only when get() runs, not at
 * construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a SignInActivityInjectorFactory bound to the component's inner
 * component.
 */
public final class SignInActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public SignInActivityInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new SignInActivityInjectorFactory(this.appComponent.component);
    }
}
