/*
 * Checks the fragment passed to create() and returns a ValidateOtpFragmentSubcomponent built on
 * the app component only. Each call makes a new injector, and the fragment is checked but not
 * handed on.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment;

import java.util.Objects;

/**
 * Creates the ValidateOtpFragment injector; the SignUpSubcomponent argument is not retained.
 */
public final class ValidateOtpSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public ValidateOtpSubcomponentFactory(AppComponent appComponent, SignUpSubcomponent signUpModule) {
        this.appComponent = appComponent;
    }

    /**
     * Returns a different injector object on every call, even for the same fragment.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // A non-ValidateOtpFragment throws ClassCastException here; null is rejected by the next
        // call.
        ValidateOtpFragment fragment = (ValidateOtpFragment) instance;
        Objects.requireNonNull(
                fragment);
        return new ValidateOtpFragmentSubcomponent(appComponent);
    }
}
