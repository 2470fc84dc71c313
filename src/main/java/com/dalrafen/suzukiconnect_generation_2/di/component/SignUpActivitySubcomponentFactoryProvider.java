/*
 * Hands out a new SignUpActivitySubcomponentFactory on each get call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class SignUpActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public SignUpActivitySubcomponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // The factory is built from appComponent.component, not from appComponent itself.
        return new SignUpActivitySubcomponentFactory(this.appComponent.component);
    }
}
