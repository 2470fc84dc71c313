/*
 * Returns a TripPlanningFragmentInjector for a TripPlanningFragment, built from the stored
 * application component and dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class TripPlanningFragmentInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public TripPlanningFragmentInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // A null argument fails in requireNonNull and any other type fails at the cast. The
        // fragment itself is used only for this check and is not handed to the injector.
        Objects.requireNonNull((TripPlanningFragment) fragment);
        return new TripPlanningFragmentInjector(component, module);
    }
}
