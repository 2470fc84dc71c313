/*
 * Step between AddStopInjectorFactoryProvider and AddStopFragmentInjector: create() checks the
 * fragment and returns a new injector on each call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the injector for AddStopOverFragment from the app graph and the dashboard subcomponent.
 */
public final class AddStopInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public AddStopInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        // Unlike several sibling factories, this one keeps the dashboard subcomponent, because the
        // injector it builds takes both components.
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // Only a non-null AddStopOverFragment passes this check.
        Objects.requireNonNull((AddStopOverFragment) fragment);
        return new AddStopFragmentInjector(component, module);
    }
}
