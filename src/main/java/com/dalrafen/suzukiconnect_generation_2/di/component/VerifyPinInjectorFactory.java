/*
 * Checks that the object is a non-null VerifyMPinFragment and returns a VerifyPinFragmentInjector
 * over the stored application component and dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class VerifyPinInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public VerifyPinInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // A wrong type throws ClassCastException and null throws NullPointerException, so no
        // injector is built for either.
        Objects.requireNonNull((VerifyMPinFragment) fragment);
        return new VerifyPinFragmentInjector(component, module);
    }
}
