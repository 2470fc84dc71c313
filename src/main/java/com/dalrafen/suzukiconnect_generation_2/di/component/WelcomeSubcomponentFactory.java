/*
 * Checks that the object passed to create() is a non-null WelcomeFragment, then returns a new
 * WelcomeFragmentSubcomponent that holds only the app component. Nothing is cached between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.WelcomeFragment;

import java.util.Objects;

/**
 * Creates the injector for WelcomeFragment; the SignUpSubcomponent argument is not stored.
 */
public final class WelcomeSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public WelcomeSubcomponentFactory(AppComponent appComponent, SignUpSubcomponent signUpModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // A non-WelcomeFragment throws ClassCastException here; null is rejected by the next call.
        WelcomeFragment fragment = (WelcomeFragment) instance;
        Objects.requireNonNull(
                fragment);
        // The fragment is checked but not passed on, because the returned injector receives it
        // later through inject().
        return new WelcomeFragmentSubcomponent(appComponent);
    }
}
