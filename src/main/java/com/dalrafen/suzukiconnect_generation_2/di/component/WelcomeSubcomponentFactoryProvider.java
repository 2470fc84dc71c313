/*
 * Each get() reads appComponent and selfComponent from the held sign-up subcomponent at call time,
 * so both must be set before the first request. Here the subcomponent's own reference is named
 * selfComponent, not self as in the sign-in and dashboard providers.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new welcome injector factory bound to this sign-up subcomponent and its
 * parent.
 */
public final class WelcomeSubcomponentFactoryProvider implements Provider<Object> {
    public final SignUpSubcomponent signUpSubcomponent;

    public WelcomeSubcomponentFactoryProvider(SignUpSubcomponent signUpSubcomponent) {
        this.signUpSubcomponent = signUpSubcomponent;
    }

    @Override
    public Object get() {
        return new WelcomeSubcomponentFactory(this.signUpSubcomponent.appComponent, this.signUpSubcomponent.selfComponent);
    }
}
