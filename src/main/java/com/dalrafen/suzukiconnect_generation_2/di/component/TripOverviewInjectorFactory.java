/*
 * Makes a TripOverviewInjector for a non-null TripOverviewFragment, reusing the application
 * component and dashboard subcomponent held here. The injector's inject casts its argument to
 * TripOverviewFragment again.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class TripOverviewInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public TripOverviewInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        Objects.requireNonNull((TripOverviewFragment) fragment);
        return new TripOverviewInjector(component, module);
    }
}
