/*
 * Makes a SignUpSubcomponent for a SignUpActivity, sharing the AppComponent held since
 * construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.SignUpActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SignUpActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public SignUpActivitySubcomponentFactory(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(final Object instance) {
        // Rejects objects that are not a SignUpActivity with ClassCastException, and null with
        // NullPointerException.
        Objects.requireNonNull((SignUpActivity) instance);
        // The activity itself is not passed on; only the AppComponent reaches the subcomponent.
        return new SignUpSubcomponent(this.appComponent);
    }
}
