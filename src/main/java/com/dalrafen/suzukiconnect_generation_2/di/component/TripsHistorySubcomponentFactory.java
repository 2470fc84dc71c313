/*
 * Creates a TripsHistoryMembersInjector for each non-null TripHistoryFragment, passing on both
 * held components so that the injector can set the dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment;

import java.util.Objects;

public final class TripsHistorySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public TripsHistorySubcomponentFactory(AppComponent appComponent,
                                           DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        TripHistoryFragment fragment = (TripHistoryFragment) instance;
        // Catches a null fragment, which the cast above lets through.
        Objects.requireNonNull(
                fragment);
        // Each call returns a new injector that shares this factory's components.
        return new TripsHistoryMembersInjector(appComponent, activityModule);
    }
}
