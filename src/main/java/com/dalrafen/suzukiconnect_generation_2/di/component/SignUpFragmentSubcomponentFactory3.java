/*
 * Checks that create receives a non-null SignUpFragment and returns a new
 * SignUpFragmentMembersInjector2 that holds only the AppComponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment;

import java.util.Objects;

/**
 * Builds the SignUpFragment injector; the SignUpSubcomponent argument is accepted but not retained.
 */
public final class SignUpFragmentSubcomponentFactory3 implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public SignUpFragmentSubcomponentFactory3(AppComponent appComponent, SignUpSubcomponent signUpModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        SignUpFragment fragment = (SignUpFragment) instance;
        // Null passes the cast above, so this check is what turns a null fragment into
        // NullPointerException.
        Objects.requireNonNull(
                fragment);
        return new SignUpFragmentMembersInjector2(appComponent);
    }
}
