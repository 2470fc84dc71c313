/*
 * Supplies a fresh SplashActivityInjectorFactory per request as an untyped Provider.
 * appComponent.component is read during get(), not in the constructor, so it only needs to be set
 * before the first call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new SplashActivityInjectorFactory bound to the component's inner component.
 */
public final class SplashActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public SplashActivityInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new SplashActivityInjectorFactory(this.appComponent.component);
    }
}
