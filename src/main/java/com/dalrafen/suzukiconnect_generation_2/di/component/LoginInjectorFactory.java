/*
 * Maps a LoginFragment instance to a new LoginFragmentInjector holding only the app component;
 * create rejects null and other types before building it.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the LoginFragment injector; the sign-in module argument is accepted but never stored.
 */
public final class LoginInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public LoginInjectorFactory(AppComponent component, SignInActivitySubcomponent module) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // Only a non-null LoginFragment passes; anything else throws.
        Objects.requireNonNull((LoginFragment) fragment);
        // A new injector is returned on every call, holding nothing from the fragment itself.
        return new LoginFragmentInjector(component);
    }
}
