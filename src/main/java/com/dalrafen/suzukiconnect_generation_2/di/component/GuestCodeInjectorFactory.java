/*
 * Factory step of the GuestCodeFragment injection path under the sign-in activity scope. create()
 * checks the fragment and returns a GuestCodeFragmentInjector bound to the app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the GuestCodeFragment injector; the sign-in module argument is accepted but never stored.
 */
public final class GuestCodeInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public GuestCodeInjectorFactory(AppComponent component, SignInActivitySubcomponent module) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // Only a non-null GuestCodeFragment passes; anything else throws.
        Objects.requireNonNull((GuestCodeFragment) fragment);

        // Gives a new injector per call, and that injector reaches nothing from the sign-in scope.
        return new GuestCodeFragmentInjector(component);
    }
}
