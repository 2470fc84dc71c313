/*
 * Validates that create receives a non-null EmergencyContactFragment and returns a new
 * EmergencyContactSubcomponent, built from the AppComponent alone, on every call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui.EmergencyContactFragment;

import java.util.Objects;

/**
 * Creates the EmergencyContactFragment injector; only the AppComponent is kept, and the
 * DashBoardSubcomponent argument is not stored.
 */
public final class EmergencyContactSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    /**
     * Only appComponent is read, so a null activityModule has no effect here.
     */
    public EmergencyContactSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // A wrong type throws ClassCastException before the null check runs.
        EmergencyContactFragment fragment = (EmergencyContactFragment) instance;
        Objects.requireNonNull(
                fragment);
        return new EmergencyContactSubcomponent(appComponent);
    }
}
