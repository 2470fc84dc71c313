/*
 * Turns a PlannedTripFragment into a PlannedTripsFragmentSubcomponent that shares this factory's
 * AppComponent and DashBoardSubcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui.PlannedTripFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the PlannedTripFragment injector and passes on the DashBoardSubcomponent so the fragment can
 * get its dashboard activity.
 */
public final class PlannedTripsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityModule;

    public PlannedTripsFragmentSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // Checks the argument before building: a wrong type throws ClassCastException, and null
        // throws NullPointerException.
        Objects.requireNonNull((PlannedTripFragment) instance);
        // The fragment itself is not stored; the subcomponent receives it later through inject.
        return new PlannedTripsFragmentSubcomponent(this.appComponent, this.activityModule);
    }
}
