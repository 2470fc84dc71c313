package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new SplashActivityInjectorFactory bound to the component's inner component.
 */
public final class SignUpActivityProviderTen implements Provider<Object> {
    public final AppComponent appComponent;

    public SignUpActivityProviderTen(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new SplashActivityInjectorFactory(this.appComponent.component);
    }
}
